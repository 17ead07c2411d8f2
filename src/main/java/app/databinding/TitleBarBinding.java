package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

/**
 * Dialog title bar holding a root layout and a title view.
 */
public abstract class TitleBarBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final TextView titleView;

    public TitleBarBinding(Object obj, View view, RelativeLayout relativeLayout, TextView textView) {
        super(0, view, obj);
        this.rootLayout = relativeLayout;
        this.titleView = textView;
    }

    public static TitleBarBinding bind(View view) {
        // Reading the mapper makes sure the binding utility is initialised.
        DataBinderMapperImpl mapper = androidx.databinding.e_2.a;
        // Binds an inflated view that uses the dialog title bar layout, without a component.
        return (TitleBarBinding) androidx.databinding.e_2.a(ViewDataBinding.e(null), view, R.layout.dialog_title_bar_include);
    }
}
