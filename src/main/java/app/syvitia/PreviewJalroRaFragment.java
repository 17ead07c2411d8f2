/*
 * Previews the detail rows of an initial-stock document and shows their totals. getRecords lazily
 * creates the one Table that holds the rows, and openFirstJalroRa hands that same table to the
 * entry screen. onRefresh recomputes each row's amount, reloads detailAdapter and calls
 * refreshTotals, which writes the row count, amount and unit-split quantities into binding.
 * binding is set by onCreateView, so the view must exist before totals are shown. onBackPressed
 * asks for confirmation before rows are discarded.
 */
package app.syvitia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.base.BaseFragment;

import app.melrozo.config.Globals;

import app.databinding.StatisticsBinding4;

import app.dialog.ConfirmDialog;

import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
import app.stock.model.Warehouse;

import app.table.Row;
import app.table.Table;

import app.util.IdGenerator;
import app.util.NumberUtil;

import app.order.adapter.PurchaseInboundAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

public class PreviewJalroRaFragment extends BaseFragment {
    public static final int mode;
    public ListView categoryListView;
    public PurchaseInboundAdapter detailAdapter;
    public StatisticsBinding4 binding = null;
    public Warehouse gridView = null;
    public Customer summaryCard = null;
    /**
     * A fresh id is generated for each fragment instance at construction.
     */
    public UUID requestId = IdGenerator.newId();
    /**
     * Stays null until getRecords first runs; code that reads the field directly relies on that
     * call having happened.
     */
    public Table records = null;
    /**
     * Passed to the entry screen as companyInfo, where it becomes the cart adapter's price info.
     */
    public CompanyInfo itemAdapter = null;

    static {
        mode = 0;
    }

    // Splits each row's quantity into big, middle and small units and shows the totals
    public final void refreshTotals() {
        // Called for its side effect: it creates records if the field is still null before the
        // loop reads it.
        getRecords();
        BigDecimal bigDecimal = BigDecimal.ZERO;
        int rowCount = records.getRowCount();
        int bigTotal = 0;
        int middleTotal = 0;
        int smallTotal = 0;

        for (int index = 0; index < rowCount; index++) {
            Row row = records.getRow(index);
            int quantity = row.getInt("Quantity");
            int convertRate = row.getInt("ProductConvertRate");
            int middleRate = row.getInt("zjhsbl");
            // Example: quantity 25 with ProductConvertRate 12 and zjhsbl 0 gives bigCount 2,
            // middleCount 0 and remainder 25 - 24 - 0 = 1 small unit. When zjhsbl is positive, the
            // helper call supplies middleCount and the remainder also subtracts zjhsbl times it.
            int bigCount = quantity / convertRate;
            int middleCount;
            if (middleRate > 0) {
                middleCount = android.support.v4.media.c_2.b(bigCount, convertRate, quantity, middleRate);
            } else {
                middleCount = 0;
            }
            int remainder = quantity - bigCount * convertRate - middleRate * middleCount;
            // A convert rate of 1 counts the whole quantity as small units: quantity 7 stays 7,
            // while bigCount and middleCount are reset to 0.
            if (convertRate == 1) {
                bigCount = 0;
                middleCount = 0;
            } else {
                quantity = remainder;
            }
            bigTotal += bigCount;
            middleTotal += middleCount;
            smallTotal += quantity;
            bigDecimal = bigDecimal.add(row.getDecimal("Amount"));
        }
        // The summed Amount is shown only when Globals.loggedIn is true; otherwise the field shows
        // two asterisks.
        if (Globals.loggedIn) {
            this.binding.setAmount(NumberUtil.format(bigDecimal));
        } else {
            this.binding.setAmount("**");
        }
        this.binding.setLabel(android.support.v4.media.c_2.m("共计").append(records.getRowCount()).append("条").toString());
        this.binding.quantitySummary.setBigValue("" + bigTotal);
        this.binding.quantitySummary.setMiddleValue("" + middleTotal);
        this.binding.quantitySummary.setSmallValue("" + smallTotal);
    }

    public final void openFirstJalroRa() {
        FirstJalroRaMainFragment firstJalroRaMainFragment = new FirstJalroRaFragment();
        // The entry screen receives this table itself, so rows it adds or removes are seen here
        // when it returns.
        firstJalroRaMainFragment.productDetailList = getRecords();
        firstJalroRaMainFragment.companyInfo = this.itemAdapter;
        this.mainActivity.pushFragment(firstJalroRaMainFragment, false);
    }

    public final Table getRecords() {
        // Builds the column schema once, and every later call returns the same table. Column names
        // must match those read by refreshTotals, onRefresh and FirstJalroRaFragment.
        if (records == null) {
            records = new Table();
            records.addTypedColumn("RowId", 1);
            records.addTypedColumn("ProductId", 4);
            records.addTypedColumn("ProductName", 5);
            records.addTypedColumn("ProductModel", 5);
            records.addTypedColumn("ProductBigUnitId", 4);
            records.addTypedColumn("ProductBigUnitName", 5);
            records.addTypedColumn("ProductSmallUnitId", 4);
            records.addTypedColumn("ProductSmallUnitName", 5);
            records.addTypedColumn("ProductConvertRate", 2);
            records.addTypedColumn("Quantity", 2);
            records.addTypedColumn("XSQuantity", 5);
            records.addTypedColumn("Amount", 2);
            records.addTypedColumn("ProductNameOld", 5);
            records.addTypedColumn("ProduceDate", 8);
            records.addTypedColumn("Price", 7);
            records.addTypedColumn("SaleType", 1);
            records.addTypedColumn("PromotionID", 4);
            records.addTypedColumn("CBDJ", 7);
            records.addTypedColumn("zjldwid", 4);
            records.addTypedColumn("zjldw", 5);
            records.addTypedColumn("zjhsbl", 1);
            records.addTypedColumn("bz", 5);
            records.addTypedColumn("cplbid", 4);
            records.addTypedColumn("cplbmc", 5);
        }
        return records;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigning binding here is what makes it available to refreshTotals and to a subclass
        // wiring buttons in onViewChanged.
        return (this.binding = DataBindingUtil.inflate(inflater,
                com.ixrilor.melrozo.R.layout.fragment_preview_put_storage_total_new, container, false)).getRoot();
    }

    @Override
    public final void onRefresh() {
        for (Row rowC : (ArrayList<Row>) records.rows) {
            // Price times quantity is rounded to two decimals with rounding mode 4,
            // BigDecimal.ROUND_HALF_UP. For example, 2.5 × 1.333 = 3.3325 becomes "3.33", and
            // 3.335 becomes "3.34".
            rowC.setString("amount", rowC.getDecimal("Price").multiply(rowC.getDecimal("quantity")).setScale(2, 4).toPlainString());
        }
        ArrayAdapter<Row> arrayAdapter = this.detailAdapter;
        Table table = records;
        // The adapter is cleared and refilled from the table, so it lists exactly the current
        // rows, including the removal of rows dropped on the entry screen.
        arrayAdapter.clear();
        arrayAdapter.addAll(table.rows);
        refreshTotals();
    }

    @Override
    public final void onBackPressed() {
        // With rows present, leaving needs confirmation, and only a true flag from the dialog pops
        // the screen. With no rows, the base class handles back.
        if (getRecords().getRowCount() > 0) {
            Context context = getContext();
            ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
                @Override
                public final void onConfirm(boolean z10) {
                    if (z10) {
                        PreviewJalroRaFragment.this.mainActivity.popFragment(null, false);
                    }
                }
            };
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.titleText = "提示";
            dialog.contentText = "确定要放弃编辑吗？";
            dialog.okText = "放弃";
            dialog.cancelText = "保留";
            dialog.setCancelable(true);
            dialog.listener = listener;
            dialog.setOnCancelListener(null);
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
