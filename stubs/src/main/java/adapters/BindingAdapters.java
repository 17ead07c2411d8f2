// Stand-in for the data binding library's text adapter (androidx.databinding.adapters.TextViewBindingAdapter,
// androidx.databinding:adapters), which no registry here serves. The app's binding classes name it
// adapters.BindingAdapters; only the members they call.
package adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binding adapters for the text of a TextView (and EditText): two-way binding of android:text.
 */
public class BindingAdapters {
    /** The watcher that setTextWatcher last put on each view, so a rebind replaces it. */
    private static final Map<TextView, TextWatcher> sWatchers = new WeakHashMap<>();

    private BindingAdapters() {
    }

    /** Sets the text unless the view already shows the same characters (keeps the cursor). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (sameText(oldText, text)) {
            return;
        }
        view.setText(text);
    }

    private static boolean sameText(CharSequence a, CharSequence b) {
        boolean aEmpty = a == null || a.length() == 0;
        boolean bEmpty = b == null || b.length() == 0;
        if (aEmpty || bEmpty) {
            return aEmpty && bEmpty;
        }
        return a.toString().equals(b.toString());
    }

    /** The current text as a String (the inverse of setText). */
    public static String getText(TextView view) {
        return view.getText().toString();
    }

    /**
     * Puts one TextWatcher on the view that tells textAttrChanged after every change, so the bound
     * variable can be updated. Replaces the watcher that an earlier call put on the same view.
     */
    public static void setTextWatcher(TextView view, final InverseBindingListener textAttrChanged) {
        TextWatcher newWatcher = null;
        if (textAttrChanged != null) {
            newWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textAttrChanged.onChange();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
        }
        TextWatcher oldWatcher;
        synchronized (sWatchers) {
            oldWatcher = newWatcher == null ? sWatchers.remove(view) : sWatchers.put(view, newWatcher);
        }
        if (oldWatcher != null) {
            view.removeTextChangedListener(oldWatcher);
        }
        if (newWatcher != null) {
            view.addTextChangedListener(newWatcher);
        }
    }
}
