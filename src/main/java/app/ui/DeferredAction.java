/*
 * Runnable posted to the UI thread that runs one follow-up step chosen by indictor, casting target
 * to the type that step needs. Case 0 tells an OrderMainFragment its sync finished. The other
 * cases pop one to three fragments, passing true only on the last pop.
 */
package app.ui;

import app.allocate.print.AllocateVehicleFragment;
import app.audit.SubmitCallback;
import app.alterex.InboundAuditCallback;

public final class DeferredAction implements Runnable {
    public final int indictor;
    public final Object target;

    @Override
    public final void run() {
        // Any indictor other than 0 to 3 falls to default and expects an app.audit SubmitCallback
        // target; a target of another type throws ClassCastException.
        switch(this.indictor) {
            case 0:
                ((OrderMainFragment)this.target).onSyncCompleted();
                break;
            case 1:
                int defaultWhat = AllocateVehicleFragment.DEFAULT_WHAT;
                ((AllocateVehicleFragment)this.target).mainActivity.popFragment((String)null, true);
                break;
            case 2:
                ((InboundAuditCallback)this.target).fragment.mainActivity.popFragment((String)null, true);
                break;

            case 3:
                ((app.stockin.SubmitCallback)this.target).activity.mainActivity.popFragment((String)null, false);
                ((app.stockin.SubmitCallback)this.target).activity.mainActivity.popFragment((String)null, true);
                break;
            default:
                ((SubmitCallback)this.target).fragment.mainActivity.popFragment((String)null, false);
                // When the fragment is pending, one more screen is popped, giving three pops
                // instead of two.
                if (((SubmitCallback)this.target).fragment.pending) {
                    ((SubmitCallback)this.target).fragment.mainActivity.popFragment((String)null, false);
                }

                ((SubmitCallback)this.target).fragment.mainActivity.popFragment((String)null, true);
        }

    }

    public DeferredAction(int indictor, Object target) {
        super();
        this.indictor = indictor;
        this.target = target;
    }
}
