/*
 * Product-picking screen for editing the rows of a purchase inbound document, with a top-level
 * category list, a subcategory strip and a grouped product list that merges catalog products from
 * the local database with the rows already in editRows. Category, subcategory and search choices
 * set categoryId, productTypeId and searchText. loadProducts then rebuilds the subcategory strip,
 * and bindProductList queries and groups products on an IO thread before handing them to
 * rowAdapter on the main thread. refreshTotals recomputes the unit and amount totals and the
 * per-category markers; it runs on creation, on refresh and when an EventBus intent reports an
 * added row.
 */
package app.stockin;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.u0_2;

import app.base.BaseFragment;
import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.base.MultiCallbackDispatcher;
import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.order.adapter.CategoryAdapter;
import app.order.adapter.SecondCategoryAdapter;
import app.scanner.KeyCode;
import app.stock.model.Reference;
import app.sync.DataHelper;
import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.ui.EventDispatcher;
import app.util.IdGenerator;
import app.util.TextEllipsis;
import app.util.UiHelper;

import com.ixrilor.melrozo.application.CurrentApplication;

import inbound.InboundAdapter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;


import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import app.databinding.ProductSearchBinding;
import app.widget.HeaderItemDecoration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PurchaseInboundEditFragment extends BaseFragment  {

    public CategoryAdapter categoryAdapter;
    public SecondCategoryAdapter productAdapter;
    public ListView listView;
    public ProductSearchBinding binding = null;
    public InboundAdapter rowAdapter = null;
    /**
     * Both ids start as the empty id, which bindProductList treats as no filter; a categoryId
     * equal to AppConfig.deviceId switches it to search mode instead.
     */
    public UUID categoryId = IdGenerator.emptyId(); // 商品类别Guid
    public UUID productTypeId = IdGenerator.emptyId(); // 商品类别Guid
    /**
     * Search text for the next product load only; bindProductList clears it when a load completes.
     */
    public String searchText = "";
    /**
     * Rows entered on this screen, also held by rowAdapter and read by InboundTotalsCalculator and
     * ShowTipUpdater on IO threads.
     */
    public Table editRows;
    public static final int defaultMode = 0;
    public BigDecimal totalAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductSearchBinding.inflate(inflater, container, false);

        // The rows handed over by the caller (pendingData) are edited; the column schema below is
        // built only when none were given.
        if (pendingData != null) {
            editRows = (Table) pendingData;
        }

        binding.quantityView.setBigUnitName("大");
        binding.quantityView.setMiddleUnitName("中");
        binding.quantityView.setSmallUnitName("小");

        listView = binding.listView;
        categoryAdapter = new CategoryAdapter(requireContext());
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this, 0));

        productAdapter = new SecondCategoryAdapter();
        productAdapter.itemClickListener = new EventDispatcher(5, this);
        u0_2.k(1, binding.productList);
        binding.productList.setAdapter(productAdapter);

        binding.rootLayout.setOnClickListener(new ClickDispatcher(11, this));

        rowAdapter = new InboundAdapter();

        // rowAdapter.changePrice follows the login flag, the same flag InboundTotalsCalculator
        // uses to decide whether the amount total is shown.
        rowAdapter.changePrice = Globals.loggedIn;

        u0_2.k(1, binding.warehouseList);

        // The columns mirror the aliases selected in bindProductList's query, and
        // InboundTotalsCalculator reads Quantity, ProductConvertRate, zjhsbl and Amount from them.
        if (editRows == null) {
            editRows = new Table();
            editRows.addTypedColumn("RowId", 1);
            editRows.addTypedColumn("ProductId", 4);
            editRows.addTypedColumn("ProductName", 5);
            editRows.addTypedColumn("ProductModel", 5);
            editRows.addTypedColumn("ProductBigUnitId", 4);
            editRows.addTypedColumn("ProductBigUnitName", 5);
            editRows.addTypedColumn("ProductSmallUnitId", 4);
            editRows.addTypedColumn("ProductSmallUnitName", 5);
            editRows.addTypedColumn("ProductConvertRate", 2);
            editRows.addTypedColumn("Quantity", 2);
            editRows.addTypedColumn("XSQuantity", 5);
            editRows.addTypedColumn("Amount", 2);
            editRows.addTypedColumn("ProductNameOld", 5);
            editRows.addTypedColumn("ProduceDate", 8);
            editRows.addTypedColumn("Price", 7);
            editRows.addTypedColumn("SaleType", 1);
            editRows.addTypedColumn("PromotionID", 4);
            editRows.addTypedColumn("CBDJ", 7);
            editRows.addTypedColumn("zjldwid", 4);
            editRows.addTypedColumn("zjldw", 5);
            editRows.addTypedColumn("zjhsbl", 1);
            editRows.addTypedColumn("bz", 5);
            editRows.addTypedColumn("CGDCBID", 4);
            editRows.addTypedColumn("CGSL", 1);
            editRows.addTypedColumn("cplbid", 4);
            editRows.addTypedColumn("cplbmc", 5);
        }

        // rowAdapter holds the same Table instance as editRows rather than a separate list.
        rowAdapter.dataTable = editRows;
        binding.warehouseList.setAdapter(rowAdapter);
        binding.warehouseList.addOnScrollListener(new HeaderItemDecoration(binding.contentLayout));

        binding.searchButton.setOnClickListener(new StockInClickListener(this, 0));
        binding.imageText.setOnClickListener(new ClickHandler(11, this));
        binding.searchEdit.setButtonClick(new MultiCallbackDispatcher(7, this));

        binding.subtitleText.setOnClickListener(new StockInClickListener(this, 1));

        categoryId = IdGenerator.emptyId();
        productTypeId = IdGenerator.emptyId();
        // Three fixed rows go in front of the database categories: index 0, keyed by
        // AppConfig.deviceId, is the search-results entry that applySearch selects; index 1 is
        // keyed by AppConfig.defaultUuid; index 2, keyed by the empty id, is the all-products
        // entry.
        Table categories = DbHelper.queryCategories();
        Row row = categories.newRow();
        row.setUuid("id", AppConfig.deviceId);
        row.setString("CPLBMC", "搜索结果");
        categories.insertRow(0, row);
        Row row3 = categories.newRow();
        row3.setUuid("id", AppConfig.defaultUuid);
        row3.setString("CPLBMC", "···商品类别···");
        categories.insertRow(1, row3);
        Row row4 = categories.newRow();
        row4.setUuid("id", IdGenerator.emptyId());
        row4.setString("CPLBMC", "全部商品");
        categories.insertRow(2, row4);

        // Selecting index 2 and reading categoryId from that same row keeps the highlighted entry
        // and the filter in step before the first load.
        categoryAdapter.selectedIndex = 2;
        categoryAdapter.setData(categories);

        categoryId = categories.getRow(2).getUuid("ID");
        // Both calls start asynchronous work, so the view is returned before products or totals
        // are ready.
        loadProducts();
        refreshTotals();

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused means subscribeReceiver only gets intents while the fragment
        // is resumed; the isRegistered checks keep EventBus from being asked to register or
        // unregister twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Leaves without the unsaved-rows confirmation that onBackPressed asks for.
     */
    public void onCancel() {
        UiHelper.vibrate2();
        mainActivity.popFragment(null, false);
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // The raw key code and event go through the application's converter before
        // KeyCode.fromCode. Only Fn4 is acted on, and it pops the fragment without the
        // confirmation onBackPressed shows.
        int keyValue = CurrentApplication.keyEventConverter.translateKey(keyCode, event);
        KeyCode kc = KeyCode.fromCode(keyValue);
        switch (kc) {
            case Fn4: {
                mainActivity.popFragment(null, false);
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Rebinds with the current category, subcategory and search text (empty after any
        // completed load), then recomputes totals.
        bindProductList();
        refreshTotals();
    }

    @Override
    public void onBackPressed() {
        // The confirmation is asked only when editRows has rows; with an empty table, or once
        // confirmed, the fragment is popped.
        if (editRows.getRowCount() > 0) {
            if (!UiHelper.confirmInFragment(mainActivity, "确定放弃编辑退出？")) {
                return;
            }
        }
        mainActivity.popFragment(null, false);
    }

    public void loadProducts() {
        // Rebuilds the subcategory strip for categoryId: an all-products row (empty id, parent
        // categoryId) is inserted at position 0 and selected. productTypeId is reset to the empty
        // id so the next query filters only by category.
        Table categories = DbHelper.querySubCategories(categoryId);
        Row row = categories.newRow();
        row.setUuid("id", IdGenerator.emptyId());
        row.setUuid("FLBID", categoryId);
        row.setString("CPLBMC", "全部商品");
        categories.insertRow(0, row);

        productAdapter.selectedPosition = 0;
        productAdapter.setDataSource(categories, false);
        productTypeId = IdGenerator.emptyId();
        bindProductList();
    }

    @Override
    public void onScanResult(String keyword) {
        // An empty scan only beeps; it neither changes the search box nor reloads.
        if (keyword.equals("")) {
            UiHelper.playBeep();
            return;
        }
        // applySearch takes the search text from the search box, so the keyword has to be written
        // there first.
        binding.searchEdit.setQueryStr(keyword);
        binding.searchEdit.cancelPendingClick();
        applySearch(keyword);
    }

    public void applySearch(String searchText0) {
        // Highlights the search-results entry whose ID is AppConfig.deviceId; if no row matches,
        // the previous selection stays.
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            Row row = categoryAdapter.getItem(i);
            if (row.getUuid("ID").compareTo(AppConfig.deviceId) == 0) {
                categoryAdapter.selectedIndex = i;
                break;
            }
        }
        categoryAdapter.notifyDataSetInvalidated();
        // 切换显示
        categoryId = AppConfig.deviceId;
        searchText = binding.searchEdit.getQueryStr();
        loadProducts();

    }

    @Subscribe
    public void subscribeReceiver(Intent intent) {
        if (intent == null) {
            return;
        }
        // A category was picked elsewhere: choosing the current category again only reshows
        // rootLayout, otherwise the category at the sent position becomes current and products
        // reload.
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list")) {
            Serializable serializable = intent.getSerializableExtra("xs_cplb");
            if (serializable != null) {
                Reference xsCplb = (Reference) serializable;
                if (categoryId.equals(xsCplb.id)) {
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Without a position extra the value is -1 and nothing changes, including
                // rootLayout's visibility.
                int position = intent.getIntExtra("position", -1);
                if (position != -1) {
                    Row row = categoryAdapter.getItem(position);
                    categoryId = row.getUuid("id");
                    categoryAdapter.selectedIndex = position;
                    categoryAdapter.notifyDataSetChanged();
                    loadProducts();
                    binding.rootLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // Another screen finished adding a row; totals are recomputed only when the key names this
        // editor.
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
            if (intent.getStringExtra("key") != null) {
                if ("ucCGRKEdit".equalsIgnoreCase(intent.getStringExtra("key"))) {
                    refreshTotals();
                }
            }
        }
    }

    public void bindProductList() {

        // Runs on an IO thread: builds the product query from the current filters, merges editRows
        // into the result, then orders and groups the rows by category for rowAdapter.
        ObservableOnSubscribe<List<Row>> observableSource = new ObservableOnSubscribe<List<Row>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Row>> paramEmitter) {

                // The fields are read once at subscribe time, so filter changes made after the
                // load starts apply only to the next load.
                String searchText = PurchaseInboundEditFragment.this.searchText;
                UUID categoryId = PurchaseInboundEditFragment.this.categoryId;
                UUID productTypeId = PurchaseInboundEditFragment.this.productTypeId;
                List<Object> params = new ArrayList<>();

                boolean isSearchMode = false;
                if (categoryId.equals(AppConfig.deviceId)) {
                    isSearchMode = true;
                }

                // Catalog rows come back in the same column shape as editRows, with zero Quantity
                // and Amount, a fixed ProduceDate and SaleType, and CBJG as both Price and CBDJ,
                // so unpicked products look like empty edit rows.
                String sql = "SELECT 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel," +
                        "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId," +
                        "C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, 0 Quantity, '' XSQuantity," +
                        "0 Amount, A.CPMC ProductNameOld, '2000-01-01' ProduceDate, A.CBJG Price, 0 SaleType," +
                        "'' PromotionID, A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, '' BZ, 0 cgsl, " +
                        " '' cgdcbid, A.cplbid, cplb.cplbmc " +
                        " FROM XS_CPDA A left join xs_cplb cplb on a.cplbid = cplb.id\n" +
                        "INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID " +
                        "INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID " +
                        "LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID " +
                        "WHERE A.SFZF = 0 " +
                        " and A.SPSX=0 \n" +
                        "and (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx == 2203 and a.sffkwglkc = '1'))";
                if (isSearchMode != true) {
                    // Outside search mode, a non-empty categoryId restricts results to its
                    // subcategories through cplb.flbid, and a non-empty productTypeId further
                    // restricts them to one subcategory.
                    if (!categoryId.equals(IdGenerator.emptyId())) {
                        sql = sql + " and cplb.flbid = '" + categoryId + "'\n";
                    }
                    if (!productTypeId.equals(IdGenerator.emptyId())) {
                        sql = sql + " and cplb.id = '" + productTypeId + "'\n";
                    }
                }
                // Eight placeholders take eight parameters, all "%text%": the first for the '%%'
                // comparison, the other seven for the LIKE columns. For example, text tea binds
                // '%tea%' eight times. With any non-empty text the '%%' comparison is false, so
                // matches come from the LIKE clauses.
                if (!TextEllipsis.isEmpty(searchText)) {
                    sql = sql + "AND ('%%' = ? OR A.ZJM LIKE ? OR A.CPBH LIKE ? OR A.TM LIKE ? OR A.CPMC LIKE ? OR A.ZJTM LIKE ? OR A.ZDWTM LIKE ? OR A.GGXH LIKE ?) ";
                    params.add("%" + searchText + "%");
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("%");
                    stringBuilder2.append(searchText);
                    stringBuilder2.append("%");
                    params.add(stringBuilder2.toString());
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("%");
                    stringBuilder2.append(searchText);
                    stringBuilder2.append("%");
                    params.add(stringBuilder2.toString());
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("%");
                    stringBuilder2.append(searchText);
                    stringBuilder2.append("%");
                    params.add(stringBuilder2.toString());
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("%");
                    stringBuilder2.append(searchText);
                    stringBuilder2.append("%");
                    params.add(stringBuilder2.toString());
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("%");
                    stringBuilder2.append(searchText);
                    stringBuilder2.append("%");
                    params.add(stringBuilder2.toString());
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("%");
                    stringBuilder2.append(searchText);
                    stringBuilder2.append("%");
                    params.add(stringBuilder2.toString());
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("%");
                    stringBuilder2.append(searchText);
                    stringBuilder2.append("%");
                    params.add(stringBuilder2.toString());
                }

                // Each edit row is merged into the result: the first unclaimed catalog row with
                // the same productId, ProduceDate and saleType takes over its price, amount,
                // quantity and rowid. That row is then tagged under EditGwcRow, so a later edit
                // row cannot claim it.
                Table rows = DbHelper.query(sql, (String[]) params.toArray(new String[0])).getTable(0);
                for (Row dataRow : editRows.rows) {
                    int foundPosition = -1;
                    int index = -1;
                    for (Row row : rows.rows) {
                        // foundPosition advances before the skip, so it stays equal to the row's
                        // index in rows even when tagged rows are passed over.
                        foundPosition++;
                        if (row.getExtra("EditGwcRow") != null) {
                            continue;
                        }
                        // Catalog rows all carry the query's fixed ProduceDate and SaleType, so an
                        // edit row with another date or sale type matches no catalog row and is
                        // added as a copy below.
                        boolean found = row.getUuid("productId").equals(dataRow.getUuid("productId"))
                                && row.getString("ProduceDate").equals(dataRow.getString("ProduceDate"))
                                && row.getString("saleType").equals(dataRow.getString("saleType"));
                        if (found) {
                            index = foundPosition;
                            break;
                        }
                    }
                    if (index >= 0) {
                        Row row = rows.getRow(index);
                        row.setString("price", dataRow.getString("price"));
                        row.setString("amount", dataRow.getString("amount"));
                        row.setString("quantity", dataRow.getString("quantity"));
                        row.setObject(dataRow.getObject("rowid"), "rowid");
                        row.putExtra(dataRow, "EditGwcRow");
                    } else {
                        // 这里是编辑后的类型 ： editRows，需要放入
                        Row copiedRow = rows.copyRow(dataRow);
                        copiedRow.putExtra(dataRow, "EditGwcRow");

                        // The copy is inserted before the first row with the same cplbid and the
                        // loop stops at once; when no result row has that cplbid, this loop
                        // inserts nothing.
                        for (int i = 0; i < rows.getRowCount(); i++) {
                            Row item = rows.getRow(i);
                            if (item.getUuid("cplbid").equals(copiedRow.getUuid("cplbid"))) {
                                rows.insertRow(i, copiedRow);
                                break;
                            }
                        }
                    }
                }
                // Sorting by category name, then product name, keeps each category's rows together
                // and ordered before grouping.
                rows.sortRows(new Column("cplbmc"), new Column("productName"));

                // 按商品类别分组：类别标题行之后跟该类别的商品
                Table groups = new Table();
                groups.addColumn("typeName");
                groups.addTypedColumn("type", 1).setIntValue(0);
                groups.addColumn("recordCount");
                groups.addColumn("saleCount");
                groups.addColumn("cplbid");
                List<Row> items = new ArrayList<>();
                List<UUID> groupedIds = new ArrayList<>();
                // Each cplbid seen for the first time yields a header row (type -1, category name,
                // record and sale counts) followed by all rows with that id. For example, a
                // category with three products, one of quantity 5, gets recordCount 3 and
                // saleCount 1.
                for (int i = 0; i < rows.getRowCount(); i++) {
                    UUID typeId = rows.getRow(i).getUuid("cplbid");
                    if (!groupedIds.contains(typeId)) {
                        Row header = groups.newRow();
                        header.setString("typeName", DbHelper.getCategory(typeId).name);
                        header.setTextFromResource(-1, "type");
                        header.setUuid("cplbid", typeId);
                        header.putExtra(-1, "type");
                        groups.addRow(header);
                        items.add(header);
                        int saleCount = 0;
                        int recordCount = 0;
                        // The scan starts at i because i is the first row with this id, and runs
                        // to the end so rows with the same id are collected even if they are not
                        // adjacent.
                        for (int j = i; j < rows.getRowCount(); j++) {
                            Row product = rows.getRow(j);
                            if (product.getUuid("cplbid").equals(typeId)) {
                                items.add(product);
                                product.putExtra(0, "type");
                                recordCount++;
                                if (product.getInt("quantity") != 0) {
                                    saleCount++;
                                }
                            }
                        }
                        header.setTextFromResource(recordCount, "recordCount");
                        header.setTextFromResource(saleCount, "saleCount");
                        groupedIds.add(typeId);
                    }
                }

                // Only the headers and products collected in items are emitted; the groups table
                // serves to create the header rows.
                paramEmitter.onNext(items);
                paramEmitter.onComplete();
            }
        };

        // The query and grouping run on Schedulers.io(), and results reach the adapter on the
        // Android main thread.
        new ObservableCreate<>(observableSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Row>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");
                    }

                    @Override
                    public void onNext(List<Row> dataRows) {
                        rowAdapter.setItems(dataRows, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading dialog is dismissed and the message toasted and
                        // reported; unlike onComplete, searchText keeps its value.
                        String errText = "加载商品异常：" + e.getMessage();
                        UiHelper.toast(errText);
                        DataHelper.reportError( "加载商品异常。", "uccgrkedit.bindproductlist " + e.getMessage());
                        UiHelper.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Clearing searchText makes a search one-shot: later onRefresh or
                        // loadProducts calls run without it unless applySearch sets it again.
                        searchText = "";
                        UiHelper.dismissLoading();
                    }
                });
    }

    /**
     * Starts two independent pipelines with no order between them. InboundTotalsCalculator
     * computes unit and amount totals for TotalsBinder, and ShowTipUpdater recomputes category
     * markers, observed by a second InboundTotalsCalculator whose onNext refreshes the category
     * list.
     */
    public void refreshTotals() {
        InboundTotalsCalculator totalsCalculator = new InboundTotalsCalculator(this);
        ObservableCreate totalsSource = new ObservableCreate<>(totalsCalculator);
        Scheduler ioScheduler = Schedulers.io();
        totalsSource.subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TotalsBinder(this));

        ShowTipUpdater showTipUpdater = new ShowTipUpdater(this);
        new ObservableCreate<>(showTipUpdater)
                .subscribeOn(ioScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InboundTotalsCalculator(this));
    }
}
