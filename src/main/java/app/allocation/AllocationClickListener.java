/*
 * Click handler for the allocation screen's views, whose behaviour is fixed by mode at
 * construction. Mode 0 checks the screen's selections and, when they pass, carries them into a new
 * preview page. Any other mode opens a store picker whose result becomes the inbound warehouse.
 * Validation reads the salesman and both warehouses from the StockQueryFragment, so the pickers
 * must fill them before submitting.
 */
package app.allocation;

import android.view.View;

import app.dialog.ChooseStoreDialog;
import app.util.UiHelper;
import app.stock.model.Warehouse;

public final class AllocationClickListener
        implements View.OnClickListener
{

    public final StockQueryFragment fragment;
    /**
     * Set once in the constructor; 0 selects the validate-and-preview path, and every other value
     * selects the inbound store picker.
     */
    public final int mode;

    @Override
    public final void onClick(View view)
    {
        switch(mode) {
        case 0:
        {
            StockQueryFragment fragment1 = fragment;
            androidx.fragment.app.FragmentActivity activity;
            String msg;
            // The checks run in a fixed order (salesman, then outbound warehouse, then inbound
            // warehouse), so only the first missing selection is reported.
            if(fragment1.salesman == null)
            {
                activity = fragment1.getActivity();
                msg = "\u8BF7\u5148\u9009\u62E9\u4E1A\u52A1\u5458\u3002";
            }
            else
            if(fragment1.outWarehouse == null)
            {
                activity = fragment1.getActivity();
                msg = "\u8BF7\u5148\u9009\u62E9\u51FA\u5E93\u4ED3\u5E93\u3002";
            } else
            if(fragment1.inWarehouse == null)
            {
                activity = fragment1.getActivity();
                msg = "\u8BF7\u5148\u9009\u62E9\u5165\u5E93\u4ED3\u5E93\u3002";
            }
            else
            {
                Warehouse warehouse = fragment1.outWarehouse;
                Warehouse warehouse1 = fragment1.inWarehouse;
                // Warehouses are compared by id, not by reference, so two distinct objects for the
                // same warehouse are still rejected with an alert.
                if(!warehouse.id.equals(warehouse1.id))
                {
                    // opens the allocation preview page
                    AllocationPreviewFragment2 preview = new AllocationPreviewFragment();
                    preview.outWarehouse = fragment1.outWarehouse;
                    preview.inWarehouse = fragment1.inWarehouse;
                    preview.salesman = fragment1.salesman;
                    preview.billInfo = fragment1.billInfo;
                    preview.requestId = fragment1.requestId;
                    fragment1.mainActivity.pushFragment(preview, true);
                    return;
                }
                activity = fragment1.getActivity();
                msg = "\u51FA\u5E93\u4ED3\u5E93\u3001\u5165\u5E93\u4ED3\u5E93\u4E0D\u80FD\u662F\u540C\u4E00\u4E2A\u4ED3\u5E93\uFF0C\u8BF7\u91CD\u65B0\u9009\u62E9\u3002";
            }
            // Every failed check ends here; each branch above only picks the activity and the
            // message.
            UiHelper.showAlert(activity, msg);
            return;
        }

        default:
        {
            StockQueryFragment fragment1 = fragment;
            int i = StockQueryFragment.REQUEST_CODE;
            // The picker's result goes to InWarehouseSelectListener, which writes inWarehouse and
            // its name back into the fragment.
            ChooseStoreDialog dialog = new ChooseStoreDialog(1);
            dialog.listener = new InWarehouseSelectListener(fragment1);
            dialog.show(fragment1.getParentFragmentManager(), "xzck");
            return;
        }
        }
    }

    public AllocationClickListener(StockQueryFragment StockQueryFragment1, int i)
    {
        mode = i;
        fragment = StockQueryFragment1;
    }
}
