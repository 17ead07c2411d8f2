/*
 * Cancelling the dialog this is set on ends the app by killing its own process and exiting the VM.
 */
package app.main;

import android.content.DialogInterface;
import android.os.Process;

public final class KillProcessOnCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

}
