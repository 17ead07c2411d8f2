/*
 * Declares the shape of an edit-style binding. Its constructor takes sixteen views from a subclass
 * and keeps them in public final fields. Eight value fields, six strings and two Booleans, are
 * paired with abstract setters that a concrete subclass must implement. No update logic runs here
 * beyond handing 0, root and the component to ViewDataBinding and storing the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;

public abstract class EditDelayBindingBase extends ViewDataBinding {
    public final ConstraintLayout container;
    public final Button leftButton;
    public final Button rightButton;
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    public final TextView titleView;
    public final TextView codeView;
    public final TextView nameView;
    public final EditTextDelayOnChanged firstEdit;
    public final EditTextDelayOnChanged secondEdit;
    public final EditTextDelayOnChanged thirdEdit;
    public final TextView hintView;
    public final Button button1;
    public final Button button2;
    public final Button button3;
    public final Button button4;
    /**
     * This class never reads these value fields, so what each one means is set by the subclass
     * that fills them.
     */
    public String spec;
    public String quantity;
    public String location;
    public String code;
    public String name;
    public Boolean flagA;
    public Boolean flagB;
    public String date;

    /**
     * Arguments are assigned one to one to the fields of the same name. The first argument to
     * super is 0 here, while HeaderInfoBindingBase and ItemTextBindingBase pass 1.
     */
    public EditDelayBindingBase(Object bindingComponent, View root, ConstraintLayout container, Button leftButton, Button rightButton, LinearLayout leftRow, LinearLayout rightRow, TextView titleView, TextView codeView, TextView nameView, EditTextDelayOnChanged firstEdit, EditTextDelayOnChanged secondEdit, EditTextDelayOnChanged thirdEdit, TextView hintView, Button button1, Button button2, Button button3, Button button4) {
        super(0, root, bindingComponent);
        this.container = container;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.titleView = titleView;
        this.codeView = codeView;
        this.nameView = nameView;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
        this.thirdEdit = thirdEdit;
        this.hintView = hintView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
    }

    /**
     * Writing a public value field directly runs no code, so anything a subclass does with a new
     * value happens only through these setters.
     */
    public abstract void setCode(String code);

    public abstract void setDate(String date);

    public abstract void setFlagA(Boolean flagA);

    public abstract void setFlagB(Boolean flagB);

    public abstract void setLocation(String location);

    public abstract void setName(String name);

    public abstract void setQuantity(String quantity);

    public abstract void setSpec(String spec);
}
