package app.base;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.main.MainActivity;
import app.util.LoadingOverlay;
import app.util.UiHelper;

import com.ixrilor.android.control.EditTextDelayOnChanged;

public class BaseFragment extends Fragment {
    public boolean logUnhandledEvents;
    public Object pendingData;
    public String title;
    /**
     * Both host fields are overwritten in the constructor from UiHelper.currentActivity.
     */
    public FragmentActivity hostFragment = r();
    public MainActivity mainActivity = (MainActivity) r();

    public void dismissProgress() {
        MainActivity activity = this.mainActivity;
        LoadingOverlay loadingOverlay = activity.loadingOverlay;
        // 0 is View.VISIBLE and 8 is View.GONE. The loading flag is cleared even if the panel was
        // already hidden.
        if (loadingOverlay.panel.getVisibility() == 0) {
            loadingOverlay.panel.setVisibility(8);
        }
        activity.loading = false;
    }

    public void onKeyDownEvent(int keyCode, KeyEvent keyEvent) {
    }

    public void onKeyLongPressEvent(int keyCode, KeyEvent keyEvent) {
    }

    public void onKeyUpEvent(int keyCode, KeyEvent keyEvent) {
    }

    public void onPostResume() {
    }

    public void onTextInput(String str) {
    }

    public BaseFragment() {
        // UiHelper.currentActivity must be a MainActivity whenever a fragment is constructed, or
        // this cast throws ClassCastException.
        MainActivity activity = (MainActivity) UiHelper.currentActivity;
        this.mainActivity = activity;
        this.hostFragment = activity;
    }

    public final void bindDelayedEditText(EditTextDelayOnChanged editText) {
        this.mainActivity.bindEditText(editText);
    }

    public final void hideKeyboard(View view) {
        this.mainActivity.hideSystemKeyboard(view);
    }

    public final void performAction() {
        this.mainActivity.performAction();
    }

    public final void performRefresh() {
        this.mainActivity.performRefresh();
    }

    public void loadData() {
        // Unless a subclass overrides it, loadData navigates back instead of loading anything.
        this.mainActivity.navigateBack(null, true);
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
