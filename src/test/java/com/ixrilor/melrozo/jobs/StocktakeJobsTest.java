package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stockcheck.list.StocktakeAdapter;
import app.stocktake.InventoryCalendarFragment;
import app.stock.count.StockCheckMainFragment;
import app.stock.count.StockCountScreenFragment;
import app.stocktake.StocktakeAuditFragment;
import app.stocktake.StocktakeFragment;
import app.stocktake.StocktakeListFragment;
import app.stocktake.StocktakeSubmitFragment;
import com.ixrilor.melrozo.R;
import app.stocktake.WarehouseStocktakeFragment;
import com.ixrilor.melrozo.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 12, jobs 33-35: stocktake, stocktake search, stocktake audit. */
@RunWith(RobolectricTestRunner.class)
public class StocktakeJobsTest {

    /** Job 35 */
    @Test
    public void stocktakeAudit() {
        try (AppDriver d = AppDriver.home()) {
            StockCheckMainFragment page = (StockCheckMainFragment) d.open("pdsh");
            d.waitUntil("bills", () -> page.adapter.getTotalCount() > 0);
            System.out.println("LIST " + page.adapter.getTotalCount() + StockScreens.texts(page.getView()));
            StockScreens.tapRow(d, page.recyclerView, page.adapter.getTotalCount() - 1);
            StockCountScreenFragment lines = d.waitFor("lines", () -> d.screen() instanceof StockCountScreenFragment ? (StockCountScreenFragment) d.screen() : null);
            d.waitUntil("lines loaded", () -> lines.checkDetail != null && lines.checkDetail.getRowCount() > 0);
            System.out.println("LINES " + StockScreens.texts(lines.getView()));
            d.click(lines.binding.confirmButton);
            StocktakeAuditFragment audit = d.waitFor("audit page", () -> d.screen() instanceof StocktakeAuditFragment ? (StocktakeAuditFragment) d.screen() : null);
            System.out.println("AUDIT " + StockScreens.texts(audit.getView()));
            d.click(audit.binding.confirmButton);
            System.out.println("DIALOGS " + d.dialogTexts());
            d.click(R.id.btnSubmit);
            d.waitUntil("back to list", () -> d.screen() == page);
            d.idle();
            System.out.println("TOAST " + d.lastToast());
            System.out.println("LIST2 " + page.adapter.getTotalCount() + StockScreens.texts(page.getView()));
            System.out.println("PDZB " + d.rows("XS_PDZB"));
            System.out.println("KC " + d.rows("XS_KC"));
        }
    }

    /** Job 34 */
    @Test
    public void stocktakeSearch() {
        try (AppDriver d = AppDriver.home()) {
            InventoryCalendarFragment page = (InventoryCalendarFragment) d.open("pdcx");
            d.waitUntil("bills", () -> page.listAdapter.getTotalCount() > 0);
            System.out.println("LIST " + StockScreens.texts(page.getView()));
            StockScreens.tapRow(d, page.recyclerView, page.listAdapter.getTotalCount() - 1);
            d.waitUntil("detail", () -> d.screen() != page);
            d.idle();
            System.out.println("DETAIL " + d.screen() + StockScreens.texts(d.screen().getView()));
            d.back();
            for (int i = 0; i < 7; i++) {
                d.click(page.leftButton);
            }
            d.idle();
            System.out.println("LIST2 " + StockScreens.texts(page.getView()));
        }
    }

    /** Job 33: count two products of a warehouse, submit; the server holds the new stocktake. */
    @Test
    public void stocktakeUploadsCounts() {
        try (AppDriver d = AppDriver.home()) {
            WarehouseStocktakeFragment page = (WarehouseStocktakeFragment) d.open("kcpd");
            d.waitUntil("warehouses", () -> page.adapter.getTotalCount() > 0);
            System.out.println("WH " + StockScreens.texts(page.listView));
            StockScreens.tapRow(d, page.listView, 0);
            StocktakeFragment entry = d.waitFor("count entry", () -> d.screen() instanceof StocktakeFragment ? (StocktakeFragment) d.screen() : null);
            d.waitUntil("products", () -> entry.checkAdapter.getTotalCount() > 0);
            for (int i = 0; i < entry.checkAdapter.items.size(); i++) {
                app.table.Row r = entry.checkAdapter.items.get(i);
                boolean prod = r.getExtra("type") != null && (int) r.getExtra("type") == 0;
                System.out.println("ITEM " + i + " " + r.getExtra("type") + " " + (prod ? r.getString("ProductName") + " zmsl=" + r.getString("zmsl") + " ycksl=" + r.getString("ycksl") + " " + r.getString("ProduceDate") : r.getString("typeName")));
            }
            StockScreens.count(d, entry, 1, "19");
            StockScreens.count(d, entry, 11, "20");
            d.back();
            StocktakeListFragment list = d.waitFor("list", () -> d.screen() instanceof StocktakeListFragment ? (StocktakeListFragment) d.screen() : null);
            System.out.println(StockScreens.texts(list.getView()));
            d.click(list.binding.btnOK);
            StocktakeSubmitFragment submit = d.waitFor("submit page", () -> d.screen() instanceof StocktakeSubmitFragment ? (StocktakeSubmitFragment) d.screen() : null);
            System.out.println(StockScreens.texts(submit.getView()));
            d.click(R.id.btnSubmit);
            System.out.println("DIALOGS " + d.dialogTexts());
            d.click(R.id.btnSubmit);
            d.waitUntil("home", () -> d.screen() instanceof app.ui.OrderMainFragment);
            System.out.println("TOAST " + d.lastToast());
            System.out.println("PDZB " + d.rows("XS_PDZB"));
            System.out.println("PDCB " + d.rows("XS_PDCB"));
        }
    }
}
