/*
 * Debounces typing in ChooseStoreDialog's search field by posting message 1 to that dialog's
 * handler two seconds after the latest edit.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchDelayWatcher implements TextWatcher {
    public final ChooseStoreDialog owner;

    public SearchDelayWatcher(ChooseStoreDialog chooseStoreDialog) {
        this.owner = chooseStoreDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Restart the delayed search so it only runs once typing pauses
        this.owner.handler.removeCallbacksAndMessages(null);
        // Since every pending message was just removed, typing three characters within two seconds
        // yields one message, sent two seconds after the last character.
        this.owner.handler.sendEmptyMessageDelayed(1, 2000L);
    }
}
