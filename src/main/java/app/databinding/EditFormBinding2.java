package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an edit form with two inputs, two icons, four rows, an included section and seven text views.
 */
public abstract class EditFormBinding2 extends ViewDataBinding {
    /**
     * Set in a static block, so it is not inlined into callers.
     */
    public static final int NONE;

    // The bound values of this edit form.
    public String specText;
    public String remarkText;
    public Boolean enabledFlag;
    public Boolean visibleFlag;
    public String queryText;
    public String codeText;
    public String nameText;
    public String queryHint;
    public Boolean checkedFlag;
    public String unitText;

    // The code input bar.
    public final EditText codeEdit;
    // The name input bar.
    public final EditText nameEdit;
    // The clear code icon.
    public final ImageView clearCodeIcon;
    // The clear name icon.
    public final ImageView clearNameIcon;
    // The form rows.
    public final LinearLayout codeRow;
    public final LinearLayout nameRow;
    public final LinearLayout specRow;
    public final LinearLayout remarkRow;
    // The included section.
    public final BaseEditBinding divider;
    // The text views.
    public final TextView codeLabel;
    public final TextView nameLabel;
    public final TextView specLabel;
    public final TextView remarkLabel;
    public final TextView codeValue;
    public final TextView nameValue;
    public final TextView remarkValue;

    static {
        NONE = 0;
    }

    /**
     * EditForm constructor.
     *
     * @param bindingComponent the component object will binding data.
     * @param root the binding root object.
     * @param codeEdit the code input bar.
     * @param nameEdit the name input bar.
     * @param clearCodeIcon the clear code icon.
     * @param clearNameIcon the clear name icon.
     * @param codeRow the first row.
     * @param nameRow the second row.
     * @param specRow the third row.
     * @param remarkRow the fourth row.
     * @param divider the included section.
     * @param codeLabel the first text view.
     * @param nameLabel the second text view.
     * @param specLabel the third text view.
     * @param remarkLabel the fourth text view.
     * @param codeValue the fifth text view.
     * @param nameValue the sixth text view.
     * @param remarkValue the seventh text view.
     */
    public EditFormBinding2(Object bindingComponent, View root, EditText codeEdit, EditText nameEdit,
            ImageView clearCodeIcon, ImageView clearNameIcon, LinearLayout codeRow,
            LinearLayout nameRow, LinearLayout specRow, LinearLayout remarkRow,
            BaseEditBinding divider, TextView codeLabel, TextView nameLabel,
            TextView specLabel, TextView remarkLabel, TextView codeValue,
            TextView nameValue, TextView remarkValue) {
        // One observable slot, matching the single included divider.
        super(1, root, bindingComponent);

        this.codeEdit = codeEdit;
        this.nameEdit = nameEdit;
        this.clearCodeIcon = clearCodeIcon;
        this.clearNameIcon = clearNameIcon;
        this.codeRow = codeRow;
        this.nameRow = nameRow;
        this.specRow = specRow;
        this.remarkRow = remarkRow;
        this.divider = divider;
        this.codeLabel = codeLabel;
        this.nameLabel = nameLabel;
        this.specLabel = specLabel;
        this.remarkLabel = remarkLabel;
        this.codeValue = codeValue;
        this.nameValue = nameValue;
        this.remarkValue = remarkValue;
    }

    /**
     * Sets the query text.
     *
     * @param query the query value.
     */
    public abstract void setQuery(String query);

    /**
     * Sets the code text.
     *
     * @param codeText the code value to set.
     */
    public abstract void setCode(String codeText);

    /**
     * Sets the unit text.
     *
     * @param unitText the unit value to set.
     */
    public abstract void setUnit(String unitText);

    /**
     * Sets the specification text.
     *
     * @param specText the specification value to set.
     */
    public abstract void setSpec(String specText);

    /**
     * Sets the remark text.
     *
     * @param remarkText the remark value to set.
     */
    public abstract void setRemark(String remarkText);

    /**
     * Sets the name text.
     *
     * @param nameText the name value to set.
     */
    public abstract void setName(String nameText);

    /**
     * Sets the visible flag.
     *
     * @param visibleFlag the flag to set.
     */
    public abstract void setVisible(Boolean visibleFlag);

    /**
     * Sets the enabled flag.
     *
     * @param enabledFlag the flag to set.
     */
    public abstract void setEnabled(Boolean enabledFlag);

    /**
     * Sets the checked flag.
     *
     * @param checkedFlag the flag to set.
     */
    public abstract void setChecked(Boolean checkedFlag);

    /**
     * Sets the hint text.
     *
     * @param queryHint the hint to set.
     */
    public abstract void setHint(String queryHint);

    public static EditFormBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_putong_ruku_chanpin_edit, parent, attachToParent, null);
    }
}
