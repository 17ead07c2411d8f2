/*
 * Abstract base binding for the permission screen that keeps the request button and five
 * checkboxes as final fields set by its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

/**
 * Permission request screen (activity_request_permission_main): the request button and one
 * checkbox per permission group.
 */
public abstract class RequestPermissionBinding extends ViewDataBinding {
    public final Button btnRequestPermission;
    public final CheckBox cbPhone;
    public final CheckBox cbCamera;
    public final CheckBox cbInstallPackages;
    public final CheckBox cbLocation;
    public final CheckBox cbStorage;

    /**
     * Parameters map in order to fields with other names: chkCallPhone to cbPhone,
     * chkInstallUnknownApk to cbInstallPackages, chkLocate to cbLocation and chkReadAndWrite to
     * cbStorage. All five checkboxes share one type, so order alone decides which is which.
     */
    public RequestPermissionBinding(Object bindingComponent, View root, Button btnRequestPermission,
            CheckBox chkCallPhone, CheckBox chkCamera, CheckBox chkInstallUnknownApk, CheckBox chkLocate,
            CheckBox chkReadAndWrite) {
        super(0, root, bindingComponent);
        this.btnRequestPermission = btnRequestPermission;
        this.cbPhone = chkCallPhone;
        this.cbCamera = chkCamera;
        this.cbInstallPackages = chkInstallUnknownApk;
        this.cbLocation = chkLocate;
        this.cbStorage = chkReadAndWrite;
    }
}
