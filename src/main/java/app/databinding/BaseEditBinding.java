package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for edit layout bindings with nine bindable variables and no observable local fields.
 */
public abstract class BaseEditBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0x0;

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

        // Fields are named differently from the constructor parameters; each parameter is stored
        // positionally into the field on the same line, for example openPathButton into
        // etUserServerDomain.
        this.printerButton = shareButton;

        this.etUserServerDomain = openPathButton;

        this.buttonCooperation = backButton;

        this.tvWh = portContainer;

        this.items = adminServerContainer;

        this.etPassword = choosePortButton;

        this.tvWhName = chooseServerButton;

        this.tvWhAddress = chooseUserButton;

        this.tvWhAddress2 = adminServerText;

        this.labelText = nameText;

        this.inputText = pathText;

        this.valueText = nameEdit;

        // minValue and unitText here are EditText views, unlike the String variables of the same
        // names in DeviceEditBinding.
        this.minValue = serverEdit;

        this.unitText = pathEdit;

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

    public final Button printerButton;

    public final Button etUserServerDomain;

    public final Button buttonCooperation;

    public final LinearLayout tvWh;

    public final LinearLayout items;

    public final Button etPassword;

    public final Button tvWhName;

    public final Button tvWhAddress;

    public final TextView tvWhAddress2;

    public final TextView labelText;

    public final TextView inputText;

    public final EditText valueText;

    public final EditText minValue;

    public final EditText unitText;

    public final TextView helpText;

}
