/*
 * Links the add-unchecked-product dialog back to its stock check screen, whose fragment field the
 * dialog reads.
 */
package app.stocktake;

public final class AddProductListener implements StockCheckFragment.AddUncheckedProductDialog.ActionListener {
    public final StockCheckFragment fragment;

    public AddProductListener(StockCheckFragment stockCheckFragment) {
        this.fragment = stockCheckFragment;
    }
}
