/*
 * Abstract binding holding a search Button, three RadioButtons, a LinearLayout, a
 * ConstraintLayout, an ImageText, an EditText and two TextViews, with category, keyword and sort
 * values set through abstract setters; inflate hands R.layout.fragment_put_storage_submit to
 * ViewDataBinding.j and returns the result.
 */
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

public abstract class ProductFilterBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public final Button searchButton;
    public String category;
    public String keyword;
    public final RadioButton allRadio;
    public final RadioButton newRadio;
    public final RadioButton usedRadio;
    public final LinearLayout filterLayout;
    public final ImageText imageText;
    public final EditText inputEdit;
    public String sort;
    public final ConstraintLayout rootLayout;
    public final TextView tvMeasure;
    public final TextView titleView;

    /**
     * Mapping to watch: the TextView parameter named rootLayout becomes tvMeasure, while the field
     * rootLayout is the ConstraintLayout passed as pdtTitle; layoutImei becomes titleView,
     * tvSalesman filterLayout, errorTypeView imageText, errorIdView inputEdit, and the three radio
     * parameters fill allRadio, newRadio and usedRadio in that order.
     */
    public ProductFilterBinding(Object parent, View root, Button searchButton, TextView layoutImei, LinearLayout tvSalesman, RadioButton radioUngouped, RadioButton radioInvoiced, RadioButton radioTransfered, ConstraintLayout pdtTitle, ImageText errorTypeView, TextView rootLayout, EditText errorIdView) {
        super(0, root, parent);
        this.searchButton = searchButton;
        this.titleView = layoutImei;
        this.filterLayout = tvSalesman;
        this.allRadio = radioUngouped;
        this.newRadio = radioInvoiced;
        this.usedRadio = radioTransfered;
        this.rootLayout = pdtTitle;
        this.imageText = errorTypeView;
        this.tvMeasure = rootLayout;
        this.inputEdit = errorIdView;
    }

    public abstract void setCategory(String str);

    public abstract void setKeyword(String str);

    public abstract void setSortOrder(String str);

    /**
     * The result of j for this layout, with a null last argument, is returned typed as
     * ProductFilterBinding.
     */
    public static ProductFilterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_put_storage_submit, parent, attachToParent, null);
    }
}
