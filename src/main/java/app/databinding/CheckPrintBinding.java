/*
 * Binds a check-print input form: the title TextView shows the text variable, the EditText shows
 * label, and edits in that EditText flow back into label through textWatcher. All pending work is
 * held as bits in dirtyFlags. setText sets 0x1, the watcher sets 0x2, and k() seeds 0x8 for the
 * first pass. f() takes and clears the bits under the lock, then updates only the views whose mask
 * matches. The constructor ends with k(), so the first f() pass sees 0x8, fills both views and
 * attaches the watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;

public final class CheckPrintBinding extends InputFormBinding {

    /**
     * Maps layout ids to slots in the array from m, and the numbers line up with the constructor's
     * casts. For example, btnSubmit at 8 becomes the Button and textView_title_back at 4 becomes
     * the ImageText.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.llHeader, 3);
        viewIdMap.put(R.id.textView_title_back, 4);
        viewIdMap.put(R.id.tvTag1, 5);
        viewIdMap.put(R.id.llPrint, 6);
        viewIdMap.put(R.id.chkPrint, 7);
        viewIdMap.put(R.id.btnSubmit, 8);
    }

    public CheckPrintBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, m(_bindingComponent, _root, 9, null, viewIdMap));
    }

    private CheckPrintBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root,
                (Button) bindings[8],
                (ImageText) bindings[4],
                (TextView) bindings[1],
                (EditText) bindings[2]);
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        inputField.setTag(null);

        _root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long _dirtyFlags;
        synchronized (CheckPrintBinding.this) {
            _dirtyFlags = this.dirtyFlags;
            dirtyFlags = 0;
        }
        String text = this.text;
        String label = this.label;

        // Mask 0xA is label's bit 0x2 plus the initial 0x8, and 0x9 is text's 0x1 plus 0x8. After
        // setText alone the flags are 0x1, so the title is rewritten and the input field is left
        // untouched.
        boolean prevDirtyFlags = ((_dirtyFlags & 0xAL) != 0);

        if ((_dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setText(this.titleView, text);
        }
        if (prevDirtyFlags) {
            BindingAdapters.setText(this.inputField, label);
        }
        // Only the initial pass carries 0x8, so the watcher is attached once rather than after
        // every edit.
        if ((_dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setTextWatcher(this.inputField, this.textWatcher);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setText(String _text) {
        this.text = _text;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        d(76);
        p();
    }

    // writes the edited text back into the bound variable
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(inputField);

            if (CheckPrintBinding.this != null) {
                CheckPrintBinding.this.label = text;
                synchronized (CheckPrintBinding.this) {
                    CheckPrintBinding.this.dirtyFlags = CheckPrintBinding.this.dirtyFlags | 0x2L;
                }
                CheckPrintBinding.this.d(3);
                CheckPrintBinding.this.p();
            }
        }
    };
}
