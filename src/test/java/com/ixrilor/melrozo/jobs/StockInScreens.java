package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.AppDriver;

import app.table.Row;

/** Small shared steps of the stock-in job tests (issue 8). */
final class StockInScreens {

    private StockInScreens() {
    }

    /** Taps the row of a DelayBindRecyclerView list whose column holds this text, as the user does. */
    static Row tapRow(AppDriver d, RecyclerView list, String column, String text) {
        View view = rowView(d, list, column, text);
        d.click(view);
        return ((DelayBindRecyclerView.DelayBindAdapter) list.getAdapter()).items.get(list.getChildAdapterPosition(view)
                - ((DelayBindRecyclerView.DelayBindAdapter) list.getAdapter()).getHeaderCount());
    }

    /** The shown view of the row of a DelayBindRecyclerView list whose column holds this text (scrolled to). */
    static View rowView(AppDriver d, RecyclerView list, String column, String text) {
        DelayBindRecyclerView.DelayBindAdapter adapter = (DelayBindRecyclerView.DelayBindAdapter) list.getAdapter();
        Row row = d.waitFor("row " + text, () -> {
            if (adapter.items != null) {
                for (Row r : adapter.items) {
                    if (r.table.columnNames.contains(column.toLowerCase()) && text.equals(r.getString(column))) {
                        return r;
                    }
                }
            }
            return null;
        });
        int position = adapter.items.indexOf(row) + adapter.getHeaderCount();
        d.act(() -> list.scrollToPosition(position));
        RecyclerView.ViewHolder holder = d.waitFor("row view " + text, () -> list.findViewHolderForAdapterPosition(position));
        assertNotNull(holder);
        return holder.itemView;
    }
}
