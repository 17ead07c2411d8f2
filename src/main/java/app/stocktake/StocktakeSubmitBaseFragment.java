/*
 * Builds the stocktake submit page from a warehouse and the stocktake's line table, and both must
 * be assigned before onCreateView runs. onCreateView shows the warehouse name, the total row count
 * and, through showTotals, the counted quantities split into units. After confirmation,
 * WarehouseQueryClickListener calls uploadStocktake on a background thread with stocktakeUuid,
 * warehouse and stocktakeData. uploadStocktake maps every row of the table to a StockOutItem,
 * encrypts the JSON with DES and throws the server's message when resultCode is non-zero.
 */
package app.stocktake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.gson.JsonObject;
import com.ixrilor.melrozo.R;

import java.util.Date;
import java.util.UUID;

import app.api.result.ApiResult;
import app.base.BaseFragment;
import app.databinding.QueryFormBinding;
import app.dialog.ClickDispatcher;
import app.melrozo.config.Globals;
import app.stock.model.PurchaseRequest;
import app.stock.model.StockOutItem;
import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.IdGenerator;

/**
 * Stocktake submit page (pushed by CheckStartObserver once no counted line is below its frozen
 * stock): shows the warehouse, the number of lines and the counted totals; the submit button asks
 * "您确定要提交盘点单吗？" (app.dialog.ClickDispatcher 12) and WarehouseQueryClickListener then
 * uploads the bill.
 */
public class StocktakeSubmitBaseFragment extends BaseFragment {
    /**
     * Assigned in onCreateView and then handed to showTotals, so it stays null until the view
     * exists.
     */
    public QueryFormBinding binding = null;
    /** The stocktake bill id (ID of the header, ZBID of the lines). */
    public UUID stocktakeUuid = null;
    /**
     * Its name is read when the view is built and its id on upload, so it must be set before the
     * fragment is shown.
     */
    public Warehouse warehouse = null;
    /** The stocktake's lines (StockCheckFragment.buildDataTable). */
    public Table stocktakeData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (QueryFormBinding) ViewDataBinding.j(inflater, R.layout.fragment_kcpd_submit, container, false, null);
        title = "提交盘点单";
        binding.setKeyword(warehouse.name);
        // Counts every row, counted or not, so 12 rows show "共 12 条" even though showTotals only
        // sums the rows with sfpd set.
        binding.setAmount("共 " + stocktakeData.getRowCount() + " 条");
        showTotals(stocktakeData, binding);
        binding.getRoot().findViewById(R.id.btnSubmit).setOnClickListener(new ClickDispatcher(12, this));
        binding.getRoot().findViewById(R.id.textView_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return binding.getRoot();
    }

    /** Counted quantity (spsl) of all counted lines, as big / middle / small units. */
    public static void showTotals(Table rows, QueryFormBinding binding) {
        // Splits each counted line's spsl into whole big units of ProductConvertRate each, then
        // middle units of zjhsbl each from the remainder, and keeps the rest as small. For
        // example, spsl 35 with rate 24 and zjhsbl 6 gives 1 big, 1 middle and 5 small.
        int big = 0;
        int middle = 0;
        int small = 0;
        for (Row row : rows.rows) {
            if (!row.getBoolean("sfpd")) {
                continue;
            }
            int quantity = row.getInt("spsl");
            int rate = row.getInt("ProductConvertRate");
            int middleRate = row.getInt("zjhsbl");
            // A rate of 0 or 1 puts the whole quantity in small, which also keeps the division
            // below from dividing by zero.
            if (rate <= 1) {
                small += quantity;
                continue;
            }
            int b = quantity / rate;
            // With zjhsbl at 0 or below, nothing goes to middle and the whole remainder stays
            // small: spsl 35 with rate 24 gives 1 big and 11 small.
            int m = middleRate > 0 ? (quantity - b * rate) / middleRate : 0;
            big += b;
            middle += m;
            small += quantity - b * rate - m * middleRate;
        }
        // The three sums are added per unit across lines and never converted back up, so two lines
        // of 5 small each show 10 small.
        binding.quantityView.setAmounts(big, middle, small);
    }

    /**
     * Sends the stocktake as stock.model.PurchaseRequest.toParams() in {"pdzb": ...} to
     * api_KgDataUpload2_saveKCPD; audit = true also books it (the auditor is the user). Lines are
     * the rows of the table (count: for a new stocktake spsl, as last corrected on the review list;
     * Quantity for audit lines; approved count spsl).
     * Returns the number of lines sent.
     */
    public static int uploadStocktake(UUID billId, Warehouse warehouse, Table rows, boolean audit) throws Exception {
        // One timestamp serves the bill date, the audit date and every line date, so they all
        // agree.
        Date now = CommonUtils.now();
        PurchaseRequest bill = new PurchaseRequest();
        bill.id = billId;
        bill.companyId = Globals.salesmanId;
        bill.warehouseId = warehouse.id;
        bill.salesmanId = Globals.companyId;
        bill.date = now;
        bill.makerName = Globals.serverUrl;
        bill.checkerName = Globals.serverUrl;
        bill.examined = audit;
        bill.auditorId = audit ? Globals.defaultId : IdGenerator.emptyId();
        bill.recipient = audit ? Globals.serverUrl : "";
        bill.auditDate = now;
        String countColumn = audit ? "Quantity" : "spsl";
        // When the table has an id column, line ids are taken from the rows, so sending the same
        // lines again keeps their ids; otherwise each line gets a fresh id.
        boolean hasLineId = rows.columnsByName.containsKey("id");
        for (Row row : rows.rows) {
            StockOutItem item = new StockOutItem();
            item.id = hasLineId ? row.getUuid("ID") : IdGenerator.newId();
            item.billId = billId;
            item.productId = row.getUuid("ProductId");
            item.date = now;
            item.productionDate = row.getDate("ProduceDate");
            item.bookQuantity = ConvertUtils.toDecimal(row.getInt("zmsl"));
            item.countQuantity = ConvertUtils.toDecimal(row.getInt(countColumn));
            item.approvedQuantity = ConvertUtils.toDecimal(row.getInt("spsl"));
            item.note = row.getString("bz");
            // Every row is sent, counted or not, and its sfpd value becomes the line's checked
            // flag.
            item.checked = row.getBoolean("sfpd");
            bill.items.add(item);
        }
        JsonObject params = new JsonObject();
        params.add("pdzb", bill.toParams());
        // The JSON is encrypted with CommonUtils.encryptDes before the call.
        ApiResult result = android.support.v4.media.c_2.p("api_KgDataUpload2_saveKCPD", CommonUtils.encryptDes(params.toString()));
        // A non-zero resultCode aborts with the server's message and is not retried; the caller
        // gets the exception.
        if (result.resultCode != 0) {
            throw new Exception(result.message);
        }
        // The returned count equals the number of rows in the table.
        return bill.items.size();
    }
}
