/*
 * Hosts start-up and then every screen as a fragment. The constructor compares the major part of
 * the stored and installed version codes. checkPrivacyPolicy uses that result either to show the
 * privacy dialog or to check storage access. The storage path leads through
 * RequestPermissionActivity (request 10001) to setupApp, which pushes a SplashFragment or a
 * GuideFragment. Screens live in fragmentStack and are changed by pushFragment and popFragment,
 * with currentFragment tracking the top entry. Key, back and permission-result events are routed
 * to that fragment, to the on-screen keyboard in keyboardHelper, or to explanation dialogs chosen
 * by request code.
 */
package app.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.activity.WebViewActivity;
import com.ixrilor.melrozo.application.CurrentApplication;
import com.ixrilor.melrozo.service.ApplicationService_;

import app.dialog.PrivacyDialog;

import app.melrozo.config.AppConfig;
import app.melrozo.config.DeviceType;

import app.scanner.KeyCode;
import app.scanner.ScanDevice;
import app.scanner.ScannerBase;
import app.scanner.ServiceScanner;

import app.ui.GuideFragment;
import app.ui.SplashFragment;

import app.base.BaseFragment;
import app.base.ClickHandler;
import app.base.ClearableEditText;

import app.util.DialogBinding;
import app.util.KeyListener;
import app.util.PrefUtils;
import app.util.ShakeDetector;
import app.util.UiHelper;
import app.util.VersionUtils;

import receiver.ConnectivityReceiver;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

@SuppressLint("Registered")
public class MainActivity extends AppCompatActivity {

    /**
     * Top entry of fragmentStack, set by pushFragment and popFragment. onKeyDown, onKeyUp and
     * onBackPressed forward events to it; while it is null, back finishes the activity.
     */
    public BaseFragment currentFragment = null;

    public MenuItem homeMenuItem;

    /**
     * Raw list of BaseFragment instances in push order, with the visible screen last. Only
     * pushFragment and popFragment change it, and popFragment never removes the bottom entry.
     */
    public ArrayList fragmentStack = new ArrayList();
    /**
     * Set by activateKeyboard and cleared by the back key in onKeyDown. While true, back hides the
     * on-screen keyboard instead of navigating.
     */
    public boolean keyboardActive = false;

    /**
     * Version code saved in preferences, read once in the constructor. It is 0 when nothing has
     * been stored yet.
     */
    public long lastVersionCode;
    /**
     * Major part of lastVersionCode, i.e. the code divided by 100. checkPrivacyPolicy and setupApp
     * compare it with currentVersionMajor.
     */
    public long lastVersionMajor;
    public long currentVersionMajor;
    public static final int DEFAULT_FLAG = 0;

    /**
     * One focus listener shared by every field passed to bindFocusAndClick, except
     * ClearableEditText instances.
     */
    public FocusClickListener focusListener;
    public ClickHandler clickListener;

    /**
     * Must be assigned before requestCameraPermission or a granted 10001 result calls trigger() on
     * it.
     */
    public ScanDevice scanner = null;
    public ShakeDetector sensorListener;
    /**
     * Created in setupApp. bindKeyboard, activateKeyboard, hideSystemKeyboard and the back
     * handling in onKeyDown all read it, so they depend on setupApp having run.
     */
    public DialogBinding keyboardHelper = null;

    /**
     * Runs at instance creation, before onCreate, so CurrentApplication.getPrefs() must already be
     * usable. Example: stored 312 and installed 405 give majors 3 and 4, so the privacy dialog and
     * GuideFragment are used. A first launch reads the default 0, giving major 0.
     */
    public MainActivity() {
        long value = 0L;
        SharedPreferences preferences = CurrentApplication.getPrefs().prefs;
        try {
            // The key may hold a Long or, in older data, a String. getLong throws
            // ClassCastException for the String case.
            value = preferences.getLong("lastVersionCode", value);
        } catch (ClassCastException e) {
            try {
                // Falls back to reading the value as text and parsing it. If that also fails, the
                // original ClassCastException is rethrown rather than the parse error.
                String str = preferences.getString("lastVersionCode", "" + value);

                value = Long.parseLong(str);
            } catch (Exception ignored) {
                throw e;
            }
        }
        lastVersionCode = value;

        value = VersionUtils.getVersionCode();
        // Integer division drops the last two digits, so 312 and 399 share major 3 and changes
        // within those digits count as the same major.
        lastVersionMajor = (this.lastVersionCode / 100L);
        this.currentVersionMajor = ((value / 100L));
        this.focusListener = new FocusClickListener();
        this.clickListener = new ClickHandler(1, this);
    }

    /**
     * Each field gets the shared click handler. Fields that are not ClearableEditText also get the
     * shared focus listener.
     */
    public final void bindFocusAndClick(EditText... fields) {
        int length = fields.length;
        for (int i = 0; i < length; ++i) {
            EditText field = fields[i];
            if (!(field instanceof ClearableEditText)) {
                field.setOnFocusChangeListener(this.focusListener);
            }
            field.setOnClickListener(this.clickListener);
        }
    }

    /**
     * When the userSystemKeyboard preference is false, the field stops opening the system soft
     * keyboard on focus and its keys go to a KeyListener tied to keyboardHelper. The helper is
     * read at call time, so call this after setupApp. Select-all behaviour and the shared
     * listeners are applied in both cases.
     */
    public final void bindKeyboard(EditText field) {
        DialogBinding helper = this.keyboardHelper;
        if (!PrefUtils.getBoolean("userSystemKeyboard", false)) {
            if (!PrefUtils.getBoolean("userSystemKeyboard", false)) {
                try {
                    // setShowSoftInputOnFocus is looked up reflectively. Any failure is printed
                    // and binding carries on, leaving the system keyboard behaviour as it was.
                    Method method = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(field, false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            field.setOnKeyListener(new KeyListener(helper, field));
        }

        UiHelper.applySelectAllPolicy(field);
        this.bindFocusAndClick(field);
    }

    /**
     * Does nothing unless the application's key converter exists and is enabled. keyboardActive is
     * set even when the system keyboard preference is on; only the on-screen view handling is
     * skipped then.
     */
    public final void activateKeyboard() {
        ScannerBase kb = CurrentApplication.keyEventConverter;
        if (kb != null && kb.enabled) {
            this.keyboardActive = true;

            DialogBinding helper = this.keyboardHelper;
            if (!PrefUtils.getBoolean("userSystemKeyboard", false)) {
                // emptyText is lowercased each time the keyboard is activated.
                helper.emptyText = helper.emptyText.toLowerCase();
                int visibility = helper.keyboardView.getVisibility();
                if (visibility == View.GONE || visibility == View.INVISIBLE) {
                    helper.keyboardView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A change in major version, including a first launch, shows the privacy dialog. Otherwise the
     * flow goes straight to the storage-permission check.
     */
    public final void checkPrivacyPolicy() {

        getWindow().setBackgroundDrawableResource(R.color.white);

        // 主版本号变化（含首次启动）时，提示用户服务协议和隐私政策
        boolean needsDialog = this.currentVersionMajor != this.lastVersionMajor;
        if (needsDialog) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            // which selects the document: 0 opens the service agreement, any other value the
            // privacy policy. Both open in WebViewActivity with url and title extras.
            dialog.listener = new PrivacyCallback(this) {
                @Override
                public void showPolicy(int which) {
                Intent intent;
                String title;
                if (which == 0) {
                    // 用户使用条款
                    intent = new Intent(MainActivity.this.getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", AppConfig.agreementUrl);
                    title = "服务协议";
                } else {
                    // 隐私政策
                    intent = new Intent(MainActivity.this.getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", AppConfig.privacyUrl);
                    title = "隐私政策";
                }
                intent.putExtra("title", title);
                MainActivity.this.startActivity(intent);
                }
            };
            // Cancelling the dialog runs KillProcessOnCancelListener instead of continuing
            // start-up.
            dialog.setOnCancelListener(new KillProcessOnCancelListener());
            dialog.show();
        } else {
            checkStoragePermission();
        }
    }

    /**
     * The outer test is true only on API 23+ without storage access. On API 30+ access means
     * all-files access, and below that it means WRITE_EXTERNAL_STORAGE. Otherwise, including below
     * API 23, RequestPermissionActivity is started with 10001, and onActivityResult then calls
     * setupApp or finishes.
     */
    private void checkStoragePermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.M
                && !(sdkVersion >= Build.VERSION_CODES.R
                        ? Environment.isExternalStorageManager()
                        : ContextCompat.checkSelfPermission((MainActivity) UiHelper.currentActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)) {
            // On API 30+ the user must grant all-files access on the system settings page for this
            // package. The answer comes back through onActivityResult with 10006.
            if (sdkVersion >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + ((MainActivity) UiHelper.currentActivity).getPackageName()));
                    ((MainActivity) UiHelper.currentActivity).startActivityForResult(intent, 10006);
                }
            } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    && sdkVersion >= Build.VERSION_CODES.M) {
                // Below API 30 a runtime request is made. Its answer arrives in
                // onRequestPermissionsResult under 10006.
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 10006);
            }
        } else {
            // 已有存储权限或系统低于6.0：先到权限页补齐其余运行权限，返回(10001)后初始化
            startActivityForResult(new Intent(this, com.ixrilor.melrozo.activity.RequestPermissionActivity.class), 10001);
        }
    }

    /**
     * Called from onActivityResult after RequestPermissionActivity returns RESULT_OK. That result
     * is delivered before onResume, so the ShakeDetector created here is registered there.
     */
    public final void setupApp() {
        UiHelper.init(this);

        // 关闭物理菜单键标记，使溢出菜单始终显示
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Clearing this private ViewConfiguration flag makes the action bar show its overflow
            // menu even on devices reporting a hardware menu key. Reflection failures are printed
            // and ignored.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.keyboardHelper = new DialogBinding(this);
        // The same version comparison as checkPrivacyPolicy: an unchanged major shows the splash,
        // a changed one shows the guide. With an empty stack, pushing with replace false hides
        // nothing.
        BaseFragment fragment = currentVersionMajor == lastVersionMajor
                ? new SplashFragment()
                : new GuideFragment();
        this.pushFragment(fragment, false);

        // Started here and stopped in onDestroy through the application context.
        this.startService(new Intent(this, ApplicationService_.class));

        this.sensorListener = new ShakeDetector(this);
        this.sensorListener.listener = new ThreadTitleListener(this);

        // 注册广播，监听网络变化
        ConnectivityReceiver receiver = new ConnectivityReceiver();
        // The receiver is registered with the connectivity-change action for the life of the
        // activity.
        this.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public final void onDestroy() {
        Context context = this.getApplication();
        Intent intent = new Intent(context, ApplicationService_.class);
        context.stopService(intent);

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Throttled presses are swallowed before any other handling, and the repeat check comes
        // next. Held keys therefore reach fragments only once per press.
        if (UiHelper.isThrottled(1000)) {
            return true;
        }

        if (event.getRepeatCount() != 0) {
            return true;
        }

        ScannerBase converter = CurrentApplication.keyEventConverter;
        if (converter != null) {
            // Fragments and the checks below see the converter's code, not the raw key code.
            keyCode = converter.translateKey(keyCode, event);
        }

        boolean consumed = false;
        // Code 2 is marked consumed but still falls through to the fragment dispatch below.
        if (keyCode == 2) {
            consumed = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an active on-screen keyboard. Only when no keyboard is active does
            // it navigate. In both cases the event is consumed and fragments are not told about
            // it.
            if (this.keyboardActive) {
                DialogBinding helper = this.keyboardHelper;
                if (helper.keyboardView.getVisibility() == View.VISIBLE) {
                    helper.keyboardView.setVisibility(View.GONE);
                }

                this.keyboardActive = false;
            } else {
                this.onBackPressed();
            }

            return true;
        }

        // On the XiaoBang device the scanner key switches the service scanner to continuous mode.
        // onOptionsItemSelected switches it back off.
        if (keyCode == KeyCode.Scanner.code && AppConfig.getDevice() == DeviceType.XiaoBang) {
            ((ServiceScanner) (CurrentApplication.keyEventConverter.device)).continuous = true;
        }

        BaseFragment fragment = this.currentFragment;
        if (fragment != null) {
            // The fragment receives the translated code through two callbacks, onKeyDown and then
            // onKeyPressed. For every key except 2, this method returns false so default handling
            // continues.
            fragment.onKeyDown(keyCode, event);
            this.currentFragment.onKeyPressed(keyCode, event);
        }

        return consumed;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up has no throttle, only the repeat filter.
        if (event.getRepeatCount() != 0) {
            return true;
        }

        ScannerBase converter = CurrentApplication.keyEventConverter;
        int translatedCode = keyCode;
        if (converter != null) {
            translatedCode = converter.translateKey(keyCode, event);
        }

        // The translated code decides only the return value. The fragment is given the
        // untranslated keyCode.
        boolean consumed = translatedCode == 106;
        BaseFragment fragment = this.currentFragment;
        if (fragment != null) {
            fragment.onKeyUp(keyCode, event);
        }

        return consumed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item ends continuous scanning on XiaoBang. This assumes the key converter
        // and its ServiceScanner device exist on that device type.
        if (AppConfig.getDevice() == DeviceType.XiaoBang) {
            ((ServiceScanner) (CurrentApplication.keyEventConverter.device)).continuous = false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stops sensor updates while the activity is in the background. onResume registers them again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ShakeDetector detector = this.sensorListener;
        if (detector != null && detector.sensorManager != null) {
            detector.sensorManager.unregisterListener(detector);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AlertDialog.Builder builder;
        AlertDialog.Builder params;
        switch (requestCode) {
            // 摄像头权限
            case 10001:
                // Camera result, requested by requestCameraPermission. A grant triggers the
                // scanner immediately.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.scanner.trigger();
                    return;
                }
                // After a denial, a false rationale means the user chose not to be asked again, so
                // the dialog points to the settings page. A true rationale offers to ask again.
                if (!this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    //用户点击了不再询问
                    builder = new AlertDialog.Builder(this);
                    params = builder;
                    params.setTitle("提示");
                    params.setMessage("缺少拍照权限，点击下方“设置权限”，选择“权限”并允许相机权限后再重试");
                    builder.setPositiveButton("设置权限", new RuntimePermissionClickListener(this, 0));
                } else {
                    builder = new AlertDialog.Builder(this);
                    params = builder;
                    params.setTitle("注意");
                    params.setMessage("扫描界面需要获取拍照权限。");
                    builder.setPositiveButton("获取权限", new InstallSourceClickListener(this, 0));
                    builder.setCancelable(true);
                }
                builder.create().show();
                break;

            // 电话状态
            case 10002:
                // Phone-state result. A grant needs no action; only a denial shows a dialog.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!this.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                        //用户点击了不再询问
                        builder = new AlertDialog.Builder(this);
                        params = builder;
                        params.setTitle("提示");
                        params.setMessage("缺少读取电话状态权限，请允许后再正常使用。\n点击下方“设置权限”，选择“权限”并允许读取电话号码的权限后再重试");
                        builder.setPositiveButton("设置权限", new RuntimePermissionClickListener(this, 2));
                    } else {
                        builder = new AlertDialog.Builder(this);
                        params = builder;
                        params.setTitle("注意");
                        params.setMessage("缺少电话状态的权限，请允许后再正常使用。");
                        builder.setPositiveButton("获取权限", new InstallSourceClickListener(this, 2));
                        builder.setCancelable(true);
                    }
                    builder.create().show();
                }
                break;

            // 电话号码
            case 10007:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!this.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_NUMBERS)) {
                        builder = new AlertDialog.Builder(this);
                        params = builder;
                        params.setTitle("提示");
                        params.setMessage("缺少读取电话号码的权限，请允许后再正常使用。\n点击下方“设置权限”，选择“权限”并允许读取电话号码的权后再重试");
                        builder.setPositiveButton("设置权限", new StoragePermissionClickListener(this, 1));
                    } else {
                        builder = new AlertDialog.Builder(this);
                        params = builder;
                        params.setTitle("注意");
                        params.setMessage("缺少读取电话号码的权限，请允许后再正常使用。");
                        builder.setPositiveButton("获取权限", new RuntimePermissionClickListener(this, 1));
                        builder.setCancelable(true);
                    }
                    builder.create().show();
                }
                break;

            // 麦克风
            case 10004:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Here the branches are inverted compared with the cases above: a true
                    // rationale gives the non-cancelable ask-again dialog.
                    boolean show = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);
                    if (show) {
                        builder = new AlertDialog.Builder(this);
                        params = builder;
                        params.setTitle("注意");
                        params.setMessage("语音输入需要录音的权限，不给与权限将不能使用此功能。");
                        builder.setPositiveButton("获取权限", new RuntimePermissionClickListener(this, 3));
                        builder.setCancelable(false);
                    } else {
                        builder = new AlertDialog.Builder(this);
                        params = builder;
                        params.setTitle("提示");
                        params.setMessage("缺少录音的权限，点击下方“设置权限”，选择“权限”并允许录音的权限。");
                        builder.setPositiveButton("设置权限", new StoragePermissionClickListener(this, 3));
                    }
                    builder.create().show();
                }
                break;

            // 定位
            case 10005:
                // Request codes 10005 and 10008 both end in the same location dialog when denied.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showLocationPermissionDialog();
                }
                break;

            // 定位
            case 10008:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showLocationPermissionDialog();
                }
                break;

            // 附近设备
            case 10009:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) showBluetoothPermissionDialog();
                break;

            // 存储权限
            case 10006:
                // Storage result from checkStoragePermission below API 30. A denial offers a retry
                // or settings dialog whose negative button finishes the activity.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // 缺少写权限并且可以重新请求该权限
                        builder = new AlertDialog.Builder(this);
                        params = builder;
                        params.setTitle("注意");
                        params.setMessage("缺少存储、访问设备上文件内容的权限，此权限为本应用的关键核心权限，无此权限应用将无法配置数据文件，后续基础数据下载，单据申报等都无正常工作。");
                        builder.setPositiveButton("获取权限", new StoragePermissionClickListener(this, 0));
                        params.setNegativeButton("取消并退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.setCancelable(true);
                    } else {
                        // 缺少写权限 且不可再向用户请求授予权限
                        builder = new AlertDialog.Builder(this);
                        params = builder;
                        params.setTitle("提示");
                        params.setMessage("缺少访问设备上文件内容的权限，此权限为本应用的关键核心权限，无此权限应用将无法配置数据文件，后续基础数据下载，单据申报等都无正常工作!\n点击下方“设置权限”，选择“权限”并允许存储权限后再重试");
                        builder.setPositiveButton("设置权限", new InstallSourceClickListener(this, 1));
                        params.setNegativeButton("取消并退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }
                    builder.create().show();
                } else {
                    // The same EventBus string is posted after all-files access is confirmed in
                    // onActivityResult, so subscribers handle both API paths the same way.
                    EventBus.getDefault().post("com.fenxiao.request_write_store_permission_finish");
                }
                break;

            // 多权限请求
            case 10010:
                // Scans the results in request order. The first denied location or nearby-devices
                // permission shows its dialog and returns, so at most one dialog appears. Other
                // denied permissions are ignored.
                for (int i = 0; i < grantResults.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        String permission = permissions[i];
                        switch (permission) {
                            case Manifest.permission.ACCESS_FINE_LOCATION:
                                showLocationPermissionDialog();
                                return;
                            case Manifest.permission.BLUETOOTH_SCAN:
                                showBluetoothPermissionDialog();
                                return;
                        }
                    }
                }
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void showBluetoothPermissionDialog() {
        boolean show = this.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN);
        AlertDialog.Builder builder;
        AlertDialog.Builder params;
        if (show) {
            builder = new AlertDialog.Builder(this);
            params = builder;
            params.setTitle("注意");
            params.setMessage("查找附近设备需要附近设备的权限，不给与权限将不能使用此功能。");
            builder.setPositiveButton("获取权限", new StoragePermissionClickListener(this, 2));
            builder.setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this);
            params = builder;
            params.setTitle("提示");
            params.setMessage("缺少附近设备的权限，点击下方“设置权限”，选择“权限”并允许附近设备的所有权限。");
            builder.setPositiveButton("设置权限", new InstallSourceClickListener(this, 3));
        }
        builder.create().show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void showLocationPermissionDialog() {
        boolean show = this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        AlertDialog.Builder builder;
        AlertDialog.Builder params;
        if (show) {
            builder = new AlertDialog.Builder(this);
            params = builder;
            params.setTitle("注意");
            params.setMessage("附近客户需要定位的权限，不给与权限将不能使用此功能。");
            builder.setPositiveButton("获取权限", new RuntimePermissionClickListener(this, 4));
            builder.setCancelable(false);
        } else {
            builder = new AlertDialog.Builder(this);
            params = builder;
            params.setTitle("提示");
            params.setMessage("缺少定位的权限，点击下方“设置权限”，选择“权限”并允许定位限。");
            builder.setPositiveButton("设置权限", new StoragePermissionClickListener(this, 4));
        }
        builder.create().show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isGranted;
        if (requestCode == 10001) {
            if (resultCode == 0) {
                this.finish();
            } else if (resultCode == -1) {
                this.setupApp();
            }
        }

        // The settings page returns no grant information, so access is checked again. The event is
        // posted only if access is now present.
        if (requestCode == 10006) {
            // 有权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                isGranted = Environment.isExternalStorageManager();
            } else {
                isGranted = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            }

            if (isGranted) {
                EventBus.getDefault().post("com.fenxiao.request_write_store_permission_finish");
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        BaseFragment fragment = this.currentFragment;
        if (fragment != null) {
            fragment.onBackPressed();
        } else {
            this.finish();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        ShakeDetector detector = this.sensorListener;
        if (detector != null && detector.context != null) {
            try {
                SensorManager manager = (SensorManager) detector.context.getSystemService("sensor");
                detector.sensorManager = manager;
                if (manager != null) {
                    detector.sensor = manager.getDefaultSensor(1);
                }

                Sensor sensor = detector.sensor;
                if (sensor != null) {
                    detector.sensorManager.registerListener(detector, sensor, 1);
                }
            } catch (Exception ignored) {
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean created = super.onCreateOptionsMenu(menu);
        this.homeMenuItem = menu.findItem(R.id.miHome);
        this.homeMenuItem.setVisible(false);
        return created;
    }

    /**
     * Hides the system soft keyboard for the view's window only when the userSystemKeyboard
     * preference is false. keyboardHelper must already exist, because its activity supplies the
     * input method service.
     */
    public void hideSystemKeyboard(View itemView) {
        DialogBinding helper = this.keyboardHelper;
        if (!PrefUtils.getBoolean("userSystemKeyboard", false)) {

            try {
                InputMethodManager manager = (InputMethodManager) helper.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(itemView.getWindowToken(), 0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /** Set while pushFragment runs its transaction (a fragment's view callbacks run inside it). */
    public boolean pushing = false;

    /**
     * With replace, the top entry is removed for good; without it, the top entry is only hidden so
     * popFragment can show it again. Example: stack [A, B], push C with replace false gives [A, B,
     * C] with B hidden, while replace true gives [A, C]. currentFragment is set before the
     * transactions run.
     */
    public void pushFragment(BaseFragment fragment, boolean replace) {
        // A push made from inside another push (e.g. a screen that opens the next one from its
        // onViewCreated) waits until that transaction is over: the FragmentManager refuses to
        // execute transactions re-entrantly.
        if (this.pushing) {
            final BaseFragment deferred = fragment;
            final boolean deferredReplace = replace;
            // The Runnable runs on the main looper after the current message finishes, when
            // pushing is false again.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    pushFragment(deferred, deferredReplace);
                }
            });
            return;
        }
        this.pushing = true;
        try {
        this.currentFragment = fragment;
        fragment.mainActivity = this;
        UiHelper.hideKeyboard(this);
        if (replace) {
            if (this.fragmentStack.size() > 0) {
                FragmentManager removeManager = this.getSupportFragmentManager();
                Fragment removeFragment = (Fragment) this.fragmentStack.get(this.fragmentStack.size() - 1);
                FragmentTransaction removeTransaction = removeManager.beginTransaction();
                removeTransaction.remove(removeFragment);
                removeTransaction.commit();
                // Each transaction is executed at once so the stack list and the FragmentManager
                // agree before the next step.
                removeManager.executePendingTransactions();
                this.fragmentStack.set(this.fragmentStack.size() - 1, null);
                this.fragmentStack.remove(this.fragmentStack.size() - 1);
            }
        } else if (this.fragmentStack.size() > 0) {
            FragmentManager hideManager = this.getSupportFragmentManager();
            Fragment hideFragment = (Fragment) this.fragmentStack.get(this.fragmentStack.size() - 1);
            FragmentTransaction hideTransaction = hideManager.beginTransaction();

            hideTransaction.hide(hideFragment);
            hideTransaction.commit();
            hideManager.executePendingTransactions();
        }

        this.fragmentStack.add(fragment);
        FragmentManager manager = this.getSupportFragmentManager();
        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = manager.beginTransaction();
        // Slide animations apply only to enter and exit. Pop animations are 0 because popFragment
        // uses its own transactions.
        transaction.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, 0, 0);
        transaction.add(R.id.pnlMain, fragment, tag);
        transaction.commit();
        // Executing the add first means the fragment's view exists when onShow is called.
        manager.executePendingTransactions();
        fragment.onShow();
        } finally {
            // Resetting in finally means an exception during a push does not leave later pushes
            // deferred forever.
            this.pushing = false;
        }
    }

    /**
     * Does nothing when only one fragment remains, so the first screen is never removed. Example:
     * [A, B, C] becomes [A, B] and B is shown again. B then gets result in pendingData, onRefresh
     * if instanceFlag is true, and onShow.
     */
    public final void popFragment(Object result, boolean instanceFlag) {
        if (this.fragmentStack.size() > 1) {

            UiHelper.hideKeyboard(this);
            FragmentManager manager = this.getSupportFragmentManager();
            Fragment firtFragment = ((Fragment) this.fragmentStack.get(this.fragmentStack.size() - 1));
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(firtFragment);
            transaction.commit();
            manager.executePendingTransactions();
            this.fragmentStack.set(this.fragmentStack.size() - 1, null);
            this.fragmentStack.remove(this.fragmentStack.size() - 1);
            this.currentFragment = (BaseFragment) this.fragmentStack.get(this.fragmentStack.size() - 1);
            manager = this.getSupportFragmentManager();
            Fragment currentFragment = this.currentFragment;
            FragmentTransaction transaction2 = manager.beginTransaction();
            transaction2.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, 0, 0);

            transaction2.show(currentFragment);
            transaction2.commit();
            manager.executePendingTransactions();
            // The result is stored before onRefresh and onShow, so both can read it.
            this.currentFragment.pendingData = result;
            if (instanceFlag) {
                this.currentFragment.onRefresh();
            }

            this.currentFragment.onShow();
        }
    }


    /**
     * Static entry point to the private storage check, taking the activity explicitly.
     */
    public static void runStoragePermissionCheck(MainActivity activity) {
        activity.checkStoragePermission();
    }

    /**
     * Asks for the camera only on AndroidPhone devices with API 23+ and no grant. Every other case
     * triggers the scanner directly. A granted request reaches scanner.trigger() from
     * onRequestPermissionsResult under 10001.
     */
    public final void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && AppConfig.getDevice() == DeviceType.AndroidPhone
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(new String[]{Manifest.permission.CAMERA}, 10001);
        } else {
            this.scanner.trigger();
        }
    }

    /**
     * Listener of the privacy dialog's links: showPolicy(0) opens the service agreement,
     * showPolicy(1) the privacy policy; outer is the activity that showed the dialog.
     */
    public abstract static class PrivacyCallback implements PrivacyDialog.Listener {
        /**
         * Set from the constructor argument. The anonymous subclass in checkPrivacyPolicy reaches
         * the activity through MainActivity.this instead.
         */
        public final MainActivity outer;

        public PrivacyCallback(MainActivity outer) {
            this.outer = outer;
        }

        public abstract void showPolicy(int which);
    }
}
