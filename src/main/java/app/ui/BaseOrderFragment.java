/*
 * Base fragment giving subclasses four public view slots; a back press makes the main activity pop
 * the current fragment, passing null and false.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseFragment;

public class BaseOrderFragment extends BaseFragment {
    public TextView titleText;
    public TextView subtitleText;
    public TextView footerText;
    public ImageView imageView;

    @Override
    public final void onBackPressed() {
        this.mainActivity.popFragment(null, false);
    }
}
