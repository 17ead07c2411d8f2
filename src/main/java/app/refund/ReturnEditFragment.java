/*
 * Edits a return. onCreate installs lifecycleHelper as the current notifier so this fragment
 * registers as its view-change listener. onViewCreated fires that notifier, which runs
 * onViewChanged. onViewChanged finds the views and wires the category, product and cart adapters
 * and click handlers. It also builds the cart table's columns when no table came in through
 * pendingData, puts three fixed rows at the top of the category list, and then loads products and
 * totals. onDestroyView drops the view references, after which internalFindViewById returns null.
 */
package app.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.u0_2;

import com.ixrilor.melrozo.R;

import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.order.adapter.SecondCategoryAdapter;
import app.order.adapter.TaggedCategoryAdapter;
import app.sale.CartListAdapter;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.db.DbHelper;
import app.base.CallbackDispatcher;
import app.base.ClickHandler;
import app.dialog.ClickDispatcher;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.widget.HeaderItemDecoration;

import java.util.HashMap;

/**
 * 编辑退货
 */
public final class ReturnEditFragment extends InboundEditFragment implements HasViews, OnViewChangedListener {
	/**
	 * This is the inflated layout that internalFindViewById searches; it is null before
	 * onCreateView and after onDestroyView.
	 */
	public View rootView;
	public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier it replaces. The registration below therefore goes
		// to lifecycleHelper, and the previous notifier is put back after super.onCreate.
		OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// categoryAdapter is created before super.onCreate runs.
		categoryAdapter = new TaggedCategoryAdapter(getActivity(), this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(prev);
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// The view references are cleared so they don't outlive the destroyed view.
		rootView = null;
		listView = null;
		contentLayout = null;
	}
	
	@Override
	public final void onViewChanged(HasViews viewFinder) {
		listView = viewFinder.internalFindViewById(R.id.lvProductCategory1);
		contentLayout = viewFinder.internalFindViewById(R.id.llGridMainHeader);
		
		title = "编辑退货";
		
		isRefreshable = true;
		
		// A table passed in through pendingData becomes the cart, so the column setup below is
		// skipped for it.
		if (pendingData != null) {
			cartRows = (Table) pendingData;
		}
		binding.quantityView.setBigUnitName("大");
		binding.quantityView.setMiddleUnitName("中");
		binding.quantityView.setSmallUnitName("小");
		listView.setAdapter(categoryAdapter);
		listView.setOnItemClickListener(new ItemClickDispatcher(this, 0));
		productAdapter = new SecondCategoryAdapter();
		productAdapter.itemClickListener = new CallbackDispatcher(13, this);
		u0_2.k(1, binding.supplierList);
		binding.supplierList.setAdapter(productAdapter);
		binding.submitButton.setOnClickListener(new ActionClickListener(this, 0));
		productListView = new CartListAdapter();
		// Price editing in the cart list is allowed only when Globals.loggedIn is true.
		productListView.changePrice = Globals.loggedIn;
		productListView.customer = selectedItem;
		productListView.stockSource = warehouseInfo;
		u0_2.k(1, binding.itemList);
		// 首次进入时创建购物车明细表的列结构
		if (cartRows == null) {
			cartRows = new Table();
			cartRows.addTypedColumn("RowId", 1);
			cartRows.addTypedColumn("ProductId", 4);
			cartRows.addTypedColumn("ProductName", 5);
			cartRows.addTypedColumn("ProductModel", 5);
			cartRows.addTypedColumn("ProductBigUnitId", 4);
			cartRows.addTypedColumn("ProductBigUnitName", 5);
			cartRows.addTypedColumn("ProductSmallUnitId", 4);
			cartRows.addTypedColumn("ProductSmallUnitName", 5);
			cartRows.addTypedColumn("ProductConvertRate", 2);
			cartRows.addTypedColumn("Quantity", 2);
			cartRows.addTypedColumn("XSQuantity", 5);
			cartRows.addTypedColumn("Amount", 2);
			cartRows.addTypedColumn("ProductNameOld", 5);
			cartRows.addTypedColumn("ProduceDate", 8);
			cartRows.addTypedColumn("Price", 7);
			cartRows.addTypedColumn("SaleType", 1);
			cartRows.addTypedColumn("PromotionID", 4);
			cartRows.addTypedColumn("CBDJ", 7);
			cartRows.addTypedColumn("zjldwid", 4);
			cartRows.addTypedColumn("zjldw", 5);
			cartRows.addTypedColumn("zjhsbl", 1);
			cartRows.addTypedColumn("bz", 5);
			cartRows.addTypedColumn("ywycbj", 7);
			cartRows.addTypedColumn("spsx", 1);
			cartRows.addTypedColumn("cplbid", 4);
			cartRows.addTypedColumn("isNew", 6);
			cartRows.addTypedColumn("sfsl", 1);
			cartRows.addTypedColumn("ckckid", 4);
			cartRows.addTypedColumn("kcsl", 1);
			cartRows.addTypedColumn("cbid", 4);
			cartRows.addTypedColumn("cplbmc", 5);
		}
		// The adapter shares this same Table instance, so rows added to cartRows appear in the
		// list.
		productListView.dataTable = cartRows;
		binding.itemList.setAdapter(productListView);
		binding.itemList.addOnScrollListener(new HeaderItemDecoration(contentLayout));
		binding.imageText.setOnClickListener(new ClickDispatcher(5, this));
		binding.titleView.setOnClickListener(v -> mainActivity.requestCameraPermission());
		binding.searchBar.setButtonClick((s) -> onScanResult(s));
		binding.productPanel.setOnClickListener(new ClickHandler(19, this));
		
		// 初始化显示分类栏目
		categoryId = IdGenerator.emptyId();
		subCategoryId = IdGenerator.emptyId();
		Table categories = DbHelper.queryCategories(warehouseInfo.id, warehouseInfo.allowsPayment);
		// 在分类列表前插入搜索结果、分类标题和全部商品三行
		Row searchRow = categories.newRow();
		android.support.v4.media.c_2.s(AppConfig.deviceId, searchRow, "id", "CPLBMC", "搜索结果");
		categories.insertRow(0, searchRow);
		Row headerRow = categories.newRow();
		android.support.v4.media.c_2.s(AppConfig.defaultUuid, headerRow, "id", "CPLBMC", "···商品类别···");
		categories.insertRow(1, headerRow);
		Row allRow = categories.newRow();
		allRow.setUuid("id", IdGenerator.emptyId());
		allRow.setString("CPLBMC", "全部商品");
		categories.insertRow(2, allRow);
		// Index 2 is the "全部商品" row, so it starts selected, and categoryId is read from that row
		// before reloadProducts runs.
		categoryAdapter.selectedIndex = 2;
		categoryAdapter.setData(categories);
		categoryId = categories.getRow(2).getUuid("ID");
		reloadProducts();
		refreshTotals();
	}
	
	public ReturnEditFragment() {
		new HashMap<>();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view from the parent class is used if it has one; otherwise this fragment inflates its
		// own layout without attaching it, because the fragment manager adds it to the container.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_thsh_edit_main, container, false);
		}
		return rootView;
	}
	
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// Binds the views of this fragment through lifecycleHelper.
		lifecycleHelper.notifyViewChanged(this);
	}

	@Override
	public final <T extends View> T internalFindViewById(int id) {
		// Returns null when there is no root view, for example after onDestroyView.
		if (rootView == null) {
			return null;
		}
		return rootView.<T>findViewById(id);
	}
}
