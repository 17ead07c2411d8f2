/*
 * Abstract binding base for the list_item_cangku_diaobo_chanpin_edit layout, holding two
 * ImageViews, four LinearLayouts, an included BaseEditBinding, two EditTexts and nine TextViews.
 * Eleven public variables are left for a subclass to write through eleven abstract setters: one of
 * type Sale, the rest strings and Booleans. The static inflate method is the entry point. It hands
 * the layout resource and the parent to ViewDataBinding.j and returns the result typed as
 * FormBinding, after which callers push data in through the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.melrozo.config.Sale;

public abstract class FormBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public final ImageView ivPhoto;
    public final ImageView ivClose;
    public final LinearLayout llTop;
    public final LinearLayout llBottom;
    public final LinearLayout llLeft;
    public final LinearLayout llRight;
    /**
     * Binding of an included layout, so the views inside it are reached through this object rather
     * than directly from the root.
     */
    public final BaseEditBinding includedBar;
    public final TextView tvLabel;
    public final EditText etInput;
    public final TextView tvValue;
    public final TextView tvDate;
    public final EditText etSearch;
    public final TextView tvHint;
    public final TextView tvStatus;
    public final TextView tvCount;
    public final TextView tvExtra;
    public final TextView tvUnit;
    public final TextView tvNote;

    /**
     * Bound variables, null until a setter runs; info carries a Sale object, while the others are
     * display strings and Boolean switches.
     */
    public Sale info;
    public String titleText;
    public Boolean visibleFlag;
    public String subtitleText;
    public Boolean enabledFlag;
    public String nameText;
    public String codeText;
    public String remarkText;
    public String priceTxt;
    public Boolean checkedFlag;
    public String unitTxt;

    public FormBinding(
            Object _bindingComponent,
            View _root,
            ImageView ivPhoto,
            ImageView ivClose,
            LinearLayout llTop,
            LinearLayout llBottom,
            LinearLayout llLeft,
            LinearLayout llRight,
            BaseEditBinding includedBar,
            TextView tvLabel,
            EditText etInput,
            TextView tvValue,
            TextView tvDate,
            EditText etSearch,
            TextView tvHint,
            TextView tvStatus,
            TextView tvCount,
            TextView tvExtra,
            TextView tvUnit,
            TextView tvNote) {
        // Passes 2 as the leading integer, unlike the 0 used by DetailTextBinding, MainListBinding
        // and OptionsBinding.
        super(2, _root, _bindingComponent);
        this.ivPhoto = ivPhoto;
        this.ivClose = ivClose;
        this.llTop = llTop;
        this.llBottom = llBottom;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.includedBar = includedBar;
        this.tvLabel = tvLabel;
        this.etInput = etInput;
        this.tvValue = tvValue;
        this.tvDate = tvDate;
        this.etSearch = etSearch;
        this.tvHint = tvHint;
        this.tvStatus = tvStatus;
        this.tvCount = tvCount;
        this.tvExtra = tvExtra;
        this.tvUnit = tvUnit;
        this.tvNote = tvNote;
    }


    public abstract void setUnitText(String unitText);

    public abstract void setVisible(Boolean visible);

    public abstract void setInfo(Sale info);

    public abstract void setName(String name);

    public abstract void setPrice(String price);

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setChecked(Boolean checked);

    public abstract void setCode(String code);

    public abstract void setRemark(String remark);

    /**
     * The inflater, parent and attach flag are forwarded unchanged together with this layout id
     * and a null last argument; no checks are made here first.
     */
    public static FormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_cangku_diaobo_chanpin_edit, parent, attachToParent, null);
    }
}
