/*
 * Abstract base that holds nine text views and an included BaseEditBinding for a product edit
 * layout, assigned once by subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductEditBaseBinding3 extends ViewDataBinding {
    public static final int VIEW_INDEX;
    public final BaseEditBinding horizontalInclude;
    public final TextView stockText;
    public final TextView priceText;
    public final TextView nameText;
    public final TextView barcodeText;
    public final TextView unitText;
    public final TextView titleText;
    public final TextView codeText;
    public final TextView retailText;

    static {
        VIEW_INDEX = 0;
    }

    /**
     * Each field is assigned straight from its argument with no null check, so subclasses must
     * pass views in exactly this positional order.
     */
    public ProductEditBaseBinding3(Object bindingComponent, View root, BaseEditBinding horizontalInclude, TextView stockText, TextView priceText, TextView nameText, TextView barcodeText, TextView unitText, TextView titleText, TextView codeText, TextView retailText) {
        super(1, root, bindingComponent);
        this.horizontalInclude = horizontalInclude;
        this.stockText = stockText;
        this.priceText = priceText;
        this.nameText = nameText;
        this.barcodeText = barcodeText;
        this.unitText = unitText;
        this.titleText = titleText;
        this.codeText = codeText;
        this.retailText = retailText;
    }
}
