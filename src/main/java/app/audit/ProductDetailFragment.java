package app.audit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixrilor.melrozo.R;

import app.cartedit.ProductListAdapter;
import app.cartedit.TaggedProductListAdapter;
import app.dialog.ChooseStoreDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.MessageDialog;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.sync.DataHelper;
import app.table.Row;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.UiHelper;
import androidschedulers.AndroidSchedulers;
import viewnotify.BindingScope;
import observable.Observable;
import schedulers.IoScheduler;
import viewbinding.ViewBindable;
import viewbinding.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 要货审核明细
 */

public final class ProductDetailFragment extends AuditRequestBase implements ViewFinder, ViewBindable {
    public View rootView;
    public final BindingScope dispatcher = new BindingScope(1);

    public ProductDetailFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The previous scope is saved and restored so registration and adapter creation happen
        // under this fragment's dispatcher without leaking it to later callers.
        BindingScope previous = BindingScope.current;
        BindingScope.current = this.dispatcher;
        BindingScope.register(this);
        // The adapter is created before super.onCreate, so base-class setup sees a non-null
        // adapter.
        this.adapter = new TaggedProductListAdapter(this.getActivity(), this);
        super.onCreate(bundle);
        BindingScope.current = previous;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may already supply a view; the detail layout is inflated only when it
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_yhsh_detail,
                    container, false);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        dispatcher.bind(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are dropped here because the fragment can outlive its view; findViewById then
        // returns null until the next onCreateView.
        rootView = null;
        listView = null;
        titleBar = null;
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void bindViews(ViewFinder f) {
        listView = f.findViewById(R.id.grid);

        titleBar = f.findViewById(R.id.textView_title_back);

        View selectStock = f.findViewById(R.id.tvStock);

        View tvClear = f.findViewById(R.id.tvClear);
        View tvSubmit = f.findViewById(R.id.btnSubmit);
        View tvEdit = f.findViewById(R.id.tvEdit);
        View tvScan = f.findViewById(R.id.tvScan);

        if (selectStock != null) {
            selectStock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseStock(ProductDetailFragment.this);
                }
            });
        }
        if (titleBar != null) {
            titleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSearch();
                }
            });
        }

        if (tvClear != null) {
            tvClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearAll();
                }
            });
        }

        if (tvSubmit != null) {
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }

        if (tvEdit != null) {
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailFragment.this.openEditFilter();
                }
            });
        }
        if (tvScan != null) {
            tvScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailFragment.this.onOkClick();
                }
            });
        }

        // Everything below dereferences titleBar, listView, binding and storeInfo without null
        // checks, so the layout must contain the title and grid views.
        initialized = true;
        titleBar.setText(moveType == 0 ? "要货审核" : "调拨审核");
        ProductListAdapter productListAdapter = this.adapter;
        productListAdapter.changePrice = Globals.loggedIn;
        productListAdapter.listener = new LocationMode(this);
        productListAdapter.stockChecker = selectedProduct;
        productListAdapter.customerInfo = this.storeInfo;
        productListAdapter.rowIndex = this.moveType;
        listView.setAdapter(productListAdapter);
        // Region data is loaded on the IO scheduler and applied on the main thread, since the
        // result touches views.
        new Observable<>(new RegionCustomerTask(this)).subscribeOn(IoScheduler.IoScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new RegionPriceTask(this));

        binding.setStoreName(storeInfo.name);
        if (selectedProduct == null) {
            binding.setHint("点击选择出库仓库");
        } else {
            binding.setHint(selectedProduct.name);
        }
    }

    // 清点数量全部置零并刷新列表
    private void clearAll() {
        // Only counted quantities (sfsl) are reset; requested quantities stay as they are.
        for (Row row : (ArrayList<Row>) dataSet.rows) {
            row.setString("sfsl", "0");
        }
        ArrayAdapter listAdapter = adapter;
        // Clearing and re-adding the rows forces the adapter to redraw with the zeroed values.
        listAdapter.clear();
        listAdapter.addAll(dataSet.rows);
    }

    private final void submit() {
        // A missing warehouse or one whose id equals the empty id both count as "not chosen";
        // submission stops here either way.
        if (selectedProduct == null || selectedProduct.id.compareTo(IdGenerator.empty()) == 0) {
            MessageDialog.Builder message1 = new MessageDialog.Builder(this.getContext());
            message1.title = "提示";
            message1.message = "没有选择出库仓库，是否要选择？\n不选择出库仓库，无法提交单据。";
            message1.listener = new ChooseStockListener(this);
            MessageDialog message1Dialog = new MessageDialog(message1.context, message1);
            message1Dialog.show();
            return;
        } else if (!selectedProduct.allowsPayment) {//允许超额出库仓库
            boolean isDataEnough = true;
            String productName = "";
            Iterator rows = dataSet.rows.iterator();
            while (rows.hasNext()) {
                Row row = (Row) rows.next();
                // Only rows with spsx equal to 0 are checked against stock.
                if (!(row.getInt("spsx") == 0))
                    continue;
                int requestQuantity = row.getInt("quantity");
                int dbQuantity = DataHelper.queryAvailableStock(new Product(row.getUuid("productId")).getSourceId(), selectedProduct.id, row.getDate("ProduceDate"));
                if (isTransfer) {
                    // For a transfer, the row's own requested quantity is added back to the
                    // available stock, so a request of 5 with 3 in stock allows counting up to 8.
                    dbQuantity += requestQuantity;
                }
                int sfsl = row.getInt("sfsl");
                // A zero count never fails the check; the first row over stock stops the scan and
                // its name is reported.
                if ((sfsl > 0) && (sfsl > dbQuantity)) {
                    productName = row.getString("productName");
                    isDataEnough = false;
                    break;
                }
            }
            if (!isDataEnough) {
                UiHelper.showMessageDialog(getActivity(), "提示", "商品 " + productName + " 库存数量不足，请修改后提交。");
                return;
            }
        }
        StringBuilder notInventoriedGoodsSb = new StringBuilder();
        boolean isAllInventoried = true;

        for (int i = 0; i < dataSet.getRowCount(); i++) {
            Row row = dataSet.getRow(i);
            // A row with no sfwc flag, or a false one, is listed as not yet counted, using a
            // 1-based row number.
            if (row.getExtra("sfwc") == null || (!ConvertUtils.toBoolean(row.getExtra("sfwc")))) {
                notInventoriedGoodsSb.append(("第" + (i + 1) + "行，" + row.getString("productName") + "还未清点。\n"));
            }
            if (row.getExtra("sfwc") != null) {
                isAllInventoried = false;
            }
        }
        // Submission proceeds directly when no row was listed; otherwise the user can continue
        // anyway or go back to counting.
        if (isAllInventoried || notInventoriedGoodsSb.toString().equalsIgnoreCase("")) {
            openFilter();
        } else {
            //提示未清点的商品，可继续提交或返回清点
            Context context = getContext();
            String content = "还有没清点的产品：" + "\n" + notInventoriedGoodsSb.toString();
            InventoryTask inventoryTask = new InventoryTask(this);
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
            confirmDialog.title = null;
            confirmDialog.message = content;
            confirmDialog.positiveText = "继续提交";
            confirmDialog.negativeText = "清点";
            confirmDialog.setCancelable(true);
            confirmDialog.listener = inventoryTask;
            confirmDialog.setOnCancelListener(null);
            confirmDialog.show();
        }

    }

    private void openEditFilter() {
        AuditEditFragment editFragment = new AuditEditFragment();//打开AuditEditFragment
        editFragment.warehouse = selectedProduct;
        editFragment.storeInfo = storeInfo;
        editFragment.moveType = moveType;
        // The edit screen gets a clone, so its changes do not alter this dataset until they are
        // delivered back.
        editFragment.dataSet = dataSet.clone();
        navigator.navigate(editFragment, false);
    }

    private void chooseStock(ProductDetailFragment productDetailFragment) {
        ChooseStoreDialog chooseStoreDialog = new ChooseStoreDialog(1);
        chooseStoreDialog.listener = new CartItemEditView(productDetailFragment);
        // The warehouse dialog result comes back through CartItemEditView to this fragment.
        chooseStoreDialog.show(productDetailFragment.getParentFragmentManager(), "xzck");
    }
}
