/*
 * Result listener for a TransferItemAdapter item view: when a result arrives it rebuilds the
 * view's counts and labels from the view's own row, recomputes the quantity and amount, and then
 * notifies the view's listener.
 */
package app.transfer.ui;

import app.base.MultiCallbackDispatcher;
import app.melrozo.config.ResultListener;
import app.table.Row;

/** Lambda: edit callback handler */
public
final class ChangeCallback implements ResultListener {
    private final TransferItemAdapter.TransferItemView fragment;

    public
    ChangeCallback(TransferItemAdapter.TransferItemView fragment) { this.fragment = fragment; }

    @Override
    public void onResult(int requestCode, Row savedRow) {
        // requestCode and savedRow are not read. fillFromRow must run before recalculate, because
        // it sets the counts that recalculate multiplies.
        TransferItemAdapter.TransferItemView.fillFromRow(fragment);
        TransferItemAdapter.TransferItemView.recalculate(fragment);

        // If a listener is set, propagate the change to it.
        if (fragment.listener != null) {
            TransferItemAdapter.TransferItemView.ItemListener listener = fragment.listener;
            ((MultiCallbackDispatcher)listener).onChanged();
        }
    }
}
