/*
 * Runs the counting screen of a stocktake, which has a first-level list of categories or brands, a
 * second-level list of subcategories and a grouped product list. Selection flows from
 * loadCategories to loadProducts to bindProductList, with selectedCategoryId, requestId and
 * queryString as shared state. The product query runs on an io thread, and groupByCategory turns
 * its result into header-plus-product rows for checkAdapter. entryRecords, stockRecords and
 * warehouse are read throughout; submitEntries hands both tables back through popFragment, and
 * EventBus intents drive category switches and summary refreshes.
 */
package app.stocktake;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import app.order.adapter.CategoryAdapter;
import app.order.adapter.SecondCategoryAdapter;
import app.base.BaseFragment;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.dialog.MessageDialog;
import app.stock.model.Reference;
import app.stock.model.Warehouse;
import app.refund.ItemClickDispatcher;
import app.stockcheck.list.StocktakeAdapter;
import app.sync.DataHelper;
import app.table.Column;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.UiHelper;







import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import app.db.DbHelper;
import app.databinding.ProductCategoryFilterBinding;
import app.dialog.ClickDispatcher;
import android.text.TextUtils;
import app.widget.HeaderItemDecoration;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.ObservableEmitter;

/**
 * 功能说明：执行盘点单的盘点操作。
 */
public class StocktakeFragment extends BaseFragment {

    /**
     * Value of queryMode that selects product categories; any other value makes loadCategories and
     * loadProducts build brand lists instead.
     */
    public static final int QUERY_MODE_CATEGORY = 0;

    public ProductCategoryFilterBinding binding = null;

    /**
     * 商品列表适配器。
     */
    public StocktakeAdapter checkAdapter = null;
    /**
     * 分类列表。
     */
    public ListView listView;

    /**
     * Adapter for the first-level list; loadCategories puts four synthetic rows at indexes 0 to 3
     * ahead of the queried ones.
     */
    public CategoryAdapter categoryAdapter;

    /**
     * Second-level list bound to dbrFirstCategory; loadProducts always puts a 全部商品 row at position
     * 0 and selects it.
     */
    public SecondCategoryAdapter productListAdapter;

    /**
     * 在分类列表中所选中的分类编号。
     */
    public UUID selectedCategoryId = IdGenerator.emptyId();

    /**
     * 查询商品的请求ID。
     */
    public UUID requestId = IdGenerator.emptyId();

    /**
     * 选填查询字符串，默认为空字符串。
     */
    public String queryString = "";

    /**
     * 查询模式：0 表示查询商品类别，其他值表示查询品牌。
     */
    public int queryMode = 0;

    /**
     * 当前盘点单的所属仓库。
     */
    public Warehouse warehouse = null;

    /**
     * 本次盘点记录表，包含已编辑的商品明细。
     */
    public Table entryRecords;

    /**
     * 本次盘点的库存数据。
     */
    public Table stockRecords;

    public StocktakeFragment() {
        IdGenerator.emptyId();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductCategoryFilterBinding.inflate(inflater, container, false);
        isRefreshable = true;
        listView = binding.rcProductCategory_item_DetailsActivity;
        categoryAdapter = new CategoryAdapter(getContext());
        listView.setAdapter(categoryAdapter);
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 2));

        productListAdapter = new SecondCategoryAdapter();
        productListAdapter.itemClickListener = new ProductSelectListener(this);
        androidx.fragment.app.u0_2.k(1, binding.dbrFirstCategory);
        binding.dbrFirstCategory.setAdapter(productListAdapter);

        binding.clDbrFirstCategory.setOnClickListener(new SubmitClickListener(this, 0));

        checkAdapter = new StocktakeAdapter();
        androidx.fragment.app.u0_2.k(1, binding.dbrSecondCategory);
        // entryRecords and warehouse are copied into the adapter by reference here, so both must
        // be assigned before onCreateView; replacing the fragment's table afterwards would not
        // reach the adapter.
        checkAdapter.dataTable = entryRecords;
        checkAdapter.warehouse = warehouse;
        binding.dbrSecondCategory.setAdapter(checkAdapter);
        binding.dbrSecondCategory.addOnScrollListener(new HeaderItemDecoration(binding.llQueryMain));
        binding.btnSubmit.setOnClickListener(new ToggleClickListener(this, 0));
        binding.textViewTitleBack.setOnClickListener(new ClickDispatcher(11, this));
        binding.rdItem.setOnClickListener(new SubmitClickListener(this, 1));
        binding.rdAllItem.setOnClickListener(new ToggleClickListener(this, 1));
        binding.queryEditText.setButtonClick(new ProductSelectListener(this));
        binding.tvScan.setOnClickListener(new SubmitClickListener(this, 2));

        // The span offsets 0–2, 6–8, 12–14 and 18–20 each cover one two-character colour word of
        // the legend, so changing the legend text means recomputing them.
        int yellowColor = getResources().getColor(R.color.pd_ying);
        int redColor = getResources().getColor(R.color.pd_kui);
        int blueColor = getResources().getColor(R.color.pd_ping);
        int blackColor = getResources().getColor(R.color.black_color_2);
        CurrentApplication application = UiHelper.application;
        SpannableString stringBuilder = new SpannableString("绿色 盘盈，红色 盘亏，蓝色 盘平，黑色 未盘");
        UiHelper.setColorSpan(stringBuilder, 0, 2, yellowColor);
        UiHelper.setColorSpan(stringBuilder, 6, 8, redColor);
        UiHelper.setColorSpan(stringBuilder, 12, 14, blueColor);
        UiHelper.setColorSpan(stringBuilder, 18, 20, blackColor);
        binding.tvCategoryTitle.setText(stringBuilder);
        // loadCategories also selects the unchecked-stock entry and loads products, while
        // loadSubmitSummary fills the counters on its own.
        loadCategories();
        loadSubmitSummary();
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Registration starts in onResume and ends only here, so intents still arrive while the
        // fragment is paused; the isRegistered check stops a second register call on each resume,
        // which EventBus rejects.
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

    /**
     * 加载一级分类（商品类别或品牌）。
     *
     * @return 如果商品类别或品牌加载成功则返回 true。
     */
    public final boolean loadCategories() {
        Table ds;
        if (queryMode == QUERY_MODE_CATEGORY) {
            ds = DbHelper.queryCategories();
        } else {
            // Brand mode lists xs_pp rows joined to xs_yhppdy for Globals.defaultId, with both
            // sfzf flags 0, and sorts them by CPLBMC.
            ds = DbHelper.query(" SELECT a.ID, '' FLBID, '000' QTBM, ppmc CPLBMC, 3 PX \n"
                    + " from xs_pp  a\n"
                    + " inner join xs_yhppdy b on a.id = b.ppid \n"
                    + " where a.sfzf = '0' \n"
                    + " and b.sfzf = 0\n"
                    + " and b.yhid = '" + Globals.defaultId.toString() + "' \n ")
                    .getTable(0).sortRows(new Column("CPLBMC", 5, 1));
            // With no brand rows the method stops before touching either adapter, so both lists
            // keep what they showed, and false is returned.
            if (ds.getRowCount() <= 0) {
                UiHelper.showAlert(mainActivity, "您没有设置对应的品牌权限，请到后台【用户管理】-【用户品牌权限】中设置，设置完毕，终端重新数据下载刷新。");
                return false;
            }
        }
        // Index 0 always holds a title row keyed by AppConfig.defaultUuid, so queried rows start
        // at index 4 after the three rows inserted below.
        if (queryMode == QUERY_MODE_CATEGORY) {
            Row spfl = ds.newRow();
            spfl.setString("id", AppConfig.defaultUuid.toString());
            spfl.setString("CPLBMC", "···商品类别···");
            ds.insertRow(0, spfl);
        } else {
            Row pp = ds.newRow();
            pp.setString("id", AppConfig.defaultUuid.toString());
            pp.setString("CPLBMC", "···品牌···");
            ds.insertRow(0, pp);
        }
        // 添加一行处理未盘点列表。
        Row add = ds.newRow();
        // terminalId marks the unchecked-stock entry; loadProducts and bindProductList recognise
        // it by this id.
        add.setString("id", AppConfig.terminalId.toString());
        add.setString("CPLBMC", "全部未盘库存商品");
        ds.insertRow(1, add);
        Row row2 = ds.newRow();
        // registrationId marks the zero-all entry, which bindProductList answers with a
        // confirmation dialog instead of a query.
        row2.setString("id", AppConfig.registrationId.toString());
        row2.setString("CPLBMC", "库存商品全部盘零");
        ds.insertRow(2, row2);
        // 添加“全部商品”行。
        Row all = ds.newRow();
        // reloadFromSearch finds this row by its empty id.
        all.setUuid("id", IdGenerator.emptyId());
        all.setString("CPLBMC", "全部商品");
        ds.insertRow(3, all);
        // 绑定查询出的商品分类列表。
        categoryAdapter.selectedIndex = 1;
        categoryAdapter.setData(ds);
        // 默认选中“全部未盘库存商品”。
        Row fir = ds.getRow(1);
        selectedCategoryId = fir.getUuid("ID");
        loadProducts();
        return true;
    }

    @Subscribe
    public void subscribeReceiver(Intent intent) {
        if (intent == null)
            return;
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_show_second_category_list")) {
            final Serializable po = intent.getSerializableExtra("xs_cplb");
            if (po != null) {
                Reference select = (Reference) po;
                if (!selectedCategoryId.equals(select.id)) {
                    int position = intent.getIntExtra("position", -1);
                    if (position != -1) {
                        selectedCategoryId = categoryAdapter.getItem(position).getUuid("id");
                        categoryAdapter.selectedIndex = position;
                        categoryAdapter.notifyDataSetChanged();
                        loadProducts();
                        binding.clDbrFirstCategory.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Choosing the entry that is already selected only shows clDbrFirstCategory
                    // again, without reloading.
                    binding.clDbrFirstCategory.setVisibility(View.VISIBLE);
                }
            }
        }
        // Only additions keyed ucKcpdEdit refresh the counters; other keys of this action are
        // ignored.
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
            if (intent.getStringExtra("key") != null && "ucKcpdEdit".equalsIgnoreCase(intent.getStringExtra("key"))) {
                loadSubmitSummary();
            }
        }
    }

    /**
     * 加载二级分类列表，并重新加载商品。
     */
    public final void loadProducts() {
        Table cpls;
        if (queryMode == QUERY_MODE_CATEGORY) {
            // In category mode the warehouse id is passed only for the unchecked-stock entry;
            // every other selection passes the empty id.
            UUID cplbId = selectedCategoryId;
            cpls = DbHelper.querySubCategories(cplbId,
                    cplbId
                            .equals(AppConfig.terminalId) ? warehouse.id : IdGenerator.emptyId());
        } else {
            StringBuilder sb = new StringBuilder();
            UUID ppId = selectedCategoryId;
            // deviceId is the selection set by reloadFromSearch; in brand mode it gets a synthetic
            // leading row titled from DbHelper.CATEGORY_TITLES, and inside this branch the ternary
            // always picks index 1.
            if (ppId.compareTo(AppConfig.deviceId) == 0) {
                sb.append("SELECT '")
                        .append(AppConfig.deviceId)
                        .append("' ID,'")
                        .append(AppConfig.deviceId)
                        .append("' FLBID,'0000' QTBM, '")
                        .append(
                                DbHelper.CATEGORY_TITLES[
                                        ppId.compareTo(AppConfig.deviceId) == 0
                                                ? 1
                                                : 0])
                        .append("' CPLBMC, 0 PX ")
                        .append("UNION ALL ");
            }
            // The unchecked-stock entry gets two synthetic rows, the unchecked list (PX 1) and
            // zero-all (PX 2), both with FLBID terminalId; every prefix ends in UNION ALL, so the
            // brand query below must follow it.
            if (ppId.equals(AppConfig.terminalId)) {
                sb.append("SELECT '")
                        .append(AppConfig.terminalId)
                        .append("' ID,'")
                        .append(AppConfig.terminalId)
                        .append("' FLBID,'0000' QTBM, '")
                        .append("未盘点商品")
                        .append("' CPLBMC, 1 PX ")
                        .append("UNION ALL ");
                sb.append("SELECT '")
                        .append(AppConfig.registrationId)
                        .append("' ID,'")
                        .append(AppConfig.terminalId)
                        .append("' FLBID,'0000' QTBM, '")
                        .append("库存全盘零")
                        .append("' CPLBMC, 2 PX ")
                        .append("UNION ALL ");
            }
            // The queried rows are the categories of products in brand ppId visible to
            // Globals.defaultId, all with PX 0; the combined table is then sorted by px and
            // cplbmc.
            sb.append(
                    " select distinct a.ID, a.FLBID, '000' QTBM, a.CPLBMC, 0 PX \n"
                            + "from xs_cplb a\n"
                            + "left join xs_cpda b on a.id = b.cplbid\n"
                            + "left join xs_ppcpdy c on b.id = c.cpid\n"
                            + "left join xs_yhppdy d on c.ppid = d.ppid\n"
                            + "where d.yhid = '"
                            + Globals.defaultId
                            + "'\n"
                            + "and d.ppid = '"
                            + ppId.toString()
                            + "'\n"
                            + "and a.sfzf = 0\n"
                            + "and d.sfzf = 0\n"
                            + "and c.sfzf = 0\n");
            cpls =
                    DbHelper
                            .query(sb.toString())
                            .getTable(0)
                            .sortRows(
                                    new Column("px"),
                                    new Column("cplbmc"));
        }
        // The 全部商品 row takes position 0 with an empty id and records the first-level selection in
        // FLBID.
        final Row quanbu = cpls.newRow();
        quanbu.setUuid("id", IdGenerator.emptyId());
        quanbu.setUuid("FLBID", selectedCategoryId);
        quanbu.setString("CPLBMC", "全部商品");
        cpls.insertRow(0, quanbu);

        productListAdapter.selectedPosition = 0;
        productListAdapter.setDataSource(cpls, false); // 绑定商品类别列表。

        // Resetting requestId to the empty id matches the 全部商品 row selected above before products
        // are loaded.
        requestId = IdGenerator.emptyId();
        bindProductList();
    }

    /**
     * 根据所选择的商品类别id读取商品列表。
     */
    public final void bindProductList() {
        // Zero-all loads nothing here; what follows is left to the dialog's ZeroAllClickListener.
        if (selectedCategoryId.compareTo(AppConfig.registrationId) == 0) { // 如果是全部盘零
            String ms = "  您要将【" + warehouse.name + "】仓库中的账面库存全部盘零吗？\n\n "
                    + " 全部盘零将会清除已盘点的商品，重新加载。";
            MessageDialog.Builder builder = new MessageDialog.Builder(getContext());
            builder.title = "全部盘零";
            builder.message = ms;
            builder.clickListener = new ZeroAllClickListener(this);
            MessageDialog dialog = new MessageDialog(builder.context, builder);
            dialog.show();
        } else {
            // The task reads selectedCategoryId, queryString and requestId when it runs on the io
            // thread, not when it is built.
            ObservableOnSubscribe<List<Row>> task = new
                    ObservableOnSubscribe<List<Row>>() {
                        @Override
                        public final void subscribe(ObservableEmitter<List<Row>> emitter) {
                            Table cpls;
                            if (selectedCategoryId.equals(AppConfig.terminalId)) {
                                // stockRecords is queried once and then cached, so later visits
                                // reuse it even if queryString has changed; this is the only place
                                // that fills it.
                                if (stockRecords == null) {
                                    stockRecords =
                                            DbHelper.queryStocktakeProducts(
                                                    queryString,
                                                    AppConfig.terminalId,
                                                    IdGenerator.emptyId(),
                                                    warehouse.id,
                                                    queryMode);
                                }
                                // Working on a clone keeps the cache whole. For each entry record,
                                // the first stock row with the same ProductID and ProduceDate is
                                // removed, so only uncounted stock is shown. For example, two
                                // stock rows for one product and date plus one entry leave one
                                // row.
                                cpls =
                                        stockRecords.clone();
                                for (Row entry : entryRecords.rows) {
                                    Iterator<Row> it = cpls.rows.iterator();
                                    while (it.hasNext()) {
                                        Row eee = it.next();
                                        if (eee.getUuid("ProductID").compareTo(entry.getUuid("ProductID")) == 0
                                                && eee.getString("ProduceDate")
                                                .equals(entry.getString("ProduceDate"))) {
                                            it.remove();
                                            break;
                                        }
                                    }
                                }
                            } else {
                                cpls =
                                        DbHelper.queryStocktakeProducts(
                                                queryString, // 查询字串
                                                selectedCategoryId,
                                                requestId,
                                                warehouse.id,
                                                queryMode);
                                // Other selections load fresh rows and attach earlier edits
                                // through mergeEditedRows.
                                mergeEditedRows(cpls);
                            }
                            // Sorting by cplbmc and then productName keeps each category's rows
                            // together before groupByCategory adds the headers.
                            cpls.sortRows(
                                    new Column("cplbmc"),
                                    new Column("productName"));
                            emitter.onNext(groupByCategory(StocktakeFragment.this, cpls));
                            emitter.onComplete();
                        }
                    };
            Observable.create(task)
                    .subscribeOn(Schedulers.io()) // 在后台线程执行任务。
                    .observeOn(AndroidSchedulers.mainThread()) // 在 UI 线程回调。
                    .subscribe(
                            new Observer<List<Row>>() {
                                @Override
                                public final void onNext(List<Row> value) {
                                    checkAdapter.setItems(value, false);
                                }

                                @Override
                                public final void onError(Throwable error) {
                                    // An error skips onComplete, so queryString is kept for the
                                    // next load.
                                    UiHelper.toast("加载商品异常：" + error.getMessage());
                                    DataHelper.reportError("加载商品异常。", "uckcpd.bindproductlist " + error.getMessage());
                                    UiHelper.dismissLoading();
                                }

                                @Override
                                public final void onComplete() {
                                    // A search string applies to one load only; it is cleared
                                    // after each load that succeeds.
                                    queryString = "";
                                    UiHelper.dismissLoading();
                                }

                                @Override
                                public final void onSubscribe(Disposable d) {
                                    UiHelper.showLoading(UiHelper.currentActivity, "提示", "正在加载商品，请稍等...");
                                }
                            });
        }
    }

    /**
     * 按查询字符串重新加载商品。
     */
    public final void reloadFromSearch() {
        // Highlights the first-level row with the empty id, the 全部商品 row from loadCategories,
        // while the search itself is keyed by deviceId below.
        for (int i = 0; i < categoryAdapter.getCount(); i++) {
            Row ee = categoryAdapter.getItem(i);
            if (ee.getUuid("ID").compareTo(IdGenerator.emptyId()) == 0) {
                categoryAdapter.selectedIndex = i;
                break;
            }
        }
        categoryAdapter.notifyDataSetInvalidated();
        // deviceId marks a search: in brand mode loadProducts adds its synthetic row for it, and
        // queryString carries the text into bindProductList.
        selectedCategoryId = AppConfig.deviceId;
        queryString = binding.queryEditText.getQueryStr();
        loadProducts();
    }

    /**
     * 将上次保存的编辑记录合并到新的查询结果中。
     *
     * @param dt 查询出来的商品列表。
     */
    public final void mergeEditedRows(Table dt) {
        // For each edited row, the first row of dt with the same productId, ProduceDate and
        // saleType is looked up; edited rows with no match are not added.
        for (Row edited : entryRecords.rows) {
            int rowIndex = -1;
            int index = -1;
            Iterator<Row> it = dt.rows.iterator();
            while (it.hasNext()) {
                Row cur = it.next();
                index++;
                if (isSameProductRow(cur, edited)) { // 如果在新的查询结果中可以找到编辑记录。
                    rowIndex = index;
                    break;
                }
            }
            if (rowIndex != -1) {
                Row old = dt.getRow(rowIndex);
                // 如果该行还没有关联编辑记录，则把旧的编辑记录保存到该行中，同时更新数量和“是否盘点”。
                if (isSameProductRow(edited, old) && old.getExtra("EditGwcRow") == null) {
                    old.putExtra(edited, "EditGwcRow");
                    old.setString(
                            "spsl", edited.getString("spsl"));
                    old.setString(
                            "sfpd", edited.getString("sfpd"));
                    continue;
                }
                // 否则用旧的编辑记录生成一个新行，插入到找到的行之后。
                Row fake = dt.copyRow(edited);
                dt.insertRow(rowIndex + 1, fake);
                fake.putExtra(edited, "EditGwcRow");
            }
        }
        // Sorting again moves the inserted copies into place by category and name, since they were
        // inserted by index.
        dt.sortRows(
                new Column("cplbmc"),
                new Column("productName"));
    }

    /**
     * 提交此盘点单。
     */
    public final void submitEntries() {
        if (entryRecords.getRowCount() <= 0) {
            UiHelper.showAlert(mainActivity, "请录入要盘点的商品信息。");
            return;
        }

        // Each entry removes the first matching stock row (same ProductID and ProduceDate) from
        // stockRecords itself, so the returned stock holds only uncounted rows. This relies on
        // stockRecords having been loaded by the unchecked-stock view, which loadCategories
        // selects first.
        for (Row rrr : entryRecords.rows) { // 从库存数据中移除已录入的商品
            Iterator<Row> iter = stockRecords.rows.iterator();
            while (iter.hasNext()) {
                Row eee = iter.next();
                if (eee.getUuid("ProductID").compareTo(rrr.getUuid("ProductID")) == 0
                        && eee.getString("ProduceDate").equals(rrr.getString("ProduceDate"))) {
                    iter.remove();
                    break;
                }
            }
        }
        final Intent data = new Intent();
        data.putExtra("data", entryRecords);
        data.putExtra("stockdata", stockRecords);
        // Both tables go back through popFragment under the keys data and stockdata.
        mainActivity.popFragment(data, true);
    }

    /**
     * 统计此盘点单的盘点项个数。
     */
    public final void loadSubmitSummary() {
        // The two tasks run independently on io threads, so StatisticsCallback and RefreshCallback
        // may run in either order.
        StocktakeSummaryTask task = new StocktakeSummaryTask(this);
        Observable.create(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new StatisticsCallback(this));

        MarkTipTask task2 = new MarkTipTask(this);
        Observable.create(task2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new RefreshCallback(this));
    }

    @Override
    public final void onScanResult(String input) {
        if (TextUtils.isEmpty(input)) {
            UiHelper.playBeep();
            return;
        }
        binding.queryEditText.setQueryStr(input);
        // The scanned text replaces the query, and any pending click on the query field is
        // cancelled before the search runs.
        binding.queryEditText.cancelPendingClick();
        reloadFromSearch();
    }

    @Override
    public final void onBackPressed() {
        // With no rows entered, leaving must be confirmed and then two fragments are popped; with
        // rows, back submits them instead of discarding them.
        if (
                entryRecords == null
                        || entryRecords.getRowCount() == 0) { // 如果未开单。
            if (!UiHelper.confirmInFragment(mainActivity, "还没录入单据明细，确定要退出吗？")) {
                return;
            }
            mainActivity.popFragment(null, false);
            mainActivity.popFragment(null, false);
        } else {
            Button button = binding.btnSubmit;
            submitEntries();
        }
    }

    public final void onScan() {
        UiHelper.vibrate2();
        mainActivity.requestCameraPermission();
    }

    /**
     * Rows match on productId, ProduceDate and saleType, whereas submitEntries and the stock
     * filter in bindProductList compare only ProductID and ProduceDate, so two sale types of one
     * product count as one there.
     */
    public final boolean isSameProductRow(final Row source, final Row target) {
        return target.getUuid("productId").equals(source.getUuid("productId"))
                && target.getString("ProduceDate").equals(source.getString("ProduceDate"))
                && target.getString("saleType").equals(source.getString("saleType"));
    }

    /**
     * Flattens data into a list in which each distinct cplbid gets a header row from a new table,
     * followed by all product rows with that cplbid; headers carry extra type -1 and products type
     * 0. For example, cplbids A, A, B, A give header A with rows 0, 1 and 3 (recordCount 3), then
     * header B with row 2.
     */
    public static ArrayList<Row> groupByCategory(StocktakeFragment fragment,
                                                 Table data) {
        Table dt = new Table();
        dt.addColumn("typeName");
        dt.addTypedColumn("type", 1).setIntValue(0);
        dt.addColumn("recordCount");
        dt.addColumn("saleCount");
        dt.addColumn("cplbid");
        ArrayList<Row> rows = new ArrayList<>();
        ArrayList<UUID> items = new ArrayList<>();
        for (int i = 0; i < data.getRowCount(); i++) {
            Row edited = data.getRow(i);
            UUID cplb = edited.getUuid("cplbid");
            // A category already handled is skipped. Because row i is the first row of a new
            // cplbid, the inner loop starting at i finds all of its rows.
            if (items.contains(cplb)) {
                continue;
            }

            final Row row = dt.newRow();
            String cplbMc = DbHelper.getCategory(cplb).name;
            row.setString("typeName", cplbMc);
            row.setTextFromResource(-1, "type");
            row.setUuid("cplbid", cplb);
            row.putExtra(-1, "type");
            dt.addRow(row);
            rows.add(row);
            int recordCount = 0;
            int saleCount = 0;
            for (int j = i; j < data.getRowCount(); j++) {
                Row product = data.getRow(j);
                if (product.getUuid("cplbid").equals(cplb)) {
                    rows.add(product);
                    product.putExtra(0, "type");
                    recordCount++;
                    // saleCount counts only rows with a non-zero quantity, while recordCount
                    // counts every row of the category.
                    if (product.getInt("quantity") != 0) {
                        saleCount++;
                    }
                }
            }
            row.setTextFromResource(recordCount, "recordCount");
            row.setTextFromResource(saleCount, "saleCount");
            items.add(cplb);
        }
        return rows;
    }
}
