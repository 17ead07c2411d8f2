/*
 * When the dialog is cancelled, sets the shared holder's pendingRequest to 0, the same value a
 * refused confirm writes.
 */
package app.base;

import android.content.DialogInterface;

public final class StateResetCancelListener implements DialogInterface.OnCancelListener {
    public final DialogHolder state;

    public StateResetCancelListener(DialogHolder state) {
        this.state = state;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        state.pendingRequest = 0;
    }
}
