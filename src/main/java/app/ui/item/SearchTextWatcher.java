/*
 * After each edit, stores the result of c_2.c on the owner's bigCountEdit in bigCount, then calls
 * CgrkDetailItemView.writeBack on the owner.
 */
package app.ui.item;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {

    public final CgrkDetailItemView owner;

    public SearchTextWatcher(CgrkDetailItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Edits made before a row is bound are ignored.
        if(owner.dataRow == null)
            return;

        owner.bigCount = android.support.v4.media.c_2.c(owner.bigCountEdit);

          CgrkDetailItemView.writeBack(owner);
    }
}
