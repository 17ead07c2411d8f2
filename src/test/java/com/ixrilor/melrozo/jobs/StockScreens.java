package com.ixrilor.melrozo.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.stockcheck.list.StocktakeAdapter;
import app.stocktake.StocktakeFragment;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.melrozo.AppDriver;

/** Small shared steps of the stock and stocktake job tests (issue 12). */
final class StockScreens {

    private StockScreens() {
    }

    /** Types a query into a search box and taps its search label, as the user does. */
    static void search(AppDriver d, LKQueryEditText box, String text) {
        d.act(() -> box.binding.searchInput.setText(text));
        d.click(box.binding.searchLabel);
    }

    /** Taps the row at this adapter position of a list, as the user does. */
    static void tapRow(AppDriver d, RecyclerView list, int position) {
        d.waitUntil("row " + position + " shown", () -> list.findViewHolderForAdapterPosition(position) != null);
        d.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The product row view at this position of the stocktake count list (scrolled into view). */
    static StocktakeAdapter.StocktakeItemView productRow(AppDriver d, RecyclerView list, int position) {
        d.act(() -> list.scrollToPosition(position));
        return (StocktakeAdapter.StocktakeItemView) d.waitFor("row " + position,
                () -> list.findViewHolderForAdapterPosition(position) == null ? null
                        : list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Types a count (big units) into the product row at this position of the count entry, as the user does. */
    static void count(AppDriver d, StocktakeFragment entry, int position, String big) {
        StocktakeAdapter.StocktakeItemView row = productRow(d, entry.binding.dbrSecondCategory, position);
        d.act(() -> {
            row.bigUnitInput.requestFocus();
            row.bigUnitInput.setText(big);
        });
    }

    /** The visible texts under a view, one per line. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
