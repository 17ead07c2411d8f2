/*
 * Second click handler for the allocation screen. Mode 0 opens the salesman picker, whose choice
 * AllocationSubmitListener writes back into the fragment; any other mode calls the fragment's
 * loadData.
 */
package app.allocation;

import android.view.View;

import app.dialog.SalesmanPickerDialog;

public final class FragmentClickListener
        implements View.OnClickListener
{

    public final StockQueryFragment fragment;
    /**
     * Fixed at construction; the screen passes 0 for the salesman field and 1 for the title-bar
     * view.
     */
    public final int mode;

    @Override
    public final void onClick(View view)
    {
        switch(mode) {
            case 0:
            {
                int i = StockQueryFragment.REQUEST_CODE;
                SalesmanPickerDialog sPd = new SalesmanPickerDialog();
                sPd.listener = new AllocationSubmitListener(fragment);
                sPd.show(fragment.getParentFragmentManager(), "xzck");
                break;
            }

            default:
            {
                int i = StockQueryFragment.REQUEST_CODE;
                fragment.loadData();
                break;
            }
        }
    }

    public FragmentClickListener(StockQueryFragment StockQueryFragment1, int i)
    {
        mode = i;
        fragment = StockQueryFragment1;
    }
}
