/*
 * Checkbox listener shared by two screens and chosen by kind: kind 0 saves the login screen's
 * checkFirst state as "fwxyChecked", any other kind refreshes the stock screen.
 */
package app.ui;

import android.widget.CompoundButton;

import app.base.BaseFragment;
import app.stock.StockManageFragment;
import app.util.PrefUtils;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    public final BaseFragment owner;

    public ToggleListener(BaseFragment baseFragment, int i)
    {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z)
    {
        // The owner must match the kind or the cast throws ClassCastException; kind 0 reads the
        // box from binding instead of the z argument.
        switch (this.kind)
        {
            case 0:
                LoginFragment loginFragment = (LoginFragment) this.owner;
                boolean isChecked = loginFragment.binding.checkFirst.isChecked();
                PrefUtils.putBoolean("fwxyChecked", isChecked);
                return;
            default:
                StockManageFragment stockFragment = (StockManageFragment) this.owner;
                int verbose = StockManageFragment.requestCode;
                stockFragment.onRefresh();
                return;
        }
    }
}
