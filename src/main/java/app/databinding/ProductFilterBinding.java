package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;

/**
 * Base binding for the product filter bar: search field, three radio buttons and three string
 * properties.
 */
public abstract class ProductFilterBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public final Button buttonSearch;
    public String category;
    public String keyword;
    public final RadioButton radioButtonAll;
    public final RadioButton radioButtonNew;
    public final RadioButton radioButtonUsed;
    public final LinearLayout radioGroup;
    public final ImageText searchView;
    public final EditText searchinput;
    public String sort;
    public final ConstraintLayout topSearchLayout;
    public final TextView tvMeasure;
    public final TextView tvPdtTitle;

    /**
     * Parameter names differ from the fields they fill; for example, topSearchLayout (a TextView)
     * goes to tvMeasure and pdtTitle goes to the field topSearchLayout. Map by position, not by
     * name.
     */
    public ProductFilterBinding(Object parent, View root, Button buttonSearch, TextView layoutImei, LinearLayout tvSalesman, RadioButton radioUngouped, RadioButton radioInvoiced, RadioButton radioTransfered, ConstraintLayout pdtTitle, ImageText errorTypeView, TextView topSearchLayout, EditText errorIdView) {
        super(0, root, parent);
        this.buttonSearch = buttonSearch;
        this.tvPdtTitle = layoutImei;
        this.radioGroup = tvSalesman;
        this.radioButtonAll = radioUngouped;
        this.radioButtonNew = radioInvoiced;
        this.radioButtonUsed = radioTransfered;
        this.topSearchLayout = pdtTitle;
        this.searchView = errorTypeView;
        this.tvMeasure = topSearchLayout;
        this.searchinput = errorIdView;
    }

    public abstract void setCategory(String str);

    public abstract void setKeyword(String str);

    public abstract void setSort(String str);
}
