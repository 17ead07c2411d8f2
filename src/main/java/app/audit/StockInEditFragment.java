/*
 * Edits a stock-in list by browsing one warehouse's product catalogue and keeping the user's
 * chosen rows in productTable. Category taps and row-added signals arrive as EventBus Intent
 * events while the fragment is started, and scans arrive through onScanResult; these set
 * categoryId, subCategoryId and searchText, and then reloadProductList or resetCategoryFilter
 * calls bindProductList. That method queries products on an io thread, merges the chosen rows back
 * in, sorts and groups them under category header rows, and hands the list to productAdapter on
 * the main thread. loadSummary recomputes the totals. queryParams, categoryAdapter,
 * productListView, productAdapter and productTable must be non-null before these run.
 */
package app.audit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.order.adapter.TaggedCategoryAdapter;

import app.order.adapter.SecondCategoryAdapter;

import app.cartedit.CartAdapter;

import app.databinding.EditMainBinding;

import app.base.BaseFragment;

import app.db.DbHelper;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

import app.stock.model.Customer;
import app.stock.model.Reference;
import app.stock.model.Warehouse;

import app.sync.DataHelper;

import app.table.Column;
import app.table.Row;
import app.table.Table;

import app.util.IdGenerator;
import app.util.TextEllipsis;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 采购入库编辑
 */
public class StockInEditFragment extends BaseFragment {
    public static final int INITIAL_POSITION = 0;
    public EditMainBinding binding = null;

    public int selectedIndex = INITIAL_POSITION;

    /**
     * Sub-category list; reloadProductList replaces its data and selects position 0, the synthetic
     * all-products row.
     */
    public SecondCategoryAdapter productListView = null;
    /**
     * Receives the grouped header and product rows built by getGroupTable.
     */
    public CartAdapter productAdapter = null;
    // 按钮选中的产品类别
    public UUID categoryId = IdGenerator.emptyId();
    // 按钮二级类产品类别
    public UUID subCategoryId = IdGenerator.emptyId();
    public Customer currentRecord;
    /**
     * Supplies the warehouse id used in every query, and allowsPayment, which picks between the
     * two product queries in bindProductList.
     */
    public Warehouse queryParams;
    /**
     * Text filter for the next product query; bindProductList clears it once loading completes.
     */
    public String searchText;
    public LinearLayout listContainer;
    public ListView listView;
    public TaggedCategoryAdapter categoryAdapter;
    /**
     * Rows already chosen in this edit. bindProductList merges them into each fresh query result
     * by productId, ProduceDate and saleType, and SalesTotalLoader totals them.
     */
    public Table productTable;

    public StockInEditFragment() {
        IdGenerator.newId();
        new HashMap<>();
        currentRecord = null;
        queryParams = null;
        // Starting empty means the first load adds no LIKE filter.
        searchText = "";
        BigDecimal decimal = BigDecimal.ZERO;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept because the loaders and the event handler read and write its views
        // after creation.
        binding = EditMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering on stop means category and row-added events are not handled while the
        // fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The check keeps registration paired with onStop, since EventBus refuses to register the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 刷新产品表
     */
    public final void reloadProductList() {

        //设置为全部产品
        Table table = DbHelper.querySubCategories(categoryId, queryParams.id, queryParams.allowsPayment);
        // The new row has the empty id and FLBID set to the current category. It goes to index 0,
        // so the list starts with an all-products entry that is also the selected one.
        Row row = table.newRow();
        row.setUuid("id", IdGenerator.emptyId());
        row.setUuid("FLBID", categoryId);
        row.setString("CPLBMC", "全部商品");
        table.insertRow(0, row);
        productListView.selectedPosition = 0;
        productListView.setDataSource(table, false);
        // 全部商品
        subCategoryId = IdGenerator.emptyId();

        // subCategoryId was just reset to the empty id, so this load filters only by the top
        // category, or not at all when categoryId is the empty id or AppConfig.deviceId.
        bindProductList();
    }

    public final void bindProductList() {
        // The query runs inside this source, which is subscribed on the io scheduler; it reads the
        // filter fields once at the start, so changes made while it runs affect only the next
        // load.
        ObservableOnSubscribe<List<Row>> source = new ObservableOnSubscribe<List<Row>>() {
            public void subscribe(ObservableEmitter<List<Row>> emitter) {

                String queryStr = searchText;
                UUID categoryId = StockInEditFragment.this.categoryId;
                UUID subCategoryId = StockInEditFragment.this.subCategoryId;
                UUID warehouseId = queryParams.id;
                boolean mayHaveStock = queryParams.allowsPayment;

                // The first ? sits in the SELECT list and fills the ckckid column with the
                // warehouse id, so it must stay the first parameter, ahead of the seven LIKE
                // values.
                List<String> params = new ArrayList<>();
                params.add(warehouseId.toString());
                String sql = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel," +
                    "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId," +
                    "C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, 0 Quantity, '' XSQuantity," +
                    "0 Amount, A.CPMC ProductNameOld, ifnull(kc.scrq, '2000-01-01') ProduceDate, A.CBJG Price, 0 SaleType," +
                    "'' PromotionID, A.CBJG CBDJ, A.ZJLDWID ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl zjhsbl, '' BZ, " +
                    " ? ckckid, 0 isChange, F.ID ppid,0, 0 sfsl, ifnull((kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL),0) kcsl, 0 isEnough, '' cbid" +
                    ",A.ywycbj ywycbj,A.SPSX SPSX, A.DKWLX dkwlx, A.SFFKWGLKC SFFKWGLKC, a.cplbid, cplb.cplbmc\n" +
                    " FROM XS_CPDA A INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID " +
                    "LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID INNER JOIN XS_PPCPDY E ON A.ID = E.CPID INNER JOIN XS_PP F ON E.PPID = F.ID " +
                    "left join xs_cplb cplb on a.cplbid = cplb.id\n" +
                    "left join xs_kc kc on a.id = kc.cpid and kc.ckid = '" + warehouseId + "'\n" +
                    "WHERE A.SFZF = 0  AND A.SPSX=0 \n" +
                    "and (a.DKWLX = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1') )";

                // When categoryId equals AppConfig.deviceId, as resetCategoryFilter sets it,
                // neither category filter is added and products of every category are listed; an
                // empty id likewise leaves its own level unfiltered.
                if (!categoryId.equals(app.melrozo.config.AppConfig.deviceId))
                {
                    if (!categoryId.equals(IdGenerator.emptyId())) {
                        sql += " and cplb.flbid = '" + categoryId + "'\n";
                    }
                    if (!subCategoryId.equals(IdGenerator.emptyId())) {
                        sql += " and cplb.id = '" + subCategoryId + "'\n";
                    }
                }


                // Seven LIKE placeholders each take the same wrapped text, e.g. abc becomes %abc%,
                // so a substring match in any of the seven columns keeps the product.
                if (!TextEllipsis.isEmpty(queryStr)) {
                    sql += "AND (A.ZJM like ? or A.CPBH like ? or A.TM like ? or A.CPMC like ? or  A.ZJTM like ? or A.ZDWTM like ? or A.GGXH like ?)";
                    params.add("%" + queryStr + "%");
                    params.add("%" + queryStr + "%");
                    params.add("%" + queryStr + "%");
                    params.add("%" + queryStr + "%");
                    params.add("%" + queryStr + "%");
                    params.add("%" + queryStr + "%");
                    params.add("%" + queryStr + "%");
                }
                Table table;
                // With allowsPayment true, the stock table is left-joined on the warehouse.
                // Products that have no stock row there are kept, and kcsl falls back to 0 through
                // ifnull.
                if (mayHaveStock)
                    table = DbHelper.query(sql, params.toArray(new String[0])).getTable(0);
                else {
                    // The parameter list is rebuilt so the warehouse id is again the first value.
                    params = new ArrayList<>();
                    params.add(warehouseId.toString());
                    // Here the warehouse match moves from the join into WHERE, together with a
                    // positive stock sum, so only products holding stock in this warehouse are
                    // returned.
                    sql = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel," +
                        "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId," +
                        "C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, 0 Quantity, '' XSQuantity," +
                        "0 Amount, A.CPMC ProductNameOld, ifnull(kc.scrq, '2000-01-01') ProduceDate, A.CBJG Price, 0 SaleType," +
                        "'' PromotionID, A.CBJG CBDJ, A.ZJLDWID ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl zjhsbl, '' BZ, " +
                        " ? ckckid, 0 isChange, F.ID ppid,0, 0 sfsl, ifnull((kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL),0) kcsl, 0 isEnough, '' cbid" +
                        ",A.ywycbj ywycbj,A.SPSX SPSX, A.DKWLX dkwlx, A.SFFKWGLKC SFFKWGLKC, a.cplbid, cplb.cplbmc\n" +
                        " FROM XS_CPDA A INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID " +
                        "LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID INNER JOIN XS_PPCPDY E ON A.ID = E.CPID INNER JOIN XS_PP F ON E.PPID = F.ID " +
                        "left join xs_cplb cplb on a.cplbid = cplb.id\n" +
                        "left join xs_kc kc on a.id = kc.cpid \n" +
                        "WHERE A.SFZF = 0  AND A.SPSX=0 \n" +
                        "and (a.DKWLX = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1') ) and kc.ckid = '" + warehouseId + "' and (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL) > 0 ";

                    if (!categoryId.equals(app.melrozo.config.AppConfig.deviceId))
                    {
                        if (!categoryId.equals(IdGenerator.emptyId())) {
                            sql += " and cplb.flbid = '" + categoryId + "'\n";
                        }
                        if (!subCategoryId.equals(IdGenerator.emptyId())) {
                            sql += " and cplb.id = '" + subCategoryId + "'\n";
                        }
                    }


                    if (!TextEllipsis.isEmpty(queryStr)) {
                        sql += "AND (A.ZJM like ? or A.CPBH like ? or A.TM like ? or A.CPMC like ? or  A.ZJTM like ? or A.ZDWTM like ? or A.GGXH like ?)";
                        params.add("%" + queryStr + "%");
                        params.add("%" + queryStr + "%");
                        params.add("%" + queryStr + "%");
                        params.add("%" + queryStr + "%");
                        params.add("%" + queryStr + "%");
                        params.add("%" + queryStr + "%");
                        params.add("%" + queryStr + "%");
                    }

                    table = DbHelper.query(sql, params.toArray(new String[0])).getTable(0);

                }

                //保持选中的商品不变。
                for (Row selectedRow : productTable.rows)
                {
                    // rowindex advances with each scanned row, so after a break it indexes the
                    // matched row; when nothing matches, haveFound stays false and the index is
                    // not used.
                    int rowindex = -1;
                    boolean haveFound = false;
                    for (Row productRow : table.rows)
                    {
                        rowindex++;
                        // The scan skips rows already linked to an earlier
                        // productTable row.
                        if (productRow.getExtra("EditGwcRow") != null) {
                            // Skipping linked rows lets two chosen rows with the same product,
                            // date and sale type attach to two different result rows, instead of
                            // both updating the first.
                            continue;
                        }

                        // A match needs productId, ProduceDate and saleType all equal.
                        haveFound = (selectedRow.getUuid("productId").equals(productRow.getUuid("productId"))
                            && selectedRow.getString("ProduceDate").equals(productRow.getString("ProduceDate"))
                            && selectedRow.getString("saleType").equals(productRow.getString("saleType")));
                        if (haveFound) {
                            break;
                        }

                    }
                    if (haveFound) {//如果该记录已经在原有行上，修改该行的内容。
                        // The result row takes over the chosen row's price, amount, quantity, sfsl
                        // and rowid. It keeps a link to that row under EditGwcRow, so later chosen
                        // rows skip it.
                        Row foundRow = table.getRow(rowindex);
                        foundRow.setString("price", selectedRow.getString("price"));
                        foundRow.setString("amount", selectedRow.getString("amount"));
                        foundRow.setString("quantity", selectedRow.getString("quantity"));
                        foundRow.setString("sfsl", selectedRow.getString("sfsl"));
                        foundRow.setObject(selectedRow.getObject("rowid"), "rowid");
                        foundRow.putExtra(selectedRow, "EditGwcRow");
                    } else {
                        //表格中不存在该商品，就插入到同一产品类别的第一行之前。
                        Row insertRow = table.copyRow(selectedRow);
                        insertRow.putExtra(selectedRow, "EditGwcRow");
                        for (int i = 0; i < table.getRowCount(); i++) {
                            Row rowloop = table.getRow(i);
                            if (rowloop.getUuid("cplbid").equals(insertRow.getUuid("cplbid"))) {
                                table.insertRow(i, insertRow);
                                break;
                            }
                        }

                    }
                }


                // Sorting by category name and then product name puts the rows of one category
                // side by side before grouping.
                table.sortRows(new Column("cplbmc"), new Column("productName"));

                emitter.onNext(getGroupTable(table));
                emitter.onComplete();
            }
        };
        // onSubscribe shows the loading dialog, and onComplete and onError each dismiss it.
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Row>>() {
            @Override
            public void onError(Throwable throwable) {
                UiHelper.toast("加载商品异常：" + throwable.getMessage());
                DataHelper.reportError("加载商品异常。", "uccgrkedit.bindproductlist " + throwable.getMessage());
                UiHelper.dismissLoading();

            }

            @Override
            public void onNext(List<Row> items) {
                productAdapter.setItems(items, false);
            }

            @Override
            public void onComplete() {
                // Clearing searchText here means a later reload without a new search lists
                // products unfiltered by text.
                searchText = "";
                UiHelper.dismissLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");
            }

        });
    }



    @Subscribe
    public void subscribeReceiver(Intent intent) {
        // Intent events reach this method through EventBus only between onStart and onStop.
        if (intent == null) return;

        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list")) {
            final Serializable data = intent.getSerializableExtra("xs_cplb");
            if (data != null) {
                final Reference category = (Reference) data;
                // A tap on the category that is already selected only shows the product panel
                // again, without reloading.
                if (!categoryId.equals(category.id))// 判断与最后选中的大类Id不一样
                {
                    // A missing position extra yields -1; then nothing changes, not even the panel
                    // visibility.
                    int position = intent.getIntExtra("position", -1);
                    if (position != -1) {
                        // categoryId is taken from the adapter item at position, not from the
                        // Reference in the extra; reloadProductList then rebuilds both the
                        // sub-category list and the products.
                        categoryId = categoryAdapter.getItem(position).getUuid("id");
                        categoryAdapter.selectedIndex = position;
                        categoryAdapter.notifyDataSetChanged();
                        //加载二级产品列表
                        reloadProductList();
                        binding.productListPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.productListPanel.setVisibility(View.VISIBLE);
                }
            }
        }
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
            // Only a row-added event tagged with the ucCGRKEdit key recomputes the totals; other
            // keys are ignored.
            if (intent.getStringExtra("key") != null && "ucCGRKEdit".equalsIgnoreCase(intent.getStringExtra("key"))) {
                loadSummary();
            }
        }
    }

    public final void resetCategoryFilter() {
        // Selects the first adapter item whose ID equals AppConfig.deviceId; if none matches, the
        // previous selection stays.
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            if (categoryAdapter.getItem(i).getUuid("ID").compareTo(app.melrozo.config.AppConfig.deviceId) == 0) {
                categoryAdapter.selectedIndex = i;
                break;
            }
        }
        categoryAdapter.notifyDataSetInvalidated();//强制刷新
        // Setting categoryId to AppConfig.deviceId makes bindProductList skip both category
        // filters, so a search spans all categories.
        categoryId = app.melrozo.config.AppConfig.deviceId;
        searchText = binding.searchView.getQueryStr();
        reloadProductList();
    }

    @Override
    public final void onScanResult(String query) {
        // An empty scan only beeps and leaves the list unchanged.
        if (TextEllipsis.isEmpty(query)) {
            UiHelper.playBeep();
            return;
        }
        // The scanned text goes into the search view first, because resetCategoryFilter reads the
        // query back from it through getQueryStr.
        binding.searchView.setQueryStr(query);
        binding.searchView.cancelPendingClick();
        resetCategoryFilter();
    }

    @Override
    public final void onBackPressed() {
        // Leaves only after the user confirms; cancelling keeps the fragment and its edits.
        if (!UiHelper.confirmInFragment(mainActivity, "确定要放弃编辑？")) return;
        mainActivity.popFragment("1",false);

    }

    public final void onConfirm() {
        UiHelper.vibrate2();
        mainActivity.requestCameraPermission();
    }

    public final void loadSummary() {
        // Starts two independent streams: totals from SalesTotalLoader, and AuditTipTask, whose
        // Integer only triggers a category list redraw in ListRefreshCallback. Both run on the io
        // scheduler with no order between them, and results arrive on the main thread.
        SalesTotalLoader loader = new SalesTotalLoader(this);
        Observable<JsonObject> observable = Observable.create(loader);
        Scheduler scheduler = Schedulers.io();
        observable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new SalesTotalCallback(this));

        AuditTipTask countLoader = new AuditTipTask(this);
        Observable.create(countLoader).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListRefreshCallback(this));
    }

    // 按产品类别分组：每个类别先放一行标题行（含记录数与已售数），再放该类别的商品行
    private List<Row> getGroupTable(Table table)
    {

        // Header rows come from this separate table, so they carry typeName, type, recordCount,
        // saleCount and cplbid columns rather than product columns.
        Table temp_table = new Table();

        temp_table.addColumn("typeName");
        temp_table.addTypedColumn("type", 1).setIntValue(0);
        temp_table.addColumn("recordCount");
        temp_table.addColumn("saleCount");
        temp_table.addColumn("cplbid");

        List<Row> mRows = new ArrayList<>();
        // Records the categories that already have a header, so each cplbid yields one header even
        // when its rows are not contiguous.
        List<UUID> cplbidlist = new ArrayList<>();
        for(int i =0;i  <table.getRowCount(); i++){
            UUID category = table.getRow(i).getUuid("cplbid");
            if (cplbidlist.contains(category)){
                continue;
            }
            Row row = temp_table.newRow();
            row.setString("typeName", DbHelper.getCategory(category).name);
            row.setTextFromResource(-1, "type");
            row.setUuid("cplbid", category);
            // The type extra marks header rows with -1 and product rows with 0.
            row.putExtra(-1, "type");
            temp_table.addRow(row);
            mRows.add(row);

            int count =0;
            int count_sales = 0;
            // The scan starts at this category's first row and runs to the end, gathering every
            // matching row under this header. For example, cplbids A, A, B with quantities 0, 3, 0
            // give header A with 2 records and 1 sold, both A rows, then header B with 1 and 0,
            // then the B row.
            int j=i  ;
           while( j < table.getRowCount()  ){
               Row sub_row = table.getRow(j);
               if (sub_row.getUuid("cplbid").equals(category)) {
                   mRows.add(sub_row);
                   sub_row.putExtra(0, "type");
                   count++;
                   // A row counts as sold when its quantity is not zero.
                   if (sub_row.getInt("quantity") != 0) {
                       count_sales++;
                   }
               }
               j++;

            }
            row.setTextFromResource(count, "recordCount");
            row.setTextFromResource(count_sales, "saleCount");
            cplbidlist.add(category);
            }

        return mRows;
    }



}
