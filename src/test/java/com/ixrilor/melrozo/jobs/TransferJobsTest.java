/*
 * Tests for moving stock between warehouses: entering and submitting a transfer, querying it,
 * auditing a transfer request, and the rules and rights that refuse one. A transfer always starts
 * from the home cell: the out warehouse, the in warehouse and the salesman are picked from a
 * shared picker dialog, then products are counted in the line editor and submitted through the
 * preview and submit pages. The tests check the result in the server's tables: XS_CKZB bills,
 * XS_CKCB lines, and XS_KC stock summed over all production days. Several tests use a 360dp phone
 * screen, because the shown pad leaves too little room on the default one.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.allocation.AllocationPreviewFragment;
import app.allocation.StockQueryFragment;
import app.allocation.TransferEditFragment2;
import app.allocation.TransferSubmitFragment;
import app.audit.ProductDetailFragment;
import app.audit.ProductMoveAuditFragment;
import app.audit.ReviewSubmitFragment;
import app.returnquery.ReturnDetailFragment;
import app.returnquery.ReturnOrderFragment;
import app.ui.OrderMainFragment;
import app.dialog.ChooseStoreDialog;
import app.dialog.SalesmanPickerDialog;
import app.transfer.TransferEditFragment;
import app.transfer.ui.TransferEditAdapter;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 11, jobs 36-38: transfer between warehouses, transfer query, transfer audit. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    /**
     * Warehouse and product ids as the server rows hold them.
     */
    static final String MAIN = "30000000-0000-4000-8000-000000000001";
    static final String VAN_A = "30000000-0000-4000-8000-000000000003";
    static final String VAN_B = "30000000-0000-4000-8000-000000000004";
    static final String SECOND = "30000000-0000-4000-8000-000000000002";
    static final String COLA = "90000000-0000-4000-8000-000000000001";
    static final String PRODUCT8 = "90000000-0000-4000-8000-000000000008";
    static final String ORANGE = "90000000-0000-4000-8000-000000000003";

    /** The server's stock (KYKC) of a product in a warehouse. */
    static int stock(AppDriver d, String warehouseId, String productId) {
        // Sums KYKC over all of the product's rows in the warehouse, one per production day; with
        // no rows the sum is 0.
        return d.rows("XS_KC").stream().filter(r -> warehouseId.equalsIgnoreCase(String.valueOf(r.get("CKID")))
                && productId.equalsIgnoreCase(String.valueOf(r.get("CPID")))).mapToInt(r -> ((Number) r.get("KYKC")).intValue()).sum();
    }

    /**
     * The first bill with this exact bill number; findFirst().get() throws when none exists.
     */
    static Map<String, Object> bill(AppDriver d, String ckdh) {
        return d.rows("XS_CKZB").stream().filter(r -> ckdh.equals(r.get("CKDH"))).findFirst().get();
    }

    /** Taps the field that opens a picker (tag "xzck"), then the picker's row with this name. */
    static void pick(AppDriver d, int field, String name) {
        d.click(field);
        // The store and salesman pickers share the "xzck" tag, so the wait covers either one.
        DialogFragment picker = d.waitFor("picker", () ->
                (DialogFragment) d.activity.getSupportFragmentManager().findFragmentByTag("xzck"));
        // Any other dialog type under that tag throws ClassCastException here.
        ListView list = picker instanceof ChooseStoreDialog ? ((ChooseStoreDialog) picker).listView
                : ((SalesmanPickerDialog) picker).listView;
        d.waitUntil("picker rows", () -> list.getAdapter().getCount() > 0);
        // Rows are matched on their NAME column; the first match is tapped, and the step waits for
        // the picker to close.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((app.table.Row) list.getAdapter().getItem(i)).getString("NAME"))) {
                AllocRows.tap(d, list, i);
                d.waitUntil("picker closed", () -> d.activity.getSupportFragmentManager().findFragmentByTag("xzck") == null);
                return;
            }
        }
        // No row of that name: the test fails with its name.
        throw new AssertionError("no " + name + " in the picker");
    }

    /** From the home cell: out / in warehouse and the salesman customer picked, 确定 -> the line editor. */
    static TransferEditFragment2 startTransfer(AppDriver d, String out, String in) {
        assertTrue(d.open("spdb") instanceof StockQueryFragment);
        // The picks run in this order (out, in, salesman) before the submit that opens the line
        // editor.
        pick(d, R.id.etCkck, out);
        pick(d, R.id.etRkck, in);
        pick(d, R.id.etYwyda, "李业务");
        d.click(R.id.btnSubmit);
        return d.waitForScreen(TransferEditFragment2.class);
    }

    /** A transfer from 总仓 to the vehicle store with this line entered; a tap on its row opens the line editor (job 36). */
    static TransferEditFragment openLineEditor(AppDriver d, String productId, int small) {
        TransferEditFragment2 edit = startTransfer(d, "总仓", "车辆仓-京A12345");
        int position = enter(d, edit, productId, small);
        // llLeft, the row's left part, opens the line editor for that line.
        d.click(((TransferEditAdapter.TransferItemView) AllocRows.row(d, edit.binding.dbrSupplierList, position)).binding.llLeft);
        return d.waitForScreen(TransferEditFragment.class);
    }

    /** Types a small-unit count into the product's row of the line editor; the row's position. */
    static int enter(AppDriver d, TransferEditFragment2 edit, String productId, int small) {
        d.waitUntil("products", () -> edit.productListAdapter.getTotalCount() > 0);
        for (int i = 0; i < edit.productListAdapter.getTotalCount(); i++) {
            app.table.Row r = edit.productListAdapter.getItem(i);
            // Category header rows have no productid column, so only product rows are compared.
            if (r.table.columnNames.contains("productid") && productId.equals(r.getString("ProductId"))) {
                // Brings the position's row into view before typing.
                AllocRows.row(d, edit.binding.dbrSupplierList, i);
                int position = i;
                // The row bound to this position at the moment of typing: a layout pass in between may rebind the views.
                d.act(() -> {
                    // Scrolling, laying out and typing all run in one act, so the row typed into
                    // is still the one bound to this position.
                    edit.binding.dbrSupplierList.scrollToPosition(position);
                    AllocRows.layout(edit.binding.dbrSupplierList);
                    ((TransferEditAdapter.TransferItemView) edit.binding.dbrSupplierList
                            .findViewHolderForAdapterPosition(position).itemView).smallQuantityEdit.setText(String.valueOf(small));
                });
                return i;
            }
        }
        throw new AssertionError("no product " + productId);
    }

    /** A whole transfer from the home cell: one product's small-unit count, submitted without print; the new server bill. */
    static Map<String, Object> transfer(AppDriver d, String out, String in, String productId, int small) {
        TransferEditFragment2 edit = startTransfer(d, out, in);
        enter(d, edit, productId, small);
        return submit(d, edit);
    }

    /** The line editor's lines submitted through the preview, without print; the new server bill. */
    static Map<String, Object> submit(AppDriver d, TransferEditFragment2 edit) {
        // Submitting the line editor opens the preview; the wait for one cart line makes sure the
        // line was carried over.
        d.click(edit.binding.submitButton);
        AllocationPreviewFragment preview = d.waitForScreen(AllocationPreviewFragment.class);
        d.waitUntil("one line", () -> preview.cartItems != null && preview.cartItems.getRowCount() == 1);
        // The bill count before saving, so the wait below sees the new one and its index can be
        // returned.
        int before = d.rows("XS_CKZB").size();
        d.click(R.id.btnSubmit);
        TransferSubmitFragment submit = d.waitForScreen(TransferSubmitFragment.class);
        d.click(submit.binding.tabEditRadio); // no print
        // The confirm is answered ahead of the tap that raises it.
        d.answerNextConfirm(true);
        d.click(submit.binding.submitButton);
        d.waitUntil("bill saved", () -> d.rows("XS_CKZB").size() > before);
        d.waitUntil("back home", () -> d.screen() instanceof OrderMainFragment);
        // The new bill is at index before, because the store appends.
        return d.rows("XS_CKZB").get(before);
    }

    /**
     * Job 36's line editor by finger taps (touch mode): a count field takes the focus from a tap, and the
     * middle ＋ of the floating bar, then of the main fields, each add a pack to the line of 1 case 1 pack
     * (30 → 36 → 42) and to its amount.
     */
    @Test
    public void fingerTapsStepTheLineMiddleUnit() {
        try (AppDriver d = AppDriver.home()) {
            // 30 bottles is 1 case of 24 and 1 pack of 6.
            TransferEditFragment page = openLineEditor(d, COLA, 30);
            d.tap(page.binding.editIncludeBinding.txtXDWSL);
            assertTrue(page.binding.editIncludeBinding.txtXDWSL.isInTouchMode());
            assertTrue("a tapped count field has the focus", page.binding.editIncludeBinding.txtXDWSL.isFocused());
            // Scrolling past the header makes the floating bar appear.
            d.act(() -> page.scrollView.scrollTo(0, page.headerLayout.getBottom() + 400)); // the bar shows
            d.tap(page.binding.editFloatBinding.plusButton);
            // Forty idle passes give the field's delayed change time to save the line.
            for (int i = 0; i < 40; i++) {
                d.idle(); // the field's delayed change saves the line
            }
            // One pack more: 30 + 6 = 36.
            assertEquals(36, page.currentRow.getInt("quantity"));
            java.math.BigDecimal price = page.currentRow.getDecimal("price");
            // compareTo ignores the scale of the BigDecimal, so price × 36 equals the amount even
            // if their scales differ.
            assertEquals(0, price.multiply(new java.math.BigDecimal(36)).compareTo(page.currentRow.getDecimal("amount")));
            d.act(() -> page.scrollView.scrollTo(0, 0));
            d.tap(page.binding.editIncludeBinding.zdwAdd);
            for (int i = 0; i < 40; i++) {
                d.idle();
            }
            // The main fields' ＋ adds another pack: 36 + 6 = 42.
            assertEquals(42, page.currentRow.getInt("quantity"));
        }
    }

    /**
     * Issue 40: in job 36's line editor a finger tap on the sale type word (正常销售) opens the list of the types,
     * and 赠品 there makes the line a gift; the amount field then reads the line's amount, 0.00 for 赠品 and price
     * times count for 正常销售 chosen again.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void lineEditorSaleTypeWordOpensTheList() {
        try (AppDriver d = AppDriver.home()) {
            TransferEditFragment page = openLineEditor(d, ORANGE, 5);
            assertEquals("正常销售", page.binding.editIncludeBinding.headerText.getText().toString());
            // A tap on the screen position of the word, not a click on the view.
            ReturnSteps.tapOnScreen(d, page.binding.editIncludeBinding.headerText);
            String list = ReturnSteps.chooseSaleType(d, "赠品");
            assertTrue(list, list.contains("选择销售类型") && list.contains("正常销售") && list.contains("陈列费用"));
            // 1202 is the gift sale type, the value XSLX also takes on the server.
            d.waitUntil("a gift line", () -> page.currentRow.getInt("saleType") == 1202);
            // A gift line's amount reads 0.00.
            assertEquals("0.00", page.binding.editCountBinding.editField.getText().toString());
            ReturnSteps.tapOnScreen(d, page.binding.editIncludeBinding.headerText);
            ReturnSteps.chooseSaleType(d, "正常销售");
            d.waitUntil("a sold line", () -> page.currentRow.getInt("saleType") != 1202);
            java.math.BigDecimal amount = page.currentRow.getDecimal("amount");
            assertTrue(amount.signum() > 0);
            // Back to a normal sale, the field shows the line's amount in NumberUtil's amount
            // format.
            assertEquals(app.util.NumberUtil.formatAmount(amount), page.binding.editCountBinding.editField.getText().toString());
        }
    }

    /** Issue 40: job 36's line editor opens with the pad up and no field focused; the pad's 隐藏 puts it away. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void lineEditorPadHidesWithNoFieldFocused() {
        try (AppDriver d = AppDriver.home()) {
            openLineEditor(d, ORANGE, 5);
            View pad = d.activity.keyboardHelper.keyboardView;
            // The pad is shown while no EditText holds the focus.
            assertTrue(pad.isShown() && !(d.activity.getCurrentFocus() instanceof android.widget.EditText));
            d.padKeys("隐藏");
            assertEquals(View.GONE, pad.getVisibility());
        }
    }

    /**
     * Job 36: a line's count typed first, its sale type then chosen (赠品): the cart line carries the type,
     * so the server's line is a gift (XSLX 1202) at no price.
     */
    @Test
    public void saleTypeChosenAfterTheCountIsSaved() {
        try (AppDriver d = AppDriver.home()) {
            TransferEditFragment2 edit = startTransfer(d, "总仓", "车辆仓-京A12345");
            int position = enter(d, edit, ORANGE, 5);
            // The count is saved (its category marked) before the sale type is changed.
            StockInScreens.waitForMark(d, "饮料", true);
            TransferEditAdapter.TransferItemView row = (TransferEditAdapter.TransferItemView) AllocRows.row(d, edit.binding.dbrSupplierList, position);
            // tvNote opens the sale type list.
            d.click(row.binding.tvNote);
            app.dialog.GoodsSelectDialog types = d.waitFor("sale types", () -> d.activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof app.dialog.GoodsSelectDialog).map(f -> (app.dialog.GoodsSelectDialog) f).findFirst().orElse(null));
            // Each poll lays out the list first, so its children exist, then takes the first one
            // whose text starts with the gift word.
            View gift = d.waitFor("赠品", () -> {
                AllocRows.layout(types.itemList);
                for (int i = 0; i < types.itemList.getChildCount(); i++) {
                    if (AppDriver.texts(types.itemList.getChildAt(i)).startsWith("赠品")) {
                        return types.itemList.getChildAt(i);
                    }
                }
                return null;
            });
            d.click(gift);
            // The row's own data must carry the gift type before it is submitted.
            d.waitUntil("gift", () -> row.row.getInt("saleType") == 1202);
            Map<String, Object> bill = submit(d, edit);
            Map<String, Object> line = d.rows("XS_CKCB").stream().filter(l -> bill.get("ID").equals(l.get("CKZBID"))).findFirst().get();
            assertEquals(1202, ((Number) line.get("XSLX")).intValue());
            // A gift line is saved with a unit price (DJ) of exactly 0.
            assertEquals(0, ((Number) line.get("DJ")).doubleValue(), 0);
        }
    }

    /**
     * Job 36: a case price typed on the pad into a counted row's price field (60 for cola's case of 24) is the
     * saved line's price per bottle, 2.5, not the cost price (2) the list loaded. (A phone's screen: on the default
     * small one the shown pad leaves the list no height, and the field loses its focus.)
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void priceTypedOnARowIsSaved() {
        try (AppDriver d = AppDriver.home()) {
            TransferEditFragment2 edit = startTransfer(d, "总仓", "车辆仓-京A12345");
            // 3 bottles of cola are counted before the price is typed.
            int position = enter(d, edit, COLA, 3);
            d.act(() -> edit.binding.dbrSupplierList.scrollToPosition(position));
            // The holder must be attached to the window, not just bound, before its field can take
            // a tap.
            TransferEditAdapter.TransferItemView row = d.waitFor("the counted row shown", () -> {
                androidx.recyclerview.widget.RecyclerView.ViewHolder h = edit.binding.dbrSupplierList.findViewHolderForAdapterPosition(position);
                return h != null && h.itemView.isAttachedToWindow() ? (TransferEditAdapter.TransferItemView) h.itemView : null;
            });
            d.tap(row.binding.etSearch);
            // Clears the field, then types 60, the price of a case.
            d.padKeys("清空", "6", "0");
            // Hiding the pad before submitting.
            d.padKeys("隐藏");
            Map<String, Object> bill = submit(d, edit);
            Map<String, Object> line = d.rows("XS_CKCB").stream().filter(l -> bill.get("ID").equals(l.get("CKZBID"))).findFirst().get();
            // 60 per case of 24 is 2.5 per bottle, and 3 bottles × 2.5 is an amount (JE) of 7.5.
            assertEquals(2.5, ((Number) line.get("DJ")).doubleValue(), 0);
            assertEquals(7.5, ((Number) line.get("JE")).doubleValue(), 0);
        }
    }

    /**
     * Job 36's line editor lists the product rows under their category's header, which counts them: 碳酸饮料
     * (--/4), 可乐 and 雪碧 at two production dates each.
     */
    @Test
    public void categoryHeaderCountsItsProducts() {
        try (AppDriver d = AppDriver.home()) {
            TransferEditFragment2 edit = startTransfer(d, "总仓", "车辆仓-京A12345");
            View header = StockInScreens.rowView(d, edit.binding.dbrSupplierList, "typeName", "碳酸饮料");
            app.table.Row category = ((app.ui.item.GroupHeadItemView) header).recordRow;
            List<app.table.Row> items = edit.productListAdapter.items;
            int rows = 0;
            // Counts the product rows after the header, up to the next row without a productid
            // column, which is the next header.
            for (int i = items.indexOf(category) + 1; i < items.size() && items.get(i).table.columnNames.contains("productid"); i++) {
                rows++;
            }
            // Two products at two production dates each make 4 rows, which must equal the header's
            // recordCount.
            assertEquals(4, rows);
            assertEquals(rows, category.getInt("recordCount"));
            d.waitUntil("碳酸饮料 (--/4)", () -> AppDriver.texts(header).contains("碳酸饮料 (--/4)"));
        }
    }

    /**
     * Jobs 36 and 37: 3 bottles of cola from the main warehouse to van A, then 2 from the second
     * store to van B: each saves a 301 bill with its line and moves the stock; the transfer query
     * then lists the new bill and shows its line.
     */
    @Test
    public void transferBetweenWarehousesIsSavedAndQueried() {
        try (AppDriver d = AppDriver.home()) {
            // Each entry: out warehouse name, its id, in warehouse name, its id, and the bottles
            // moved.
            String[][] inputs = {{"总仓", MAIN, "车辆仓-京A12345", VAN_A, "3"}, {"二号仓", SECOND, "车辆仓-京B67890", VAN_B, "2"}};
            Map<String, Object> bill = null;
            for (String[] in : inputs) {
                // Stock before the transfer, summed over all production days.
                int out = stock(d, in[1], COLA);
                int into = stock(d, in[3], COLA);
                int qty = Integer.parseInt(in[4]);
                bill = transfer(d, in[0], in[2], COLA, qty);
                // 301 is the bill type that every transfer here is saved as.
                assertEquals("301", String.valueOf(bill.get("CKLXID")));
                assertEquals(in[1], bill.get("CKCKID"));
                assertEquals(in[3], bill.get("RKCKID"));
                Object id = bill.get("ID");
                List<Map<String, Object>> lines = d.rows("XS_CKCB").stream()
                        .filter(l -> id.equals(l.get("CKZBID"))).collect(Collectors.toList());
                assertEquals(1, lines.size());
                assertEquals(COLA, lines.get(0).get("CPID"));
                // SL may come back as a decimal, so "3.0" is cut to "3" before comparing.
                assertEquals(in[4], String.valueOf(lines.get(0).get("SL")).replace(".0", ""));
                // Priced as the list loads it (cost price), however its row view was reached.
                Object cost = d.rows("XS_CPDA").stream().filter(p -> COLA.equals(p.get("ID"))).findFirst().get().get("CBJG");
                assertEquals(((Number) cost).doubleValue(), ((Number) lines.get(0).get("DJ")).doubleValue(), 0);
                // The out warehouse loses the count and the in warehouse gains it.
                assertEquals(out - qty, stock(d, in[1], COLA));
                assertEquals(into + qty, stock(d, in[3], COLA));
            }

            // Job 37: the transfer query lists the new bill; its detail shows the line.
            String ckdh = String.valueOf(bill.get("CKDH"));
            ReturnOrderFragment query = (ReturnOrderFragment) d.open("dbcx");
            ReturnSteps.tapRow(d, query.recyclerView, "CKDH", ckdh);
            ReturnDetailFragment detail = d.waitForScreen(ReturnDetailFragment.class);
            d.waitUntil("its line", () -> detail.billItems != null && detail.billItems.getRowCount() == 1);
            assertTrue(ReturnSteps.pageText(d).contains(ckdh));
        }
    }

    /** Audits a transfer request from the home cell's audit list (no print); returns the list page. */
    static ProductMoveAuditFragment audit(AppDriver d, String ckdh) {
        ProductMoveAuditFragment list = (ProductMoveAuditFragment) d.open("dbsh");
        // The audit list's title confirms the page opened.
        assertEquals("选择调拨申请单", list.titleBar.getText().toString());
        ReturnSteps.tapRow(d, list.recyclerView, "CKDH", ckdh);
        ProductDetailFragment detail = d.waitForScreen(ProductDetailFragment.class);
        d.waitUntil("its lines", () -> detail.dataSet != null && detail.dataSet.getRowCount() > 0);
        assertEquals("调拨审核", detail.titleBar.getText().toString());
        // The lines page's submit opens the review page, whose btn_payment completes the audit.
        d.click(R.id.btnSubmit);
        d.waitUntil("submit page", () -> d.screen() instanceof ReviewSubmitFragment);
        d.click(R.id.btn_payment);
        // Waits on the server's bill itself, not on the screen.
        d.waitUntil("audited", () -> ((Number) bill(d, ckdh).get("IsExamine")).intValue() == 1);
        d.waitUntil("back on the bill", () -> d.screen() == detail);
        d.back();
        d.waitUntil("back on the list", () -> d.screen() == list);
        return list;
    }

    /**
     * Job 38: the transfer request DB00001 is audited from the transfer audit list: the server's bill
     * is audited and the stock moves from the second store to the main one; tapped again on the list
     * that still shows it, the audited bill is refused. (A dispatched request is audited in
     * DeliveryJobsTest's job 26 test.)
     */
    @Test
    public void transferAuditMovesStockAndRefusesAuditedBill() {
        try (AppDriver d = AppDriver.home()) {
            int second = stock(d, SECOND, PRODUCT8);
            int main = stock(d, MAIN, PRODUCT8);
            ProductMoveAuditFragment list = audit(d, "DB00001");
            // The request moves 24 of the product from the second store to the main one.
            assertEquals(second - 24, stock(d, SECOND, PRODUCT8));
            assertEquals(main + 24, stock(d, MAIN, PRODUCT8));
            ReturnJobsTest.assertAmounts(d, bill(d, "DB00001"));

            // The list still shows the bill, and a second tap is refused; the audit endpoint stays
            // at one call and the stock does not move again.
            ReturnSteps.tapRow(d, list.recyclerView, "CKDH", "DB00001");
            d.waitForDialog("单据已审核");
            assertEquals(1, d.calls("api_KgDataUpload2_kgClyhsh"));
            assertEquals(second - 24, stock(d, SECOND, PRODUCT8));
        }
    }

    /**
     * A transfer needs a salesman and two different warehouses before its lines are entered, and
     * today's stock of the out-warehouse must cover every line before it is submitted.
     */
    @Test
    public void transferNeedsSalesmanTwoWarehousesAndStock() {
        try (AppDriver d = AppDriver.home()) {
            StockQueryFragment page = (StockQueryFragment) d.open("spdb");
            // Submitting before any pick is refused for want of a salesman.
            d.click(R.id.btnSubmit);
            d.waitForDialog("请先选择业务员。");
            pick(d, R.id.etYwyda, "李业务");
            pick(d, R.id.etCkck, "总仓");
            // The same warehouse on both sides is refused, and the page stays.
            pick(d, R.id.etRkck, "总仓");
            d.click(R.id.btnSubmit);
            d.waitForDialog("不能是同一个仓库");
            assertTrue(d.screen() == page);

            pick(d, R.id.etRkck, "车辆仓-京A12345");
            d.click(R.id.btnSubmit);
            TransferEditFragment2 edit = d.waitForScreen(TransferEditFragment2.class);
            // 1000 bottles is more than the out warehouse's stock in this data, so the preview's
            // submit is refused.
            enter(d, edit, COLA, 1000);
            d.click(edit.binding.submitButton);
            AllocationPreviewFragment preview = d.waitForScreen(AllocationPreviewFragment.class);
            d.waitUntil("one line", () -> preview.cartItems != null && preview.cartItems.getRowCount() == 1);
            d.click(R.id.btnSubmit);
            d.waitForDialog("还差");
            assertTrue(d.screen() == preview);
            // Nothing was uploaded: the save endpoint was never called.
            assertEquals(0, d.calls("api_KgDataUpload2_saveCPDB"));
        }
    }

    static final String TRANSFER_RIGHTS = "58FB6FC0-6097-4AD2-AE33-09652ACA88B8";
    static final String TRANSFER_AUDIT_RIGHTS = "16324016-4EEF-4AB3-9EB0-0BD4F4C31643";

    /** Each transfer job's right is checked: without it the page shows the refusal and leaves once it is confirmed. */
    @Test
    public void transferJobsAreRefusedWithoutTheirRights() {
        try (AppDriver d = AppDriver.home()) {
            // Each entry: home cell code, menu id of the right, field switched off, and text
            // expected in the refusal.
            String[][] jobs = {
                    {"spdb", TRANSFER_RIGHTS, "Field1", "您没有调拨的权限。"},
                    {"dbcx", TRANSFER_AUDIT_RIGHTS, "Field1", "权限"},
                    {"dbsh", TRANSFER_AUDIT_RIGHTS, "Field2", "权限"}};
            for (String[] job : jobs) {
                // The right is switched off before opening and switched back on after, so the next
                // job starts with its own right alone removed.
                AppDriver.right(job[1], job[2], false);
                AllocRows.refused(d, job[0], job[3]);
                d.waitUntil(job[0] + " left", () -> d.screen() instanceof OrderMainFragment);
                AppDriver.right(job[1], job[2], true);
            }
            // Neither list query was called, so a refused page loads nothing.
            assertEquals(0, d.calls("api_KgDataUpload2_kgDiaoboQuery2") + d.calls("api_KgDataUpload2_kgQueryClyhshList2"));
        }
    }
}
