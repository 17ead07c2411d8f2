/*
 * Holds the six TextViews of one stocktake detail row, each assigned once in the constructor.
 */
package app.databinding;

import android.widget.TextView;

/**
 * Views of one stocktake detail row (list_item_kcpd_detail).
 */
public final class StockCheckDetailBinding {
    public final TextView productNameView;
    public final TextView specView;
    public final TextView productionDateView;
    public final TextView indexView;
    public final TextView countedQtyView;
    public final TextView bookQtyView;

    /**
     * All six parameters are TextViews, so a swapped pair still compiles and would, for example,
     * show the book quantity where the counted quantity belongs.
     */
    public StockCheckDetailBinding(TextView productNameView, TextView specView, TextView productionDateView, TextView indexView,
            TextView countedQtyView, TextView bookQtyView) {
        this.productNameView = productNameView;
        this.specView = specView;
        this.productionDateView = productionDateView;
        this.indexView = indexView;
        this.countedQtyView = countedQtyView;
        this.bookQtyView = bookQtyView;
    }
}
