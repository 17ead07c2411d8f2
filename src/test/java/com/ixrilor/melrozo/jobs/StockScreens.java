/*
 * Shared steps for the stock and stocktake tests, driving the app through AppDriver the way a user
 * would and reading or editing the rows of its in-process server. The UI steps run in a fixed
 * order: each captures the current screen, acts, then waits for a dialog, a view or a screen
 * change, so a caller can chain them without extra waits. The row helpers filter server tables by
 * id columns, comparing case-insensitively on the string form of each value, and they fail at once
 * when a row is missing.
 */
package com.ixrilor.melrozo.jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.melrozo.config.Globals;
import app.stockcheck.list.StocktakeAdapter;
import app.stocktake.StocktakeFragment;
import com.ixrilor.android.control.LKQueryEditText;
import app.ui.OrderMainFragment;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** Small shared steps of the stock and stocktake job tests (issue 12). */
final class StockScreens {

    /** Menu ids of the user-rights rows (XT_YHZQXS.CDID): stock queries, stocktakes. */
    static final String STOCK_RIGHTS = "1454e873-1ea7-4c48-b316-ea2c8449fc89";
    static final String STOCKTAKE_RIGHTS = "2604ae3b-036a-4de8-9699-d759073c0413";

    private StockScreens() {
    }

    /** Sets fields of the logged-in user's right row on the server (as the ERP's admin does), changed now. */
    static void setRight(AppDriver d, String menu, int value, String... fields) {
        // Holds the server's lock while rows are edited, so no request served at the same time
        // sees half of the change. A row is changed only when both its menu (CDID) and its user
        // group (YHZID) match; if none matches, nothing changes and nothing is reported.
        synchronized (d.server.lock()) {
            for (Map<String, Object> r : d.rows("XT_YHZQXS")) {
                if (menu.equalsIgnoreCase(String.valueOf(r.get("CDID")))
                        && Globals.defaultId.toString().equalsIgnoreCase(String.valueOf(r.get("YHZID")))) {
                    for (String f : fields) {
                        r.put(f, value);
                    }
                    // The change stamp is set a minute ahead of the clock, so any comparison with
                    // times stamped up to now treats this row as the newer one.
                    r.put("GXSJ", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 60_000)));
                }
            }
        }
    }

    /** The user downloads the base data (settings tab), as after a change on the server. */
    static void download(AppDriver d) {
        OrderMainFragment home = (OrderMainFragment) d.screen();
        // Child 3 of the home tab group is the settings tab that holds the download row.
        d.click(home.tabGroup.getChildAt(3));
        d.click(R.id.layoutDownloadData);
        d.waitForDialog("数据下载成功");
    }

    /** Opening this home cell shows the refusal, whose OK goes back home. */
    static void refused(AppDriver d, String code, String message) {
        OrderMainFragment home = (OrderMainFragment) d.screen();
        d.open(code);
        d.waitForDialog(message);
        d.click(R.id.btnOK);
        // The home fragment is captured before opening, so the wait ends only when that same
        // instance is back on screen.
        d.waitUntil("back home from " + code, () -> d.screen() == home);
    }

    /** Opening this home cell shows its page (no refusal); back goes home. */
    static void opens(AppDriver d, String code, Class<?> page) {
        OrderMainFragment home = (OrderMainFragment) d.screen();
        // Counts the dialogs shown so far, so that only dialogs raised by this opening are
        // searched for the refusal phrase below.
        int before = d.dialogTexts().size();
        org.junit.Assert.assertTrue(code, page.isInstance(d.open(code)));
        d.idle();
        java.util.List<String> shown = d.dialogTexts();
        // The new dialog texts are joined and searched for the phrase that closes a rights
        // refusal; any match fails with the cell code as the message.
        org.junit.Assert.assertFalse(code, String.join("", shown.subList(before, shown.size())).contains("的权限。"));
        d.back();
        d.waitUntil("back home from " + code, () -> d.screen() == home);
    }

    /** Types a query into a search box and taps its search label, as the user does. */
    static void search(AppDriver d, LKQueryEditText box, String text) {
        d.act(() -> box.binding.searchInput.setText(text));
        d.click(box.binding.searchLabel);
    }

    /** Taps the row at this adapter position of a list, as the user does. */
    static void tapRow(AppDriver d, RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until that position has been laid out, so
        // the tap waits for it.
        d.waitUntil("row " + position + " shown", () -> list.findViewHolderForAdapterPosition(position) != null);
        d.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The product row view at this position of the stocktake count list (scrolled into view). */
    static StocktakeAdapter.StocktakeItemView productRow(AppDriver d, RecyclerView list, int position) {
        // Scrolls first, because a position off screen has no view holder to return.
        d.act(() -> list.scrollToPosition(position));
        return (StocktakeAdapter.StocktakeItemView) d.waitFor("row " + position,
                () -> list.findViewHolderForAdapterPosition(position) == null ? null
                        : list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Types a count (big units) into the product row at this position of the count entry, as the user does. */
    static void count(AppDriver d, StocktakeFragment entry, int position, String big) {
        StocktakeAdapter.StocktakeItemView row = productRow(d, entry.binding.dbrSecondCategory, position);
        d.act(() -> {
            // Focus comes before the text, as it does when a user types, so the row treats the
            // change as typed input.
            row.bigUnitInput.requestFocus();
            row.bigUnitInput.setText(big);
        });
    }

    /** The row a save added last to a server table (the store appends; a seed row may be dated later today). */
    static Map<String, Object> newest(java.util.List<Map<String, Object>> rows) {
        // Works only because the store appends new rows; an empty list throws
        // IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }

    /** A stocktake's lines on the server as "counted(SPSL)/book(ZMSL)", sorted. */
    static String lines(AppDriver d, Object billId) {
        // Entries are sorted as strings, not numbers: "82/96" follows "144/144" because '8' sorts
        // after '1'. List.toString then gives the "[a, b]" form the tests compare against.
        return d.rows("XS_PDCB").stream().filter(r -> String.valueOf(billId).equalsIgnoreCase(String.valueOf(r.get("ZBID"))))
                .map(r -> r.get("SPSL") + "/" + r.get("ZMSL")).sorted().collect(java.util.stream.Collectors.toList()).toString();
    }

    /** The server's stock row of a warehouse, product and production day. */
    static Map<String, Object> stockRow(AppDriver d, String warehouse, String product, String day) {
        // The day must equal the string form of SCRQ exactly, such as a LocalDate in yyyy-MM-dd
        // form. findFirst().get() throws NoSuchElementException when no row matches.
        return d.rows("XS_KC").stream().filter(k -> warehouse.equalsIgnoreCase(String.valueOf(k.get("CKID")))
                && product.equalsIgnoreCase(String.valueOf(k.get("CPID"))) && day.equals(String.valueOf(k.get("SCRQ"))))
                .findFirst().get();
    }

    /** A column of the server's stock row (warehouse, product, production day). */
    static int stock(AppDriver d, String warehouse, String product, String day, String column) {
        // The column is parsed from its string form, so a null or decimal value such as "12.0"
        // throws NumberFormatException.
        return Integer.parseInt(String.valueOf(stockRow(d, warehouse, product, day).get(column)));
    }
}
