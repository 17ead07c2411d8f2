/*
 * Extends TransferItemAdapter with a public extra object that is supplied at construction along
 * with the activity.
 */
package app.transfer.ui;

import androidx.fragment.app.FragmentActivity;

public final class TransferItemAdapterWithData extends TransferItemAdapter {
    public Object extra;
    public TransferItemAdapterWithData(FragmentActivity context, Object extra) {
        super(context);
        this.extra = extra;
    }
}
