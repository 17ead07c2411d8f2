/*
 * Holds a return bill's detail lines and shows their totals. onShow takes a Table from the pending
 * Intent, refills the list adapter with its rows and calls loadTotals. loadTotals sums the amount
 * and splits each row's quantity into big, middle and small units on the IO scheduler, then puts
 * the three unit values into quantityPanel on the main thread. openDetail passes the same table,
 * created with its column schema on first use, to a PurchaseReturnFragment. Back navigation asks
 * for confirmation while the table has rows.
 */
package app.purchasereturn;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.u0_2;

import app.base.BaseFragment;
import app.cart.ui.TaggedReturnDetailAdapter;
import app.databinding.StatisticsQuantityBinding;
import app.melrozo.config.Globals;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.NumberUtil;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;

import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReturnTotalFragment extends BaseFragment {
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    // 金额统计
    public StatisticsQuantityBinding binding = null;
    // 明细数据
    public Table detailData = null;

    public UUID sessionId = IdGenerator.newId();
    // 列表
    public ListView listView;
    /**
     * onShow uses this adapter without a check, so it must be set before an Intent arrives in
     * pendingData.
     */
    public TaggedReturnDetailAdapter listAdapter;

    // 仓库选择
    public Warehouse selectedStock = null;
    // 客户选择
    public Customer selectedItem = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StatisticsQuantityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onShow() {
        // Only an Intent in pendingData causes a refresh; any other value leaves the list and
        // totals as they are.
        Object data = pendingData;
        if (data instanceof Intent) {
            Intent args = (Intent) data;
            if (args != null) {
                // The "data" extra must be a non-null Table, since its rows are read immediately.
                // The received table replaces detailData, so openDetail and onBackPressed work on
                // it afterwards.
                Table table = detailData = (Table) args.getSerializableExtra("data");
                listAdapter.stockChecker = selectedStock;
                listAdapter.clear();
                listAdapter.addAll(table.rows);
                listAdapter.notifyDataSetInvalidated();
                loadTotals();
            }
        }
    }

    // 开单
    public final void openDetail() {
        PurchaseReturnFragment chooseItemFrag = new PurchaseReturnFragment();
        chooseItemFrag.queryArgs = selectedStock;
        // cartData gets the same table object that this fragment keeps as detailData, and
        // queryArgs gets the selected warehouse.
        chooseItemFrag.cartData = getOrCreateDetail();
        mainActivity.pushFragment(chooseItemFrag, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // With rows present, leaving needs confirmation and then pops the fragment directly. An
        // absent or empty table uses the base back behaviour.
        if (detailData != null && detailData.getRowCount() > 0) {
            if (!UiHelper.confirmInFragment(mainActivity, "有输入的单据明细，确定要退出吗？")) {
                return;
            }
            mainActivity.popFragment(null, false);
        } else {
            super.onBackPressed();
        }
    }

    // 明细
    public final Table getOrCreateDetail() {
        // Built once, on demand, with a fixed 25-column schema and no rows. Later calls return the
        // same instance.
        if (detailData == null) {
            detailData = new Table();
            detailData.addTypedColumn("RowId", 1);
            detailData.addTypedColumn("ProductId", 4);
            detailData.addTypedColumn("ProductName", 5);
            detailData.addTypedColumn("ProductModel", 5);
            detailData.addTypedColumn("ProductBigUnitId", 4);
            detailData.addTypedColumn("ProductBigUnitName", 5);
            detailData.addTypedColumn("ProductSmallUnitId", 4);
            detailData.addTypedColumn("ProductSmallUnitName", 5);
            detailData.addTypedColumn("ProductConvertRate", 2);
            detailData.addTypedColumn("Quantity", 2);
            detailData.addTypedColumn("KCSL", 1);
            detailData.addTypedColumn("Amount", 2);
            detailData.addTypedColumn("ProductNameOld", 5);
            detailData.addTypedColumn("ProduceDate", 8);
            detailData.addTypedColumn("Price", 7);
            detailData.addTypedColumn("SaleType", 1);
            detailData.addTypedColumn("PromotionID", 4);
            detailData.addTypedColumn("CBDJ", 7);
            detailData.addTypedColumn("zjldwid", 4);
            detailData.addTypedColumn("zjldw", 5);
            detailData.addTypedColumn("zjhsbl", 1);
            detailData.addTypedColumn("bz", 5);
            detailData.addTypedColumn("ppid", 4);
            detailData.addTypedColumn("cplbid", 4);
            detailData.addTypedColumn("cplbmc", 5);
        }
        return detailData;
    }

    // 加载底部统计
    public final void loadTotals() {
        Observable.create((ObservableOnSubscribe<JsonObject>) emitter -> {
            BigDecimal amount = BigDecimal.ZERO;
            int bigUnit = 0;
            int midUnit = 0;
            int smallUnit = 0;
            // detailData must be non-null here. loadTotals is called from onShow only after that
            // field is assigned.
            for (Row row : (ArrayList<Row>) detailData.rows) {
                int quantity = row.getInt("quantity");
                int convertRate = row.getInt("ProductConvertRate");
                int midRate = row.getInt("zjhsbl");
                // 换算
                int bigVal = quantity / convertRate;
                int median;
                if (midRate > 0) {
                    median = android.support.v4.media.c_2.b(bigVal, convertRate, quantity, midRate);
                } else {
                    median = 0;
                }
                // The remainder after big and middle units. Example with midRate 0: 25 - 2*12 - 0
                // = 1.
                int smallVal = quantity - bigVal * convertRate - midRate * median;
                // With a rate of 1, the whole quantity counts as small units and big and middle
                // are zeroed. Otherwise the remainder replaces quantity. Example: 25 at rate 12
                // with no middle unit adds 2 big, 0 middle and 1 small.
                if (convertRate == 1) {
                    bigVal = 0;
                    median = 0;
                } else {
                    quantity = smallVal;
                }
                bigUnit += bigVal;
                midUnit += median;
                smallUnit += quantity;
                // Each row's Amount is summed as BigDecimal, so the total keeps its decimal
                // places.
                amount = amount.add(row.getDecimal("Amount"));
            }

            // 设置金额
            JsonObject formData = new JsonObject();
            // When Globals.loggedIn is false, the amount is shown masked.
            if (Globals.loggedIn) {
                binding.setValueText(NumberUtil.format(amount));
            } else {
                binding.setValueText("**");
            }
            binding.setCodeText(android.support.v4.media.c_2.m("共计").append(detailData.getRowCount()).append("条")
                    .toString());

            // The three unit totals are put into formData, and onNext later reads them back under
            // "bigValue", "middleValue" and "smallValue".
            formData.addProperty("smallValue",
                    android.support.v4.media.c_2.o(android.support.v4.media.c_2.o(new StringBuilder().append(bigUnit),
                            "", formData, "bigValue", midUnit), "", formData, "middleValue", smallUnit).append("").toString());
            // Exactly one object is emitted before the stream completes.
            emitter.onNext(formData);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Object value) {
                        JsonObject formData = (JsonObject) value;
                        // Runs on the main thread and puts each unit value into quantityPanel.
                        // onError does nothing, so a failure leaves the panel as it was.
                        u0_2.o(formData, "bigValue", binding.quantityPanel);
                        android.support.v4.media.c_2.q(formData, "middleValue", binding.quantityPanel);
                        u0_2.r(formData, "smallValue", binding.quantityPanel);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
