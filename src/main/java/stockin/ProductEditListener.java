/*
 * Routes view clicks to a StockInEditFragment action chosen by kind. Kind 0 calls onUnit3Stepped3,
 * 2 calls onUnit2Stepped, 3 calls onUnit3Stepped2, other values call onUnit2Stepped2, and kind 1
 * opens an edit dialog.
 */
package stockin;

import android.view.View;
import android.widget.EditText;

import app.util.UiHelper;

public final class ProductEditListener implements View.OnClickListener {

    public final int kind;
    public final StockInEditFragment owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.onUnit3Stepped3(view);
                return;
            case 1: {
                EditText remarkEdit = owner.remarkEdit;
                // The dialog is built on UiHelper.currentActivity and edits the owner's remarkEdit
                // field directly.
                UiHelper.showEditDialog(UiHelper.currentActivity, remarkEdit);
                return;
            }
            case 2:
                owner.onUnit2Stepped(view);
                return;
            case 3:
                owner.onUnit3Stepped2(view);
                return;
            default:
                owner.onUnit2Stepped2(view);
                return;
        }
    }

    public ProductEditListener(StockInEditFragment stockInEditFragment, int kind) {
        this.kind = kind;
        this.owner = stockInEditFragment;
    }
}
