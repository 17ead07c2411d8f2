/*
 * Edits the rows of a product inbound entry by listing categories and products from the local
 * database and merging the rows already entered in rowCollection into each search result. The
 * chain is loadCategories, then loadProducts, then loadProductList: each step resets the selection
 * below it, and the last one queries on an IO thread and gives editAdapter the rows grouped under
 * category headers on the main thread. selectedCategoryId, selectedProductId, queryText and
 * selectedPosition are the shared state that decides what is searched and which rowCollection
 * table is used. The fragment is registered on EventBus from onStart to onDestroy and reacts to
 * Intent events by switching category or refreshing the badges. refreshCartBadges also starts the
 * summary and tip-flag tasks.
 */
package app.product.inbound;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.cart2.CartAdapter;
import app.databinding.QueryFormBinding;
import app.db.DbHelper;
import app.melrozo.config.AppConfig;
import app.order.adapter.CategoryAdapter;
import app.order.adapter.SecondCategoryAdapter;
import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
import app.stock.model.Reference;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.table.Dataset;
import app.table.Row;
import app.table.Column;
import app.table.Table;
import app.ui.item.BadgeView;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 商品入库编辑界面
 *
 */
public class ProductInboundEditFragment extends BaseFragment {

    public static final int DEFAULT_CATEGORY_INDEX = 0;
    public ListView productListView;
    public DelayBindRecyclerView categoryRecycler;
    public ConstraintLayout categoryPanel;
    public DelayBindRecyclerView productRecycler;
    public LinearLayout footerLayout;
    public Button confirmButton;
    public Button cancelButton;
    public RadioGroup sortGroup;
    public CategoryAdapter categoryAdapter;
    public SecondCategoryAdapter productAdapter;
    public Table categoryTree;
    // 根布局 binding
    public QueryFormBinding binding = null;
    public CartAdapter editAdapter = null;
    /**
     * The empty id is the "all products" value; loadCategories and loadProducts both give their
     * "全部商品" rows this id.
     */
    public UUID selectedCategoryId = IdGenerator.emptyId();
    public UUID selectedProductId = IdGenerator.emptyId();
    /**
     * Holds one table of entered rows per tab; selectedPosition chooses which table the list,
     * merge and badge code use, and onBackPressed counts rows across all tables.
     */
    public Dataset rowCollection = new Dataset();
    /**
     * The same index is used for rowCollection, editAdapter.layoutMode and typeBadges, whose
     * length of 2 limits it to 0 or 1 in refreshCartBadges.
     */
    public int selectedPosition = 0;
    public UUID defaultCategoryId = IdGenerator.emptyId();
    public UUID sessionId = IdGenerator.newId();
    public Customer warehouseInfo = null;
    public Warehouse unitInfo = null;
    public BadgeView[] typeBadges = new BadgeView[2];

    // 最近一次查询条件
    public String queryText = "";
    public CompanyInfo customerInfo = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = QueryFormBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onStart; the isRegistered checks keep a repeated onStart
        // from registering twice, because nothing unregisters in onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void subscribeReceiver(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list")) {
            Serializable product = intent.getSerializableExtra("xs_cplb");
            if (product != null) {
                Reference category = (Reference) product;
                //已存在，则不用刷新，直接显示商品列表
                if (selectedCategoryId.equals(category.id)) {
                    categoryPanel.setVisibility(View.VISIBLE);
                } else {
                    // A missing "position" extra yields -1, and the event is then ignored.
                    int categoryIndex = intent.getIntExtra("position", -1);
                    if (categoryIndex != -1) {
                        // The new category id comes from the adapter row at that position, not
                        // from the Reference in the extra.
                        selectedCategoryId = categoryAdapter.getItem(categoryIndex).getUuid("id");
                        categoryAdapter.selectedIndex = categoryIndex;
                        categoryAdapter.notifyDataSetChanged();
                        loadProducts();
                        categoryPanel.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        //商品列表中点击“加入”后
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
            if (intent.getStringExtra("key") != null) {
                // Only add events tagged "ucCGRKEdit" refresh the badges here.
                if ("ucCGRKEdit".equalsIgnoreCase(intent.getStringExtra("key"))) {
                    refreshCartBadges();
                }
            }
        }
    }

    @Override
    public final void onShow() {
        Object args;

        // Only an Intent in pendingData triggers this. Each list row linked to an entered row
        // through its "EditGwcRow" extra copies back that row's amount, quantity and price, so
        // edits made elsewhere show in the list.
        args = pendingData;
        if (args instanceof Intent) {
            Intent intent = (Intent) args;

            for (Row row : editAdapter.items) {
                if (row.getExtra("EditGwcRow") == null) {
                    continue;
                }
                Row items = (Row) row.getExtra("EditGwcRow");

                row.setString("amount", items.getString("amount"));
                row.setString("quantity", items.getString("quantity"));
                row.setString("price", items.getString("price"));
            }
            refreshCartBadges();
            editAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        // The confirmation is asked only when at least one table holds a row; with nothing
        // entered, the fragment is popped at once.
        int count = 0;
        for (Object tbl : rowCollection.tables) {
            count += ((Table) tbl).getRowCount();
        }
        if (count > 0) {
            if (!UiHelper.confirmInFragment(this.mainActivity, "确定放弃编辑退出？")) {
                return;
            }
        }
        this.mainActivity.popFragment("1", true);
    }

    /**
     * 重新绑定商品分类
     */
    public final void loadCategories()
    {
        // Three fixed rows are inserted ahead of the database categories: index 0 is the
        // search-results entry with AppConfig.deviceId, index 1 a heading with
        // AppConfig.defaultUuid, and index 2 "all products" with the empty id. selectCategoryById
        // finds the first one by its id.
        Table categories = DbHelper.queryCategories();
        Row row;

        row = categories.newRow();
        row.setUuid("id", AppConfig.deviceId);
        row.setString("CPLBMC", "搜索结果");
        categories.insertRow(0, row);

        row = categories.newRow();
        row.setUuid("id", AppConfig.defaultUuid);
        row.setString("CPLBMC", "···商品类别···");
        categories.insertRow(1, row);

        row = categories.newRow();
        row.setUuid("id", IdGenerator.emptyId());
        row.setString("CPLBMC", "全部商品");
        categories.insertRow(2, row);

        categoryAdapter.selectedIndex = 2;
        categoryAdapter.setData(categories);

        // Reads back the id of the row at index 2, so the first load lists all products.
        selectedCategoryId = categories.getRow(2).getUuid("ID");
        loadProducts();
    }

    /**
     * 商品列表处理
     *
     */
    public final void loadProducts()
    {
        // The sub-category list for the selected category gets a leading "all" row with the empty
        // id and FLBID pointing at its parent. That row is selected, and the product filter is
        // reset before the list reloads.
        Table products = DbHelper.querySubCategories(selectedCategoryId);
        Row row;

        row = products.newRow();
        row.setUuid("id", IdGenerator.emptyId());
        row.setUuid("FLBID", selectedCategoryId);
        row.setString("CPLBMC", "全部商品");
        products.insertRow(0, row);

        productAdapter.selectedPosition = 0;
        productAdapter.setDataSource(products, false);

        selectedProductId = IdGenerator.emptyId();
        loadProductList();
    }

    //绑定表格数据
    public final void loadProductList()
    {
        // The adapter is pointed at the current tab's entered table before the query starts, and
        // the tab index doubles as its layout mode.
        editAdapter.dataTable = this.rowCollection.getTable(selectedPosition);
        editAdapter.layoutMode = this.selectedPosition;

        Observable<List<Row>> rxjs;
        Observer<Object> observer;

        rxjs = Observable.create(new ObservableOnSubscribe<List<Row>>() {

            @Override
            public final void subscribe(ObservableEmitter<List<Row>> emitter)
            {
                // 查询商品(子线程中查询，主线程中更新)
                Table products = DbHelper.searchProducts(queryText, selectedCategoryId, selectedProductId);
                // 已开单的商品行合并到查询结果中：已有的复制数量，没有的插入到对应类别下

                for (Row srcProduct : rowCollection.getTable(selectedPosition).rows)
                {
                    boolean isFound = false;

                    for (int i =0; i < products.getRowCount(); i++)
                    {
                        Row productInfo = products.getRow(i);
                        if (productInfo.getExtra("EditGwcRow") != null) {
                            continue;
                        }
                        // 同一商品同一生产日期，复制已开的数量、金额和单价
                        if ((srcProduct.getUuid("ProductId").equals(productInfo.getUuid ("ProductId")))
                                && (CommonUtils.isSameDay(srcProduct.getDate("ProduceDate"), productInfo.getDate("ProduceDate")) )) {
                            isFound = true;
                            productInfo.putExtra(srcProduct, "EditGwcRow");
                            productInfo.setString("amount", srcProduct.getString("amount"));
                            productInfo.setString("quantity", srcProduct.getString("quantity"));
                            productInfo.setString("price", srcProduct.getString("price"));
                            break;
                        }
                    }
                    // An unmatched entered row is copied in just before the first search row of
                    // the same cplbid. If the result holds no row of that category, the copy is
                    // never added.
                    if (!isFound) {
                        Row product = products.copyRow(srcProduct);

                        product.putExtra(srcProduct, "EditGwcRow");

                        for (int loopIndex = 0; loopIndex < products.getRowCount(); loopIndex++) {
                            Row row = products.getRow(loopIndex);
                            if (row.getUuid("cplbid").equals(product.getUuid("cplbid"))) {
                                products.insertRow(loopIndex, product);
                                break;
                            }
                        }
                    }
                }
                //重排顺序
                products.sortRows(new Column("CPLBMC"), new Column("ProductName"), new Column("ProductModel"));
                emitter.onNext(categoryCounIndex(products));
                emitter.onComplete();
            }

        });

        // 观察者
        observer = new Observer<Object>() {

            @Override
            public final void onSubscribe(Disposable d)
            {
                // The loading dialog is shown on subscribe and dismissed in onError or onComplete,
                // whichever ends the stream.
                UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");
            }

            @Override
            public final void onNext(Object o)
            {
                List<Row> categoryCounIndex = (List<Row>) o;
                editAdapter.setItems(categoryCounIndex, false);
            }

            @Override
            public final void onError(Throwable e)
            {
                UiHelper.toast("加载商品异常：" + e.getMessage());
                DataHelper.reportError("加载商品异常。", "uccgrkedit.bindproductlist " + e.getMessage());
                UiHelper.dismissLoading();
            }

            @Override
            public final void onComplete()
            {
                queryText = "";
                UiHelper.dismissLoading();
            }

        };

        rxjs
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer);
    }

    /**计算商品数量
     * @param categoryCounIndexTable 要处理的表
     */
    List<Row> categoryCounIndex(final Table categoryCounIndexTable) {
        Table categoryCounIndexNew = new Table();
        categoryCounIndexNew.addColumn("typeName");
        categoryCounIndexNew.addTypedColumn("type", 1).setIntValue(0);
        categoryCounIndexNew.addColumn("recordCount");
        categoryCounIndexNew.addColumn("saleCount");
        categoryCounIndexNew.addColumn("cplbid");

        List<Row> rows = new ArrayList<>();
        List<UUID> cplbs = new ArrayList<>();

        for (int i = 0; i < categoryCounIndexTable.getRowCount(); i++) {
            Row row;
            UUID cplbid;

            row = categoryCounIndexTable.getRow(i);
            cplbid = row.getUuid("cplbid");

            if (cplbs.contains(cplbid)) {
            	continue;
            }

            int totalCount = 0;
            int saleCount = 0;

            Row typeRow = categoryCounIndexNew.newRow();
            // The header text comes from DbHelper.getCategory for that cplbid.
            typeRow.setString("typeName", DbHelper.getCategory(cplbid).name);
            typeRow.setTextFromResource(-1, "type");
            typeRow.setUuid("cplbid", cplbid);
            typeRow.putExtra(-1, "type");
            categoryCounIndexNew.addRow(typeRow);

            rows.add(typeRow);
            cplbs.add(cplbid);

            for (int loopIndex2 = i; loopIndex2 < categoryCounIndexTable.getRowCount(); loopIndex2++) {
                Row subRow;

                subRow = categoryCounIndexTable.getRow(loopIndex2);
                if (subRow.getUuid("cplbid").equals(cplbid)) {
                    rows.add(subRow);
                    subRow.putExtra(0, "type");
                    totalCount++;
                    if (subRow.getInt("quantity") != 0) {
                        saleCount++;
                    }
                    // Because i moves with each contiguous match, i + 1 keeps pointing just past
                    // the run; a match after a gap is added but does not move i.
                    if (loopIndex2 == i + 1) {
                        i = loopIndex2;
                    }
                }
            }

            typeRow.setTextFromResource(totalCount, "recordCount");
            typeRow.setTextFromResource(saleCount, "saleCount");
        }
        return rows;
    }

    // 选中搜索结果分类并刷新商品
    public final void selectCategoryById()
    {
        // Finds the search-results row that loadCategories inserted with AppConfig.deviceId,
        // selects it and then searches with the current text of the query box.
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            if (categoryAdapter.getItem(i).getUuid("ID").compareTo(AppConfig.deviceId) == 0) {
                categoryAdapter.selectedIndex = i;
                break;
            }
        }
        categoryAdapter.notifyDataSetInvalidated();
        selectedCategoryId = AppConfig.deviceId;
        queryText = binding.queryEdit.getQueryStr ();
        loadProducts();
    }

    public final void refreshCartBadges() {
        Table table = rowCollection.getTable(selectedPosition);
        // The current tab's badge shows its row count; when the tab is empty, the badge is hidden
        // and its showing flag cleared.
        int count = table.getRowCount();
        if (count > 0) {
            typeBadges[selectedPosition].setText(count + "");
            typeBadges[selectedPosition].show();
        } else {
            BadgeView badge = typeBadges[selectedPosition];
            badge.setVisibility(View.GONE);
            badge.showing = false;
        }
        Observable rxjs;

        // The summary for the current table and the tip-flag work each run on the IO scheduler,
        // and their observers receive the results on the main thread.
        rxjs = Observable.create(new SummaryTask(ProductInboundEditFragment.this, table));
        rxjs
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SummaryObserver(this));

        rxjs = Observable.create(new TipFlagTask(this));
        rxjs
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AdapterRefreshObserver(this));
    }

    @Override
    public final void onScanResult(String newQueryString) {
        // An empty scan result only vibrates; any other value goes into the query box and runs a
        // search through the search-results category.
        if (newQueryString.equals("")) {
            UiHelper.vibrate2();
            return;
        }
        binding.queryEdit.setQueryStr(newQueryString);
        binding.queryEdit.cancelPendingClick();
        selectCategoryById();
    }

    // 扫描按钮：相机扫码
    public final void scanProduct() {
        UiHelper.vibrate2();
        mainActivity.requestCameraPermission();
    }

    public final Table buildProductTable() {
        // The column layout is built once and cached in categoryTree, so later calls return the
        // same Table instance with any rows already added.
        if (categoryTree == null) {
            categoryTree = new Table();
            categoryTree.addTypedColumn("RowId", 1);
            categoryTree.addTypedColumn("ProductId", 4);
            categoryTree.addTypedColumn("ProductName", 5);
            categoryTree.addTypedColumn("ProductModel", 5);
            categoryTree.addTypedColumn("ProductBigUnitId", 4);
            categoryTree.addTypedColumn("ProductBigUnitName", 5);
            categoryTree.addTypedColumn("ProductSmallUnitId", 4);
            categoryTree.addTypedColumn("ProductSmallUnitName", 5);
            categoryTree.addTypedColumn("ProductConvertRate", 2);
            categoryTree.addTypedColumn("Quantity", 2);
            categoryTree.addTypedColumn("XSQuantity", 5);
            categoryTree.addTypedColumn("Amount", 2);
            categoryTree.addTypedColumn("ProductNameOld", 5);
            categoryTree.addTypedColumn("ProduceDate", 8);
            categoryTree.addTypedColumn("Price", 7);
            categoryTree.addTypedColumn("SaleType", 1);
            categoryTree.addTypedColumn("PromotionID", 4);
            categoryTree.addTypedColumn("CBDJ", 7);
            categoryTree.addTypedColumn("zjldwid", 4);
            categoryTree.addTypedColumn("zjldw", 5);
            categoryTree.addTypedColumn("zjhsbl", 1);
            categoryTree.addTypedColumn("bz", 5);
            categoryTree.addTypedColumn("cplbid", 5);
            categoryTree.addTypedColumn("cplbmc", 5);
        }
        return categoryTree;
    }
}
