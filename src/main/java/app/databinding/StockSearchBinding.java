/*
 * Holds the views of the single-product stock search page: the root, the result grid, the
 * view_line include's binding, the head and bottom bars, the query input, the totals view, the
 * back title and the scan label, each assigned once in the constructor.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

/**
 * Views of the single-product stock search page (fragment_single_stock_search), with its
 * view_line include.
 */
public final class StockSearchBinding {
    public final ConstraintLayout root;
    public final DelayBindRecyclerView grid;
    public final ViewLineBinding include2;
    public final LinearLayout llBottom;
    public final LinearLayout llHead;
    public final LKQueryEditText queryEdit;
    public final StatisticsQuantityView statisticsQuantity;
    public final ImageText textViewTitleBack;
    public final TextView tvScan;

    /**
     * include2 is a nested ViewLineBinding, not a view. The two LinearLayouts, llBottom and
     * llHead, share a type and are matched only by position.
     */
    public StockSearchBinding(ConstraintLayout root, DelayBindRecyclerView grid, ViewLineBinding include2,
            LinearLayout llBottom, LinearLayout llHead, LKQueryEditText queryEdit,
            StatisticsQuantityView statisticsQuantity, ImageText textViewTitleBack, TextView tvScan) {
        this.root = root;
        this.grid = grid;
        this.include2 = include2;
        this.llBottom = llBottom;
        this.llHead = llHead;
        this.queryEdit = queryEdit;
        this.statisticsQuantity = statisticsQuantity;
        this.textViewTitleBack = textViewTitleBack;
        this.tvScan = tvScan;
    }
}
