/*
 * Declares an abstract binding for a product info layout: an included ProductDetailBinding4, eight
 * TextViews and eight string values, each with an abstract setter that a subclass must implement.
 * The constructor only stores the views; nothing here moves a value into a view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding3 extends ViewDataBinding  {

    public static final int VARIABLE_ID;

    public final ProductDetailBinding4 countInclude;
    public final TextView codeView;
    public final TextView nameView;
    public final TextView specView;
    public final TextView brandView;
    public final TextView unitView;
    public final TextView priceView;
    public final TextView stockView;
    public final TextView remarkView;
    /**
     * These are public holders that nothing in this type reads.
     */
    public String code;
    public String name;
    public String spec;
    public String brand;
    public String unit;
    public String price;
    public String stock;
    public String remark;

    public ProductInfoBinding3(final Object o, final View view, final ProductDetailBinding4 countInclude, final TextView codeView, final TextView nameView, final TextView specView, final TextView brandView, final TextView unitView, final TextView priceView, final TextView stockView, final TextView remarkView) {
        // Passes 1 to the superclass. countInclude is the only field here of binding type.
        super(1, view, o);
        this.countInclude = countInclude;
        this.codeView = codeView;
        this.nameView = nameView;
        this.specView = specView;
        this.brandView = brandView;
        this.unitView = unitView;
        this.priceView = priceView;
        this.stockView = stockView;
        this.remarkView = remarkView;
    }

    public abstract void setCode(final String p0);

    public abstract void setName(final String p0);

    public abstract void setSpec(final String p0);

    public abstract void setBrand(final String p0);

    public abstract void setUnit(final String p0);

    public abstract void setPrice(final String p0);

    public abstract void setStock(final String p0);

    public abstract void setRemark(final String p0);

    static {
        VARIABLE_ID = 0;
    }
}
