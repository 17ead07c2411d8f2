/*
 * Listener of the configuration summary dialog; it holds the company name the lookup found. A
 * negative answer only reopens the fragment's lookup gate. A positive one stores the name, shows a
 * wait dialog and starts saving through PrinterSetupFragment.saveConfig.
 */
package app.ui;

import app.dialog.ConfigDialog;
import app.util.PrefUtils;
import app.util.UiHelper;

/**
 * Answer of the first-configuration summary (ConfigDialog) after the company lookup. OK keeps the
 * company name for the login page and saves the configuration (private config, stamp image,
 * device type; then the login page). "重新配置" lets the user change the site and look it up again.
 */
public final class CompanyConfirmAction implements ConfigDialog.ConfigListener {
    public final int kind;
    public final PrinterSetupFragment fragment;
    public final String companyName;

    public CompanyConfirmAction(int kind, PrinterSetupFragment fragment, String companyName) {
        this.kind = kind;
        this.fragment = fragment;
        this.companyName = companyName;
    }

    @Override
    public final void onResult(boolean result) {
        PrinterSetupFragment fragment = this.fragment;
        if (!result) {
            // the next lookup answer is accepted again
            fragment.configPending = true;
            return;
        }
        // The name is stored before saving begins, so it is already in the preferences when the
        // login page reads it.
        PrefUtils.putString("company_name", this.companyName);
        UiHelper.showLoading(fragment.mainActivity, "提示", "正在保存配置...");
        // fullServerUrl = serverHost + ".<domain>.<suffix>" (onConfirmClicked)
        fragment.saveConfig(fragment.serverHost, fragment.fullServerUrl.substring(fragment.serverHost.length()));
    }
}
