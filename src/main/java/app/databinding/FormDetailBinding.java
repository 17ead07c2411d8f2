/*
 * Abstract binding base for a detail form: the constructor receives an included header binding,
 * two icons, five row containers, three labels, a title and five value views, and keeps them in
 * final fields. Eight bindable values, two Boolean flags and six strings, sit in public m-fields,
 * each paired with an abstract setter that a concrete subclass implements. The static inflate
 * helper builds an instance from a LayoutInflater.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormDetailBinding extends ViewDataBinding {

    /**
     * The bindable values start null, and nothing in this class assigns them; any updates come
     * through the subclass's setters.
     */
    public Boolean mChecked;

    public String mName;

    public String mRemark;

    public String mAddress;

    public Boolean mVisible;

    public String mTime;

    public String mStock;

    public String mCode;

    public final ImageView ivBack;
    public final ImageView ivClear;

    /**
     * The row containers llFirst to llFifth pair in count with tvValue1 to tvValue5, while only
     * three label views exist.
     */
    public final LinearLayout llFirst;
    public final LinearLayout llSecond;

    public final LinearLayout llThird;
    public final LinearLayout llFourth;

    public final LinearLayout llFifth;
    public final BaseEditBinding includeHeader;

    public final TextView tvTitle;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvValue1;
    public final TextView tvValue2;
    public final TextView tvValue3;
    public final TextView tvValue4;
    public final TextView tvValue5;

    public FormDetailBinding(Object _bindingComponent, View _root, ImageView ivBack, ImageView ivClear, LinearLayout llFirst, LinearLayout llSecond, LinearLayout llThird, LinearLayout llFourth, LinearLayout llFifth, BaseEditBinding includeHeader, TextView tvTitle, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, TextView tvValue1, TextView tvValue2, TextView tvValue3, TextView tvValue4, TextView tvValue5) {
        // Passes 1 as the leading ViewDataBinding argument, whereas FormEditBinding passes 2.
        super(1,  _root, _bindingComponent);
        this.ivBack = ivBack;
        this.ivClear  = ivClear;
        this.llFirst  = llFirst;
        this.llSecond = llSecond;
        this.llThird  = llThird;
        this.llFourth = llFourth;
        this.llFifth = llFifth;
        this.includeHeader  = includeHeader;
        this.tvTitle  = tvTitle;
        this.tvLabel1  = tvLabel1;

        this.tvLabel2  = tvLabel2;

        this.tvLabel3 = tvLabel3;

        this.tvValue1  = tvValue1;

        this.tvValue2  = tvValue2;

        this.tvValue3  = tvValue3;

        this.tvValue4  = tvValue4;

        this.tvValue5  = tvValue5;
    }

    /**
     * The setters carry no behaviour here; the concrete binding decides how each value reaches the
     * views, and the Boolean ones accept null as well as true or false.
     */
    public abstract void setChecked(Boolean checked);

    public abstract void setName(String name);
    public abstract void setRemark(String remark);
    public abstract void setAddress(String address);

    public abstract void setVisible(Boolean visible);

    public abstract void setTime(String time);
    public abstract void setStock(String stock);
    public abstract void setCode(String code);
    public static final int DEFAULT_FLAG = 0;

    /**
     * Delegates to ViewDataBinding.j with the list_item_ruku_shenhe_chanpin_edit layout, passing
     * parent and attachToParent through unchanged and always null as the last argument.
     */
    public static FormDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_ruku_shenhe_chanpin_edit, parent, attachToParent, null);
    }
}
