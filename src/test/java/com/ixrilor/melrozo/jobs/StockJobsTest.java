/*
 * Robolectric tests of the stock screens: each test starts the app at home through AppDriver.home,
 * opens a screen by its home code, drives it as a user and waits for its shown texts. The
 * single-product lookup and the warehouse query show what the server holds; one test first edits
 * server stock rows under the server's lock, and the rights test changes and downloads the user's
 * rights before checking which screens open or refuse. Shown texts are compared in the form
 * AppDriver.texts gives, each value followed by a newline.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.dialog.ChooseStoreDialog;
import app.stock.StockManageFragment;
import app.stock.count.StockCheckMainFragment;
import app.stocktake.InventoryCalendarFragment;
import app.stocktake.WarehouseStocktakeFragment;
import app.ui.SingleStockSearchFragment;
import com.ixrilor.melrozo.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 12, jobs 31 and 32: a product's stock in every warehouse, a warehouse's stock. */
@RunWith(RobolectricTestRunner.class)
public class StockJobsTest {

    /** Job 31: a product's total and its stock per warehouse and day; another product; an unknown text. */
    @Test
    public void singleProductStockLookup() {
        // The driver is closed by try-with-resources after the test, even when an assertion fails.
        try (AppDriver d = AppDriver.home()) {
            SingleStockSearchFragment page = (SingleStockSearchFragment) d.open("dpkccx");
            StockScreens.search(d, page.binding.queryEdit, "清泉可乐");
            d.waitUntil("stock rows", () -> page.presenter.getItemCount() == 6);
            // The product (918 bottles = 38 cases 1 pack) and its five warehouse/day rows.
            String shown = AppDriver.texts(page.binding.grid);
            assertTrue(shown, shown.startsWith("清泉可乐\n500ml×24\n38箱1提\n5箱\n"));
            assertTrue(shown, shown.contains("二号仓") && shown.contains("总仓"));
            // The foot counts the listed stock once, not the product's row besides its warehouse rows.
            d.waitUntil("foot of 38 cases 1 pack",
                    () -> AppDriver.texts(page.binding.statisticsQuantity).equals("38\n大\n1\n中\n0\n小\n"));

            // Each search replaces the list; this product gives 4 rows.
            StockScreens.search(d, page.binding.queryEdit, "矿泉水");
            d.waitUntil("other product", () -> AppDriver.texts(page.binding.grid).startsWith("清泉矿泉水\n550ml×24\n40箱\n"));
            assertEquals(4, page.presenter.getItemCount());

            // An unknown text leaves the total count at 0 and the grid without any text.
            StockScreens.search(d, page.binding.queryEdit, "没有这个商品");
            d.waitUntil("empty list", () -> page.presenter.getTotalCount() == 0);
            assertEquals("", AppDriver.texts(page.binding.grid));
        }
    }

    /** Job 32: the user's first warehouse is listed at once; another warehouse picked; zero stock left out. */
    @Test
    public void warehouseStockQuery() {
        try (AppDriver d = AppDriver.home()) {
            StockManageFragment page = (StockManageFragment) d.open("kcgl");
            // The nine rows include products with zero stock, which the filter step below leaves
            // out to reach 5.
            d.waitUntil("first warehouse's stock", () -> page.adapter.getCount() == 9);
            assertTrue(AppDriver.texts(page.getView()).startsWith("总仓\n"));
            assertTrue(AppDriver.texts(page.binding.stockList).startsWith("清泉可乐 500ml×24\n1\n30箱\n"));

            d.click(page.binding.warehouseButton);
            // The dialog is found by its tag in the activity's fragment manager; waitFor retries
            // while it is null.
            ChooseStoreDialog dialog = d.waitFor("warehouse dialog",
                    () -> (ChooseStoreDialog) d.activity.getSupportFragmentManager().findFragmentByTag("选择仓库"));
            ListView list = dialog.listView;
            assertEquals("1\n总仓\n2\n二号仓\n", AppDriver.texts(list));
            // Position 1 is 二号仓, the second entry asserted above.
            d.act(() -> list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1)));
            // Both the shown warehouse name and a row with 5箱 are required, so the list is checked
            // only once it holds the new warehouse's stock.
            d.waitUntil("second warehouse's stock", () -> AppDriver.texts(page.getView()).startsWith("二号仓\n")
                    && AppDriver.texts(page.binding.stockList).contains("\n5箱\n"));
            assertEquals("共计 9 条", page.binding.totalText.getText().toString());

            // Filter panel: without zero stock only the five products held there are left.
            d.click(page.binding.filterButton);
            // The checkbox is toggled before searchButton applies the filter.
            d.click(page.binding.includeNoStockCheck);
            d.click(page.binding.searchButton);
            d.waitUntil("zero stock left out", () -> page.adapter.getCount() == 5);
            assertEquals("共计 5 条", page.binding.totalText.getText().toString());
            assertFalse(AppDriver.texts(page.binding.stockList).contains("清泉雪碧"));
        }
    }

    /** Job 32's count panel: 30 cases 1 pack of cola and 30 cases 2 packs of noodles held: 3 packs in the middle unit. */
    @Test
    public void warehouseStockPanelSumsMiddleUnits() {
        try (AppDriver d = AppDriver.home()) {
            // The rows are edited while holding the server's lock, so the edit does not interleave
            // with the server's own use of them.
            synchronized (d.server.lock()) {
                // KYKC is set on the main-warehouse rows of cola and of a second product for the
                // same date; the panel's middle unit then sums the two remainders, 1 + 2 = 3.
                StockScreens.stockRow(d, StocktakeJobsTest.MAIN_WAREHOUSE, StocktakeJobsTest.COLA, StocktakeJobsTest.TWO_MONTHS_AGO).put("KYKC", 486);
                StockScreens.stockRow(d, StocktakeJobsTest.MAIN_WAREHOUSE, "90000000-0000-4000-8000-000000000004", StocktakeJobsTest.TWO_MONTHS_AGO).put("KYKC", 490);
            }
            StockManageFragment page = (StockManageFragment) d.open("kcgl");
            d.waitUntil("first warehouse's stock", () -> page.adapter.getCount() == 9);
            assertTrue(AppDriver.texts(page.binding.stockList).startsWith("清泉可乐 500ml×24\n1\n30箱1提\n"));
            // The whole panel text is compared only once its first value reads 270.
            d.waitUntil("totals", () -> AppDriver.texts(page.binding.countPanel).startsWith("270\n"));
            assertEquals("270\n大\n3\n中\n0\n小\n", AppDriver.texts(page.binding.countPanel));
        }
    }

    /**
     * Rights (jobs 31-35): each screen checks its own field of the user's right, taken away on the
     * server and downloaded: single lookup Field2, stocktake search Field1 and audit field3 refused
     * while the warehouse query (Field1) and the stocktake (field2) open; then the other way round.
     */
    @Test
    public void eachScreenChecksItsOwnRight() {
        try (AppDriver d = AppDriver.home()) {
            // Each field is set with index 0 where its screen must refuse below and with 1 where
            // it is restored in the second round.
            StockScreens.setRight(d, StockScreens.STOCK_RIGHTS, 0, "Field2");
            StockScreens.setRight(d, StockScreens.STOCKTAKE_RIGHTS, 0, "Field1", "Field3");
            // The changed rights reach the app only through download, so refused and opens are
            // checked after it.
            StockScreens.download(d);
            StockScreens.refused(d, "dpkccx", "您没有单品库存搜索的权限。");
            StockScreens.refused(d, "pdcx", "您没有库存盘点搜索的权限。");
            // Only the common ending 的权限。 is passed here and for kcpd.
            StockScreens.refused(d, "pdsh", "的权限。");
            StockScreens.opens(d, "kcgl", StockManageFragment.class);
            StockScreens.opens(d, "kcpd", WarehouseStocktakeFragment.class);

            // The second round flips every field, so each screen that opened before is now refused
            // and the other way round.
            StockScreens.setRight(d, StockScreens.STOCK_RIGHTS, 1, "Field2");
            StockScreens.setRight(d, StockScreens.STOCK_RIGHTS, 0, "Field1");
            StockScreens.setRight(d, StockScreens.STOCKTAKE_RIGHTS, 1, "Field1", "Field3");
            StockScreens.setRight(d, StockScreens.STOCKTAKE_RIGHTS, 0, "Field2");
            StockScreens.download(d);
            StockScreens.refused(d, "kcgl", "您没有库存搜索的权限。");
            StockScreens.refused(d, "kcpd", "的权限。");
            StockScreens.opens(d, "dpkccx", SingleStockSearchFragment.class);
            StockScreens.opens(d, "pdcx", InventoryCalendarFragment.class);
            StockScreens.opens(d, "pdsh", StockCheckMainFragment.class);
        }
    }
}
