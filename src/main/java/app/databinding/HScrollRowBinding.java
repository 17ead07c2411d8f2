/*
 * Abstract binding base for a row layout holding a MyHScrollView and three TextViews passed in by
 * a subclass, plus nine string fields that stay null until a subclass's setter fills them; how
 * each value reaches the views is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.MyHScrollView;

public abstract class HScrollRowBinding extends ViewDataBinding {

    public static final int unsetFlag = 0;

    public final MyHScrollView scrollView;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    public String pageTitle;

    public String title;

    public String stock;

    public String price;

    public String manufacture;

    public String quantity;

    public String expiry;

    public String totalQuantity;

    public String totalAmount;

    /**
     * The views are stored as given, and the base constructor receives 0 ahead of the root view.
     */
    public HScrollRowBinding(Object bindingComponent, View rootView, MyHScrollView scrollView, TextView subtitleText, TextView titleText, TextView valueText) {
        super(0, rootView, bindingComponent);
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    /**
     * Parameter names match the string fields; which field each column setter writes is decided by
     * the implementing class.
     */
    public abstract void setPageTitle(String pageTitle);

    public abstract void setColumnOne(String title);

    public abstract void setColumnTwo(String stock);

    public abstract void setColumnThree(String price);

    public abstract void setColumnFour(String manufacture);

    public abstract void setColumnFive(String quantity);

    public abstract void setColumnSix(String expiry);

    public abstract void setColumnSeven(String totalQuantity);

    public abstract void setColumnEight(String totalAmount);
}
