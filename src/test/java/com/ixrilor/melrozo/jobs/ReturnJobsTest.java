package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.audit.AuditEditFragment;
import app.audit.ProductDetailFragment;
import app.audit.ProductMoveAuditFragment;
import app.audit.ReviewSubmitFragment;
import app.cart.ui.CartAdapter;
import app.db.DbHelper;
import app.jalrora.JalroRaDetailFragment;
import app.purchasereturn.PurchaseReturnFragment;
import app.purchasereturn.ReturnSearchScreen;
import app.purchasereturn.PurchaseReturnSubmitFragment;
import app.purchasereturn.SelectRequestImpl;
import app.select.GoodsInListFragment;
import app.ui.OrderMainFragment;
import app.ui.WarehouseListFragment;
import app.refund.ProductBackAuditFragment;
import app.refund.ReturnEditFragment;
import app.refund.ReturnSubmitFragment;
import app.refund.ThshDetailFragment;
import app.returnquery.ReturnDetailFragment;
import app.returnquery.ReturnOrderFragment;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 9, jobs 18-21 and 28-30: vehicle returns and requisitions, purchase returns, their audits and red-flush. */
@RunWith(RobolectricTestRunner.class)
public class ReturnJobsTest {

    static Map<String, Object> bill(AppDriver d, String table, String column, String no) {
        for (Map<String, Object> row : d.rows(table)) {
            if (no.equals(String.valueOf(row.get(column)))) {
                return row;
            }
        }
        throw new AssertionError("no " + table + " " + no);
    }

    static final String WH = "30000000-0000-4000-8000-00000000000";
    static final String PRODUCT = "90000000-0000-4000-8000-00000000000";

    /** Available stock (KYKC) of a product in a warehouse on the server. */
    static int stock(AppDriver d, String warehouseId, String productId) {
        int sum = 0;
        for (Map<String, Object> row : d.rows("XS_KC")) {
            if (warehouseId.equalsIgnoreCase(String.valueOf(row.get("CKID"))) && productId.equalsIgnoreCase(String.valueOf(row.get("CPID")))) {
                sum += ((Number) row.get("KYKC")).intValue();
            }
        }
        return sum;
    }

    /** The counted quantity (sfsl) of a product's line of a bill on the audit page. */
    static int counted(app.table.Table lines, String productName) {
        for (int i = 0; i < lines.getRowCount(); i++) {
            if (productName.equals(lines.getRow(i).getString("productName"))) {
                return lines.getRow(i).getInt("sfsl");
            }
        }
        return -1;
    }

    /** The audited quantity (SFSL) of a product's line of an out-bill on the server. */
    static int sfsl(AppDriver d, String billId, String productId) {
        for (Map<String, Object> line : d.rows("XS_CKCB")) {
            if (billId.equalsIgnoreCase(String.valueOf(line.get("CKZBID"))) && productId.equalsIgnoreCase(String.valueOf(line.get("CPID")))) {
                return ((Number) line.get("SFSL")).intValue();
            }
        }
        throw new AssertionError("no line of " + productId);
    }

    /** Jobs 19, 29, 30, 38: each line's amount on the server is its audited quantity at its price, the bill's total their sum. */
    static void assertAmounts(AppDriver d, Map<String, Object> bill) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> line : d.rows("XS_CKCB")) {
            if (String.valueOf(bill.get("ID")).equalsIgnoreCase(String.valueOf(line.get("CKZBID")))) {
                BigDecimal je = new BigDecimal(String.valueOf(line.get("DJ"))).multiply(new BigDecimal(String.valueOf(line.get("SFSL"))));
                assertEquals(line.toString(), 0, je.compareTo(new BigDecimal(String.valueOf(line.get("JE")))));
                total = total.add(je);
            }
        }
        assertTrue(bill.toString(), total.signum() != 0 && total.compareTo(new BigDecimal(String.valueOf(bill.get("HJJE")))) == 0);
    }

    /** Opens a bill from the vehicle return/requisition query of the home cell. */
    static ReturnDetailFragment openQueryBill(AppDriver d, String cell, String billNo) {
        ReturnOrderFragment list = (ReturnOrderFragment) d.open(cell);
        ReturnSteps.tapRow(d, list.recyclerView, "CKDH", billNo);
        return d.waitForScreen(ReturnDetailFragment.class);
    }

    /** Chooses "红冲" in the detail page's more-menu. */
    static void chooseRedFlush(AppDriver d, ReturnDetailFragment detail) {
        d.click(R.id.menu_more);
        d.act(() -> detail.popup.listView.performItemClick(null, 0, 0));
    }

    /**
     * Jobs 18 and 28: the vehicle return query lists the audited return, its detail shows the bill, a
     * reprint prints it and counts the print; a chosen date range lists that range's returns; the
     * requisition query (301) reprints the stored text.
     */
    @Test
    public void vehicleReturnAndRequisitionQueryShowAndReprint() {
        try (AppDriver d = AppDriver.home()) {
            Printer printer = ReturnSteps.printer();
            ReturnDetailFragment detail = openQueryBill(d, "thcx", "TH00003");
            String page = ReturnSteps.pageText(d);
            assertTrue(page, page.contains("TH00003") && page.contains("车辆仓-京A12345") && page.contains("退货仓"));
            assertEquals(1, detail.billItems.getRowCount());
            d.answerNextConfirm(true);
            d.click(R.id.tvPrint);
            d.waitUntil("printed", () -> printer.text().contains("TH00003"));
            d.waitUntil("print counted", () -> ((Number) bill(d, "XS_CKZB", "CKDH", "TH00003").get("DYCS")).intValue() == 1);
            assertTrue(printer.text(), printer.text().contains("车辆退货"));

            // The list's dates: today has no audited return, yesterday has TH00003.
            d.back();
            ReturnOrderFragment list = (ReturnOrderFragment) d.screen();
            ReturnSteps.chooseRange(d, R.id.jt);
            d.waitUntil("today's returns", () -> ReturnSteps.billRows(list.recyclerView, "CKDH") == 0);
            ReturnSteps.chooseRange(d, R.id.zt);
            ReturnSteps.waitForRow(d, list.recyclerView, "CKDH", "TH00003");
            assertEquals(1, ReturnSteps.billRows(list.recyclerView, "CKDH"));

            // Job 28: the requisition query lists the audited transfer; its stored print text is reprinted.
            d.back();
            detail = openQueryBill(d, "yhcx", "DB00002");
            assertEquals(301, detail.type);
            assertEquals(3, detail.billItems.getRowCount());
            Printer printer2 = ReturnSteps.printer();
            d.answerNextConfirm(true);
            d.click(R.id.tvPrint);
            d.waitUntil("text printed", () -> printer2.text().contains("清泉可乐 2箱"));
            d.waitUntil("text print counted", () -> ((Number) bill(d, "XS_DJNR", "PRINTID", "a2000000-0000-4000-8000-000000000007").get("DYCS")).intValue() == 2);
        }
    }

    /**
     * Job 30: red-flush of an audited vehicle return and of a requisition transfer: the server gets a
     * reversing bill and the stock moves back; the reloaded list refuses a second red-flush.
     */
    @Test
    public void redFlushReversesReturnAndRequisition() {
        try (AppDriver d = AppDriver.home()) {
            int returnStore = stock(d, WH + "5", PRODUCT + "2");
            int vehicle = stock(d, WH + "3", PRODUCT + "2");
            ReturnDetailFragment detail = openQueryBill(d, "thcx", "TH00003");
            d.answerNextConfirm(true);
            chooseRedFlush(d, detail);
            d.waitUntil("red-flushed", () -> !String.valueOf(bill(d, "XS_CKZB", "CKDH", "TH00003").get("HCDID")).startsWith("00000000"));
            d.waitUntil("back on the list", () -> d.screen() instanceof ReturnOrderFragment);
            assertEquals("红冲成功！", d.lastToast());
            assertEquals(returnStore - 12, stock(d, WH + "5", PRODUCT + "2"));
            assertEquals(vehicle + 12, stock(d, WH + "3", PRODUCT + "2"));
            // The list is reloaded: the bill now carries its red bill and is refused.
            ReturnOrderFragment list = (ReturnOrderFragment) d.screen();
            d.waitUntil("list reloaded", () -> !ReturnSteps.rowOf(list.recyclerView, "CKDH", "TH00003").getString("hcdid").startsWith("00000000"));
            ReturnSteps.tapRow(d, list.recyclerView, "CKDH", "TH00003");
            detail = d.waitForScreen(ReturnDetailFragment.class);
            int calls = d.calls("api_KgDataUpload2_dbdhHongChong");
            chooseRedFlush(d, detail);
            assertEquals("该单已经红冲, 无法再红冲。", d.lastToast());
            assertEquals(calls, d.calls("api_KgDataUpload2_dbdhHongChong"));
            d.back();
            d.back();

            int main = stock(d, WH + "1", PRODUCT + "1");
            detail = openQueryBill(d, "yhcx", "DB00002");
            d.answerNextConfirm(true);
            chooseRedFlush(d, detail);
            d.waitUntil("requisition red-flushed", () -> !String.valueOf(bill(d, "XS_CKZB", "CKDH", "DB00002").get("HCDID")).startsWith("00000000"));
            d.waitUntil("back on the list", () -> d.screen() instanceof ReturnOrderFragment);
            assertEquals(main + 48, stock(d, WH + "1", PRODUCT + "1"));
        }
    }

    /** Opens a vehicle return request from the return audit list; waits for its lines. */
    static ThshDetailFragment openReturnAudit(AppDriver d, String billNo) {
        ProductBackAuditFragment list = (ProductBackAuditFragment) d.open("thsh");
        ReturnSteps.tapRow(d, list.recyclerView, "CKDH", billNo);
        ThshDetailFragment detail = d.waitForScreen(ThshDetailFragment.class);
        d.waitUntil("bill lines", () -> detail.bill != null && detail.bill.getRowCount() > 0);
        return detail;
    }

    /**
     * Job 19: a vehicle return is audited: one line's counted quantity is edited, the lines pass the
     * stock check (the bill froze the vehicle's stock), the return store is taken from the bill; the
     * server's bill becomes an audited 311 with the counted quantities and that stock moves from the
     * vehicle into the return store, the audit slip is printed. A return from a vehicle that
     * may go negative (TH00002, no stock check) names no return store: it is refused until one is
     * chosen from the store list, and is audited into that store.
     */
    @Test
    public void vehicleReturnIsAudited() {
        try (AppDriver d = AppDriver.home()) {
            int vehicle = stock(d, WH + "3", PRODUCT + "1");
            int returns = stock(d, WH + "5", PRODUCT + "1");
            ThshDetailFragment detail = openReturnAudit(d, "TH00001");
            assertEquals(2, detail.bill.getRowCount());
            assertTrue(detail.editable);
            // The keeper counts 4 of the 6 colas (one pack of 6 requested) on the edit page.
            d.click(R.id.tvEdit);
            ReturnEditFragment edit = d.waitForScreen(ReturnEditFragment.class);
            StockInScreens.waitForMark(d, "饮料", true);
            app.sale.CartListAdapter.CartItemView cola = (app.sale.CartListAdapter.CartItemView) ReturnSteps.rowView(d, edit.binding.itemList, "ProductName", "清泉可乐");
            d.idle();
            assertEquals("1", cola.midUnitInput.getText().toString());
            d.act(() -> cola.smallUnitInput.setText("4"));
            d.act(() -> cola.midUnitInput.setText(""));
            assertEquals(4, cola.row.getInt("sfsl"));
            d.click(edit.binding.submitButton);
            d.waitUntil("counted lines back", () -> d.screen() == detail && counted(detail.bill, "清泉可乐") == 4);
            d.click(R.id.btnSubmit);
            ReturnSubmitFragment submit = d.waitForScreen(ReturnSubmitFragment.class);
            assertEquals("退货仓", submit.inWarehouse.name);
            Printer printer = ReturnSteps.printer();
            d.click(R.id.rbtn1);
            d.click(R.id.btn_payment);
            d.waitUntil("audited", () -> ((Number) bill(d, "XS_CKZB", "CKDH", "TH00001").get("IsExamine")).intValue() == 1);
            assertEquals(311, ((Number) bill(d, "XS_CKZB", "CKDH", "TH00001").get("CKLXID")).intValue());
            assertEquals(4, sfsl(d, detail.billId.toString(), PRODUCT + "1"));
            assertAmounts(d, bill(d, "XS_CKZB", "CKDH", "TH00001"));
            assertEquals(vehicle - 4, stock(d, WH + "3", PRODUCT + "1"));
            assertEquals(returns + 4, stock(d, WH + "5", PRODUCT + "1"));
            d.waitUntil("back on the bill", () -> d.screen() == detail);
            d.waitUntil("slip printed", () -> printer.text().contains("退货审核单"));
            assertEquals("退货审核", bill(d, "XS_DJNR", "PRINTID", detail.billId.toString()).get("DJLX"));
            assertEquals(1, DbHelper.queryInt("SELECT IsExamine FROM xs_ckzb WHERE id = ?", new String[] {detail.billId.toString()}));
            d.back();
            d.back();

            // Job 30 on it: its red bill reverses those amounts.
            ReturnDetailFragment query = openQueryBill(d, "thcx", "TH00001");
            d.answerNextConfirm(true);
            chooseRedFlush(d, query);
            d.waitUntil("red-flushed", () -> !String.valueOf(bill(d, "XS_CKZB", "CKDH", "TH00001").get("HCDID")).startsWith("00000000"));
            d.waitUntil("back on the list", () -> d.screen() instanceof ReturnOrderFragment);
            assertAmounts(d, bill(d, "XS_CKZB", "ID", String.valueOf(bill(d, "XS_CKZB", "CKDH", "TH00001").get("HCDID"))));
            d.back();

            // TH00002 names no return store: the keeper must choose one (here the main store).
            int vehicleB = stock(d, WH + "4", PRODUCT + "5");
            int main = stock(d, WH + "1", PRODUCT + "5");
            synchronized (d.server.lock()) {
                bill(d, "XS_CKZB", "CKDH", "TH00002").put("RKCKID", "00000000-0000-0000-0000-000000000000");
            }
            ThshDetailFragment second = openReturnAudit(d, "TH00002");
            d.click(R.id.btnSubmit);
            ReturnSubmitFragment submit2 = d.waitForScreen(ReturnSubmitFragment.class);
            d.click(R.id.rbtn0);
            d.click(R.id.btn_payment);
            assertEquals("无效的入库仓库，请重新选择入库仓库。", d.lastToast());
            d.click(R.id.etStock);
            WarehouseListFragment stores = d.waitForScreen(WarehouseListFragment.class);
            ReturnSteps.pick(d, stores.listView, "Name", "总仓");
            d.waitUntil("store chosen", () -> d.screen() == submit2 && "总仓".equals(submit2.sourceText.getText().toString()));
            d.click(R.id.btn_payment);
            d.waitUntil("audited", () -> ((Number) bill(d, "XS_CKZB", "CKDH", "TH00002").get("IsExamine")).intValue() == 1);
            d.waitUntil("back on the bill", () -> d.screen() == second);
            assertEquals(WH + "1", String.valueOf(bill(d, "XS_CKZB", "CKDH", "TH00002").get("RKCKID")).toLowerCase());
            assertEquals(main + 12, stock(d, WH + "1", PRODUCT + "5"));
            assertEquals(vehicleB - 12, stock(d, WH + "4", PRODUCT + "5"));
        }
    }

    /**
     * Issue 40: on the vehicle return audit's edit page, a finger tap on a row's count text opens the sale type
     * list, and 赠品 there makes the line a gift; the row's line editor opens the list from a tap on its sale
     * type word, and 赠品 there makes its line a gift too.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void vehicleReturnSaleTypeListsOpenFromTheirWords() {
        try (AppDriver d = AppDriver.home()) {
            openReturnAudit(d, "TH00001");
            d.click(R.id.tvEdit);
            ReturnEditFragment edit = d.waitForScreen(ReturnEditFragment.class);
            StockInScreens.waitForMark(d, "饮料", true);
            app.sale.CartListAdapter.CartItemView cola = (app.sale.CartListAdapter.CartItemView) ReturnSteps.shownRow(d, edit.binding.itemList, "ProductName", "清泉可乐");
            d.tap(cola.binding.labelNine);
            String list = ReturnSteps.chooseSaleType(d, "赠品");
            assertTrue(list, list.contains("选择销售类型") && list.contains("正常销售") && list.contains("陈列费用"));
            d.waitUntil("a gift row", () -> cola.row.getInt("saleType") == 1202);

            app.sale.CartListAdapter.CartItemView sprite = (app.sale.CartListAdapter.CartItemView) ReturnSteps.shownRow(d, edit.binding.itemList, "ProductName", "清泉雪碧");
            d.tap(sprite.binding.containerTwo);
            app.sale.edit.SaleEditFragment line = d.waitForScreen(app.sale.edit.SaleEditFragment.class);
            assertEquals("正常销售", line.binding.bodyBinding.headerText.getText().toString());
            ReturnSteps.tapOnScreen(d, line.binding.bodyBinding.headerText);
            ReturnSteps.chooseSaleType(d, "赠品");
            d.waitUntil("a gift line", () -> "赠品".equals(line.binding.bodyBinding.headerText.getText().toString())
                    && sprite.row.getInt("saleType") == 1202);
        }
    }

    /** Opens a requisition request from the requisition audit list; waits for its lines. */
    static ProductDetailFragment openRequisitionAudit(AppDriver d, String billNo) {
        ProductMoveAuditFragment list = (ProductMoveAuditFragment) d.open("yhsh");
        ReturnSteps.tapRow(d, list.recyclerView, "CKDH", billNo);
        ProductDetailFragment detail = d.waitForScreen(ProductDetailFragment.class);
        d.waitUntil("bill lines", () -> detail.dataSet != null && detail.dataSet.getRowCount() > 0);
        return detail;
    }

    /**
     * Job 29: a vehicle requisition (308) is audited from the main store to the vehicle with one line
     * cut on the edit page: the server's bill becomes an audited 301 with the granted quantities and
     * that stock moves, the audit slip is printed; a second requisition is refused while the
     * out-store chosen for it lacks a product, and audited from the store chosen next.
     */
    @Test
    public void vehicleRequisitionIsAudited() {
        try (AppDriver d = AppDriver.home()) {
            int main = stock(d, WH + "1", PRODUCT + "1");
            int vehicle = stock(d, WH + "3", PRODUCT + "1");
            ProductDetailFragment detail = openRequisitionAudit(d, "YH00001");
            assertEquals(2, detail.dataSet.getRowCount());
            assertEquals("总仓", detail.selectedProduct.name);
            // One case of the two requested colas is granted on the edit page.
            d.click(R.id.tvEdit);
            AuditEditFragment edit = d.waitForScreen(AuditEditFragment.class);
            StockInScreens.waitForMark(d, "饮料", true);
            app.cartedit.CartAdapter.CartItemView cola = (app.cartedit.CartAdapter.CartItemView) ReturnSteps.rowView(d, edit.binding.productRecycler, "ProductName", "清泉可乐");
            d.idle();
            assertEquals("2", cola.largeUnitEdit.getText().toString());
            d.act(() -> cola.largeUnitEdit.setText("1"));
            assertEquals(24, cola.row.getInt("sfsl"));
            d.click(edit.binding.detailButton);
            d.waitUntil("counted lines back", () -> d.screen() == detail && counted(detail.dataSet, "清泉可乐") == 24);
            d.click(R.id.btnSubmit);
            d.waitUntil("submit page", () -> d.screen() instanceof ReviewSubmitFragment);
            Printer printer = ReturnSteps.printer();
            d.click(R.id.rbtn1);
            d.click(R.id.btn_payment);
            d.waitUntil("audited", () -> ((Number) bill(d, "XS_CKZB", "CKDH", "YH00001").get("IsExamine")).intValue() == 1);
            assertEquals(301, ((Number) bill(d, "XS_CKZB", "CKDH", "YH00001").get("CKLXID")).intValue());
            assertEquals(24, sfsl(d, detail.billId.toString(), PRODUCT + "1"));
            assertAmounts(d, bill(d, "XS_CKZB", "CKDH", "YH00001"));
            assertEquals(main - 24, stock(d, WH + "1", PRODUCT + "1"));
            assertEquals(vehicle + 24, stock(d, WH + "3", PRODUCT + "1"));
            d.waitUntil("back on the bill", () -> d.screen() == detail);
            d.waitUntil("slip printed", () -> printer.text().contains("要货审核单"));
            assertEquals("要货审核", bill(d, "XS_DJNR", "PRINTID", detail.billId.toString()).get("DJLX"));
            d.back();
            d.back();

            // YH00002: the keeper picks the second store as out-store: it lacks the sprite, so the
            // audit is refused; picked back to the main store, the bill is audited from there.
            int mainSprite = stock(d, WH + "1", PRODUCT + "2");
            ProductDetailFragment second = openRequisitionAudit(d, "YH00002");
            chooseOutStore(d, "二号仓");
            assertEquals("二号仓", second.selectedProduct.name);
            d.click(R.id.btnSubmit);
            d.waitForDialog("商品 清泉雪碧 库存数量不足，请修改后提交。");
            assertTrue(d.screen() == second);
            chooseOutStore(d, "总仓");
            d.click(R.id.btnSubmit);
            d.waitUntil("submit page", () -> d.screen() instanceof ReviewSubmitFragment);
            d.click(R.id.rbtn0);
            d.click(R.id.btn_payment);
            d.waitUntil("audited", () -> ((Number) bill(d, "XS_CKZB", "CKDH", "YH00002").get("IsExamine")).intValue() == 1);
            d.waitUntil("back on the bill", () -> d.screen() == second);
            assertEquals(mainSprite - 24, stock(d, WH + "1", PRODUCT + "2"));
        }
    }

    /**
     * Job 29, a scan on the requisition bill: the picker lists the scanned product's line, and a count typed in
     * its big-unit box is the line's count.
     */
    @Test
    public void requisitionScanPickerTakesATypedCount() {
        try (AppDriver d = AppDriver.home()) {
            ProductDetailFragment detail = openRequisitionAudit(d, "YH00001");
            d.act(() -> new app.main.ThreadTitleListener(d.activity).onScanned("6900000000101"));
            app.product.select.ProductPickerFragment picker = d.waitFor("picker", () -> d.activity.getSupportFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof app.product.select.ProductPickerFragment)
                    .map(f -> (app.product.select.ProductPickerFragment) f).findFirst().orElse(null));
            app.product.select.ProductPickerFragment.ProductViewHolder cola = (app.product.select.ProductPickerFragment.ProductViewHolder)
                    ReturnSteps.rowView(d, picker.binding.listView, "productName", "清泉可乐");
            d.waitUntil("its two cases", () -> "2".equals(cola.binding.bindingRef.fieldOne.getText().toString()));
            android.widget.EditText big = cola.binding.bindingRef.fieldOne;
            d.act(() -> {
                big.requestFocus();
                big.setText("1");
            });
            assertEquals(24, counted(detail.dataSet, "清泉可乐"));
        }
    }

    /**
     * Job 29's edit page (app.audit.StockInEditFragment): with a line changed by the pad's keys, the back key
     * asks 确定要放弃编辑？ as its 取消 does; the question's 取消 keeps the page, its 确定 leaves for the bill.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void requisitionEditPageAsksBeforeTheBackKeyDropsTheEdits() {
        try (AppDriver d = AppDriver.home()) {
            ProductDetailFragment detail = openRequisitionAudit(d, "YH00001");
            d.tap(d.view(R.id.tvEdit));
            AuditEditFragment edit = d.waitForScreen(AuditEditFragment.class);
            d.tap(((app.cartedit.CartAdapter.CartItemView) StockInScreens.rowView(d, edit.binding.productRecycler, "ProductName", "清泉可乐")).largeUnitEdit);
            d.padKeys("清空", "1");
            d.back(); // the first back puts the pad away
            d.answerNextConfirm(false);
            d.back();
            d.waitForDialog("确定要放弃编辑？");
            assertTrue(d.screen() == edit);
            d.answerNextConfirm(true);
            d.back();
            d.waitForDialog("确定要放弃编辑？");
            d.waitUntil("back on the bill", () -> d.screen() == detail);
        }
    }

    /**
     * Job 29's edit page (app.audit.StockInEditFragment): a case of sprite the keeper adds to the requisition keeps
     * its own row when the 饮料 category is picked, not shown a second time beside an empty sprite row.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void requisitionEditPageKeepsAnAddedProductOnItsRow() {
        try (AppDriver d = AppDriver.home()) {
            openRequisitionAudit(d, "YH00001");
            d.click(R.id.tvEdit);
            AuditEditFragment edit = d.waitForScreen(AuditEditFragment.class);
            StockInScreens.waitForMark(d, "饮料", true);
            d.tap(((app.cartedit.CartAdapter.CartItemView) StockInScreens.rowView(d, edit.binding.productRecycler, "ProductName", "清泉雪碧")).largeUnitEdit);
            d.padKeys("清空", "1", "隐藏");
            java.util.function.LongSupplier spriteRows = () -> edit.productAdapter.items.stream()
                    .filter(r -> r.table.columnsByName.containsKey("productname") && "清泉雪碧".equals(r.getString("ProductName"))).count();
            long rows = spriteRows.getAsLong();
            java.util.List<app.table.Row> shown = edit.productAdapter.items;
            StockInScreens.pick(d, edit.listView, java.util.stream.IntStream.range(0, edit.listView.getCount())
                    .filter(i -> "饮料".equals(((app.table.Row) edit.listView.getItemAtPosition(i)).getString("CPLBMC"))).findFirst().getAsInt());
            d.waitUntil("饮料 listed", () -> edit.productAdapter.items != shown);
            assertEquals(rows, spriteRows.getAsLong());
            assertEquals("1", ((app.cartedit.CartAdapter.CartItemView) StockInScreens.rowView(d, edit.binding.productRecycler, "ProductName", "清泉雪碧")).largeUnitEdit.getText().toString());
        }
    }

    /**
     * Jobs 29 and 38, the requisition and transfer audit editors: 100 typed on the pad into a counted row's amount
     * is at once the amount of the row, of its cart row and in the page total, the price 100 over its count.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void amountTypedOnAnAuditRowIsItsAmount() {
        try (AppDriver d = AppDriver.home()) {
            for (String[] bill : new String[][] {{"yhsh", "YH00001", "清泉可乐"}, {"dbsh", "DB00001", "清泉矿泉水"}}) {
                ProductMoveAuditFragment list = (ProductMoveAuditFragment) d.open(bill[0]);
                ReturnSteps.tapRow(d, list.recyclerView, "CKDH", bill[1]);
                d.waitUntil("bill lines", () -> d.screen() instanceof ProductDetailFragment && ((ProductDetailFragment) d.screen()).dataSet != null);
                d.click(R.id.tvEdit);
                AuditEditFragment edit = d.waitForScreen(AuditEditFragment.class);
                StockInScreens.waitForMark(d, "饮料", true);
                app.cartedit.CartAdapter.CartItemView row = d.waitFor(bill[2], () -> {
                    View v = StockInScreens.rowView(d, edit.binding.productRecycler, "ProductName", bill[2]);
                    return v.isAttachedToWindow() ? (app.cartedit.CartAdapter.CartItemView) v : null;
                });
                assertTrue(bill[2], row.quantity > 0);
                d.tap(row.binding.etInput);
                d.padKeys("清空", "1", "0", "0");
                BigDecimal amount = new BigDecimal("100");
                assertEquals(bill[1], 0, amount.compareTo(row.row.getDecimal("amount")));
                assertEquals(bill[1], 0, amount.compareTo(((app.table.Row) row.row.getExtra("EditGwcRow")).getDecimal("amount")));
                assertEquals(bill[1], 0, amount.compareTo(row.price.multiply(new BigDecimal(row.quantity)).setScale(2, BigDecimal.ROUND_HALF_UP)));
                BigDecimal total = BigDecimal.ZERO;
                for (app.table.Row cart : row.gwcDataTable.rows) {
                    total = total.add(cart.getDecimal("amount"));
                }
                String pageTotal = app.util.NumberUtil.format(total);
                d.waitUntil("page total " + pageTotal, () -> java.util.Arrays.asList(AppDriver.texts(edit.getView()).split("\n")).contains(pageTotal));
                d.padKeys("隐藏");
                d.answerNextConfirm(true);
                d.back(); // 确定要放弃编辑？
                for (int i = 0; i < 3 && !(d.screen() instanceof OrderMainFragment); i++) {
                    d.back(); // the bill, the list
                }
            }
        }
    }

    /** Picks the out-store of a requisition audit in its store dialog (tvStock). */
    static void chooseOutStore(AppDriver d, String name) {
        d.click(R.id.tvStock);
        app.dialog.ChooseStoreDialog dialog = d.waitFor("store dialog", () -> {
            for (androidx.fragment.app.Fragment f : d.activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.dialog.ChooseStoreDialog && f.getView() != null && ((app.dialog.ChooseStoreDialog) f).adapter.data != null) {
                    return (app.dialog.ChooseStoreDialog) f;
                }
            }
            return null;
        });
        ReturnSteps.pick(d, dialog.listView, "NAME", name);
    }

    /** Adds one big unit of the product shown in the purchase-return product list. */
    static void addBigUnit(AppDriver d, PurchaseReturnFragment page, String product) {
        CartAdapter.ProductRow row = (CartAdapter.ProductRow) ReturnSteps.rowView(d, page.cartList, "ProductName", product);
        d.click(row.largeUpButton);
    }

    /** From the home cell to the product picker of a purchase return: a warehouse and a supplier chosen. */
    static PurchaseReturnFragment startPurchaseReturn(AppDriver d, String supplier) {
        GoodsInListFragment select = (GoodsInListFragment) d.open("jhth");
        ReturnSteps.pick(d, select.warehouseList, "NAME", "总仓");
        ReturnSteps.pick(d, select.supplierList, "NAME", supplier);
        d.click(R.id.btnSubmit);
        return d.waitForScreen(PurchaseReturnFragment.class);
    }

    /** Back from the picker to the summary, on to the submit page, submitted: the new server bill. */
    static Map<String, Object> submitPurchaseReturn(AppDriver d, String remark) {
        int before = d.rows("XS_RKZB").size();
        d.click(R.id.btnSubmit);
        d.waitUntil("summary", () -> d.screen() instanceof SelectRequestImpl);
        d.click(R.id.btnSubmit);
        PurchaseReturnSubmitFragment submit = d.waitForScreen(PurchaseReturnSubmitFragment.class);
        d.act(() -> submit.binding.textViewLabel.setText(remark));
        d.click(R.id.btnSubmit);
        d.waitUntil("saved", () -> d.rows("XS_RKZB").size() == before + 1);
        d.waitUntil("back on the home", () -> d.screen() instanceof OrderMainFragment);
        return d.rows("XS_RKZB").get(before);
    }

    /** The server lines of a stock-in bill: product id (lower case) to quantity. */
    static Map<String, Integer> stockInLines(AppDriver d, Map<String, Object> bill) {
        Map<String, Integer> lines = new java.util.TreeMap<>();
        for (Map<String, Object> line : d.rows("XS_RKCB")) {
            if (String.valueOf(bill.get("ID")).equalsIgnoreCase(String.valueOf(line.get("RKZBID")))) {
                lines.put(String.valueOf(line.get("CPID")).toLowerCase(), ((Number) line.get("SL")).intValue());
            }
        }
        return lines;
    }

    /**
     * Job 20: a purchase return to a supplier: the main store and the supplier are chosen, one case
     * each of two products is picked, the summary submits them with a remark; the server gets a 205
     * bill of that store and supplier with negative lines. A second return goes to another supplier.
     */
    @Test
    public void purchaseReturnIsSaved() {
        try (AppDriver d = AppDriver.home()) {
            PurchaseReturnFragment picker = startPurchaseReturn(d, "清泉饮品有限公司");
            addBigUnit(d, picker, "清泉可乐");
            StockInScreens.waitForMark(d, "饮料", true);
            addBigUnit(d, picker, "清泉雪碧");
            assertEquals(2, picker.cartData.getRowCount());
            Map<String, Object> bill = submitPurchaseReturn(d, "破损退回");
            assertEquals(205, ((Number) bill.get("RKLXID")).intValue());
            assertEquals("60000000-0000-4000-8000-000000000001", String.valueOf(bill.get("GYSID")).toLowerCase());
            assertEquals(WH + "1", String.valueOf(bill.get("RKCKID")).toLowerCase());
            assertEquals("破损退回", bill.get("BZ"));
            Map<String, Integer> lines = stockInLines(d, bill);
            assertEquals(Integer.valueOf(-24), lines.get(PRODUCT + "1"));
            assertEquals(Integer.valueOf(-24), lines.get(PRODUCT + "2"));
            assertEquals(2, lines.size());

            picker = startPurchaseReturn(d, "禾丰食品有限公司");
            addBigUnit(d, picker, "禾丰桶面");
            bill = submitPurchaseReturn(d, "");
            assertEquals("60000000-0000-4000-8000-000000000002", String.valueOf(bill.get("GYSID")).toLowerCase());
            assertEquals(java.util.Collections.singletonMap(PRODUCT + "9", -12), stockInLines(d, bill));
        }
    }

    /**
     * Job 20: 展开 on the first-level category 饮料 opens its second level (全部商品 and its three kinds)
     * over 饮料's products.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void purchaseReturnExpandsAFirstLevelCategory() {
        try (AppDriver d = AppDriver.home()) {
            PurchaseReturnFragment picker = startPurchaseReturn(d, "清泉饮品有限公司");
            d.tap(((app.ui.item.CategoryItemView) StockInScreens.listRow(d, picker.listView, "CPLBMC", "饮料")).binding.hintView);
            assertEquals(android.view.View.VISIBLE, picker.filterPanel.getVisibility());
            java.util.List<String> kinds = new java.util.ArrayList<>();
            picker.groupAdapter.items.forEach(r -> kinds.add(r.getString("CPLBMC")));
            assertEquals(java.util.Arrays.asList("全部商品", "碳酸饮料", "果汁饮料", "饮用水"), kinds);
            java.util.Set<String> products = new java.util.TreeSet<>();
            d.waitUntil("饮料's products", () -> {
                products.clear();
                picker.productListAdapter.items.stream().filter(r -> r.table.columnsByName.containsKey("productname"))
                        .forEach(r -> products.add(r.getString("ProductName")));
                return products.equals(new java.util.TreeSet<>(java.util.Arrays.asList("清泉可乐", "清泉雪碧", "清泉橙汁", "清泉矿泉水")));
            });
        }
    }

    /**
     * Issue 40: the purchase return line editor (from a line's stock strip), its pad put away, scrolls to the
     * 商品信息 panel from a finger tap on 商品信息, which stays checked; its production-date row reads 生产日期.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void purchaseReturnLineEditorShowsDateRowAndInfoPanel() {
        try (AppDriver d = AppDriver.home()) {
            PurchaseReturnFragment picker = startPurchaseReturn(d, "清泉饮品有限公司");
            addBigUnit(d, picker, "清泉可乐");
            CartAdapter.ProductRow row = (CartAdapter.ProductRow) ReturnSteps.rowView(d, picker.cartList, "ProductName", "清泉可乐");
            d.click(row.binding.stockLayout);
            app.goods.edit.GoodsEditFragment line = d.waitForScreen(app.goods.edit.GoodsEditFragment.class);
            d.padKeys("隐藏");
            ReturnSteps.tapOnScreen(d, line.specTabRadio);
            ReturnSteps.drawFrames(d);
            assertTrue(line.scrollView.getScrollY() >= line.infoPanel.getTop() && line.specTabRadio.isChecked());
            assertEquals("生产日期", String.valueOf(line.binding.totalText.getHint()));
        }
    }

    /**
     * Job 21: the purchase-return search lists the returns of the last month; a tapped return opens
     * its detail with the server's lines. A second return (another device's, two days old) is found
     * by its day in the date dialog and opened too.
     */
    @Test
    public void purchaseReturnSearchShowsDetail() {
        try (AppDriver d = AppDriver.home()) {
            synchronized (d.server.lock()) {
                Map<String, Object> other = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                other.putAll(bill(d, "XS_RKZB", "RKDH", "JHTH00001"));
                other.put("ID", "a1000000-0000-4000-8000-0000000000f1");
                other.put("RKDH", "JHTH00009");
                other.put("GYSID", "60000000-0000-4000-8000-000000000003");
                other.put("RQ", java.time.LocalDate.now().minusDays(2) + " 10:00:00");
                d.server.rows("XS_RKZB").add(other);
                for (String product : new String[] {"6", "7"}) {
                    Map<String, Object> line = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    line.putAll(d.server.rows("XS_RKCB").get(0));
                    line.put("ID", "a1100000-0000-4000-8000-0000000000f" + product);
                    line.put("RKZBID", other.get("ID"));
                    line.put("CPID", PRODUCT + product);
                    line.put("SL", -20);
                    d.server.rows("XS_RKCB").add(line);
                }
            }
            ReturnSearchScreen list = (ReturnSearchScreen) d.open("jhthcx");
            ReturnSteps.tapRow(d, list.recyclerView, "rkdh", "JHTH00001");
            JalroRaDetailFragment detail = d.waitForScreen(JalroRaDetailFragment.class);
            assertEquals("进货退货明细", detail.title);
            assertEquals(1, detail.detailRows.getRowCount());
            assertEquals("禾丰老坛酸菜面", detail.detailRows.getRow(0).getString("ProductName"));
            assertEquals(24, detail.detailRows.getRow(0).getInt("Quantity"));
            d.back();

            // The date dialog marks both return days; the day before yesterday lists JHTH00009 alone.
            ReturnSteps.chooseRange(d, 0);
            d.waitUntil("days marked", () -> list.dateDialog.selectedDates != null && list.dateDialog.selectedDates.size() == 2);
            d.click(list.dateDialog.getView().findViewById(R.id.qt));
            d.waitUntil("that day's returns", () -> ReturnSteps.rowOf(list.recyclerView, "rkdh", "JHTH00001") == null);
            assertEquals(1, ReturnSteps.billRows(list.recyclerView, "rkdh"));
            ReturnSteps.tapRow(d, list.recyclerView, "rkdh", "JHTH00009");
            JalroRaDetailFragment other = d.waitFor("detail", () -> d.screen() instanceof JalroRaDetailFragment && d.screen() != detail ? (JalroRaDetailFragment) d.screen() : null);
            assertEquals(2, other.detailRows.getRowCount());
            assertEquals("金谷苏打饼干", other.detailRows.getRow(0).getString("ProductName"));
            assertEquals("金谷夹心饼干", other.detailRows.getRow(1).getString("ProductName"));
        }
    }

    static final String RETURN_RIGHTS = "F321099F-AA1A-4032-AB71-CDABF0C0073F";
    static final String REQUISITION_RIGHTS = "16324016-4EEF-4AB3-9EB0-0BD4F4C31643";
    static final String STOCK_IN_RIGHTS = "18380534-3241-4342-8FE4-C3FCD580D4DA";

    /**
     * Each job's right is checked: without it the screen shows the refusal and leaves once it is
     * confirmed; without the red-flush right (stock-in Field6) a bill is not reversed.
     */
    @Test
    public void jobsAreRefusedWithoutTheirRights() {
        try (AppDriver d = AppDriver.home()) {
            String[][] jobs = {
                    {"thcx", RETURN_RIGHTS, "Field1", "您没有车辆退货查询的权限。"},
                    {"yhcx", REQUISITION_RIGHTS, "Field1", "您没有车辆要货查询的权限。"},
                    {"thsh", RETURN_RIGHTS, "Field2", "您没有退货审核的权限。"},
                    {"yhsh", REQUISITION_RIGHTS, "Field2", "您没有要货审核的权限。"},
                    {"jhth", STOCK_IN_RIGHTS, "Field3", "您没有入库管理的权限。"},
                    {"jhthcx", "49DCEDA4-CE7E-4F6A-8F68-4CCB0CFD7DF7", "Field1", "您没有进货退货搜索的权限。"}};
            for (String[] job : jobs) {
                AppDriver.right(job[1], job[2], false);
                d.open(job[0]);
                d.waitForDialog(job[3]);
                ReturnSteps.confirm(d, job[3]);
                d.waitUntil(job[0] + " left", () -> d.screen() instanceof OrderMainFragment);
                AppDriver.right(job[1], job[2], true);
            }

            AppDriver.right(STOCK_IN_RIGHTS, "Field6", false);
            ReturnDetailFragment detail = openQueryBill(d, "thcx", "TH00003");
            chooseRedFlush(d, detail);
            assertEquals("无红冲权限，请到后台用户管理，库管权限开启。", d.lastToast());
            d.idle();
            assertEquals(0, d.calls("api_KgDataUpload2_dbdhHongChong"));
        }
    }

    /**
     * The stock check of a return audit counts a line's own quantity back only when the bill froze
     * the vehicle's stock: TH00001 with its freeze undone on the server is refused for the orange
     * juice the vehicle no longer holds, and nothing is audited.
     */
    @Test
    public void returnAuditRefusedForStockTheBillDidNotFreeze() {
        try (AppDriver d = AppDriver.home()) {
            synchronized (d.server.lock()) {
                bill(d, "XS_CKZB", "CKDH", "TH00001").put("SFDJCLKC", 0);
            }
            ThshDetailFragment detail = openReturnAudit(d, "TH00001");
            assertFalse(detail.editable);
            d.click(R.id.btnSubmit);
            d.waitForDialog("商品 清泉橙汁 库存数量不足，请修改后提交。");
            d.idle();
            assertTrue(d.screen() == detail);
            assertEquals(0, d.calls("api_KgDataUpload2_kgClyhsh"));
            assertEquals(0, ((Number) bill(d, "XS_CKZB", "CKDH", "TH00001").get("IsExamine")).intValue());
        }
    }

    /** A purchase return needs a supplier, then a warehouse, before its products are picked. */
    @Test
    public void purchaseReturnNeedsSupplierAndWarehouse() {
        try (AppDriver d = AppDriver.home()) {
            GoodsInListFragment select = (GoodsInListFragment) d.open("jhth");
            d.click(R.id.btnSubmit);
            d.waitForDialog("请先选择供应商。");
            ReturnSteps.pick(d, select.supplierList, "NAME", "清泉饮品有限公司");
            d.click(R.id.btnSubmit);
            d.waitForDialog("请先选择仓库。");
            d.idle();
            assertTrue(d.screen() == select);
        }
    }
}
