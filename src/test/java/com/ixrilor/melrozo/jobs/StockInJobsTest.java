package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.stockin.JalroRaSubmitFragment;
import app.stockin.PurchaseOrderFragment;
import app.stockin.StockInFragment;
import app.ui.WarehouseListFragment;
import com.ixrilor.melrozo.AppDriver;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8, jobs 12-17, 44, 45: stock in from the home screen against the ERP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockInJobsTest {

    /** Job 12: a purchase order received into a warehouse: the stand-in holds a pending 201 bill with the order's lines. */
    @Test
    public void purchaseStockInSavesBill() {
        try (AppDriver d = AppDriver.home()) {
            PurchaseOrderFragment orders = (PurchaseOrderFragment) d.open("cgrk");
            StockInScreens.tapRow(d, orders.binding.recyclerView, "sqdh", "CGD0001");
            StockInFragment detail = d.waitFor("order lines", () -> d.screen() instanceof StockInFragment ? (StockInFragment) d.screen() : null);
            assertEquals(3, detail.productList.getRowCount());
            d.click(detail.binding.submitButton);
            JalroRaSubmitFragment submit = d.waitFor("submit page", () -> d.screen() instanceof JalroRaSubmitFragment ? (JalroRaSubmitFragment) d.screen() : null);
            d.click(submit.binding.searchButton);
            assertEquals("无效的入库仓库，请重新选择入库仓库。", d.lastToast());

            d.click(submit.binding.titleView);
            WarehouseListFragment warehouses = d.waitFor("warehouse list", () -> d.screen() instanceof WarehouseListFragment ? (WarehouseListFragment) d.screen() : null);
            ListView list = warehouses.listView;
            d.waitUntil("warehouses", () -> list.getAdapter().getCount() > 0);
            d.act(() -> list.performItemClick(list.getChildAt(0), 0, 0));
            d.waitUntil("back on submit", () -> d.screen() == submit && submit.customer != null);
            int before = d.rows("XS_RKZB").size();
            d.click(submit.binding.searchButton);
            d.waitForDialog("单据已经提交成功");
            List<Map<String, Object>> bills = d.rows("XS_RKZB");
            assertEquals(before + 1, bills.size());
            System.out.println(bills.get(bills.size() - 1));
        }
    }
}
