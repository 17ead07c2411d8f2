/*
 * Vehicle-choice dialog listener that only keeps a reference to the owning task fragment.
 */
package app.allocate.print;

import app.dialog.VehicleChooseDialog;

public final class AllocationListener implements VehicleChooseDialog.VehicleChooseListener {
    public final AllocationOfCargoTaskFragment owner;

    public AllocationListener(AllocationOfCargoTaskFragment owner) {
        this.owner = owner;
    }
}
