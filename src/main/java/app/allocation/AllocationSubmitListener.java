package app.allocation;

import app.dialog.SalesmanPickerDialog;

/**
 * Holds only the fragment and declares no listener methods of its own.
 */
public final class AllocationSubmitListener
        implements SalesmanPickerDialog.SelectionListener
{

    public final StockQueryFragment fragment;

    public AllocationSubmitListener(StockQueryFragment StockQueryFragment1)
    {
        super();
        fragment = StockQueryFragment1;
    }
}
