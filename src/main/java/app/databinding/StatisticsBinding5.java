/*
 * Abstract binding base for a statistics screen. It keeps a submit button, a list, two
 * ViewLineBinding includes, a LinearBindingBase include, a quantity view, an ImageText and four
 * text views as final fields, plus four public stock strings. Concrete subclasses implement the
 * four abstract setters and decide which fields and views each one updates.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsBinding5 extends ViewDataBinding {
    public final Button submitButton;
    public final ListView itemList;
    public final ViewLineBinding filterBar;
    public final LinearBindingBase titleBar;
    public final ViewLineBinding summaryBar;
    public final TextView totalLabel;
    public final StatisticsQuantityView quantityView;
    public final ImageText imageText;
    public final TextView priceLabel;
    public final TextView stockLabel;
    public final TextView nameLabel;
    public final TextView codeLabel;
    public static final int LAYOUT_ID = 0;
    public String stockUnit;
    public String stockName;
    public String stockRemark;
    public String stockCode;

    public StatisticsBinding5(Object bindingComponent, View root, Button submitButton, ListView itemList, ViewLineBinding filterBar, LinearBindingBase titleBar, ViewLineBinding summaryBar, TextView totalLabel, StatisticsQuantityView quantityView, ImageText imageText, TextView priceLabel, TextView stockLabel, TextView nameLabel, TextView codeLabel) {
        // Passes 3 as the first ViewDataBinding constructor argument, where the list and detail
        // bases in this package pass 1 and ThreeRowBinding passes 0; the views are stored as
        // given, with no null checks.
        super(3, root, bindingComponent);
        this.submitButton = submitButton;
        this.itemList = itemList;
        this.filterBar = filterBar;
        this.titleBar = titleBar;
        this.summaryBar = summaryBar;
        this.totalLabel = totalLabel;
        this.quantityView = quantityView;
        this.imageText = imageText;
        this.priceLabel = priceLabel;
        this.stockLabel = stockLabel;
        this.nameLabel = nameLabel;
        this.codeLabel = codeLabel;
    }

    public abstract void setTitle(String value);

    public abstract void setSubtitle(String value);

    public abstract void setCount(String value);

    public abstract void setUnit(String value);
}
