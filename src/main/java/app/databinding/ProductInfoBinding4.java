/*
 * Abstract binding holding five text views, for code, name, unit, price and stock, along with
 * public string fields and five abstract setters that a subclass implements. The constructor
 * passes 0 to the superclass together with the root and binding component, and stores each view as
 * given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding4 extends ViewDataBinding {

    public ProductInfoBinding4(Object bindingComponent, View root, TextView codeText
            , TextView nameText, TextView unitText, TextView priceText, TextView stockText) {
        super(0, root, bindingComponent);
        this.codeText = codeText;
        this.nameText = nameText;
        this.unitText = unitText;
        this.priceText = priceText;
        this.stockText = stockText;
    }

    public final TextView codeText;
    public final TextView nameText;
    public final TextView unitText;
    public final TextView priceText;
    public final TextView stockText;

    public String mTitle;

    public String mSubtitle;

    public String mCode;

    public String mUnit;

    public String mPrice;

    public static final int sLayoutRoot = 0;

    /**
     * How each setter updates its text view is decided by the subclass.
     */
    public abstract void setCode(String Code);

    public abstract void setName(String Name);

    public abstract void setUnit(String Unit);

    public abstract void setPrice(String Price);

    public abstract void setStock(String Stock);

}
