/*
 * Behaves exactly like StateResetCancelListener: a cancel sets the shared holder's pendingRequest
 * to 0, matching a refused confirm.
 */
package app.base;

import android.content.DialogInterface;

public final class StateResetCancelListenerAlt implements DialogInterface.OnCancelListener {
    public final DialogHolder state;

    public StateResetCancelListenerAlt(DialogHolder state) {
        this.state = state;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        state.pendingRequest = 0;
    }
}
