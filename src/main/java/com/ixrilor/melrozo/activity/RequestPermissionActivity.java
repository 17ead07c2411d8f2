/*
 * Guides the user through granting the runtime permissions the app needs, then returns RESULT_OK
 * to the caller. checkPermissions rebuilds missingPermissions and ticks the matching checkboxes.
 * onCreate runs that check and shows PermissionDialog if anything is missing, and the request
 * button asks for the missing set. Results arrive in onRequestPermissionsResult, which finishes,
 * asks the user to try again, or sends them to the app's settings page. Returning from settings
 * (code 124) re-runs the check. finishOrPromptInstall is the single exit, and on Android O and
 * later it first insists on the install-unknown-apps permission.
 */
package com.ixrilor.melrozo.activity;

import app.main.InstallSourceClickListener;
import app.main.PermissionActivityCallback;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.RequestPermissionBinding;

import com.ixrilor.melrozo.R;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.PermissionDialog;

import java.util.ArrayList;

import app.util.UiHelper;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

/**
 * 从权限引导到实际权限申请
 */
public class RequestPermissionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Rebuilt from scratch on each checkPermissions call and read by onClick. It holds permission
     * name strings, so toArray can copy it into a String[].
     */
    public ArrayList missingPermissions = new ArrayList();

    /**
     * Null until onCreate inflates the layout. checkPermissions writes to its checkboxes, so it
     * must not run before that.
     */
    public RequestPermissionBinding binding = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_permission_main);
        binding.btnRequestPermission.setOnClickListener(this);
        // When everything is granted, or the device is below Marshmallow, control goes straight to
        // the exit path. Otherwise the PermissionDialog is shown with a PermissionActivityCallback
        // bound to this activity.
        if (checkPermissions()) {
            finishOrPromptInstall();
        } else if (missingPermissions.size() > 0) {
            /* 跳转引导权限 */
            PermissionActivityCallback listener = new PermissionActivityCallback(this);
            final PermissionDialog dialog = new PermissionDialog(this);
            // With both cancel switches off, back presses and touches outside the dialog do not
            // dismiss it.
            dialog.setCancelable(false);
            dialog.listener = listener;
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allPermissionGranted = true;
        // 0xFFFFFFFF is -1 as an int, the value of PackageManager.PERMISSION_DENIED, and one
        // denied entry is enough to clear the flag. An empty grantResults, as after an interrupted
        // request, leaves the flag true.
        for (int result : grantResults) {
            if (result == 0xFFFFFFFF) {
                allPermissionGranted = false;
                break;
            }
        }
        // The request code is not checked. The current state is re-read instead of relying on the
        // result arrays.
        if (checkPermissions()) {
            finishOrPromptInstall();
        } else if (!allPermissionGranted) {
            /* 判断原始权限申请结果 */
            boolean permissionGranted = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            permissionGranted &= ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionGranted &= ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
            permissionGranted &= ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE);
            permissionGranted &= ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
            // Below Android O this term is true without any check, matching checkPermissions,
            // which only tracks READ_PHONE_NUMBERS from O on.
            permissionGranted &= Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_NUMBERS) == 0 || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_NUMBERS);
            // If every permission can still be requested in-app, the user is only told to tap the
            // request button again. Otherwise the settings page is the only route left.
            if (permissionGranted) {
                new AlertDialog.Builder(this)
                        .setTitle("权限申请")
                        .setMessage("当前应用缺少必要权限。点击申请权限。")
                        .setPositiveButton("确定", null).show();
            } else {
                showSettingsDialog();
            }
        }
    }

    public final boolean checkPermissions() {
        // Below Marshmallow, permissions are granted at install time. The check passes, and
        // missingPermissions and the checkboxes are left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Cleared first so that repeated calls never accumulate duplicates.
        missingPermissions.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android R and later, missing all-files access opens its settings screen with code
            // 0x400 every time this method runs. That screen's outcome is handled in
            // onActivityResult and never enters missingPermissions.
            if (!Environment.isExternalStorageManager()){
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 0x400);
            }
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ) {
            missingPermissions.add(Manifest.permission.CAMERA);
            binding.cbCamera.setChecked(false);
        } else {
            binding.cbCamera.setChecked(true);
        }
        if (ContextCompat.checkSelfPermission( getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            binding.cbStorage.setChecked(false);
        } else {
            binding.cbStorage.setChecked(true);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            binding.cbLocation.setChecked(false);
        } else {
            binding.cbLocation.setChecked(true);
        }
        if (ContextCompat.checkSelfPermission( getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CALL_PHONE);
            binding.cbPhone.setChecked(false);
        } else {
            binding.cbPhone.setChecked(true);
        }
        // The install permission only drives its checkbox and is never added to
        // missingPermissions. finishOrPromptInstall deals with it separately.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            binding.cbInstallPackages.setChecked(false);
        } else {
            binding.cbInstallPackages.setChecked(true);
        }
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
            binding.cbPhone.setChecked(false);
        } else {
            binding.cbPhone.setChecked(true);
        }
        // READ_PHONE_NUMBERS exists from Android O on and has no checkbox; it only affects the
        // result.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_PHONE_NUMBERS);
            }
        }
        // Example: on Android 11 with camera and storage denied and the rest granted, the list
        // becomes [CAMERA, WRITE_EXTERNAL_STORAGE] and the method returns false.
        return missingPermissions.size() <= 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 124 is the code used when opening the app details page. On return the state is
        // rechecked, and the settings dialog reappears until everything is granted.
        if (requestCode == 124) {
            if (checkPermissions()) {
                finishOrPromptInstall();
            } else {
                showSettingsDialog();
            }
        }
        // Checked independently of the branch above. 0x400 belongs to the all-files access screen,
        // and a toast reports if access is still not granted.
        if(requestCode == 0x400){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()){
                    UiHelper.toast("存储权限获取失败！");
                }
            }
        }
    }

    /**
     * 二级跳转引导权限
     */
    public final void showSettingsDialog() {
        // The positive button dismisses the dialog and opens this app's details page with code
        // 124, which onActivityResult picks up.
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("当前应用缺少必要权限。点击\"设置\"打开\"权限\"并允许所有权限。点击两次后退返回。")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, 124);
                }).show();
    }

    @Override
    public void onClick(View v) {
        // Clicks from other views are ignored, and nothing is requested while the list is empty.
        if (v.getId() != R.id.btnRequestPermission) return;
        if (missingPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, (String[]) missingPermissions.toArray(new String[0]), 123);
        }
    }


    public final void finishOrPromptInstall() {
        // Install-unknown-apps access exists from Android O on. Without it, a non-cancelable
        // dialog is shown and the activity stays open, with its button handled by
        // InstallSourceClickListener using argument 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The app name fills %s, and Html.fromHtml turns the font tag into red text in the
            // dialog message.
            String message = String.format("终端后续版本更新需要打开<font color='red'>安装未知应用权限</font>，请去设置中开启该权限，以允许安装来自%s的应用", getString(R.string.app_name));
            builder.setTitle("提示")
                    .setMessage(Html.fromHtml(message))
                    .setPositiveButton("去设置", new InstallSourceClickListener(this, 4))
                    .setCancelable(false)
                    .show();
            return;
        }

        // Reached only when the permission list is complete and install access is granted or not
        // needed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public static final int DEFAULT_CODE = 0;
}
