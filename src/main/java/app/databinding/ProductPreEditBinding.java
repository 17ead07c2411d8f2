/*
 * Declares the views and string fields of a product edit row; a concrete binding fills the strings
 * through the abstract setters and writes them to the text views. In ProductPreEditFullBinding
 * each setter fills a field fixed by that class, for example setDefaultDate fills mPreBarcode,
 * setBatch fills mPreUnit and setPreUnit fills mPreDate. The string fields are public and
 * unsynchronized; only the subclass's dirty flags are guarded by a lock.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProductPreEditBinding extends ViewDataBinding {
    public static final int VARIABLE_ID = 0;
    public final CheckBox checkBox;
    public final TextView codeView;
    public final TextView labelText;
    public final TextView messageText;
    public final TextView nameView;
    public String mPreName;
    public final TextView quantityView;
    public String mPreSpec;
    public final TextView dateRow;
    public String mPreBatch;
    public final ConstraintLayout container;
    public final TextView remarkView;
    public final ProductDetailBinding4 preEditInclude;
    public final TextView unitView;
    public String mPreCode;
    public final TextView batchView;
    public String mPreQuantity;
    public String mPreDate;
    public String mPreUnit;
    public String mPreBarcode;
    public String mPreRemark;
    public final TextView specView;

    /**
     * Views are assigned by position; ProductPreEditFullBinding passes slots 11, 10, 2, 7, 1, 6,
     * 5, 4, 0, 9, 3, 8 and 12 of its bindings array in this order, so reordering parameters
     * changes which view each field holds.
     */
    public ProductPreEditBinding(Object obj, View view, CheckBox checkBox, ProductDetailBinding4 productDetailBinding4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, ConstraintLayout constraintLayout, TextView textView7, TextView textView8, TextView textView9, TextView textView10) {
        super(1, view, obj);
        this.checkBox = checkBox;
        this.preEditInclude = productDetailBinding4;
        this.codeView = textView;
        this.specView = textView2;
        this.dateRow = textView3;
        this.batchView = textView4;
        this.labelText = textView5;
        this.quantityView = textView6;
        this.container = constraintLayout;
        this.unitView = textView7;
        this.nameView = textView8;
        this.remarkView = textView9;
        this.messageText = textView10;
    }

    public abstract void setDefaultDate(String str);

    public abstract void setBatch(String str);

    public abstract void setCode(String str);

    public abstract void setSpec(String str);

    public abstract void setName(String str);

    public abstract void setBatchNo(String str);

    public abstract void setPreUnit(String str);

    public abstract void setQuantity(String str);

    public abstract void setRemark(String str);
}
