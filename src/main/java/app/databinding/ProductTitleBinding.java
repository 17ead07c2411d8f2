/*
 * Abstract binding for a single title text view, with an mTitle string and an abstract setTitle
 * for subclasses. The static inflate calls ViewDataBinding.j with this class's layout and a null
 * final argument.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductTitleBinding extends ViewDataBinding {

    public ProductTitleBinding(Object bindingComponent, View root, TextView titleText) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
    }

    public final TextView titleText;

    public String mTitle;

    public static final int sLayoutRoot = 0;

    public abstract void setTitle(String Title);

    public static ProductTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_product_category_second, parent, attachToParent, null);
    }
}
