package app.audit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.u0_2;

import app.base.MultiCallbackDispatcher;
import app.cartedit.CartAdapter;
import app.cartedit.ItemDecoration;
import app.db.DbHelper;
import app.dialog.ClickDispatcher;
import app.dialog.ItemClickDispatcher;
import app.melrozo.config.CategoryIds;
import app.melrozo.config.Globals;
import app.order.adapter.SecondCategoryAdapter;
import app.order.adapter.TaggedCategoryAdapter;
import app.select.ActionClickListener;
import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import java.util.HashMap;

public final class AuditEditFragment extends StockInEditFragment implements y9.a_2, y9.b_2 {
    public final k9.j_2 lifecycleHelper = new k9.j_2(1);
    public View rootView;

    public AuditEditFragment() {
        new HashMap<>();
    }

    @Override
    public final void G(Bundle bundle) {
        k9.j_2 scopeManager = lifecycleHelper;
        k9.j_2 previousScope = k9.j_2.b;
        k9.j_2.b = scopeManager;
        k9.j_2.c(this);
        categoryAdapter = new TaggedCategoryAdapter(r(), this);
        super.G(bundle);
        k9.j_2.b = previousScope;
    }

    @Override
    public final void R() {
        lifecycleHelper.b(this);
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.H(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_yhsh_edit_main, container, false);
        }
        return rootView;
    }

    @Override
    public final void J() {
        J = true;
        rootView = null;
        listView = null;
        listContainer = null;
    }

    @Override
    public final void l(y9.a_2 viewSource) {
        listView = viewSource.h(R.id.lvProductCategory1);
        listContainer = viewSource.h(R.id.llGridMainHeader);
        ImageText titleView = viewSource.h(R.id.textView_title_back);
        String title;
        if (selectedIndex == 0) {
            // 按要货审核处理
            title = "要货审核编辑";
        } else {
            title = "调拨审核编辑";
        }
        titleView.setText(title);
        bound = true;
        Object data = this.passedData;
        if (data != null) {
            productTable = (Table) data;
        }
        binding.unitHeader.setBigUnitName("大");
        binding.unitHeader.setMiddleValue("中");
        binding.unitHeader.setSmallUnitName("小");
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(4, this));
        productListView = new SecondCategoryAdapter();
        productListView.listener = new MultiCallbackDispatcher(27, this);
        u0_2.k(1, binding.subCategoryRecycler);
        binding.subCategoryRecycler.setAdapter(productListView);
        binding.moreButton.setOnClickListener(new ClickDispatcher(24, this));
        productAdapter = new CartAdapter();
        productAdapter.changePrice = Globals.loggedIn;
        productAdapter.customerProvider = customer;
        productAdapter.ckProvider = queryParams;
        u0_2.k(1, binding.productRecycler);
        productAdapter.gwcDataTable = productTable;
        binding.productRecycler.setAdapter(productAdapter);
        binding.productRecycler.h(new ItemDecoration(listContainer));
        binding.detailButton.setOnClickListener(new ProductDetailClickListener(this, 0));
        binding.actionButton.setOnClickListener(new ActionClickListener(6, this));
        binding.searchBar.setButtonClick(new QueryActionListener(this));
        binding.secondDetailButton.setOnClickListener(new ProductDetailClickListener(this, 1));
        categoryId = IdGenerator.newUuid();
        subCategoryId = IdGenerator.newUuid();
        Warehouse warehouse = queryParams;
        // 获取商品类别
        Table dataTable = DbHelper.queryCategories(warehouse.id, warehouse.allowsPayment);
        Row row = dataTable.newRow();
        row.setUuid("id", CategoryIds.searchResultId);
        row.setString("CPLBMC", "搜索结果");
        dataTable.insertRow(0, row);
        row = dataTable.newRow();
        row.setUuid("id", CategoryIds.headerId);
        row.setString("CPLBMC", "···商品类别···");
        dataTable.insertRow(1, row);
        row = dataTable.newRow();
        row.setUuid("id", IdGenerator.newUuid());
        row.setString("CPLBMC", "全部商品");
        dataTable.insertRow(2, row);
        categoryAdapter.selectedIndex = 2;
        categoryAdapter.setData(dataTable);
        categoryId = dataTable.getRow(2).getUuid("ID");
        reloadProductList();
        loadSummary();
    }

    @Override
    public final <T extends View> T h(int id) {
        View view = rootView;
        return view == null ? null : view.findViewById(id);
    }
}
