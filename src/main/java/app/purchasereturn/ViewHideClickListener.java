/*
 * Kind 0 acts as the fragment's back press. Any other kind hides the filter panel with GONE, so
 * the panel stops taking layout space.
 */
package app.purchasereturn;

import android.view.View;

public final class ViewHideClickListener implements View.OnClickListener {
    public final PurchaseReturnFragment fragment;
    public final int kind;

    public ViewHideClickListener(PurchaseReturnFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PurchaseReturnFragment target = fragment;
                int defaultType = PurchaseReturnFragment.NO_TYPE;
                target.onBackPressed();
                return;
            }

            default: {
                PurchaseReturnFragment target = fragment;
                int defaultType = PurchaseReturnFragment.NO_TYPE;

                target.filterPanel.setVisibility(View.GONE);

                return;
            }
        }
    }
}
