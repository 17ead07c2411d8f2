/*
 * Shows the entered stock-in lines of both tabs as a read-only list, with a header of counts, the
 * total amount, and the quantity split into big, middle and small units. The combined cart is
 * built once from the two tab tables, or reused if already set. When the user leaves, it is handed
 * back together with the tabs and both ids.
 */
package app.product.inbound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.base.BaseFragment;
import app.databinding.StockInfoBaseBinding;
import app.dialog.ClickDispatcher;
import app.melrozo.config.Globals;
import app.order.adapter.ProductItemAdapter;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.NumberUtil;

import com.ixrilor.melrozo.R;

import inbound.ProductInboundPrintFragment;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * 入库管理提交 line detail: the lines of both tabs (cart), read only, with their unit split
 * and totals. It replaced the submit screen (app.dialog.ClickDispatcher 19), so going back rebuilds
 * the submit screen from the same lines, warehouse (inId) and supplier (outId).
 */
public final class InboundDetailFragment extends BaseFragment {

    public Table putongDocs = null;
    public Table qitaDocs = null;
    public Table cart = null;
    public UUID inId = IdGenerator.emptyId();
    public UUID outId = IdGenerator.emptyId();
    public StockInfoBaseBinding binding = null;
    public ProductItemAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_put_storage_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        View back = view.findViewById(R.id.textView_title_back);
        if (back != null) {
            back.setOnClickListener(new ClickDispatcher(20, this));
        }
        // Print and the more menu are hidden on this list-only page; a layout that lacks either
        // view is left alone.
        for (int id : new int[]{R.id.tvPrint, R.id.menu_more}) {
            View v = view.findViewById(id);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
        // A cart passed in is reused as is. Only when it is null is one built from a clone of the
        // 普通入库 table plus the 其他入库 rows.
        if (cart == null) {
            cart = putongDocs.clone();
            cart.addRows(qitaDocs.rows);
        }
        binding.setItemName("入库明细");
        binding.setItemPrice("普通入库" + putongDocs.getRowCount() + "条");
        binding.setItemUnit("其他入库" + qitaDocs.getRowCount() + "条");
        binding.setItemRemark("");
        binding.setItemSum("");

        adapter = new ProductItemAdapter(getActivity(), this, 1);
        ListView listView = view.findViewById(R.id.grid);
        listView.setAdapter(adapter);
        adapter.setData(cart);

        BigDecimal amount = BigDecimal.ZERO;
        int big = 0;
        int middle = 0;
        int small = 0;
        // Quantity is counted in small units: ProductConvertRate is small units per big unit, and
        // zjhsbl is small units per middle unit.
        for (Row row : cart.rows) {
            int quantity = row.getInt("Quantity");
            int rate = row.getInt("ProductConvertRate");
            int middleRate = row.getInt("zjhsbl");
            // A rate of 0 or 1 means there is no larger unit, so the whole quantity counts as
            // small.
            if (rate <= 1) {
                small += quantity;
            } else {
                // Worked example: quantity 30, rate 12 and zjhsbl 4 give 2 big, a remainder of 6,
                // 1 middle and 2 small. With zjhsbl 0, all 6 stay small.
                int b = quantity / rate;
                int m = middleRate > 0 ? (quantity - b * rate) / middleRate : 0;
                big += b;
                middle += m;
                small += quantity - b * rate - m * middleRate;
            }
            amount = amount.add(row.getDecimal("Amount"));
        }
        // The total amount is shown only when Globals.loggedIn is true; otherwise it is masked as
        // "**".
        binding.setItemStock(Globals.loggedIn ? NumberUtil.format(amount) : "**");
        binding.setItemCode("共计" + cart.getRowCount() + "条");
        binding.quantityView.setBigValue(big + "");
        binding.quantityView.setMiddleValue(middle + "");
        binding.quantityView.setSmallValue(small + "");
    }

    /** Back to a new submit screen with the same lines, warehouse and supplier. */
    @Override
    public final void onBackPressed() {
        // The same table objects and ids go to the new submit screen, so it works on exactly the
        // lines this page showed.
        SubmitFragment submit = new ProductInboundPrintFragment();
        submit.putongDocs = putongDocs;
        submit.qitaDocs = qitaDocs;
        submit.cart = cart;
        submit.inId = inId;
        submit.outId = outId;
        mainActivity.pushFragment(submit, true);
    }
}
