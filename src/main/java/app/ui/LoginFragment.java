/*
 * Builds the login screen and runs the sign-in. On view creation it shows pending release notes,
 * picks a key-event converter for the device type, warns when free storage is low and restores
 * saved login fields and checkboxes. It may also sign in at once when auto logon is stored.
 * login() sends encrypted credentials to the server on an I/O thread. Back on the main thread it
 * checks the returned user row, copies its values into the shared Globals fields and may clear
 * local data when a different user or account signs in. It then opens the order screen.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StatFs;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.base.MultiCallbackDispatcher;
import app.databinding.CheckBoxFormBinding;
import app.db.DbHelper;
import app.dialog.SpinnerPopup;
import app.melrozo.config.AppConfig;
import app.melrozo.config.DeliveryAction;
import app.melrozo.config.DeviceType;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.scanner.ButtonScanner;
import app.scanner.FunKeyScanner;
import app.scanner.NullScanner;
import app.scanner.PhoneScanner;
import app.sync.DataHelper;
import app.sync.DataSyncManager;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.IdGenerator;
import app.util.PrefUtils;
import app.util.UiHelper;
import app.util.VersionUtils;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;
import com.ixrilor.melrozo.service.ApplicationService_;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

/**
 * The fields are null until onCreateView runs, so login() and the click handlers must only be used
 * once the view has been created.
 */
public class LoginFragment extends BaseFragment {
    public static final int DEFAULT_FLAGS = 0;
    public CheckBoxFormBinding binding;
    public SpinnerPopup inputHelper;
    /**
     * Rows for the popup menu, one per menu entry, each holding its text in column "mc".
     */
    public Table session;

    public LoginFragment() {
        this.binding = null;
        this.inputHelper = null;
        this.session = null;
    }

    /**
     * Does all screen setup in a fixed order and ends with an optional automatic login(). That
     * last call relies on the subtitle, hint and agreement checkbox having been set earlier in
     * this method.
     */
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        String versionName = "";
        this.binding = CheckBoxFormBinding.inflate(layoutInflater, viewGroup, false);
        this.binding.setItem(this);
        this.title = "\u7528\u6237\u767b\u5f55";
        // Runs CompanyNameLoader on the shared executor, so its work does not block view creation.
        CurrentApplication.executor.execute(new CompanyNameLoader(this));
        final String serverAddress = AppConfig.serverAddress;
        if (PrefUtils.getBoolean("isFastColudBeiJing", false)) {
            this.binding.labelSix.setText("\u60a8\u597d\uff0c\n\u6b22\u8fce\u4f7f\u7528\u5feb\u9500\u4e91\u5e93\u7ba1");
        }
        final CurrentApplication application = UiHelper.application;
        final SharedPreferences preferences = CurrentApplication.getPrefs().prefs;
        final Long defaultCode = 0L;
        Long storedCode;
        // The stored value may be a long or a string. A ClassCastException leads to a string
        // parse, and if parsing also fails the first exception is rethrown rather than the parse
        // error.
        try {
            storedCode = preferences.getLong("updateVersionCode", defaultCode);
        } catch (ClassCastException e1) {
            try {
                storedCode = Long.parseLong(preferences.getString("updateVersionCode", "" + defaultCode));
            } catch (Exception e2) {
                throw e1;
            }
        }
        final long updateVersionCode = storedCode;
        final long versionCode = VersionUtils.getVersionCode();
        // The running version code is written as lastVersionCode on every view creation, whatever
        // the outcome of the release-notes check below.
        final SharedPreferences.Editor editor = CurrentApplication.getPrefs().prefs.edit();
        editor.putLong("lastVersionCode", versionCode);
        // apply() through reflection, commit() when it is unavailable
        SharedPreferencesCompat.apply(editor);
        // Shows the stored release notes once, after an update. Example: stored 41 and running 42
        // shows the dialog and resets the stored code to 0, so later launches skip it because 0
        // fails the "> 0" test.
        if (versionCode != updateVersionCode && updateVersionCode > 0L) {
            final String versionInformation = CurrentApplication.getPrefs().prefs.getString("versionInformation", "");
            final SharedPreferences.Editor resetEditor = CurrentApplication.getPrefs().prefs.edit();
            resetEditor.putLong("updateVersionCode", 0L);
            SharedPreferencesCompat.apply(resetEditor);
            UiHelper.showMessageDialog(this.getActivity(), "\u7248\u672c\u8bf4\u660e\u3002", versionInformation);
        }
        final DeviceType device = AppConfig.getDevice();
        final MainActivity mainActivity = this.mainActivity;
        // pick the key event converter that matches the device type
        switch (device.ordinal()) {
            case 0: {
                CurrentApplication.keyEventConverter = new PhoneScanner(mainActivity, 0);
                break;
            }
            case 1: {
                CurrentApplication.keyEventConverter = new PhoneScanner(mainActivity, 1);
                break;
            }
            case 2: {
                CurrentApplication.keyEventConverter = new PhoneScanner(mainActivity, 2);
                break;
            }
            case 4: {
                CurrentApplication.keyEventConverter = new ButtonScanner(mainActivity);
                break;
            }
            case 5: {
                CurrentApplication.keyEventConverter = new FunKeyScanner(mainActivity);
                break;
            }
            case 6: {
                CurrentApplication.keyEventConverter = new NullScanner(mainActivity);
                break;
            }
            // Ordinal 3 and any ordinal above 6 land here. The service is stopped and the app
            // restarted instead of running without a converter.
            default: {
                UiHelper.toast("\u8bbe\u5907\u7c7b\u578b\u4e0d\u6b63\u786e\uff0c\u7a0b\u5e8f\u65e0\u6cd5\u6b63\u5e38\u8fd0\u884c\uff0c\u7a0b\u5e8f\u5373\u5c06\u9000\u51fa\u3002");
                ApplicationService_.intent(CurrentApplication.getContext()).stop();
                UiHelper.restartApp();
                break;
            }
        }
        // The subtitle holds the last login name and the hint holds the remembered password. The
        // automatic login at the end of this method reads both back through mSubtitle and mHint.
        this.binding.setSubtitle(AppConfig.getLastLoginName());
        this.binding.setHint(PrefUtils.getPreferences().getString("remember_password", ""));
        this.mainActivity.bindFocusAndClick(new EditText[] { this.binding.inputCode, this.binding.inputName });
        // Free bytes are block size times available blocks, cast to long first so the product
        // cannot overflow int. Dividing by 1048576 (1024 × 1024) gives whole MiB. For example,
        // 15,000,000 bytes gives 14, which is under 20 and raises the alert.
        final StatFs statFs = new StatFs(FileUtils.storageRoot);
        final long n = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
        if (n / 1048576L < 20L) {
            final FragmentActivity host = this.getActivity();
            final StringBuilder m = new StringBuilder("\u68c0\u6d4b\u5230\u5b58\u50a8\u7a7a\u95f4\u4ec5\u5269");
            final BigInteger value = BigInteger.valueOf(n);
            String s;
            // Walks from the largest FileUtils unit to the smallest and uses the first one whose
            // integer quotient is above zero. If none is, the raw byte count is printed.
            if (value.divide(FileUtils.EB).compareTo(BigInteger.ZERO) > 0) {
                s = String.valueOf(value.divide(FileUtils.EB)) + " EB";
            }
            else if (value.divide(FileUtils.PB).compareTo(BigInteger.ZERO) > 0) {
                s = String.valueOf(value.divide(FileUtils.PB)) + " PB";
            }
            else if (value.divide(FileUtils.TB).compareTo(BigInteger.ZERO) > 0) {
                s = String.valueOf(value.divide(FileUtils.TB)) + " TB";
            }
            else if (value.divide(FileUtils.GB).compareTo(BigInteger.ZERO) > 0) {
                s = String.valueOf(value.divide(FileUtils.GB)) + " GB";
            }
            else if (value.divide(FileUtils.MB).compareTo(BigInteger.ZERO) > 0) {
                s = String.valueOf(value.divide(FileUtils.MB)) + " MB";
            }
            else if (value.divide(FileUtils.KB).compareTo(BigInteger.ZERO) > 0) {
                s = String.valueOf(value.divide(FileUtils.KB)) + " KB";
            }
            else {
                s = value + " bytes";
            }
            UiHelper.showAlert(host, m.append(s).append("\n\u60a8\u53ef\u4ee5\u63d0\u524d\u8fdb\u884c\u6587\u4ef6\u6574\u7406\uff0c\u4fdd\u8bc1\u7a0b\u5e8f\u80fd\u591f\u6b63\u5e38\u5de5\u4f5c\u3002").toString());
        }
        final StringBuilder versionLabel = new StringBuilder("\u7248\u672c\u53f7\uff1a");
        final String packageName = VersionUtils.packageName;
        // If the package lookup fails, the label shows the prefix with an empty version name,
        // because versionName starts out empty.
        try {
            final PackageInfo packageInfo = VersionUtils.packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        this.binding.setRemark(versionLabel.append(versionName).toString());
        // This checkbox gates login(). Its saved state comes from the "fwxyChecked" preference and
        // is kept up to date through ToggleListener.
        this.binding.checkFirst.setChecked(PrefUtils.getBoolean("fwxyChecked", false));
        final SpannableString text = new SpannableString("\u6211\u5df2\u9605\u8bfb\u548c\u540c\u610f\u8f6f\u4ef6\u670d\u52a1\u534f\u8bae\u548c\u9690\u79c1\u653f\u7b56");
        final CheckToggleSpan checkToggleSpan = new CheckToggleSpan(this);
        final ServiceAgreementSpan serviceAgreementSpan = new ServiceAgreementSpan(this);
        final PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(this);
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE. The click spans cover characters 0 to 6, 7
        // to 12 and 14 to 17, so character 13 belongs to no clickable span. The ranges depend on
        // the exact length of the text above.
        text.setSpan(checkToggleSpan, 0, 7, 18);
        text.setSpan(serviceAgreementSpan, 7, 13, 18);
        text.setSpan(privacyPolicySpan, 14, 18, 18);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The two document ranges are coloured, while
        // the first span only toggles and keeps the default colour.
        text.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.orange_main)), 7, 13, 33);
        text.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.orange_main)), 14, 18, 33);
        // The transparent highlight hides the press highlight. LinkMovementMethod is needed for
        // the click spans to receive taps.
        this.binding.labelFive.setHighlightColor(this.getResources().getColor(android.R.color.transparent));
        this.binding.labelFive.setText(text);
        this.binding.labelFive.setMovementMethod(LinkMovementMethod.getInstance());
        final EditText[] array = { this.binding.inputName, this.binding.inputCode };
        for (int i = 0; i < 2; ++i) {
            this.mainActivity.bindKeyboard(array[i]);
        }
        // The listener classes are attached as named, ProductNameFocusListener on inputCode and
        // PasswordFocusListener on inputName.
        this.binding.inputCode.setOnFocusChangeListener(new ProductNameFocusListener(0, this));
        this.binding.inputName.setOnFocusChangeListener(new PasswordFocusListener(0, this));
        // The auto-logon checkbox reflects the same "automaticLogon" preference that decides the
        // automatic login below.
        this.binding.checkAll.setChecked(PrefUtils.getPreferences().getBoolean("automaticLogon", false));
        this.binding.checkFirst.setOnCheckedChangeListener(new ToggleListener(this, 0));
        this.binding.submitButton.setOnClickListener(new ClickDispatcher(6, this));
        this.binding.checkAll.setOnCheckedChangeListener(new AutoLogonListener());
        this.binding.labelFour.setOnClickListener(new ClickHandler(7, this));
        this.inputHelper = new SpinnerPopup(this.mainActivity);
        // The table needs its columns from SpinnerPopup.createColumns() before rows are added,
        // because each row is created by that table's newRow().
        this.session = SpinnerPopup.createColumns();
        Row row = this.session.newRow();
        row.setString("mc", "\u521d\u59cb\u5316\u7a0b\u5e8f");
        this.session.addRow(row);
        final CurrentApplication currentApplication = UiHelper.application;
        row = this.session.newRow();
        row.setString("mc", "\u7a0b\u5e8f\u8fd0\u884c\u6743\u9650");
        this.session.addRow(row);
        this.inputHelper.dataSet = this.session;
        // The popup is one third of the screen width. Data, width and arrow margin are all set
        // before buildPopup(), and the click listener is attached afterwards.
        this.inputHelper.fixedWidth = UiHelper.screenWidth() / 3;
        this.inputHelper.arrowMargin = 24.0f;
        this.inputHelper.buildPopup();
        this.inputHelper.listener = new MultiCallbackDispatcher(2, this);
        // Automatic login uses the last login name and the remembered password, and still stops at
        // the agreement check inside login().
        if (PrefUtils.getPreferences().getBoolean("automaticLogon", false)) {
            this.login(this.binding.mSubtitle, this.binding.mHint);
        }
        return this.binding.getRoot();
    }

    /**
     * Rejects the call unless the agreement box is checked. Otherwise it runs the server request
     * on Schedulers.io() and handles the reply on the main thread. A loading indicator is shown
     * from onSubscribe and dismissed on every exit path.
     */
    public final void login(final String userName, final String password) {
        if (!this.binding.checkFirst.isChecked()) {
            UiHelper.showAlert(this.mainActivity, "\u767b\u5f55\u524d\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u670d\u52a1\u534f\u8bae\u548c\u9690\u79c1\u653f\u7b56\u3002");
            return;
        }
        // Runs on the I/O thread and emits either exactly one Row followed by completion, or a
        // single error.
        final ObservableOnSubscribe<Row> source = new ObservableOnSubscribe<Row>() {
            @Override
            public final void subscribe(final ObservableEmitter<Row> emitter) {
                final int versionCode = VersionUtils.getVersionCode();
                String phone;
                try {
                    phone = "\u5e93\u7ba1\u6d4b\u8bd5\u7535\u8bdd\uff1a\u4f53\u9a8c\u7248\u624b\u673a\u53f7";
                } catch (Exception e) {
                    e.printStackTrace();
                    phone = "";
                }
                // The credentials, version code, project id, device id and phone text are sent as
                // one JSON string, encrypted with CommonUtils.encryptDes before the call.
                final JsonObject params = new JsonObject();
                params.addProperty("userName", userName);
                params.addProperty("pwd", password);
                params.addProperty("version", versionCode);
                params.addProperty("projectId", AppConfig.projectId.toString());
                params.addProperty("mobileId", CommonUtils.getDeviceId());
                params.addProperty("phone", phone);
                final String encoded = CommonUtils.encryptDes(params.toString());
                try {
                    final ApiResult callServiceApi = new DataSyncManager().callServiceApi("api_User2_kgUserLogin", encoded);
                    // Result code 0 means success, and the first row of table 0 is taken as the
                    // user record. Any other code becomes an error carrying the server's message,
                    // which onError shows.
                    if (callServiceApi.resultCode == 0) {
                        final Dataset dataSet = callServiceApi.dataSet;
                        dataSet.getTable(1);
                        final Row row = dataSet.getTable(0).getRow(0);
                        Globals.getCurrentUser();
                        emitter.onNext(row);
                        emitter.onComplete();
                    }
                    else {
                        emitter.onError(new Throwable(callServiceApi.message));
                    }
                }
                catch (Exception ex) {
                    emitter.onError(ex);
                }
            }
        };
        // onSubscribe shows the loading dialog before the request starts. Both onError and
        // onComplete dismiss it, and onNext also dismisses it itself on each of its own exits.
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Row>() {
            @Override
            public final void onError(final Throwable t) {
                UiHelper.dismissLoading();
                LoginFragment.this.binding.inputCode.requestFocus();
                UiHelper.showAlert(LoginFragment.this.getActivity(), new StringBuilder("\u767b\u9646\u5931\u8d25\uff1a").append(t.getMessage()).toString());
            }

            @Override
            public final void onNext(final Row o) {
                final Row row = (Row) o;
                final boolean disabled = row.getBoolean("sfzf");
                FragmentActivity host;
                String message;
                // The returned password in "mm" is compared with what was typed, with both sides
                // trimmed, so surrounding spaces do not cause a mismatch.
                if (!row.getString("mm").trim().equals(password.trim())) {
                    LoginFragment.this.binding.inputCode.requestFocus();
                    host = LoginFragment.this.mainActivity;
                    message = "\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef\u3002";
                }
                else if (disabled) {
                    LoginFragment.this.binding.inputCode.requestFocus();
                    host = LoginFragment.this.mainActivity;
                    message = "\u6b64\u7528\u6237\u5df2\u7981\u7528\u3002";
                }
                else if (row.getInt("yhzclx") != 608) {
                    LoginFragment.this.binding.inputCode.requestFocus();
                    host = LoginFragment.this.mainActivity;
                    message = "\u6b64\u8d26\u53f7\u4e0d\u662f\u5e93\u7ba1\u8d26\u6237\uff0c\u7981\u6b62\u767b\u5f55\u6b64\u7cfb\u7edf\u3002";
                }
                else {
                    final Date date = row.getDate("ServerDate");
                    // Minutes are the absolute difference divided by 60000 and truncated. For
                    // example, 90 s gives 1 with no toast, 150 s gives 2 with a toast, and 31
                    // minutes in either direction is refused.
                    final long minutes = Math.abs(new Date().getTime() - date.getTime()) / 60000L;
                    if (minutes <= 30L) {
                        if (minutes > 1L) {
                            UiHelper.toastOnUiThread(LoginFragment.this.getActivity(), "\u7ec8\u7aef\u65f6\u95f4\u4e0e\u670d\u52a1\u65f6\u95f4\u76f8\u5dee\u8d85\u8fc71\u5206\u949f\u3002\n\u5efa\u8bae\u8fdb\u884c\u65f6\u95f4\u6821\u5bf9\u3002");
                        }
                        // These globals are set before any local-data checks, so they already hold
                        // the new user's values even if the user then cancels a confirmation
                        // below.
                        Globals.defaultId = row.getUuid("id");
                        Globals.appKey = row.getString("yhms");
                        Globals.serverUrl = userName;
                        Globals.deviceId = password;
                        Globals.companyId = row.getUuid("ywyid");
                        Globals.salesmanId = row.getUuid("gsid");
                        Globals.branchId = row.getUuid("companyGuid");
                        row.getUuid("yhzid");
                        final UUID defaultId = Globals.defaultId;
                        Globals.showTips = row.getBoolean("iskz");
                        Globals.loggedIn = row.getBoolean("xgdj");
                        final int userType = row.getInt("YHZCLX");
                        HashMap<Integer, DeliveryAction> actions;
                        // The map is created lazily under the DeliveryAction class lock, so
                        // concurrent callers share one instance.
                        synchronized (DeliveryAction.class) {
                            if (DeliveryAction.byEnum == null) {
                                DeliveryAction.byEnum = new HashMap<>();
                            }
                            actions = DeliveryAction.byEnum;
                        }
                        // The login mode is the map entry for the "YHZCLX" value, and the
                        // navigation decision at the end reads its code.
                        Globals.orderMode = actions.get(userType);
                        // An update time containing "1900" skips both user-change checks. Each
                        // reset below writes "1900-01-01", so after a reset the next login skips
                        // them too.
                        if (!AppConfig.getUpdateTime().contains("1900")) {
                            // A different user name than the last login asks for confirmation. It
                            // then resets the update time and customer name and clears all tables,
                            // and any failure dismisses loading and returns.
                            if (!userName.equals(AppConfig.getLastLoginName())) {
                                if (!UiHelper.confirmInFragment(LoginFragment.this.mainActivity, "\u5207\u6362\u7528\u6237\u5c06\u4f1a\u521d\u59cb\u5316\u7cfb\u7edf,\u5bfc\u81f4\u539f\u7528\u6237\u4fe1\u606f\u4e22\u5931,\u786e\u5b9a\u8981\u8fdb\u884c\u7528\u6237\u7684\u5207\u6362\u5417?")) {
                                    UiHelper.dismissLoading();
                                    return;
                                }
                                UiHelper.showLoadingMessage("\u6b63\u5728\u6e05\u7406\u6570\u636e\u5e93\u4fe1\u606f,\u8bf7\u7a0d\u7b49......");
                                try {
                                    AppConfig.setUpdateTime("1900-01-01");
                                    AppConfig.writeXmlAttribute(AppConfig.configPath, "Application/Config/Customer", "CustomerName", "");
                                    AppConfig.lastUser = "";
                                }
                                catch (Exception ex) {
                                    UiHelper.showAlert(LoginFragment.this.mainActivity, "\u91cd\u7f6e\u7ec8\u7aef\u66f4\u65b0\u65f6\u95f4\u5931\u8d25,\u8bf7\u91cd\u65b0\u767b\u5f55......");
                                    UiHelper.dismissLoading();
                                    return;
                                }
                                // Returning here happens before LastLogin is written, so the next
                                // attempt repeats the same user-change check.
                                if (!DataHelper.clearAllTables()) {
                                    UiHelper.showAlert(LoginFragment.this.mainActivity, "\u6e05\u7406\u6570\u636e\u5e93\u4fe1\u606f\u65f6\u5931\u8d25,\u8bf7\u91cd\u65b0\u767b\u5f55\u518d\u8bd5......");
                                    UiHelper.dismissLoading();
                                    return;
                                }
                            }
                            // Looks up the stored user row by name. Globals.serverUrl was set to
                            // the typed user name above.
                            final Table table = DbHelper.query("SELECT id FROM XT_YH WHERE NAME = ?", new String[] { Globals.serverUrl }).getTable(0);
                            // If the local user id differs from the server id, the user must
                            // confirm. Then a new route id and a new unchecked customer id are
                            // written and all tables are cleared.
                            if (table.getRowCount() > 0 && !table.getRow(0).getString("id").equals(Globals.defaultId.toString())) {
                                if (!UiHelper.confirmInFragment(LoginFragment.this.mainActivity, "\u7528\u6237\u66f4\u6362\u4e1a\u52a1\u5458\u5c06\u4f1a\u521d\u59cb\u5316\u7cfb\u7edf,\u5bfc\u81f4\u539f\u7528\u6237\u4fe1\u606f\u4e22\u5931,\u786e\u5b9a\u8981\u767b\u5f55\u5417?")) {
                                    UiHelper.dismissLoading();
                                    return;
                                }
                                UiHelper.showLoadingMessage("\u6b63\u5728\u6e05\u7406\u6570\u636e\u5e93\u4fe1\u606f,\u8bf7\u7a0d\u7b49......");
                                try {
                                    AppConfig.setUpdateTime("1900-01-01");
                                    final UUID routeId = IdGenerator.newId();
                                    AppConfig.writeXmlAttribute(AppConfig.configPath, "Application/Config/RouteId", "Value", routeId.toString());
                                    final UUID customerId = IdGenerator.newId();
                                    AppConfig.writeXmlAttribute(AppConfig.configPath, "Application/Config/Customer", "UnCheckedCustomerId", customerId.toString());
                                }
                                catch (Exception ex2) {
                                    UiHelper.showAlert(LoginFragment.this.mainActivity, "\u91cd\u7f6e\u7ec8\u7aef\u66f4\u65b0\u65f6\u95f4\u5931\u8d25,\u8bf7\u91cd\u65b0\u767b\u5f55......");
                                    UiHelper.dismissLoading();
                                    return;
                                }
                                if (!DataHelper.clearAllTables()) {
                                    UiHelper.showAlert(LoginFragment.this.mainActivity, "\u6e05\u7406\u6570\u636e\u5e93\u4fe1\u606f\u65f6\u5931\u8d25,\u8bf7\u91cd\u65b0\u767b\u5f55\u518d\u8bd5......");
                                    UiHelper.dismissLoading();
                                    return;
                                }
                            }
                        }
                        // The last login name is saved both to the private config file and in
                        // memory. It feeds the subtitle and the user-change check on the next
                        // login.
                        final String lastLogin = userName;
                        AppConfig.writeXmlAttribute(AppConfig.privateConfigPath, "Application/Config/LastLogin", "Name", lastLogin.toString());
                        AppConfig.lastLoginName = lastLogin;
                        // A failure here is shown in an alert, but login continues.
                        try {
                            DataHelper.saveCurrentUser();
                        } catch (Exception ex) {
                            UiHelper.showAlert(LoginFragment.this.mainActivity, new StringBuilder("\u9519\u8bef\u4fe1\u606f:").append(ex.toString()).toString());
                        }
                        UiHelper.showLoadingMessage("\u767b\u5f55\u6210\u529f\uff0c\u6b63\u5728\u52a0\u8f7d\u4e3b\u754c\u9762......");
                        // The password is saved only when the second checkbox is ticked. The hint
                        // is then cleared, so the typed password no longer shows on this screen.
                        if (LoginFragment.this.binding.checkSecond.isChecked()) {
                            PrefUtils.putString("remember_password", password);
                        }
                        LoginFragment.this.binding.setHint("");
                        try {
                            // Deletes xs_djnr rows whose "rq" is before the date 30 days ago,
                            // formatted as yyyy-MM-dd. The version name is then stored in the
                            // private config.
                            DbHelper.delete("xs_djnr", "rq < ?", new String[] { CommonUtils.formatDate(CommonUtils.addDays(-30, new Date(System.currentTimeMillis())), "yyyy-MM-dd") });
                            final String versionName = LoginFragment.this.mainActivity.getPackageManager().getPackageInfo(LoginFragment.this.mainActivity.getPackageName(), 0).versionName;
                            AppConfig.writeXmlAttribute(AppConfig.privateConfigPath, "Application/Config/Version", "Value", versionName);
                        } catch (PackageManager.NameNotFoundException ex) {
                            ex.printStackTrace();
                        }
                        UiHelper.showLoadingMessage("\u767b\u5f55\u6210\u529f\uff0c\u6b63\u5728\u52a0\u8f7d\u4e3b\u754c\u9762......");
                        // Only mode code 608 opens the order screen. Any other mode leaves the
                        // user here with an alert.
                        if (Globals.orderMode.code == 608) {
                            LoginFragment.this.mainActivity.pushFragment(new OrderMainFragment(), false);
                        }
                        else {
                            UiHelper.showAlert(LoginFragment.this.mainActivity, "\u7528\u6237\u7c7b\u578b\u65e2\u4e0d\u662f\u624b\u6301\u7ec8\u7aef\u8f66\u8f86\u914d\u9001\u4e5f\u4e0d\u662f\u624b\u6301\u7ec8\u7aef\u8f66\u8f86\u9500\u552e,\u8bf7\u5148\u6838\u5b9e\u7528\u6237\u7c7b\u578b\u3002");
                        }
                        UiHelper.dismissLoading();
                        return;
                    }
                    // Reached only when the clock difference is over 30 minutes. The alert is
                    // shown on getActivity() rather than mainActivity.
                    host = LoginFragment.this.getActivity();
                    message = "\u7ec8\u7aef\u65f6\u95f4\u4e0e\u670d\u52a1\u65f6\u95f4\u76f8\u5dee\u8d85\u8fc730\u5206\u949f\u3002\n\u8bf7\u7ec8\u7aef\u6821\u5bf9\u65f6\u95f4\u540e\u91cd\u65b0\u767b\u5f55\u3002";
                }
                UiHelper.showAlert(host, message);
                UiHelper.dismissLoading();
            }

            @Override
            public final void onComplete() {
                UiHelper.dismissLoading();
            }

            @Override
            public final void onSubscribe(final Disposable disposable) {
                UiHelper.showLoading(LoginFragment.this.getActivity(), "\u6b63\u5728\u8fdb\u884c\u767b\u5f55\u9a8c\u8bc1\uff0c\u8bf7\u7a0d\u5019......", "");
            }
        });
    }

    @Override
    public final void onBackPressed() {
        UiHelper.exitOnBackPress();
    }
}
