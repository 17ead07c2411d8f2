/*
 * Dialog button handler whose type chooses the action. Type 0 requests write access to external
 * storage with code 10006, and type 2 requests Bluetooth scanning with code 10009. Types 1, 3 and
 * every other value open this app's page in the system app-details settings. The requests go
 * through MainActivity, so each answer reaches that activity's permission result callback keyed by
 * its code.
 */
package app.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.VersionUtils;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final MainActivity host;

    public StoragePermissionClickListener(MainActivity activity, int key) {
        this.type = key;
        this.host = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                host.requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        10006);
                break;
            case 1: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + VersionUtils.packageName));
                host.startActivity(intent);
                break;
            }
            case 2:
                host.requestPermissions(
                        new String[]{Manifest.permission.BLUETOOTH_SCAN},
                        10009);
                break;
            case 3: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + VersionUtils.packageName));
                host.startActivity(intent);
                break;
            }
            // Any type outside 0 to 3 falls back to the settings page, the same as types 1 and 3.
            default: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + VersionUtils.packageName));
                host.startActivity(intent);
                break;
            }
        }
    }
}
