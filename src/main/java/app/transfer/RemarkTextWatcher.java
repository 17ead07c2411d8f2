/*
 * Saves the detail row through the fragment each time the remark text changes.
 */
package app.transfer;

import android.text.Editable;
import android.text.TextWatcher;

/** 用户编辑备注时随即保存明细行。 */
public final class RemarkTextWatcher implements TextWatcher {
    public final TransferEditFragment owner;

    public RemarkTextWatcher(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only edits made while the remark field has focus trigger a save; text set from code
        // while the field lacks focus does not.
        if (!owner.remarkEdit.hasFocus()) {
            return;
        }
        owner.saveEditResult();
    }
}
