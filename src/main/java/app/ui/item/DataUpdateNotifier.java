/*
 * Result callback for a row view. On any result, whatever its code or row, it reloads the owner's
 * counts from the owner's data row, writes them back, then posts an intent through the default
 * EventBus.
 */
package app.ui.item;

import android.content.Intent;

import app.melrozo.config.ResultListener;
import org.greenrobot.eventbus.EventBus;
import app.table.Row;

public final class DataUpdateNotifier implements ResultListener {
    public final CgrkDetailItemView owner;

    public DataUpdateNotifier(CgrkDetailItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(int resultCode, Row result) {
        // Refresh runs first so writeBack recombines counts taken from the reloaded quantity. The
        // owner needs a non-null data row here.
        CgrkDetailItemView.refreshFields(owner);
        CgrkDetailItemView.writeBack(owner);

        Intent intent = new Intent();
        intent.setAction("com.ixrilor.melrozo.action_data_update_to_count")
                .putExtra("cmd", "cpcgrk");

        EventBus.getDefault().post(intent);
    }
}
