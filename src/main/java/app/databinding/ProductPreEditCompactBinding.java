/*
 * Declares the checkbox, the included ProductDetailBinding4 and six text views of a compact
 * product row. It also declares the string fields that ProductPreEditCompactImplBinding fills
 * through the abstract setters and renders in f(). The static inflate helper hands the
 * list_item_rksh_detail layout to ViewDataBinding.j.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductPreEditCompactBinding extends ViewDataBinding {
    public static final int VARIABLE_ID = 0;
    public final CheckBox checkBox;
    public final TextView codeView;
    public final TextView dateView;
    public final TextView remarkView;
    public final TextView nameView;
    public String mPreUnit;
    public String mPreDate;
    public final TextView specView;
    public String mPreCode;
    public final ProductDetailBinding4 detail;
    public final TextView unitView;
    public String mPreRemark;
    public String mPreName;
    public String mPreSpec;

    /**
     * Parameters bind by position; ProductPreEditCompactImplBinding passes slots 8, 7, 2, 5, 1, 4,
     * 6 and 3 of its bindings array in this order.
     */
    public ProductPreEditCompactBinding(Object obj, View view, CheckBox checkBox, ProductDetailBinding4 productDetailBinding4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        super(1, view, obj);
        this.checkBox = checkBox;
        this.detail = productDetailBinding4;
        this.nameView = textView;
        this.remarkView = textView2;
        this.codeView = textView3;
        this.unitView = textView4;
        this.dateView = textView5;
        this.specView = textView6;
    }

    public abstract void setDate(String str);

    public abstract void setCode(String str);

    public abstract void setRemark(String str);

    public abstract void setSpec(String str);

    public abstract void setQuantityText(String str);

    public abstract void setUnit(String str);

    /**
     * Returns ViewDataBinding.j's result for the list_item_rksh_detail layout with the given
     * parent and attach flag, passing null as the last argument.
     */
    public static ProductPreEditCompactBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_rksh_detail, parent, attachToParent, null);
    }
}
