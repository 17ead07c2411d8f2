/*
 * Selectable list row showing a code, a customer name and an amount. It keeps the last bound data
 * row, and it shows selection by its background color.
 */
package app.ui.item;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.melrozo.config.Globals;
import app.table.Row;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import java.math.BigDecimal;

public class ProductSummaryView extends LinearLayout implements
        DelayBindRecyclerView.SelectableItem {
    public TextView codeView;
    public TextView customerView;
    public TextView amountView;
    public Row dataRow = null;

    public ProductSummaryView(Context context) {
        super(context, null, R.attr.list_item_select_product_nomax);

        this.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    }

    @Override
    public final void load() {
    }

    /**
     * Returns null until a row has been bound or set.
     */
    public Row getDataRow() {
        return dataRow;
    }

    public void setDataRow(Row dataRow) {
        this.dataRow = dataRow;
    }

    public void setSelect(boolean b) {
        // Unselected rows get a transparent background.
        this.setBackgroundColor(b ? getResources().getColor(R.color.list_item_selected) : Color.TRANSPARENT);

    }

    @Override
    public void setSelectedStatus(boolean b) {
        this.setSelect(b);

    }

    @Override
    public final void bind(int position, Row dataRow, boolean d) {
        codeView.setText(dataRow.getString("ckdh"));
        customerView.setText(dataRow.getString("KHMC"));
        // The amount is shown only when Globals.loggedIn is true, rounded half-up to 2 places with
        // a leading space, e.g. 12.345 becomes " 12.35"; otherwise it is masked.
        amountView.setText(
                Globals.loggedIn ? String.format(" %s", dataRow.getDecimal("hjje").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()) : " **");
        // Stored so getDataRow returns the row currently shown.
        this.dataRow = dataRow;
    }

    @Override
    public final boolean isLoaded() {
        return true;
    }
}
