/*
 * Declares the view fields and bindable values of the product_pre_edit_include layout as an
 * abstract binding: four TextViews, three EditTexts and eight value fields. A concrete subclass
 * must implement the eight setters; none of them is defined here, and nothing in this type moves a
 * value into a view.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductDetailBinding4 extends ViewDataBinding  {

    public static final int VARIABLE_ID;

    public final TextView titleView;
    public final TextView codeView;
    public final TextView nameView;
    public final TextView specView;
    public final EditText priceInput;
    public final EditText stockInput;
    public final EditText remarkInput;
    /**
     * These are public holders for values. Writing them directly runs no code, so no view is
     * updated by that alone.
     */
    public Boolean enabled;
    public String code;
    public String name;
    public Boolean visible;
    public String spec;
    public String brand;
    public String unit;
    public String remark;

    public ProductDetailBinding4(final Object o, final View view, final TextView titleView, final TextView codeView, final TextView nameView, final TextView specView, final EditText priceInput, final EditText stockInput, final EditText remarkInput) {
        super(0, view, o);
        this.titleView = titleView;
        this.codeView = codeView;
        this.nameView = nameView;
        this.specView = specView;
        this.priceInput = priceInput;
        this.stockInput = stockInput;
        this.remarkInput = remarkInput;
    }

    public abstract void setEnabled(final Boolean p0);

    public abstract void setCode(final String p0);

    public abstract void setName(final String p0);

    public abstract void setVisible(final Boolean p0);

    public abstract void setSpec(final String p0);

    public abstract void setBrand(final String p0);

    public abstract void setUnit(final String p0);

    public abstract void setRemark(final String p0);

    static {
        VARIABLE_ID = 0;
    }

    /**
     * Binds an already inflated view against product_pre_edit_include with no DataBindingComponent
     * and casts the result to this type. The view must come from that layout.
     */
    public static ProductDetailBinding4 bind(android.view.View view) {
        return (ProductDetailBinding4) androidx.databinding.ViewDataBinding.bind(null, view, com.ixrilor.melrozo.R.layout.product_pre_edit_include);
    }
}
