/*
 * Background runnable that runs a full data sync for the order screen after clearing any active
 * sync token. On success it posts DeferredAction case 0 to the UI thread, dismisses the loading
 * dialog and sets updating to true; otherwise updating stays false.
 */
package app.ui;

import app.sync.DataSyncManager;
import app.util.UiHelper;

// Runnable 检查更新数据
public final class UpdateCheckTask implements Runnable {
    public final OrderMainFragment owner;

    @Override
    public final void run() {
        // Cleared first so the owner sees no completed update while the sync runs or if it fails.
        owner.updating = false;

        if (DataSyncManager.activeToken != null) {
            DataSyncManager.activeToken = null;
        }

        DataSyncManager syncManager = new DataSyncManager(owner.mainActivity);
        boolean ok = syncManager.runFullSync();

        if (ok) {
            owner.mainActivity.runOnUiThread(new DeferredAction(0, owner));
            UiHelper.dismissLoading();

            owner.updating = true;
        }
    }

    public UpdateCheckTask(OrderMainFragment fragment) {
        super();
        this.owner = fragment;
    }
}
