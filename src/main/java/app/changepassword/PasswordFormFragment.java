/*
 * Holds the three password inputs and the submitting counter shared by the fragment, source and
 * observer.
 */
package app.changepassword;

import android.widget.EditText;

import app.base.BaseFragment;

public class PasswordFormFragment extends BaseFragment {
    public EditText confirmPwdInput;
    public EditText newPwdInput;
    public EditText oldPwdInput;

    public int submitting = 0;
}
