/*
 * Robolectric tests of the delivery jobs against the test server. Delivery stocking marks order
 * and transfer lines prepared. Cargo allocation puts a salesman's orders on a van and dispatches
 * them to another. Order lines are edited before allocation, and each job is refused without its
 * right. Each test opens its job from a home cell and taps rows and checkboxes laid out through
 * AllocRows. It then checks the server's rows (XS_DDZB, XS_DDCB, XS_CKZB, XS_CKCB) and its call
 * counts. The allocation page reloads itself after each show, so pickSalesman retries its tap
 * until the chosen list stays.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import app.allocate.print.AllocationFragment;
import app.allocate.print.CargoAllocationFragment;
import app.allocate.print.VehicleAllocateFragment;
import app.dialog.SingleDateSelectDialog;
import app.orderdetail.PsbhListFragment;
import app.ui.AllocationDetailFragment;
import app.ui.CargoDetailPreviewFragment;
import app.ui.item.CargoTaskItemView;
import app.ui.item.OrderDetailEditItem;
import app.ui.item.OrderSearchItemBase;
import app.orderdetail.PsbhSearchPageFragment;
import app.table.Row;
import app.ui.OrderMainFragment;
import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 11, jobs 25-27: delivery stocking, cargo allocation with the loading list, order lines. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobsTest {

    /**
     * ID of order DD00001, whose two lines are all prepared in job 25.
     */
    private static final String ORDER1 = "a4000000-0000-4000-8000-000000000001";
    /**
     * ID of order DD00002, whose second line alone is ticked.
     */
    private static final String ORDER2 = "a4000000-0000-4000-8000-000000000002";
    /**
     * ID of transfer DB00001, the CKZBID of its XS_CKCB lines.
     */
    private static final String TRANSFER = "a2000000-0000-4000-8000-000000000002";
    /**
     * ywyid of the salesman whose orders are DD00001 and DD00002.
     */
    private static final String SALESMAN1 = "40000000-0000-4000-8000-000000000001";
    /**
     * CLID of the first van, 京A12345 on the loading lists; it is also picked from the left list on
     * the 已配货 tab.
     */
    private static final String VAN_A = "70000000-0000-4000-8000-000000000001";
    /**
     * CLID of the second van, 京B67890 on its loading list.
     */
    private static final String VAN_B = "70000000-0000-4000-8000-000000000002";

    /**
     * Counts an order's XS_DDCB lines whose SFWC is 1; String.valueOf matches it whether it is
     * stored as a number or as text.
     */
    private static int prepared(AppDriver d, String orderId) {
        int n = 0;
        for (Map<String, Object> l : d.rows("XS_DDCB")) {
            if (orderId.equals(l.get("DDZBID")) && "1".equals(String.valueOf(l.get("SFWC")))) {
                n++;
            }
        }
        return n;
    }

    /** Opens the lines of one of today's orders on the stocking page's order tab. */
    private static PsbhListFragment openOrder(AppDriver d, PsbhSearchPageFragment page, String ddbh) {
        // The last row with that number wins; if none matches, -1 stays and the assertion reports
        // it.
        int pos = -1;
        for (int i = 0; i < page.dataAdapter.getTotalCount(); i++) {
            if (ddbh.equals(page.dataAdapter.getItem(i).getString("ddbh"))) {
                pos = i;
            }
        }
        assertTrue(ddbh + " listed", pos >= 0);
        d.click(AllocRows.row(d, page.recyclerView, pos));
        return d.waitForScreen(PsbhListFragment.class);
    }

    /**
     * Job 25: today's orders are listed; "all prepared" and a single ticked line are saved on the
     * server; on the transfer tab a transfer's lines are prepared the same way.
     */
    @Test
    public void deliveryStockingSavesPreparedLines() {
        try (AppDriver d = AppDriver.home()) {
            PsbhSearchPageFragment page = (PsbhSearchPageFragment) d.open("psbh");
            // Waits for the first load's data before counting.
            d.waitUntil("today's orders", () -> page.dataAdapter.dataSource != null);
            // Five rows in all for today's orders.
            assertEquals(5, page.dataAdapter.getTotalCount());

            // Kept by identity: a new data source object is how a reload is seen.
            Object listed = page.dataAdapter.dataSource;
            PsbhListFragment lines = openOrder(d, page, "DD00001");
            assertEquals(2, lines.adapter.getCount());
            d.click(R.id.tvQuanbuBeihuoWancheng);
            d.waitUntil("back on the list", () -> d.screen() == page);
            d.waitUntil("orders reloaded", () -> page.dataAdapter.dataSource != listed);
            // Both lines of DD00001 now have SFWC 1.
            assertEquals(2, prepared(d, ORDER1));

            lines = openOrder(d, page, "DD00002");
            Row second = lines.adapter.getItem(1);
            // Row 1 of the line list is the second line, the only one ticked.
            CheckBox tick = ((app.ui.item.UploadCheckItemView) AllocRows.row(d, lines.listView, 1)).checkBox;
            d.click(tick);
            Object shown = page.dataAdapter.dataSource;
            d.back();
            d.waitUntil("back on the list", () -> d.screen() == page);
            // The list reloads on its return: a reload that lands later would replace the row or tab tapped next.
            d.waitUntil("orders reloaded", () -> page.dataAdapter.dataSource != shown);
            // Only the ticked line of DD00002 is prepared.
            assertEquals(1, prepared(d, ORDER2));
            assertEquals(1, d.rows("XS_DDCB").stream().filter(l -> second.getString("id").equals(l.get("ID"))
                    && "1".equals(String.valueOf(l.get("SFWC")))).count());

            // The transfer tab: today's transfer DB00001, all its lines prepared.
            d.click(page.tabGroup.getChildAt(1));
            DelayBindRecyclerView.DelayBindAdapter list = page.searchAdapter;
            int pos = d.waitFor("today's transfers", () -> {
                // The loop runs only once the recycler shows the transfer tab's adapter, so the
                // old order rows are never searched.
                for (int i = 0; page.recyclerView.getAdapter() == list && list.items != null && i < list.items.size(); i++) {
                    Row r = list.items.get(i);
                    if ("DB00001".equals(r.getString("dbdh")) && !r.getBoolean("type")) {
                        // Adds the adapter's header rows: with one header, item 0 is position 1.
                        return i + list.getHeaderCount();
                    }
                }
                return null;
            });
            d.click(AllocRows.row(d, page.recyclerView, pos));
            PsbhListFragment transfer = d.waitForScreen(PsbhListFragment.class);
            assertEquals(1, transfer.adapter.getCount());
            d.click(R.id.tvQuanbuBeihuoWancheng);
            d.waitUntil("back on the list", () -> d.screen() == page);
            assertEquals(1, d.rows("XS_CKCB").stream().filter(l -> TRANSFER.equals(l.get("CKZBID"))
                    && "1".equals(String.valueOf(l.get("SFWC")))).count());
        }
    }

    private static Map<String, Object> order(AppDriver d, String id) {
        // get throws if no XS_DDZB row has that ID.
        return d.rows("XS_DDZB").stream().filter(r -> id.equals(r.get("ID"))).findFirst().get();
    }

    /** From the home cell to the order list of the first warehouse and vehicle (待配货 tab). */
    private static AllocationFragment openAllocation(AppDriver d) {
        CargoAllocationFragment cargo = (CargoAllocationFragment) d.open("phfc");
        // Submit is pressed only after the vehicles are listed.
        d.waitUntil("vehicles", () -> cargo.clAdapter.data != null && cargo.clAdapter.getCount() > 0);
        d.click(R.id.btnSubmit);
        AllocationFragment page = d.waitForScreen(AllocationFragment.class);
        // More than one row: the statistics row plus at least one order.
        d.waitUntil("orders of the first salesman", () -> page.orderAdapter.data != null && page.orderAdapter.getCount() > 1);
        return page;
    }

    private static boolean showsOrdersOf(AllocationFragment page, String ywyid) {
        // The last row tells whose orders are shown; it is an order whenever any follow the
        // statistics row.
        return page.orderAdapter.getCount() > 0
                && ywyid.equals(page.orderAdapter.getItem(page.orderAdapter.getCount() - 1).getString("ywyid"));
    }

    /**
     * Taps the salesman (left list) once listed and waits for his orders. The page reloads itself
     * 200 ms after each show (onShow), which may replace a list the user picked meanwhile: then the
     * user taps again.
     */
    private static void pickSalesman(AppDriver d, AllocationFragment page, String ywyid) {
        // Three taps at most before giving up.
        for (int attempt = 0; attempt < 3; attempt++) {
            // Index of the salesman in the left list, once that list has loaded.
            int i = d.waitFor("salesman " + ywyid, () -> {
                for (int k = 0; page.salesmanAdapter.data != null && k < page.salesmanAdapter.getCount(); k++) {
                    if (ywyid.equals(page.salesmanAdapter.data.getRow(k).getString("ywyid"))) {
                        return k;
                    }
                }
                return null;
            });
            AllocRows.tap(d, page.salesmanListView, i);
            // Up to five seconds of real time, idling through the driver until his orders show.
            long end = System.nanoTime() + 5_000_000_000L;
            while (!showsOrdersOf(page, ywyid) && System.nanoTime() < end) {
                d.idle();
                Thread.yield();
            }
            // Then a full second more in any case, so that a reload the page sent on its own lands
            // before the final check.
            long settle = System.nanoTime() + 1_000_000_000L;
            while (System.nanoTime() < settle) {
                d.idle(); // past the page's own delayed reload and its answer
                Thread.yield();
            }
            // His orders are still shown after the settle, so the tap held; otherwise a later
            // reload replaced them and the tap is repeated.
            if (showsOrdersOf(page, ywyid)) {
                return;
            }
        }
        throw new AssertionError("orders of " + ywyid + " not shown");
    }

    /**
     * Job 26: two orders of a salesman are allocated to van A (the loading list shows, the server
     * has them on it); then the orders on van A are dispatched to van B, which makes a transfer
     * request to B's store, audited from the transfer audit list (job 38).
     */
    @Test
    public void allocateOrdersToVehicleShowsLoadingList() {
        try (AppDriver d = AppDriver.home()) {
            AllocationFragment page = openAllocation(d);
            pickSalesman(d, page, SALESMAN1);
            assertEquals(3, page.orderAdapter.getCount()); // statistics row + DD00001, DD00002
            // Rows 1 and 2, past the statistics row at 0.
            for (int i = 1; i <= 2; i++) {
                d.click(((CargoTaskItemView) AllocRows.row(d, page.grid, i)).stateCheckBox);
            }
            d.click(page.actionButton);
            VehicleAllocateFragment alloc = d.waitForScreen(VehicleAllocateFragment.class);
            d.waitUntil("loading list", () -> alloc.firstCopyText.getText().toString().contains("京A12345"));
            assertTrue(alloc.firstCopyText.getText().toString().contains("订单数：2"));
            d.click(R.id.rbtn0); // no print
            // Answered before the click, since the confirm comes up during submit.
            d.answerNextConfirm(true);
            d.click(alloc.submitButton);
            d.waitUntil("back on the order list", () -> d.screen() == page);
            for (String id : new String[] {ORDER1, ORDER2}) {
                // Both orders now carry ZT 104 and van A's CLID.
                assertEquals("104", String.valueOf(order(d, id).get("ZT")));
                assertEquals(VAN_A, order(d, id).get("CLID"));
            }
            // uploadDJNR reaches two calls, one for each loading list.
            d.waitUntil("both loading lists uploaded", () -> d.calls("api_DataDownload2_uploadDJNR") == 2);

            // Second input: the orders on van A are dispatched to van B, a transfer request to B's store.
            d.back();
            d.waitUntil("home", () -> d.screen() instanceof OrderMainFragment);
            CargoAllocationFragment cargo = (CargoAllocationFragment) d.open("phfc");
            // At least two vehicles, so that row 1 exists.
            d.waitUntil("vehicles", () -> cargo.clAdapter.data != null && cargo.clAdapter.getCount() > 1);
            AllocRows.tap(d, cargo.clListView, 1);
            // Row 1 of the vehicle list is van B.
            assertEquals(VAN_B, cargo.selectedCar.id.toString());
            d.click(R.id.btnSubmit);
            AllocationFragment second = d.waitForScreen(AllocationFragment.class);
            d.click(R.id.rbtnYPH);
            pickSalesman(d, second, VAN_A); // the left list holds the vehicles on this tab
            // Every order row of van A is ticked; rows of other types, such as the statistics row,
            // are skipped.
            for (int i = 0; i < second.orderAdapter.getCount(); i++) {
                if (AllocRows.row(d, second.grid, i) instanceof CargoTaskItemView) {
                    d.click(((CargoTaskItemView) AllocRows.row(d, second.grid, i)).stateCheckBox);
                }
            }
            // Row count before dispatch; afterwards the new request is the row at this index.
            int bills = d.rows("XS_CKZB").size();
            d.click(second.actionButton);
            VehicleAllocateFragment dispatch = d.waitForScreen(VehicleAllocateFragment.class);
            d.waitUntil("loading list", () -> dispatch.firstCopyText.getText().toString().contains("京B67890"));
            d.click(R.id.rbtn0);
            d.answerNextConfirm(true);
            d.click(dispatch.submitButton);
            d.waitUntil("back on the order list", () -> d.screen() == second);
            assertEquals(bills + 1, d.rows("XS_CKZB").size());
            Map<String, Object> request = d.rows("XS_CKZB").get(bills);
            // A new transfer request: CKLXID 301, and IsExamine 0 so it is not yet audited, into
            // van B's store.
            assertEquals("301", String.valueOf(request.get("CKLXID")));
            assertEquals("0", String.valueOf(request.get("IsExamine")));
            assertEquals("30000000-0000-4000-8000-000000000004", request.get("RKCKID"));
            // DD00001 now points at van B.
            assertEquals(VAN_B, order(d, ORDER1).get("CLID"));

            // Job 38 on this request: audited from the transfer audit list, its lines reach van B's store.
            Object requestId = request.get("ID");
            // The request's lines; the first product's quantity is summed over all of its lines.
            List<Map<String, Object>> lines = d.rows("XS_CKCB").stream()
                    .filter(l -> requestId.equals(l.get("CKZBID"))).collect(Collectors.toList());
            String product = String.valueOf(lines.get(0).get("CPID"));
            int quantity = lines.stream().filter(l -> product.equals(l.get("CPID")))
                    .mapToInt(l -> ((Number) l.get("SL")).intValue()).sum();
            // Van B's stock of that product before the audit.
            int vanB = TransferJobsTest.stock(d, TransferJobsTest.VAN_B, product);
            d.back();
            d.waitUntil("home", () -> d.screen() instanceof OrderMainFragment);
            TransferJobsTest.audit(d, String.valueOf(request.get("CKDH")));
            // The audit adds the request's quantity to van B's stock.
            assertEquals(vanB + quantity, TransferJobsTest.stock(d, TransferJobsTest.VAN_B, product));
        }
    }

    /**
     * An allocation short of stock in the warehouse: the server's shortfall is shown for a decision,
     * and "继续" allocates the order all the same (psDdphPh).
     */
    @Test
    public void allocationShortOfStockIsForcedAfterAsking() {
        try (AppDriver d = AppDriver.home()) {
            // Under the server's lock, the available stock (KYKC) of that warehouse's rows is set
            // to 0.
            synchronized (d.server.lock()) {
                for (Map<String, Object> k : d.server.rows("XS_KC")) {
                    // equalsIgnoreCase, so the GUID matches in either letter case.
                    if ("30000000-0000-4000-8000-000000000001".equalsIgnoreCase(String.valueOf(k.get("CKID")))) {
                        k.put("KYKC", 0);
                    }
                }
            }
            AllocationFragment page = openAllocation(d);
            pickSalesman(d, page, SALESMAN1);
            d.click(((CargoTaskItemView) AllocRows.row(d, page.grid, 1)).stateCheckBox);
            // ID of the ticked order, row 1.
            String id = page.orderAdapter.getItem(1).getString("ID");
            d.click(page.actionButton);
            VehicleAllocateFragment alloc = d.waitForScreen(VehicleAllocateFragment.class);
            d.waitUntil("loading list", () -> alloc.firstCopyText.getText().toString().contains("京A12345"));
            d.click(R.id.rbtn0);
            d.answerNextConfirm(true);
            d.click(alloc.submitButton);
            d.waitForDialog("库存不足");
            // While the shortfall is being asked about, the order keeps ZT 101.
            assertEquals("101", String.valueOf(order(d, id).get("ZT")));
            // OK on the dialog chooses to go on and forces the allocation.
            d.click(d.latestDialog(app.dialog.ConfirmDialog.class).okButton);
            d.waitUntil("back on the order list", () -> d.screen() == page);
            assertEquals("104", String.valueOf(order(d, id).get("ZT")));
            // psDdphPh is called once, for the forced allocation.
            assertEquals(1, d.calls("api_PSData2_psDdphPh"));
        }
    }

    /** The allocation page's date label opens the date picker, the app still running. */
    @Test
    public void allocationDateLabelOpensTheDatePicker() {
        try (AppDriver d = AppDriver.home()) {
            AllocationFragment page = openAllocation(d);
            d.click(R.id.tv_date);
            // waitFor retries while no fragment with that tag exists.
            SingleDateSelectDialog picker = d.waitFor("date picker",
                    () -> (SingleDateSelectDialog) page.getParentFragmentManager().findFragmentByTag("selectData"));
            assertTrue(picker.getDialog().isShowing());
            // No crash is recorded by the driver while the picker opens.
            assertTrue(d.crashes.isEmpty());
        }
    }

    private static AllocationDetailFragment openDetail(AppDriver d, AllocationFragment page) {
        // Row 1 is the first order, past the statistics row.
        AllocRows.tap(d, page.grid, 1);
        return d.waitForScreen(AllocationDetailFragment.class);
    }

    /**
     * Job 27: an order's lines open from the allocation list; submitted unchanged the page only
     * closes; a changed count is saved as the line's shipped quantity; an allocated order opens read-only.
     */
    @Test
    public void editOrderLinesSavesShippedQuantity() {
        try (AppDriver d = AppDriver.home()) {
            AllocationFragment page = openAllocation(d);
            pickSalesman(d, page, SALESMAN1);
            // Submitted unchanged: only a toast, the page closes, and no line update is sent.
            d.click(openDetail(d, page).submitButton);
            assertEquals("未修改订单数据", d.lastToast());
            d.waitUntil("back on the order list", () -> d.screen() == page);
            assertEquals(0, d.calls("api_XSDD2_editXsDdcbUpdate"));

            // Picked again, since the page reloads on its return.
            pickSalesman(d, page, SALESMAN1);
            AllocationDetailFragment detail = openDetail(d, page);
            String ddbh = page.orderAdapter.getItem(1).getString("ddbh");
            assertEquals(ddbh, detail.orderNumberText.getText().toString());
            assertEquals(2, detail.orderData.getCount());
            OrderDetailEditItem line = (OrderDetailEditItem) AllocRows.row(d, detail.detailListView, 1);
            Row row = line.row;
            int before = row.getInt("fhsl");
            // The minus button takes one big unit off the shipped quantity; e.g. at 24 a case, 48
            // becomes 24.
            d.click(line.findViewById(R.id.subDdw));
            assertEquals(before - line.zlRatio, row.getInt("fhsl"));
            // Confirms the save that submit asks about.
            d.answerNextConfirm(true);
            d.click(detail.submitButton);
            d.waitUntil("back on the order list", () -> d.screen() == page);
            Map<String, Object> saved = d.rows("XS_DDCB").stream()
                    .filter(l -> row.getString("id").equals(l.get("ID"))).findFirst().get();
            // Compared as text, so FHSL matches whatever number type it is stored as.
            assertEquals(String.valueOf(before - line.zlRatio), String.valueOf(saved.get("FHSL")));

            // Allocated afterwards, the order's line is loaded and reserved at its shipped quantity.
            int stock = TransferJobsTest.stock(d, TransferJobsTest.MAIN, row.getString("cpid"));
            pickSalesman(d, page, SALESMAN1);
            assertEquals(ddbh, page.orderAdapter.getItem(1).getString("ddbh"));
            d.click(((CargoTaskItemView) AllocRows.row(d, page.grid, 1)).stateCheckBox);
            d.click(page.actionButton);
            VehicleAllocateFragment alloc = d.waitForScreen(VehicleAllocateFragment.class);
            d.waitUntil("loading list", () -> alloc.firstCopyText.getText().toString().contains("京A12345"));
            String loading = alloc.firstCopyText.getText().toString();
            assertTrue(loading, loading.contains("清泉雪碧 500ml×24 1箱")); // 2 cases ordered, 1 shipped
            d.click(R.id.rbtn0);
            d.answerNextConfirm(true);
            d.click(alloc.submitButton);
            d.waitUntil("back on the order list", () -> d.screen() == page);
            // Main stock drops by the shipped quantity, not by the ordered one.
            assertEquals(stock - (before - line.zlRatio), TransferJobsTest.stock(d, TransferJobsTest.MAIN, row.getString("cpid")));

            // On the 已配货 tab an order opens read-only: van A's DD00004 with its lines.
            d.click(R.id.rbtnYPH);
            pickSalesman(d, page, VAN_A);
            // Position of DD00004 in the van's order list, once it is listed.
            int pos = d.waitFor("DD00004", () -> {
                for (int i = 0; i < page.orderAdapter.getCount(); i++) {
                    if ("DD00004".equals(page.orderAdapter.getItem(i).getString("ddbh"))) {
                        return i;
                    }
                }
                return null;
            });
            AllocRows.tap(d, page.grid, pos);
            CargoDetailPreviewFragment view = d.waitForScreen(CargoDetailPreviewFragment.class);
            d.waitUntil("its lines", () -> view.detailList.getAdapter() != null && view.detailList.getAdapter().getCount() > 0);
            assertEquals("DD00004", view.orderNumberView.getText().toString());
            // Its lines show, each against the system price (xtdj): DD00004 keeps the product's prices.
            OrderSearchItemBase first = (OrderSearchItemBase) AllocRows.row(d, view.detailList, 1);
            assertEquals(android.view.View.GONE, first.priceChangedView.getVisibility());
        }
    }

    /**
     * Half a case typed into a line's big-unit box (24 a case) ships 12. The pad's "." key sends its
     * point through Instrumentation, which does not reach the box here, so the box is filled directly.
     */
    @Test
    public void orderLineHalfACaseShipsTwelve() {
        try (AppDriver d = AppDriver.home()) {
            AllocationFragment page = openAllocation(d);
            pickSalesman(d, page, SALESMAN1);
            OrderDetailEditItem line = (OrderDetailEditItem) AllocRows.row(d, openDetail(d, page).detailListView, 1);
            // 24 small units a case, and no promotion on this line.
            assertEquals(24, line.zlRatio);
            assertTrue(line.promotion == null);
            // Set inside act; the row's fhsl follows the box's text.
            d.act(() -> line.ddwEdit.setText("0.5"));
            // 0.5 case times 24 gives 12 shipped.
            assertEquals(12, line.row.getInt("fhsl"));
        }
    }

    /**
     * Right id for delivery stocking; Field1 is its check.
     */
    static final String DELIVERY_RIGHTS = "53FFC62D-3E3D-4559-883E-A38A23849805";
    /**
     * Right id for allocation: Field2 gates allocating and Field4 the order detail.
     */
    static final String ALLOCATION_RIGHTS = "3369c8cf-0c2d-41c8-a2c5-f7b8e3b8547a";

    /**
     * Each job's right is checked: delivery stocking (Field1) refuses and leaves before any list is
     * fetched; without allocation (Field2) the loading list is not opened; without the order detail
     * right (Field4) the order's lines are not fetched.
     */
    @Test
    public void deliveryJobsAreRefusedWithoutTheirRights() {
        try (AppDriver d = AppDriver.home()) {
            AppDriver.right(DELIVERY_RIGHTS, "Field1", false);
            // The refusal dialog is confirmed, then the page goes back home.
            AllocRows.refused(d, "psbh", "您没有配送备货的权限。");
            d.waitUntil("psbh left", () -> d.screen() instanceof OrderMainFragment);
            // Neither the order list nor the transfer list was fetched.
            assertEquals(0, d.calls("api_PSData2_psbhDdsbList") + d.calls("api_PSData2_psbhDbzbList"));

            AppDriver.right(ALLOCATION_RIGHTS, "Field2", false);
            AppDriver.right(ALLOCATION_RIGHTS, "Field4", false);
            AllocationFragment page = openAllocation(d);
            d.click(((CargoTaskItemView) AllocRows.row(d, page.grid, 1)).stateCheckBox);
            d.click(page.actionButton);
            d.waitForDialog("您没有配货的权限。");
            // Tapping an order row asks for its detail, which Field4 refuses.
            AllocRows.tap(d, page.grid, 1);
            d.waitForDialog("您没有配货查看明细的权限。");
            assertTrue(d.screen() == page);
            // Neither the loading list summary nor the order's info was fetched.
            assertEquals(0, d.calls("api_PSData2_queryZhuangchedanCangkuhuizong") + d.calls("api_XSDD2_getDdzbInfo"));
        }
    }
}
