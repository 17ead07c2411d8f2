/*
 * Routes dialog and detail-item callbacks back to a PreviewJalroRaFragment: a confirm pops the
 * current fragment, and a detail item change recomputes the totals.
 */
package app.syvitia;

import app.base.BaseFragment;

import app.dialog.ConfirmDialog;

import app.ui.item.CgrkDetailItemView;

public final class InitialStockCallback implements ConfirmDialog.ConfirmListener, CgrkDetailItemView.ChangeListener {
    public final PreviewJalroRaFragment fragment;

    public InitialStockCallback(PreviewJalroRaFragment previewJalroRaFragment) {
        this.fragment = previewJalroRaFragment;
    }

    @Override
    public final void onConfirm(boolean z10) {
        BaseFragment fragment = this.fragment;
        int mode = PreviewJalroRaFragment.mode;
        // Pops whatever the flag is, because the permission dialog this serves offers only an OK
        // button.
        fragment.mainActivity.popFragment(null, false);
    }

    @Override
    public final void onChanged() {
        PreviewJalroRaFragment fragment = this.fragment;
        int mode = PreviewJalroRaFragment.mode;
        fragment.refreshTotals();
    }
}
