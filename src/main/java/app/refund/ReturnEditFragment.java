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
import db.DbHelper;
import scope.BindingScope;
import views.ViewBindable;
import views.ViewFinder;
import widget.GridHeaderTracker;

import java.util.HashMap;

/**
 * 编辑退货
 */
public final class ReturnEditFragment extends InboundEditFragment implements ViewFinder, ViewBindable {
	/**
	 * Set in onCreateView and cleared in J; findViewById returns null while it is unset.
	 */
	public View rootView;
	public final BindingScope lifecycleHelper = new BindingScope(1);
	
	@Override
	public final void G(Bundle savedInstanceState) {
		// The current scope is swapped in so that bind registers this fragment with
		// lifecycleHelper, then restored after super.G so that other fragments keep their own
		// scope.
		BindingScope prev = BindingScope.current;
		BindingScope.current = lifecycleHelper;
		BindingScope.bind(this);
		// The adapter has to exist before super.G runs, because bindViews later hands it to
		// listView.
		categoryAdapter = new TaggedCategoryAdapter(r(), this);
		super.G(savedInstanceState);
		BindingScope.current = prev;
	}
	
	@Override
	public final void J() {
		// Views are dropped here so that they are not held after destruction; a later bindViews
		// finds them again.
		J = true;
		rootView = null;
		listView = null;
		contentLayout = null;
	}
	
	@Override
	public final void bindViews(ViewFinder viewFinder) {
		listView = viewFinder.findViewById(R.id.lvProductCategory1);
		contentLayout = viewFinder.findViewById(R.id.llGridMainHeader);
		
		title = "编辑退货";
		
		initialized = true;
		
		// A table kept from an earlier instance is reused, so that rows already entered survive
		// and the column setup below is skipped.
		if (savedTable != null) {
			cartRows = (Table) savedTable;
		}
		binding.unitHeader.setBigUnitName("大");
		binding.unitHeader.setMiddleValue("中");
		binding.unitHeader.setSmallUnitName("小");
		listView.setAdapter(categoryAdapter);
		listView.setOnItemClickListener(new CategoryItemClickListener(this, 0));
		productAdapter = new SecondCategoryAdapter();
		productAdapter.itemListener = (s, o) -> inboundDialog(true, s, o);
		u0_2.k(1, binding.categoryList);
		binding.categoryList.setAdapter(productAdapter);
		binding.confirmButton.setOnClickListener(v -> submit());
		productListView = new CartListAdapter();
		productListView.changePrice = Globals.loggedIn;
		productListView.customer = selectedItem;
		productListView.stockSource = warehouseInfo;
		u0_2.k(1, binding.productList);
		// 首次进入时创建购物车明细表的列结构
		if (cartRows == null) {
			cartRows = new Table();
			cartRows.addColumn("RowId", 1);
			cartRows.addColumn("ProductId", 4);
			cartRows.addColumn("ProductName", 5);
			cartRows.addColumn("ProductModel", 5);
			cartRows.addColumn("ProductBigUnitId", 4);
			cartRows.addColumn("ProductBigUnitName", 5);
			cartRows.addColumn("ProductSmallUnitId", 4);
			cartRows.addColumn("ProductSmallUnitName", 5);
			cartRows.addColumn("ProductConvertRate", 2);
			cartRows.addColumn("Quantity", 2);
			cartRows.addColumn("XSQuantity", 5);
			cartRows.addColumn("Amount", 2);
			cartRows.addColumn("ProductNameOld", 5);
			cartRows.addColumn("ProduceDate", 8);
			cartRows.addColumn("Price", 7);
			cartRows.addColumn("SaleType", 1);
			cartRows.addColumn("PromotionID", 4);
			cartRows.addColumn("CBDJ", 7);
			cartRows.addColumn("zjldwid", 4);
			cartRows.addColumn("zjldw", 5);
			cartRows.addColumn("zjhsbl", 1);
			cartRows.addColumn("bz", 5);
			cartRows.addColumn("ywycbj", 7);
			cartRows.addColumn("spsx", 1);
			cartRows.addColumn("cplbid", 4);
			cartRows.addColumn("isNew", 6);
			cartRows.addColumn("sfsl", 1);
			cartRows.addColumn("ckckid", 4);
			cartRows.addColumn("kcsl", 1);
			cartRows.addColumn("cbid", 4);
			cartRows.addColumn("cplbmc", 5);
		}
		// The adapter shares this table rather than a copy, so edits to rows show up in cartRows
		// directly.
		productListView.dataTable = cartRows;
		binding.productList.setAdapter(productListView);
		binding.productList.h(new GridHeaderTracker(contentLayout));
		binding.actionButton.setOnClickListener(v -> showActionMenu());
		binding.searchButton.setOnClickListener(v -> search());
		binding.queryInput.setButtonClick((s) -> search());
		binding.resetButton.setOnClickListener(v -> reset());
		
		// 初始化显示分类栏目
		categoryId = IdGenerator.nextId();
		subCategoryId = IdGenerator.nextId();
		// Three fixed rows go in before the real categories, so the first real category sits at
		// index 3.
		Table categories = DbHelper.queryCategories(warehouseInfo.id, warehouseInfo.code);
		// 在分类列表前插入搜索结果、分类标题和全部商品三行
		Row searchRow = categories.newRow();
		android.support.v4.media.c_2.s(AppConfig.searchCategoryId, searchRow, "id", "CPLBMC", "搜索结果");
		categories.insertRow(0, searchRow);
		Row headerRow = categories.newRow();
		android.support.v4.media.c_2.s(AppConfig.categoryHeaderId, headerRow, "id", "CPLBMC", "···商品类别···");
		categories.insertRow(1, headerRow);
		Row allRow = categories.newRow();
		allRow.setValue("id", IdGenerator.nextId());
		allRow.setString("CPLBMC", "全部商品");
		categories.insertRow(2, allRow);
		// Index 2 is the "全部商品" row inserted above; the selection and categoryId must both point
		// at it, so changing the insert order means changing both.
		categoryAdapter.selectedIndex = 2;
		categoryAdapter.setData(categories);
		categoryId = categories.getRow(2).getValue("ID");
		initCategory();
		refreshTotals();
	}
	
	public ReturnEditFragment() {
		new HashMap<>();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_thsh_edit_main, container, false);
		}
		return rootView;
	}
	
	@Override
	public final void R() {
		// Releases what G bound through lifecycleHelper.
		lifecycleHelper.unbind(this);
	}

	@Override
	public final <T extends View> T findViewById(int id) {
		if (rootView == null) {
			return null;
		}
		return rootView.<T>findViewById(id);
	}
}
