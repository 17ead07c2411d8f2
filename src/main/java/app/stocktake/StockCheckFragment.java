/*
 * Runs a stock check entry screen: a table of products with counted quantities, a list adapter
 * over it, and a summary of totals by unit size. Data arrives through pendingData in onShow,
 * either as an Intent carrying the table and the book stock, or as a Bundle that starts a
 * background load of chosen product ids. Loaders write into the table built by buildDataTable, and
 * their observers refresh the adapter and call loadSummary. A bottom sheet lets the user add
 * uncounted products by category, by product, or all book stock at once.
 */
package app.stocktake;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import app.base.BaseFragment;
import app.base.ClickHandler;
import app.databinding.KcpdAddNotInventoryProductDialogBinding;
import app.databinding.StatisticsBaseBinding;
import app.databinding.TitleBarBinding;
import app.dialog.BottomSheetDialogBase;
import app.stockcheck.list.TaggedStockCheckAdapter;
import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.UiHelper;
import app.ui.ChooseProductFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;
import app.dialog.ClickDispatcher;
import androidx.viewbinding.ViewBindings;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import com.google.gson.JsonObject;

public class StockCheckFragment extends BaseFragment {
    public StatisticsBaseBinding binding = null;
    public TaggedStockCheckAdapter adapter;

    public ListView listView;
    /**
     * The working stock check rows. This is null until buildDataTable or an Intent in onShow
     * supplies it, and the same reference is shared with the adapter, the validator and the submit
     * screen.
     */
    public Table dataTable;
    /**
     * Book stock rows from the Intent; the add-all action copies its quantities into rows and
     * appends them to dataTable.
     */
    public Table stockData = null;
    public Warehouse orderInfo = null;
    /**
     * Handed to the submit screen as its stocktake id.
     */
    public UUID checkId=null;


    @Override
    public final void onBackPressed() {

        // Any row in the table counts as entered input, so leaving needs a confirm; an empty or
        // absent table uses the default back handling.
        if(dataTable!=null && dataTable.getRowCount() > 0){

            if (UiHelper.confirmInFragment(mainActivity,"有输入的单据明细，确定要退出吗？")) {
                // Only a positive answer pops the screen; otherwise it stays open.
                mainActivity.popFragment(null, false);
            }

        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onShow() {

        // The Intent branch leaves pendingData set, so each later onShow repeats it; the Bundle
        // branch clears it first, so its load runs once.
        if(this.pendingData != null){
            if(this.pendingData instanceof Intent) {
                Intent data = (Intent)this.pendingData;
                Table tb = (Table) data.getSerializableExtra("data");
                this.stockData = (Table) data.getSerializableExtra("stockdata");
                // The Intent's table replaces dataTable outright, so rows entered earlier are
                // dropped.
                this.dataTable = tb;

                this.adapter.replaceItems(tb);
                loadSummary();
            }else {
                Bundle data = (Bundle) this.pendingData;
                this.pendingData = null;

                // key picks the loader: 0 uses ProductListLoader with LoadListObserver, and 1 uses
                // BatchProductLoadTask with LoadingCallback. Any other key does nothing.
                switch (data.getInt("key")) {
                    case 0: {
                        final ArrayList<String> ids = data.getStringArrayList("ids");
                        ProductListLoader loader = new ProductListLoader(this, ids);
                        // Loads run on a new thread and report on the main thread, where the
                        // adapter may be updated.
                        Observable.create(loader)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new LoadListObserver(this));
                        break;
                    }
                    case 1: {
                        final ArrayList<String> ids = data.getStringArrayList("ids");
                        BatchProductLoadTask loader = new BatchProductLoadTask(this, ids);

                        Observable.create(loader)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new LoadingCallback(this));
                        break;
                    }
                }
            }

        }
    }

    /**
     * Recomputes the summary totals on an IO thread and applies them on the main thread. Each
     * row's counted quantity spsl, in smallest units, is split into big, middle and small unit
     * counts, which are summed over all rows. The row count is written to the binding as the
     * primary name.
     */
    public final void loadSummary(){

        ObservableOnSubscribe summaryLoader = new ObservableOnSubscribe<JsonObject>() {
            @Override
            public final void subscribe(ObservableEmitter emitter) {

                int value1=0;//大单位
                int value2=0;//中单位
                int value3=0;//小单位

                // Reads dataTable directly rather than through buildDataTable, so the table must
                // already exist when this is called.
                for (Row row : (ArrayList<Row>) dataTable.rows) {
                    int pdsl = row.getInt("spsl");
                    int smallUnitRate = row.getInt("ProductConvertRate");
                    int bigUnitRate = row.getInt("zjhsbl");
                    // The integer division gives whole big units: spsl 25 with ProductConvertRate
                    // 12 gives 2.
                    int bigUnitCount = pdsl/smallUnitRate;
                    int middleUnitCount;
                    // Middle units are counted only when the row's middle rate zjhsbl is above
                    // zero; otherwise the whole remainder falls to small units.
                    if (bigUnitRate > 0) {
                        middleUnitCount = android.support.v4.media.c_2.b(bigUnitCount, smallUnitRate, pdsl, bigUnitRate);
                    } else {
                        middleUnitCount = 0;
                    }
                    // Small units are what is left after big and middle units: spsl 25, rate 12
                    // and middle rate 0 give 25 - 24 - 0 = 1.
                    int smallUnitCount = pdsl - bigUnitCount * smallUnitRate - bigUnitRate * middleUnitCount;

                    // A rate of 1 means the big unit is the smallest unit, so the whole quantity
                    // counts as small units; spsl 7 gives 0, 0 and 7.
                    if (smallUnitRate == 1) {//小单位=最小单位
                        bigUnitCount = 0;
                        middleUnitCount = 0;
                        smallUnitCount = pdsl;
                    }

                    value1=value1+bigUnitCount;//大单位
                    value2=value2+middleUnitCount;//中单位
                    value3=value3+smallUnitCount;//小单位

                }

                JsonObject t = new JsonObject();
                binding.setPrimaryName(dataTable.getRowCount()+"");
                t.addProperty("smallValue", android.support.v4.media.c_2.o(android.support.v4.media.c_2.o(
                        new StringBuilder().append(value1), "", t, "bigValue", value2), "", t, "middleValue", value3)
                        .append("").toString());
                // One JSON object is emitted and the stream completes; the observer below acts
                // only on onNext.
                emitter.onNext(t);
                emitter.onComplete();
            }

        };
        Observable.create(summaryLoader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    // Completion and errors are ignored, so a failed computation leaves the
                    // previous summary on screen.
                    @Override
                    public final void onComplete() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                    }

                    @Override
                    public final void onSubscribe(Disposable d) {
                    }

                    @Override
                    public final void onNext(Object result) {
                        JsonObject r = (JsonObject)result;

                        androidx.fragment.app.u0_2.o(r, "bigValue", binding.summary);
                        android.support.v4.media.c_2.q(r, "middleValue", binding.summary);
                        androidx.fragment.app.u0_2.r(r, "smallValue", binding.summary);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding must exist before loadSummary or its observer writes to it.
        binding = (StatisticsBaseBinding) ViewDataBinding.j(inflater, R.layout.fragment_preview_kucun_pandian, container, false, null);
        return binding.getRoot();
    }

    /**
     * Lazily creates the working table with its full column schema and returns it. Later calls
     * return the same instance, including one supplied through onShow. The second argument of
     * addTypedColumn is a type code passed through as given. Some columns get a value at creation:
     * RowId -1, isenough 0, sfpd 0, and cbid one IdGenerator.newId() taken when the table is made.
     */
    public final Table buildDataTable() {
        if (dataTable == null) {

            dataTable = new Table();
            dataTable.addTypedColumn("RowId", 1).setIntValue(-1);

            dataTable.addTypedColumn("ProductId", 4);  //商品编号
            dataTable.addTypedColumn("ProductName", 5);  //商品名称
            dataTable.addTypedColumn("ProductModel", 5); //型号
            dataTable.addTypedColumn("ProductBigUnitId", 4); //大单位编号
            dataTable.addTypedColumn("ProductBigUnitName", 5);
            dataTable.addTypedColumn("ProductSmallUnitId", 4);  //小单位编号
            dataTable.addTypedColumn("ProductSmallUnitName", 5);
            dataTable.addTypedColumn("ProductConvertRate", 7);  //大小单位转换比率
            dataTable.addTypedColumn("ProduceDate", 8);  //生产日期
            dataTable.addTypedColumn("Quantity", 7);  //账面数量
            dataTable.addTypedColumn("XSQuantity", 5);  //显示数量（大、小单位）
            dataTable.addTypedColumn("ProductNameOld", 5);  //旧商品名称
            dataTable.addTypedColumn("BrandId", 4);  //品牌ID
            dataTable.addTypedColumn("BrandName", 5);  //品牌名称
            dataTable.addTypedColumn("SaleType", 1);  //销售规则
            dataTable.addTypedColumn("PromotionID", 4);  //促销ID
            dataTable.addTypedColumn("CPLBID", 4);  //商品类别ID
            dataTable.addTypedColumn("bz", 5);  //备注
            dataTable.addTypedColumn("zjldwid", 4);  //中间单位编号
            dataTable.addTypedColumn("zjldw", 5);  //中间单位
            dataTable.addTypedColumn("zjhsbl", 1);  //中间单位转换比率
            dataTable.addTypedColumn("ckid", 4);  //仓库ID
            dataTable.addTypedColumn("ischange", 6);
            dataTable.addTypedColumn("zmsl", 1);
            dataTable.addTypedColumn("spsl", 1);  //盘点商品数量
            dataTable.addTypedColumn("isenough", 1).setIntValue(0);
            dataTable.addTypedColumn("cbid", 4).setValue(IdGenerator.newId());
            dataTable.addTypedColumn("sfpd", 6).setIntValue(0);  //是否盘点

            // ycksl and sfpd are the columns FrozenStockValidator compares against spsl.
            dataTable.addTypedColumn("ycksl", 1);   //冻结库存
            dataTable.addTypedColumn("pdsl", 1);
            dataTable.addTypedColumn("cplbmc", 5);  //商品类别名称

        }
        return dataTable;
    }

    /**
     * Reports whether the working table already has a row with the same ProductId and ProduceDate,
     * so the same product with another production date counts as new. The add-all action uses it
     * to skip duplicates. It goes through buildDataTable, so it creates the table if none exists.
     */
    public static boolean containsRow(StockCheckFragment f, Row row){
        Table dataTable = f.buildDataTable();
        boolean found = false;
        for (Row checkRow : (ArrayList<Row>) dataTable.rows) {
            UUID productId = checkRow.getUuid("ProductId");
            UUID productId2 = row.getUuid("ProductId");
            if (productId.equals(productId2)) {
                Date produceDate = checkRow.getDate("ProduceDate");
                Date produceDate2 = row.getDate("ProduceDate");
                if (produceDate.equals(produceDate2)) {
                    found = true;
                    break;
                }
            }
        }

        return found;
    }

    /**
     * Bottom sheet offering three ways to add products not yet counted. listener must be an
     * AddProductListener, because onClick casts it to reach the stock check screen.
     */
    public static class AddUncheckedProductDialog extends BottomSheetDialogBase {
        public ActionListener listener;
        public KcpdAddNotInventoryProductDialogBinding binding=null;

        public interface ActionListener {
        }

        public AddUncheckedProductDialog() {
        }
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Each required child is looked up in turn while id tracks the current one, so a
            // missing view throws with the name of the first one absent.
            View rootView = inflater.inflate(R.layout.kcpd_add_not_inventory_product_dialog, container, false);

            int id = R.id.btnAddAll;
            Button btnAddAll = (Button) ViewBindings.findChildViewById(rootView, R.id.btnAddAll);
            if (btnAddAll != null) {
                id = R.id.btnAddBrand;
                Button btnAddBrand = (Button)ViewBindings.findChildViewById(rootView, R.id.btnAddBrand);
                if (btnAddBrand != null) {
                    id = R.id.btnAddCategory;
                   Button btnAddCategory = (Button) ViewBindings.findChildViewById(rootView, R.id.btnAddCategory);
                    if (btnAddCategory != null) {
                        id = R.id.include1;
                        View titleView = ViewBindings.findChildViewById(rootView, R.id.include1);
                        if (titleView != null) {
                            TitleBarBinding titleBar1 = TitleBarBinding.bind(titleView);
                            binding = new KcpdAddNotInventoryProductDialogBinding((LinearLayout) rootView, btnAddAll, btnAddBrand, btnAddCategory, titleBar1);
                            titleBar1.titleText.setText("添加账面未盘商品");
                            // The back view and the category button use ViewClickListener with 0
                            // and 1; add-all uses ClickDispatcher code 14 and add-brand uses
                            // ClickHandler code 27.
                            binding.titleBar.backView.setOnClickListener(new ViewClickListener(this,0));
                            binding.btnAddAll.setOnClickListener(new ClickDispatcher(14,this));
                            binding.btnAddBrand.setOnClickListener(new ClickHandler(27,this));
                            binding.btnAddCategory.setOnClickListener(new ViewClickListener(this,1));

                            return binding.root;
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }

        /**
         * Maps the tapped view to an action: btnAddAll gives 2, btnAddBrand gives 1, and any other
         * view id falls to 0, which opens the category chooser.
         */
        public final void onClick(View view) {

            int id = view.getId();
            int actionType;

            switch (id) {
                case R.id.btnAddAll:
                    actionType = 2;
                    break;

                case R.id.btnAddBrand:
                    actionType = 1;
                    break;

                default:
                    actionType = 0;
                    break;

            }

            // Without a listener nothing opens, but the dialog is still dismissed below.
            if (this.listener != null) {
                AddProductListener listener = (AddProductListener) this.listener;
                StockCheckFragment stockCheckFragment = listener.fragment;
                BaseFragment fragment;
                switch (actionType) {
                    // Opens the category chooser for the check's warehouse; buildDataTable runs
                    // first so the table exists before the chooser works with it.
                    case 0: {
                        Warehouse warehouse = stockCheckFragment.orderInfo;
                        Bundle bundle = new Bundle();
                        ChooseProductCategoryFragment categoryFragment = new ChooseProductCategoryFragment();
                        fragment = categoryFragment;
                        fragment.setArguments(bundle);
                        categoryFragment.warehouse = warehouse;
                        stockCheckFragment.buildDataTable();

                        stockCheckFragment.mainActivity.pushFragment(fragment, false);

                        break;
                    }

                    // Action 1, from the brand button, opens the plain product chooser with the
                    // check's warehouse as its selection.
                    case 1: {
                        Warehouse warehouse = stockCheckFragment.orderInfo;
                        Bundle bundle = new Bundle();
                        ChooseProductFragment productFragment = new ChooseProductFragment();
                        fragment = productFragment;
                        fragment.setArguments(bundle);
                        productFragment.selected = warehouse;
                        stockCheckFragment.mainActivity.pushFragment(fragment, false);

                        break;
                    }

                    // Marks every book stock row as counted at its book quantity and appends it
                    // unless a row with the same product and date is already in the table.
                    case 2:
                        Table stockData = stockCheckFragment.stockData;
                        if (stockData != null) {
                            Iterator iterator = stockData.rows.iterator();

                            while (iterator.hasNext()) {
                                Row row = (Row) iterator.next();

                                // The values are copied as text, so the book Quantity becomes both
                                // pdsl and spsl, and sfpd is set to 1.
                                row.setString("pdsl", row.getString("Quantity"));
                                row.setString("spsl", row.getString("Quantity"));
                                row.setString("sfpd", "1");
                                if (!containsRow(stockCheckFragment, row)) {
                                    stockCheckFragment.buildDataTable().addRow(row);
                                }

                            }
                        }
                        // The adapter and summary refresh even when stockData is null, so the list
                        // simply redraws unchanged.
                        stockCheckFragment.adapter.replaceItems(stockCheckFragment.buildDataTable());
                        stockCheckFragment.loadSummary();
                        break;
                }

            }

            // Dismissed after every click, whichever action ran.
            dismiss();
        }
    }

}
