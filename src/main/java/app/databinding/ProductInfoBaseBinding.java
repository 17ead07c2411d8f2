/*
 * Abstract binding that pairs seven string values, name, price, remark, unit, date, status and
 * code, with their TextViews, and also holds an errorView and an included ProductDetailBinding4; a
 * concrete subclass implements the seven setters that push the values to the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBaseBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public final ProductDetailBinding4 editInclude;
    public String name;
    public final TextView nameView;
    public String price;
    public final TextView priceView;
    public String remark;
    public final TextView remarkView;
    public String unit;
    public final TextView unitView;
    public String date;
    public final TextView dateView;
    public String status;
    public final TextView statusView;
    public final TextView errorView;
    public final TextView codeView;
    public String code;

    /**
     * Passes 1 to the superclass where the other bindings here pass 0; ProductInfoBinding routes
     * exactly one localFieldId, 0, to editInclude. productName fills nameView, productPrice
     * priceView, unitText unitView, dateText dateView and errorMsg errorView.
     */
    public ProductInfoBaseBinding(Object parent, View root, ProductDetailBinding4 editInclude, TextView productName, TextView productPrice, TextView remark, TextView unitText, TextView dateText, TextView statusView, TextView errorMsg, TextView codeView) {
        super(1, root, parent);
        this.editInclude = editInclude;
        this.nameView = productName;
        this.priceView = productPrice;
        this.remarkView = remark;
        this.unitView = unitText;
        this.dateView = dateText;
        this.statusView = statusView;
        this.errorView = errorMsg;
        this.codeView = codeView;
    }

    public abstract void setName(String str);

    public abstract void setRemark(String str);

    public abstract void setCode(String str);

    public abstract void setDate(String str);

    public abstract void setPrice(String str);

    public abstract void setStatus(String str);

    public abstract void setUnit(String str);
}
