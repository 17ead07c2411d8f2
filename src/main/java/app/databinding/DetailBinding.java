package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a detail layout with an icon, five rows, an included section and six text views.
 */
public abstract class DetailBinding extends ViewDataBinding {
    /**
     * Set in a static block, so it is not a compile-time constant.
     */
    public static final int NONE;

    // The bound values of this detail view.
    public String codeText;
    public String unitText;
    public Boolean enabledFlag;
    public Boolean visibleFlag;
    public String headerText;
    public Boolean checkedFlag;
    public String remarkText;

    // The icon of the detail.
    public final ImageView icon;
    // The detail rows.
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    // The included section.
    public final BaseEditBinding divider;
    // The text views.
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final TextView label6;

    static {
        NONE = 0;
    }

    /**
     * DetailBinding constructor.
     *
     * @param bindingComponent the component object will binding data.
     * @param root the binding root object.
     * @param icon the icon of the detail.
     * @param row1 the first row.
     * @param row2 the second row.
     * @param row3 the third row.
     * @param row4 the fourth row.
     * @param row5 the fifth row.
     * @param divider the included section.
     * @param label1 the first text view.
     * @param label2 the second text view.
     * @param label3 the third text view.
     * @param label4 the fourth text view.
     * @param label5 the fifth text view.
     * @param label6 the sixth text view.
     */
    public DetailBinding(Object bindingComponent, View root, ImageView icon,
            LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4,
            LinearLayout row5, BaseEditBinding divider,
            TextView label1, TextView label2, TextView label3, TextView label4,
            TextView label5, TextView label6) {
        // Declares one observable slot, which matches the one included section.
        super(1, root, bindingComponent);

        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.divider = divider;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
    }

    /**
     * Sets the name text.
     * @param headerText the name to set.
     */
    public abstract void setName(String headerText);

    /**
     * Sets the code text.
     * @param codeText the code to set.
     */
    public abstract void setCode(String codeText);

    /**
     * Sets the unit text.
     * @param unitText the unit to set.
     */
    public abstract void setUnit(String unitText);

    /**
     * Sets the remark text.
     * @param remarkText the remark to set.
     */
    public abstract void setRemark(String remarkText);

    /**
     * Sets the enabled flag.
     *
     * @param enabledFlag the flag to set.
     */
    public abstract void setEnabled(Boolean enabledFlag);

    /**
     * Sets the visible flag.
     *
     * @param visibleFlag the flag to set.
     */
    public abstract void setVisible(Boolean visibleFlag);

    /**
     * Sets the checked flag.
     *
     * @param checkedFlag the flag to set.
     */
    public abstract void setChecked(Boolean checkedFlag);

    public static DetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_chanpin_baofei_edit, parent, attachToParent, null);
    }
}
