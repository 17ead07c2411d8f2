/*
 * Dialog button handler whose stored type picks the action. Types 0 and 2 ask MainActivity for the
 * camera or phone-state runtime permission, with request codes 10001 and 10002. Types 1 and 3 open
 * this app's page in the system app-details settings. Any other type makes
 * RequestPermissionActivity open the unknown-app-sources settings screen for a result with code
 * 124. The host is cast differently per branch, so the type must match the activity actually
 * passed in, or the cast throws ClassCastException.
 */
package app.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixrilor.melrozo.activity.RequestPermissionActivity;

import app.util.VersionUtils;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 安装来源权限监听类
 */
public final class InstallSourceClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final AppCompatActivity host;

    public InstallSourceClickListener(AppCompatActivity activity, int key) {
        this.type = key;
        this.host = activity;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                ((MainActivity)host).requestPermissions(new String[]{Manifest.permission.CAMERA}, 10001);
                break;
            case 1: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package: URI tells the settings screen which app's details page to show.
                intent.setData(Uri.parse("package:" + VersionUtils.packageName));
                ((MainActivity)host).startActivity(intent);
                break;
            }

            case 2:
                ((MainActivity)host).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        10002);
                break;

            case 3: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + VersionUtils.packageName));
                ((MainActivity)host).startActivity(intent);
                break;
            }

            default: {
                RequestPermissionActivity permissionActivity = (RequestPermissionActivity) host;
                // In this branch the package name comes from the activity itself, not from
                // VersionUtils.
                Uri uri = Uri.parse("package:" + permissionActivity.getPackageName());
                permissionActivity.startActivityForResult(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", uri), 124);
                break;
            }
        }
    }
}
