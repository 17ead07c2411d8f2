/*
 * Builds the edit screen for an audited bill on top of StockInEditFragment, binding views only
 * once the layout exists. onCreate registers this fragment with lifecycleHelper. onCreateView
 * keeps rootView so internalFindViewById can look views up, and onViewCreated then fires
 * onViewChanged. onViewChanged wires the category list, the sub-category and product recyclers and
 * the buttons, builds the category table and starts the first product load. onDestroyView clears
 * the held views, so lookups return null until the next onCreateView.
 */
package app.audit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.u0_2;

import app.base.CallbackDispatcher;
import app.cartedit.CartAdapter;
import app.widget.HeaderItemDecoration;
import app.db.DbHelper;
import app.dialog.ClickDispatcher;
import app.dialog.ItemClickDispatcher;
import app.melrozo.config.AppConfig;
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AuditEditFragment extends StockInEditFragment implements HasViews, OnViewChangedListener {
    /**
     * Collects the listeners registered during onCreate; onViewCreated fires them once the view
     * tree exists.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public View rootView;

    public AuditEditFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was active before, so the static registration
        // below lands on lifecycleHelper and not on any outer scope.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The category adapter is created before super.onCreate, so it is already set when the
        // superclass runs and when onViewChanged later gives it the category table.
        categoryAdapter = new TaggedCategoryAdapter(getActivity(), this);
        super.onCreate(bundle);
        // Restores the earlier notifier so that registrations made after this point do not attach
        // to this fragment.
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs onViewChanged with this fragment as the view source; it depends on onCreateView
        // having already set rootView.
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view built by the superclass when there is one; the audit layout is inflated here
        // only when the superclass returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_yhsh_edit_main, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With these cleared, internalFindViewById returns null after the view is destroyed.
        rootView = null;
        listView = null;
        listContainer = null;
    }

    @Override
    public final void onViewChanged(HasViews viewSource) {
        // viewSource is this fragment, so every lookup here searches rootView.
        listView = viewSource.internalFindViewById(R.id.lvProductCategory1);
        listContainer = viewSource.internalFindViewById(R.id.llGridMainHeader);
        ImageText titleView = viewSource.internalFindViewById(R.id.textView_title_back);
        String title;
        // selectedIndex 0 gives the requisition-audit title, and any other value gives the
        // transfer-audit title.
        if (selectedIndex == 0) {
            // 按要货审核处理
            title = "要货审核编辑";
        } else {
            title = "调拨审核编辑";
        }
        titleView.setText(title);
        isRefreshable = true;
        // Data handed in before the view existed replaces productTable; when it is null, the table
        // already held stays in use.
        Object data = this.pendingData;
        if (data != null) {
            productTable = (Table) data;
        }
        binding.unitHeader.setBigUnitName("大");
        binding.unitHeader.setMiddleUnitName("中");
        binding.unitHeader.setSmallUnitName("小");
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(4, this));
        productListView = new SecondCategoryAdapter();
        productListView.itemClickListener = new CallbackDispatcher(27, this);
        u0_2.k(1, binding.subCategoryRecycler);
        binding.subCategoryRecycler.setAdapter(productListView);
        binding.moreButton.setOnClickListener(new ClickDispatcher(24, this));
        productAdapter = new CartAdapter();
        productAdapter.changePrice = Globals.loggedIn;
        productAdapter.customerProvider = currentRecord;
        productAdapter.ckProvider = queryParams;
        u0_2.k(1, binding.productRecycler);
        // The cart adapter is given the same Table reference as productTable, so rows changed
        // through either one are seen by both.
        productAdapter.gwcDataTable = productTable;
        binding.productRecycler.setAdapter(productAdapter);
        binding.productRecycler.addOnScrollListener(new HeaderItemDecoration(listContainer));
        binding.detailButton.setOnClickListener(new ProductDetailClickListener(this, 0));
        binding.actionButton.setOnClickListener(new ActionClickListener(6, this));
        binding.searchView.setButtonClick(new QueryActionListener(this));
        binding.secondDetailButton.setOnClickListener(new ProductDetailClickListener(this, 1));
        categoryId = IdGenerator.emptyId();
        subCategoryId = IdGenerator.emptyId();
        // Categories are queried for the warehouse in queryParams, by its id and its allowsPayment
        // flag.
        Warehouse warehouse = queryParams;
        // 获取商品类别
        Table dataTable = DbHelper.queryCategories(warehouse.id, warehouse.allowsPayment);
        // Three fixed rows go ahead of the queried categories: search results at index 0, a
        // section header at 1 and all products with the empty id at 2. The real categories
        // therefore start at index 3.
        Row row = dataTable.newRow();
        row.setUuid("id", AppConfig.deviceId);
        row.setString("CPLBMC", "搜索结果");
        dataTable.insertRow(0, row);
        row = dataTable.newRow();
        row.setUuid("id", AppConfig.defaultUuid);
        row.setString("CPLBMC", "···商品类别···");
        dataTable.insertRow(1, row);
        row = dataTable.newRow();
        row.setUuid("id", IdGenerator.emptyId());
        row.setString("CPLBMC", "全部商品");
        dataTable.insertRow(2, row);
        // Index 2 is the all-products row, so the screen opens unfiltered, and categoryId is read
        // from that row before the first reloadProductList.
        categoryAdapter.selectedIndex = 2;
        categoryAdapter.setData(dataTable);
        categoryId = dataTable.getRow(2).getUuid("ID");
        reloadProductList();
        loadSummary();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Returns null once onDestroyView has cleared rootView, instead of searching a destroyed
        // view.
        return view == null ? null : view.findViewById(id);
    }
}
