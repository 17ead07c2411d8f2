/*
 * Holds the rows of a scrap preview and keeps the unit totals on screen. Rows arrive in onShow
 * from an Intent in pendingData under data; they replace printData and the adapter contents.
 * updateTotals then sums big, middle and small units on an IO thread, sets the row-count text, and
 * posts the sums to the statistics view on the main thread. getPrintData lazily creates an empty
 * table with the expected columns, and onBackPressed asks for confirmation before leaving while
 * rows exist.
 */
package app.scrap;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.u0_2;

import app.databinding.StatisticsBinding2;
import app.table.Row;
import app.table.Table;

import java.util.ArrayList;
import java.util.UUID;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

//产品报废明细预览
public class ScrapPreviewFragment extends app.base.BaseFragment {
    /**
     * Set in onCreateView; updateTotals reads it from both the IO thread and the main thread.
     */
    public StatisticsBinding2 binding = null;
    public app.cart.DataProductAdapter adapter;
    public app.stock.model.Warehouse selectionModel;
    public Table printData;
    public ListView listView;
    public UUID printId;
    public static final int DEFAULT_FLAG = 0;

    public ScrapPreviewFragment() {
        this.printData = null;
        this.selectionModel = null;
        this.printId = app.util.IdGenerator.newId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = StatisticsBinding2.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onShow() {
        Object intent = this.pendingData;
        // Any other pending object, including null, leaves the rows and totals as they were.
        if (intent instanceof Intent) {
            // The extra is cast directly to Table, and the adapter is cleared and refilled with
            // its rows, so the list and printData refer to the same row objects.
            Table data = (Table) ((Intent) intent).getSerializableExtra("data");
            this.printData = data;
            final ArrayAdapter adapter = this.adapter;
            adapter.clear();
            adapter.addAll(data.rows);
            this.updateTotals();
        }
    }

    public final void updateTotals() {
        final ScrapPreviewFragment fragment = this;
        ObservableOnSubscribe<JsonObject> source = new ObservableOnSubscribe<JsonObject>() {
            @Override
            public final void subscribe(ObservableEmitter emitter) {
                int bigUnit = 0;
                int middleUnit = 0;
                int smallUnit = 0;
                // Each row is split as on the detail page: quantity 30 at rate 12 with zjhsbl 0
                // gives 2 big and 6 small, and a rate of 1 counts all 30 as small.
                for (Row row : (ArrayList<Row>) fragment.printData.rows) {
                    int quantity = row.getInt("quantity");
                    int unitRate = row.getInt("ProductConvertRate");
                    int middleUnitRate = row.getInt("zjhsbl");
                    int bigUnitValue = quantity / unitRate;
                    int middleUnitValue = 0;
                    if (middleUnitRate > 0) {
                        middleUnitValue = android.support.v4.media.c_2.b(bigUnitValue, unitRate, quantity, middleUnitRate);
                    }
                    int smallUnitValue = quantity - bigUnitValue * unitRate;
                    smallUnitValue -= middleUnitValue * middleUnitRate;
                    if (unitRate == 1) {
                        bigUnitValue = 0;
                        middleUnitValue = 0;
                        smallUnitValue = quantity;
                    }
                    bigUnit += bigUnitValue;
                    middleUnit += middleUnitValue;
                    smallUnit += smallUnitValue;
                }
                JsonObject totals = new JsonObject();
                // This binding update runs inside subscribe, which means on the IO thread chosen
                // below.
                fragment.binding.setKeyword("共计" + fragment.printData.getRowCount() + "条");
                // The nested calls receive the keys bigValue and middleValue together with their
                // sums, and smallValue is added here; the observer reads back all three keys.
                totals.addProperty("smallValue",
                        android.support.v4.media.c_2.o(android.support.v4.media.c_2.o(new StringBuilder().append(bigUnit),
                        "", totals, "bigValue", middleUnit), "", totals, "middleValue", smallUnit).append("").toString());
                emitter.onNext(totals);
                emitter.onComplete();
                return;
            }
        };
        // Work runs on Schedulers.io and results arrive on the Android main thread. onError does
        // nothing and the Disposable is not kept, so a failure leaves the old totals on screen and
        // the work cannot be cancelled from here.
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        return;
                    }

                    @Override
                    public void onNext(Object obj) {
                        JsonObject data = (JsonObject) obj;
                        // Each total is written to statisticsView under its own key.
                        u0_2.o(data, "bigValue", fragment.binding.statisticsView);
                        android.support.v4.media.c_2.q(data, "middleValue", fragment.binding.statisticsView);
                        u0_2.r(data, "smallValue", fragment.binding.statisticsView);
                        return;
                    }

                    @Override
                    public void onError(Throwable e) {
                        return;
                    }

                    @Override
                    public void onComplete() {
                        return;
                    }
                });
    }

    @Override
    public final void onBackPressed() {
        Table data = this.printData;
        // With rows present, leaving needs the user's confirmation and then pops directly, and
        // declining keeps the page. A null or empty table falls through to the base behaviour.
        if (data != null && data.getRowCount() > 0) {
            if (app.util.UiHelper.confirmInFragment(this.mainActivity, "有输入的单据明细，确定要退出吗？")) {
                this.mainActivity.popFragment(null, false);
                return;
            } else {
                return;
            }
        }
        super.onBackPressed();
        return;
    }

    public final Table getPrintData() {
        Table current = this.printData;
        // Built only on the first call, and later calls return the same instance even when it is
        // still empty. The columns include the names the other pages read, such as Quantity,
        // ProductConvertRate and zjhsbl; onShow replaces this table entirely with the Intent's
        // table.
        if (current == null) {
            this.printData = new Table();
            this.printData.addTypedColumn("RowId", 1);
            this.printData.addTypedColumn("ProductId", 4);
            this.printData.addTypedColumn("ProductName", 5);
            this.printData.addTypedColumn("ProductModel", 5);
            this.printData.addTypedColumn("ProductBigUnitId", 4);
            this.printData.addTypedColumn("ProductBigUnitName", 5);
            this.printData.addTypedColumn("ProductSmallUnitId", 4);
            this.printData.addTypedColumn("ProductSmallUnitName", 5);
            this.printData.addTypedColumn("ProductConvertRate", 2);
            this.printData.addTypedColumn("Quantity", 2);
            this.printData.addTypedColumn("KCSL", 1);
            this.printData.addTypedColumn("Amount", 2);
            this.printData.addTypedColumn("ProductNameOld", 5);
            this.printData.addTypedColumn("ProduceDate", 8);
            this.printData.addTypedColumn("Price", 7);
            this.printData.addTypedColumn("SaleType", 1);
            this.printData.addTypedColumn("PromotionID", 4);
            this.printData.addTypedColumn("CBDJ", 7);
            this.printData.addTypedColumn("zjldwid", 4);
            this.printData.addTypedColumn("zjldw", 5);
            this.printData.addTypedColumn("zjhsbl", 1);
            this.printData.addTypedColumn("bz", 5);
            this.printData.addTypedColumn("ppid", 4);
            this.printData.addTypedColumn("cplbid", 4);
        }
        return this.printData;
    }
}
