/*
 * Stocktake tests run under Robolectric against the app's in-process server: counting stock and
 * submitting it, searching past stocktakes by day, and auditing a pending one. Each test opens its
 * own driver in try-with-resources, so the server data is fresh and closed again per test. The
 * helpers countTwoProducts, openMainCount and openAudit reach shared starting screens. The checks
 * then read screen texts and server tables (XS_PDZB bills, XS_PDCB lines, XS_KC stock) to confirm
 * what a save or an audit wrote, how frozen stock refuses a count, and how the count page lays out
 * on a narrow phone.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.melrozo.config.Globals;
import app.stock.count.StockCheckMainFragment;
import app.stock.count.StockCountScreenFragment;
import app.stockcheck.list.StockCheckItemView;
import app.stocktake.InventoryCalendarFragment;
import app.stocktake.OrderDetailFragment;
import app.stocktake.StocktakeAuditFragment;
import app.stocktake.StocktakeFragment;
import app.stocktake.StocktakeListFragment;
import app.stocktake.StocktakePreviewFragment;
import app.stocktake.StocktakeSubmitFragment;
import app.stocktake.WarehouseStocktakeFragment;
import app.ui.OrderMainFragment;
import app.util.UiHelper;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Issue 12, jobs 33-35: stocktake, stocktake search, stocktake audit. */
@RunWith(RobolectricTestRunner.class)
public class StocktakeJobsTest {

    /**
     * Warehouse and product ids as the server rows hold them; StockScreens compares them
     * case-insensitively.
     */
    static final String MAIN_WAREHOUSE = "30000000-0000-4000-8000-000000000001";
    static final String WAREHOUSE_2 = "30000000-0000-4000-8000-000000000002";
    static final String CUPS = "90000000-0000-4000-8000-000000000009";
    static final String COLA = "90000000-0000-4000-8000-000000000001";
    static final String ORANGE = "90000000-0000-4000-8000-000000000003";
    /**
     * The pending stocktake bill; the tests compare it to the bill's ID with exact equals.
     */
    static final String PENDING_BILL = "a3000000-0000-4000-8000-000000000001";
    /** Production days of the seed's stock (relative to today). */
    static final String MONTH_AGO = LocalDate.now().minusDays(30).toString();
    /**
     * Computed from the clock when the class loads, in the yyyy-MM-dd form that the stock rows'
     * SCRQ values are compared against.
     */
    static final String TWO_MONTHS_AGO = LocalDate.now().minusDays(60).toString();

    /**
     * Job 33: two products of the main warehouse counted, one count corrected on the review list, and
     * submitted: the server holds the new stocktake with the corrected count.
     */
    @Test
    public void stocktakeUploadsCounts() {
        try (AppDriver d = AppDriver.home()) {
            StocktakeListFragment list = countTwoProducts(d);
            // One row for each of the two counted products.
            assertEquals(2, list.dataTable.getRowCount());
            d.click(list.binding.tvStockQuantity);
            StocktakePreviewFragment preview = d.waitForScreen(StocktakePreviewFragment.class);
            d.idle();
            String printed = AppDriver.texts(preview.getView());
            // The preview prints the warehouse and the counting user before the lines.
            assertTrue(printed, printed.contains("仓库：总仓\n") && printed.contains("盘点人：003\n"));
            // Cups: 19 cases of 12 is 228 against a book figure of 240, a difference of -12. Cola:
            // 20 cases of 24 is 480, equal to its book figure.
            assertTrue(printed, printed.contains("1. 禾丰桶面\n   账面 240  实盘 228  差异 -12\n2. 清泉可乐\n   账面 480  实盘 480  差异 0\n"));
            d.back();
            d.waitUntil("list", () -> d.screen() == list);
            // Child 0 of the review list is the cups line, as the name check below confirms.
            StockCheckItemView cups = (StockCheckItemView) list.listView.getChildAt(0);
            assertEquals("禾丰桶面", cups.binding.lblCPMC.getText().toString());
            d.act(() -> {
                // Changing the count on the review list from 19 to 18 cases makes it 18 × 12 = 216
                // cups.
                cups.binding.includeEdit.priceInput.requestFocus();
                cups.binding.includeEdit.priceInput.setText("18");
            });
            d.click(list.binding.btnOK);
            StocktakeSubmitFragment submit = d.waitForScreen(StocktakeSubmitFragment.class);
            // The submit page shows the warehouse, 2 lines, and 18 + 20 = 38 cases in the big
            // unit.
            assertTrue(AppDriver.texts(submit.getView()).startsWith("总仓\n共 2 条\n38\n大\n"));
            // The first submit raises the confirm dialog; the second click on the same id confirms
            // it.
            d.click(R.id.btnSubmit);
            d.waitForDialog("确定");
            d.click(R.id.btnSubmit);
            d.waitUntil("home", () -> d.screen() instanceof OrderMainFragment);
            assertEquals("数据保存成功。", d.lastToast());
            // The bill this save appended to the server.
            Map<String, Object> bill = StockScreens.newest(d.rows("XS_PDZB"));
            assertTrue(String.valueOf(bill.get("CKID")).equalsIgnoreCase(MAIN_WAREHOUSE));
            // A fresh stocktake is saved unaudited (IsExamine 0) with the counting user as PDR.
            assertEquals("0", String.valueOf(bill.get("IsExamine")));
            assertEquals("003", bill.get("PDR"));
            // 18 cases of 12 cups (book 240) and 20 cases of 24 bottles (book 480), counted (PDSL) as approved.
            assertEquals("[216/240, 480/480]", StockScreens.lines(d, bill.get("ID")));
            // PDSL is read as a Number and sorted numerically, so this checks the approved counts
            // apart from the string-sorted SPSL/ZMSL pairs above.
            assertEquals(java.util.List.of(216, 480), d.rows("XS_PDCB").stream().filter(r -> String.valueOf(bill.get("ID")).equalsIgnoreCase(String.valueOf(r.get("ZBID"))))
                    .map(r -> ((Number) r.get("PDSL")).intValue()).sorted().collect(java.util.stream.Collectors.toList()));
        }
    }

    /** Job 34: today's stocktake and its lines; a week back, the audited one. */
    @Test
    public void stocktakeSearch() {
        try (AppDriver d = AppDriver.home()) {
            // The home cell code opens the stocktake search, which lists today's bills first.
            InventoryCalendarFragment page = (InventoryCalendarFragment) d.open("pdcx");
            d.waitUntil("today's bills", () -> page.listAdapter.getTotalCount() == 1);
            // The row shows the bill number, its state, its warehouse and its time.
            assertEquals("PD00001\n申报\n二号仓\n11:00:00\n", AppDriver.texts(page.recyclerView));
            StockScreens.tapRow(d, page.recyclerView, 0);
            OrderDetailFragment detail = d.waitForScreen(OrderDetailFragment.class);
            d.waitUntil("lines", () -> detail.adapter.getTotalCount() == 2);
            d.idle();
            String shown = AppDriver.texts(detail.recyclerView);
            // A 1L×12 orange juice line: 7 cases 10 bottles is 94 counted against 8 cases, or 96,
            // on the books.
            assertTrue(shown, shown.startsWith("1\n清泉橙汁\n1L×12\n" + MONTH_AGO + "\n账面数量\n8箱\n实盘数量\n7箱10瓶\n2\n禾丰红烧牛肉面\n"));
            d.back();
            // A day back per tap, each day's list loaded before the next tap (a later reply replaces an earlier one).
            for (int i = 1; i <= 7; i++) {
                // The call count is taken before the tap, so the wait below needs a new query for
                // that day, plus the loading dialog gone, before the next tap is made.
                int asked = d.calls("api_KgDataDownload2_kgQueryKCPDCXZBList");
                d.click(page.leftButton);
                d.waitUntil("day -" + i, () -> d.calls("api_KgDataDownload2_kgQueryKCPDCXZBList") > asked
                        && (UiHelper.loadingDialog == null || !UiHelper.loadingDialog.isShowing()));
            }
            // After seven taps the list holds only the audited bill of a week back.
            d.waitUntil("a week back", () -> page.listAdapter.getTotalCount() == 1
                    && AppDriver.texts(page.recyclerView).startsWith("PD00002\n"));
            assertEquals("PD00002\n已审核\n总仓\n17:00:00\n", AppDriver.texts(page.recyclerView));
        }
    }

    /** Job 35: today's pending stocktake audited with one approved count changed: the stock moves by approved - book. */
    @Test
    public void stocktakeAuditBooksApprovedCounts() {
        try (AppDriver d = AppDriver.home()) {
            StockCheckMainFragment page = (StockCheckMainFragment) d.open("pdsh");
            // The audit list shows two entries here. Entry 0 reads 今天 in its khmc field, and entry
            // 1 is the pending bill opened below.
            d.waitUntil("bills", () -> page.adapter.getTotalCount() == 2);
            assertEquals("今天", page.adapter.getItem(0).getString("khmc"));
            StockCountScreenFragment lines = openAudit(d, page, 1);
            assertEquals("二号仓", lines.checkInfo.name);
            StockCheckItemView orange = (StockCheckItemView) lines.listView.getChildAt(0);
            assertEquals("清泉橙汁", orange.binding.lblCPMC.getText().toString());
            // 7 cases 10 cups counted; the auditor approves 6 cases 10 cups.
            d.act(() -> {
                orange.binding.includeEdit.priceInput.requestFocus();
                // 6 cases of 12 plus the 10 loose cups gives 6 × 12 + 10 = 82, down from the 94
                // counted.
                orange.binding.includeEdit.priceInput.setText("6");
            });
            // The edit is written straight into the detail table's spsl.
            assertEquals(82, lines.checkDetail.getRow(0).getInt("spsl"));
            d.click(lines.binding.confirmButton);
            StocktakeAuditFragment audit = d.waitForScreen(StocktakeAuditFragment.class);
            d.idle();
            // The audit page sums both lines per unit: 12 in the big unit, 0 in the middle one, 10
            // in the small one.
            assertTrue(AppDriver.texts(audit.getView()).startsWith("二号仓\n共 2 条\n12\n大\n0\n中\n10\n小\n"));
            d.click(audit.binding.confirmButton);
            // Submitting asks for a confirm, which the next click accepts.
            d.waitForDialog("您确定要提交盘点单吗？");
            d.click(R.id.btnSubmit);
            d.waitUntil("back to the list", () -> d.screen() == page);
            assertEquals("盘点单审核成功。", d.lastToast());
            // The audited bill leaves the list once it reloads.
            d.waitUntil("list reloaded", () -> page.adapter.getTotalCount() == 0);
            Map<String, Object> bill = d.server.rows("XS_PDZB").stream()
                    .filter(r -> PENDING_BILL.equals(r.get("ID"))).findFirst().get();
            assertEquals("1", String.valueOf(bill.get("IsExamine")));
            // The audit keeps the counting keeper as PDR and fills QRR and SHRID from the auditing
            // user.
            assertEquals("张库管 003 " + Globals.defaultId, bill.get("PDR") + " " + bill.get("QRR") + " " + bill.get("SHRID"));
            // Line pairs are approved/book: 144/144 for the untouched line and 82/96 for the
            // orange juice.
            assertEquals("[144/144, 82/96]", StockScreens.lines(d, PENDING_BILL));
            // Stock moves by approved minus book: 82 - 96 = -14.
            assertEquals(-14, StockScreens.stock(d, WAREHOUSE_2, ORANGE, MONTH_AGO, "TZSL"));
        }
    }

    /**
     * Rules of jobs 33 and 35: a count below the frozen (reserved) stock is refused on submit and
     * nothing is sent, a count equal to it passes; an audit of a stocktake audited meanwhile is refused.
     */
    @Test
    public void countsBelowFrozenStockAndAuditedBillsAreRefused() {
        try (AppDriver d = AppDriver.home()) {
            // Frozen (YCKSL) figures are set under the server's lock before the app reads any
            // stock.
            synchronized (d.server.lock()) {
                // 240 frozen cups against a count of 228 is refused; 480 frozen cola against a
                // count of 480 passes.
                StockScreens.stockRow(d, MAIN_WAREHOUSE, CUPS, TWO_MONTHS_AGO).put("YCKSL", 240);
                StockScreens.stockRow(d, MAIN_WAREHOUSE, COLA, TWO_MONTHS_AGO).put("YCKSL", 480);
                // 95 frozen against the pending bill's 94 counted bottles.
                StockScreens.stockRow(d, WAREHOUSE_2, ORANGE, MONTH_AGO).put("YCKSL", 95);
            }
            // Stocktake: 19 cases = 228 cups under 240 frozen; cola 480 = its frozen stock.
            StocktakeListFragment list = countTwoProducts(d);
            d.click(list.binding.btnOK);
            d.waitForDialog("第1行，禾丰桶面盘点数量小于冻结库存。");
            // The last dialog's text holds its title, its close button and the row-numbered
            // refusal.
            assertEquals("提示\n关闭\n第1行，禾丰桶面盘点数量小于冻结库存。", d.dialogTexts().get(d.dialogTexts().size() - 1));
            assertTrue(d.screen() == list);
            // Leaving with counts unsaved asks for a confirm, so the answer is queued before the
            // first back.
            d.answerNextConfirm(true); // leave the stocktake unsaved: back to the warehouses, then home
            d.back();
            d.back();
            d.waitUntil("home", () -> d.screen() instanceof OrderMainFragment);

            // Audit: 94 cups counted under 95 frozen.
            StockCheckMainFragment page = (StockCheckMainFragment) d.open("pdsh");
            d.waitUntil("bills", () -> page.adapter.getTotalCount() == 2);
            StockCountScreenFragment lines = openAudit(d, page, 1);
            d.click(lines.binding.confirmButton);
            d.waitForDialog("第1行，清泉橙汁盘点数量小于冻结库存。");
            assertTrue(d.screen() == lines);
            // The refusal comes before any upload: the save endpoint was never called.
            assertEquals(0, d.calls("api_KgDataUpload2_saveKCPD"));
            // The row warns, and a zero count ("盘零") is refused on frozen stock.
            StockCheckItemView orange = (StockCheckItemView) lines.listView.getChildAt(0);
            assertEquals("冻结库存盘点：盘点数量小于冻结数量。", orange.binding.tvError.getText().toString());
            // tvPP sets a zero count, which frozen stock refuses with a toast, leaving spsl at its
            // 94.
            d.click(orange.binding.tvPP);
            assertEquals("冻结库存盘点：盘点数量为零。", d.lastToast());
            assertEquals(94, lines.checkDetail.getRow(0).getInt("spsl"));

            // Another keeper audits it meanwhile: the bill is refused when opened again.
            d.back();
            d.waitUntil("audit list", () -> d.screen() == page);
            synchronized (d.server.lock()) {
                // Marks the bill audited on the server, as if another keeper had done it while the
                // list was open.
                d.rows("XS_PDZB").stream().filter(r -> PENDING_BILL.equals(r.get("ID"))).findFirst().get().put("IsExamine", 1);
            }
            // Reopening the same entry checks the bill again and shows the already-audited
            // refusal; the screen stays on the list.
            StockScreens.tapRow(d, page.recyclerView, 1);
            d.waitForDialog("盘点单已审核。");
            d.idle();
            assertTrue(d.screen() == page);
        }
    }

    /**
     * Job 33: a row's full editor adds the counts typed in each unit (cola: 24 bottles a case, 6 a pack) into its summary;
     * back on the count list, the row keeps that count (its fields, its state) and the review page lists it.
     */
    @Test
    public void stocktakeEditorSumsEachUnit() {
        try (AppDriver d = AppDriver.home()) {
            StocktakeFragment entry = openMainCount(d);
            // Row 11 of the count list is the cola, the row whose full editor is opened.
            d.click(StockScreens.productRow(d, entry.binding.dbrSecondCategory, 11).binding.editButton);
            app.stocktake2.StocktakeEditFragment editor = d.waitForScreen(app.stocktake2.StocktakeEditFragment.class);
            StockInScreens.typeDelayed(d, editor.primaryQuantityEdit, "1");
            StockInScreens.typeDelayed(d, editor.secondaryQuantityEdit, "2");
            StockInScreens.typeDelayed(d, editor.tertiaryQuantityEdit, "3");
            assertEquals("1\n箱\n2\n提\n3\n瓶\n", AppDriver.texts(editor.quantityStatView));
            // 1 case of 24 + 2 packs of 6 + 3 bottles = 24 + 12 + 3 = 39 bottles.
            assertEquals(39, editor.totalAmount.intValue());
            // At most two backs: the first may only put the in-app keyboard away, and the loop
            // stops once the count list is back.
            for (int i = 0; i < 2 && d.screen() != entry; i++) {
                d.back(); // the first back puts the in-app keyboard away
            }
            d.waitUntil("count list", () -> d.screen() == entry);
            app.stockcheck.list.StocktakeAdapter.StocktakeItemView row = StockScreens.productRow(d, entry.binding.dbrSecondCategory, 11);
            // The row shows the three unit counts and its difference state.
            assertEquals("1 2 3 盘亏", row.bigUnitInput.getText() + " " + row.midUnitInput.getText() + " "
                    + row.smallUnitInput.getText() + " " + row.binding.diffStatusText.getText());
            d.back();
            StocktakeListFragment list = d.waitForScreen(StocktakeListFragment.class);
            assertEquals(1, list.dataTable.getRowCount());
            // The review list holds the single counted line, at 39 bottles.
            assertEquals(39, list.dataTable.getRow(0).getInt("spsl"));
        }
    }

    /**
     * Job 33's count page on a 360dp phone: each row's frozen figure has room to read, the colour legend keeps one
     * line, and a three-unit row shows counts of two and three digits whole, each on one line beside its ＋ and unit word.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void countPageFrozenFigureAndLegendReadWhole() {
        try (AppDriver d = AppDriver.home()) {
            // The layout checks below run on the 360dp-wide screen set by Config, with native
            // graphics so text is measured.
            StocktakeFragment entry = openMainCount(d);
            android.widget.TextView legend = d.view(R.id.tvInfo);
            // The colour legend must fit on a single line.
            assertEquals(1, legend.getLineCount());
            // Climbs two parents from the status text to the row line; child 1 is its stock line,
            // and its last child is the frozen figure.
            android.view.ViewGroup line = (android.view.ViewGroup) StockScreens.productRow(d, entry.binding.dbrSecondCategory, 1)
                    .binding.diffStatusText.getParent().getParent();
            android.view.ViewGroup stockLine = (android.view.ViewGroup) line.getChildAt(1);
            android.widget.TextView frozen = (android.widget.TextView) stockLine.getChildAt(stockLine.getChildCount() - 1);
            assertEquals("--", frozen.getText().toString());
            // The frozen figure must be at least twice its text size wide, so a short figure such
            // as "--" reads whole.
            assertTrue(frozen.getWidth() + "px", frozen.getWidth() >= 2 * frozen.getTextSize());
            app.stockcheck.list.StocktakeAdapter.StocktakeItemView row = StockScreens.productRow(d, entry.binding.dbrSecondCategory, 3);
            d.act(() -> {
                // Two- and three-digit counts, the widest the test checks.
                row.bigUnitInput.setText("10");
                row.midUnitInput.setText("100");
                row.smallUnitInput.setText("100");
            });
            d.idle();
            for (android.widget.EditText field : new android.widget.EditText[] {row.bigUnitInput, row.midUnitInput, row.smallUnitInput}) {
                assertEquals(field.getText() + " on one line", 1, field.getLineCount());
                android.view.ViewGroup unit = (android.view.ViewGroup) field.getParent();
                android.view.View word = unit.getChildAt(unit.getChildCount() - 1);
                // The unit word must have width, and its unit box must end inside the row, so
                // nothing is clipped.
                assertTrue("the unit word on the row", word.getWidth() > 0 && unit.getRight() <= ((android.view.View) unit.getParent()).getWidth());
            }
        }
    }

    /** Job 33's count page: the category of a counted line shows its mark again after 按品牌, then 按类别. */
    @Test
    public void categoryMarkShownAgainAfterBrandList() {
        try (AppDriver d = AppDriver.home()) {
            StocktakeFragment entry = openMainCount(d);
            // Counts 20 cases of the cola, row 11, which gives its category the mark.
            StockScreens.count(d, entry, 11, "20");
            StockInScreens.waitForMark(d, "饮料", true);
            d.tap(entry.binding.rdAllItem);
            // queryMode 1 is the brand listing; the wait makes sure the switch happened before
            // switching back.
            d.waitUntil("brands", () -> entry.queryMode == 1);
            d.tap(entry.binding.rdItem);
            StockInScreens.waitForMark(d, "饮料", true);
        }
    }

    /** Job 33's list: 添加账面未盘商品 → 全部添加, tapped twice, adds each uncounted stock row once. */
    @Test
    public void addAllTwiceAddsEachStockRowOnce() {
        try (AppDriver d = AppDriver.home()) {
            StocktakeListFragment list = countTwoProducts(d);
            // Opens the stock list and adds all, twice; the second round must add no duplicates.
            for (int i = 0; i < 2; i++) {
                d.click(list.binding.tvStockLabel);
                d.click(R.id.btnAddAll);
            }
            // 总仓's 18 stock rows (9 products, 2 production days each), each one line.
            assertEquals(18, list.dataTable.getRowCount());
        }
    }

    /** From the home cell: the main warehouse's count entry, its products loaded. */
    static StocktakeFragment openMainCount(AppDriver d) {
        // The home cell code opens the warehouse list; row 0 is the main warehouse.
        WarehouseStocktakeFragment page = (WarehouseStocktakeFragment) d.open("kcpd");
        d.waitUntil("warehouses", () -> page.adapter.getTotalCount() > 0);
        StockScreens.tapRow(d, page.listView, 0);
        StocktakeFragment entry = d.waitForScreen(StocktakeFragment.class);
        // More than 11 products are needed, because callers use row 11.
        d.waitUntil("products", () -> entry.checkAdapter.getTotalCount() > 11);
        return entry;
    }

    /** Taps the bill at this list position of the audit list; its lines page once loaded. */
    static StockCountScreenFragment openAudit(AppDriver d, StockCheckMainFragment page, int position) {
        StockScreens.tapRow(d, page.recyclerView, position);
        StockCountScreenFragment lines = d.waitForScreen(StockCountScreenFragment.class);
        // checkDetail is null until the bill's lines arrive, and the list needs laid-out children
        // before callers read them.
        d.waitUntil("lines loaded", () -> lines.checkDetail != null && lines.listView.getChildCount() > 0);
        d.idle();
        return lines;
    }

    /** Job 33's steps up to the list: main warehouse, 19 cases of 禾丰桶面 and 20 of 清泉可乐 (both made 60 days ago) counted. */
    static StocktakeListFragment countTwoProducts(AppDriver d) {
        WarehouseStocktakeFragment page = (WarehouseStocktakeFragment) d.open("kcpd");
        d.waitUntil("warehouses", () -> page.adapter.getTotalCount() > 0);
        // The main warehouse is listed first, ahead of the second one counted today.
        assertTrue(AppDriver.texts(page.listView).startsWith("1\n总仓\n7天前盘点过\n2\n二号仓\n今日已盘点\n"));
        StockScreens.tapRow(d, page.listView, 0);
        StocktakeFragment entry = d.waitForScreen(StocktakeFragment.class);
        d.waitUntil("products", () -> entry.checkAdapter.getTotalCount() > 11);
        // Adapter positions 1 and 11 hold the two products counted below.
        assertEquals("禾丰桶面", entry.checkAdapter.items.get(1).getString("ProductName"));
        assertEquals("清泉可乐", entry.checkAdapter.items.get(11).getString("ProductName"));
        StockScreens.count(d, entry, 1, "19");
        StockScreens.count(d, entry, 11, "20");
        // scrolled back up, the first row bound again shows its count's state, not its production date
        d.act(() -> entry.binding.dbrSecondCategory.scrollBy(0, -100000));
        d.idle();
        // 19 cases against 240 on the books is a shortfall, so the row shows that state.
        assertEquals("盘亏", StockScreens.productRow(d, entry.binding.dbrSecondCategory, 1).binding.diffStatusText.getText().toString());
        // Back from the count entry opens the review list of counted lines.
        d.back();
        return d.waitForScreen(StocktakeListFragment.class);
    }
}
