/*
 * Change-password screen: onCreateView inflates rootView, onViewCreated fires tracker, and
 * onViewChanged then finds the three inputs and two buttons through internalFindViewById and wires
 * their clicks. Submit validates the fields, then runs a PasswordChangeSource on an io thread with
 * a PasswordChangeObserver on the main thread, both holding this fragment. The inherited
 * submitting counter is shared with the observer: it rises before the request and is cleared by
 * the observer or by a failed check.
 */
package app.changepassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ChangePasswordFragment extends PasswordFormFragment implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier tracker = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public final void onCreate(Bundle argvObj) {
        // While super.onCreate runs, tracker is made the current notifier so that registering this
        // as a listener lands on tracker; the previous notifier is then restored.
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(this.tracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(argvObj);
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed views; onViewChanged fetches fresh ones when a new view is created.
        this.rootView = null;
        this.oldPwdInput = null;
        this.newPwdInput = null;
        this.confirmPwdInput = null;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.oldPwdInput = (EditText) viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.etOldPwd);
        this.newPwdInput = (EditText) viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.etNewPwd);
        this.confirmPwdInput = (EditText) viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.etConfirmPwd);
        View submitButton = viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.btnSubmit);
        View backButton = viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.textView_title_back);
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    String msg;
                    int i = ChangePasswordFragment.this.submitting;
                    // Ignore clicks while a submission is in progress
                    if (i <= 0) {
                        // The counter rises before validation, so taps made while a request is in
                        // flight (after the return below) are ignored until the observer resets
                        // it.
                        int i2 = i + 1;
                        ChangePasswordFragment.this.submitting = i2;
                        // Checks run in order: empty new password, empty confirmation, then
                        // mismatch; only the first failing message is shown.
                        if (ChangePasswordFragment.this.newPwdInput.getText().toString().isEmpty()) {
                            msg = "新密码不能为空。";
                        } else if (ChangePasswordFragment.this.confirmPwdInput.getText().toString().isEmpty()) {
                            msg = "确认密码不能为空。";
                        } else {
                            if (ChangePasswordFragment.this.newPwdInput.getText().toString().equals(ChangePasswordFragment.this.confirmPwdInput.getText().toString())) {
                                // The source's work runs on Schedulers.io, while observer
                                // callbacks, which update the inputs and dialogs, are delivered on
                                // the main thread.
                                Observable.create(new PasswordChangeSource(ChangePasswordFragment.this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PasswordChangeObserver(ChangePasswordFragment.this));
                                return;
                            }
                            msg = "两次输入的密码不一致。";
                        }
                        UiHelper.toast(msg);
                        // A failed check resets the counter so the user can correct the input and
                        // tap again.
                        ChangePasswordFragment.this.submitting = 0;
                    }
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ChangePasswordFragment.this.onBackPressed();
                }
            });
        }
        this.title = "修改密码";
        EditText[] editTextArr = {this.oldPwdInput, this.newPwdInput, this.confirmPwdInput};
        this.mainActivity.bindFocusAndClick(editTextArr);
    }

    public ChangePasswordFragment() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Cleared first so that, if inflation throws, rootView does not keep a previous view.
        this.rootView = null;
        // attachToRoot is false because the fragment's container adds the returned view itself.
        this.rootView = layoutInflater.inflate(com.ixrilor.melrozo.R.layout.fragment_change_user_password, viewGroup, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only now, once rootView is set and lookups can succeed.
        this.tracker.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        // Returns null before onCreateView or after onDestroyView, which is why onViewChanged
        // null-checks the buttons.
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }
}
