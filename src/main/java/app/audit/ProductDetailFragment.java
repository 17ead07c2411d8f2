/*
 * Shows the audit detail list for a request or transfer bill and lets the user count, clear, edit
 * and submit it. onCreate installs this fragment's notifier so that onViewCreated can later fire
 * onViewChanged. onViewChanged finds the views, wires their clicks, configures the shared adapter
 * and loads rows off the main thread. submit checks the outbound warehouse, then stock levels,
 * then counting status, and only then calls openFilter or asks the user to confirm.
 * selectedProduct, storeInfo, moveType and dataSet are shared by the binding, the adapter, submit
 * and the edit and store screens.
 */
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
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.sync.DataHelper;
import app.table.Row;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.UiHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.androidannotations.api.view.OnViewChangedNotifier;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 要货审核明细
 */

public final class ProductDetailFragment extends ProductListFragment implements HasViews, OnViewChangedListener {
    /**
     * Holds the inflated view, and every lookup goes through it, so internalFindViewById returns
     * null once onDestroyView clears it.
     */
    public View rootView;
    /**
     * Gathers listeners registered during onCreate; notifyViewChanged in onViewCreated calls them
     * with this fragment as the view source.
     */
    public final OnViewChangedNotifier dispatcher = new OnViewChangedNotifier();

    public ProductDetailFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier swaps the static current notifier so the registration below lands in
        // dispatcher; the previous one is put back afterwards so later registrations elsewhere do
        // not attach here.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.dispatcher);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is set before super.onCreate runs, so it already exists during the parent's
        // setup.
        this.adapter = new TaggedProductListAdapter(this.getActivity(), this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it returns one; otherwise the layout is inflated without
        // attaching, since the fragment manager adds it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_yhsh_detail,
                    container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged only after onCreateView has set rootView, so the lookups there can
        // find their views.
        dispatcher.notifyViewChanged(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references keeps the destroyed hierarchy from being held;
        // onViewChanged assigns them again when the view is recreated.
        rootView = null;
        listView = null;
        titleBar = null;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews f) {
        // Any lookup returns null if the layout lacks that id; the clicks below are guarded, but
        // titleBar and listView are used later without a check, so the layout must contain both.
        listView = f.internalFindViewById(R.id.grid);

        titleBar = f.internalFindViewById(R.id.textView_title_back);

        View selectStock = f.internalFindViewById(R.id.tvStock);

        View tvClear = f.internalFindViewById(R.id.tvClear);
        View tvSubmit = f.internalFindViewById(R.id.btnSubmit);
        View tvEdit = f.internalFindViewById(R.id.tvEdit);
        View tvScan = f.internalFindViewById(R.id.tvScan);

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
                    onBackPressed();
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

        isRefreshable = true;
        // moveType 0 gives the request-audit title; any other value gives the transfer-audit
        // title.
        titleBar.setText(moveType == 0 ? "要货审核" : "调拨审核");
        ProductListAdapter productListAdapter = this.adapter;
        // changePrice follows Globals.loggedIn, and rowIndex receives moveType as it stands.
        productListAdapter.changePrice = Globals.loggedIn;
        productListAdapter.listener = new QueryActionListener(this);
        productListAdapter.stockChecker = selectedProduct;
        productListAdapter.customerInfo = this.storeInfo;
        productListAdapter.rowIndex = this.moveType;
        listView.setAdapter(productListAdapter);
        // ProductListQuery runs on the io scheduler and ListRefreshObserver receives the result on
        // the main thread, so rows appear after this method returns.
        Observable.create(new ProductListQuery(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListRefreshObserver(this));

        binding.setCode(storeInfo.name);
        // When no warehouse is selected, the header shows a prompt to pick the outbound warehouse
        // instead of a name.
        if (selectedProduct == null) {
            binding.setWarehouseName("点击选择出库仓库");
        } else {
            binding.setWarehouseName(selectedProduct.name);
        }
    }

    // 清点数量全部置零并刷新列表
    private void clearAll() {
        for (Row row : (ArrayList<Row>) dataSet.rows) {
            row.setString("sfsl", "0");
        }
        // The adapter is emptied and refilled from the same rows so the list redraws with the
        // zeroed counts.
        ArrayAdapter listAdapter = adapter;
        listAdapter.clear();
        listAdapter.addAll(dataSet.rows);
    }

    private final void submit() {
        // A missing warehouse, or one whose id equals IdGenerator.emptyId(), counts as unselected;
        // the dialog offers to choose one through ProxyClickListener and submission stops.
        if (selectedProduct == null || selectedProduct.id.compareTo(IdGenerator.emptyId()) == 0) {
            MessageDialog.Builder message1 = new MessageDialog.Builder(this.getContext());
            message1.title = "提示";
            message1.message = "没有选择出库仓库，是否要选择？\n不选择出库仓库，无法提交单据。";
            message1.clickListener = new ProxyClickListener(this);
            MessageDialog message1Dialog = new MessageDialog(message1.context, message1);
            message1Dialog.show();
            return;
        } else if (!selectedProduct.allowsPayment) {//允许超额出库仓库
            boolean isDataEnough = true;
            String productName = "";
            Iterator rows = dataSet.rows.iterator();
            while (rows.hasNext()) {
                Row row = (Row) rows.next();
                // Only rows whose spsx is 0 are checked against stock; all others are skipped.
                if (!(row.getInt("spsx") == 0))
                    continue;
                int requestQuantity = row.getInt("quantity");
                // Available stock is looked up by the product's source id, the chosen warehouse id
                // and the row's production date.
                int dbQuantity = DataHelper.queryAvailableStock(new Product(row.getUuid("productId")).getSourceId(), selectedProduct.id, row.getDate("ProduceDate"));
                if (isTransfer) {
                    // For a transfer, the row's own requested quantity is added back; with 5 in
                    // stock and quantity 3, dbQuantity becomes 8, so sfsl 7 passes and sfsl 9
                    // fails.
                    dbQuantity += requestQuantity;
                }
                int sfsl = row.getInt("sfsl");
                // An sfsl of 0 or less never fails; the first failing row ends the loop, and its
                // name goes into the message.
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
        boolean countingNotBegun = true;

        for (int i = 0; i < dataSet.getRowCount(); i++) {
            Row row = dataSet.getRow(i);
            // A row is listed as uncounted when its sfwc extra is missing or converts to false;
            // rows are numbered from 1.
            if (row.getExtra("sfwc") == null || (!ConvertUtils.toBoolean(row.getExtra("sfwc")))) {
                notInventoriedGoodsSb.append(("第" + (i + 1) + "行，" + row.getString("productName") + "还未清点。\n"));
            }
            // countingNotBegun stays true only if no row carries an sfwc extra.
            if (row.getExtra("sfwc") != null) {
                countingNotBegun = false;
            }
        }
        // Submission proceeds directly when counting never began (no row has an sfwc flag) or no
        // row was listed; otherwise the user can continue anyway or go back to counting.
        if (countingNotBegun || notInventoriedGoodsSb.toString().equalsIgnoreCase("")) {
            openFilter();
        } else {
            //提示未清点的商品，可继续提交或返回清点
            Context context = getContext();
            String content = "还有没清点的产品：" + "\n" + notInventoriedGoodsSb.toString();
            // ConfirmListener handles the continue-submitting button; the cancel button label
            // sends the user back to counting.
            ConfirmListener inventoryTask = new ConfirmListener(this);
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.titleText = null;
            confirmDialog.contentText = content;
            confirmDialog.okText = "继续提交";
            confirmDialog.cancelText = "清点";
            // Back or outside touches can dismiss the dialog, and with a null cancel listener that
            // dismissal triggers nothing further.
            confirmDialog.setCancelable(true);
            confirmDialog.listener = inventoryTask;
            confirmDialog.setOnCancelListener(null);
            confirmDialog.show();
        }

    }

    private void openEditFilter() {
        AuditEditFragment editFragment = new AuditEditFragment();//打开AuditEditFragment
        editFragment.queryParams = selectedProduct;
        editFragment.currentRecord = storeInfo;
        editFragment.selectedIndex = moveType;
        // The edit screen receives a clone of dataSet rather than the instance, together with the
        // warehouse, store and moveType.
        editFragment.pendingData = dataSet.clone();
        mainActivity.pushFragment(editFragment, false);
    }

    private void chooseStock(ProductDetailFragment productDetailFragment) {
        ChooseStoreDialog chooseStoreDialog = new ChooseStoreDialog(1);
        // The chosen store is passed to a DetailLoadListener bound to the given fragment, and the
        // dialog is shown through that fragment's parent fragment manager.
        chooseStoreDialog.listener = new DetailLoadListener(productDetailFragment);
        chooseStoreDialog.show(productDetailFragment.getParentFragmentManager(), "xzck");
    }
}
