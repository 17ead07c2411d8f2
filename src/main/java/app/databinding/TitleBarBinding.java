/*
 * Declares a title bar binding holding a back RelativeLayout and a title TextView, with a static
 * bind helper for the dialog_title_bar_include layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

public abstract class TitleBarBinding extends ViewDataBinding {
    public final RelativeLayout backView;
    public final TextView titleText;

    public TitleBarBinding(Object obj, View view, RelativeLayout relativeLayout, TextView textView) {
        super(0, view, obj);
        this.backView = relativeLayout;
        this.titleText = textView;
    }

    /**
     * The cast throws ClassCastException if ViewDataBinding.bind returns a binding of another
     * type.
     */
    public static TitleBarBinding bind(View view) {
        return (TitleBarBinding) ViewDataBinding.bind(null, view, R.layout.dialog_title_bar_include);
    }
}
