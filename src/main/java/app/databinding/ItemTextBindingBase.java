/*
 * Declares a list-item text binding that keeps a nested ProductDetailBinding4 and six text views
 * passed in by a subclass, plus six string value fields, each with an abstract setter. A static
 * inflate method hands the list_item_cgrk_detail layout, the parent and the attach flag to
 * ViewDataBinding.j and returns its result as this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBindingBase extends ViewDataBinding {
    /**
     * Fixed at 0 in the static block and not read anywhere in this class.
     */
    public static final int DEFAULT_VALUE;
    public final ProductDetailBinding4 spaceBinding;
    public final TextView nameView;
    public final TextView specView;
    public final TextView dateView;
    public final TextView quantityView;
    public final TextView locationView;
    public final TextView extraView;
    public String spec;
    public String quantity;
    public String location;
    public String code;
    public String name;
    public String date;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemTextBindingBase(Object bindingComponent, View root, ProductDetailBinding4 spaceBinding, TextView nameView, TextView specView, TextView dateView, TextView quantityView, TextView locationView, TextView extraView) {
        // Passes 1 as the first argument to super, the same as HeaderInfoBindingBase;
        // EditDelayBindingBase passes 0.
        super(1, root, bindingComponent);
        this.spaceBinding = spaceBinding;
        this.nameView = nameView;
        this.specView = specView;
        this.dateView = dateView;
        this.quantityView = quantityView;
        this.locationView = locationView;
        this.extraView = extraView;
    }

    public abstract void setCode(String code);

    public abstract void setDate(String date);

    public abstract void setLocation(String location);

    public abstract void setName(String name);

    public abstract void setQuantity(String quantity);

    public abstract void setSpec(String spec);

    /**
     * Forwards the inflater, layout, parent and attach flag with null as the last argument. The
     * result is returned typed as this base class, so the layout's binding must be one of its
     * subclasses.
     */
    public static ItemTextBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_cgrk_detail, parent, attachToParent, null);
    }
}
