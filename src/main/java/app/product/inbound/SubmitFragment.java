/*
 * Backs the stock-in submit screen. bindViews fills it from the fragment's public fields: it loads
 * the warehouse or supplier from its id when only the id is set, builds the combined cart from
 * both tab tables, restores the print-count radio from config and shows the totals. printCount and
 * refreshTotals read that state later, and onRefresh applies the warehouse picker's answer. inId
 * and outId are kept equal to the warehouse and supplier ids, so the screen can be rebuilt from
 * ids alone. The layout listener registered in bindViews is removed in onDestroy.
 */
package app.product.inbound;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;


import app.base.LayoutListener;
import app.databinding.OptionsBinding;
import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.WarehouseQuery;
import app.table.Row;
import app.table.Table;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.NumberUtil;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * 入库管理提交: the lines of both tabs of the stock-in editor (putongDocs = 普通入库, bill
 * type 201; qitaDocs = 其他入库, type 206), the supplier and the warehouse chosen on the goods-in
 * selection page (the warehouse can be changed here), a remark and the print count. The view side
 * is inbound.ProductInboundPrintFragment; the submit button runs app.stock.count.ClickRouter(7):
 * PrintSubmitTask + SubmitObserver. The detail page (InboundDetailFragment) replaces this screen and
 * rebuilds it from putongDocs / qitaDocs / cart / inId (warehouse) / outId (supplier) on its way back.
 */
public class SubmitFragment extends InboundPageFragment {

    public static final int MODE_NORMAL = 0;

    /**
     * Line tables of the two tabs; both must be non-null before bindViews runs with no cart, and
     * whenever refreshTotals gets past its null check.
     */
    public Table putongDocs = null;
    public Table qitaDocs = null;
    // all lines of both tabs (read-only list of the detail page)
    public Table cart = null;
    // the stock-in warehouse's id
    public UUID inId = IdGenerator.emptyId();
    // the supplier's id
    public UUID outId = IdGenerator.emptyId();
    // print id of the bills' texts
    public UUID sessionId = IdGenerator.newId();
    // ids of the two bills: kept, so a submit tried again after a failure resends the same bills
    public UUID putongBillId = IdGenerator.newId();
    public UUID qitaBillId = IdGenerator.newId();
    /**
     * Chosen supplier; when null and outId is set, bindViews builds it from outId with the name
     * read from XS_GYS.
     */
    public Customer supplier = null;
    /**
     * Set only in onCreateView, so bindViews, printCount and onRefresh must run after the view
     * exists.
     */
    public OptionsBinding binding = null;
    // the remark box
    public EditText nameInput;
    // totals line
    public TextView totalsText;
    public LayoutListener layoutListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment machinery attaches the
        // returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_putongruku_submit, container, false);
        return binding.getRoot();
    }

    /** Fills the screen: supplier, warehouse, the saved print count, the totals. */
    public final void bindViews() {
        // The warehouse is loaded only when none was passed in and a non-empty id survives; an
        // empty id leaves it null and its box blank.
        if (warehouse == null && !IdGenerator.emptyId().equals(inId)) {
            warehouse = WarehouseQuery.loadWarehouse(inId);
        }
        if (supplier == null && !IdGenerator.emptyId().equals(outId)) {
            supplier = new Customer();
            supplier.id = outId;
            supplier.name = supplierName(outId);
        }
        // Afterwards the ids follow the objects, so objects chosen on the selection page replace
        // any stale id.
        if (warehouse != null) {
            inId = warehouse.id;
        }
        if (supplier != null) {
            outId = supplier.id;
        }
        // The cart is built only once, as a clone of the ordinary lines plus the other-stock-in
        // rows; an existing cart is kept as it is.
        if (cart == null) {
            cart = putongDocs.clone();
            cart.addRows(qitaDocs.rows);
        }
        binding.setOption2(supplier == null ? "" : supplier.name);
        binding.setOption3(warehouse == null ? "" : warehouse.name);
        binding.setOption1("");

        CompoundButton button;
        // The saved count maps to a radio: 1 checks rbTwo, 2 checks rbThree, anything else or
        // nothing saved checks rbOne. printCount reverses this, so a saved "2" checks rbThree and
        // the next submit prints 2 copies.
        if (AppConfig.getPrintCount() != null) {
            int count = ConvertUtils.toInt(AppConfig.getPrintCount());
            if (count == 1) {
                button = binding.rbTwo;
            } else if (count == 2) {
                button = binding.rbThree;
            } else {
                button = binding.rbOne;
            }
        } else {
            button = binding.rbOne;
        }
        button.setChecked(true);
        refreshTotals();

        // Kept in a field so onDestroy can unregister it.
        layoutListener = new LayoutListener(binding.clContent, binding.llOptions);
        binding.clContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** 普通入库 / 其他入库 line counts and the amount ("**" unless the user may see amounts). */
    public final void refreshTotals() {
        // With no totals view set, nothing is computed.
        if (totalsText == null) {
            return;
        }
        BigDecimal amount = BigDecimal.ZERO;
        // The amount is summed over cart, so bindViews must have built it; the two line counts
        // come from the tab tables themselves.
        for (Row row : cart.rows) {
            amount = amount.add(row.getDecimal("Amount"));
        }
        totalsText.setText("普通入库" + putongDocs.getRowCount() + "条，其他入库" + qitaDocs.getRowCount()
                + "条，合计金额：" + (Globals.loggedIn ? NumberUtil.format(amount) : "**"));
    }

    /** The copies to print: 0, 1 or 2 by the checked radio. */
    public final int printCount() {
        // Reverse of the mapping in bindViews; with neither rbTwo nor rbThree checked the result
        // is 0.
        if (binding.rbTwo.isChecked()) {
            return 1;
        }
        if (binding.rbThree.isChecked()) {
            return 2;
        }
        return 0;
    }

    /** Back to the line editor (title bar). */
    public final void returnToCart() {
        mainActivity.popFragment(null, false);
    }

    @Override
    public final void onRefresh() {
        // the warehouse picker answers "1|id|name"
        Object v = pendingData;
        // Only a string that splits into at least three parts with first part "1" is applied; e.g.
        // "1|<id>|Main" sets the warehouse id and the name Main, and inId, so a later bindViews
        // keeps this choice.
        if (v instanceof String) {
            String[] data = ((String) v).split("\\|");
            if (data.length >= 3 && data[0].equals("1")) {
                if (warehouse == null) {
                    // An existing warehouse object is reused and overwritten in place.
                    warehouse = new Warehouse();
                }
                warehouse.id = ConvertUtils.toUuidOrNil(data[1]);
                warehouse.name = data[2];
                inId = warehouse.id;
                binding.setOption3(data[2]);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when bindViews never ran.
        if (layoutListener != null) {
            layoutListener.unregister();
        }
    }

    @Override
    public final void onBackPressed() {
        returnToCart();
    }

    /**
     * Returns the first row's GYSMC; no row or a null column gives an empty string. The cursor is
     * closed in finally even when reading throws.
     */
    private static String supplierName(UUID id) {
        Cursor cursor = DbHelper.rawQuery("select GYSMC from XS_GYS where ID = ?", new String[]{id.toString()});
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
