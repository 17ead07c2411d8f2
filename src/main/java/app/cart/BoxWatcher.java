/*
 * Keeps a row's box count in step with its box input: after each edit it stores what c_2.c returns
 * for that input as the box count and recomputes the row's quantity and amount.
 */
package app.cart;

import android.text.Editable;
import android.text.TextWatcher;

public final class BoxWatcher implements TextWatcher {
    public final ProductAdapter.ProductItemView owner;

    @Override

    public final void afterTextChanged(Editable editable) {
        // Row is null while bind runs, so edits made then are skipped.
        if (owner.row == null) {
            return;
        }
        owner.boxes = android.support.v4.media.c_2.c(owner.boxInput);
        ProductAdapter.ProductItemView.updateQuantity(owner);
    }

    public BoxWatcher(ProductAdapter.ProductItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {}

    @Override
    public final void onTextChanged(CharSequence sequence, int i, int i1, int i2) {}
}
