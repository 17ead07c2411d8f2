/*
 * Declares an abstract binding for a tabbed page layout. It keeps final references to a
 * RadioGroup, an ImageText and a ViewPager, and leaves the page-title setter to a subclass. The
 * static inflate entry point ties it to the fragment_order_main layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrilor.android.control.ImageText;

public abstract class TabPagerBinding extends ViewDataBinding {
    public static final int NONE;
    public final RadioGroup tabGroup;
    public final ImageText tabImage;
    public final ViewPager pager;
    /**
     * pageTitle is mutable and is not assigned in this class, so it stays null until something
     * sets it.
     */
    public String pageTitle;

    static {
        NONE = 0;
    }

    public TabPagerBinding(Object bindingComponent, View root, RadioGroup tabGroup, ImageText tabImage, ViewPager pager) {
        super(0, root, bindingComponent);
        this.tabGroup = tabGroup;
        this.tabImage = tabImage;
        this.pager = pager;
    }

    public abstract void setPageTitle(String pageTitle);

    public static TabPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passes null as the final argument, so no binding component reaches the call.
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_order_main, parent, attachToParent, null);
    }
}
