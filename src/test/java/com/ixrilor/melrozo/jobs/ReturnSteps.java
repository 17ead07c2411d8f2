/*
 * Static helpers the job tests share for finding, waiting for and tapping rows of the app's lists,
 * pickers and dialogs, plus a receipt-printer setup. Row lookups read the items of a
 * DelayBindAdapter by column value. indexOf is the common search: rowOf returns the item itself,
 * while waitForRow turns the item index into an adapter position by adding the header count, and
 * rowView, shownRow and tapRow build on that position. The lambdas passed to AppDriver.waitFor
 * return null while the thing sought is absent. pageText walks the current screen's view tree to
 * gather its visible text.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import app.melrozo.config.AppConfig;
import app.table.Row;

import java.io.IOException;


/** Steps the return/requisition job tests share: rows of the app's delay-bind lists, a receipt printer. */
final class ReturnSteps {

    /**
     * One device address serves both AppConfig.printerMac and the Printer that printer() builds,
     * so the app and the test printer always agree.
     */
    static final String PRINTER_MAC = "00:11:22:AA:BB:CC";

    private ReturnSteps() {
    }

    /** The row (of the list's adapter) whose column holds this value, or null. */
    static Row rowOf(RecyclerView list, String column, String value) {
        // The result is the item at the items index, not at the adapter position, so the header
        // count is not added here as it is in waitForRow.
        int i = indexOf(list, column, value);
        return i < 0 ? null : ((DelayBindRecyclerView.DelayBindAdapter) list.getAdapter()).items.get(i);
    }

    /**
     * A linear search that returns the index of the first item whose table has the column and
     * whose value equals the given one. The column is lowercased only for the columnsByName
     * lookup, so callers may pass it in any case. It returns -1 when the adapter or its items are
     * null or nothing matches. value must be non-null, because equals is called on it.
     */
    private static int indexOf(RecyclerView list, String column, String value) {
        DelayBindRecyclerView.DelayBindAdapter adapter = (DelayBindRecyclerView.DelayBindAdapter) list.getAdapter();
        if (adapter != null && adapter.items != null) {
            for (int i = 0; i < adapter.items.size(); i++) {
                Row row = adapter.items.get(i);
                if (row.table.columnsByName.containsKey(column.toLowerCase()) && value.equals(row.getString(column))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Waits until the list shows a row whose column holds this value; returns its adapter position. */
    static int waitForRow(AppDriver d, RecyclerView list, String column, String value) {
        // The position returned is the items index plus the header count. For example, item 2
        // under one header gives position 3, which is what findViewHolderForAdapterPosition
        // expects. While the row is missing, the lambda returns null.
        return d.waitFor("row " + column + "=" + value, () -> {
            int i = indexOf(list, column, value);
            return i < 0 ? null : i + ((DelayBindRecyclerView.DelayBindAdapter) list.getAdapter()).getHeaderCount();
        });
    }

    /** Taps the list row whose column holds this value, as the user taps it on the screen. */
    static void tapRow(AppDriver d, RecyclerView list, String column, String value) {
        d.click(rowView(d, list, column, value));
    }

    /** The view that shows the list row whose column holds this value (scrolled into view). */
    static View rowView(AppDriver d, RecyclerView list, String column, String value) {
        // as the user does, once the page's loading dialog is gone
        d.waitUntil("loaded", () -> app.util.UiHelper.loadingDialog == null || !app.util.UiHelper.loadingDialog.isShowing());
        // The row must already be in the adapter before the list can be scrolled to its position.
        int position = waitForRow(d, list, column, value);
        // On each poll the list scrolls, then a measure and a layout at a fixed 1080x1920 size are
        // forced, so the row's holder can be bound without waiting for a frame to lay the list
        // out.
        RecyclerView.ViewHolder holder = d.waitFor("row view " + value, () -> {
            list.scrollToPosition(position);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position);
        });
        // If no holder came back, this fails with an assertion instead of a NullPointerException
        // on itemView.
        assertNotNull(holder);
        return holder.itemView;
    }

    /** The view of the list row whose column holds this value, scrolled into the screen's own layout (for a finger's tap). */
    static View shownRow(AppDriver d, RecyclerView list, String column, String value) {
        // Unlike rowView, this forces no layout. It waits until the window's own layout has placed
        // the row and isShown is true, so the view has real window coordinates for tapOnScreen.
        int position = waitForRow(d, list, column, value);
        return d.waitFor("row on the screen " + value, () -> {
            list.scrollToPosition(position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null || !holder.itemView.isShown() ? null : holder.itemView;
        });
    }

    /** A finger's tap at the middle of a view as the window takes it: the view on top at that point gets it. */
    static void tapOnScreen(AppDriver d, View v) {
        // getLocationInWindow fills in the view's top-left corner, and half the width and height
        // are added to it. A 200x100 view at (40,300) is tapped at (140,350). The tap goes to the
        // root view, so whichever view lies on top at that point receives it.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        d.tap(v.getRootView(), at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f);
    }

    /** Draws twenty frames of the 360x640 screen, so a smooth scroll moves on and lists lay out as on a phone. */
    static void drawFrames(AppDriver d) {
        // One off-screen 360x640 ARGB bitmap serves as the canvas for all twenty draws, and each
        // draw of the decor view runs through d.act.
        android.graphics.Canvas screen = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 640, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            d.act(() -> d.activity.getWindow().getDecorView().draw(screen));
        }
    }

    /** Taps the entry of a plain list (rows of the app's tables) whose column holds this value. */
    static void pick(AppDriver d, ListView list, String column, String value) {
        // Every adapter item must be a Row. The first entry whose column equals the value is
        // clicked, with a null view and its position used as the id. If no entry matches, the
        // method throws an AssertionError.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (value.equals(((Row) adapter.getItem(i)).getString(column))) {
                final int position = i;
                d.act(() -> list.performItemClick(null, position, position));
                return;
            }
        }
        throw new AssertionError("no entry " + value);
    }

    /**
     * Waits for the sale type picker (选择销售类型, a list of the types) and taps the type with this name; returns
     * the picker's texts as they showed.
     */
    static String chooseSaleType(AppDriver d, String type) {
        // The picker is the first SelectListDialog among the activity's fragments that is resumed.
        // A picker that is attached but not yet resumed does not count.
        app.dialog.SelectListDialog picker = d.waitFor("sale type picker", () -> d.activity.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof app.dialog.SelectListDialog && f.isResumed())
                .map(f -> (app.dialog.SelectListDialog) f).findFirst().orElse(null));
        // Each poll waits for itemList to exist and lays it out through AllocRows.layout so that
        // its children exist. It then takes the first child whose texts start with the type, so a
        // type name that is a prefix of a later one matches the earlier row.
        View row = d.waitFor(type, () -> {
            if (picker.itemList == null) {
                return null;
            }
            AllocRows.layout(picker.itemList);
            for (int i = 0; i < picker.itemList.getChildCount(); i++) {
                if (AppDriver.texts(picker.itemList.getChildAt(i)).startsWith(type)) {
                    return picker.itemList.getChildAt(i);
                }
            }
            return null;
        });
        // The texts are read before the tap, while the picker is still showing.
        String texts = AppDriver.texts(picker.getView());
        d.tap(row);
        return texts;
    }

    /** Taps OK on the showing confirm dialog that holds this text (another dialog may have shown after it). */
    static void confirm(AppDriver d, String text) {
        // Every dialog shown so far is scanned, and the ones no longer showing are skipped. The
        // first showing ConfirmDialog whose content contains the text gets its OK tapped.
        // String.valueOf turns a null contentText into text instead of throwing.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof app.dialog.ConfirmDialog && dialog.isShowing()
                    && String.valueOf(((app.dialog.ConfirmDialog) dialog).contentText).contains(text)) {
                d.click(((app.dialog.ConfirmDialog) dialog).okButton);
                return;
            }
        }
        throw new AssertionError("no dialog " + text);
    }

    /**
     * Opens the date dialog of a bill list (its start-date field) and taps a range shortcut (R.id.jt
     * today, zt yesterday...; 0: none, the dialog stays open).
     */
    static void chooseRange(AppDriver d, int shortcutId) {
        // Tapping the date field opens the dialog. The wait accepts only a DateShortcutDialog
        // whose view has been created, because the shortcut button is looked up inside that view.
        d.click(R.id.dtpDate);
        app.dialog.DateShortcutDialog dialog = d.waitFor("date dialog", () -> {
            for (androidx.fragment.app.Fragment f : d.activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.dialog.DateShortcutDialog && f.getView() != null) {
                    return (app.dialog.DateShortcutDialog) f;
                }
            }
            return null;
        });
        if (shortcutId != 0) {
            d.click(dialog.getView().findViewById(shortcutId));
        }
    }

    /** How many bill rows (not day headers) the list's adapter holds. */
    static int billRows(RecyclerView list, String column) {
        // Only items with type 0 that also carry the column are counted, so items with any other
        // type, such as day headers, are skipped. A null items list gives 0, but the adapter
        // itself must not be null.
        DelayBindRecyclerView.DelayBindAdapter adapter = (DelayBindRecyclerView.DelayBindAdapter) list.getAdapter();
        int n = 0;
        for (int i = 0; adapter.items != null && i < adapter.items.size(); i++) {
            if (adapter.items.get(i).getInt("type") == 0 && adapter.items.get(i).table.columnsByName.containsKey(column.toLowerCase())) {
                n++;
            }
        }
        return n;
    }

    /** Every text the current page shows (visible text views, list rows included). */
    static String pageText(AppDriver d) {
        StringBuilder sb = new StringBuilder();
        // The walk starts at the root view of the current screen fragment, and collect appends
        // each visible TextView's text followed by a newline, depth first.
        collect(d.screen().getView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is invisible or gone ends the walk for its whole subtree, so text inside a
        // hidden group never appears.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** A paired Bluetooth receipt printer, switched on and set as the app's printer. */
    static Printer printer() {
        // The shadow Bluetooth adapter is switched on before the printer is built. An IOException
        // from the Printer constructor becomes an AssertionError, so callers need no throws
        // clause.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppConfig.printerMac = PRINTER_MAC;
        try {
            return new Printer(PRINTER_MAC);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
