/*
 * Declares the same header, StatisticsQuantityView and four text views as
 * StatisticsQuantityAltBinding, with the quantity view in the quantityText field. Its setters for
 * amount, supplier name, count and warehouse name are left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsQuantityBaseBinding extends ViewDataBinding {
    public static final int sCount = 0;
    public String mUnit;
    public final LinearBindingBase header;
    public String mCode;
    public final TextView unitView;
    public final StatisticsQuantityView quantityText;
    public String mName;
    public final TextView codeView;
    public final TextView valueView;
    public String mValue;
    public final TextView nameView;

    /**
     * Arguments are stored by position: header, unit view and quantity view, then the name, code
     * and value text views.
     */
    public StatisticsQuantityBaseBinding(Object obj, View view, LinearBindingBase scanHeaderBinding, TextView textView, StatisticsQuantityView statisticsQuantityView, TextView textView2, TextView textView3, TextView textView4) {
        super(1, view, obj);
        this.header = scanHeaderBinding;
        this.unitView = textView;
        this.quantityText = statisticsQuantityView;
        this.nameView = textView2;
        this.codeView = textView3;
        this.valueView = textView4;
    }

    public abstract void setAmountText(String str);

    public abstract void setSupplierName(String str);

    public abstract void setCountText(String str);

    public abstract void setWarehouseName(String str);
}
