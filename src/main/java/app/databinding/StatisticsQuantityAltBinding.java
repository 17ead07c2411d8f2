/*
 * Declares a statistics quantity binding with an included header, a StatisticsQuantityView and
 * four text views. It also holds the mUnit, mCode, mName and mValue strings, which a concrete
 * subclass fills through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsQuantityAltBinding extends ViewDataBinding {
    public static final int sCount = 0;
    public String mUnit;
    public final LinearBindingBase header;
    public final TextView unitView;
    public final StatisticsQuantityView quantityStats;
    public final TextView nameView;
    public final TextView codeView;
    public final TextView valueView;
    public String mCode;
    public String mName;
    public String mValue;

    /**
     * Views are stored by position, so a subclass must pass the header, the unit text view and the
     * quantity view, then the name, code and value text views.
     */
    public StatisticsQuantityAltBinding(Object obj, View view, LinearBindingBase scanHeaderBinding, TextView textView, StatisticsQuantityView statisticsQuantityView, TextView textView2, TextView textView3, TextView textView4) {
        super(1, view, obj);
        this.header = scanHeaderBinding;
        this.unitView = textView;
        this.quantityStats = statisticsQuantityView;
        this.nameView = textView2;
        this.codeView = textView3;
        this.valueView = textView4;
    }

    public abstract void setSummary(String str);

    public abstract void setCode(String str);

    public abstract void setWarehouseName(String str);

    public abstract void setAmount(String str);
}
