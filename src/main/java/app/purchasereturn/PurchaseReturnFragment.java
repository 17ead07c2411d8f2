/*
 * Drives a purchase-return entry screen with three parts: a category list, a sub-category panel
 * and a product list merged with the cart. onCreateView builds the category table with three fixed
 * rows in front, and loadCartData then fills the sub-categories for categoryId and calls
 * loadProductList. loadProductList queries the local database on an io thread and hands grouped
 * rows to the CartAdapter on the main thread. categoryId, subCategoryId, searchKeyword, queryArgs
 * and cartData are the state that query reads, so queryArgs and cartData must be assigned before
 * the view is created. Category broadcasts, scans and searches change that state and re-enter
 * loadCartData, and leaving the screen returns cartData through popFragment.
 */
package app.purchasereturn;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import app.base.BaseFragment;
import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import app.cart.ui.CartAdapter;
import app.db.DbHelper;
import app.databinding.MainListBinding;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.order.adapter.CategoryAdapter;
import app.order.adapter.SecondCategoryAdapter;
import app.refund.ItemClickDispatcher;
import app.scanner.KeyCode;
import app.stock.model.Reference;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.TextEllipsis;
import app.util.UiHelper;
import app.widget.HeaderItemDecoration;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.application.CurrentApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 进货退货开单界面
 */
public class PurchaseReturnFragment extends BaseFragment {

    public static final int NO_TYPE = 0;
    /**
     * 数据binding
     */
    public MainListBinding binding = null;
    /**
     * 商品列表集合
     */
    public CartAdapter productListAdapter = null;
    /**
     * Warehouse whose id scopes the category and product queries. When its allowsPayment flag is
     * true, products are listed without the positive-stock filter. It must be non-null before
     * onCreateView runs.
     */
    public Warehouse queryArgs;
    /**
     * 当前分类
     */
    public UUID categoryId;
    /**
     * 二级分类
     */
    public UUID subCategoryId;
    /**
     * 商品名称或条码
     */
    public String searchKeyword;
    /**
     * 购物车记录集
     */
    public Table cartData;

    public ListView listView;
    public android.widget.LinearLayout bottomBar;
    /**
     * Holds the sub-category grid bound to groupAdapter. cartList below holds the product rows
     * bound to productListAdapter.
     */
    public DelayBindRecyclerView productList;
    public DelayBindRecyclerView cartList;
    /**
     * Made visible by category broadcasts in subscribeReceiver. Its own click goes to
     * ViewHideClickListener mode 1.
     */
    public ConstraintLayout filterPanel;
    public CategoryAdapter categoryAdapter;
    public SecondCategoryAdapter groupAdapter;

    /**
     * Both category ids start as the empty id ("all"). onCreateView replaces
     * categoryId with the id of the "全部商品" row, and loadCartData replaces subCategoryId.
     */
    public PurchaseReturnFragment() {
        categoryId = IdGenerator.emptyId();
        subCategoryId = IdGenerator.emptyId();
        queryArgs = null;
        // An empty keyword means the first product load adds no LIKE filter.
        searchKeyword = "";
        productListAdapter = null;
        binding = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MainListBinding.inflate(inflater, container, false);

        listView = binding.lvProductCategory;
        productList = binding.rvFirstCategory;
        filterPanel = binding.clDbrSecondCategory;
        cartList = binding.rvSecondCategory;
        bottomBar = binding.llQueryMain;

        binding.imageText.setOnClickListener(new ViewHideClickListener(this, 0));
        binding.btnSubmit.setOnClickListener(new SubmitClickListener(this, 0));
        binding.tvBackTitle.setOnClickListener(new ViewHideClickListener(this, 0));

        categoryAdapter = new CategoryAdapter(getContext());
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 1));

        groupAdapter = new SecondCategoryAdapter();
        groupAdapter.itemClickListener = new CallbackDispatcher(19, this);
        productList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        productList.setAdapter(groupAdapter);
        filterPanel.setOnClickListener(new ViewHideClickListener(this, 1));

        this.productListAdapter = new CartAdapter();
        this.productListAdapter.changePrice = Globals.loggedIn;
        this.productListAdapter.checkRule = this.queryArgs;
        cartList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter is given the same cartData reference that returnResult later sends back, not
        // a separate table.
        this.productListAdapter.gwcDataTable = cartData;
        cartList.setAdapter(productListAdapter);
        cartList.addOnScrollListener(new HeaderItemDecoration(bottomBar));

        binding.etQuery.setButtonClick(new MultiCallbackDispatcher(17, this));
        // This replaces the ViewHideClickListener set on tvBackTitle above. A View keeps only its
        // last OnClickListener, so taps here reach SubmitClickListener mode 1.
        binding.tvBackTitle.setOnClickListener(new SubmitClickListener(this, 1));

        final Warehouse warehouse = queryArgs;
        // queryArgs must already be set, because its id and allowsPayment flag filter the
        // categories read from the local database.
        Table retTable = DbHelper.queryCategories(warehouse.id, warehouse.allowsPayment);
        // Three fixed rows are inserted at the front. Index 0 has AppConfig.deviceId and is the
        // search-result entry that applySearch looks up. Index 1 has AppConfig.defaultUuid, and
        // index 2 has the empty id, meaning all products. The queried categories therefore start
        // at index 3.
        Row row = retTable.newRow();
        row.setUuid("id", AppConfig.deviceId);
        row.setString("CPLBMC", "搜索结果");
        retTable.insertRow(0, row);

        row = retTable.newRow();
        row.setUuid("id", AppConfig.defaultUuid);
        row.setString("CPLBMC", "···商品类别···");
        retTable.insertRow(1, row);

        row = retTable.newRow();
        row.setUuid("id", IdGenerator.emptyId());
        row.setString("CPLBMC", "全部商品");
        retTable.insertRow(2, row);

        CategoryAdapter ad = categoryAdapter;
        ad.selectedIndex = 2;
        ad.setData(retTable);

        // Row 2 carries the empty id, so the first load through loadCartData runs with no category
        // filter at all.
        this.categoryId = retTable.getRow(2).getUuid("ID");
        loadCartData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check avoids a second registration, which EventBus rejects with an exception.
        // Registration is removed only in onDestroy, so broadcasts keep arriving while the
        // fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent msg) {
        // The raw key is translated and mapped to a KeyCode. Only the key whose ordinal is 35
        // starts requestCameraPermission; every other key is ignored here.
        if (KeyCode.fromCode(CurrentApplication.keyEventConverter.translateKey(keyCode, msg)).ordinal() == 35) {
            mainActivity.requestCameraPermission();
        }
    }

    /**
     * 加载二级分类列表
     */
    public void loadCartData() {
        final Warehouse warehouse = this.queryArgs;
        // Sub-categories are read for the current categoryId and warehouse. An all-products row is
        // then put at position 0 with the empty id and categoryId as its parent, and that row is
        // selected.
        Table table = DbHelper.querySubCategories(categoryId, warehouse.id, warehouse.allowsPayment);
        Row row = table.newRow();
        row.setUuid("id", IdGenerator.emptyId());
        row.setUuid("FLBID", this.categoryId);
        row.setString("CPLBMC", "全部商品");
        table.insertRow(0, row);

        DelayBindRecyclerView.DelayBindAdapter adapter = groupAdapter;
        adapter.selectedPosition = 0;
        adapter.setDataSource(table, false);

        // subCategoryId is reset so the following product load filters by the top category only.
        // Every call ends in a product reload, so changes to categoryId or searchKeyword take
        // effect through this method.
        this.subCategoryId = IdGenerator.emptyId();
        loadProductList();
    }

    /**
     * 加载商品列表
     */
    public void loadProductList() {
        // The query and the grouping both run inside this source on Schedulers.io(). It reads
        // categoryId, subCategoryId, searchKeyword and queryArgs when it runs, not when
        // loadProductList is called.
        ObservableOnSubscribe<List<Row>> source = new ObservableOnSubscribe<List<Row>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Row>> emitter) {
                PurchaseReturnFragment fragment = PurchaseReturnFragment.this;
                String keyword = fragment.searchKeyword;
                UUID categoryId = fragment.categoryId;
                UUID subCategoryId = fragment.subCategoryId;
                Warehouse warehouse = fragment.queryArgs;
                UUID warehouseId = warehouse.id;
                boolean allowZeroStock = warehouse.allowsPayment;
                // The base query keeps products with A.SFZF = 0, A.SPSX = 0 and one of the three
                // dkwlx rules. The stock table is left-joined with the warehouse test in the join,
                // so products with no stock row for this warehouse still appear, with ProduceDate
                // falling back to 2000-01-01. Quantity, Amount and ROWID all start at 0.
                String sql = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId,C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, 0 Quantity,0 Amount, A.CPMC ProductNameOld, ifnull(kc.scrq, '2000-01-01') ProduceDate, A.CBJG Price, 1201 SaleType,'' PromotionID, A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, '' BZ,   F.ID ppid, (ZRKC + RKSL - CKSL + TZSL- ycksl) kcsl, a.cplbid, cplb.cplbmc \n FROM XS_CPDA A INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID INNER JOIN XS_PPCPDY E ON A.ID = E.CPID INNER JOIN XS_PP F ON E.PPID = F.ID left join xs_kc kc on a.id = kc.cpid\n and kc.ckid = '"
                        + warehouseId
                        + "'\nleft join xs_cplb cplb on a.cplbid = cplb.id\nWHERE A.SFZF = 0  AND A.SPSX = 0 AND (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1'))\n";
                List<String> params = new ArrayList<>();
                // The search-result id skips both category filters, so a keyword search spans
                // every category. The empty id skips the top-level filter, and an empty
                // subCategoryId skips the sub-category one. For example, categoryId X with an
                // empty subCategoryId adds only cplb.flbid = X.
                if (!categoryId.equals(AppConfig.deviceId)) {
                    if (!categoryId.equals(IdGenerator.emptyId())) {
                        sql = sql + " and cplb.flbid = '" + categoryId + "'\n";
                    }
                    if (!subCategoryId.equals(IdGenerator.emptyId())) {
                        sql = sql + " and cplb.id = '" + subCategoryId + "'\n";
                    }
                }
                // The keyword is matched as a substring against seven columns. Each ? needs its
                // own copy of the pattern, so the seven adds must stay in step with the seven
                // placeholders; keyword ab binds %ab% seven times.
                if (!TextEllipsis.isEmpty(keyword)) {
                    sql = sql + "AND (A.ZJM like ? or A.CPBH like ? or A.TM like ? or A.CPMC like ? or  A.ZJTM like ? or A.ZDWTM like ? or A.GGXH like ?)";
                    params.add("%" + keyword + "%");
                    params.add("%" + keyword + "%");
                    params.add("%" + keyword + "%");
                    params.add("%" + keyword + "%");
                    params.add("%" + keyword + "%");
                    params.add("%" + keyword + "%");
                    params.add("%" + keyword + "%");
                }
                Table productTable;
                // When allowsPayment is false, the second query moves the warehouse test into
                // WHERE. It also requires ZRKC + RKSL - CKSL + TZSL - ycksl to be above zero, so
                // only products with positive stock in this warehouse are listed.
                if (allowZeroStock) {
                    productTable = DbHelper.query(sql, params.toArray(new String[0])).getTable(0);
                } else {
                    String stockSql = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId,C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, 0 Quantity, 0 Amount, A.CPMC ProductNameOld, ifnull(kc.scrq, '2000-01-01') ProduceDate, A.CBJG Price, 1201 SaleType,'' PromotionID, A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, '' BZ,   F.ID ppid, (ZRKC + RKSL - CKSL + TZSL- ycksl) kcsl,  a.cplbid, cplb.cplbmc\n FROM XS_CPDA A INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID INNER JOIN XS_PPCPDY E ON A.ID = E.CPID INNER JOIN XS_PP F ON E.PPID = F.ID left join xs_kc kc on a.id = kc.cpid\nleft join xs_cplb cplb on a.cplbid = cplb.id\nWHERE A.SFZF = 0  AND A.SPSX = 0 and kc.ckid = '"
                            + warehouseId
                            + "'\nand (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL- kc.ycksl) > 0\nand (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1'))\n";
                    List<String> stockParams = new ArrayList<>();
                    if (!categoryId.equals(AppConfig.deviceId)) {
                        if (!categoryId.equals(IdGenerator.emptyId())) {
                            stockSql = stockSql + " and cplb.flbid = '" + categoryId + "'\n";
                        }
                        if (!subCategoryId.equals(IdGenerator.emptyId())) {
                            stockSql = stockSql + " and cplb.id = '" + subCategoryId + "'\n";
                        }
                    }
                    if (!TextEllipsis.isEmpty(keyword)) {
                        stockSql = stockSql + "AND (A.ZJM like ? or A.CPBH like ? or A.TM like ? or A.CPMC like ? or  A.ZJTM like ? or A.ZDWTM like ? or A.GGXH like ?)";
                        stockParams.add("%" + keyword + "%");
                        stockParams.add("%" + keyword + "%");
                        stockParams.add("%" + keyword + "%");
                        stockParams.add("%" + keyword + "%");
                        stockParams.add("%" + keyword + "%");
                        stockParams.add("%" + keyword + "%");
                        stockParams.add("%" + keyword + "%");
                    }
                    productTable = DbHelper.query(stockSql, stockParams.toArray(new String[0])).getTable(0);
                }

                // 把购物车中已录入的记录合并到商品列表
                Iterator<Row> iterator = fragment.cartData.rows.iterator();
                nextCartRow:
                while (iterator.hasNext()) {
                    int existIndex = -1;
                    Row cartRow = iterator.next();
                    int index = -1;
                    for (Row productRow : productTable.rows) {
                        index++;
                        // A product row matches when product id, produce date and sale type all
                        // equal the cart row's, and no earlier cart row has claimed it through the
                        // EditGwcRow extra. So two cart lines for the same product cannot bind to
                        // the same list row.
                        if (productRow.getExtra("EditGwcRow") == null
                                && cartRow.getUuid("productId").equals(productRow.getUuid("productId"))
                                && cartRow.getString("ProduceDate").equals(productRow.getString("ProduceDate"))
                                && cartRow.getString("saleType").equals(productRow.getString("saleType"))) {
                            existIndex = index;
                            break;
                        }
                    }
                    Row targetRow;
                    // Without a match, a copy of the cart row is inserted before the first product
                    // of the same cplbid. For example, if that category first appears at index 3,
                    // the copy goes in at 3. If no product of that category is in the result, the
                    // labelled continue skips this cart row, and it does not appear in the list.
                    if (existIndex < 0) {
                        int k = 0;
                        while (true) {
                            if (k >= productTable.getRowCount()) {
                                continue nextCartRow;
                            }
                            if (productTable.getRow(k).getUuid("cplbid").equals(cartRow.getUuid("cplbid"))) {
                                targetRow = productTable.copyRow(cartRow);
                                productTable.insertRow(k, targetRow);
                                break;
                            }
                            k++;
                        }
                    } else {
                        // A matched row takes the cart's price, amount, quantity and rowid, so the
                        // list shows the values already entered.
                        targetRow = productTable.getRow(existIndex);
                        targetRow.setString("price", cartRow.getString("price"));
                        targetRow.setString("amount", cartRow.getString("amount"));
                        targetRow.setString("quantity", cartRow.getString("quantity"));
                        targetRow.setObject(cartRow.getObject("rowid"), "rowid");
                    }
                    // The extra links the list row to its cart row and marks it as taken for the
                    // cart rows still to come.
                    targetRow.putExtra(cartRow, "EditGwcRow");
                }
                // Sorting by category name and then product name sets the order of the groups and
                // of the products inside each group.
                productTable.sortRows(new Column("cplbmc"), new Column("productName"));

                // 按商品类别分组，每组前插入一条类别汇总行
                Table typeTable = new Table();
                typeTable.addColumn("typeName");
                typeTable.addTypedColumn("type", 1).setIntValue(0);
                typeTable.addColumn("recordCount");
                typeTable.addColumn("saleCount");
                typeTable.addColumn("cplbid");
                List<Row> groupedRows = new ArrayList<>();
                List<UUID> categoryIds = new ArrayList<>();
                // A header is built the first time a cplbid is met. The inner scan can start at i
                // because no earlier row has that id. It counts rows as recordCount and rows with
                // non-zero quantity as saleCount. For example, rows A(qty 0), A(qty 2), B(qty 1)
                // give header A with 2 and 1, then A, A, then header B with 1 and 1, then B.
                for (int i = 0; i < productTable.getRowCount(); i++) {
                    UUID cplbid = productTable.getRow(i).getUuid("cplbid");
                    if (!categoryIds.contains(cplbid)) {
                        Row typeRow = typeTable.newRow();
                        typeRow.setString("typeName", DbHelper.getCategory(cplbid).name);
                        typeRow.setTextFromResource(-1, "type");
                        typeRow.setUuid("cplbid", cplbid);
                        typeRow.putExtra(-1, "type");
                        typeTable.addRow(typeRow);
                        groupedRows.add(typeRow);
                        int saleCount = 0;
                        int recordCount = 0;
                        for (int j = i; j < productTable.getRowCount(); j++) {
                            Row productRow = productTable.getRow(j);
                            if (productRow.getUuid("cplbid").equals(cplbid)) {
                                groupedRows.add(productRow);
                                productRow.putExtra(0, "type");
                                recordCount++;
                                if (productRow.getInt("quantity") != 0) {
                                    saleCount++;
                                }
                            }
                        }
                        typeRow.setTextFromResource(recordCount, "recordCount");
                        typeRow.setTextFromResource(saleCount, "saleCount");
                        categoryIds.add(cplbid);
                    }
                }
                // The list is emitted once and the stream completes, so onNext runs a single time
                // per load.
                emitter.onNext(groupedRows);
                emitter.onComplete();
            }
        };

        // The source runs on the io scheduler and its results arrive on the Android main thread,
        // where the adapter may be updated.
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Row>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // onSubscribe runs on the calling thread before the background query
                        // starts, so the loading dialog is up first.
                        UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");
                    }

                    @Override
                    public void onNext(List<Row> rows) {
                        productListAdapter.setItems(rows, false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the loading dialog is closed after the toast and the error
                        // report. searchKeyword is kept, unlike on success.
                        Throwable th = throwable;
                        UiHelper.toast("加载商品异常：" + th.getMessage());
                        DataHelper.reportError("加载商品异常。",
                                "ucjhthstorage.bindproductlist " + th.getMessage());
                        UiHelper.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        // Clearing the keyword means the next reload, such as a category tap, runs
                        // without the search filter. The text in the query box is not touched
                        // here.
                        searchKeyword = "";
                        UiHelper.dismissLoading();
                    }
                });
    }

    @Subscribe
    public void subscribeReceiver(Intent intent) {
        if (intent == null) {
            return;
        }
        Serializable serializableExtra;
        // For a category broadcast, the adapter position is used only when the chosen category's
        // id differs from the current categoryId. Otherwise the current list is kept and only
        // the filter panel is shown.
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list") && (serializableExtra = intent.getSerializableExtra("xs_cplb")) != null) {
            Reference category = (Reference) serializableExtra;
            if (!this.categoryId.equals(category.id)) {
                // categoryId is taken from the adapter row at this position, not from the
                // broadcast's Reference. A missing position extra gives -1, which changes nothing
                // and leaves the panel as it was.
                int position = intent.getIntExtra("position", -1);
                if (position != -1) {
                    categoryId = categoryAdapter.getItem(position).getUuid("id");
                    CategoryAdapter ad = categoryAdapter;
                    ad.selectedIndex = position;
                    ad.notifyDataSetChanged();
                    loadCartData();
                    filterPanel.setVisibility(android.view.View.VISIBLE);
                }
            } else {
                filterPanel.setVisibility(android.view.View.VISIBLE);
            }
        }
        // Both actions are tested separately. This one is handled only when the key extra equals
        // ucJhthStorage, ignoring case. It then starts two independent background jobs, each
        // delivering to its own callback on the main thread.
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed") && intent.getStringExtra("key") != null && "ucJhthStorage".equalsIgnoreCase(intent.getStringExtra("key"))) {
            Observable.create(new SalesStatsTask(this)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SalesStatsCallback(this));

            Observable.create(new TipLoadTask(this)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshCallback(this));
        }
    }

    /**
     * 扫描或输入查询内容
     */
    @Override
    public void onScanResult(String query) {
        // An empty scan only beeps and leaves the list unchanged. Otherwise the text goes into the
        // query box, the box's pending click is cancelled, and applySearch reads the text back
        // from the box.
        if (TextEllipsis.isEmpty(query)) {
            UiHelper.playBeep();
            return;
        }
        binding.etQuery.setQueryStr(query);
        binding.etQuery.cancelPendingClick();
        applySearch();
    }

    /**
     * 切换到搜索结果分类并按关键字重新加载
     */
    public void applySearch() {
        // The search-result row is found by its id rather than by index. If no row has that id,
        // selectedIndex keeps its previous value.
        for(int i = 0; i < categoryAdapter.getCount(); i++) {
            Row row = categoryAdapter.getItem(i);

            if (row.getUuid("ID").compareTo(AppConfig.deviceId) == 0) {
                categoryAdapter.selectedIndex = i;
                break;
            }
        }

        categoryAdapter.notifyDataSetInvalidated();

        // With categoryId set to the search-result id, loadProductList skips both category
        // filters, so the keyword is searched across all categories.
        categoryId = AppConfig.deviceId;
        searchKeyword = binding.etQuery.getQueryStr();

        loadCartData();
    }

    @Override
    public void onBackPressed() {
        // With no cart rows, a confirmed exit pops the fragment stack twice with no result.
        // Otherwise the cart is returned instead of asking.
        if (cartData == null || cartData.getRowCount() == 0) {
            if (UiHelper.confirmInFragment(mainActivity, "还没录入单据明细，确定要退出吗？")) {
                mainActivity.popFragment(null, false);
                mainActivity.popFragment(null, false);
            }
        } else {
            returnResult();
        }
    }

    public void onNavigateUp() {
        UiHelper.vibrate2();
        mainActivity.requestCameraPermission();
    }

    public void onSaveClick() {
        // Saving reuses the submit button's handler, mode 0, and passes a null view.
        new SubmitClickListener(this, 0).onClick(null);
    }

    /**
     * 返回购物车数据
     */
    public void returnResult() {
        // The cart goes under the key data, and popFragment is called with true, unlike the null,
        // false pops used when leaving with an empty cart.
        Intent i = new Intent();
        i.putExtra("data", this.cartData);
        mainActivity.popFragment(i, true);
    }
}
