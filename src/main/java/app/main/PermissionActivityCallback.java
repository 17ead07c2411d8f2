/*
 * Holds the RequestPermissionActivity that a permission dialog's listener works on, given once at
 * construction.
 */
package app.main;

import app.dialog.PermissionDialog;
import com.ixrilor.melrozo.activity.RequestPermissionActivity;

public final class PermissionActivityCallback implements PermissionDialog.PermissionListener {

    public final RequestPermissionActivity activity;

    public PermissionActivityCallback(RequestPermissionActivity activity) {
        this.activity = activity;
    }

}
