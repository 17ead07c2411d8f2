package app.changepassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;

import app.binding.BindingScope;
import app.mainthread.AndroidSchedulers;
import app.observable.Observable;
import app.scheduler.IoScheduler;
import app.util.UiHelper;
import app.views.ViewBindable;
import app.views.ViewFinder;

public final class ChangePasswordFragment extends PasswordFormFragment implements ViewFinder, ViewBindable {
    public final BindingScope tracker = new BindingScope(1);
    public View rootView;

    @Override
    public final void G(Bundle argvObj) {
        BindingScope saved = BindingScope.current;
        BindingScope.current = this.tracker;
        BindingScope.bind(this);
        super.G(argvObj);
        BindingScope.current = saved;
    }

    @Override
    public final void J() {
        J = true;
        this.rootView = null;
        this.oldPwdInput = null;
        this.newPwdInput = null;
        this.confirmPwdInput = null;
    }

    @Override
    public final void initViews(ViewFinder viewFinder) {
        this.oldPwdInput = (EditText) viewFinder.findViewById(com.ixrilor.melrozo.R.id.etOldPwd);
        this.newPwdInput = (EditText) viewFinder.findViewById(com.ixrilor.melrozo.R.id.etNewPwd);
        this.confirmPwdInput = (EditText) viewFinder.findViewById(com.ixrilor.melrozo.R.id.etConfirmPwd);
        View submitButton = viewFinder.findViewById(com.ixrilor.melrozo.R.id.btnSubmit);
        View backButton = viewFinder.findViewById(com.ixrilor.melrozo.R.id.textView_title_back);
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    String msg;
                    int i = ChangePasswordFragment.this.submitting;
                    // Ignore clicks while a submission is in progress
                    if (i <= 0) {
                        int i2 = i + 1;
                        ChangePasswordFragment.this.submitting = i2;
                        if (ChangePasswordFragment.this.newPwdInput.getText().toString().isEmpty()) {
                            msg = "新密码不能为空。";
                        } else if (ChangePasswordFragment.this.confirmPwdInput.getText().toString().isEmpty()) {
                            msg = "确认密码不能为空。";
                        } else {
                            if (ChangePasswordFragment.this.newPwdInput.getText().toString().equals(ChangePasswordFragment.this.confirmPwdInput.getText().toString())) {
                                new Observable(new PasswordChangeSource(ChangePasswordFragment.this)).subscribeOn(IoScheduler.instance).observeOn(AndroidSchedulers.mainThread()).subscribe(new PasswordChangeObserver(ChangePasswordFragment.this));
                                return;
                            }
                            msg = "两次输入的密码不一致。";
                        }
                        UiHelper.toast(msg);
                        ChangePasswordFragment.this.submitting = 0;
                    }
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ChangePasswordFragment.this.goBack();
                }
            });
        }
        this.title = "修改密码";
        EditText[] editTextArr = {this.oldPwdInput, this.newPwdInput, this.confirmPwdInput};
        this.inputHelper.bind(editTextArr);
    }

    public ChangePasswordFragment() {
        new HashMap<>();
    }

    @Override
    public final View H(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = null;
        this.rootView = layoutInflater.inflate(com.ixrilor.melrozo.R.layout.fragment_change_user_password, viewGroup, false);
        return this.rootView;
    }

    @Override
    public final void R() {
        this.tracker.unbind(this);
    }

    @Override
    public final <T extends View> T findViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }
}
