/*
 * Helpers that make list rows exist as views in a Robolectric test and act on them. row() forces a
 * layout and polls through AppDriver.waitFor until the row at a position is a child view, then
 * idles so its bindings run. tap() clicks the view row() returns, and refused() opens a home cell
 * and confirms its refusal dialog.
 */
package com.ixrilor.melrozo.jobs;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmDialog;
import com.ixrilor.melrozo.AppDriver;

/** Taps on list rows and right switches for the delivery and transfer job tests (TALLOC). */
final class AllocRows {

    private AllocRows() {
    }

    /** Lays the list out when the test's looper has not done it yet, so its rows exist as views. */
    static void layout(ViewGroup list) {
        // Exact bounds of 1080 by 4000 pixels, tall enough for many rows to be laid out in one
        // pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The row view at this adapter position of a RecyclerView, laid out. */
    static View row(AppDriver d, RecyclerView list, int position) {
        View v = d.waitFor("row " + position, () -> {
            // Scrolling first makes the RecyclerView bind a holder for that position; while none
            // is bound the supplier returns null and waitFor tries again.
            list.scrollToPosition(position);
            layout(list);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            return h == null ? null : h.itemView;
        });
        d.idle(); // the row's pending data bindings
        return v;
    }

    /** The row view of a ListView at this position, laid out. */
    static View row(AppDriver d, android.widget.AbsListView list, int position) {
        View v = d.waitFor("row " + position, () -> {
            layout(list);
            // ListView children are indexed from the first visible row; e.g. position 5 with row 3
            // first visible is child 2, and a row outside the window gives null.
            int i = position - list.getFirstVisiblePosition();
            return i >= 0 && i < list.getChildCount() ? list.getChildAt(i) : null;
        });
        d.idle(); // the row's pending data bindings
        return v;
    }

    /** Taps a home cell whose right is taken away: the refusal shows on its page and is confirmed. */
    static void refused(AppDriver d, String cell, String text) {
        d.open(cell);
        d.waitForDialog(text);
        d.click(d.latestDialog(ConfirmDialog.class).okButton);
    }

    /** Taps the item at this position of a ListView / GridView, as the user's touch does. */
    static void tap(AppDriver d, android.widget.AbsListView list, int position) {
        View v = row(d, list, position);
        // The adapter's item id for the position is passed along with the view.
        d.act(() -> list.performItemClick(v, position, list.getItemIdAtPosition(position)));
    }
}
