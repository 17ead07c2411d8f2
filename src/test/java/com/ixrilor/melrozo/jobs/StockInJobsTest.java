/*
 * Robolectric tests that drive the stock-in screens from the home page through an AppDriver and
 * then check both what the pages show and the rows the driver's server holds afterwards. Each test
 * opens its own AppDriver in try-with-resources, reaches a page with d.open, a home cell or
 * StockInScreens helpers, and acts through pad keys, taps, clicks or text set directly inside
 * d.act. Checks that follow a submit count XS_RKZB rows first and read the new bill at that old
 * count. They then compare its columns, its lines (StockInScreens.lines), its XS_DJNR receipt text
 * and warehouse stock. The private helpers find the noodle row, test whether a product is listed,
 * open the 其他入库 line editor, return home, and type an amount on an uncounted line.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import app.alterex.JalroRaAuditDetailFragment;
import app.alterex.StockInAuditSubmitFragment;
import app.alterex.StorageAuditFragment;
import app.alterex.ViewFragment;
import app.cart2.InboundProductItemView;
import app.cart3.InitialStockItemView;
import app.databinding.EditDelayBindingBase;
import app.db.DbHelper;
import app.jalrora.JalroRaDetailFragment;
import app.jalrora.StockInSearchFragment;
import app.melrozo.config.AppConfig;
import app.product.inbound.PutongRukuEditFragment;
import app.select.GoodsInListFragment;
import stockin.ui.CartRecyclerAdapter;
import app.stockin.JalroRaSubmitFragment;
import app.stockin.PurchaseInboundEditFragment;
import app.stockin.PurchaseOrderFragment;
import app.stockin.StockInFragment;
import stockin.StockInEditFragment;
import inbound.InboundAdapter;
import app.syvitia.FirstJalroRaFragment;
import app.syvitia.FirstJalroRaSubmitFragment;
import app.syvitia.InitialStockFragment;
import app.table.Row;
import app.ui.OrderMainFragment;
import app.ui.ProductImageFragment;
import app.ui.WarehouseListFragment;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 8, jobs 12-17, 44, 45: stock in from the home screen against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockInJobsTest {

    /**
     * Job 12: two purchase orders of two suppliers received into the main warehouse (refused while none
     * is picked): the stand-in holds a pending 201 bill per order, of its supplier and warehouse, with its lines.
     */
    @Test
    public void purchaseStockInSavesBill() {
        // Every test holds the driver in try-with-resources, so it is closed even when an
        // assertion fails partway.
        try (AppDriver d = AppDriver.home()) {
            PurchaseOrderFragment orders = (PurchaseOrderFragment) d.open("cgrk");
            // Each case reads as: order number, warehouse index to pick, expected CGDID, expected
            // GYSID, line count, the quantity text expected on the receipt, and the category the
            // order's lines mark.
            String[][] cases = {{"CGD0001", "0", "a0000000-0000-4000-8000-000000000001", "60000000-0000-4000-8000-000000000001", "3", "10箱0瓶", "饮料"},
                    {"CGD0002", "0", "a0000000-0000-4000-8000-000000000002", "60000000-0000-4000-8000-000000000002", "2", "5箱0包0袋", "食品"}};
            // Both orders go through the same loop, and the orders list is waited for at the end
            // of each pass, so the second order starts from the list as the first one left it.
            for (String[] c : cases) {
                // The order is found by its sqdh value rather than its position, so list order
                // does not matter.
                StockInScreens.tapRow(d, orders.binding.recyclerView, "sqdh", c[0]);
                StockInFragment detail = d.waitForScreen(StockInFragment.class);
                // The detail page must list exactly the order's lines, for example 3 for the first
                // order and 2 for the second, before anything is edited.
                assertEquals(Integer.parseInt(c[4]), detail.productList.getRowCount());
                // the order's lines mark their category in the product editor
                d.click(detail.binding.priceLabel);
                d.waitForScreen(app.stockin.PurchaseInboundEditFragment.class);
                StockInScreens.waitForMark(d, c[6], true);
                // Leaving the product editor asks for a confirmation, so a yes is queued before
                // back is pressed; otherwise the back would stop at the dialog.
                d.answerNextConfirm(true);
                d.back();
                d.waitUntil("back on the order", () -> d.screen() == detail);
                d.click(detail.binding.submitButton);
                JalroRaSubmitFragment submit = d.waitForScreen(JalroRaSubmitFragment.class);
                // Submitting before any warehouse is picked must be refused with a toast and must
                // not save a bill.
                d.click(submit.binding.searchButton);
                assertEquals("无效的入库仓库，请重新选择入库仓库。", d.lastToast());

                // The title view opens the warehouse list, and the pick returns to the submit page
                // with its customer field set.
                d.click(submit.binding.titleView);
                WarehouseListFragment warehouses = d.waitForScreen(WarehouseListFragment.class);
                StockInScreens.pick(d, warehouses.listView, Integer.parseInt(c[1]));
                // A non-null customer shows that the pick has reached the submit page, so the
                // submit below is not sent with an empty warehouse.
                d.waitUntil("back on submit", () -> d.screen() == submit && submit.customer != null);
                d.click(submit.binding.allRadio); // no receipt printed
                // The bill count is taken just before the submit, so the new bill is expected at
                // index before and the check works whatever rows were seeded.
                int before = d.rows("XS_RKZB").size();
                d.click(submit.binding.searchButton);
                d.waitForDialog("单据已经提交成功");
                List<Map<String, Object>> bills = d.rows("XS_RKZB");
                assertEquals(before + 1, bills.size());
                Map<String, Object> bill = bills.get(before);
                // The new bill must be type 201, numbered with a CGRK prefix, left unaudited
                // (IsExamine 0), and tied to the order, the picked warehouse and the order's
                // supplier.
                assertEquals(201, StockInScreens.num(bill, "RKLXID"));
                assertTrue(String.valueOf(bill.get("RKDH")).startsWith("CGRK"));
                assertEquals(0, StockInScreens.num(bill, "IsExamine"));
                assertEquals(c[2], bill.get("CGDID"));
                assertEquals(submit.customer.id.toString(), bill.get("RKCKID"));
                assertEquals(c[3], bill.get("GYSID"));
                // The saved bill carries as many lines as the order page showed.
                assertEquals(Integer.parseInt(c[4]), StockInScreens.lines(d, bill).size());
                // the receipt text: a middle quantity and unit only for a product that has a middle unit
                d.waitUntil("receipt text", () -> d.rows("XS_DJNR").stream().map(r -> String.valueOf(r.get("DJNR")))
                        .anyMatch(t -> t.contains("单据编号：" + bill.get("RKDH")) && t.contains(" " + c[5] + " ")));
                // After the success dialog the app returns to the orders list, and the next case's
                // tapRow relies on that.
                d.waitUntil("back on the orders", () -> d.screen() == orders);
            }
        }
    }

    /**
     * Job 12's order page after a second 编辑 (the first left by its title back, which reads 返回, with nothing
     * changed): 禾丰桶面 counted 2箱 and 确定 give the page's header and totals the new line at once (共计4条 993.60, 27大).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void purchaseOrderTotalsCountALineAddedOnASecondEdit() {
        // GraphicsMode NATIVE together with drawFrames lays out and draws real frames, so the
        // screen taps below land on measured views.
        try (AppDriver d = AppDriver.home()) {
            StockInFragment detail = StockInScreens.openOrder(d);
            ReturnSteps.drawFrames(d);
            // The first visit to the editor only checks the title back text and leaves with
            // nothing changed. The second visit is where the new line is counted.
            d.tap(detail.binding.priceLabel);
            PurchaseInboundEditFragment first = d.waitForScreen(PurchaseInboundEditFragment.class);
            // The editor's title back reads 返回, and tapping it returns without the confirm that
            // d.back needs elsewhere.
            assertEquals("返回", first.binding.imageText.getText().toString());
            d.tap(first.binding.imageText);
            d.waitUntil("back on the order", () -> d.screen() == detail);
            ReturnSteps.drawFrames(d);
            d.tap(detail.binding.priceLabel);
            PurchaseInboundEditFragment edit = d.waitForScreen(PurchaseInboundEditFragment.class);
            // The noodle row is looked up again on each use rather than kept, so each step uses
            // the view currently bound to that row.
            d.tap(noodles(d, edit).largeQtyEdit);
            // 清空 clears the field and 2 types the case count, giving 2 cases of noodles at 40.80,
            // which is 81.60.
            d.padKeys("清空", "2");
            d.tap(edit.binding.searchButton);
            // The order page must list one more line than its own three, so the wait holds until
            // the adapter has 4 rows.
            d.waitUntil("back on the order", () -> d.screen() == detail && detail.adapter.getCount() == 4);
            ReturnSteps.drawFrames(d); // the new line stays out of view
            // The totals must count the added line as soon as the page is back, even though the
            // line itself is drawn below the visible area.
            d.waitUntil("the totals", () -> AppDriver.texts(detail.getView()).contains("共计4条"));
            String page = AppDriver.texts(detail.getView());
            // The 993.60 total includes the noodle line at 81.60. The texts helper joins view
            // texts with newlines, so 27 and 大 come from separate views.
            assertTrue(page, page.contains("993.60") && page.contains("27\n大"));
        }
    }

    /**
     * Job 12's editor, 禾丰桶面 counted 2箱 (40.80 元/箱, 81.60): 45 typed by the pad into the price field beside 元/箱
     * gives 45 a case (3.75 a bucket), the amount 90 on the row and in the page total, the field still reading the
     * price; the bill submitted after 确定 stores the line at that price and amount.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void purchaseStockInLinePriceTypedInItsField() {
        try (AppDriver d = AppDriver.home()) {
            StockInFragment detail = StockInScreens.openOrder(d);
            d.click(detail.binding.priceLabel);
            PurchaseInboundEditFragment edit = d.waitForScreen(PurchaseInboundEditFragment.class);
            // Two cases are counted first so that the row has an amount to reprice: 2 × 40.80 =
            // 81.60.
            d.tap(noodles(d, edit).largeQtyEdit);
            d.padKeys("清空", "2");
            assertEquals("81.60", noodles(d, edit).binding.labelText.getText().toString());
            // nameEdit is the price field beside 元/箱, and it shows the case price, not the bucket
            // price.
            android.widget.EditText price = noodles(d, edit).binding.nameEdit;
            assertEquals("40.80", price.getText().toString());
            d.tap(price);
            // Typing 45 replaces the case price. The row stores price per small unit: 45 / 3.75 =
            // 12 buckets a case, so 2 cases are 24 buckets and the amount is 24 × 3.75 = 90.
            d.padKeys("清空", "4", "5");
            InboundAdapter.ProductRowView row = noodles(d, edit);
            assertEquals("45", row.binding.nameEdit.getText().toString());
            // stripTrailingZeros lets the check read 3.75 whatever scale the stored decimal has.
            assertEquals("3.75", row.row.getDecimal("price").stripTrailingZeros().toPlainString());
            // compareTo is used because BigDecimal equals would fail on 90 against 90.00.
            assertEquals(0, new java.math.BigDecimal(row.binding.labelText.getText().toString()).compareTo(new java.math.BigDecimal(90)));
            // The page total changes by the noodle line's change only: 993.60 − 81.60 + 90 = 1002.
            d.waitUntil("page total", () -> "1002".equals(edit.binding.titleText.getText().toString()));
            d.click(edit.binding.searchButton);
            d.waitUntil("back on the order", () -> d.screen() == detail);
            d.click(detail.binding.submitButton);
            JalroRaSubmitFragment submit = d.waitForScreen(JalroRaSubmitFragment.class);
            d.click(submit.binding.titleView);
            // Warehouse index 0 is picked on the submit page before saving, as the saving flow
            // requires.
            StockInScreens.pick(d, d.waitForScreen(WarehouseListFragment.class).listView, 0);
            d.waitUntil("back on submit", () -> d.screen() == submit && submit.customer != null);
            d.click(submit.binding.allRadio);
            int before = d.rows("XS_RKZB").size();
            d.click(submit.binding.searchButton);
            d.waitForDialog("单据已经提交成功");
            // The saved line is picked out by its CPID matching NOODLES, so the order of the
            // bill's lines does not matter.
            Map<String, Object> line = StockInScreens.lines(d, d.rows("XS_RKZB").get(before)).stream()
                    .filter(l -> NOODLES.equals(l.get("CPID"))).findFirst().get();
            // SL is stored in buckets (2 cases × 12 = 24), and DJ and JE keep the typed price:
            // 3.75 a bucket and 90 for the line.
            assertEquals(24, StockInScreens.num(line, "SL"));
            assertEquals(0, new java.math.BigDecimal("3.75").compareTo(new java.math.BigDecimal(String.valueOf(line.get("DJ")))));
            assertEquals(0, new java.math.BigDecimal(90).compareTo(new java.math.BigDecimal(String.valueOf(line.get("JE")))));
        }
    }

    /**
     * Job 12's order page: 1.5 typed into a line's loose-count box (a decimal field; the pad's '.' key does not type
     * under Robolectric, so the text is set) is no count: the app goes on and the line keeps its quantity.
     */
    @Test
    public void purchaseOrderLineKeepsItsCountOnDecimalLooseCount() {
        try (AppDriver d = AppDriver.home()) {
            StockInFragment detail = StockInScreens.openOrder(d);
            // The cola row is located by its ProductName column in the order page's list.
            app.ui.item.CgrkDetailItemView cola = (app.ui.item.CgrkDetailItemView) StockInScreens.listRow(d, detail.listView, "ProductName", "清泉可乐");
            int before = cola.dataRow.getInt("quantity");
            d.tap(cola.looseCountEdit);
            // The pad's '.' key does not type under Robolectric, so the decimal text is set
            // directly inside d.act.
            d.act(() -> cola.looseCountEdit.setText("1.5"));
            d.idle();
            // A decimal loose count is not taken as a count, so the row's quantity must equal the
            // value read before the text was set.
            assertEquals(before, cola.dataRow.getInt("quantity"));
        }
    }

    /**
     * Job 12's line editor from an order line: with a lone "." in the big-unit count (set as the pad's '.' key would
     * type it), + counts from zero: the field reads 1.
     */
    @Test
    public void lineEditorPlusOnLoneDecimalPointGivesOne() {
        try (AppDriver d = AppDriver.home()) {
            StockInFragment detail = StockInScreens.openOrder(d);
            d.click(StockInScreens.listRow(d, detail.listView, "ProductName", "清泉可乐"));
            app.melrozo.product.ProductEditFragment line = d.waitForScreen(app.melrozo.product.ProductEditFragment.class);
            // txtDDWSL is the big-unit count field in the line editor's footer, and ddwAdd is its
            // + button.
            android.widget.EditText big = line.binding.footer.txtDDWSL;
            d.tap(big);
            // A lone "." is set as if typed by the pad. The + button must treat it as zero and
            // show 1 rather than fail on parsing.
            d.act(() -> big.setText("."));
            d.click(line.binding.footer.ddwAdd);
            d.idle();
            assertEquals("1", big.getText().toString());
        }
    }

    /**
     * The product id that the noodle line carries in its CPID column, used to pick that line out
     * of a saved bill.
     */
    private static final String NOODLES = "90000000-0000-4000-8000-000000000009";

    /**
     * Finds the noodle row in the purchase editor's list by ProductName and casts it to the
     * adapter's row view, which exposes largeQtyEdit, the price field and the amount label.
     */
    private static InboundAdapter.ProductRowView noodles(AppDriver d, PurchaseInboundEditFragment edit) {
        return (InboundAdapter.ProductRowView) StockInScreens.rowView(d, edit.binding.warehouseList, "ProductName", "禾丰桶面");
    }

    /**
     * Job 13: a line on each tab (普通入库, 其他入库) for one supplier and warehouse: two pending bills,
     * 201 and 206, each with its line in small units, and each bill's receipt text stored on the server.
     */
    @Test
    public void stockInManagementSavesBills() {
        try (AppDriver d = AppDriver.home()) {
            GoodsInListFragment select = (GoodsInListFragment) d.open("rkgl");
            // Supplier and warehouse index 1 are picked, and their ids are read from the selection
            // to compare with the saved bills.
            StockInScreens.pick(d, select.supplierList, 1);
            StockInScreens.pick(d, select.warehouseList, 1);
            String supplier = select.selectedSupplier.id.toString();
            String warehouse = select.selectedWarehouse.id.toString();
            d.click(R.id.btnSubmit);
            PutongRukuEditFragment edit = d.waitForScreen(PutongRukuEditFragment.class);
            InboundProductItemView cola = (InboundProductItemView) StockInScreens.rowView(d, edit.productRecycler, "ProductName", "清泉可乐");
            // On the 普通入库 tab, 2 in the amount input counts 2 cases of cola, which is 48 small
            // units.
            d.act(() -> cola.amountInput.setText("2"));
            d.click(StockInScreens.radio(edit.sortGroup, 1));
            // Switching to the 其他入库 tab rebuilds the adapter's rows. The wait on layoutMode 1
            // makes sure the sprite row belongs to the new layout before it is used.
            d.waitUntil("other stock-in tab", () -> edit.editAdapter.layoutMode == 1);
            cart.CartItemView sprite = (cart.CartItemView) StockInScreens.rowView(d, edit.productRecycler, "ProductName", "清泉雪碧");
            // One case of sprite on the 其他入库 tab, which is 24 small units.
            d.act(() -> sprite.largeUnitField.setText("1"));
            // submitLines saves the lines and returns the bill count from before the save, so the
            // two new bills sit at indexes before and before + 1.
            int before = StockInScreens.submitLines(d);
            List<Map<String, Object>> bills = d.rows("XS_RKZB");
            assertEquals(before + 2, bills.size());
            java.util.Set<Integer> types = new java.util.HashSet<>();
            // The order of the two bills is not fixed, so their types are collected in a set, and
            // each line's SL is checked against its own bill's type: 201 holds 48 and 206 holds
            // 24.
            for (Map<String, Object> bill : bills.subList(before, before + 2)) {
                types.add(StockInScreens.num(bill, "RKLXID"));
                assertEquals(warehouse, bill.get("RKCKID"));
                assertEquals(supplier, bill.get("GYSID"));
                assertEquals(0, StockInScreens.num(bill, "IsExamine"));
                List<Map<String, Object>> lines = StockInScreens.lines(d, bill);
                assertEquals(1, lines.size());
                assertEquals(StockInScreens.num(bill, "RKLXID") == 201 ? 48 : 24, StockInScreens.num(lines.get(0), "SL"));
            }
            assertEquals(java.util.Set.of(201, 206), types);
            // Each bill's receipt text reaches XS_DJNR on its own timing, so the test waits for
            // each bill's number to appear.
            for (Map<String, Object> bill : bills.subList(before, before + 2)) {
                d.waitUntil("receipt text", () -> d.rows("XS_DJNR").stream().anyMatch(r -> String.valueOf(r.get("DJNR")).contains("单据编号：" + bill.get("RKDH"))));
            }
        }
    }

    /** Job 13's line editor opens on 普通入库, whose tab is checked; its line count's badge sits on that tab. */
    @Test
    public void stockInEditorOpensOnItsCheckedTab() {
        try (AppDriver d = AppDriver.home()) {
            // The editor must open with the 普通入库 radio (index 0) checked.
            PutongRukuEditFragment edit = StockInScreens.openLineEditor(d);
            android.widget.RadioButton normal = StockInScreens.radio(edit.sortGroup, 0);
            assertTrue(normal.isChecked());
            InboundProductItemView cola = (InboundProductItemView) StockInScreens.rowView(d, edit.productRecycler, "ProductName", "清泉可乐");
            d.act(() -> cola.amountInput.setText("2"));
            // The badge is checked only after it shows and has been laid out with a width, because
            // its place on screen is read below.
            d.waitUntil("badge", () -> edit.typeBadges[0].showing && edit.typeBadges[0].getWidth() > 0);
            assertEquals("1", edit.typeBadges[0].getText().toString());
            int[] tab = new int[2];
            int[] badge = new int[2];
            normal.getLocationInWindow(tab);
            edit.typeBadges[0].getLocationInWindow(badge);
            // The badge's left edge and right edge (left plus width) must both fall within the
            // 普通入库 tab's bounds in window coordinates.
            assertTrue(badge[0] >= tab[0] && badge[0] + edit.typeBadges[0].getWidth() <= tab[0] + normal.getWidth());
        }
    }

    /**
     * Pages that open with a radio of what they show checked: the line editors (job 12's from an order line, job 13's
     * 其他入库 line) on their edit panel's tab, which a scroll to the product's info moves; job 33's count page on 按类别,
     * which a tap on 按品牌 moves.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pagesOpenWithTheirRadioChecked() {
        try (AppDriver d = AppDriver.home()) {
            StockInFragment detail = StockInScreens.openOrder(d);
            d.click(StockInScreens.listRow(d, detail.listView, "ProductName", "清泉可乐"));
            app.melrozo.product.ProductEditFragment line = d.waitForScreen(app.melrozo.product.ProductEditFragment.class);
            // The product line editor opens with its top radio checked, and scrolling to the
            // switch panel's top must move the check to the bottom radio.
            assertEquals("true false", line.radioTop.isChecked() + " " + line.radioBottom.isChecked());
            d.act(() -> line.scroller.scrollTo(0, line.switchPanel.getTop()));
            assertEquals("false true", line.radioTop.isChecked() + " " + line.radioBottom.isChecked());
            // backHome returns to the home page between pages, so each page below is opened fresh
            // from home.
            backHome(d);
            app.stockin2.StockInEditFragment other = openOtherLineEditor(d);
            assertEquals("true false", other.radioTop.isChecked() + " " + other.radioBottom.isChecked());
            backHome(d);
            // The count page comes from StocktakeJobsTest. It opens on rdItem, and a tap on
            // rdAllItem moves the check.
            app.stocktake.StocktakeFragment entry = StocktakeJobsTest.openMainCount(d);
            assertEquals("true false", entry.binding.rdItem.isChecked() + " " + entry.binding.rdAllItem.isChecked());
            d.tap(entry.binding.rdAllItem);
            assertEquals("false true", entry.binding.rdItem.isChecked() + " " + entry.binding.rdAllItem.isChecked());
        }
    }

    /**
     * Job 13's 其他入库 line editor with the pad put away: one tap on 商品信息 scrolls to that panel and checks it,
     * and 其他入库 goes back up.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void otherStockInLineEditorInfoTabReachesItsPanel() {
        try (AppDriver d = AppDriver.home()) {
            app.stockin2.StockInEditFragment other = openOtherLineEditor(d);
            // 隐藏 puts the pad away before the radio is tapped, so the tap and the scroll happen
            // with the pad's space freed.
            d.padKeys("隐藏");
            ReturnSteps.tapOnScreen(d, other.radioBottom);
            ReturnSteps.drawFrames(d);
            // The message carries the scroll position and the panel's top, so a failure shows how
            // far the page scrolled.
            assertTrue(other.scrollView.getScrollY() + " " + other.bottomSection.getTop(),
                    other.scrollView.getScrollY() >= other.bottomSection.getTop() && other.radioBottom.isChecked());
            // Tapping the top radio must scroll back to 0 and check that radio.
            ReturnSteps.tapOnScreen(d, other.radioTop);
            ReturnSteps.drawFrames(d);
            assertTrue(other.scrollView.getScrollY() == 0 && other.radioTop.isChecked());
        }
    }

    /** Job 13's line editor, its 其他入库 tab: 清泉雪碧's line editor (app.stockin2). */
    private static app.stockin2.StockInEditFragment openOtherLineEditor(AppDriver d) {
        // Opens the 普通入库 editor, switches to 其他入库, and waits until the adapter's layoutMode is 1
        // before looking for the sprite row.
        PutongRukuEditFragment edit = StockInScreens.openLineEditor(d);
        d.click(StockInScreens.radio(edit.sortGroup, 1));
        d.waitUntil("other stock-in tab", () -> edit.editAdapter.layoutMode == 1);
        // A click on the sprite row's middle row opens that line's editor.
        d.click(((cart.CartItemView) StockInScreens.rowView(d, edit.productRecycler, "ProductName", "清泉雪碧")).binding.middleRow);
        return d.waitForScreen(app.stockin2.StockInEditFragment.class);
    }

    /**
     * Job 13 with a line held (清泉可乐 2箱, its category 饮料 marked): each reload of the product list (a search,
     * another category, the line's own, the other tab and back) loads without error and follows its word or
     * category, the line shown with its count; the mark goes with the line's count.
     */
    @Test
    public void stockInEditorReloadsWithLineHeld() {
        try (AppDriver d = AppDriver.home()) {
            PutongRukuEditFragment edit = StockInScreens.openLineEditor(d);
            InboundProductItemView cola = (InboundProductItemView) StockInScreens.rowView(d, edit.productRecycler, "ProductName", "清泉可乐");
            // Counting 2 cases of cola must mark its category 饮料 before the list is reloaded.
            d.act(() -> cola.amountInput.setText("2"));
            StockInScreens.waitForMark(d, "饮料", true);
            // Each reload below changes what is listed. The waits check that a product of the new
            // search or category is present and one of the previous is gone.
            StockScreens.search(d, edit.binding.queryEdit, "雪碧");
            d.waitUntil("search result", () -> shown(edit, "清泉雪碧") && !shown(edit, "清泉橙汁"));
            // Category index 4 lists the noodles without the sprite, and index 3 lists the orange
            // juice without the noodles.
            StockInScreens.pick(d, edit.productListView, 4);
            d.waitUntil("食品", () -> shown(edit, "禾丰桶面") && !shown(edit, "清泉雪碧"));
            StockInScreens.pick(d, edit.productListView, 3);
            d.waitUntil("饮料", () -> shown(edit, "清泉橙汁") && !shown(edit, "禾丰桶面"));
            d.click(StockInScreens.radio(edit.sortGroup, 1));
            d.waitUntil("other stock-in tab", () -> edit.editAdapter.layoutMode == 1);
            // Back on the 普通入库 tab, the list must be the cola's category again, with the held line
            // restored.
            d.click(StockInScreens.radio(edit.sortGroup, 0));
            d.waitUntil("the line's tab", () -> edit.editAdapter.layoutMode == 0 && shown(edit, "清泉橙汁"));
            // No reload may raise an error toast.
            assertEquals(null, d.lastToast());
            // The held line is the row that carries an EditGwcRow extra, still at 48 small units
            // (2 cases × 24).
            assertTrue(edit.editAdapter.items.stream().anyMatch(r -> r.getExtra("EditGwcRow") != null && r.getInt("quantity") == 48));
            InboundProductItemView held = (InboundProductItemView) StockInScreens.rowView(d, edit.productRecycler, "quantity", "48");
            // Setting the held row's count to 0 must take the category's mark away.
            d.act(() -> held.amountInput.setText("0"));
            StockInScreens.waitForMark(d, "饮料", false);
        }
    }

    /**
     * Rows are compared only when their table has a productname column, so adapter rows of other
     * kinds never count as a listed product.
     */
    private static boolean shown(PutongRukuEditFragment edit, String product) {
        return edit.editAdapter.items.stream().anyMatch(r -> r.table.columnNames.contains("productname") && product.equals(r.getString("ProductName")));
    }

    /** Job 13's line price: 50 typed in the field between 单价 and 元/箱 is saved per bottle (2 cases of 24: 100). */
    @Test
    public void stockInLinePriceTypedInItsField() {
        try (AppDriver d = AppDriver.home()) {
            PutongRukuEditFragment edit = StockInScreens.openLineEditor(d);
            InboundProductItemView cola = (InboundProductItemView) StockInScreens.rowView(d, edit.productRecycler, "ProductName", "清泉可乐");
            d.act(() -> cola.amountInput.setText("2"));
            // The price field is found as the second child of the llDianJia row, the one between
            // 单价 and 元/箱.
            android.view.ViewGroup priceRow = cola.findViewById(R.id.llDianJia);
            View price = priceRow.getChildAt(1);
            assertTrue("a price field beside 单价", price instanceof android.widget.EditText);
            assertEquals("48.00", ((android.widget.EditText) price).getText().toString()); // the case price, not the line's number
            // typeDelayed enters 50 as the case price. The line stays 2 cases, 48 bottles, with
            // amount 2 × 50 = 100.
            StockInScreens.typeDelayed(d, (android.widget.EditText) price, "50");
            int before = StockInScreens.submitLines(d);
            Map<String, Object> line = StockInScreens.lines(d, d.rows("XS_RKZB").get(before)).get(0);
            assertEquals(48, StockInScreens.num(line, "SL"));
            // JE is 100 while SL stays 48, so the typed price is taken per case and stored per
            // bottle.
            assertEquals(100, StockInScreens.num(line, "JE"));
        }
    }

    /**
     * Job 13, the 其他入库 tab's line editor: the line's 1箱2提3瓶 shows in the unit fields by their words, and
     * counts typed in each unit set the line (2箱1提5瓶 at 24/6 = 59).
     */
    @Test
    public void otherStockInLineEditedByUnits() {
        try (AppDriver d = AppDriver.home()) {
            PutongRukuEditFragment edit = StockInScreens.openLineEditor(d);
            d.click(StockInScreens.radio(edit.sortGroup, 1));
            d.waitUntil("other stock-in tab", () -> edit.editAdapter.layoutMode == 1);
            cart.CartItemView sprite = (cart.CartItemView) StockInScreens.rowView(d, edit.productRecycler, "ProductName", "清泉雪碧");
            // 1 case, 2 packs and 3 bottles are set on the sprite row: 24 + 2 × 6 + 3 = 39
            // bottles.
            d.act(() -> {
                sprite.largeUnitField.setText("1");
                sprite.mediumUnitField.setText("2");
                sprite.smallUnitField.setText("3");
            });
            d.click(sprite.binding.middleRow);
            app.stockin2.StockInEditFragment editor = d.waitForScreen(app.stockin2.StockInEditFragment.class);
            EditDelayBindingBase units = editor.binding.editDelay;
            // The fields are read in display order: firstEdit and titleView give the case count
            // and unit, thirdEdit and nameView the middle unit, and secondEdit and codeView the
            // small unit.
            assertEquals("1箱2提3瓶", "" + units.firstEdit.getText() + units.titleView.getText() + units.thirdEdit.getText()
                    + units.nameView.getText() + units.secondEdit.getText() + units.codeView.getText());
            // 2 cases, 1 pack and 5 bottles: 2 × 24 + 6 + 5 = 59, checked on the cart row that the
            // editor writes back to.
            StockInScreens.typeDelayed(d, units.firstEdit, "2");
            StockInScreens.typeDelayed(d, units.thirdEdit, "1");
            StockInScreens.typeDelayed(d, units.secondEdit, "5");
            assertEquals(59, sprite.gwcRow.getInt("quantity"));
        }
    }

    /**
     * Jobs 13 and 14: 清空 and 5 typed by the pad into the amount field of a line with no count ask for a count first
     * (请先输入数量。), leave the line's price and amount as they were, and the app goes on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void amountOfUncountedLineAsksForCount() {
        try (AppDriver d = AppDriver.home()) {
            PutongRukuEditFragment edit = StockInScreens.openLineEditor(d);
            InboundProductItemView cola = (InboundProductItemView) StockInScreens.rowView(d, edit.productRecycler, "ProductName", "清泉可乐");
            // The row's price and amount are snapshotted as one string, so both must come out
            // unchanged.
            String before = cola.price + " " + cola.amount;
            // On the 普通入库 editor the amount box is midUnitInput; on the opening-stock list it is
            // amountEdit. The same refusal must happen on both.
            typeUncountedAmount(d, cola.midUnitInput);
            assertEquals(before, cola.price + " " + cola.amount);
            backHome(d);
            // The opening-stock screen needs a supplier and a warehouse picked before its list
            // opens.
            GoodsInListFragment select = (GoodsInListFragment) d.open("qcrk");
            StockInScreens.pick(d, select.supplierList, 0);
            StockInScreens.pick(d, select.warehouseList, 0);
            d.click(R.id.btnSubmit);
            FirstJalroRaFragment list = d.waitForScreen(FirstJalroRaFragment.class);
            InitialStockItemView opening = (InitialStockItemView) StockInScreens.rowView(d, list.productRecyclerView, "ProductName", "清泉可乐");
            before = opening.price + " " + opening.amount;
            typeUncountedAmount(d, opening.amountEdit);
            assertEquals(before, opening.price + " " + opening.amount);
        }
    }

    /** Back to the home page from a page opened from it, as the user does with the back key. */
    private static void backHome(AppDriver d) {
        // At most five back presses are made, stopping early once the home page is on screen. The
        // wait that follows fails if home is never reached.
        for (int i = 0; i < 5 && !(d.screen() instanceof OrderMainFragment); i++) {
            d.back();
        }
        d.waitUntil("home", () -> d.screen() instanceof OrderMainFragment);
    }

    private static void typeUncountedAmount(AppDriver d, android.widget.EditText amount) {
        // The field must be on screen, since the pad only types into a field the user could tap.
        assertTrue(amount.isShown());
        // The toast count is taken first, so the check below proves a new toast was shown and not
        // an earlier one left over.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        d.tap(amount);
        d.padKeys("清空", "5");
        // The field keeps the typed 5 even though the count is missing, and the toast asks for a
        // count instead.
        assertEquals("5", amount.getText().toString());
        assertEquals("请先输入数量。", d.lastToast());
        assertTrue(org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        // The app must not have crashed while refusing.
        assertTrue(d.crashes.isEmpty());
    }

    /**
     * Job 14: opening stock of 3 cases of one product and 5 bottles of another: a pending 208 bill for
     * the warehouse with the two lines in small units (72 and 5).
     */
    @Test
    public void openingStockInSavesBill() {
        try (AppDriver d = AppDriver.home()) {
            GoodsInListFragment select = (GoodsInListFragment) d.open("qcrk");
            StockInScreens.pick(d, select.supplierList, 0);
            StockInScreens.pick(d, select.warehouseList, 0);
            String warehouse = select.selectedWarehouse.id.toString();
            d.click(R.id.btnSubmit);
            FirstJalroRaFragment list = d.waitForScreen(FirstJalroRaFragment.class);
            InitialStockItemView row = (InitialStockItemView) StockInScreens.rowView(d, list.productRecyclerView, "ProductName", "清泉可乐");
            // 3 cases of cola give 72 small units and marks 饮料, and 5 loose bottles of orange
            // juice give 5.
            d.act(() -> row.bigUnitEdit.setText("3"));
            StockInScreens.waitForMark(d, "饮料", true);
            InitialStockItemView juice = (InitialStockItemView) StockInScreens.rowView(d, list.productRecyclerView, "ProductName", "清泉橙汁");
            d.act(() -> juice.smallUnitEdit.setText("5"));
            d.click(R.id.btnSubmit);
            InitialStockFragment preview = d.waitForScreen(InitialStockFragment.class);
            // The preview lists the two counted products before anything is saved.
            assertEquals(2, preview.records.getRowCount());
            d.click(preview.binding.button);
            FirstJalroRaSubmitFragment submit = d.waitForScreen(FirstJalroRaSubmitFragment.class);
            // firstOption is chosen on the submit page before saving.
            d.click(submit.binding.firstOption);
            int before = d.rows("XS_RKZB").size();
            d.click(R.id.btnSubmit);
            d.waitForDialog("单据已经提交成功");
            List<Map<String, Object>> bills = d.rows("XS_RKZB");
            assertEquals(before + 1, bills.size());
            Map<String, Object> bill = bills.get(before);
            // The opening-stock bill is type 208, numbered with a QCRK prefix, and tied to the
            // picked warehouse.
            assertEquals(208, StockInScreens.num(bill, "RKLXID"));
            assertTrue(String.valueOf(bill.get("RKDH")).startsWith("QCRK"));
            assertEquals(warehouse, bill.get("RKCKID"));
            List<Map<String, Object>> lines = StockInScreens.lines(d, bill);
            assertEquals(2, lines.size());
            // The lines are compared as a set, because the bill's line order is not fixed.
            assertEquals(java.util.Set.of(72, 5), java.util.Set.of(StockInScreens.num(lines.get(0), "SL"), StockInScreens.num(lines.get(1), "SL")));
        }
    }

    /**
     * Job 15: the search lists the month's stock-in bills (not the purchase return), the 其他入库 tab
     * only the 206 ones; a bill's lines are shown and it is reprinted from its stored text.
     */
    @Test
    public void stockInSearchShowsBillsAndReprints() throws IOException {
        try (AppDriver d = AppDriver.home()) {
            StockInSearchFragment search = (StockInSearchFragment) d.open("rkcx");
            // The list loads asynchronously, so the test waits for all five bills before comparing
            // their order.
            d.waitUntil("bills", () -> StockInScreens.billNumbers(search.adapter.items).size() == 5);
            assertEquals(List.of("QTRK00001", "CGRK00002", "CGRK00001", "QCRK00001", "QTRK00002"), StockInScreens.billNumbers(search.adapter.items));
            // Radio index 2 filters to 其他入库, which keeps only the two QTRK bills.
            d.click(StockInScreens.radio(search.typeGroup, 2));
            d.waitUntil("other stock-in bills", () -> StockInScreens.billNumbers(search.adapter.items).equals(List.of("QTRK00001", "QTRK00002")));
            StockInScreens.tapRow(d, search.recyclerView, "rkdh", "QTRK00001");
            // The detail page opened from a 其他入库 bill is titled 其他入库明细.
            assertEquals("其他入库明细", d.waitForScreen(JalroRaDetailFragment.class).vendorName);
            d.back();
            d.waitUntil("back on the search", () -> d.screen() == search);

            d.click(StockInScreens.radio(search.typeGroup, 0));
            // (the 206 list's load-more of page 2 may still be out: its empty page must not empty this list)
            d.waitUntil("all bills", () -> StockInScreens.billNumbers(search.adapter.items).size() == 5);
            // This CGRK bill's detail loads its one line asynchronously, hence the wait on
            // detailRows.
            StockInScreens.tapRow(d, search.recyclerView, "rkdh", "CGRK00002");
            JalroRaDetailFragment detail = d.waitForScreen(JalroRaDetailFragment.class);
            d.waitUntil("lines", () -> detail.detailRows != null && detail.detailRows.getRowCount() == 1);
            assertEquals("金谷苏打饼干", detail.detailRows.getRow(0).getString("ProductName"));
            // The printer is set up at the configured address before printing, and its text is
            // read back to check the reprint.
            Printer printer = new Printer(AppConfig.getPrinterMac());
            // Printing asks for a confirmation, which is answered yes in advance.
            d.answerNextConfirm(true);
            d.click(R.id.tvPrint);
            // The reprint uses the bill's stored text, which starts with the bill title and number
            // lines, joined by CRLF.
            d.waitUntil("printed", () -> printer.text().startsWith("采购入库单\r\n单号：CGRK00002\r\n"));
        }
    }

    /**
     * Job 16: an audited bill red-flushed: the stand-in holds the negative red bill and takes the stock
     * back; a second red-flush of the same bill is refused by the app (nothing sent).
     */
    @Test
    public void redFlushReversesBillOnce() {
        try (AppDriver d = AppDriver.home()) {
            StockInSearchFragment search = (StockInSearchFragment) d.open("rkcx");
            // The stock is read before the flush so that the reversal can be checked as a
            // difference.
            int stock = StockInScreens.stock(d, StockInScreens.MAIN, "90000000-0000-4000-8000-000000000006");
            // The last argument of redFlush is true where the flush is expected to go through and
            // false where it is expected to be refused.
            StockInScreens.redFlush(d, search, "CGRK00002", true);
            d.waitUntil("back on the list", () -> d.screen() == search);
            Map<String, Object> bill = StockInScreens.bill(d, "CGRK00002");
            // The red bill is found by its HCDID pointing at the original bill's ID, and the
            // original's HCDID must point back at it, so the two are linked both ways.
            Map<String, Object> red = d.rows("XS_RKZB").stream().filter(r -> bill.get("ID").equals(r.get("HCDID"))).findFirst().get();
            assertEquals(red.get("ID"), bill.get("HCDID"));
            // The red bill's total is the negative of the original's, −1100, and 200 units go back
            // out of the main warehouse.
            assertEquals(-1100.0, ((Number) red.get("HJJE")).doubleValue(), 0.001);
            assertEquals(stock - 200, StockInScreens.stock(d, StockInScreens.MAIN, "90000000-0000-4000-8000-000000000006"));

            // The list is reloaded: the bill now carries its red bill and is refused.
            d.waitUntil("list reloaded", () -> search.adapter.items != null && search.adapter.items.stream().anyMatch(
                    r -> "CGRK00002".equals(r.getString("rkdh")) && !r.getString("hcdid").startsWith("00000000")));
            // The second attempt must be refused by a toast, and the upload call count must stay
            // at the first flush's 1.
            StockInScreens.redFlush(d, search, "CGRK00002", false);
            assertEquals("该单已经红冲, 无法再红冲。", d.lastToast());
            assertEquals(1, d.calls("api_KgDataUpload2_ruKuHongChong"));
        }
    }

    /**
     * Job 17: a pending bill audited: the stand-in marks it audited by the user, keeps its warehouse and
     * supplier, and the warehouse's stock grows by its lines; the user is back on the audit list.
     */
    @Test
    public void auditStockInBill() {
        try (AppDriver d = AppDriver.home()) {
            StorageAuditFragment list = (StorageAuditFragment) d.open("rksh");
            // The seeded bill is copied before the audit, so the comparison below is against its
            // values from before the audit even if bill returns the server's own row.
            Map<String, Object> seeded = new java.util.HashMap<>(StockInScreens.bill(d, "CGRK00001"));
            int before = StockInScreens.stock(d, StockInScreens.MAIN, StockInScreens.COLA);
            StockInAuditSubmitFragment submit = StockInScreens.openAudit(d, list, "CGRK00001");
            d.answerNextConfirm(true);
            // The audit is confirmed in advance, and the success dialog shows that it was saved.
            d.click(submit.submitButton);
            d.waitForDialog("入库审核提交成功");
            Map<String, Object> bill = StockInScreens.bill(d, "CGRK00001");
            // After the audit the bill is marked audited (IsExamine 1) with the auditing user's id
            // in SHRID.
            assertEquals(1, StockInScreens.num(bill, "IsExamine"));
            assertEquals("20000000-0000-4000-8000-000000000003", bill.get("SHRID"));
            // The audit must leave the bill's warehouse, supplier, order and CKCKID columns as
            // they were seeded; each failure names its column.
            for (String column : new String[] {"RKCKID", "GYSID", "CGDID", "CKCKID"}) {
                assertEquals(column, seeded.get(column), bill.get(column));
            }
            // The bill's 48 cola units, 2 cases, are added to the main warehouse's stock.
            assertEquals(before + 48, StockInScreens.stock(d, StockInScreens.MAIN, StockInScreens.COLA));
            d.waitUntil("back on the list", () -> d.screen() == list);
        }
    }

    /**
     * Job 17: a line added on the bill's 编辑 page by the pad's keys and 确定: the bill page's header and
     * totals count it with the bill's two lines (ListRefreshCallback runs loadSummary after the refill).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void auditBillTotalsCountTheLineAddedOnItsEditPage() {
        try (AppDriver d = AppDriver.home()) {
            JalroRaAuditDetailFragment detail = StockInScreens.openAuditBill(d);
            // The bill page first counts its own 2 lines. The wait keeps the edit from starting
            // before that summary has loaded.
            d.waitUntil("totals", () -> AppDriver.texts(detail.getView()).contains("共计2条"));
            d.tap(d.view(R.id.tvEdit));
            ViewFragment editor = d.waitForScreen(ViewFragment.class);
            CartRecyclerAdapter.CartItemView juice = (CartRecyclerAdapter.CartItemView) StockInScreens.rowView(d, editor.binding.detailList, "ProductName", "清泉橙汁");
            d.tap(juice.largeEdit);
            // 隐藏 puts the pad away after each count, so the next field can be tapped.
            d.padKeys("清空", "2", "隐藏");
            d.tap(juice.smallEdit);
            d.padKeys("清空", "3", "隐藏");
            d.tap(editor.binding.confirmButton);
            d.waitUntil("back on the bill", () -> d.screen() == detail);
            // 2 big and 3 small units of 清泉橙汁 (129.6) join the bill's 144 and 3 big units
            d.waitUntil("totals of 3 lines", () -> AppDriver.texts(detail.getView()).contains("共计3条\n总仓\n273.6\n"));
            // The quantity text adds the new 2 big and 3 small units to the bill's 3 big units: 3
            // + 2 = 5 big, 0 middle, 3 small.
            assertEquals("5大0中3小", AppDriver.texts(detail.binding.quantityText).replace("\n", ""));
        }
    }

    /**
     * Job 44: on the audit, a line's quantity is changed in the line editor by big, middle and small
     * units (3 cases, 1 pack, 3 bottles at 24/6 = 81; a tenth of a case, not a whole bottle count, is
     * refused): the audited line, its amount and the stock take 81.
     */
    @Test
    public void lineEditedByUnitsBeforeAudit() {
        try (AppDriver d = AppDriver.home()) {
            // The cola stock is read before the audit so that the added 81 can be checked.
            int before = StockInScreens.stock(d, StockInScreens.MAIN, StockInScreens.COLA);
            JalroRaAuditDetailFragment detail = StockInScreens.openAuditBill(d);
            // the bill's lines mark their category in the product editor
            d.click(R.id.tvEdit);
            d.waitForScreen(app.alterex.ViewFragment.class);
            StockInScreens.waitForMark(d, "饮料", true);
            // The product editor asks for a confirmation on back, so a yes is queued before
            // leaving.
            d.answerNextConfirm(true);
            d.back();
            d.waitUntil("back on the bill", () -> d.screen() == detail);
            // the screen's list shows below its header; the row as the list's adapter makes it
            d.click(StockInScreens.listRow(d, detail.listView, "productName", "清泉可乐"));
            StockInEditFragment editor = d.waitForScreen(StockInEditFragment.class);
            // 3 cases, 1 pack and 3 bottles at 24 and 6 bottles: 72 + 6 + 3 = 81.
            StockInScreens.typeDelayed(d, editor.qtyEdit1, "3");
            StockInScreens.typeDelayed(d, editor.qtyEdit2, "1");
            StockInScreens.typeDelayed(d, editor.qtyEdit3, "3");
            assertEquals(81, editor.stockRecord.getInt("quantity"));
            // 3.1 cases would be 74.4 bottles, which is not a whole bottle count. The editor shows
            // its error and keeps 81.
            StockInScreens.typeDelayed(d, editor.qtyEdit1, "3.1");
            assertEquals("大数量无法转换成小单位。", editor.errorView.getText().toString());
            assertEquals(81, editor.stockRecord.getInt("quantity"));
            // The big-unit field is set back to 3 so that the line saved on audit is 81.
            StockInScreens.typeDelayed(d, editor.qtyEdit1, "3");
            d.click(editor.backButton);
            d.waitUntil("back on the bill", () -> d.screen() == detail);
            d.click(R.id.btnSubmit);
            StockInAuditSubmitFragment submit = d.waitForScreen(StockInAuditSubmitFragment.class);
            d.answerNextConfirm(true);
            d.click(submit.submitButton);
            d.waitForDialog("入库审核提交成功");
            Map<String, Object> line = StockInScreens.lines(d, StockInScreens.bill(d, "CGRK00001")).stream()
                    .filter(l -> StockInScreens.COLA.equals(l.get("CPID"))).findFirst().get();
            assertEquals(81, StockInScreens.num(line, "SL"));
            // The audited line's amount is 81 × 2 = 162, and the warehouse gains 81 units.
            assertEquals(162, StockInScreens.num(line, "JE"));
            assertEquals(before + 81, StockInScreens.stock(d, StockInScreens.MAIN, StockInScreens.COLA));
        }
    }

    /** Job 45: the line editor shows the product's pictures in its info panel; a tap on them opens the picture viewer with both. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void productPicturesShownFromLineEditor() {
        try (AppDriver d = AppDriver.home()) {
            JalroRaAuditDetailFragment detail = StockInScreens.openAuditBill(d);
            d.click(StockInScreens.listRow(d, detail.listView, "productName", "清泉可乐"));
            StockInEditFragment editor = d.waitForScreen(StockInEditFragment.class);
            // The pager must hold two pictures, and both must have loaded into views before the
            // strip is touched.
            d.waitUntil("pictures", () -> editor.photoPager.getAdapter() != null && editor.photoPager.getAdapter().getCount() == 2);
            d.waitUntil("pictures loaded", () -> editor.loadingHelper.views.size() == 2);
            // as the user does: back puts the keyboard away, the page is scrolled to the product's info (where
            // 商品信息 smooth-scrolls to), a touch on the strip's shown part opens the viewer
            d.back();
            // The page is scrolled to the bottom bar's top, where the info panel shows part of the
            // picture strip.
            d.act(() -> editor.scrollView.scrollTo(0, editor.bottomBar.getTop()));
            int[] pager = new int[2];
            int[] scroll = new int[2];
            editor.photoPager.getLocationInWindow(pager);
            editor.scrollView.getLocationInWindow(scroll);
            float x = pager[0] + editor.photoPager.getWidth() / 2f;
            // x is the pager's horizontal middle. y is the middle of the overlap between the
            // pager's and the scroll view's vertical spans, so the touch lands on the visible part
            // of the strip.
            float y = (Math.max(pager[1], scroll[1]) + Math.min(pager[1] + editor.photoPager.getHeight(), scroll[1] + editor.scrollView.getHeight())) / 2f;
            View window = d.activity.getWindow().getDecorView();
            long t = android.os.SystemClock.uptimeMillis();
            d.act(() -> {
                // A down and an up at the same point, 50 ms apart, sent to the decor view, make
                // one tap as the user would make it.
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            });
            ProductImageFragment viewer = d.waitForScreen(ProductImageFragment.class);
            // The viewer opens with both of the product's picture URLs.
            assertEquals(2, viewer.imageUrls.size());
        }
    }

    // ---- rules and refusals ----

    /** Each stock-in screen refuses a user without its right (XT_YHZQXS Field1-5): a notice, no data. */
    @Test
    public void screensRefuseUserWithoutRight() {
        try (AppDriver d = AppDriver.home()) {
            // Each case reads as: screen code, the XT_YHZQXS column that grants it, and the notice
            // shown when it is withdrawn.
            String[][] cases = {{"cgrk", "Field2", "您没有采购入库的权限。"}, {"rkgl", "Field3", "您没有入库管理的权限。"},
                    {"rksh", "Field5", "您没有入库审核的权限。"}, {"rkcx", "Field1", "您没有入库搜索的权限。"},
                    {"qcrk", "Field4", "您没有期初入库的权限。"}};
            for (String[] c : cases) {
                // Each pass starts with all five rights granted and then withdraws only its own,
                // so an earlier pass's withdrawn right cannot carry over.
                DbHelper.execSql("UPDATE XT_YHZQXS SET Field1 = 1, Field2 = 1, Field3 = 1, Field4 = 1, Field5 = 1");
                DbHelper.execSql("UPDATE XT_YHZQXS SET " + c[1] + " = 0");
                // The refusal shows as a dialog; the yes queued here answers it, and the app goes
                // back home.
                d.answerNextConfirm(true);
                // The opening-stock screen shows its refusal only after a supplier and a warehouse
                // are picked and submitted. The other screens refuse on the home cell's tap.
                if (!c[0].equals("qcrk")) {
                    StockInScreens.tapCell(d, c[0]);
                } else {
                    GoodsInListFragment select = (GoodsInListFragment) d.open(c[0]);
                    StockInScreens.pick(d, select.supplierList, 0);
                    StockInScreens.pick(d, select.warehouseList, 0);
                    d.click(R.id.btnSubmit);
                }
                d.waitUntil(c[0] + " refused", () -> d.dialogShown(c[2]));
                d.waitUntil("back home", () -> d.screen() instanceof OrderMainFragment);
            }
            // None of the refused screens may have queried its list from the server.
            assertEquals(0, d.calls("api_KgDataDownload2_kgQueryCGDZBList"));
            assertEquals(0, d.calls("api_KgDataDownload2_kgQueryRKSHList"));
            assertEquals(0, d.calls("api_KgDataDownload2_kgQueryRKZBList2"));
        }
    }

    /** Job 12's rule: an order voided, or stocked in, since the list was shown is refused on opening. */
    @Test
    public void purchaseOrderVoidedOrStockedRefused() {
        try (AppDriver d = AppDriver.home()) {
            PurchaseOrderFragment orders = (PurchaseOrderFragment) d.open("cgrk");
            String[][] cases = {{"803", "单据已作废，无法入库。"}, {"804", "单据已入库，无法再次入库。"}};
            for (String[] c : cases) {
                // Waiting for the CGD0002 row first means the list was shown before the order's
                // status is changed on the server.
                StockInScreens.rowView(d, orders.binding.recyclerView, "sqdh", "CGD0002");
                // The server row is edited under d.server.lock(), as the other direct edits of
                // server rows in this file are.
                synchronized (d.server.lock()) {
                    d.rows("CG_CGDZB").stream().filter(r -> "CGD0002".equals(r.get("SQDH"))).findFirst().get().put("ZT", Integer.parseInt(c[0]));
                }
                StockInScreens.tapRow(d, orders.binding.recyclerView, "sqdh", "CGD0002");
                d.waitForDialog(c[1]);
                // After the refusal dialog the user stays on the orders list.
                assertTrue(d.screen() == orders);
            }
        }
    }

    /** Job 13's rules: no supplier, no warehouse, then no line: each refused with its notice, nothing sent. */
    @Test
    public void stockInManagementNeedsSupplierWarehouseAndLines() {
        try (AppDriver d = AppDriver.home()) {
            GoodsInListFragment select = (GoodsInListFragment) d.open("rkgl");
            // Each submit is refused in turn: with no supplier, then with no warehouse, then with
            // no line in the editor.
            d.click(R.id.btnSubmit);
            d.waitForDialog("请先选择供应商。");
            StockInScreens.pick(d, select.supplierList, 0);
            d.click(R.id.btnSubmit);
            d.waitForDialog("请先选择仓库。");
            StockInScreens.pick(d, select.warehouseList, 0);
            d.click(R.id.btnSubmit);
            d.waitUntil("editor", () -> d.screen() instanceof PutongRukuEditFragment);
            d.click(R.id.btnSubmit);
            d.waitForDialog("请录入要申报的商品信息。");
            assertTrue(d.screen() instanceof PutongRukuEditFragment);
            // No save call may reach the server for any of the refused submits.
            assertEquals(0, d.calls("api_KgDataUpload2_saveRKSH"));
        }
    }

    /**
     * A keeper of a company whose books are opened and who lacks the red-flush right (kg01): opening
     * stock-in is blocked, and red-flushing an audited bill is refused before anything is sent.
     */
    @Test
    public void booksOpenedKeeperWithoutRedFlushRightRefused() {
        // This test starts at login and signs in as kg01 instead of using the home driver's user.
        try (AppDriver d = AppDriver.start().launch().toLogin()) {
            d.login("kg01", "123456");
            // Opening stock-in is refused with a dialog, and the user stays on the home page.
            StockInScreens.tapCell(d, "qcrk");
            d.waitForDialog("公司已经开账，此功能禁止使用。");
            assertTrue(d.screen() instanceof OrderMainFragment);

            StockInSearchFragment search = (StockInSearchFragment) d.open("rkcx");
            // The red flush of QTRK00002 is refused with a toast, and the upload call count stays
            // 0.
            StockInScreens.redFlush(d, search, "QTRK00002", false);
            assertEquals("无红冲权限，请到后台用户管理，库管权限开启。", d.lastToast());
            assertEquals(0, d.calls("api_KgDataUpload2_ruKuHongChong"));
        }
    }

    /** Job 17's rule: a bill audited elsewhere while this user was checking it is refused at submit. */
    @Test
    public void auditRechecksBillStateBeforeSaving() {
        try (AppDriver d = AppDriver.home()) {
            StorageAuditFragment list = (StorageAuditFragment) d.open("rksh");
            StockInAuditSubmitFragment submit = StockInScreens.openAudit(d, list, "QTRK00001");
            // The bill is marked audited on the server after the app has opened it for audit.
            synchronized (d.server.lock()) {
                StockInScreens.bill(d, "QTRK00001").put("IsExamine", 1);
            }
            // The stock is read before submitting so that it can be shown unchanged after the
            // refused audit.
            int stock = StockInScreens.stock(d, "30000000-0000-4000-8000-000000000002", "90000000-0000-4000-8000-000000000004");
            d.answerNextConfirm(true);
            d.click(submit.submitButton);
            d.waitForDialog("单据已审核。");
            // The refused audit writes no auditor to the bill, leaves the stock as it was, and
            // never calls saveRKSH.
            assertEquals("", StockInScreens.bill(d, "QTRK00001").get("SHR"));
            assertEquals(stock, StockInScreens.stock(d, "30000000-0000-4000-8000-000000000002", "90000000-0000-4000-8000-000000000004"));
            assertEquals(0, d.calls("api_KgDataUpload2_saveRKSH"));
        }
    }
}
