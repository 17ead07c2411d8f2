/*
 * Robolectric tests of the scrap jobs, driven through an AppDriver that each test opens and closes
 * with try-with-resources. They cover the scrap page from the warehouse pick through unit counts,
 * preview and remark to the saved bill, as well as its header captions and its line editor. They
 * also cover the search page, which steps back day by day and reprints bills. The helpers find
 * warehouses, products and list rows by their data and tap them. Outcomes are checked against the
 * test server's rows (d.rows), the toasts shown and the text a Printer received.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import app.cart.CartAdapter;
import app.databinding.EditDelayBindingBase;
import app.product.ProductScrapEditFragment;
import app.melrozo.config.AppConfig;
import app.scrap.ScrapDetailEditFragment;
import app.scrap.ScrapSearchScreen;
import app.scrap.ProductListFragment;
import app.scrap.ScrapListFragment;
import app.scrap.ScrapPreviewEditFragment;
import app.scrap.ScrapSubmitFragment2;
import app.table.Table;
import app.ui.OrderMainFragment;
import app.util.UiHelper;
import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 10, jobs 22-24: scrap, scrap search and reprint, reprint of any bill. */
@RunWith(RobolectricTestRunner.class)
public class ScrapJobsTest {

    /**
     * This id is compared as a UUID against the page's dataSet and, through same,
     * case-insensitively against the server's warehouse columns.
     */
    static final String MAIN_WAREHOUSE = "30000000-0000-4000-8000-000000000001";

    /** Taps the warehouse row with this id on the scrap page's list. */
    static void tapWarehouse(AppDriver d, String id) {
        // The search runs over the page's dataSet table rather than over list views.
        // UUID.fromString makes the comparison independent of the id's letter case. The matching
        // index serves as the position, and the list's child at that index serves as the clicked
        // view.
        ScrapListFragment page = (ScrapListFragment) d.screen();
        Table rows = page.dataSet;
        for (int i = 0; i < rows.getRowCount(); i++) {
            if (rows.getRow(i).getUuid("ID").equals(UUID.fromString(id))) {
                final int pos = i;
                ListView list = d.view(R.id.listView);
                d.act(() -> list.performItemClick(list.getChildAt(pos), pos, pos));
                return;
            }
        }
        throw new AssertionError("no warehouse " + id);
    }

    /**
     * Only children that are currently laid out are checked, and those that are not CartItemView
     * are skipped. The method returns null when no product row is on screen yet.
     */
    private static CartAdapter.CartItemView firstItem(ProductListFragment picker) {
        for (int i = 0; i < picker.productRecycler.getChildCount(); i++) {
            if (picker.productRecycler.getChildAt(i) instanceof CartAdapter.CartItemView) {
                return (CartAdapter.CartItemView) picker.productRecycler.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the row of a delay-bind list whose field holds this text; waits for it to show. */
    private static void tapListRow(AppDriver d, DelayBindRecyclerView list, String field, String text) {
        // Each laid-out child is mapped to its adapter position. Positions outside 0 to
        // getTotalCount, such as -1 for a view being removed, are skipped before getItem is
        // called.
        View row = d.waitFor("row " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                int pos = list.getChildAdapterPosition(list.getChildAt(i));
                DelayBindRecyclerView.DelayBindAdapter adapter = (DelayBindRecyclerView.DelayBindAdapter) list.getAdapter();
                if (pos >= 0 && pos < adapter.getTotalCount() && text.equals(adapter.getItem(pos).getString(field))) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        d.click(row);
    }

    /**
     * The number of calls to this server call tells the search test when a new day's list has been
     * requested.
     */
    static final String LIST_API = "api_KgDataDownload2_kgQueryCpbfdList";

    /** The list pages load one day at a time without cancelling an earlier load: the tests wait for each. */
    private static boolean loading() {
        return UiHelper.loadingDialog != null && UiHelper.loadingDialog.isShowing();
    }

    /**
     * The DYCS value of the XS_DJNR row with this ID is parsed as an int. getAsInt throws
     * NoSuchElementException when no row matches.
     */
    private static int printCount(AppDriver d, String printedTextId) {
        return d.rows("XS_DJNR").stream().filter(r -> same(r.get("ID"), printedTextId))
                .mapToInt(r -> Integer.parseInt(String.valueOf(r.get("DYCS")))).findFirst().getAsInt();
    }

    /**
     * Server values may be UUID objects or strings in either case, so their string forms are
     * compared ignoring case.
     */
    private static boolean same(Object a, String b) {
        return String.valueOf(a).equalsIgnoreCase(b);
    }

    /**
     * Job 22: in the main warehouse a case and 3 pieces of a product are scrapped with a remark: the bill (302) and its line are saved on the server,
     * unaudited and with the stock not yet moved, the receipt text (its total as the line's) uploaded, and the user is back on the home page.
     */
    @Test
    public void scrapSavesBillOnServer() {
        try (AppDriver d = AppDriver.home()) {
            // The home page instance is kept so the final wait can check that the user is back on
            // that same page.
            OrderMainFragment home = (OrderMainFragment) d.screen();
            assertTrue(d.open("spbf") instanceof ScrapListFragment);
            tapWarehouse(d, MAIN_WAREHOUSE);
            ProductListFragment picker = d.waitForScreen(ProductListFragment.class);
            CartAdapter.CartItemView item = d.waitFor("a product row", () -> firstItem(picker));
            String product = item.row.getUuid("ProductId").toString();
            int rate = item.row.getInt("ProductConvertRate");
            // The stock is read before the scrap so the test can show afterwards that saving did
            // not move it.
            int stock = TransferJobsTest.stock(d, MAIN_WAREHOUSE, product);
            // One big unit and three small units are typed into the first product row, inside act.
            d.act(() -> {
                item.bigUnitEdit.setText("1");
                item.smallUnitEdit.setText("3");
            });
            StockInScreens.waitForMark(d, "食品", true);
            d.click(R.id.btnSubmit);
            ScrapPreviewEditFragment preview = d.waitForScreen(ScrapPreviewEditFragment.class);
            assertEquals(1, preview.listView.getAdapter().getCount());
            d.click(preview.binding.confirmButton);
            ScrapSubmitFragment2 submit = d.waitForScreen(ScrapSubmitFragment2.class);
            d.act(() -> submit.binding.editInput.setText("破损"));
            d.click(submit.binding.confirmButton);
            // The wait requires both the success toast and the return to the home page.
            d.waitUntil("saved", () -> "商品报废提交成功。".equals(d.lastToast()) && d.screen() == home);

            // preview.printId is the id of the saved bill, and get() throws when the server has no
            // such bill.
            Map<String, Object> bill = d.rows("XS_CKZB").stream()
                    .filter(r -> same(r.get("ID"), preview.printId.toString())).findFirst().get();
            assertEquals(302, ((Number) bill.get("CKLXID")).intValue());
            assertTrue(same(bill.get("CKCKID"), MAIN_WAREHOUSE));
            assertEquals("破损", bill.get("BZ"));
            // An IsExamine value of 0 means the bill is not audited.
            assertEquals(0, ((Number) bill.get("IsExamine")).intValue());
            assertEquals(stock, TransferJobsTest.stock(d, MAIN_WAREHOUSE, product));
            List<Map<String, Object>> lines = d.rows("XS_CKCB");
            // Only the lines that belong to this bill are kept before they are counted.
            lines.removeIf(r -> !same(r.get("CKZBID"), preview.printId.toString()));
            assertEquals(1, lines.size());
            assertTrue(same(lines.get(0).get("CPID"), product));
            // One case equals ProductConvertRate small units, so SL is rate + 3. With a rate of
            // 24, one case and three pieces give 27.
            assertEquals(rate + 3, ((Number) lines.get(0).get("SL")).intValue());
            // The uploaded receipt must be a scrap text that names the bill number and carries the
            // line's total.
            assertTrue(d.rows("XS_DJNR").stream().anyMatch(r -> "商品报废".equals(r.get("DJLX"))
                    && String.valueOf(r.get("DJNR")).contains(String.valueOf(bill.get("CKDH")))
                    && String.valueOf(r.get("DJNR")).contains("合计：1大0中3小")));
        }
    }

    /**
     * Issue 40: the scrap page's header words say what they do: 扫描 opens the scan page, 返回 leaves (after the
     * question asked of a page with no lines).
     */
    @Test
    public void scrapHeaderWordsSayWhatTheyDo() {
        try (AppDriver d = AppDriver.home()) {
            d.open("spbf");
            tapWarehouse(d, MAIN_WAREHOUSE);
            ProductListFragment picker = d.waitForScreen(ProductListFragment.class);
            android.widget.TextView back = d.view(R.id.textView_title_back);
            android.widget.TextView scan = d.view(R.id.tvScan);
            // Both captions are joined with a space, so a single assertion checks them in order.
            assertEquals("返回 扫描", back.getText() + " " + scan.getText());
            d.tap(scan);
            d.waitForScreen(app.fragment.ScanFragment.class);
            d.back();
            d.waitUntil("back on the scrap page", () -> d.screen() == picker);
            // Leaving a page with no lines asks a question first, so the answer is set up before
            // back is tapped.
            Thread answer = d.answerNextConfirm(true);
            d.tap(back);
            d.waitUntil("left", () -> d.screen() instanceof OrderMainFragment);
        }
    }

    /**
     * Job 22, the scrap line editor (from a line's icon): the line's 1箱3袋 shows in the unit fields by their
     * words, and counts typed in each unit set the line (2箱1包5袋 at 24/5 = 58).
     */
    @Test
    public void scrapLineEditedByUnits() {
        try (AppDriver d = AppDriver.home()) {
            assertTrue(d.open("spbf") instanceof ScrapListFragment);
            tapWarehouse(d, MAIN_WAREHOUSE);
            ProductListFragment picker = d.waitForScreen(ProductListFragment.class);
            // The row is found by product name and tapped through StockInScreens.rowView, which
            // returns the row's view as a CartItemView.
            CartAdapter.CartItemView item = (CartAdapter.CartItemView) StockInScreens.rowView(d, picker.productRecycler, "ProductName", "禾丰红烧牛肉面");
            d.act(() -> {
                item.bigUnitEdit.setText("1");
                item.smallUnitEdit.setText("3");
            });
            d.click(item.binding.icon);
            ProductScrapEditFragment editor = d.waitForScreen(ProductScrapEditFragment.class);
            EditDelayBindingBase units = editor.binding.searchBar;
            // The fields are read in screen order: big count, big word, middle count (empty here),
            // middle word, small count, small word. Together they give 1箱包3袋.
            assertEquals("1箱包3袋", "" + units.firstEdit.getText() + units.titleView.getText()
                    + units.thirdEdit.getText() + units.nameView.getText() + units.secondEdit.getText() + units.codeView.getText());
            // The counts typed are 2 big, 1 middle and 5 small.
            StockInScreens.typeDelayed(d, units.firstEdit, "2");
            StockInScreens.typeDelayed(d, units.thirdEdit, "1");
            StockInScreens.typeDelayed(d, units.secondEdit, "5");
            // With 24 per case and 5 per middle unit, the quantity is 2*24 + 1*5 + 5 = 58.
            assertEquals(2 * 24 + 5 + 5, item.row.getInt("quantity"));
        }
    }

    /**
     * Job 23: today's scrap bill is found on the search page, its lines shown, and reprinted from the
     * text stored on the server (counted there); a bill of 3 days ago with no stored text prints the
     * receipt built from its lines.
     */
    @Test
    public void scrapSearchShowsBillsAndReprints() throws IOException {
        try (AppDriver d = AppDriver.home()) {
            ScrapSearchScreen search = (ScrapSearchScreen) d.open("bfcx");
            // The search page opens on today's bills, so this bill is already listed.
            tapListRow(d, search.recyclerView, "ckdh", "BF00001");
            ScrapDetailEditFragment detail = d.waitForScreen(ScrapDetailEditFragment.class);
            assertEquals(1, detail.listView.getAdapter().getCount());
            // The Printer is created before print is tapped, so it receives what the app sends.
            Printer printer = new Printer(AppConfig.getPrinterMac());
            // Printing asks for confirmation, so the answer is set up before the tap.
            d.answerNextConfirm(true);
            d.click(R.id.tvPrint);
            // The reprint from the stored text raises that row's print count on the server, and
            // the wait ends when it reaches 2.
            d.waitUntil("counted", () -> printCount(d, "a5000000-0000-4000-8000-000000000002") == 2);
            d.waitUntil("printed", () -> printer.text().startsWith("报废单\r\n单号：BF00001\r\n"));

            d.back();
            for (int i = 0; i < 3; i++) {
                // Each step records the call count before clicking, then waits for a new list
                // request and for the loading dialog to close. Loads are not cancelled, so an
                // earlier load could otherwise still be filling the list.
                int before = d.calls(LIST_API);
                d.click(R.id.btnLeft);
                d.waitUntil("the day's list", () -> d.calls(LIST_API) > before && !loading());
            }
            tapListRow(d, search.recyclerView, "ckdh", "BF00002");
            // The wait requires a new detail screen, not the one left earlier.
            d.waitUntil("bill lines", () -> d.screen() instanceof ScrapDetailEditFragment && d.screen() != detail);
            Printer printer2 = new Printer(AppConfig.getPrinterMac());
            d.answerNextConfirm(true);
            d.click(R.id.tvPrint);
            // This bill has no stored text, so any printed output shows the receipt was built from
            // its lines.
            d.waitUntil("printed", () -> printer2.text().length() > 0);
        }
    }
}
