/*
 * Drives a product-picking edit screen: a chosen category makes reloadProducts fill the
 * sub-category adapter and call bindProductList, which queries products on an IO thread, merges in
 * rows already held in cartRows, groups them under per-category header rows and hands the list to
 * productListView on the main thread. Scans and EventBus intents re-enter this path after changing
 * categoryId, subCategoryId or searchText. refreshTotals starts two background tasks that read
 * cartRows and categoryAdapter and report back through their callbacks. EventBus registration runs
 * from onResume until onDestroy.
 */
package app.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.base.BaseFragment;
import app.order.adapter.SecondCategoryAdapter;
import app.order.adapter.TaggedCategoryAdapter;
import app.sale.CartListAdapter;
import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.stock.model.Customer;
import app.stock.model.Reference;
import app.stock.model.Warehouse;
import app.databinding.ListFormBinding;
import app.melrozo.config.AppConfig;
import app.util.IdGenerator;
import app.util.TextEllipsis;
import app.util.UiHelper;
import app.sync.DataHelper;
import app.db.DbHelper;

import com.ixrilor.melrozo.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InboundEditFragment extends BaseFragment {

	public static final int defaultPosition = 0;

	/** 布局绑定器 */
	public ListFormBinding binding = null;
	/** 无参构造方法 */
	public InboundEditFragment() {
		IdGenerator.newId();
		new HashMap<>();
		BigDecimal zero = BigDecimal.ZERO;
	}
	public ListView listView;
	public LinearLayout contentLayout;
	/**
	 * Category list adapter; its selectedIndex and data are also changed by resetFilter,
	 * subscribeReceiver and TipFlagTask.
	 */
	public TaggedCategoryAdapter categoryAdapter;
	/**
	 * Sub-category adapter filled by reloadProducts; it must be non-null whenever that method
	 * runs.
	 */
	public SecondCategoryAdapter productAdapter = null;
	/**
	 * Receives the grouped product list from bindProductList on the main thread.
	 */
	public CartListAdapter productListView = null;
	/** 选中的品类 */
	public UUID categoryId = IdGenerator.emptyId();
	/** 选中的子品类 */
	public UUID subCategoryId = IdGenerator.emptyId();

	public Customer selectedItem = null;
	/** 选中的仓库 */
	public Warehouse warehouseInfo = null;
	/** 商品查询字符串 */
	public String searchText = "";
	/** 已添加商品记录 */
	public Table cartRows;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_thsh_edit_main, container, false);
		return binding.getRoot();
	}

	@Override
	public final void onScanResult(String searchStr) {
		// An empty scan only beeps and leaves the current filter and list as they are.
		if (TextEllipsis.isEmpty(searchStr)) {
			UiHelper.playBeep();
			return;
		}
		binding.searchBar.setQueryStr(searchStr);
		binding.searchBar.cancelPendingClick();
		// A scan searches across all categories, because resetFilter switches to the
		// AppConfig.deviceId category before reloading.
		resetFilter();
	}

	public final void resetFilter() {
		// Selects the first adapter row whose ID column equals AppConfig.deviceId; if none
		// matches, selectedIndex keeps its previous value.
		for (int i = 0; i < categoryAdapter.getCount(); i++) {
			Row tag = categoryAdapter.getItem(i);
			if (tag.getUuid("ID").compareTo(AppConfig.deviceId) == 0) {
				categoryAdapter.selectedIndex = i;
				break;
			}
		}
		categoryAdapter.notifyDataSetInvalidated();
		// With categoryId equal to AppConfig.deviceId, bindProductList adds no category condition,
		// so only the search text narrows the list.
		categoryId = AppConfig.deviceId;
		searchText = binding.searchBar.getQueryStr();
		reloadProducts();
	}

	/**
	 * EventBus delivers Intent events here only while the fragment is registered, between onResume
	 * and onDestroy.
	 */
	@Subscribe
	public void subscribeReceiver(Intent intent) {
		if (intent == null) {
			return;
		}
		// 接收一级分类广播
		if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list")) {
			Serializable obj = intent.getSerializableExtra("xs_cplb");
			if (obj != null) {
				Reference tag = (Reference) obj;
				// Choosing the category that is already current just shows the product panel again
				// without a reload.
				if (categoryId.equals(tag.id)) {
					binding.productPanel.setVisibility(View.VISIBLE);
					return;
				}
				// A missing position extra yields -1 and nothing changes; otherwise the adapter
				// row at that position supplies the new category id.
				int position = intent.getIntExtra("position", -1);
				if (position != -1) {
					Row item = categoryAdapter.getItem(position);
					categoryId = item.getUuid("id");
					categoryAdapter.selectedIndex = position;
					categoryAdapter.notifyDataSetChanged();
					reloadProducts();
					binding.productPanel.setVisibility(View.VISIBLE);
				}
			}
		}
		// A finished row addition whose key equals ucCGRKEdit, ignoring case, recalculates the
		// totals and the category tips.
		if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
			if (intent.getStringExtra("key") != null) {
				if ("ucCGRKEdit".equalsIgnoreCase(intent.getStringExtra("key"))) {
					refreshTotals();
				}
			}
		}
	}
	@Override
	public final void onResume() {
		super.onResume();
		// The isRegistered check keeps repeated onResume calls from registering twice, which
		// EventBus rejects with an exception.
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Unregistering only in onDestroy means events can still arrive while the fragment is
		// paused.
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
	public final void reloadProducts() {
		// Requires warehouseInfo to be set; its id and allowsPayment flag decide which
		// sub-categories come back.
		Table products = DbHelper.querySubCategories(categoryId, warehouseInfo.id, warehouseInfo.allowsPayment);
		//补充全部商品条目
		Row row=products.newRow();
		// The synthetic first row carries the empty ID, the same value subCategoryId is reset to
		// below, which bindProductList treats as no sub-category condition.
		row.setUuid("id",IdGenerator.emptyId());
		row.setUuid("FLBID",categoryId);
		row.setString("CPLBMC","全部商品");
		products.insertRow(0,row);
		// Position 0 is the synthetic row, so the list starts with it highlighted.
		productAdapter.selectedPosition=0;
		productAdapter.setDataSource(products, false);
		// The empty ID stands for "no sub-category chosen" at this moment.
		subCategoryId = IdGenerator.emptyId();
		bindProductList();
	}

	/** 绑定商品清单 */
	public final void bindProductList() {

		// Builds and runs the product query off the main thread, then merges and groups the rows;
		// any exception thrown here reaches onError below.
		ObservableOnSubscribe<List<Row>> source = new ObservableOnSubscribe<List<Row>>() {

			@Override
			public void subscribe(ObservableEmitter<List<Row>> emitter) {
				// Fields are read into locals once, when the work starts; changes made later on
				// the main thread only affect the next load.
				String key = searchText;
				UUID categoryId = InboundEditFragment.this.categoryId;
				UUID subCategoryId = InboundEditFragment.this.subCategoryId;
				Warehouse warehouse = warehouseInfo;
				UUID ckid = warehouse.id;
				boolean shiFouKuanKuCunYouXian = warehouse.allowsPayment;
				// First form, used when allowsPayment is true: the warehouse condition sits inside
				// the stock LEFT JOIN, so products with no stock row there still appear, with a
				// fixed fallback ProduceDate.
				String sql = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,"
						+ "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName,"
						+ " A.LSJLDWID ProductSmallUnitId,"
						+ "C.JLDWMC ProductSmallUnitName," + " A.ZLHSBL ProductConvertRate,"
						+ " 0 Quantity, '' XSQuantity,"
						+ "0 Amount,"
						+ " A.CPMC ProductNameOld,"
						+ " ifnull(kc.scrq, '2000-01-01') ProduceDate,"
						+ " A.CBJG Price,"
						+ " 1201 SaleType,"
						+ "'' PromotionID,"
						+ " A.CBJG CBDJ,"
						+ " A.ZJLDWID,"
						+ " IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl,"
						+ " '' BZ, F.ID ppid, 0 sfsl,"
						+ " (ZRKC + RKSL - CKSL + TZSL- ycksl) kcsl,"
						+ "'" + ckid.toString() + "' ckckid, A.YWYCBJ YWYCBJ,A.SPSX SPSX,   " +
						"a.cplbid, 1 isNew ," +
						"'' cbid" +
						", cplb.cplbmc\n" +
						" FROM XS_CPDA A"
						+ " INNER JOIN XS_JLDW B" + " ON A.ZJJLDWID = B.ID"
						+ " INNER JOIN XS_JLDW C" + " ON A.LSJLDWID = C.ID"
						+ " LEFT JOIN XS_JLDW D" + " ON A.ZJLDWID = D.ID"
						+ " INNER JOIN XS_PPCPDY E" + " ON A.ID = E.CPID"
						+ " INNER JOIN XS_PP F" + " ON E.PPID = F.ID"
						+ " left join xs_kc kc on a.id = kc.cpid"
						+ "\n and kc.ckid = '" + ckid.toString() + "'"
						+"\nleft join xs_cplb cplb on a.cplbid = cplb.id"
						+ "\nWHERE A.SFZF = 0 "
						+ " AND A.SPSX = 0"
						+ " AND (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1'))\n";
				// Positional arguments for the LIKE placeholders only; category ids are written
				// into the SQL text itself.
				List<String> args = new ArrayList<>();

				// No category condition when categoryId equals AppConfig.deviceId; otherwise a
				// parent-category condition unless categoryId is empty, and a sub-category
				// condition unless subCategoryId is empty.
				if (!categoryId.equals(AppConfig.deviceId)) {
					if (!categoryId.equals(IdGenerator.emptyId())) {
						sql += " and cplb.flbid = '" + categoryId + "'\n";
					}
					if (!subCategoryId.equals(IdGenerator.emptyId())) {
						sql += " and cplb.id = '" + subCategoryId + "'\n";
					}
				}

				// Seven columns are matched against the same pattern, so seven identical arguments
				// are added; key ab gives %ab% for each placeholder.
				if (!TextEllipsis.isEmpty(key)) {
					sql += "AND (A.ZJM like ?" + " or A.CPBH like ?"
							+ " or A.TM like ?" + " or A.CPMC like ?"
							+ " or  A.ZJTM like ?"
							+ " or A.ZDWTM like ?"
							+ " or A.GGXH like ?" + ")";
					args.add("%" + key + "%");
					args.add("%" + key + "%");
					args.add("%" + key + "%");
					args.add("%" + key + "%");
					args.add("%" + key + "%");
					args.add("%" + key + "%");
					args.add("%" + key + "%");
				}
				Table table;
				// When allowsPayment is true the query built above runs; when false it is
				// discarded and the stricter form below is built instead.
				if (shiFouKuanKuCunYouXian) {
					table = DbHelper.query(sql, args.toArray(
							new String[0])).getTable(0);
				} else {
					// Second form moves the warehouse condition into WHERE and requires the
					// computed stock to be above zero, so only products with positive stock in
					// this warehouse are listed.
					sql = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,"
							+ "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName,"
							+ " A.LSJLDWID ProductSmallUnitId,"
							+ "C.JLDWMC ProductSmallUnitName," + " A.ZLHSBL ProductConvertRate,"
							+ " 0 Quantity, '' XSQuantity,"
							+ "0 Amount,"
							+ " A.CPMC ProductNameOld,"
							+ " ifnull(kc.scrq, '2000-01-01') ProduceDate,"
							+ " A.CBJG Price,"
							+ " 1201 SaleType,"
							+ "'' PromotionID,"
							+ " A.CBJG CBDJ,"
							+ " A.ZJLDWID,"
							+ " IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl,"
							+ " '' BZ,   F.ID ppid, 0 sfsl,"
							+ " (ZRKC + RKSL - CKSL + TZSL- ycksl) kcsl,"
							+ "'" + ckid.toString() + "' ckckid, A.YWYCBJ YWYCBJ,A.SPSX SPSX,  " +
							"a.cplbid, 1 isNew," +
							" '' cbid" +
							", cplb.cplbmc\n" +
							" FROM XS_CPDA A"
							+ " INNER JOIN XS_JLDW B" + " ON A.ZJJLDWID = B.ID"
							+ " INNER JOIN XS_JLDW C" + " ON A.LSJLDWID = C.ID"
							+ " LEFT JOIN XS_JLDW D" + " ON A.ZJLDWID = D.ID"
							+ " INNER JOIN XS_PPCPDY E" + " ON A.ID = E.CPID"
							+ " INNER JOIN XS_PP F" + " ON E.PPID = F.ID"
							+ " left join xs_kc kc on a.id = kc.cpid"
							+"\nleft join xs_cplb cplb on a.cplbid = cplb.id"
							+ "\nWHERE A.SFZF = 0 "
							+ " AND A.SPSX = 0 and kc.ckid = '" + ckid.toString() + "'"
							+ "\nand (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL- kc.ycksl) > 0"
							+ "\nand (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1'))\n";
					if (!categoryId.equals(AppConfig.deviceId)) {
						if (!categoryId.equals(IdGenerator.emptyId())) {
							sql += " and cplb.flbid = '" + categoryId + "'\n";
						}
						if (!subCategoryId.equals(IdGenerator.emptyId())) {
							sql += " and cplb.id = '" + subCategoryId + "'\n";
						}
					}
					// Cleared so the first form's arguments are not passed again in front of the
					// re-added ones.
					args.clear();
					if (!TextEllipsis.isEmpty(key)) {
						sql += "AND (A.ZJM like ?" + " or A.CPBH like ?"
								+ " or A.TM like ?" + " or A.CPMC like ?"
								+ " or  A.ZJTM like ?"
								+ " or A.ZDWTM like ?"
								+ " or A.GGXH like ?" + ")";
						args.add("%" + key + "%");
						args.add("%" + key + "%");
						args.add("%" + key + "%");
						args.add("%" + key + "%");
						args.add("%" + key + "%");
						args.add("%" + key + "%");
						args.add("%" + key + "%");
					}
					table = DbHelper.query(sql, args.toArray(
							new String[0])).getTable(0);
				}
				// 将已添加的商品合并到查询结果中
				for (Row row : cartRows.rows) {
					// Finds the first result row matching this cart row by product, produce date
					// and sale type; a cart row with no match is left out of the list.
					int index = -1;
					int position = -1;
					for (Row candidate : table.rows) {
						position++;
						if (isSameProductBatch(candidate, row)) {
							index = position;
							break;
						}
					}
					if (index != -1) {
						Row target = table.getRow(index);
						// An unclaimed match takes the cart row's price, amount, quantity, sfsl
						// and rowid; a match already claimed by an earlier cart row instead gets a
						// copy of this cart row inserted right after it. Example: two cart rows
						// for one batch fill the queried row, then add one copied row beneath it.
						if (isSameProductBatch(row, target) && target.getExtra("EditGwcRow") == null) {
							target.setString("price",
									row.getString("price")
							);
							target.setString("amount",
									row.getString("amount")
							);
							target.setString("quantity",
									row.getString("quantity")
							);
							target.setString("sfsl",
									row.getString("sfsl")
							);
							target.setObject(row.getObject("rowid"), "rowid");
						} else {
							target = table.copyRow(row);
							index++;
							table.insertRow(index, target);
						}
						// The EditGwcRow extra links the displayed row to its cart row and marks
						// it as claimed for the cart rows that follow.
						target.putExtra(row, "EditGwcRow");
					}
				}

				// 按品类分组
				table.sortRows(
						new Column("cplbmc"),
						new Column("productName")
				);
				// Header rows are created from and added to this separate table, not to the result
				// table.
				Table typeTable = new Table();
				typeTable.addColumn("typeName");
				typeTable.addTypedColumn("type", 1).setIntValue(0);
				typeTable.addColumn("recordCount");
				typeTable.addColumn("saleCount");
				typeTable.addColumn("cplbid");
				List<Row> groupedRows = new ArrayList<>();
				List<UUID> listCpid=new ArrayList<>();
				// After the sort, each new cplbid starts a group: a header with extra type -1,
				// then every row carrying that cplbid, each marked type 0, with saleCount counting
				// those whose quantity is nonzero. Rows A1, A2, B1 become header A (recordCount
				// 2), A1, A2, header B (recordCount 1), B1.
				for(int i=0;i<table.getRowCount();i++){
					Row curRow = table.getRow(i);
					UUID cplbid = curRow.getUuid("cplbid");

					// Later rows of a group already emitted are skipped, because the inner loop
					// collected them when the group started.
					if(listCpid.contains(cplbid))
						continue;
					Row typeRow = typeTable.newRow();
					String v = DbHelper.getCategory(cplbid).name;
					typeRow.setString("typeName", v);
					typeRow.setTextFromResource(-1, "type");
					typeRow.setUuid("cplbid",cplbid);
					typeRow.putExtra(
							-1,
							"type"
					);
					typeTable.addRow(typeRow);
					groupedRows.add(typeRow);
					listCpid.add(cplbid);
					int recordCount=0,saleCount=0;
					// Starting at i is enough because row i is the first with this cplbid; every
					// earlier row belongs to another group.
					for(int j=i;j< table.getRowCount();j++){
						Row curRow1 = table.getRow(j);
						if(curRow1.getUuid("cplbid").equals(cplbid)){
							groupedRows.add(curRow1);
							curRow1.putExtra(0, "type");
							recordCount++;
							if(curRow1.getInt("quantity")!=0){
								saleCount++;
							}
						}
					}
					// The counts are stored after the inner loop, so each header reflects its
					// whole group.
					typeRow.setTextFromResource(
							recordCount,"recordCount");
					typeRow.setTextFromResource(
							saleCount,"saleCount");
				}
				// Emits once and completes; in onNext the whole list replaces productListView's
				// items.
				emitter.onNext(groupedRows);
				emitter.onComplete();
			}
		};
		Observable.create(source)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Object>() {

					@Override
					public void onSubscribe(Disposable d) {
						// A loading dialog stays up until onComplete or onError dismisses it.
						UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");
					}

					@Override
					public void onNext(Object obj) {
						List<Row> ds = (List<Row>) obj;
						productListView.setItems(ds, false);
					}

					@Override
					public void onError(Throwable e) {
						UiHelper.toast("加载商品异常：" + e.getMessage());
						DataHelper.reportError(
								"加载商品异常。",
								"uccgrkedit.bindproductlist " + e.getMessage());
						UiHelper.dismissLoading();
					}

					@Override
					public void onComplete() {
						// searchText is used by one load only, so a later reload without a new
						// scan runs without a text filter; an error leaves it set.
						searchText = "";
						UiHelper.dismissLoading();
					}
				});
	}

	public final void onConfirmSave() {
		UiHelper.hideKeyboard(UiHelper.currentActivity);
		// Hides the keyboard first, then hands saving to an ActionClickListener built with this
		// fragment and 0, invoked with no view.
		new ActionClickListener(this, 0).onClick(null);
	}

	/** 放弃编辑 */
	@Override
	public final void onBackPressed() {
		// Declining keeps the editor open; accepting pops it through mainActivity with the
		// arguments 1 and false.
		boolean c = UiHelper.confirmInFragment(mainActivity, "确定要放弃编辑？");
		if (!c) {
			return;
		}
		mainActivity.popFragment("1", false);
	}
	public final void refreshTotals() {
		// Starts two independent background tasks with no ordering between them: ProductTotalsTask
		// feeds TotalsCallback and TipFlagTask feeds AdapterRefreshCallback, and both read
		// cartRows off the main thread.
		Observable.create(new ProductTotalsTask(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new TotalsCallback(this)
				);
		Observable.create(new TipFlagTask(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new AdapterRefreshCallback(this)
				);
	}

	/**
	 * Rows match only when productId, ProduceDate and saleType are all equal; bindProductList uses
	 * this both to find a cart row's result row and to decide whether that row is already claimed.
	 */
	public final boolean isSameProductBatch(Row aa, Row bb) {
		return (bb.getUuid("productId").equals(aa.getUuid("productId"))
				&& bb.getString("ProduceDate").equals(aa.getString("ProduceDate"))
				&& bb.getString("saleType").equals(aa.getString("saleType")));
	}
}
