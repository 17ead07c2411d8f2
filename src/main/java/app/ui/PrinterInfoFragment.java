/*
 * Shows the app key, server URL, app version and last data update time, plus two check boxes whose
 * changes are saved immediately. refreshInfo reads every value from AppConfig, Globals, PrefUtils
 * and the package manager, and both onShow and onRefresh call it. checkedListener writes each box
 * to its own store: one goes to the private XML config and AppConfig.featureEnabled, the other to
 * preferences. onHide hides the activity's keyboard layout and clears its active flag.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.base.BaseFragment;
import app.main.MainActivity;
import app.util.DialogBinding;
import app.util.PrefUtils;
import app.util.VersionUtils;

public class PrinterInfoFragment extends BaseFragment {
    public static final int defaultFlag = 0;

    public TextView nameText;
    public TextView codeText;
    public TextView versionText;
    public TextView updateTimeText;
    public TextView statusText;
    public CheckBox keyboardCheck;
    public CheckBox huangYiHuangCheck;
    public String pageTitle;

    public ResultCallback listener = null;
    public ItemCallback callback;


    /**
     * Both branches read the check box fields, not the isChecked argument, so those fields must be
     * bound before the listener fires. Any other view id saves nothing.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton verView, boolean isChecked) {
            switch (verView.getId()) {
                case R.id.chkHuangyihuang:
                    boolean isHuangYiHuang = huangYiHuangCheck.isChecked();
                    // The flag is stored as the text true or false in the Value attribute. The
                    // in-memory AppConfig.featureEnabled is updated at the same time, so the
                    // change takes effect without rereading the file.
                    AppConfig.writeXmlAttribute(AppConfig.privateConfigPath, "Application/Config/HuangYiHuang", "Value", String.valueOf(isHuangYiHuang));
                    AppConfig.featureEnabled = isHuangYiHuang;
                    break;
                case R.id.userSystemKeyboard:
                    boolean isUseKeyboard = keyboardCheck.isChecked();
                    PrefUtils.putBoolean("userSystemKeyboard", isUseKeyboard);
                    break;
            }
        }
    };

    @Override
    public final void onHide() {
        MainActivity mainActivity = this.mainActivity;

        DialogBinding bind = mainActivity.keyboardHelper;
        if (bind.keyboardLayout.getVisibility() == View.VISIBLE) {
            bind.keyboardLayout.setVisibility(View.GONE);
        }

        // keyboardActive is cleared even when the keyboard layout was already hidden.
        mainActivity.keyboardActive = false;
    }

    public final void refreshInfo() {
        huangYiHuangCheck.setChecked(AppConfig.isFeatureEnabled());
        nameText.setText(Globals.appKey);
        codeText.setText(Globals.serverUrl);
        String versionName;
        try {
            // A null PackageInfo or any lookup exception leaves the version text empty instead of
            // failing the refresh.
            PackageInfo packageInfo = VersionUtils.packageManager.getPackageInfo(VersionUtils.packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            } else {
                versionName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        versionText.setText("当前版本：" + versionName);
        // getUpdateTime returns this placeholder value when no data download has happened yet, and
        // a notice is shown in place of a time.
        if (AppConfig.getUpdateTime().equals("1900-01-01")) {
            updateTimeText.setText("还未更新过数据。");
        } else {
            updateTimeText.setText("更新时间：" + AppConfig.getUpdateTime());
        }

        // Defaults to unchecked when the preference has never been written.
        keyboardCheck.setChecked(PrefUtils.getBoolean("userSystemKeyboard", false));
    }


    @Override
    public final void onShow() {
        refreshInfo();
    }

    @Override
    public final void onRefresh() {
        // A home tab gets no onShow: the tab switch and the end of a download refresh it.
        refreshInfo();
    }

    @Override
    public final void onBackPressed() {
        mainActivity.popFragment("", false);
    }

    public interface ResultCallback {

    }

    public interface ItemCallback {

    }
}
