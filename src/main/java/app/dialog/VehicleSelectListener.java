/*
 * Handles a tap on a vehicle row. When a listener is set, it builds an Attachment from the row's
 * id and name and stores it on the AllocationOfCargoTaskFragment behind that listener, showing the
 * name in that fragment's title. The dialog is dismissed either way.
 */
package app.dialog;

import app.recycler.ActionMenu;
import app.allocate.print.AllocationListener;
import app.allocate.print.AllocationOfCargoTaskFragment;
import app.stock.model.Attachment;
import app.table.Row;

public final class VehicleSelectListener implements ActionMenu.ItemClickListener {

    public final VehicleChooseDialog owner;

    public VehicleSelectListener(VehicleChooseDialog chooseDialog) {
        this.owner = chooseDialog;
    }

    @Override
    public void onItemClick(int selectedIndex) {
        VehicleChooseDialog dialog = this.owner;
        VehicleChooseDialog.VehicleChooseListener listener = dialog.chooseListener;
        if (listener != null) {
            Row row = (Row) dialog.adapter.items.get(selectedIndex);
            Attachment vehicle = new Attachment();
            vehicle.id = row.getUuid("id");
            vehicle.path = row.getString("name");
            // The listener must be an AllocationListener; any other VehicleChooseListener
            // implementation fails this cast.
            AllocationListener allocationListener = (AllocationListener) listener;
            AllocationOfCargoTaskFragment fragment = allocationListener.owner;
            fragment.vehicle = vehicle;
            fragment.binding.titleText.setText(vehicle.path);
        }
        this.owner.dismiss();
    }
}
