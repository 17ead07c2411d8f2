/*
 * Answers a login confirmation dialog: on confirm it checks the checkFirst box and logs in with
 * the captured account and password; on decline it does nothing.
 */
package app.ui;

import app.dialog.ConfirmDialog;

public final class LoginResultCallback implements ConfirmDialog.ConfirmListener
{
    public final LoginFragment fragment;
    public final String account;
    public final String password;

    public LoginResultCallback(LoginFragment loginFragment, String str, String str2)
    {
        this.fragment = loginFragment;
        this.account = str;
        this.password = str2;
    }

    @Override
    public final void onConfirm(boolean z)
    {
        LoginFragment loginFragment = this.fragment;
        String str = this.account;
        String str2 = this.password;
        if (z)
        {
            // The box is checked before login is called with the captured credentials.
            loginFragment.binding.checkFirst.setChecked(true);
            loginFragment.login(str, str2);
        }
        else
        {
            int verbose = LoginFragment.DEFAULT_FLAGS;
        }
    }
}
