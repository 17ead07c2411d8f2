/*
 * Confirm-dialog listener that switches the app's launcher entry. On confirmation it shows a
 * loading dialog and records a preference flag. It then disables the current activity component,
 * enables a second named component, and kills the background processes of every home-screen app
 * before restarting the app.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.base.BaseFragment;
import app.dialog.ConfirmDialog;
import app.melrozo.config.AppConfig;
import app.util.PrefUtils;
import app.util.UiHelper;

import java.util.Iterator;
import java.util.List;

public final class IconChangeCallback implements ConfirmDialog.ConfirmListener {
    public final SettingsFragment owner;

    public IconChangeCallback(SettingsFragment frag) {
        this.owner = frag;
    }

    @Override
    public final void onConfirm(final boolean confirmed) {
        if (confirmed) {
            UiHelper.showLoading(this.owner.mainActivity, "调整图标", "正在调整请稍等...");
            String str = AppConfig.serverAddress;
            // SplashFragment reads this flag, defaulting to false, to choose its splash image.
            PrefUtils.putBoolean("isFastColudBeiJing", true);
            BaseFragment fragment = this.owner;
            int flag = SettingsFragment.defaultFlag;
            PackageManager packageManager = fragment.mainActivity.getPackageManager();
            packageManager.setComponentEnabledSetting(fragment.mainActivity.getComponentName(), 2, 1);
            ComponentName component = new ComponentName(fragment.mainActivity, "com.ixrilor.melrozo.newLKlekeActivity");
            packageManager.setComponentEnabledSetting(component, 1, 1);
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.addCategory("android.intent.category.DEFAULT");
            // Activities matching MAIN plus the HOME and DEFAULT categories are the installed home
            // launchers; killing their background processes lets them reload the changed entry.
            List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, 0);
            Iterator<ResolveInfo> iterator = infos.iterator();

            while (iterator.hasNext()) {
                ResolveInfo info = iterator.next();
                if (info.activityInfo != null) {
                    ActivityManager activityManager = (ActivityManager) fragment.mainActivity.getSystemService("activity");
                    activityManager.killBackgroundProcesses(info.activityInfo.packageName);
                }
            }
            // As the question told the user: the program ends (next start by the new icon).
            UiHelper.restartApp();
        }

    }
}
