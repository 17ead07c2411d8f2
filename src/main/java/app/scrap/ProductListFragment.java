/*
 * Lets the user pick products for a cart from a top-level category list, a strip of subcategories
 * and a grouped product list filled from the local database. onCreateView builds the category list
 * and calls reloadProducts, which rebuilds the subcategory strip and calls bindProductList. That
 * method runs the product query on an IO thread, merges in the rows already in selectedRows,
 * groups the result under category headers and hands it to the adapter on the main thread. The
 * selected ids and searchText are shared state read by the query, and queryParams must be set
 * before the view is created. Intents arriving through EventBus and scanner input change the
 * selection and trigger reloads.
 */
package app.scrap;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.u0_2;

import app.order.adapter.CategoryAdapter;
import app.order.adapter.SecondCategoryAdapter;
import app.base.BaseFragment;
import app.base.ClickHandler;
import app.base.MultiCallbackDispatcher;
import app.cart.CartAdapter;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.melrozo.config.AppConfig;
import app.databinding.SearchListBinding;
import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.db.DbHelper;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.sync.DataHelper;
import app.scanner.KeyCode;
import app.ui.EventDispatcher;
import app.stock.model.Reference;
import app.stock.model.Warehouse;
import io.reactivex.Observable;
import app.widget.HeaderItemDecoration;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.dialog.ItemClickDispatcher;
import app.util.IdGenerator;
import app.util.TextEllipsis;
import app.util.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

// 选择商品的Fragment：按类别浏览、搜索商品
public class ProductListFragment extends BaseFragment {
	/**
	 * Top-level category filter: the empty id means all products, and AppConfig.deviceId marks the
	 * search-results row, which also turns category filtering off.
	 */
	public UUID selectedCategoryId;
	/**
	 * Subcategory filter inside the selected category; every reloadProducts resets it to the empty
	 * id.
	 */
	public UUID selectedSubCategoryId;
	/**
	 * Keyword for the next product query; a successful load clears it, so each keyword applies to
	 * one load only.
	 */
	public String searchText;
	public SearchListBinding binding = null;
	public ListView categoryListView;
	public DelayBindRecyclerView firstCategoryRecycler;
	public DelayBindRecyclerView productRecycler;
	public ConstraintLayout secondCategoryLayout;
	public LinearLayout bottomBar;
	public CartAdapter productAdapter = null;
	/**
	 * Rows already in the cart; the adapter holds the same reference, each product query merges
	 * them in, and back returns them to the caller.
	 */
	public Table selectedRows;
	public CategoryAdapter categoryAdapter;
	public SecondCategoryAdapter firstCategoryAdapter;
	public static final int DEFAULT_INDEX = 0;
	/**
	 * Warehouse used by every query: its id scopes stock and allowsPayment picks between the two
	 * SQL variants in bindProductList. It is dereferenced without a null check, so it must be
	 * assigned before onCreateView.
	 */
	public Warehouse queryParams = null;
	/** Set once the view is built. */
	public boolean viewCreated;

	public ProductListFragment() {
		selectedCategoryId = IdGenerator.emptyId();
		selectedSubCategoryId = IdGenerator.emptyId();
		searchText = "";
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = (SearchListBinding) ViewDataBinding.j(inflater, R.layout.fragment_cpbf, container, false, null);
		viewCreated = true;
		categoryListView = binding.resultList;
		firstCategoryRecycler = binding.listView;
		secondCategoryLayout = binding.rootLayout;
		productRecycler = binding.gridView;
		bottomBar = binding.headerLayout;

		binding.imageLabel.setOnClickListener(new ClickHandler(13, this));

		binding.submitButton.setOnClickListener(new ProductClickHandler(this, 0));

		binding.countView.setOnClickListener(new VisibilityClickHandler(this, 0));
		// 商品类别列表AdapterView
		categoryAdapter = new CategoryAdapter(requireContext());
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnItemClickListener(new ItemClickDispatcher(1, this));
		// 第二类别列表AdapterView
		firstCategoryAdapter = new SecondCategoryAdapter();
		firstCategoryAdapter.itemClickListener = new MultiCallbackDispatcher(9, this);
		u0_2.k(1, firstCategoryRecycler);
		firstCategoryRecycler.setAdapter(firstCategoryAdapter);

		secondCategoryLayout.setOnClickListener(new VisibilityClickHandler(this, 1));

		// 商品列表AdapterView
		productAdapter = new CartAdapter();
		u0_2.k(1, productRecycler);
		// The adapter takes the selectedRows reference at this moment, so selectedRows should
		// already be assigned; assigning a new table to the field later does not reach the
		// adapter.
		productAdapter.dataTable = selectedRows;
		productRecycler.setAdapter(productAdapter);
		productRecycler.addOnScrollListener(new HeaderItemDecoration(bottomBar));

		binding.searchInput.setButtonClick(new EventDispatcher(7, this));

		binding.countView.setOnClickListener(new ProductClickHandler(this, 1));

		// 加载商品类别数据
		Table myProdClassList = DbHelper.queryCategories(queryParams.id, queryParams.allowsPayment);

		Row firstRow = myProdClassList.newRow();
		firstRow.setUuid("id", AppConfig.deviceId);
		firstRow.setString("CPLBMC", "搜索结果");
		myProdClassList.insertRow(0, firstRow);
		Row defaultRow = myProdClassList.newRow();
		defaultRow.setUuid("id", AppConfig.defaultUuid);
		defaultRow.setString("CPLBMC", "···商品类别···");
		myProdClassList.insertRow(1, defaultRow);
		// 添加第三行
		Row defaultRow2 = myProdClassList.newRow();
		defaultRow2.setUuid("id", IdGenerator.emptyId());
		defaultRow2.setString("CPLBMC", "全部商品");
		myProdClassList.insertRow(2, defaultRow2);
		// Starts on the all-products row, whose empty id makes bindProductList apply no category
		// filter.
		categoryAdapter.selectedIndex = 2;
		categoryAdapter.setData(myProdClassList);
		selectedCategoryId = myProdClassList.getRow(2).getUuid("ID");
		reloadProducts();
		return binding.getRoot();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// EventBus throws if an object is registered twice, so registration is guarded here and in
		// onResume; subscribeReceiver only receives events between the first resume and destroy.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public final void onKeyDown(int keyCode, KeyEvent event) {
		// The raw code is translated by the application's converter before it is matched to a
		// KeyCode.
		int keyCode2 = CurrentApplication.keyEventConverter.translateKey(keyCode, event);
		KeyCode key = KeyCode.fromCode(keyCode2);
		// Ordinal 35 of KeyCode opens the scanner; this depends on the declaration order of the
		// enum, so reordering it changes which key opens it.
		if (key.ordinal() == 35) {
			mainActivity.requestCameraPermission();
		}
	}

	/**
	 * Rebuilds the subcategory strip for selectedCategoryId, then reloads products. An
	 * all-products row with the empty id and FLBID set to the parent is inserted at index 0 and
	 * selected, so each category change starts with no subcategory filter.
	 */
	public final void reloadProducts() {
		Table myProdClassList = DbHelper.querySubCategories(selectedCategoryId, queryParams.id, queryParams.allowsPayment);

		Row defaultRow2 = myProdClassList.newRow();
		defaultRow2.setUuid("id", IdGenerator.emptyId());
		defaultRow2.setUuid("FLBID", selectedCategoryId);
		defaultRow2.setString("CPLBMC", "全部商品");
		myProdClassList.insertRow(DEFAULT_INDEX, defaultRow2);

		firstCategoryAdapter.selectedPosition = DEFAULT_INDEX;
		firstCategoryAdapter.setDataSource(myProdClassList, false);
		selectedSubCategoryId = IdGenerator.emptyId();
		bindProductList();
	}

	/**
	 * Runs the product query on an IO thread and delivers grouped rows to productAdapter on the
	 * main thread, with a loading dialog shown meanwhile. Nothing stops two calls from
	 * overlapping, and each one reads the shared fields when its subscribe runs, not when it was
	 * called.
	 */
	public final void bindProductList() {
		// 异步加载
		ObservableOnSubscribe<List<Row>> observableSource = new ObservableOnSubscribe<List<Row>>() {
			@Override
			public void subscribe(io.reactivex.ObservableEmitter<List<Row>> emitter) {
				String keyword = searchText;
				UUID classid = selectedCategoryId;
				UUID subcategoryid = selectedSubCategoryId;

				UUID warehouseid = queryParams.id;
				boolean getPrice = queryParams.allowsPayment;

				// Price variant, used when allowsPayment is true: the warehouse test sits in the
				// LEFT JOIN condition, so products with no stock row in this warehouse are still
				// listed, with ProduceDate defaulting to '2000-01-01'.
				String CPFLVIEW = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,"
						+ "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId,"
						+ "C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, 0 Quantity, '' XSQuantity,"
						+ "0 Amount, A.CPMC ProductNameOld, ifnull(kc.scrq, '2000-01-01') ProduceDate, A.CBJG Price, 1201 SaleType,"
						+ "'' PromotionID,"
						+ " A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, '' BZ, "
						+ " '" + warehouseid.toString() + "' ckckid, 0 isChange, F.ID ppid, 0 sfsl, (ZRKC + RKSL - CKSL + TZSL- ycksl) kcsl, 0 isEnough, '' cbid,0 jgjb,A.YWYCBJ YWYCBJ,A.SPSX SPSX, A.DKWLX, A.sffkwglkc, a.cplbid, 1 isNew, cplb.cplbmc \n"
						+ " FROM XS_CPDA A"
						+ " INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID"
						+ " INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID"
						+ " LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID"
						+ " INNER JOIN XS_PPCPDY E ON A.ID = E.CPID"
						+ " INNER JOIN XS_PP F ON E.PPID = F.ID"
						+ " left join xs_kc kc on a.id = kc.cpid\n"
						+ " and kc.ckid = '" + warehouseid.toString() + "'\n"
						+ "left join xs_cplb cplb on a.cplbid = cplb.id\n"
						+ "WHERE A.SFZF = 0  AND A.SPSX = 0 AND (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1'))\n";
				// Category and warehouse ids are written into the SQL text, while the keyword goes
				// in as bound arguments, one per ? placeholder.
				ArrayList<String> args = new ArrayList<String>();

				// Neither the search row nor the empty id adds a category condition, and a
				// subcategory condition is added on its own whenever a subcategory is chosen.
				if (!classid.equals(AppConfig.deviceId)) // 选择的是非搜索分类
				{
					if (!classid.equals(IdGenerator.emptyId())) {
						CPFLVIEW += " and cplb.flbid = '" + classid.toString() + "'\n";
					}
					if (!subcategoryid.equals(IdGenerator.emptyId())) {
						CPFLVIEW += " and cplb.id = '" + subcategoryid.toString() + "'\n";
					}
				}
				// 搜索商品
				if (!TextEllipsis.isEmpty(keyword)) {
					// Seven placeholders need exactly seven arguments, each '%keyword%'; for
					// keyword 12 every one is %12%, matching any of these columns that contains 12
					// anywhere.
					CPFLVIEW += "AND (A.ZJM like ? or A.CPBH like ? or A.TM like ? or A.CPMC like ? or "
							+ " A.ZJTM like ? or A.ZDWTM like ? or A.GGXH like ?)";
					args.add("%" + keyword + "%");
					StringBuilder sbt = new StringBuilder("%");
					sbt.append(keyword);
					sbt.append("%");
					args.add(sbt.toString());
					sbt.setLength(0);
					sbt.append("%");
					sbt.append(keyword);
					sbt.append("%");
					args.add(sbt.toString());
					sbt.setLength(0);
					sbt.append("%");
					sbt.append(keyword);
					sbt.append("%");
					args.add(sbt.toString());
					sbt.setLength(0);
					sbt.append("%");
					sbt.append(keyword);
					sbt.append("%");
					args.add(sbt.toString());
					sbt.setLength(0);
					sbt.append("%");
					sbt.append(keyword);
					sbt.append("%");
					args.add(sbt.toString());
					sbt.setLength(0);
					sbt.append("%");
					sbt.append(keyword);
					sbt.append("%");
					args.add(sbt.toString());
				}
				Table productList = null;
				if (getPrice) {
					productList = DbHelper.query(CPFLVIEW, args.toArray(new String[0])).getTable(0);
				} else {
					// Stock-only variant: the warehouse and a positive computed stock are required
					// in WHERE, which drops products with no stock row for this warehouse or with
					// zero or negative stock; the filters after it repeat those of the first
					// branch.
					CPFLVIEW = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,"
							+ "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId,"
							+ "C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, 0 Quantity, '' XSQuantity,"
							+ "0 Amount, A.CPMC ProductNameOld, ifnull(kc.scrq, '2000-01-01') ProduceDate, A.CBJG Price, 1201 SaleType,"
							+ "'' PromotionID,"
							+ " A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, '' BZ, "
							+ " '" + warehouseid.toString() + "' ckckid, 0 isChange, F.ID ppid, 0 sfsl, (ZRKC + RKSL - CKSL + TZSL- ycksl) kcsl, 0 isEnough, '' cbid,0 jgjb,A.YWYCBJ YWYCBJ,A.SPSX SPSX, A.DKWLX, A.sffkwglkc, a.cplbid, 1 isNew, cplb.cplbmc\n"
							+ " FROM XS_CPDA A"
							+ " INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID"
							+ " INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID"
							+ " LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID"
							+ " INNER JOIN XS_PPCPDY E ON A.ID = E.CPID"
							+ " INNER JOIN XS_PP F ON E.PPID = F.ID"
							+ " left join xs_kc kc on a.id = kc.cpid\n"
							+ "left join xs_cplb cplb on a.cplbid = cplb.id\n"
							+ "WHERE A.SFZF = 0  AND A.SPSX = 0 and kc.ckid = '" + warehouseid.toString() + "'\n"
							+ "and (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL- kc.ycksl) > 0\n"
							+ "and (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1'))\n";
					ArrayList<String> args2 = new ArrayList<String>();

					if (!classid.equals(AppConfig.deviceId)) // 选择的是非搜索分类
					{
						if (!classid.equals(IdGenerator.emptyId())) {
							CPFLVIEW += " and cplb.flbid = '" + classid.toString() + "'\n";
						}
						if (!subcategoryid.equals(IdGenerator.emptyId())) {
							CPFLVIEW += " and cplb.id = '" + subcategoryid.toString() + "'\n";
						}
					}
					// 搜索商品
					if (!TextEllipsis.isEmpty(keyword)) {
						CPFLVIEW += "AND (A.ZJM like ? or A.CPBH like ? or A.TM like ? or A.CPMC like ? or "
								+ " A.ZJTM like ? or A.ZDWTM like ? or A.GGXH like ?)";
						args2.add("%" + keyword + "%");
						StringBuilder sbt = new StringBuilder("%");
						sbt.append(keyword);
						sbt.append("%");
						args2.add(sbt.toString());
						sbt.setLength(0);
						sbt.append("%");
						sbt.append(keyword);
						sbt.append("%");
						args2.add(sbt.toString());
						sbt.setLength(0);
						sbt.append("%");
						sbt.append(keyword);
						sbt.append("%");
						args2.add(sbt.toString());
						sbt.setLength(0);
						sbt.append("%");
						sbt.append(keyword);
						sbt.append("%");
						args2.add(sbt.toString());
						sbt.setLength(0);
						sbt.append("%");
						sbt.append(keyword);
						sbt.append("%");
						args2.add(sbt.toString());
						sbt.setLength(0);
						sbt.append("%");
						sbt.append(keyword);
						sbt.append("%");
						args2.add(sbt.toString());
					}
					productList = DbHelper.query(CPFLVIEW, args2.toArray(new String[0])).getTable(0);
				}
				// 把购物车中已有的商品（按商品、生产日期、销售类型匹配）更新至productList中
				for (Row addRow : (ArrayList<Row>) selectedRows.rows) {
					int index = -1;
					int i = 0;
					for (Row row : (ArrayList<Row>) productList.rows) {
						if (isSameProductRow(row, addRow)) {
							index = i;
							break;
						}
						i++;
					}
					// A query row takes price, amount, quantity and rowid from the first cart row
					// that matches it; later cart rows matching the same row are inserted as
					// copies right after it. Example: two cart rows for one product, date and sale
					// type give the query row filled from the first, plus a copy of the second
					// below it.
					if (index != -1) {
						Row row = productList.getRow(index);
						if (isSameProductRow(addRow, row) && row.getExtra("EditGwcRow") == null) {
							row.setString("price", addRow.getString("price"));
							row.setString("amount", addRow.getString("amount"));
							row.setString("quantity", addRow.getString("quantity"));
							row.setObject(addRow.getObject("rowid"), "rowid");
						} else {
							Row newRow = productList.copyRow(addRow);
							productList.insertRow(index + 1, newRow);
							row = newRow;
						}
						// Links the shown row to its cart row; this link is how a second match on
						// the same query row is detected.
						row.putExtra(addRow, "EditGwcRow");
					}
				}

				// Sorting by category name, then product name, keeps each category's rows together
				// for the header pass below.
				productList.sortRows(new Column("cplbmc"), new Column("productName"));
				// dataTable only supplies the schema for header rows; the list handed to the
				// adapter is rows, which mixes those headers with product rows from productList.
				Table dataTable = new Table();
				dataTable.addColumn("typeName");
				Column col = dataTable.addTypedColumn("type", 1);
				col.setIntValue(0);
				dataTable.addColumn("recordCount");
				dataTable.addColumn("saleCount");
				dataTable.addColumn("cplbid");
				ArrayList<Row> rows = new ArrayList<Row>();
				ArrayList<UUID> ids = new ArrayList<UUID>();
				// Builds one header per distinct cplbid in first-seen order, each followed by all
				// of that category's product rows. Example: A and B in category 1 with B's
				// quantity 3, then C in category 2, give header 1 (recordCount 2, saleCount 1), A,
				// B, header 2 (recordCount 1, saleCount 0), C.
				for (int i = 0; i < productList.getRowCount(); i++) {
					Row row = productList.getRow(i);
					UUID cplbid = row.getUuid("cplbid");
					if (!ids.contains(cplbid)) {
						Row headRow = dataTable.newRow();
						headRow.setString("typeName", DbHelper.getCategory(cplbid).name);
						headRow.setTextFromResource(-1, "type");
						headRow.setUuid("cplbid", cplbid);
						// The type extra is -1 on headers and 0 on product rows, which tells the
						// two kinds apart in the mixed list.
						headRow.putExtra(-1, "type");
						dataTable.addRow(headRow);
						rows.add(headRow);
						int quantityRows = 0;
						int recordCount = 0;
						// Scans from i to the end, so a category's rows are gathered even if they
						// are not adjacent. Indices before i need no scan, because an earlier row
						// of this category would already have added its id to ids.
						for (int j = i; j < productList.getRowCount(); j++) {
							Row row1 = productList.getRow(j);
							if (row1.getUuid("cplbid").equals(cplbid)) {
								rows.add(row1);
								row1.putExtra(0, "type");
								recordCount++;
								// saleCount is the number of rows in the category with a nonzero
								// quantity.
								int quantity = row1.getInt("quantity");// 选择的数据
								if (quantity != 0) {
									quantityRows++;
								}
							}
						}
						headRow.setTextFromResource(recordCount, "recordCount");
						headRow.setTextFromResource(quantityRows, "saleCount");
						ids.add(cplbid);
					}
				}

				emitter.onNext(rows);
				emitter.onComplete();
			}
		};
		Observable.create(observableSource)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<List<Row>>() {
					@Override
					public void onSubscribe(Disposable d) {
						UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");
					}

					@Override
					public void onNext(List<Row> rows) {
						productAdapter.setItems(rows, false);
					}

					// On error searchText is left as it was, unlike onComplete.
					@Override
					public void onError(Throwable e) {
						UiHelper.toast("加载商品异常：" + e.getMessage());
						DataHelper.reportError("加载商品异常。", "ucCpbf.bindproductlist " + e.getMessage());
						UiHelper.dismissLoading();
					}

					@Override
					public void onComplete() {
						// Clearing the keyword makes the next reload without a new search
						// unfiltered.
						searchText = "";
						UiHelper.dismissLoading();
					}
				});
	}

	@Subscribe
	public void subscribeReceiver(Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (action.equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list")) {
			Reference xs_cplb = (Reference) intent.getSerializableExtra("xs_cplb");
			if (xs_cplb != null) {
				// A different category is selected through the adapter row at the given position,
				// not through xs_cplb's id, and products reload; with no position nothing changes.
				// For the current category the strip is only shown.
				if (!selectedCategoryId.equals(xs_cplb.id)) {
					int position = intent.getIntExtra("position", -1);
					if (position != -1) {
						Row row = categoryAdapter.getItem(position);
						selectedCategoryId = row.getUuid("id");
						categoryAdapter.selectedIndex = position;
						categoryAdapter.notifyDataSetChanged();
						// 加载第二层
						reloadProducts();
						// 显示二级类别界面
						secondCategoryLayout.setVisibility(View.VISIBLE);
					}
				} else {
					secondCategoryLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		if (action.equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
			String key = intent.getStringExtra("key");
			// Only the key ucJhthStorage triggers the two refreshes, each run on the IO thread
			// with its result delivered on the main thread.
			if (key != null && "ucJhthStorage".equalsIgnoreCase(key)) {
				SalesSummarySource salesSummarySource = new SalesSummarySource(this);
				Observable.create(salesSummarySource)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new SalesTotalCallback(this));

				TipUpdateSource refreshSource = new TipUpdateSource(this);
				Observable.create(refreshSource)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new RefreshObserver(this));
			}
		}
	}

	/**
	 * Switches to search mode: it selects the search-results row and sets selectedCategoryId to
	 * its id, so no category filter applies. It then takes the keyword from the search box and
	 * reloads; bindProductList uses the keyword once and then clears it.
	 */
	public final void resetSelection() {
		for (int i = 0; i < categoryAdapter.getCount(); i++) {
			//选中搜索栏目
			if (categoryAdapter.getItem(i).getUuid("ID").compareTo(AppConfig.deviceId) == 0) {
				categoryAdapter.selectedIndex = i;
				break;
			}
		}
		categoryAdapter.notifyDataSetInvalidated();
		selectedCategoryId = AppConfig.deviceId;
		searchText = binding.searchInput.getQueryStr();
		reloadProducts();
	}

	@Override
	public final void onScanResult(String query) {
		// An empty scan beeps and leaves the selection alone; any other scan becomes the search
		// text and a search runs at once.
		if (query.equals("")) {
			UiHelper.playBeep();
		} else {
			binding.searchInput.setQueryStr(query);
			binding.searchInput.cancelPendingClick();
			resetSelection();
		}
	}


	@Override
	public final void onBackPressed() {
		// With cart rows, back returns them to the caller; with none, the user must confirm, and
		// two fragments are then popped without a result.
		if (selectedRows != null && selectedRows.getRowCount() != 0) {
			returnSelectedData();
			return;
		}
		boolean confirm = UiHelper.confirmInFragment(mainActivity, "还没录入单据明细，确定要退出吗？");
		if (confirm) {
			mainActivity.popFragment(null, false);
			mainActivity.popFragment(null, false);
		}
	}

	public final void onExit() {
		// Vibrates, then makes the same camera permission request as the scanner key in onKeyDown.
		UiHelper.vibrate2();
		mainActivity.requestCameraPermission();
	}

	public final void onSubmit() {
		// Goes through the submit button's click, so the same ProductClickHandler runs as for a
		// tap.
		binding.submitButton.performClick();
	}

	/**
	 * Match rule for the cart merge: product id, produce date string and sale type string must all
	 * be equal. The query's date defaults to '2000-01-01' when there is no stock row, so a cart
	 * row carrying that date matches such products.
	 */
	public final boolean isSameProductRow(Row row, Row addRow) {
		return addRow.getUuid("productId").equals(row.getUuid("productId"))
				&& addRow.getString("ProduceDate").equals(row.getString("ProduceDate"))
				&& addRow.getString("saleType").equals(row.getString("saleType"));
	}

	/** The title bar's back (ClickHandler 13) leaves as the back key does. */
	@Override
	public final void loadData() {
		onBackPressed();
	}

	public final void returnSelectedData() {
		Intent intent = new Intent();
		// The whole cart table goes back under the key data.
		intent.putExtra("data", selectedRows);
		mainActivity.popFragment(intent, true);
	}
}
