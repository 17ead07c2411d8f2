/*
 * Click handler for SelectListDialog rows. A tap on a SaleTypeItemBase view closes the dialog and
 * reports that view's data row to the dialog's parent.
 */
package app.dialog;

import android.view.View;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.ui.item.SaleTypeItemBase;

public final class RowClickListener implements DelayBindRecyclerView.DelayBindAdapter.ItemClickListener {

    public final SelectListDialog owner;

    public RowClickListener(SelectListDialog _owner) {
        owner = _owner;
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder) {
        SaleTypeItemBase view;
        View vgo = (View) holder.itemView;
        if (vgo instanceof SaleTypeItemBase)
            view = (SaleTypeItemBase) vgo;
        else
            view = null;

        SelectListDialog.ItemSelectListener pthis = owner.parent;
        // Without a parent or a matching view, the tap is ignored and the dialog stays open.
        // dismiss runs before the callback.
        if (pthis != null && view != null) {
            owner.dismiss();
            owner.parent.onItemSelected(view.getDataRow());
        }
    }
}
