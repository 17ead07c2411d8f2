/*
 * Base screen for one stock count. It holds the warehouse, the count id and the detail table that
 * the loaders, validators and observers in this package read and write. markAndSortDetails
 * prepares freshly loaded rows with a status and an order. refreshTotals recalculates the three
 * unit totals whenever the rows change, and onShow accepts a replacement table passed back through
 * pendingData. Subclasses must set adapter and binding before refreshTotals or onShow run.
 */
package app.stock.count;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.c_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.u0_2;

import app.base.BaseFragment;
import app.databinding.FloatEditBinding;
import app.stockcheck.list.TaggedStockCheckAdapter;
import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;


import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public class StockCountFragment extends BaseFragment {
    public FloatEditBinding binding;

    /**
     * Warehouse of this count; its name is shown as the unit text, and it is handed to the audit
     * screen as warehouse.
     */
    public Warehouse checkInfo;
    /**
     * Server id of this count; it is sent as pdzbid when the details are loaded and passed to the
     * audit screen.
     */
    public UUID checkId;
    /**
     * 盘点单明细
     */
    public Table checkDetail;
    /**
     * 0的标志
     */
    public static final int ZERO_FLAG;
    /**
     * Supplied by subclasses; replaceItems is called on it each time checkDetail is replaced.
     */
    public TaggedStockCheckAdapter adapter;
    public ListView listView;

    static {
        ZERO_FLAG = 0;
    }

    public StockCountFragment() {
        this.binding = null;
        this.checkInfo = null;
        this.checkId = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FloatEditBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * 给明细行编号、标记盘点状态并按状态排序
     * @param table
     */
    public static void markAndSortDetails(StockCountFragment stockCountScreenFragment,Table table) {
        // Rows are numbered from 1 in arrival order, so rowid keeps the server order even after
        // the sort below.
        int seq = 1;
        for (Row row : (ArrayList<Row>) table.rows) {
            row.setTextFromResource(seq++, "rowid");
            // The status compares the Quantity column, not the stored spsl, against zmsl.
            int spsl = row.getInt("Quantity");
            int zmsl = row.getInt("zmsl");
            // 盘点数为0时取数量
            if (row.getInt("spsl") == 0) {
                // A zero spsl is overwritten with Quantity, so a row the server left at 0 shows
                // Quantity as its counted amount.
                row.setTextFromResource(spsl, "spsl");
            }
            // 1=盘亏，0=盘平，-1=未盘，2=盘盈
            String isEnough = "-1";
            // Example: Quantity 5 and zmsl 3 give 2. Quantity 3 and zmsl 3 give 0 only when sfpd
            // is true, and otherwise stay -1. Quantity 2 and zmsl 3 give 1.
            if (spsl > zmsl) {
                isEnough = "2";
            } else if (spsl == zmsl) {
                if (row.getBoolean("sfpd")){
                    isEnough = "0";
                }
            } else {// 小于，盘亏
                isEnough = "1";
            }
            row.setString("isEnough", isEnough);
        }
        // Sorts the rows in place by isEnough, descending; Collections.sort is stable, so rows
        // with the same status keep their rowid order.
        Collections.sort(table.rows, new EnoughStatusComparator());
    }


    /**
     * 重置总数量， 数据行变化后都用到这段代码，所以抽出来。
     */
    public final void refreshTotals() {
        // The sums are computed on an io thread and applied on the main thread by the observer
        // below; each call starts a new, independent subscription.
        ObservableOnSubscribe<JsonObject> observableSource = new ObservableOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(ObservableEmitter e) {
                // 1. 计算盘点总量
               int checkTotalCount = 0;
               int totalCheckCount1 = 0;
               int totalCheckCount2 = 0;

                for (Row row : (ArrayList<Row>) checkDetail.rows) {
                    // Each row's spsl is split into count1 multiples of ProductConvertRate,
                    // CheckMid units of zjhsbl and a remainder, CheckSmall.
                    int Quantity = row.getInt("spsl");
                    int ProductConvertRate = row.getInt("ProductConvertRate");
                    int zjhsbl = row.getInt("zjhsbl");

                    // Integer division truncates. A ProductConvertRate of 0 throws here; RxJava
                    // routes that to the empty onError, so the displayed totals stay as they were.
                    int count1 = Quantity / ProductConvertRate;

                    // 如果 zjhsbl > 0，则计算 CheckMid
                    int CheckMid = 0;
                    if (zjhsbl > 0) {
                        CheckMid = c_2.b(count1, ProductConvertRate, Quantity, zjhsbl);
                    }

                    // 计算 CheckSmall
                    int CheckSmall = (Quantity - count1 * ProductConvertRate) - (zjhsbl * CheckMid);

                    // With a rate of 1, the whole spsl is counted in CheckSmall and nothing goes
                    // to the other two totals.
                    if (ProductConvertRate == 1) {
                        count1 = 0;
                        CheckMid = 0;
                        CheckSmall = Quantity;
                    }
                    checkTotalCount+=count1;
                    totalCheckCount1+=CheckMid;
                    totalCheckCount2+=CheckSmall;
                }

                JsonObject params = new JsonObject();
                binding.setQuantityText( ""+checkDetail.getRowCount());
                //盘点总量
                params.addProperty("smallValue",
                        c_2.o(c_2.o(new StringBuilder().append(checkTotalCount), "",
                        params, "bigValue", totalCheckCount1), "", params, "middleValue", totalCheckCount2).append("").toString());
                // Emits exactly one JsonObject; the observer reads its bigValue, middleValue and
                // smallValue keys.
                e.onNext(params);
                e.onComplete();
            }
        };

        Observable<JsonObject> observable = Observable.create(observableSource);
        Observer observer = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                JsonObject formBuilder = (JsonObject) o;
                // Each of the three values is passed, together with binding.quantityView, to a
                // helper in big, middle, small order.
                u0_2.o(formBuilder, "bigValue", binding.quantityView);
                c_2.q(formBuilder, "middleValue", binding.quantityView);
                u0_2.r(formBuilder, "smallValue", binding.quantityView);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }

    @Override
    public final void onShow() {
        // Only an Intent in pendingData is used; its data extra must hold the Table to show.
        if (this.pendingData != null && this.pendingData instanceof Intent) {
            // The passed table replaces checkDetail without going through markAndSortDetails, so
            // it is shown in the order it arrived.
            this.checkDetail = (Table) ((Intent)pendingData).getSerializableExtra("data");
            adapter.replaceItems(checkDetail);
            refreshTotals();
        }
    }
}
