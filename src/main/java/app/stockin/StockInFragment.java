/*
 * Shows the outstanding lines of one purchase bill for stock-in. onCreateView queries the rows of
 * billId whose CGSL - SSSL is positive, computes each row's amount and fills the adapter.
 * loadStockData then totals the amounts and unit counts on an io thread and writes them to the
 * binding. When an edit screen returns a cgrkBack Intent, onShow merges its rows into productList
 * through StockInMergeTask and StockInLoadCallback. EventBus cpcgrk updates rerun loadStockData.
 */
package app.stockin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.u0_2;

import com.ixrilor.melrozo.R;

import app.base.BaseFragment;
import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.base.MultiCallbackDispatcher;
import app.db.DbHelper;
import app.melrozo.config.Globals;
import app.stock.model.Customer;
import app.order.adapter.PurchaseInboundItemAdapter;
import app.table.Row;
import app.table.Table;
import app.ui.item.CgrkDetailItemView;
import app.util.IdGenerator;
import app.util.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;
import androidx.databinding.DataBindingUtil;
import app.databinding.StatisticsBinding5;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockInFragment extends BaseFragment {

    public StatisticsBinding5 binding = null;

    /**
     * Must be non-null before onCreateView, which reads warehouse.name for the title.
     */
    public Customer warehouse = null;
    public ListView listView;

    public PurchaseInboundItemAdapter adapter;
    /**
     * The table behind the adapter. StockInMergeTask updates it and appends to it in place, and
     * loadStockData reads it.
     */
    public Table productList;

    public String keyword = "";
    public String remark = "";

    /**
     * Must be set to the bill's id before onCreateView, because the query binds billId.toString().
     */
    public UUID billId = IdGenerator.emptyId();
    public UUID ownerId = IdGenerator.newId();

    public static final int MODE_DEFAULT = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cgrk_detail, container, false);
        binding.imageText.setOnClickListener(new ClickDispatcher(10, this));
        binding.priceLabel.setOnClickListener(new app.dialog.ClickDispatcher(2, this));
        binding.submitButton.setOnClickListener(new ClickHandler(10, this));
        binding.setTitle(warehouse.name);
        binding.setUnit(keyword);

        listView = binding.itemList;

        adapter = new PurchaseInboundItemAdapter(requireContext());
        adapter.editButtonName = "采购入库";

        // Rows can be edited only while Globals.loggedIn is true; the same flag masks the total as
        // ** in loadStockData.
        adapter.editable = Globals.loggedIn;
        listView.setAdapter(adapter);

        UUID billId = this.billId;

        // Runs before the query, so the rows read below already carry the rewritten SCRQ, which
        // the query returns as ProduceDate.
        DbHelper.execSql("update CG_CGDCB set SCRQ='2000-01-01' where SCRQ='1900-01-01' ");

        // 查询单据商品列表
        String sql = "SELECT 0 ROWID, A.ID ProductId, A.CPMC ProductName, A.GGXH ProductModel," +
                "A.ZJJLDWID ProductBigUnitId, B.JLDWMC ProductBigUnitName, " +
                "A.LSJLDWID ProductSmallUnitId," +
                "C.JLDWMC ProductSmallUnitName, A.ZLHSBL ProductConvertRate, " +
                "(CB.CGSL - CB.SSSL) Quantity, '' XSQuantity, 0 amount, A.CPMC ProductNameOld, CB.SCRQ ProduceDate, CB.DJ Price, " +
                "0 SaleType, '' PromotionID, A.CBJG CBDJ,A.ZJLDWID, " +
                "IFNULL(D.JLDWMC, '') zjldw, A.zjhsbl," +
                " cb.bz bz, cb.ID CGDCBID, (CB.CGSL - CB.SSSL) CGSL, " +
                "A.cplbid, E.CPLBMC FROM CG_CGDCB CB " +
                "INNER JOIN CG_CGDZB ZB ON CB.ZBID = ZB.ID " +
                "INNER JOIN XS_CPDA A ON CB.CPID = A.ID " +
                "INNER JOIN XS_JLDW B ON A.ZJJLDWID = B.ID " +
                "INNER JOIN XS_JLDW C ON A.LSJLDWID = C.ID " +
                "LEFT JOIN XS_JLDW D ON A.ZJLDWID = D.ID \n" +
                " LEFT JOIN XS_CPLB E ON A.CPLBID = E.ID \n" +
                " WHERE ZB.ID = ? AND (CB.CGSL - CB.SSSL) > 0 " +
                "order by cb.rowid ";

        // Only lines with CGSL - SSSL > 0 come back, ordered by cb.rowid. Quantity and CGSL both
        // start at that outstanding amount, and amount starts at 0 until the loop below fills it.
        productList = DbHelper.query(sql, new String[]{billId.toString()}).getTable(0);

        for (Row r : (ArrayList<Row>) productList.rows) {
            // amount is Price times quantity, rounded half-up to 2 decimals and stored as a plain
            // string; for example, Price 1.255 and quantity 3 give 3.765, which is stored as 3.77.
            r.setString("amount",
                    r.getDecimal("Price").multiply(
                            r.getDecimal("quantity") ).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        }

        adapter.clear();
        adapter.addAll(productList.rows);

        loadStockData();

        // Kept in a static field of CgrkDetailItemView, so it refers to this fragment until
        // onDestroy sets it back to null.
        CgrkDetailItemView.changeListener = new MultiCallbackDispatcher(6, this);
        // greenrobot EventBus throws if the same subscriber registers twice, and onCreateView can
        // run again on this instance before onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return binding.getRoot();
    }

    @Override
    public final void onShow() {
        // Only an Intent whose cmd equals cgrkBack, ignoring case, starts a merge. Any other
        // Intent does nothing, and a non-Intent value only refreshes the list.
        if (pendingData instanceof Intent) {
            Intent intent = (Intent) pendingData;
            if ("cgrkBack".equalsIgnoreCase(intent.getStringExtra("cmd"))) {
                Table table = (Table) intent.getSerializableExtra("data");
                // The merge runs on an io thread and the callback on the main thread, where it
                // rebuilds the adapter and reruns loadStockData.
                Observable.create(new StockInMergeTask(this, table))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new StockInLoadCallback(this));
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 计算合计金额与各单位数量并显示
     * */
    public final void loadStockData() {
        // Runs on an io thread and reads productList directly. It emits one JsonObject with the
        // formatted total, the row-count text and the summed counts for the three unit levels.
        ObservableOnSubscribe<JsonObject> source = new ObservableOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(ObservableEmitter<JsonObject> emitter) {

                BigDecimal total = BigDecimal.ZERO;
                int pruductCount = productList.getRowCount();
                int zjhsslCount = 0;
                int zlhsslCount = 0;
                int lsqqslCount = 0;
                for (int i = 0; i < pruductCount; i++) {
                    Row r = productList.getRow(i);
                    // 把数量折算成大、中、小单位数量
                    int quantity = r.getInt("Quantity");
                    int zlhsbl = r.getInt("ProductConvertRate");
                    int zjhsbl = r.getInt("zjhsbl");
                    // A ProductConvertRate of zero counts the whole quantity as small units.
                    int zjshsl = zlhsbl > 0 ? quantity / zlhsbl : 0;
                    int zlhssl;
                    if (zjhsbl > 0) {
                        // The middle count comes from c_2.b only when zjhsbl is positive;
                        // otherwise it is 0.
                        zlhssl = android.support.v4.media.c_2.b(zjshsl, zlhsbl, quantity, zjhsbl);
                    } else {
                        zlhssl = 0;
                    }
                    // The small count is what remains after the big and middle units. For example,
                    // Quantity 25, ProductConvertRate 12 and zjhsbl 0 give 25/12 = 2 big, 0 middle
                    // and 25 - 24 - 0 = 1 small.
                    int lsqqsl = quantity - (zjshsl * zlhsbl) - (zjhsbl * zlhssl);
                    // A rate of 1 overrides the split so the whole quantity counts as small units;
                    // for example, Quantity 7 gives 0, 0 and 7 instead of 7 big units.
                    if (zlhsbl == 1) {
                        zjshsl = 0;
                        zlhssl = 0;
                        lsqqsl = quantity;
                    }

                    zjhsslCount += zjshsl;
                    zlhsslCount += zlhssl;
                    lsqqslCount += lsqqsl;

                    total = total.add(r.getDecimal("Amount"));
                }

                JsonObject formBuilder = new JsonObject();
                // The total is masked as ** when Globals.loggedIn is false.
                formBuilder.addProperty("hejijine", Globals.loggedIn ? NumberUtil.format(total) :"**");
                formBuilder.addProperty( "hjts", "共计" + productList.getRowCount() + "条");
                formBuilder.addProperty( "ddwsl", zjhsslCount + "");
                formBuilder.addProperty( "zdwsl", zlhsslCount + "");
                formBuilder.addProperty( "xdwsl", lsqqslCount + "");
                emitter.onNext(formBuilder);
                emitter.onComplete();
            }
        };

        // The observer writes the values into the binding on the main thread. onError is empty, so
        // a failed computation leaves the earlier totals on screen.
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(Object extra) {
                JsonObject formBuilder = (JsonObject) extra;
                binding.setSubtitle(formBuilder.get( "hejijine").getAsString());
                binding.setCount(formBuilder.get( "hjts").getAsString());
                // Each of the three unit counts is read by its key and passed to
                // binding.quantityView through its own helper call.
                u0_2.o(formBuilder, "ddwsl", binding.quantityView);
                android.support.v4.media.c_2.q(formBuilder, "zdwsl", binding.quantityView);
                u0_2.r(formBuilder, "xdwsl", binding.quantityView);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public final void onDestroy() {

        // The static hook is cleared first, so CgrkDetailItemView no longer reaches this destroyed
        // fragment; EventBus delivery stops after that.
        CgrkDetailItemView.changeListener = null;
        EventBus.getDefault().unregister(this);

        super.onDestroy();

    }

    @Override
    public final void onBackPressed() {
        this.mainActivity.popFragment(null, true);
    }

    /**
     * 收到数量更新通知时重新计算合计
     * */
    @Subscribe
    public void subscribe(Intent intent) {
        // Totals are recomputed only for this count-update action together with cmd cpcgrk, both
        // compared ignoring case; any other Intent posted on EventBus is ignored.
        if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_data_update_to_count") &&
                intent.getStringExtra("cmd").equalsIgnoreCase("cpcgrk") ) {
            loadStockData();
        }
    }
}
