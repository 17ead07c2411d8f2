/*
 * Abstract binding that holds final references to a checkbox, an included ProductDetailBinding4
 * and nine text views, plus nine public string fields for the values shown in them. The
 * constructor passes 1 to the superclass constructor along with the root view and binding
 * component, then stores each view argument in its matching field. A concrete subclass must
 * implement the nine abstract setters, which receive those values.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductDetailBinding5 extends ViewDataBinding {

    /**
     * Arguments come in a fixed order that any subclass call must match. Each is stored without
     * checks, so a null argument leaves its field null.
     */
    public ProductDetailBinding5(Object bindingComponent, View root, CheckBox checkbox
            , ProductDetailBinding4 includedInfo, TextView codeText, TextView nameText
            , TextView specText, TextView unitText, TextView priceText, TextView countText
            , TextView remarkText, TextView dateText, TextView statusText) {
        super(1, root, bindingComponent);
        this.checkBox = checkbox;
        this.includedInfo = includedInfo;
        this.codeText = codeText;
        this.nameText = nameText;
        this.specText = specText;
        this.unitText = unitText;
        this.priceText = priceText;
        this.countText = countText;
        this.remarkText = remarkText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    public final CheckBox checkBox;
    public final ProductDetailBinding4 includedInfo;
    public final TextView codeText;
    public final TextView nameText;
    public final TextView specText;
    public final TextView unitText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView remarkText;
    public final TextView dateText;
    public final TextView statusText;

    public String mCode;

    public String mName;

    public String mSpec;

    public String mUnit;

    public String mPrice;

    public String mCount;

    public String mRemark;

    public String mDate;

    public String mStatus;

    public static final int sLayoutRoot = 0;

    /**
     * How each setter updates its text view, and whether it fills the matching m-prefixed field,
     * is decided by the subclass.
     */
    public abstract void setStatus(String Status);

    public abstract void setCodeValue(String CodeValue);

    public abstract void setNameValue(String NameValue);

    public abstract void setSpecValue(String SpecValue);

    public abstract void setUnitValue(String UnitValue);

    public abstract void setPriceValue(String PriceValue);

    public abstract void setCountValue(String CountValue);

    public abstract void setRemarkValue(String RemarkValue);

    public abstract void setDateValue(String DateValue);

}
