package app.transfer.ui;

import app.melrozo.config.ResultListener;
import app.table.Row;

/** Lambda: result callback that refills the view from its row */
final class ReloadCallback implements ResultListener {
    private final TransferEditAdapter.TransferItemView fragment;

    ReloadCallback(TransferEditAdapter.TransferItemView fragment) { this.fragment = fragment; }

    @Override
    public void onResult(int requestCode, Row data) {
        // The fields are refilled before saving so the saved row matches them. The request code
        // and data are not read.
        TransferEditAdapter.TransferItemView.bindFromRow(fragment);
        fragment.saveRow();
    }
}
