/*
 * Product-picking screen for a warehouse transfer, made of a top-level category list, a
 * sub-category strip and a grouped product list filled from the local database. Category picks and
 * row-added notices arrive as Intents over EventBus, which is registered from onResume until
 * onDestroy. A category change or a scan leads to reloadProductList, which rebuilds the
 * sub-category strip and then calls bindProductList. That method queries products on an IO thread,
 * overlays the rows already in cartItems and, on the main thread, hands productListAdapter a list
 * of category header rows, each followed by its products. Leaving the screen sends the non-empty
 * cart rows back to the caller in an Intent.
 */
package app.allocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.base.BaseFragment;
import app.databinding.ProductFormBaseBinding;
import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.order.adapter.SecondCategoryAdapter;
import app.order.adapter.TaggedCategoryAdapter;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.transfer.ui.TransferEditAdapter;
import app.util.IdGenerator;
import app.util.TextEllipsis;
import app.util.UiHelper;
import com.ixrilor.melrozo.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import app.stock.model.Reference;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TransferEditFragment extends BaseFragment {

    public static final int requestCode = 0;

    public ProductFormBaseBinding binding = null;
    public TaggedCategoryAdapter adapter;
    public SecondCategoryAdapter recyclerAdapter = null;
    public TransferEditAdapter productListAdapter = null;
    public LinearLayout footerLayout;
    public ListView listView;
    /**
     * An empty id means no top-level category filter. AppConfig.deviceId in this field turns off
     * both category filters in bindProductList.
     */
    public UUID categoryId = IdGenerator.emptyId();
    /**
     * An empty id means all sub-categories of the current category; reloadProductList resets it to
     * that.
     */
    public UUID subCategoryId = IdGenerator.emptyId();
    /**
     * This must be set before reloadProductList or bindProductList runs, because both read its id
     * and allowsPayment directly.
     */
    public Warehouse warehouseInfo;
    public Customer customer;
    /**
     * The next bindProductList uses this value, and it is cleared when that load completes.
     */
    public String searchText;
    /**
     * Rows already picked. bindProductList overlays them on the query result, and
     * returnItemsToCaller prunes them and sends them back.
     */
    public Table cartItems;
    public boolean titleVisible;

    public TransferEditFragment() {
        IdGenerator.emptyId();
        HashMap<String, Object> rowMap = new HashMap<String, Object>();
        this.customer = null;
        this.warehouseInfo = null;
        // Because this starts empty, the first load applies no search filter.
        this.searchText = "";
        BigDecimal decimal = BigDecimal.ZERO;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cangku_diaobo_edit_main, container, false);
        return binding.getRoot();
    }

    /**
     * 重新加载二级分类并刷新商品列表
     */
    public final void reloadProductList() {
        Warehouse warehouse = warehouseInfo;
        // Which sub-categories are listed depends on the category, the warehouse and the
        // warehouse's payment flag.
        Table table = DbHelper.querySubCategories(categoryId, warehouse.id, warehouse.allowsPayment);

        // A synthetic first entry with an empty id stands for every product in the category;
        // position 0 below selects it.
        Row row = table.newRow();
        row.setUuid("id", IdGenerator.emptyId());
        row.setUuid("FLBID", this.categoryId);
        row.setString("CPLBMC", "全部商品");
        table.insertRow(0, row);

        recyclerAdapter.selectedPosition = 0;
        recyclerAdapter.setDataSource(table, false);

        // The sub-category filter is cleared to match the selection above, so bindProductList
        // lists the whole category.
        subCategoryId = IdGenerator.emptyId();
        bindProductList();
    }

    /**
     * Builds and runs the product query on an IO thread, merges in the cart rows, groups the
     * result by category and delivers it to productListAdapter on the main thread. A loading
     * dialog is shown from subscription until completion or error. The fields are read inside the
     * background work.
     */
    public final void bindProductList() {
        ObservableOnSubscribe<List<Row>> source = new ObservableOnSubscribe<List<Row>>() {
            @Override
            public final void subscribe(ObservableEmitter<List<Row>> emitter) {

                String ck = searchText;
                UUID cpl = categoryId;
                UUID dbrq = subCategoryId;
                UUID lsjlld = warehouseInfo.id;
                boolean privPayments = warehouseInfo.allowsPayment;
                // In this payment-allowed query, the warehouse id sits in the LEFT JOIN condition
                // on xs_kc. Products with no stock record in that warehouse therefore still
                // appear, with ProduceDate taken from the ifnull default.
                String yu = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId,C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, 0 Quantity, '' XSQuantity,0 Amount, A.CPMC ProductNameOld, ifnull(kc.scrq, '2000-01-01') ProduceDate, A.CBJG Price, 1201 SaleType,'' PromotionID, A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, '' BZ,   0 isChange, F.ID ppid, 0 sfsl, (ZRKC + RKSL - CKSL + TZSL- ycksl) kcsl, 0 isEnough, 0 jgjb,  a.cplbid, cplb.cplbmc \n FROM XS_CPDA A INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID INNER JOIN XS_PPCPDY E ON A.ID = E.CPID INNER JOIN XS_PP F ON E.PPID = F.ID left join xs_kc kc on a.id = kc.cpid\n and kc.ckid = '";

                yu += (lsjlld + "'\nleft join xs_cplb cplb on a.cplbid = cplb.id\nWHERE A.SFZF = 0  AND A.SPSX = 0 AND (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1'))\n");
                ArrayList<String> arrayList = new ArrayList<>();
                // Category filters apply only when categoryId is not AppConfig.deviceId. Within
                // that case, an empty id skips its level; for example, a chosen category with an
                // empty subCategoryId filters by flbid only.
                if (!cpl.equals(AppConfig.deviceId)) {
                    if (!cpl.equals(IdGenerator.emptyId())) {
                        yu += (" and cplb.flbid = '" + cpl + "'\n");
                    }
                    if (!dbrq.equals(IdGenerator.emptyId())) {
                        yu += (" and cplb.id = '" + dbrq + "'\n");
                    }
                }
                // The same pattern fills all seven LIKE placeholders in order; for example, a
                // search of "ab" binds "%ab%" seven times.
                if (!TextEllipsis.isEmpty(ck)) {
                    yu += "AND (A.ZJM like ? or A.CPBH like ? or A.TM like ? or A.CPMC like ? or  A.ZJTM like ? or A.ZDWTM like ? or A.GGXH like ?)";
                    arrayList.add("%" + ck + "%");
                    arrayList.add(new StringBuilder().append("%").append(ck).append("%").toString());
                    arrayList.add(new StringBuilder().append("%").append(ck).append("%").toString());
                    arrayList.add(new StringBuilder().append("%").append(ck).append("%").toString());
                    arrayList.add(new StringBuilder().append("%").append(ck).append("%").toString());
                    arrayList.add(new StringBuilder().append("%").append(ck).append("%").toString());
                    arrayList.add(new StringBuilder().append("%").append(ck).append("%").toString());
                }

                Table table;
                if (privPayments) {
                    table = DbHelper.query(yu, arrayList.toArray(new String[0])).getTable(0);

                } else {
                    // Without payment, the warehouse id moves into WHERE and a positive-stock
                    // condition is added, so only products with stock above zero in that warehouse
                    // are listed. The filters appended below mirror the other branch.
                    String sql = "SELECT distinct 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel,A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, A.LSJLDWID ProductSmallUnitId,C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, 0 Quantity, '' XSQuantity,0 Amount, A.CPMC ProductNameOld, ifnull(kc.scrq, '2000-01-01') ProduceDate, A.CBJG Price, 1201 SaleType,'' PromotionID, A.CBJG CBDJ, A.ZJLDWID, IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl, '' BZ,   0 isChange, F.ID ppid, 0 sfsl, (ZRKC + RKSL - CKSL + TZSL- ycksl) kcsl, 0 isEnough, 0 jgjb,   a.cplbid, cplb.cplbmc\n FROM XS_CPDA A INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID INNER JOIN XS_PPCPDY E ON A.ID = E.CPID INNER JOIN XS_PP F ON E.PPID = F.ID left join xs_kc kc on a.id = kc.cpid\nleft join xs_cplb cplb on a.cplbid = cplb.id\nWHERE A.SFZF = 0  AND A.SPSX = 0 and kc.ckid = '";

                    sql += (lsjlld + "'\nand (kc.ZRKC + kc.RKSL - kc.CKSL + kc.TZSL- kc.ycksl) > 0\nand (a.dkwlx = 2201 or (a.dkwlx = 2202 and a.sffkwglkc = '0') or (a.dkwlx = 2203 and a.sffkwglkc = '1'))\n");
                    ArrayList<String> al2 = new ArrayList<>();
                    if (!cpl.equals(AppConfig.deviceId)) {
                        if (!cpl.equals(IdGenerator.emptyId())) {
                            sql += (" and cplb.flbid = '" + cpl + "'\n");
                        }
                        if (!dbrq.equals(IdGenerator.emptyId())) {
                            sql += (" and cplb.id = '" + dbrq + "'\n");
                        }
                    }
                    if (!TextEllipsis.isEmpty(ck)) {
                        sql += "AND (A.ZJM like ? or A.CPBH like ? or A.TM like ? or A.CPMC like ? or  A.ZJTM like ? or A.ZDWTM like ? or A.GGXH like ?)";
                        al2.add("%" + ck + "%");
                        al2.add(new StringBuilder().append("%").append(ck).append("%").toString());
                        al2.add(new StringBuilder().append("%").append(ck).append("%").toString());
                        al2.add(new StringBuilder().append("%").append(ck).append("%").toString());
                        al2.add(new StringBuilder().append("%").append(ck).append("%").toString());
                        al2.add(new StringBuilder().append("%").append(ck).append("%").toString());
                        al2.add(new StringBuilder().append("%").append(ck).append("%").toString());
                    }
                    table = DbHelper.query(sql, al2.toArray(new String[0])).getTable(0);
                }
                // Each cart row is overlaid on the first query row with the same product,
                // production date and sale type. A linear scan finds it and leaves index at that
                // row's zero-based position, or at -1 when nothing matches.
                for (Row row : (ArrayList<Row>) cartItems.rows) {
                    int index = -1;
                    Iterator it = table.rows.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            index = -1;
                            break;
                        }
                        Row row2 = (Row) it.next();
                        index += 1;
                        if (isSameProductBatch(row2, row)) {
                            break;
                        }
                    }
                    // A cart row with no matching query row is left out of the list.
                    if (index != -1) {
                        Row tableRow = table.getRow(index);
                        // A row already linked to an earlier cart row is kept as it is. The new
                        // cart row is copied in directly after it, so repeated batches in the cart
                        // each get their own list row.
                        if (!isSameProductBatch(row, tableRow) || tableRow.getExtra("EditGwcRow") != null) {
                            tableRow = table.copyRow(row);
                            index++;
                            table.insertRow(index, tableRow);
                        } else {
                            // Otherwise the query row takes over the cart row's price, amount,
                            // quantity, sfsl and rowid.
                            tableRow.setString("price", row.getString("price"));
                            tableRow.setString("amount", row.getString("amount"));
                            tableRow.setString("quantity", row.getString("quantity"));
                            tableRow.setString("sfsl", row.getString("sfsl"));
                            tableRow.setObject(row.getObject("rowid"), "rowid");
                        }
                        // The link back to the cart row marks this list row as taken; the
                        // EditGwcRow check above depends on it.
                        tableRow.putExtra(row, "EditGwcRow");
                    }
                }


                // Sorting by category name first orders the categories; the rows are then gathered
                // per category id, so each category's rows are contiguous for the grouping below.
                table.sortRows(new Column("cplbmc"), new Column("productName"));
                // The map keeps insertion order, so the sorted category order survives when the
                // groups are flattened.
                LinkedHashMap<UUID, List<Row>> byCategory = new LinkedHashMap<>();
                for (Row r : (ArrayList<Row>) table.rows) {
                    UUID key = r.getUuid("cplbid");
                    if (!byCategory.containsKey(key)) {
                        byCategory.put(key, new ArrayList<Row>());
                    }
                    byCategory.get(key).add(r);
                }
                List<Row> grouped = new ArrayList<>();
                for (List<Row> group : byCategory.values()) {
                    grouped.addAll(group);
                }

                // newItems only supplies header rows with the right columns. The list actually
                // delivered is items, in which headers are interleaved with product rows.
                Table newItems = new Table();
                newItems.addColumn("typeName");
                newItems.addTypedColumn("type", 1).setIntValue(0);
                newItems.addColumn("recordCount");
                newItems.addColumn("saleCount");
                newItems.addColumn("cplbid");
                List<Row> items = new ArrayList<>();
                List<UUID> ids = new ArrayList<>();
                Iterator it2 = grouped.iterator();
                Row nextRow = null;
                // nextRow carries the first row of the following category out of the inner loop,
                // so that row is handled before the iterator advances again.
                while (nextRow != null || it2.hasNext()) {
                    Row row1 = nextRow != null ? nextRow : (Row) it2.next();
                    nextRow = null;
                    UUID uuid = row1.getUuid("cplbid");
                    // Each category id forms one contiguous run, so it gets a single header.
                    if (!ids.contains(uuid)) {
                        Row category = newItems.newRow();
                        category.setString("typeName", DbHelper.getCategory(uuid).name);
                        // Header rows carry type -1 and product rows type 0, so the two kinds are
                        // marked differently within the one list.
                        category.setTextFromResource(-1, "type");
                        category.setUuid("cplbid", uuid);
                        category.putExtra(-1, "type");
                        newItems.addRow(category);
                        items.add(category);
                        // The category's first row is marked and counted like the others.
                        items.add(row1);
                        row1.putExtra(0, "type");
                        int recordCount = 1;
                        // saleCount counts rows with a non-zero quantity. For example, a category
                        // whose rows have quantities 0, 2 and 5 gets recordCount 3 and saleCount
                        // 2.
                        int saleCount = row1.getInt("quantity") != 0 ? 1 : 0;
                        while (it2.hasNext()) {
                            Row it3 = (Row) it2.next();
                            if (!it3.getUuid("cplbid").equals(uuid)) {
                                // 下一分类的首行交给外层循环处理
                                nextRow = it3;
                                break;
                            }
                            items.add(it3);
                            it3.putExtra(0, "type");
                            recordCount++;
                            if (it3.getInt("quantity") != 0) {
                                saleCount++;
                            }
                        }
                        category.setTextFromResource(recordCount, "recordCount");
                        category.setTextFromResource(saleCount, "saleCount");
                        ids.add(uuid);
                    }
                }
                emitter.onNext(items);
                emitter.onComplete();
            }
        };
        // Both completion and error dismiss the loading dialog, but only completion clears
        // searchText, so a failed load keeps the search text for the next attempt.
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Row>>() {
            @Override
            public final void onSubscribe(Disposable d) {
                UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");
            }

            @Override
            public final void onNext(List<Row> o) {
                List value = o;
                productListAdapter.setItems(value, false);
            }

            @Override
            public final void onError(Throwable e) {
                UiHelper.toast("加载商品异常：" + e.getMessage());
                DataHelper.reportError("加载商品异常。", "uccgrkedit.bindproductlist " + e.getMessage());
                UiHelper.dismissLoading();
            }

            @Override
            public final void onComplete() {
                searchText = "";
                UiHelper.dismissLoading();
            }

        });
    }

    /**
     * Handles Intents posted on EventBus. A category pick reloads only when it differs from the
     * current category and carries a position other than -1. The new categoryId is then read from
     * the adapter at that position, not from the Reference. Picking the current category only
     * shows the product panel.
     */
    @Subscribe
    public void subscribeReceiver(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list")) {
            Serializable serializable = intent.getSerializableExtra("xs_cplb");
            if (serializable != null) {
                Reference warehouseCategory = (Reference) serializable;
                if (!this.categoryId.equals(warehouseCategory.id)) {
                    int position = intent.getIntExtra("position", -1);
                    if (position != -1) {
                        categoryId = adapter.getItem(position).getUuid("id");
                        adapter.selectedIndex = position;
                        adapter.notifyDataSetChanged();
                        reloadProductList();
                        binding.productPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.productPanel.setVisibility(View.VISIBLE);
                }
            }
        }

        // A finished row add is handled only when its key names this screen.
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")
                && intent.getStringExtra("key") != null
                && "ucCangkuDiaoboEdit".equalsIgnoreCase(intent.getStringExtra("key"))) {
            refreshAfterRowAdded();
        }
    }

    /**
     * Moves the category selection to the entry whose ID equals AppConfig.deviceId, which makes
     * bindProductList skip both category filters. It then takes the current query text as the
     * search and reloads. If no entry matches, the old selection index stays, but categoryId still
     * changes.
     */
    public final void resetCategoryFilter() {
        for (int i = 0; i < adapter.getCount(); ++i) {
            Row category = adapter.getItem(i);
            if (category.getUuid("ID").compareTo(AppConfig.deviceId) == 0) {
                adapter.selectedIndex = i;
                break;
            }
        }

        adapter.notifyDataSetInvalidated();
        categoryId = AppConfig.deviceId;
        searchText = binding.searchView.getQueryStr();
        reloadProductList();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The guard avoids a second registration on each resume. Registration lasts until
        // onDestroy, so events still arrive while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * An empty scan only beeps. Otherwise the value goes into the search box, and
     * resetCategoryFilter reads it back from there, so a scan searches across all categories.
     */
    @Override
    public final void onScanResult(String value) {
        if (TextEllipsis.isEmpty(value)) {
            UiHelper.playBeep();
            return;
        }

        binding.searchView.setQueryStr(value);
        binding.searchView.cancelPendingClick();
        resetCategoryFilter();
    }

    @Override
    public final void onBackPressed() {
        // With any cart rows, the screen returns them to the caller without asking. With none, or
        // with a null cart, the user must confirm, after which popFragment is called twice.
        Table cartItems = this.cartItems;
        if (cartItems != null && cartItems.getRowCount() != 0) {
            Button submitButton = this.binding.submitButton;
            returnItemsToCaller();
        } else if (UiHelper.confirmInFragment(this.mainActivity, "还没录入单据明细，确定要退出吗？")) {
            this.mainActivity.popFragment((Intent) null, false);
            this.mainActivity.popFragment((Intent) null, false);
        }
    }

    /**
     * Prunes cartItems in place, dropping rows with zero quantity, zero sfsl and no isNew flag.
     * Each kept row gets a display string in XSQuantity built from sfsl, both conversion rates and
     * the three unit names. The pruned table goes back through popFragment with cmd set to
     * clthshBack. cartItems must not be null here.
     */
    public final void returnItemsToCaller() {
        Iterator<Row> iterator = cartItems.rows.iterator();
        while (iterator.hasNext()) {
            Row row = iterator.next();
            if (row.getInt("quantity") != 0 || row.getInt("sfsl") != 0 || row.getBoolean("isNew")) {
                row.setString("XSQuantity", DataHelper.formatQuantity(row.getInt("sfsl"),
                        row.getInt("ProductConvertRate"), row.getInt("zjhsbl"),
                        row.getString("ProductBigUnitName"), row.getString("zjldw"),
                        row.getString("ProductSmallUnitName")));

            } else {
                // Removal goes through the iterator, so the table can be pruned while the loop
                // keeps running.
                iterator.remove();
            }
        }

        Intent intent = new Intent();
        intent.putExtra("cmd", "clthshBack");
        intent.putExtra("data", cartItems);
        mainActivity.popFragment(intent, true);
    }

    /**
     * Vibrates, then follows the same path as the back key.
     */
    public final void onExit() {
        UiHelper.vibrate2();
        onBackPressed();
    }

    /**
     * Starts two separate background chains whose results arrive on the main thread:
     * SalesTotalEmitter feeding SalesTotalObserver, and TipFlagUpdater feeding
     * AdapterRefreshObserver. Nothing makes one wait for the other.
     */
    public final void refreshAfterRowAdded() {
        SalesTotalEmitter rowAddedTask = new SalesTotalEmitter(this);
        Observable observable = Observable.create(rowAddedTask);
        io.reactivex.Scheduler scheduler = Schedulers.io();
        observable.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new SalesTotalObserver(this));
        TipFlagUpdater followUpTask = new TipFlagUpdater(this);
        Observable.create(followUpTask).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new AdapterRefreshObserver(this));
    }

    /**
     * Checks if two products belong to the same batch.
     */
    public final boolean isSameProductBatch(Row prodA, Row prodB) {
        // The values are read from prodB and compared with prodA's, so a null productId,
        // ProduceDate or saleType in prodB throws rather than comparing false.
        return prodB.getUuid("productId").equals(prodA.getUuid("productId"))
               && prodB.getString("ProduceDate").equals(prodA.getString("ProduceDate"))
                && prodB.getString("saleType").equals(prodA.getString("saleType"));
    }
}
