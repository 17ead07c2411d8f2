/*
 * Abstract binding base holding a content LinearLayout, an LKEmpty view, a root ConstraintLayout,
 * a ViewStubProxy for the tab area, two TextViews, a ViewPager and a BridgeWebView. It declares no
 * bound variables, setters or inflate method, so it only carries view references. SettingsBinding
 * reaches it as its contentBinding field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.lkjsbridg.BridgeWebView;

public abstract class WebPagerBinding extends ViewDataBinding {

    public final LinearLayout llContent;
    public final LKEmpty emptyView;
    public final ConstraintLayout rootLayout;
    /**
     * A ViewStubProxy rather than a view: the tab layout stays a stub until inflated, so code must
     * check the proxy before using the inflated view.
     */
    public final androidx.databinding.ViewStubProxy tabLayout;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final ViewPager viewPager;
    public final BridgeWebView webView;

    public WebPagerBinding(
            Object _bindingComponent,
            View _root,
            LinearLayout llContent,
            LKEmpty emptyView,
            ConstraintLayout rootLayout,
            androidx.databinding.ViewStubProxy tabLayout,
            TextView tvTitle,
            TextView tvSubtitle,
            ViewPager viewPager,
            BridgeWebView webView) {
        // Leading integer 0; the eight references are then stored as given.
        super(0, _root, _bindingComponent);
        this.llContent = llContent;
        this.emptyView = emptyView;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.viewPager = viewPager;
        this.webView = webView;
    }


}
