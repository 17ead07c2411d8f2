/*
 * Edits a stock-in entry through a first-level category list, a second-level category strip and a
 * product list in which products from the local database are merged with the rows already in the
 * cart Table. A broadcast, a scan or a search changes categoryId or queryStr and then calls
 * loadProductsByCategory, which resets the subcategory and calls bindProductList. That query, the
 * merge and the grouping run on an IO thread, and the result is shown on the main thread.
 * refreshSalesTotals runs two more background passes, one for the totals and one for the category
 * markers.
 */
package app.alterex;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.u0_2;

import app.base.BaseFragment;
import app.databinding.QueryListBinding2;
import app.db.DbHelper;
import app.dialog.ClickDispatcher;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.stock.model.Reference;
import app.order.adapter.CategoryAdapter;
import app.order.adapter.SecondCategoryAdapter;
import app.refund.ItemClickDispatcher;
import app.scanner.KeyCode;
import app.stock.count.ClickRouter;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Column;
import app.table.Table;
import app.ui.EventDispatcher;
import app.util.IdGenerator;
import app.util.TextEllipsis;
import app.util.UiHelper;
import app.widget.HeaderItemDecoration;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;
import stockin.ui.CartRecyclerAdapter;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StorageInEditFragment extends BaseFragment {
	public QueryListBinding2 binding = null;
	/**
	 * Selected first-level category. The empty id means no category filter; AppConfig.deviceId
	 * means the search-results entry, which also skips the filter.
	 */
	public UUID categoryId = IdGenerator.emptyId();
	/**
	 * Selected second-level category; the empty id means every subcategory of categoryId.
	 */
	public UUID subCategoryId = IdGenerator.emptyId();
	public ListView categoryList;
	public CategoryAdapter categoryAdapter;
	public CartRecyclerAdapter editAdapter = null;
	public SecondCategoryAdapter productAdapter;
	public Table cartData;  // 购物车数据
	/**
	 * Search text for the next product load; bindProductList clears it after a successful load.
	 */
	public String queryStr = "";
	public static final int INITIAL_FLAG = 0;

	public BigDecimal totalAmount;

	@Override
	public View onCreateView(LayoutInflater  inflater,
														ViewGroup container, Bundle savedInstanceState) {
		this.binding = (QueryListBinding2) ViewDataBinding.j(inflater, R.layout.fragment_rksh_edit_main, container, false, null);
		// Data handed over before creation becomes the cart, so the column schema below is built
		// only for a fresh cart.
		if (this.pendingData != null)
			this.cartData = (Table)this.pendingData;
		
		this.binding.quantityView.setBigUnitName("大");
		this.binding.quantityView.setMiddleUnitName("中");
		this.binding.quantityView.setSmallUnitName("小");
		// 一级目录
		this.categoryList = this.binding.listView;
		this.categoryAdapter = new	CategoryAdapter(getContext());
		this.categoryList.setAdapter(this.categoryAdapter);
		this.categoryList.setOnItemClickListener(new ItemClickDispatcher(this, 3));
		// 二级目录
		this.productAdapter = new SecondCategoryAdapter();
		this.productAdapter.itemClickListener = new SubCategoryClickListener(this);
		u0_2.k(1, this.binding.resultList);
		this.binding.resultList.setAdapter(this.productAdapter);
		this.binding.rootLayout.setOnClickListener(new ClickRouter(2, this));
		// 商品列表
		this.editAdapter = new CartRecyclerAdapter();
		this.editAdapter.changePrice = Globals.loggedIn;
		u0_2.k(1, this.binding.detailList);
		CartRecyclerAdapter cartRecyclerAdapter = this.editAdapter;

		if (cartData == null) {
			cartData = new Table();
			// ProductId and cplbid are read back later by bindProductList and ShowTipTask, so they
			// must stay in this schema.
			cartData.addTypedColumn("RowId", 1);
			cartData.addTypedColumn("ProductId", 4);
			cartData.addTypedColumn("ProductName", 5);
			cartData.addTypedColumn("ProductModel", 5);
			cartData.addTypedColumn("ProductBigUnitId", 4);
			cartData.addTypedColumn("ProductBigUnitName", 5);
			cartData.addTypedColumn("ProductSmallUnitId", 4);
			cartData.addTypedColumn("ProductSmallUnitName", 5);
			cartData.addTypedColumn("ProductConvertRate", 2);
			cartData.addTypedColumn("Quantity", 2);
			cartData.addTypedColumn("XSQuantity", 5);
			cartData.addTypedColumn("Amount", 2);
			cartData.addTypedColumn("ProductNameOld", 5);
			cartData.addTypedColumn("ProduceDate", 8);
			cartData.addTypedColumn("Price", 7);
			cartData.addTypedColumn("SaleType", 1);
			cartData.addTypedColumn("PromotionID", 4);

			cartData.addTypedColumn("zjldwid", 4);
			cartData.addTypedColumn("zjldw", 5);
			cartData.addTypedColumn("zjhsbl", 1);
			cartData.addTypedColumn("bz", 5);// 备注
			cartData.addTypedColumn("CGDCBID", 4);
			cartData.addTypedColumn("cplbid", 4);// 产品类别ID
			cartData.addTypedColumn("cplbmc", 5);// 产品类别名称
		}

		// The adapter and the fragment hold the same Table reference, so a change made through
		// either is seen by both.
		cartRecyclerAdapter.gwcDataTable = cartData;
		this.binding.detailList.setAdapter(this.editAdapter);
		this.binding.detailList.addOnScrollListener(new HeaderItemDecoration(this.binding.contentLayout));
		this.binding.confirmButton.setOnClickListener(new SubmitClickListener(this, 0));
		this.binding.imageText.setOnClickListener(new ClickDispatcher(16, this));
		this.binding.queryEdit.setButtonClick(new EventDispatcher(19, this));
		this.binding.rightText.setOnClickListener(new SubmitClickListener(this, 1));
		categoryId = IdGenerator.emptyId();
		subCategoryId = IdGenerator.emptyId();
		// 加载一级目录的数据
		Table categoryDataTable = DbHelper.queryCategories();
		Row row = categoryDataTable.newRow();
		row.setUuid("id", AppConfig.deviceId);
		row.setString("CPLBMC", "搜索结果");
		categoryDataTable.insertRow(0, row);
		row = categoryDataTable.newRow();
		row.setUuid("id", AppConfig.defaultUuid);
		row.setString("CPLBMC", "···商品类别···");
		categoryDataTable.insertRow(1, row);
		row = categoryDataTable.newRow();
		row.setUuid("id", IdGenerator.emptyId());
		row.setString("CPLBMC", "全部商品");
		categoryDataTable.insertRow(2, row);
		CategoryAdapter categoryAdapter = this.categoryAdapter;
		// Index 2 is the all-products row, whose id is the empty id, and it starts out selected.
		categoryAdapter.selectedIndex = 2;
		categoryAdapter.setData(categoryDataTable);
		this.categoryId = categoryDataTable.getRow(2).getUuid("ID");
		// 加载二级目录及商品
		loadProductsByCategory();
		// 统计销售合计
		this.refreshSalesTotals();
		return this.binding.getRoot();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// Unregistering only here keeps broadcasts arriving while the fragment is paused but still
		// alive.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 注册事件总线
	 */
	@Override
	public final void onResume() {
		super.onResume();

		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}


	@Override
	public final void onKeyDown(int keyCode, KeyEvent keyEvent) {
		keyCode = CurrentApplication.keyEventConverter.translateKey(keyCode, keyEvent);
		final KeyCode keyCode1 = KeyCode.fromCode(keyCode);

		// Ordinal 35 of KeyCode is compared directly. Reordering the enum changes which key opens
		// the scanner.
		if (keyCode1.ordinal() == 35) {
			this.mainActivity.requestCameraPermission();
		}
	}

	@Override
	public final void onScanResult(final String query) {
		// An empty scan only beeps and leaves the current list and query untouched.
		if (TextEllipsis.isEmpty(query) ) {
			UiHelper.playBeep();
			return;
		}

		binding.queryEdit.setQueryStr(query);
		// The scanned text is written into the search box and then run through runQuery, which
		// switches to the search-results category.
		binding.queryEdit.cancelPendingClick();
		this.runQuery();
	}

	/**
	 * 处理监听到的广播。
	 */
	@Subscribe
	public void subscribeReceiver(Intent arg) {
		if (arg == null) {
			return;
		}

		String action = arg.getAction();
		// 重新加载
		if (action.equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list")) {
			Serializable category = arg.getSerializableExtra("xs_cplb");

			// The second-category list is reloaded only when the broadcast names a different
			// category and carries a position. With the same category, the strip is just shown
			// again.
			if (category != null) {
				Reference cplb = (Reference) category;

				if (!this.categoryId.equals(cplb.id)) {
					int position = arg.getIntExtra("position", -1);

					if (position != -1) {
						Row row = categoryAdapter.getItem(position);
						// The new id is read from the adapter row at the given position, not from
						// the broadcast's category object.
						this.categoryId = row.getUuid("id");
						CategoryAdapter adapter = this.categoryAdapter;
						adapter.selectedIndex = position;
						adapter.notifyDataSetChanged();
						loadProductsByCategory();
						this.binding.rootLayout.setVisibility(View.VISIBLE);
					}
				} else {
					this.binding.rootLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		if (action.equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed") ) {
			String key = arg.getStringExtra("key");

			// Only rows added for this screen, tagged with key ucRKSHEdit and compared
			// case-insensitively, trigger a totals refresh.
			if (key != null && "ucRKSHEdit".equalsIgnoreCase(key) ) {
				this.refreshSalesTotals();
			}
		}
	}

	@Override
	public final void onBackPressed() {
		// An empty cart leaves without asking; otherwise a declined confirmation keeps the
		// fragment open.
		if (cartData.getRowCount() > 0) {
			boolean result = UiHelper.confirmInFragment(mainActivity, "确定放弃编辑退出？");
			if (!result) {
				return;
			}
		}
		mainActivity.popFragment(null, false);
	}

	public final void onExitClick() {
		UiHelper.vibrate2();
		mainActivity.popFragment(null, false);
	}

	@Override
	public final void onRefresh() {
		// Reloads products with the current category, subcategory and query but keeps the
		// subcategory list as it is.
		bindProductList();
		refreshSalesTotals();
	}

	/**
	 * 加载当前一级目录下的二级目录，并刷新商品列表。
	 */
	public final void loadProductsByCategory() {
		// 二级目录
		Table productDataTable = DbHelper.querySubCategories(this.categoryId);
		// A synthetic all-products entry at position 0 carries the empty id, so selecting it
		// removes the subcategory filter; FLBID ties it to the current parent.
		Row row = productDataTable.newRow();
		row.setUuid("id", IdGenerator.emptyId());
		row.setUuid("FLBID", this.categoryId);
		row.setString("CPLBMC", "全部商品");
		productDataTable.insertRow(0, row);
		productAdapter.selectedPosition = 0;
		this.productAdapter.setDataSource(productDataTable, false);
		// Reset here so a subcategory chosen under the previous parent cannot filter the new one.
		this.subCategoryId = IdGenerator.emptyId();
		bindProductList();
	}

	/**
	 * 利用查询参数值和一/二级目录返回的商品列表绑定到商品列表中
	 */
	public final void bindProductList() {
		// 1 获取数据
		ObservableOnSubscribe<List<Row>> source = new ObservableOnSubscribe<List<Row>>() {
			@Override
			public void subscribe(ObservableEmitter<List<Row>> e) {
				// The three fields are read when the IO thread runs this, not when bindProductList
				// was called, so a change in between is picked up.
				String queryStr = StorageInEditFragment.this.queryStr;
				UUID categoryId = StorageInEditFragment.this.categoryId;
				UUID subCategoryId = StorageInEditFragment.this.subCategoryId;

				final String[] queryArgs;
				// The selected columns mirror the cart schema, with default values for quantity,
				// amount and similar fields, so product rows and copied cart rows can share one
				// list.
				String sql = "" +
						"SELECT 0 ROWID, " +
						"A.ID ProductId, " +
						"A.CPMC ProductName, " +
						"A.GGXH ProductModel," +
						"A.ZJJLDWID ProductBigUnitId, " +
						"B.JLDWMC ProductBigUnitName, " +
						"A.LSJLDWID ProductSmallUnitId," +
						"C.JLDWMC ProductSmallUnitName, " +
						"A.ZLHSBL ProductConvertRate, " +
						"0 Quantity, " +
						"'' XSQuantity," +
						"0 Amount, " +
						"A.CPMC ProductNameOld, " +
						"'2000-01-01' ProduceDate, " +
						"A.CBJG Price, " +
						"0 SaleType," +
						"'' PromotionID, " +
						"A.CBJG CBDJ, " +
						"A.ZJLDWID, " +
						"IFNULL(D.JLDWMC, '') zjldw, " +
						"A.zjhsbl, " +
						"'' BZ,  " +
						"A.cplbid, " +
						"'' cbid, " +
						"1 isNew, " +
						"'' cgdcbid, " +
						"E.CPLBMC " +
						"FROM XS_CPDA A left join xs_cplb cplb on a.cplbid = cplb.id\n" +
						"INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID " +
						"INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID " +
						"LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID " +
						"LEFT JOIN XS_CPLB E ON A.CPLBID = E.ID " +
						"WHERE A.SFZF = 0 " +
						" " +
						"and A.SPSX=0 \n" +
						"and (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx == 2203 and a.sffkwglkc = '1'))";
				// The search-results entry skips both category filters, so a search spans every
				// category.
				final boolean isResultCategory = categoryId.equals(AppConfig.deviceId);
				List<String> queryCollection = new ArrayList<>();

				if (!isResultCategory) {
					if (!categoryId.equals(IdGenerator.emptyId())) {
						sql += " and cplb.flbid = '" + categoryId + "'" + "\n";
					}

					if (!subCategoryId.equals(IdGenerator.emptyId())) {
						sql += " and cplb.id = '" + subCategoryId + "'" + "\n";
					}
				}

				if (!TextEllipsis.isEmpty(queryStr)) {
					// The clause has eight placeholders and exactly eight arguments are added, so
					// both counts must change together. For a query of ab, each argument is %ab%.
					sql += "AND ('%%' = ? OR A.ZJM LIKE ? OR A.CPBH LIKE ? OR A.TM LIKE ? OR A.CPMC LIKE ? OR A.ZJTM LIKE ? OR A.ZDWTM LIKE ? OR A.GGXH LIKE ?) ";
					queryCollection.add("%" + queryStr + "%");
					queryCollection.add("%" + queryStr + "%");
					queryCollection.add("%" + queryStr + "%");
					queryCollection.add("%" + queryStr + "%");
					queryCollection.add("%" + queryStr + "%");
					queryCollection.add("%" + queryStr + "%");
					queryCollection.add("%" + queryStr + "%");
					queryCollection.add("%" + queryStr + "%");
				}

				queryArgs = (String[]) queryCollection.toArray(new String[0]);
				Table productTable = DbHelper.query(sql, queryArgs).getTable(0);

				// Merges the cart into the product rows. Each cart row is linked, as the
				// EditGwcRow extra, to the first product row with the same ProductId that has no
				// link yet, and its amount, quantity, price and production date are copied over.
				for(Row row : cartData.rows){
					// 设置为默认值
					boolean isAdded = false;
					int rowCount = productTable.getRowCount();
					// 首先搜索当前已存在的
					for (int j = 0; j < rowCount; j++) {
						Row availableRow = productTable.getRow(j);
						// The null check stops one product row from taking a second cart row for
						// the same product; that second row goes to the insert path below.
						if (availableRow.getExtra("EditGwcRow") == null) {
							if (row.getUuid("ProductId").equals(availableRow.getUuid("ProductId"))) {
								availableRow.putExtra(row, "EditGwcRow");
								availableRow.setString("amount", row.getString("amount"));
								availableRow.setString("quantity", row.getString("quantity"));
								availableRow.setString("price", row.getString("price"));
								availableRow.setString("producedate", row.getString("producedate"));

								isAdded = true;
								break;
							}
						}
					}
					if (!isAdded) {
						// A cart row with no free matching product becomes its own copied row,
						// placed before the first product of the same category. The insert happens
						// only when such a product is found.
						Row newRow = productTable.copyRow(row);
						newRow.putExtra(row, "EditGwcRow");

						// 插入到同类别的第一条商品之前
						int i, count = productTable.getRowCount();
						for (i = 0; i < count; i++) {
							Row availableRow = productTable.getRow(i);
							if (availableRow.getUuid("cplbid").equals(newRow.getUuid("cplbid"))) {
								productTable.insertRow(i, newRow);
								break;
							}
						}
					}
				}

				// 1.1 按类别重新排序
				productTable.sortRows(new Column("cplbmc"), new Column("productName"));
				// 2 取出数据
				e.onNext(queryProductsByCategory(productTable));
				// 3 完成
				e.onComplete();
			}
		};
		Observable<List<Row>> observable = Observable.create(source);

		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {
					@Override
					public void onSubscribe(Disposable d) {
						UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");
					}

					@Override
					public void onNext(Object o) {
						List<Row> list = (List<Row>) o;
						// 刷新UI
						StorageInEditFragment.this.editAdapter.setItems(list, false);
					}

					@Override
					public void onError(Throwable e) {
						UiHelper.toast("加载商品异常：" + e.getMessage());
						DataHelper.reportError("加载商品异常。", "uccgrkedit.bindproductlist " + e.getMessage());
						UiHelper.dismissLoading();
					}

					@Override
					public void onComplete() {
						// The query is cleared only on success, so a failed load keeps it for
						// retry. Every later reload is unfiltered unless runQuery sets
						// it again.
						queryStr = "";
						UiHelper.dismissLoading();
					}
				});
	}

	/**
	 * Builds the display list: for each distinct cplbid, in order of first appearance, a header
	 * row followed by every product row of that category. The header's recordCount counts those
	 * rows and its saleCount counts those with a non-zero quantity. Example: cplbids A, A, B give
	 * header A (2 rows), two products, header B (1 row), one product.
	 */
	private List<Row> queryProductsByCategory(Table productTable) {
		// 按类别分组，每组前插入一条类别标题行
		Table resultTable = new Table();
		resultTable.addColumn("typeName");
		// Header rows live in this separate table so newRow has columns for them; the returned
		// list mixes rows from both tables.
		resultTable.addTypedColumn("type", 1).setIntValue(0);
		resultTable.addColumn("recordCount");
		resultTable.addColumn("saleCount");
		resultTable.addColumn("cplbid");
		List<Row> result = new ArrayList<Row>();
		Row row;
		List<UUID> categoryIds = new ArrayList<UUID>();
		Row categoryRow;
		UUID categoryId1;
		int i, j, saleCount, recordCount;

		for (i = 0; i < productTable.getRowCount(); i++) {
			categoryId1 = productTable.getRow(i).getUuid("cplbid");

			// Categories already grouped are skipped, which keeps one header per category even if
			// its rows are not adjacent.
			if (categoryIds.contains(categoryId1) ) {
				continue;
			}

			categoryRow = resultTable.newRow();
			categoryRow.setString("typeName", DbHelper.getCategory(categoryId1).name);
			categoryRow.setTextFromResource(-1, "type");
			categoryRow.setUuid("cplbid", categoryId1);
			categoryRow.putExtra(-1, "type");
			resultTable.addRow(categoryRow);
			result.add(categoryRow);
			recordCount = 0;
			saleCount = 0;

			// Scanning starts at i because i is the first row of this category; earlier rows
			// belong to categories already grouped.
			for (j = i; j < productTable.getRowCount(); j++) {
				row = productTable.getRow(j);

				if (row.getUuid("cplbid").equals(categoryId1) ) {
					result.add(row);
					row.putExtra(0, "type");
					recordCount++;
					int saleQuantity = row.getInt("quantity");

					if (saleQuantity != 0) {
						saleCount++;
					}
				}
			}

			categoryRow.setTextFromResource(recordCount, "recordCount");
			categoryRow.setTextFromResource(saleCount, "saleCount");
			categoryIds.add(categoryId1);
		}

		return result;
	}

	public final void runQuery() {
		// Selects the search-results entry by finding the row whose ID equals AppConfig.deviceId;
		// if none matches, the selection stays.
		for ( int i = 0; i < this.categoryAdapter.getCount(); i++) {
			Row row = this.categoryAdapter.getItem(i);
			UUID tempId = row.getUuid("ID");

			if (tempId.compareTo(AppConfig.deviceId) == 0) {
				this.categoryAdapter.selectedIndex = i;
				break;
			}
		}

		this.categoryAdapter.notifyDataSetInvalidated();
		// With categoryId set to the search-results id, the product query drops its category
		// filters and filters only by the search text.
		this.categoryId = AppConfig.deviceId;
		// The text must be stored before loadProductsByCategory, because the background load reads
		// queryStr when it runs.
		this.queryStr = this.binding.queryEdit.getQueryStr();
		this.loadProductsByCategory();
	}

	public final void refreshSalesTotals() {
		// Two independent background passes: TotalsTask produces the totals JSON for
		// SalesTotalObserver, and ShowTipTask marks categories for AdapterRefreshObserver. Both
		// report on the main thread, in no fixed order.
		ObservableOnSubscribe<JsonObject> source1 = new TotalsTask(this);
		Observable<JsonObject> observable1 = Observable.create(source1);
		observable1.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SalesTotalObserver(this));
		// 类别列表刷新
		ObservableOnSubscribe<Integer> source2 = new ShowTipTask(this);
		Observable<Integer> observable2 = Observable.create(source2);
		observable2.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new AdapterRefreshObserver(this));
	}
}
