/*
 * Adds view binding in the AndroidAnnotations style to the transfer edit screen. onCreate installs
 * a local notifier and registers this fragment on it. onViewCreated fires the notifier, which
 * calls back into onViewChanged. That method looks up views, creates the adapters, and uses the
 * passed cart table or builds an empty one. It then fills the category list with three fixed rows
 * and selects "all products" before loading products and refreshing totals.
 */
package app.allocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.u0_2;

import app.order.adapter.SecondCategoryAdapter;
import app.order.adapter.TaggedCategoryAdapter;
import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import com.ixrilor.melrozo.R;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.dialog.ItemClickDispatcher;
import app.table.Row;
import app.table.Table;
import app.transfer.ui.TransferEditAdapter;
import app.util.IdGenerator;

import java.util.HashMap;
import app.dialog.ClickDispatcher;
import app.widget.HeaderItemDecoration;
import app.db.DbHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferEditFragment2 extends TransferEditFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    /**
     * This notifier collects listeners registered during onCreate. Calling notifyViewChanged
     * invokes onViewChanged with this fragment as the view finder.
     */
    public final OnViewChangedNotifier lifecycleHolder = new OnViewChangedNotifier();

    public TransferEditFragment2() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier scope = lifecycleHolder;
        // replaceNotifier returns the notifier that was active before. It is restored at the end
        // of onCreate, so only registrations made in between land in this fragment's notifier.
        OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(scope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        androidx.fragment.app.FragmentActivity activity = getActivity();
        // The category adapter is created before the base onCreate runs, so it already exists when
        // the base class starts.
        adapter = new TaggedCategoryAdapter(activity, this);
        super.onCreate(bundle);

        OnViewChangedNotifier.replaceNotifier(prev);
    }

    @Override
    public final void onDestroyView() {
        // The view references are cleared after the base teardown, so internalFindViewById returns
        // null until a new view is created.
        super.onDestroyView();
        rootView = null;
        listView = null;
        footerLayout = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The base class's view is used when it supplies one; otherwise the edit layout is
        // inflated without attaching it to the parent.
        rootView = super.onCreateView(inflater, parent, savedInstanceState);
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_cangku_diaobo_edit_main, parent, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHolder.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so onViewChanged must only run
        // while rootView is set.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        listView = finder.internalFindViewById(R.id.lvProductCategory1);
        footerLayout = finder.internalFindViewById(R.id.llGridMainHeader);

        /***********************标题栏***************************/
        title = "编辑退货";
        titleVisible = true;

        // 处理传递的数据
        if (null != pendingData) {
            // A table passed in through pendingData replaces the cart. Otherwise an existing cart
            // is kept, or an empty one is built below.
            cartItems = (Table) pendingData;
        }
        binding.statisticsQuantity.setBigUnitName("大");
        binding.statisticsQuantity.setMiddleValue("中");
        binding.statisticsQuantity.setSmallUnitName("小");

        /***********************商品类别***************************/
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(2, this));

        /***********************商品子类别***************************/
        recyclerAdapter = new SecondCategoryAdapter();
        recyclerAdapter.itemClickListener = new MultiCallbackDispatcher(16, this);
        u0_2.k(1, binding.dbrBankList);
        binding.dbrBankList.setAdapter(recyclerAdapter);
        binding.tvBankLabel.setOnClickListener(new ClickDispatcher(6, this));

        /***********************商品列表***************************/
        productListAdapter = new TransferEditAdapter();
        productListAdapter.customer = customer;
        productListAdapter.warehouse = warehouseInfo;
        productListAdapter.changePrice = Globals.loggedIn;
        u0_2.k(1, binding.dbrSupplierList);

        // 没有传入数据时建立空的商品明细表
        if (cartItems == null) {
            // These column names must match those read elsewhere, such as Quantity,
            // ProductConvertRate, zjhsbl, Amount and cplbid in the totals and tip code.
            cartItems = new Table();
            cartItems.addTypedColumn("RowId", 1);
            cartItems.addTypedColumn("ProductId", 4);
            cartItems.addTypedColumn("ProductName", 5);
            cartItems.addTypedColumn("ProductModel", 5);
            cartItems.addTypedColumn("ProductBigUnitId", 4);
            cartItems.addTypedColumn("ProductBigUnitName", 5);
            cartItems.addTypedColumn("ProductSmallUnitId", 4);
            cartItems.addTypedColumn("ProductSmallUnitName", 5);
            cartItems.addTypedColumn("ProductConvertRate", 2);
            cartItems.addTypedColumn("Quantity", 2);
            cartItems.addTypedColumn("XSQuantity", 5);
            cartItems.addTypedColumn("Amount", 2);
            cartItems.addTypedColumn("ProductNameOld", 5);
            cartItems.addTypedColumn("ProduceDate", 8);
            cartItems.addTypedColumn("Price", 7);
            cartItems.addTypedColumn("SaleType", 1);
            cartItems.addTypedColumn("PromotionID", 4);
            cartItems.addTypedColumn("CBDJ", 7);
            cartItems.addTypedColumn("zjldwid", 4);
            cartItems.addTypedColumn("zjldw", 5);
            cartItems.addTypedColumn("zjhsbl", 1);
            cartItems.addTypedColumn("bz", 5);
            cartItems.addTypedColumn("ywycbj", 7);
            cartItems.addTypedColumn("spsx", 1);
            cartItems.addTypedColumn("cplbid", 4);
            cartItems.addTypedColumn("isNew", 6);
        }
        // The product adapter holds the same Table reference as cartItems. Edits made through it
        // are therefore what SalesTotalEmitter and TipFlagUpdater read.
        productListAdapter.gwcDataTable = cartItems;

        binding.dbrSupplierList.setAdapter(productListAdapter);
        binding.dbrSupplierList.addOnScrollListener(new HeaderItemDecoration(footerLayout));

        binding.submitButton.setOnClickListener(new ClickHandler(this, 0));

        binding.productPanel.setOnClickListener(new ClickDispatcher(6, this));

        // The search button hands its text to onScanResult.
        binding.searchView.setButtonClick((s) -> onScanResult(s));

        binding.textViewTitleBack.setOnClickListener(new ClickHandler(this, 1));

        // Both ids start empty; categoryId is then set from the "all products" row below.
        categoryId = IdGenerator.emptyId();
        subCategoryId = IdGenerator.emptyId();

        /***********************商品类别***************************/
        // 插入搜索结果、商品类别标题和全部商品三个类别
        Table dataTable = DbHelper.queryCategories(warehouseInfo.id, warehouseInfo.allowsPayment);
        // Three fixed rows go in at indices 0, 1 and 2 in that order: search results, the category
        // heading and all products. Real categories therefore start at index 3.
        Row tableRow = dataTable.newRow();
        android.support.v4.media.c_2.s(AppConfig.deviceId, tableRow, "id", "CPLBMC", "搜索结果");
        dataTable.insertRow(0, tableRow);

        Row dataRow = dataTable.newRow();
        android.support.v4.media.c_2.s(AppConfig.defaultUuid, dataRow, "id", "CPLBMC", "···商品类别···");
        dataTable.insertRow(1, dataRow);

        Row dataRow2 = dataTable.newRow();
        dataRow2.setUuid("id", IdGenerator.emptyId());
        dataRow2.setString("CPLBMC", "全部商品");
        dataTable.insertRow(2, dataRow2);

        // 默认选中全部商品
        adapter.selectedIndex = 2;
        // selectedIndex is set to 2 before the data is given, so the selection is the "all
        // products" row inserted above.
        adapter.setData(dataTable);

        // This row was given IdGenerator.emptyId(), so the first product load is not limited to
        // any category.
        categoryId = dataTable.getRow(2).getUuid("ID");

        // 刷新右侧商品列表
        reloadProductList();

        // Runs after reloadProductList, once the cart table and adapters are all in place.
        refreshAfterRowAdded();
    }
}
