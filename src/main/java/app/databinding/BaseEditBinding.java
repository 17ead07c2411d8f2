/*
 * Abstract base for a data-binding class over an edit layout. Subclasses pass in the inflated
 * buttons, containers, labels and edit fields through the constructor and implement setters for
 * nine bound values. The constructor stores each view in a public final field whose name does not
 * match its parameter, so only the parameter order links the two. bind attaches an already
 * inflated view by resolving it against the layout product_edit_horizontal_include.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseEditBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0x0;

    /**
     * These nine fields are public and mutable; each abstract setter below takes a value of the
     * same type, named after one of them.
     */
    public String user;
    public String path;
    public Boolean enabled;
    public Boolean active;
    public String port;
    public String server;
    public String name;
    public String password;
    public String address;

    protected BaseEditBinding(final Object bindingComponent, final View root,
            final Button shareButton, final Button openPathButton,
            final Button backButton, final LinearLayout portContainer,
            final LinearLayout adminServerContainer, final Button choosePortButton,
            final Button chooseServerButton, final Button chooseUserButton,
            final TextView adminServerText, final TextView nameText,
            final TextView pathText, final EditText nameEdit, final EditText serverEdit,
            final EditText pathEdit, final TextView packageName) {
        super(0, root, bindingComponent);

        // Parameters and fields pair only by position: shareButton goes into firstButton,
        // portContainer into tvWh, adminServerContainer into items and packageName into helpText.
        this.firstButton = shareButton;

        this.secondButton = openPathButton;

        this.thirdButton = backButton;

        this.tvWh = portContainer;

        this.items = adminServerContainer;

        this.fourthButton = choosePortButton;

        this.fifthButton = chooseServerButton;

        this.sixthButton = chooseUserButton;

        this.tvWhAddress2 = adminServerText;

        this.labelText = nameText;

        this.inputText = pathText;

        this.fieldOne = nameEdit;

        this.fieldTwo = serverEdit;

        this.fieldThree = pathEdit;

        this.helpText = packageName;

    }
    public abstract void setUser(String User);
    public abstract void setPath(String Path);
    public abstract void setPort(String Port);
    public abstract void setServer(String Server);
    public abstract void setEnabled(Boolean Enabled);
    public abstract void setActive(Boolean Active);
    public abstract void setName(String Name);
    public abstract void setPassword(String Password);
    public abstract void setAddress(String Address);

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final LinearLayout tvWh;

    public final LinearLayout items;

    public final Button fourthButton;

    public final Button fifthButton;

    public final Button sixthButton;

    public final TextView tvWhAddress2;

    public final TextView labelText;

    public final TextView inputText;

    public final EditText fieldOne;

    public final EditText fieldTwo;

    public final EditText fieldThree;

    public final TextView helpText;

    public static BaseEditBinding bind(android.view.View view) {
        // No binding component is passed, and the result is cast, so a view whose layout resolves
        // to a binding of another type fails with ClassCastException.
        return (BaseEditBinding) androidx.databinding.ViewDataBinding.bind(null, view, com.ixrilor.melrozo.R.layout.product_edit_horizontal_include);
    }
}
