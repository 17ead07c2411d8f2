/*
 * Abstract binding base for a detail layout. It keeps an included header binding and six text
 * views as final fields, set once by the constructor, plus six public label strings. It declares
 * seven abstract label setters that a concrete subclass must implement, and that subclass decides
 * how each setter maps onto the fields and views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DetailInfoBinding extends ViewDataBinding {
    public final ProductDetailBinding4 headerInclude;
    public final TextView nameView;
    public final TextView codeView;
    public final TextView stockView;
    public final TextView priceView;
    public final TextView unitView;
    public final TextView remarkView;
    public static final int LAYOUT_ID = 0;
    public String priceLabel;
    public String nameLabel;
    public String remarkLabel;
    public String unitLabel;
    public String codeLabel;
    public String stockLabel;

    public DetailInfoBinding(Object bindingComponent, View root, ProductDetailBinding4 headerInclude, TextView nameView, TextView codeView, TextView stockView, TextView priceView, TextView unitView, TextView remarkView) {
        // Passes 1 as the first argument to the ViewDataBinding constructor, along with the root
        // view and the binding component; the views that follow are stored as given, with no null
        // checks.
        super(1, root, bindingComponent);
        this.headerInclude = headerInclude;
        this.nameView = nameView;
        this.codeView = codeView;
        this.stockView = stockView;
        this.priceView = priceView;
        this.unitView = unitView;
        this.remarkView = remarkView;
    }

    public abstract void setNameLabel(String value);

    public abstract void setCodeLabel(String value);

    public abstract void setStockLabel(String value);

    public abstract void setModelLabel(String value);

    public abstract void setUnitLabel(String value);

    public abstract void setRemarkLabel(String value);

    public abstract void setLocationLabel(String value);
}
