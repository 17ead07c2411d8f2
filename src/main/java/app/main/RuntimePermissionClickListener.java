/*
 * Dialog button handler whose stored type picks the action. Types 1 and 3 request the
 * phone-numbers and audio-recording permissions from MainActivity, with codes 10007 and 10004.
 * Types 0 and 2 open this app's page in the system app-details settings. The request codes let
 * MainActivity tell the answers apart in its permission result callback.
 */
package app.main;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.VersionUtils;

public final class RuntimePermissionClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final MainActivity host;

    public RuntimePermissionClickListener(MainActivity activity, int key) {
        this.type = key;
        this.host = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + VersionUtils.packageName));
                host.startActivity(intent);
                break;
            }
            case 1:
                host.requestPermissions(new String[]{Manifest.permission.READ_PHONE_NUMBERS},
                        10007);
                break;
            case 2: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + VersionUtils.packageName));
                host.startActivity(intent);
                break;
            }
            case 3:
                host.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        10004);
                break;
            // Every type outside 0 to 3 lands here, so an unexpected type still asks for fine
            // location, with code 10005.
            default:
                host.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        10005);
                break;
        }
    }
}
