/*
 * Lets the user browse products for opening stock-in by first- and second-level category or by
 * scanned text, and merges rows already in productDetailList into the results. An EventBus intent
 * from the category list changes categoryId and calls reloadProductList, which rebuilds the
 * second-level list and then calls bindProductList. bindProductList searches on an io thread and
 * hands grouped rows to productListController. A "row added" intent starts SalesSummaryTask and
 * ShowTipTask to refresh the totals and the category markers. categoryId, productListId and
 * queryString are the filter state that the search reads.
 */
package app.syvitia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.order.adapter.CategoryAdapter;
import app.order.adapter.SecondCategoryAdapter;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.databinding.BaseQueryBinding;
import app.base.BaseFragment;
import app.cart3.CartAdapter;
import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.IdGenerator;
import app.util.UiHelper;
import app.stock.model.CompanyInfo;
import app.stock.model.Reference;
import app.sync.DataHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.melrozo.config.AppConfig;
import app.db.DbHelper;
import com.google.gson.JsonObject;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirstJalroRaMainFragment extends BaseFragment {
    /**
     * Index of the "all products" entry that reloadProductList inserts at the top of the
     * second-level list.
     */
    public static final int DEFAULT_POSITION = 0;
    public ListView productListView;
    public DelayBindRecyclerView categoryRecyclerView; public ConstraintLayout bottomContainer; public DelayBindRecyclerView productRecyclerView; public LinearLayout totalBarLayout; // 根布局/合计栏容器
    public CategoryAdapter categoryAdapter; public SecondCategoryAdapter productListAdapter; public Table productDetailList;
    public BaseQueryBinding binding = null; public CartAdapter productListController = null;
    /**
     * categoryId and productListId start as the empty id ("all" for searchProducts) until a category is
     * chosen; an empty queryString means no text filter.
     */
    public UUID categoryId = IdGenerator.emptyId(), productListId = IdGenerator.emptyId(); public String queryString = ""; public CompanyInfo companyInfo;

    public FirstJalroRaMainFragment() { IdGenerator.newId(); companyInfo = null; }

    @Override // 视图创建
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { binding = BaseQueryBinding.inflate(inflater, container, false); return binding.getRoot(); }
    /**
     * Registration happens in onResume and is removed only in onDestroy. The isRegistered checks
     * matter because EventBus rejects registering the same subscriber twice, which every later
     * resume would otherwise do.
     */
    @Override public final void onDestroy() { super.onDestroy(); if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this); }
    @Override public final void onResume() { super.onResume(); if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); }
    public final void reloadProductList() { // 按 flbid 重新加载二级类别列表
        // Loads the second-level categories under categoryId and prepends a synthetic row with the
        // empty id and categoryId as its parent, so position 0 always stands for all of them.
        Table productList = DbHelper.querySubCategories(categoryId); Row row = productList.newRow();
        row.setUuid("id", IdGenerator.emptyId()); row.setUuid("FLBID", categoryId); row.setString("CPLBMC", "全部商品");
        productList.insertRow(0, row); productListAdapter.selectedPosition = DEFAULT_POSITION; productListAdapter.setDataSource(productList, false);
        // The empty productListId matches no real second-level category; that id is the "all
        // products" state for searchProducts.
        productListId = IdGenerator.emptyId(); bindProductList(); // 刷新商品数据列表
    }
    public final void bindProductList() { // 绑定商品信息
        // The controller's data table is set to productDetailList, the same table the search below
        // merges from on the io thread.
        productListController.dataTable = productDetailList; Observer<List<Row>> cnaObserver = new Observer<List<Row>>() {
            @Override public final void onNext(List<Row> t) {  productListController.setItems(t, false);          }
            @Override public final void onSubscribe(Disposable d) { UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");              }
            @Override public final void onError(Throwable e) { UiHelper.toast("加载商品异常：" + e.getMessage());
                DataHelper.reportError("加载商品异常。", "uccgrkedit.bindproductlist " + e.getMessage());
                UiHelper.dismissLoading();
            } @Override public final void onComplete() { queryString = "";
                UiHelper.dismissLoading();
            }
        }; Observable.create((ObservableOnSubscribe<List<Row>>) subscriber -> {
            // Each detail row is matched to a search row by ProductId and same ProduceDate day. A
            // search row already linked through EditGwcRow is skipped, so each search row takes at
            // most one detail row.
            Table productList = DbHelper.searchProducts(queryString, categoryId, productListId);
            for (Row detailRow : this.productDetailList.rows) {
                boolean zsdjshb = false;
                for (int i = 0; i < productList.getRowCount(); i++) { // 根据 cpid+scrq 合并
                    if (productList.getRow(i).getExtra("EditGwcRow") == null && detailRow.getUuid("ProductId").equals(productList.getRow(i).getUuid("ProductId"))
                        && CommonUtils.isSameDay(detailRow.getDate("ProduceDate"), productList.getRow(i).getDate("ProduceDate"))) {
                        // The matched row keeps a link to its detail row and shows that row's
                        // amount, quantity and price in place of what the search returned.
                        productList.getRow(i).putExtra(detailRow, "EditGwcRow");
                        productList.getRow(i).setString("amount", detailRow.getString("amount"));
                        productList.getRow(i).setString("quantity", detailRow.getString("quantity"));
                        productList.getRow(i).setString("price", detailRow.getString("price"));
                        zsdjshb = true;
                        break;
                    }
                }
                if (!zsdjshb) { //没有合并
                    // An unmatched detail row is copied in ahead of the first result with the same
                    // cplbid. When no result has that cplbid, the loop finds no spot and the copy
                    // is not added.
                    Row newDetailRow = productList.copyRow(detailRow); newDetailRow.putExtra(detailRow, "EditGwcRow");
                    for (int i = 0; i < productList.getRowCount(); i++) { // 插入到同类别商品的位置
                        if (productList.getRow(i).getUuid("cplbid").equals(newDetailRow.getUuid("cplbid"))) {
                            productList.insertRow(i, newDetailRow);     break;
                        }
                    }
                }
            }
            // Sorting by category name, then product name, sets the order of the groups and of the
            // products within each group.
            productList.sortRows(new Column("cplbmc"), new Column("productName")); Table category = new Table(); // 按商品类别分组
            category.addColumn("typeName"); category.addTypedColumn("type", 1).setIntValue(0); category.addColumn("recordCount"); category.addColumn("saleCount"); category.addColumn("cplbid");
            List<Row> productGroup = new ArrayList<>();  List<UUID> typeIdList = new ArrayList<>(); // List 保存每个分类id
            // Builds a flat list with a header row (type -1) before each category's products (type
            // 0). Example: sorted rows A1, A2, B1 give [A header, A1, A2, B header, B1]. A's
            // recordCount is 2, and its saleCount counts those of A1 and A2 whose quantity is not
            // 0.
            for (int i = 0; i < productList.getRowCount(); i++) {
                UUID style_id = productList.getRow(i).getUuid("cplbid"); //是否第一次出现这个分类
                if (!typeIdList.contains(style_id)) {
                    Row type = category.newRow(); type.setString("typeName", DbHelper.getCategory(style_id).name);
                    type.setTextFromResource(-1, "type"); type.setUuid("cplbid", style_id); type.putExtra(-1, "type"); category.addRow(type);
                    productGroup.add(type);
                    int count = 0; int salecount = 0; // count = 该分类商品数  salecount = 数量不为 0 的商品数
                    // Starting at i is enough because i is the first row of this cplbid. The scan
                    // still runs to the end, so it collects the category's rows wherever they sit.
                    for (int j = i; j < productList.getRowCount(); j++) {
                        Row item = productList.getRow(j);
                        if (item.getUuid("cplbid").equals(style_id)) {
                            productGroup.add(item); item.putExtra(0, "type");  count++; // 设置为商品结点
                            if (item.getInt("quantity") != 0) salecount++;
                        }
                    }
                    type.setTextFromResource(count, "recordCount");  type.setTextFromResource(salecount, "saleCount");
                    typeIdList.add(style_id);
                }
            }
            subscriber.onNext(productGroup); subscriber.onComplete();
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(cnaObserver);
    }
    /**
     * Handles two actions: a first-level category chosen in the category list, and a detail row
     * added by the ucCGRKEdit screen. A null intent is ignored.
     */
    @Subscribe public void subscribeReceiver(Intent intent) { if (intent == null) return; // 订阅事件接收处理
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list")) {
            Serializable serializableResultArg = intent.getSerializableExtra("xs_cplb");
            if (serializableResultArg != null && bottomContainer != null) { Reference category = (Reference) serializableResultArg;
                // Choosing the category already shown only reveals the bottom panel again. A new
                // category also needs a position in the adapter; without one (-1), nothing
                // changes.
                if (!categoryId.equals(category.id)) {// 加载货品列表
                    int lastFocusedPosition = intent.getIntExtra("position", -1);
                    if (lastFocusedPosition != -1) { //判断坐标
                        categoryId = categoryAdapter.getItem(lastFocusedPosition).getUuid("id");  //根据所选的一级类别加载二级类别
                        categoryAdapter.selectedIndex = lastFocusedPosition; categoryAdapter.notifyDataSetChanged();
                        reloadProductList();
                        bottomContainer.setVisibility(View.VISIBLE);
                    }
                } else bottomContainer.setVisibility(View.VISIBLE);
            }
        }
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) { // 如果是 ucCGRKEdit 添加成功事件的消息
            if (intent.getStringExtra("key") != null && "ucCGRKEdit".equalsIgnoreCase(intent.getStringExtra("key")))
            {
                // Starts two independent io jobs. One recomputes the totals shown in
                // statisticsView. The other recomputes which categories hold products with a
                // quantity, and the category list is then redrawn.
                Observer<JsonObject> observer = new SalesSummaryObserver(this);
                Observable<JsonObject> task = Observable.create(new SalesSummaryTask(this));
                task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer); //统计销售合计内容
                ShowTipTask rxTask = new ShowTipTask(this);
                Observer<Integer> reloadObserver = new AdapterRefreshObserver(this);
                Observable<Integer> task2 = Observable.create(rxTask);
                task2.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(reloadObserver);
            }
        }
    }
    /**
     * An empty scan only beeps. Otherwise the text goes into the query field, its pending click is
     * cancelled, and the search runs through refreshCategoryFromSearch.
     */
    @Override public final void onScanResult(String queryStr) {
        if (queryStr.equals("")) // 输入框为空
        { UiHelper.playBeep(); return; }     else binding.queryField.setQueryStr(queryStr);
        binding.queryField.cancelPendingClick(); refreshCategoryFromSearch();
    }
    /**
     * Selects the category row whose ID equals AppConfig.deviceId, if any, and always searches
     * under that id with the query field's text. When no row matches, the earlier selection stays
     * highlighted while categoryId still changes.
     */
    public final void refreshCategoryFromSearch() {
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            if (categoryAdapter.getItem(i).getUuid("ID").compareTo(AppConfig.deviceId)==0) {
                categoryAdapter.selectedIndex=i; break;
            }
        }
        categoryAdapter.notifyDataSetInvalidated();
        categoryId = AppConfig.deviceId;
        queryString  = binding.queryField.getQueryStr();
        // reloadProductList resets productListId to the empty id, so the search covers every
        // second-level category under this id.
        reloadProductList();
    }
    @Override public final void onBackPressed() {
        mainActivity.popFragment("1", true);
    }
    public final void onResumeSearch() {
        UiHelper.vibrate2(); mainActivity.requestCameraPermission();
    }
}
