/*
 * Holds the twelve views of one stocktake audit row: eleven TextViews and the
 * ProductDetailBinding4 of the quantity include, each assigned once in the constructor.
 */
package app.databinding;

import android.widget.TextView;

/**
 * Views of one stocktake audit row (list_item_pdsh_detail) with its quantity include.
 */
public final class ListItemPdshDetailBinding {
    public final ProductDetailBinding4 includeEdit;
    public final TextView lblCPMC;
    public final TextView lblGGXH;
    public final TextView lblHH;
    public final TextView tvBZ;
    public final TextView tvDjkc;
    public final TextView tvError;
    public final TextView tvKC;
    public final TextView tvPDZT;
    public final TextView tvPL;
    public final TextView tvPP;
    public final TextView tvScrq;

    /**
     * Eleven arguments share the TextView type and are matched only by position. The constructor
     * stores each one as given with no checks, so a swapped or null argument only shows up once
     * the row is filled.
     */
    public ListItemPdshDetailBinding(ProductDetailBinding4 includeEdit, TextView lblCPMC, TextView lblGGXH,
            TextView lblHH, TextView tvBZ, TextView tvDjkc, TextView tvError, TextView tvKC, TextView tvPDZT,
            TextView tvPL, TextView tvPP, TextView tvScrq) {
        this.includeEdit = includeEdit;
        this.lblCPMC = lblCPMC;
        this.lblGGXH = lblGGXH;
        this.lblHH = lblHH;
        this.tvBZ = tvBZ;
        this.tvDjkc = tvDjkc;
        this.tvError = tvError;
        this.tvKC = tvKC;
        this.tvPDZT = tvPDZT;
        this.tvPL = tvPL;
        this.tvPP = tvPP;
        this.tvScrq = tvScrq;
    }
}
