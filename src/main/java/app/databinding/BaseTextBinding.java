/*
 * Abstract base for a binding that only exposes five text views from its layout. It declares no
 * bound values, no setters and no bind or inflate method, so a subclass must supply the views
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTextBinding extends ViewDataBinding {

    protected BaseTextBinding(final Object bindingComponent, final View root,
            final TextView urlDeviceText, final TextView eCommerce,
            final TextView content, final TextView fColProductName,
            final TextView deviceIp) {
        super(0, root, bindingComponent);

        this.urlDeviceText = urlDeviceText;

        this.eCommerce = eCommerce;

        this.content = content;

        this.fColProductName = fColProductName;

        this.deviceIp = deviceIp;

    }

    public final TextView urlDeviceText;

    public final TextView eCommerce;

    public final TextView content;

    public final TextView fColProductName;

    public final TextView deviceIp;

}
