/*
 * Declares a header binding that keeps views passed in by a subclass: two image views, four row
 * layouts, a nested BaseEditBinding and six text views. It also has six value fields, four strings
 * and two Booleans, each with an abstract setter. It holds no update logic; the constructor hands
 * 1, root and the component to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderInfoBindingBase extends ViewDataBinding {
    /**
     * Fixed at 0 in the static block and not read anywhere in this class.
     */
    public static final int DEFAULT_VALUE;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout topRow;
    public final LinearLayout middleRow;
    public final LinearLayout bottomRow;
    public final LinearLayout infoRow;
    /**
     * A nested binding of another layout, so its own views and setters are reached through this
     * field and not through the view fields here.
     */
    public final BaseEditBinding spaceBinding;
    public final TextView codeView;
    public final TextView nameView;
    public final TextView specView;
    public final TextView dateView;
    public final TextView quantityView;
    public final TextView locationView;
    public String spec;
    public Boolean flagB;
    public String code;
    public String name;
    public Boolean flagA;
    public String date;

    static {
        DEFAULT_VALUE = 0;
    }

    public HeaderInfoBindingBase(Object bindingComponent, View root, ImageView leftIcon, ImageView rightIcon, LinearLayout topRow, LinearLayout middleRow, LinearLayout bottomRow, LinearLayout infoRow, BaseEditBinding spaceBinding, TextView codeView, TextView nameView, TextView specView, TextView dateView, TextView quantityView, TextView locationView) {
        super(1, root, bindingComponent);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.infoRow = infoRow;
        this.spaceBinding = spaceBinding;
        this.codeView = codeView;
        this.nameView = nameView;
        this.specView = specView;
        this.dateView = dateView;
        this.quantityView = quantityView;
        this.locationView = locationView;
    }

    public abstract void setCode(String code);

    public abstract void setDate(String date);

    public abstract void setFlagA(Boolean flagA);

    public abstract void setFlagB(Boolean flagB);

    public abstract void setName(String name);

    public abstract void setSpec(String spec);
}
