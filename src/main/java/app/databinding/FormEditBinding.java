/*
 * Abstract binding base for an editable form: the constructor receives an included header, two
 * icons, four row containers, a title, two labels, two EditText inputs and six value views, and
 * keeps them in final fields. Eleven bindable values sit in public m-fields: Boolean checked,
 * visible and editable flags, a Sale view model and seven strings. Eleven abstract setters are
 * left for a concrete subclass. The static inflate helper builds an instance from a
 * LayoutInflater.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.melrozo.config.Sale;

public abstract class FormEditBinding extends ViewDataBinding {

    /**
     * All m-fields start null, and nothing in this class assigns them; the subclass owns their
     * updates through the setters below.
     */
    public String mLabel1;

    public Boolean mChecked;

    public String mName;

    public String mRemark;

    public String mAddress;

    public Boolean mVisible;

    public Boolean mEditable;

    public String mTime;

    public String mStock;

    public String mUnit;

    public Sale mViewModel;
    public final ImageView ivBack;
    public final ImageView ivClear;
    public final LinearLayout llFirst;
    public final LinearLayout llSecond;
    public final LinearLayout llThird;
    public final LinearLayout llFourth;
    public final BaseEditBinding includeHeader;
    public final TextView tvTitle;
    /**
     * etInput and etSecond are EditText fields, unlike the TextView value views, so a subclass can
     * read typed text from them.
     */
    public final EditText etInput;

    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final EditText etSecond;

    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;
    public final TextView tvValue4;
    public final TextView tvValue5;
    public final TextView tvValue6;
    public FormEditBinding(Object _bindingComponent, View _root, ImageView ivBack, ImageView ivClear, LinearLayout llFirst, LinearLayout llSecond, LinearLayout llThird, LinearLayout llFourth, BaseEditBinding includeHeader,TextView tvTitle, EditText etInput,TextView tvLabel1, TextView tvLabel2, EditText etSecond, TextView tvValue1, TextView tvValue2, TextView tvValue3, TextView tvValue4, TextView tvValue5, TextView tvValue6) {
        // Passes 2 as the leading ViewDataBinding argument, whereas the other abstract bases here
        // pass 0 or 1.
        super(2,  _root, _bindingComponent);
        this.ivBack = ivBack;
        this.ivClear  = ivClear;
        this.llFirst  = llFirst;
        this.llSecond = llSecond;
        this.llThird  = llThird;
        this.llFourth = llFourth;
        this.includeHeader  = includeHeader;
        this.tvTitle  = tvTitle;
        this.etInput  = etInput;

        this.tvLabel1  = tvLabel1;

        this.tvLabel2  = tvLabel2;
        this.etSecond  = etSecond;

        this.tvValue1  = tvValue1;

        this.tvValue2  = tvValue2;

        this.tvValue3  = tvValue3;

        this.tvValue4  = tvValue4;

        this.tvValue5  = tvValue5;

        this.tvValue6 = tvValue6;
    }

    /**
     * Each setter is abstract, so callers must hold a concrete subclass; the Boolean setters
     * accept null as well as true or false.
     */
    public abstract void setCode(String label1);

    public abstract void setChecked(Boolean checked);

    public abstract void setName(String name);

    public abstract void setRemark(String name);

    public abstract void setAddress(String address);
    public static final int DEFAULT_FLAG = 0;
    public abstract void setVisible(Boolean visible);

    public abstract void setEditable(Boolean editable);

    public abstract void setTime(String time);

    public abstract void setStock(String stock);

    public abstract void setUnit(String unit);

    /**
     * The Sale view model goes through its own abstract setter, just like the plain string and
     * flag values.
     */
    public abstract void setViewModel(Sale viewModel);

    /**
     * Delegates to ViewDataBinding.j with the fragment_first_put_storage_main layout, passing
     * parent and attachToParent through unchanged and always null as the last argument.
     */
    public static FormEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_first_put_storage_main, parent, attachToParent, null);
    }
}
