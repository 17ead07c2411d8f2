/*
 * Abstract binding base that holds the views of a layout, an included BaseEditBinding and eight
 * value fields, each with an abstract setter for a subclass to implement. The constructor only
 * stores what it is given, and the static inflate builds an instance from the
 * list_item_caigou_ruku_chanpin_edit layout through j.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductEditBaseBinding2 extends ViewDataBinding {

    public static final int unsetFlag = 0;

    public final ImageView arrowImage;

    public final ImageView closeImage;

    public final EditText codeEdit;

    public final TextView codeText;

    public final TextView countText;

    public final TextView dateText;

    public final LinearLayout footerLayout;

    public final LinearLayout headerLayout;

    public final TextView hintText;

    /**
     * Holds a nested binding rather than a view, stored as given by the subclass.
     */
    public final BaseEditBinding includedBinding;

    public final TextView labelText;

    public final EditText nameEdit;

    public final LinearLayout priceLayout;

    public final TextView statusText;

    public final LinearLayout stockLayout;

    public final TextView unitText;

    public final TextView valueText;

    /**
     * The Boolean fields are boxed, so they are null rather than false until a setter assigns
     * them.
     */
    public Boolean expiryEnabled;

    public String barcode;

    public String productName;

    public String quantity;

    public String manufactureDate;

    public Boolean stockEnabled;

    public String remark;

    public String unitName;

    public ProductEditBaseBinding2(Object bindingComponent, View rootView, EditText nameEdit, EditText codeEdit, ImageView arrowImage, ImageView closeImage, LinearLayout headerLayout, LinearLayout priceLayout, LinearLayout stockLayout, LinearLayout footerLayout, BaseEditBinding includedBinding, TextView labelText, TextView valueText, TextView hintText, TextView unitText, TextView codeText, TextView dateText, TextView statusText, TextView countText) {
        // The base constructor receives 1 ahead of the root view, where HScrollRowBinding passes
        // 0.
        super(1, rootView, bindingComponent);
        this.nameEdit = nameEdit;
        this.codeEdit = codeEdit;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.headerLayout = headerLayout;
        this.priceLayout = priceLayout;
        this.stockLayout = stockLayout;
        this.footerLayout = footerLayout;
        this.includedBinding = includedBinding;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.unitText = unitText;
        this.codeText = codeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.countText = countText;
    }

    public abstract void setExpiryEnabled(Boolean expiryEnabled);

    public abstract void setBarcode(String barcode);

    public abstract void setProductName(String productName);

    public abstract void setQuantity(String quantity);

    public abstract void setManufactureDate(String manufactureDate);

    public abstract void setStockEnabled(Boolean stockEnabled);

    public abstract void setRemark(String remark);

    /**
     * Takes its value under the name unitName, matching the unitName field rather than the method
     * name.
     */
    public abstract void setDefaultValue(String unitName);

    public static ProductEditBaseBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The last argument passed to j is null, and its result is returned as is.
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_caigou_ruku_chanpin_edit, parent, attachToParent, null);
    }
}
