/*
 * Helper steps that the stock-in job tests chain together: they drive the app through an AppDriver
 * as a user would, tapping rows, list items, grid cells and menu items through click and act, and
 * they read the server's tables back through rows to check what a submit or red flush wrote. Row
 * lookups run inside waitFor and waitUntil, so they keep retrying while lists load or reload.
 * Several openers return the next screen's fragment, so a test calls them in order, for example
 * openLineEditor before submitLines, and then inspects the fields of what came back.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertNotNull;


import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.AppDriver;

import app.alterex.JalroRaAuditDetailFragment;
import app.alterex.StockInAuditSubmitFragment;
import app.alterex.StorageAuditFragment;
import app.base.BaseFragment;
import app.jalrora.JalroRaDetailFragment;
import app.jalrora.StockInSearchFragment;
import app.table.Row;
import app.ui.BaseStockFragment;
import app.ui.OrderMainFragment;
import app.product.inbound.PutongRukuEditFragment;
import app.product.inbound.SubmitFragment;
import app.select.GoodsInListFragment;
import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/** Small shared steps of the stock-in job tests (issue 8). */
final class StockInScreens {

    /**
     * Fixed identifiers that tests pass as warehouse and product keys, for example to stock, which
     * compares them without regard to case.
     */
    static final String MAIN = "30000000-0000-4000-8000-000000000001";
    static final String COLA = "90000000-0000-4000-8000-000000000001";

    private StockInScreens() {
    }

    /** Taps the row of a DelayBindRecyclerView list whose column holds this text, as the user does. */
    static void tapRow(AppDriver d, RecyclerView list, String column, String text) {
        d.click(rowView(d, list, column, text));
    }

    /**
     * The shown view of the row of a DelayBindRecyclerView list whose column holds this text (scrolled
     * to); the row is looked up again on each try, as the list may be reloaded meanwhile.
     */
    static View rowView(AppDriver d, RecyclerView list, String column, String text) {
        // The lambda returns null until the matching row's holder is attached, which makes waitFor
        // try again; a row found off screen is scrolled to and still returns null, so a later try
        // picks up the laid-out holder.
        RecyclerView.ViewHolder holder = d.waitFor("row view " + text, () -> {
            DelayBindRecyclerView.DelayBindAdapter adapter = (DelayBindRecyclerView.DelayBindAdapter) list.getAdapter();
            for (int i = 0; adapter.items != null && i < adapter.items.size(); i++) {
                Row r = adapter.items.get(i);
                // The column is lower-cased before it is looked up in columnNames, so callers may
                // pass any case; rows whose table lacks the column are skipped rather than read.
                if (r.table.columnNames.contains(column.toLowerCase()) && text.equals(r.getString(column))) {
                    // Items are indexed without the adapter's header rows, so the adapter position
                    // adds getHeaderCount; with two headers, item 3 sits at position 5.
                    int position = i + adapter.getHeaderCount();
                    RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
                    if (shown == null) {
                        list.scrollToPosition(position);
                    }
                    return shown;
                }
            }
            return null;
        });
        // A null holder here would otherwise surface as a NullPointerException on itemView.
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Taps the row at this position of a plain ListView (suppliers, warehouses) once it is filled. */
    static void pick(AppDriver d, ListView list, int position) {
        // getCount must exceed position, so picking position 1 waits for at least two rows.
        d.waitUntil("list rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // The child index is offset by getFirstVisiblePosition because ListView holds views only
        // for visible rows; the click runs inside act like the other UI calls, so the item
        // listener fires as from a real tap.
        d.act(() -> list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position)));
    }

    /** The stand-in's stock-in bill with this number. */
    static Map<String, Object> bill(AppDriver d, String rkdh) {
        // Returns the first row whose RKDH equals rkdh exactly; a number with no row ends the test
        // with an AssertionError.
        for (Map<String, Object> r : d.rows("XS_RKZB")) {
            if (rkdh.equals(r.get("RKDH"))) {
                return r;
            }
        }
        throw new AssertionError("no bill " + rkdh);
    }

    /** The stand-in's available stock (KYKC, all production dates) of a product in a warehouse. */
    static int stock(AppDriver d, String warehouseId, String productId) {
        // Sums KYKC over every matching row, so one product's rows of different dates in one
        // warehouse add up; rows of 30 and 5 give 35, and no row gives 0.
        int n = 0;
        for (Map<String, Object> r : d.rows("XS_KC")) {
            // Keys are compared as strings ignoring case, so a key stored in another case or as a
            // non-String value still matches.
            if (warehouseId.equalsIgnoreCase(String.valueOf(r.get("CKID"))) && productId.equalsIgnoreCase(String.valueOf(r.get("CPID")))) {
                n += ((Number) r.get("KYKC")).intValue();
            }
        }
        return n;
    }

    /** The stand-in's lines (XS_RKCB) of a stock-in bill. */
    static List<Map<String, Object>> lines(AppDriver d, Map<String, Object> bill) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> r : d.rows("XS_RKCB")) {
            // A line belongs to the bill when its RKZBID matches the bill's ID as strings ignoring
            // case; a bill without lines gives an empty list.
            if (String.valueOf(bill.get("ID")).equalsIgnoreCase(String.valueOf(r.get("RKZBID")))) {
                lines.add(r);
            }
        }
        return lines;
    }

    /** A number column of a stand-in row as an int. */
    static int num(Map<String, Object> row, String column) {
        Object v = row.get(column);
        // Values that are not Numbers go through their string form and BigDecimal, so "12.7" gives
        // 12 with the fraction dropped; a missing column becomes the string "null", which
        // BigDecimal rejects with NumberFormatException.
        return v instanceof Number ? ((Number) v).intValue() : new java.math.BigDecimal(String.valueOf(v)).intValue();
    }

    /** The bill numbers of a search/audit list's rows (day header rows left out). */
    static List<String> billNumbers(List<Row> rows) {
        List<String> numbers = new ArrayList<>();
        if (rows != null) {
            for (Row r : rows) {
                // Only rows of type 0 are taken as bills and all other types are skipped; a null
                // list gives an empty result.
                if (r.getInt("type") == 0) {
                    numbers.add(r.getString("rkdh"));
                }
            }
        }
        return numbers;
    }

    /** The n-th radio button of a tab group. */
    static RadioButton radio(RadioGroup group, int n) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // n is counted down only on RadioButton children, so other views in the group do not
            // shift the index; n = 1 returns the second radio button even when another view sits
            // between them.
            if (group.getChildAt(i) instanceof RadioButton && n-- == 0) {
                return (RadioButton) group.getChildAt(i);
            }
        }
        throw new AssertionError("no radio button " + n);
    }

    /** Taps a home grid cell (its tab first) where the app answers without opening a screen. */
    static void tapCell(AppDriver d, String code) {
        OrderMainFragment home = (OrderMainFragment) d.screen();
        // The loop stops one short of pages.size(), so the last page is never searched; each
        // earlier page is cast to BaseStockFragment and its codes array searched for the code.
        for (int page = 0; page < home.pages.size() - 1; page++) {
            BaseStockFragment grid = (BaseStockFragment) home.pages.get(page);
            int i = java.util.Arrays.asList(grid.codes).indexOf(code);
            if (i >= 0) {
                // The page's tab is clicked first so its grid is shown before the cell is clicked;
                // the child index is offset by the first visible position as in pick.
                d.click(home.tabGroup.getChildAt(page));
                GridView view = grid.gridView;
                d.act(() -> view.performItemClick(view.getChildAt(i - view.getFirstVisiblePosition()), i, view.getItemIdAtPosition(i)));
                return;
            }
        }
        throw new AssertionError("no home cell " + code);
    }

    /**
     * Opens a bill of the search list and chooses 红冲 in its menu; with confirm the question is
     * answered 红冲 and the red-flush awaited (its message), else the app is expected to refuse at once.
     */
    static void redFlush(AppDriver d, StockInSearchFragment search, String rkdh, boolean confirm) {
        // The screen before the tap is kept so the wait below accepts only a newly opened detail
        // page, not one already showing.
        BaseFragment before = d.screen();
        tapRow(d, search.recyclerView, "rkdh", rkdh);
        JalroRaDetailFragment detail = d.waitFor("bill " + rkdh, () -> d.screen() != before && d.screen() instanceof JalroRaDetailFragment
                ? (JalroRaDetailFragment) d.screen() : null);
        // The overflow menu opens the popup whose list is read next; its first item is the one
        // clicked.
        d.click(R.id.menu_more);
        ListView menu = detail.redFlushPopup.listView;
        if (confirm) {
            // The answer is set before the click because the question comes up during it; without
            // confirm no answer is set and nothing is awaited, leaving the refusal for the caller
            // to check.
            d.answerNextConfirm(true);
        }
        d.act(() -> menu.performItemClick(menu.getChildAt(0), 0, 0));
        if (confirm) {
            // The wait ends only when the last toast is exactly this text.
            d.waitUntil("red-flushed", () -> "红冲成功！".equals(d.lastToast()));
        }
    }

    /** Opens a pending bill of the audit list and goes on to its audit submit page. */
    /** From the home cell: the detail page of the stock-in bill CGRK00001 under audit (job 17). */
    static JalroRaAuditDetailFragment openAuditBill(AppDriver d) {
        // Always the same bill: the list opened by code "rksh" is searched for CGRK00001, and the
        // audit detail fragment is returned once it is on screen.
        StorageAuditFragment list = (StorageAuditFragment) d.open("rksh");
        tapRow(d, list.recyclerView, "rkdh", "CGRK00001");
        return d.waitForScreen(JalroRaAuditDetailFragment.class);
    }

    static StockInAuditSubmitFragment openAudit(AppDriver d, StorageAuditFragment list, String rkdh) {
        tapRow(d, list.recyclerView, "rkdh", rkdh);
        // Waits for the detail screen so that the btnSubmit click lands on it rather than on the
        // list.
        d.waitUntil("bill lines", () -> d.screen() instanceof JalroRaAuditDetailFragment);
        d.click(R.id.btnSubmit);
        return d.waitForScreen(StockInAuditSubmitFragment.class);
    }

    /** The row view of a ListView whose row (a Row item) has this text in the column, as its adapter makes it. */
    static View listRow(AppDriver d, ListView list, String column, String text) {
        // The search repeats while the lambda returns null, until the adapter is set and holds a
        // Row with the text; items are cast to Row, so a list of other items fails with
        // ClassCastException.
        int position = d.waitFor("row " + text, () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (text.equals(((Row) list.getAdapter().getItem(i)).getString(column))) {
                    return i;
                }
            }
            return null;
        });
        View shown = list.getChildAt(position - list.getFirstVisiblePosition());
        // A row scrolled off has no child view, so the adapter builds a detached view for it, fit
        // for reading its text but not attached to the list.
        return shown != null ? shown : list.getAdapter().getView(position, null, list);
    }

    /** From the home cell: the detail page of the purchase order CGD0001 (job 12). */
    static app.stockin.StockInFragment openOrder(AppDriver d) {
        // Opens the list by code "cgrk", taps the row whose sqdh is CGD0001 and returns the
        // fragment that opens.
        app.stockin.PurchaseOrderFragment orders = (app.stockin.PurchaseOrderFragment) d.open("cgrk");
        tapRow(d, orders.binding.recyclerView, "sqdh", "CGD0001");
        return d.waitForScreen(app.stockin.StockInFragment.class);
    }

    /** From the home cell: the second supplier and warehouse picked, 确定 -> the ordinary stock-in line editor. */
    static PutongRukuEditFragment openLineEditor(AppDriver d) {
        GoodsInListFragment select = (GoodsInListFragment) d.open("rkgl");
        // Position 1 is the second entry of each list; supplier then warehouse are picked before
        // btnSubmit.
        pick(d, select.supplierList, 1);
        pick(d, select.warehouseList, 1);
        d.click(R.id.btnSubmit);
        return d.waitForScreen(PutongRukuEditFragment.class);
    }

    /** The ordinary stock-in lines submitted (提交, no receipt, 确定); the count of server stock-in bills before. */
    static int submitLines(AppDriver d) {
        d.click(R.id.btnSubmit);
        SubmitFragment submit = d.waitForScreen(SubmitFragment.class);
        // rbOne is chosen on the submit page before confirming.
        d.click(submit.binding.rbOne);
        // The count is taken before btnConfirm, so the caller can compare it with the rows after
        // submit to find the new bill, say 3 before and 4 after.
        int before = d.rows("XS_RKZB").size();
        d.click(submit.binding.btnConfirm);
        // Returns only once the dialog with this text appears.
        d.waitForDialog("单据已经提交成功");
        return before;
    }

    /** Types into a field as the user does (focus, text) and lets its delayed change listener run. */
    static void typeDelayed(AppDriver d, android.widget.EditText field, String text) {
        d.act(() -> {
            // Focus is taken in touch mode before setText, so listeners that react only to a
            // focused field see the change.
            field.setFocusableInTouchMode(true);
            field.requestFocus();
            field.setText(text);
        });
        // Forty idle rounds give the listener's delayed work time to run; the count is fixed, not
        // tied to a condition.
        for (int i = 0; i < 40; i++) {
            d.idle();
        }
    }

    /**
     * Waits until the current editor's category list marks the category of this name (its ● beside 展开, from the
     * row's showTip) or, with marked false, until it does not.
     */
    static void waitForMark(AppDriver d, String name, boolean marked) {
        // Each try searches the current screen's view tree afresh, so the category list of a newly
        // shown editor is found.
        d.waitUntil((marked ? "mark on " : "no mark on ") + name, () -> {
            ListView list = categoryList(d.screen().getView());
            for (Row category : ((app.order.adapter.CategoryAdapter) list.getAdapter()).data.rows) {
                if (name.equals(category.getString("CPLBMC"))) {
                    // A showTip extra that is missing or not Boolean TRUE counts as unmarked, and
                    // the try succeeds when that state equals marked.
                    return marked == Boolean.TRUE.equals(category.getExtra("showTip"));
                }
            }
            // When no category has this name the wait goes on, whatever marked is.
            return false;
        });
    }

    /**
     * Depth-first: the view itself if it is a ListView with a CategoryAdapter, else the first such
     * list among its descendants in child order, else null.
     */
    private static ListView categoryList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() instanceof app.order.adapter.CategoryAdapter) {
            return (ListView) view;
        }
        // A view that is not a ViewGroup ends the loop at once.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ListView list = categoryList(((android.view.ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
