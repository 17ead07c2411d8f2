/*
 * Text watcher on a sale row's box field. It stores the value read from that field in boxCount and
 * then recalculates the row's totals.
 */
package app.sale;

import android.text.Editable;
import android.text.TextWatcher;

public final class BoxCountWatcher implements TextWatcher {
    public final SaleItemAdapter.ItemView owner;

    public BoxCountWatcher(SaleItemAdapter.ItemView ownerView) {
        this.owner = ownerView;
    }
    @Override
    public final void afterTextChanged(Editable editable) {SaleItemAdapter.ItemView ownerView = owner;
        // bind clears row while it fills the fields, so changes made during binding are skipped
        // here until the row is attached.
        if (ownerView.row == null) {
            return;
        }
        ownerView.boxCount = android.support.v4.media.c_2.c(ownerView.boxEdit);
        SaleItemAdapter.ItemView.recalculate(owner);}
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
}
