/*
 * Parameterized Robolectric tests that run once for each editor page. EDITORS holds, by page name,
 * the steps from the home screen to that page, and pages() turns its keys into the runs, each
 * named by its key. The tests find the first product row's shown fields by walking the view tree,
 * focus them by taps and type through AppDriver.padKeys. They then check the field text, the pad's
 * visibility and, for line editors, the line's amount and price. A phone-size screen qualifier
 * applies to every run.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import app.select.GoodsInListFragment;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The count fields of each editor page's product rows, and the amount of its line editor, typed into by finger taps on the app's number pad. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CountPadJobsTest {

    /** From the home cell to each editor page with count fields in its product rows. */
    static final Map<String, Consumer<AppDriver>> EDITORS = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps insertion order, so the runs go in the order the pages are put here.
        EDITORS.put("ordinary stock-in", StockInScreens::openLineEditor);
        // Opening stock needs its first supplier and first warehouse picked before its product
        // page opens.
        EDITORS.put("opening stock", d -> {
            GoodsInListFragment select = (GoodsInListFragment) d.open("qcrk");
            StockInScreens.pick(d, select.supplierList, 0);
            StockInScreens.pick(d, select.warehouseList, 0);
            d.click(R.id.btnSubmit);
            d.waitForScreen(app.syvitia.FirstJalroRaFragment.class);
        });
        EDITORS.put("purchase stock-in", d -> {
            d.click(StockInScreens.openOrder(d).binding.priceLabel);
            d.waitForScreen(app.stockin.PurchaseInboundEditFragment.class);
        });
        EDITORS.put("stock-in audit", d -> {
            StockInScreens.openAuditBill(d);
            d.click(R.id.tvEdit);
            d.waitForScreen(app.alterex.ViewFragment.class);
        });
        EDITORS.put("requisition audit", d -> {
            ReturnJobsTest.openRequisitionAudit(d, "YH00001");
            d.click(R.id.tvEdit);
            d.waitForScreen(app.audit.AuditEditFragment.class);
        });
        EDITORS.put("vehicle return audit", d -> {
            ReturnJobsTest.openReturnAudit(d, "TH00001");
            d.click(R.id.tvEdit);
            d.waitForScreen(app.refund.ReturnEditFragment.class);
        });
        EDITORS.put("purchase return", d -> ReturnJobsTest.startPurchaseReturn(d, "清泉饮品有限公司"));
        EDITORS.put("scrap", d -> {
            d.open("spbf");
            ScrapJobsTest.tapWarehouse(d, ScrapJobsTest.MAIN_WAREHOUSE);
            d.waitForScreen(app.scrap.ProductListFragment.class);
        });
        EDITORS.put("transfer", d -> TransferJobsTest.startTransfer(d, "总仓", "车辆仓-京A12345"));
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> pages() {
        List<Object[]> pages = new ArrayList<>();
        // One parameter array per page name; the runner passes it to the constructor.
        EDITORS.keySet().forEach(page -> pages.add(new Object[] {page}));
        return pages;
    }

    /**
     * Page name of this run, the key into EDITORS and LINE_EDITOR_OPENERS.
     */
    private final String page;

    public CountPadJobsTest(String page) {
        this.page = page;
    }

    /**
     * On each editor page, each count field of the first product row takes 10 and 100 from the pad's keys; a tap
     * on the counted first field, 清空 and 0 set it to 0; 隐藏 puts the pad away.
     */
    @Test
    public void padKeysFillTheCountFields() {
        try (AppDriver d = AppDriver.home()) {
            EDITORS.get(page).accept(d);
            int count = countFields(d).size();
            // The page name is the assertion message, so a failure names its page.
            assertTrue(page, count > 0);
            for (int k = 0; k < count; k++) {
                // Looked up anew on each pass, so the k-th field is the one shown now.
                EditText field = countFields(d).get(k);
                d.tap(field);
                // 清空 comes first, so each assertion sees only the keys typed after it: 1, 0 makes
                // 10 and 1, 0, 0 makes 100.
                d.padKeys("清空", "1", "0");
                assertEquals(page, "10", field.getText().toString());
                d.padKeys("清空", "1", "0", "0");
                assertEquals(page, "100", field.getText().toString());
            }
            EditText counted = countFields(d).get(0);
            d.tap(counted);
            d.padKeys("清空", "0");
            assertEquals(page, "0", counted.getText().toString());
            d.padKeys("隐藏");
            // Hidden means GONE, so the pad also takes no space.
            assertEquals(page, View.GONE, d.activity.keyboardHelper.keyboardView.getVisibility());
        }
    }

    /** The view of each page's product row that opens its line editor (job 44's six editors; scrap's is not one). */
    static final Map<String, Function<View, View>> LINE_EDITOR_OPENERS = Map.of(
            "ordinary stock-in", row -> ((app.cart2.InboundProductItemView) row).binding.specRow,
            "opening stock", row -> ((app.cart3.InitialStockItemView) row).binding.containerTwo,
            "purchase stock-in", row -> ((inbound.InboundAdapter.ProductRowView) row).binding.priceLayout,
            "stock-in audit", row -> ((stockin.ui.CartRecyclerAdapter.CartItemView) row).binding.llSecond,
            "requisition audit", row -> ((app.cartedit.CartAdapter.CartItemView) row).binding.llThird,
            "vehicle return audit", row -> ((app.sale.CartListAdapter.CartItemView) row).binding.containerThree,
            "purchase return", row -> ((app.cart.ui.CartAdapter.ProductRow) row).binding.priceLayout,
            "transfer", row -> ((app.transfer.ui.TransferEditAdapter.TransferItemView) row).binding.llLeft);

    /**
     * Job 44 on each line editor: the first row counted 2 on the pad, its line editor opened by a tap, 100 typed
     * into its amount (txtzje): the line's amount is 100.00 and its price 100 over its count, at once, after
     * 隐藏 and back on the list, and the field keeps the 100 typed.
     */
    @Test
    public void amountTypedInTheLineEditorIsKept() {
        if (!LINE_EDITOR_OPENERS.containsKey(page)) {
            return; // the scrap rows open no line editor with an amount
        }
        try (AppDriver d = AppDriver.home()) {
            EDITORS.get(page).accept(d);
            // The list screen is kept so that leaving it and coming back can be told by identity.
            app.base.BaseFragment list = d.screen();
            EditText first = countFields(d).get(0);
            d.tap(first);
            // A count of 2 first, so the line has a quantity before its amount is typed.
            d.padKeys("清空", "2");
            idle(d);
            View row = first;
            // Climbs from the field to the RecyclerView's direct child, the row view that the
            // openers expect.
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            d.tap(LINE_EDITOR_OPENERS.get(page).apply(row));
            d.waitUntil("line editor", () -> d.screen() != list);
            app.base.BaseFragment editor = d.screen();
            if (editor instanceof app.sale.edit.SaleEditFragment) { // its sale type may load in the background
                d.waitUntil("sale type", () -> ((app.sale.edit.SaleEditFragment) editor).saleType != null);
            }
            app.table.Row line = line(editor);
            // SaleEditFragment keeps the count under sfsl; the other editors keep it under
            // quantity.
            String quantity = editor instanceof app.sale.edit.SaleEditFragment ? "sfsl" : "quantity";
            EditText amount = d.view(R.id.txtzje);
            d.tap(amount);
            d.padKeys("清空", "1", "0", "0");
            idle(d);
            // Checked at once after typing, before the pad is hidden or the page is left.
            assertLine(page, line, quantity);
            d.padKeys("隐藏");
            assertEquals(page, "100", amount.getText().toString());
            // At most two presses; the loop stops as soon as the list is back.
            for (int i = 0; i < 2 && d.screen() != list; i++) {
                d.back(); // the first back press may only put the pad away
            }
            d.waitUntil("back on the list", () -> d.screen() == list);
            assertLine(page, line, quantity);
        }
    }

    /** The line's amount is 100.00 and its price times its count (in small units) makes it. */
    private static void assertLine(String page, app.table.Row line, String quantity) {
        // compareTo ignores scale, so 100 equals 100.00.
        assertEquals(page, 0, new BigDecimal("100").compareTo(line.getDecimal("amount")));
        // Price times quantity, rounded half up to cents, must give 100; e.g. a quantity of 2 at
        // price 50 gives 100.00, while 3 at 33.33 gives 99.99 and fails.
        BigDecimal made = line.getDecimal("price").multiply(line.getDecimal(quantity)).setScale(2, RoundingMode.HALF_UP);
        assertEquals(page, 0, new BigDecimal("100").compareTo(made));
    }

    /** The line a line editor writes back. */
    private static app.table.Row line(app.base.BaseFragment editor) {
        // Each editor keeps the line it writes back in a field of its own; the instanceof chain
        // picks that field.
        if (editor instanceof app.stock.inbound.ProductInEditFragment) {
            return ((app.stock.inbound.ProductInEditFragment) editor).inboundRow;
        } else if (editor instanceof stockin.StockInEditFragment) {
            return ((stockin.StockInEditFragment) editor).stockRecord;
        } else if (editor instanceof app.sale.edit.SaleEditFragment) {
            return ((app.sale.edit.SaleEditFragment) editor).cartItem;
        } else if (editor instanceof app.goods.edit.GoodsEditFragment) {
            return ((app.goods.edit.GoodsEditFragment) editor).orderItem;
        } else if (editor instanceof app.transfer.TransferEditFragment) {
            return ((app.transfer.TransferEditFragment) editor).currentRow;
        }
        // Any other editor is taken as ProductEditFragment; an editor of another type throws
        // ClassCastException.
        return ((app.melrozo.product.ProductEditFragment) editor).draft;
    }

    /** Lets a field's delayed change (200 ms) run. */
    private static void idle(AppDriver d) {
        // Forty idle passes, so the field's 200 ms delayed change has run before anything is
        // checked.
        for (int i = 0; i < 40; i++) {
            d.idle();
        }
    }

    /**
     * Issue 40: on each editor page, ENTER (the pad's 确定, as the device hands it to the focused window) in each
     * count field of the first product row, then in its enabled price and amount fields, adds no line break and
     * the app goes on.
     */
    @Test
    public void enterKeepsTheFieldsNumbers() {
        try (AppDriver d = AppDriver.home()) {
            EDITORS.get(page).accept(d);
            // The count fields come first; the row's other enabled fields are appended to them
            // below and each is tried.
            List<EditText> fields = countFields(d);
            View row = fields.get(0);
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            List<EditText> others = new ArrayList<>();
            collect(row, others);
            // Drops the count fields, disabled fields and txtdjErr, leaving the row's other
            // enabled fields such as price and amount.
            others.removeIf(f -> fields.contains(f) || !f.isEnabled() || f.getId() == R.id.txtdjErr);
            fields.addAll(others);
            for (EditText field : fields) {
                d.tap(field);
                d.padKeys("清空", "1");
                // ENTER goes through the window, as the device sends it, rather than into the
                // field directly.
                windowKey(d, KeyEvent.KEYCODE_ENTER);
                for (int i = 0; i < 20; i++) {
                    d.idle(); // the field's delayed change
                }
                // A newline in the text would show that ENTER was taken as typed input.
                assertFalse(page + ": " + field.getText(), field.getText().toString().contains("\n"));
            }
        }
    }

    /** A key as the device's input hands it to the focused window (down, up). */
    private static void windowKey(AppDriver d, int code) {
        // The decor view passes the key on to the focused view, as the window does with device
        // input.
        View window = d.activity.getWindow().getDecorView();
        d.act(() -> {
            // Down then up, one full press.
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        });
    }

    /** The shown count fields (in ll_input_box_layout) of the first product row of the page's list. */
    private static List<EditText> countFields(AppDriver d) {
        // waitFor retries while the supplier returns null, i.e. until the first row's box has
        // shown fields.
        return d.waitFor("a product row", () -> {
            // Starts with inList false, so a box outside any RecyclerView is never matched.
            View box = inputBox(d.screen().getView(), false);
            List<EditText> fields = new ArrayList<>();
            collect(box, fields);
            return fields.isEmpty() ? null : fields;
        });
    }

    /**
     * Depth-first in child order; inList turns true once a RecyclerView is passed and stays true
     * below it, so the first shown ll_input_box_layout under a list is returned, or null if there
     * is none.
     */
    private static View inputBox(View v, boolean inList) {
        if (inList && v.getId() == R.id.ll_input_box_layout && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View box = inputBox(((ViewGroup) v).getChildAt(i), inList || v instanceof RecyclerView);
            if (box != null) {
                return box;
            }
        }
        return null;
    }

    private static void collect(View v, List<EditText> fields) {
        // Only shown EditTexts are kept; the walk still goes into every child group, and isShown
        // filters each field.
        if (v instanceof EditText && v.isShown()) {
            fields.add((EditText) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), fields);
        }
    }
}
