/*
 * Main-looper handler that clicks the warehouse query button when it receives message 1, the
 * delayed message posted while the user types in the search field.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

public final class SearchHandler extends Handler {

    public final WarehouseSelectFragment fragment;

    public SearchHandler(WarehouseSelectFragment fragment, Looper looper) {
        super(looper);

        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message select) {
        super.handleMessage(select);
        TextView queryBtn = this.fragment.queryButton;
        // queryButton is cleared when the view is destroyed, so a late message is dropped.
        if (queryBtn == null) {
            return;
        }

        if (select.what == 1) {
            queryBtn.performClick();
        }
    }
}
