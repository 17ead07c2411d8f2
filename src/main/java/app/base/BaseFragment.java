package app.base;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.main.MainActivity;
import app.util.UiHelper;

import com.ixrilor.android.control.EditTextDelayOnChanged;

public class BaseFragment extends Fragment {
    public boolean logUnhandledEvents;
    public Object pendingData;
    public boolean isRefreshable;
    public String title;
    /**
     * Both host fields are overwritten in the constructor from UiHelper.currentActivity.
     */
    public FragmentActivity hostFragment = getActivity();
    public MainActivity mainActivity = (MainActivity) getActivity();

    public void dismissProgress() {
        UiHelper.dismissLoading();
    }

    public void onKeyDown(int keyCode, KeyEvent keyEvent) {
    }

    public void onKeyPressed(int keyCode, KeyEvent keyEvent) {
    }

    public void onKeyUp(int keyCode, KeyEvent keyEvent) {
    }

    public void onPostResume() {
    }

    /** Back key while this fragment is on top; by default it closes the fragment. */
    public void onBackPressed() {
        this.mainActivity.popFragment(null, false);
    }

    /** Hook for a fragment that goes out of sight (the settings page closes the in-app keyboard). */
    public void onHide() {
    }

    /** Called each time this fragment becomes the top one (after a push or a pop). */
    public void onShow() {
    }

    /** Called after a pop that asks for a refresh, and on a shake when isRefreshable. */
    public void onRefresh() {
    }

    public void onScanResult(String str) {
    }

    public BaseFragment() {
        // UiHelper.currentActivity must be a MainActivity whenever a fragment is constructed, or
        // this cast throws ClassCastException.
        MainActivity activity = (MainActivity) UiHelper.currentActivity;
        this.mainActivity = activity;
        this.hostFragment = activity;
    }

    public final void bindDelayedEditText(EditTextDelayOnChanged editText) {
        this.mainActivity.bindKeyboard(editText);
    }

    public final void hideKeyboard(View view) {
        this.mainActivity.hideSystemKeyboard(view);
    }

    public final void performAction() {
        this.mainActivity.activateKeyboard();
    }

    public final void performRefresh() {
        this.mainActivity.activateKeyboard();
    }

    public void loadData() {
        // Unless a subclass overrides it, loadData navigates back instead of loading anything.
        this.mainActivity.popFragment(null, true);
    }

    public void onUnhandledEvent() {
        // Silent unless logUnhandledEvents is set. It then vibrates and toasts that a shake was
        // caught and not handled.
        if (this.logUnhandledEvents) {
            UiHelper.vibrate2();
            UiHelper.toastOnUiThread(this.mainActivity, "捕获到晃动事件，未做任何处理。");
        }
    }
}
