package app.allocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.u0_2;

import app.order.adapter.SecondCategoryAdapter;
import app.order.adapter.TaggedCategoryAdapter;
import base.ActionDispatcher;
import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import com.ixrilor.melrozo.R;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import dialog.ClickDispatcher;
import app.dialog.ItemClickDispatcher;
import grid.GridHeaderHelper;
import app.table.Row;
import app.table.Table;
import app.transfer.ui.TransferEditAdapter;
import app.util.IdGenerator;

import java.util.HashMap;

public final class TransferEditFragment2 extends TransferEditFragment implements y9.a_2, y9.b_2 {
    public View rootView;
    public final k9.j_2 lifecycleHolder = new k9.j_2(1);

    public TransferEditFragment2() {
        new HashMap<>();
    }

    @Override
    public final void G(Bundle bundle) {
        k9.j_2 scope = lifecycleHolder;
        k9.j_2 prev = k9.j_2.b;
        k9.j_2.b = scope;
        k9.j_2.c(this);

        androidx.fragment.app.q_2 activity = r();
        // The adapter must exist before super.G, which may use it.
        adapter = new TaggedCategoryAdapter(activity, this);
        super.G(bundle);

        k9.j_2.b = prev;
    }

    @Override
    public final void J() {
        // Clears view references so the destroyed view hierarchy is not held by the fragment.
        J = true;
        rootView = null;
        listView = null;
        footerLayout = null;
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = super.H(inflater, parent, savedInstanceState);
        if (null == rootView) {
            // Inflates the layout itself only when the parent class returned no view.
            rootView = inflater.inflate(R.layout.fragment_cangku_diaobo_edit_main, parent, false);
        }
        return rootView;
    }

    @Override
    public final void R() {
        lifecycleHolder.b(this);
    }

    @Override
    public final <T extends View> T h(int id) {
        // Returns null before H has created the view or after J has cleared it.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void l(y9.a_2 finder) {
        // Both views must be found here before later steps use listView and footerLayout.
        listView = finder.h(R.id.lvProductCategory1);
        footerLayout = finder.h(R.id.llGridMainHeader);

        /***********************标题栏***************************/
        title = "编辑退货";
        titleVisible = true;

        // 处理传递的数据
        if (null != argument) {
            // A table passed in as the argument becomes the cart, so edits act on the caller's
            // rows.
            cartItems = (Table) argument;
        }
        binding.tabSecondRadio.setBigUnitName("大");
        binding.tabSecondRadio.setMiddleValue("中");
        binding.tabSecondRadio.setSmallUnitName("小");

        /***********************商品类别***************************/
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(2, this));

        /***********************商品子类别***************************/
        recyclerAdapter = new SecondCategoryAdapter();
        recyclerAdapter.callback = new ActionDispatcher(16, this);
        u0_2.k(1, binding.headerLayout);
        binding.headerLayout.setAdapter(recyclerAdapter);
        binding.headerTitle.setOnClickListener(new ClickDispatcher(6, this));

        /***********************商品列表***************************/
        productListAdapter = new TransferEditAdapter();
        productListAdapter.customer = pendingOrder;
        productListAdapter.warehouseInfo = warehouseInfo;
        productListAdapter.changePrice = Globals.loggedIn;
        u0_2.k(1, binding.tabEditRadio);

        // 没有传入数据时建立空的商品明细表
        if (cartItems == null) {
            cartItems = new Table();
            cartItems.addColumn("RowId", 1);
            cartItems.addColumn("ProductId", 4);
            cartItems.addColumn("ProductName", 5);
            cartItems.addColumn("ProductModel", 5);
            cartItems.addColumn("ProductBigUnitId", 4);
            cartItems.addColumn("ProductBigUnitName", 5);
            cartItems.addColumn("ProductSmallUnitId", 4);
            cartItems.addColumn("ProductSmallUnitName", 5);
            cartItems.addColumn("ProductConvertRate", 2);
            cartItems.addColumn("Quantity", 2);
            cartItems.addColumn("XSQuantity", 5);
            cartItems.addColumn("Amount", 2);
            cartItems.addColumn("ProductNameOld", 5);
            cartItems.addColumn("ProduceDate", 8);
            cartItems.addColumn("Price", 7);
            cartItems.addColumn("SaleType", 1);
            cartItems.addColumn("PromotionID", 4);
            cartItems.addColumn("CBDJ", 7);
            cartItems.addColumn("zjldwid", 4);
            cartItems.addColumn("zjldw", 5);
            cartItems.addColumn("zjhsbl", 1);
            cartItems.addColumn("bz", 5);
            cartItems.addColumn("ywycbj", 7);
            cartItems.addColumn("spsx", 1);
            cartItems.addColumn("cplbid", 4);
            cartItems.addColumn("isNew", 6);
        }
        productListAdapter.data = cartItems;

        binding.tabEditRadio.setAdapter(productListAdapter);
        binding.tabEditRadio.h(new GridHeaderHelper(footerLayout));

        binding.submitButton.setOnClickListener(new ClickHandler(this, 0));

        binding.contentLayout.setOnClickListener(new CallbackDispatcher(19, this));

        binding.tabFirstRadio.setButtonClick(new MultiCallbackDispatcher(17, this));

        binding.hintText.setOnClickListener(new ClickHandler(this, 1));

        categoryId = IdGenerator.newId();
        subCategoryId = IdGenerator.newId();

        /***********************商品类别***************************/
        // 插入搜索结果、商品类别标题和全部商品三个类别
        Table dataTable = c1.b_2.v0(warehouseInfo.id, warehouseInfo.allowsPayment);
        // Three fixed rows go in front of the loaded categories, so real categories start at index
        // 3.
        Row tableRow = dataTable.newRow();
        android.support.v4.media.c_2.s(AppConfig.searchResultCategoryId, tableRow, "id", "CPLBMC", "搜索结果");
        dataTable.insertRow(0, tableRow);

        Row dataRow = dataTable.newRow();
        android.support.v4.media.c_2.s(AppConfig.categoryTitleId, dataRow, "id", "CPLBMC", "···商品类别···");
        dataTable.insertRow(1, dataRow);

        Row dataRow2 = dataTable.newRow();
        dataRow2.setUuid("id", IdGenerator.newId());
        dataRow2.setString("CPLBMC", "全部商品");
        dataTable.insertRow(2, dataRow2);

        // 默认选中全部商品
        adapter.selectedIndex = 2;
        adapter.setData(dataTable);

        // Reads the fresh random id of the "all products" row so the product list loads every
        // category.
        categoryId = dataTable.getRow(2).getUuid("ID");

        // 刷新右侧商品列表
        reloadProductList();

        refreshAfterRowAdded();
    }
}
