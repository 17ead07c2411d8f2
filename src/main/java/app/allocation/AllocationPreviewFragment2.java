/*
 * Preview page for a stock transfer between two warehouses, holding the cart rows in a Table that
 * is built on first use. The allocation screen gives it the warehouses, salesman, bill customer
 * and request id. goToDetailPage forwards them to an edit page along with the result of clone() on
 * the cart, and goToSubmitPage forwards them to the submit page with the cart field itself.
 * loadSummary totals the cart on the io scheduler and applies the totals on the main thread. When
 * the page is shown again with an Intent carrying the matching command, the returned table is
 * saved in the background and a refresh observer runs afterwards.
 */
package app.allocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.u0_2;

import com.ixrilor.melrozo.R;

import app.main.MainActivity;
import app.melrozo.config.Globals;
import app.databinding.ProductStatsBinding;
import app.base.BaseFragment;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.NumberUtil;
import app.util.UiHelper;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.transfer.ui.TransferItemAdapterWithData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.UUID;
import androidx.databinding.ViewDataBinding;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.JsonObject;
import androidx.core.util.Pair;

public class AllocationPreviewFragment2 extends BaseFragment
{

    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int REQUEST_CODE;
    public TransferItemAdapterWithData adapter;
    /**
     * Null until getCartTable first runs; goToSubmitPage hands this field on as it is, without
     * calling getCartTable.
     */
    public Table cartItems;
    public ProductStatsBinding binding;
    public Warehouse outWarehouse;
    public Warehouse inWarehouse;
    public Pair salesman;
    /**
     * Starts as IdGenerator.emptyId(); the allocation screen overwrites it with its own id before
     * pushing this page.
     */
    public UUID requestId;
    public Customer billInfo;
    public ListView listView;

    public AllocationPreviewFragment2()
    {
        binding = null;
        outWarehouse = null;
        inWarehouse = null;
        salesman = null;
        requestId = IdGenerator.emptyId();
        billInfo = null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The binding must exist before loadSummary runs, since that method writes the totals into
        // it.
        binding = (ProductStatsBinding) ViewDataBinding.j(layoutinflater, R.layout.fragment_allocation_preview, viewgroup,
                false, null);
        return binding.getRoot();
    }

    @Override
    public final void onShow()
    {
        // pendingData is left by the page that returned here; anything other than an Intent only
        // redraws the list.
        Object data = pendingData;
        if(!(data instanceof Intent))
        {
            adapter.notifyDataSetChanged();
            return;
        }
        Intent intent = (Intent) data;
        // The command match ignores case; an Intent with any other command leaves the page
        // unchanged.
        if("clthshBack".equalsIgnoreCase(intent.getStringExtra("cmd")))
        {
            Table cartTable = (Table) intent.getSerializableExtra("data");
            CartSaveTask task = new CartSaveTask(this, cartTable);
            // The table is saved on the io scheduler, and RefreshObserver receives the result on
            // the main thread.
            Observable.create(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RefreshObserver(this));
        }
    }

    public final void loadSummary()
    {
        // Sums big, middle and small unit quantities and the amount over all cart rows.
        ObservableOnSubscribe<JsonObject> producer = new ObservableOnSubscribe<JsonObject>()
        {
            @Override
            public final void subscribe(ObservableEmitter<JsonObject> emitter)
            {
                BigDecimal amount = BigDecimal.ZERO;
                int bigTotal = 0;
                int middleTotal = 0;
                int smallTotal = 0;
                // Rows are read by the column names quantity, ProductConvertRate, zjhsbl and
                // Amount; each row needs a nonzero ProductConvertRate for the division below.
                for (Row row : (ArrayList<Row>) AllocationPreviewFragment2.this.cartItems.rows) {
                    int quantity = row.getInt("quantity");
                    int convertRate = row.getInt("ProductConvertRate");
                    int middleRate = row.getInt("zjhsbl");
                    int bigCount = quantity / convertRate;
                    int middleCount;
                    // Middle units are counted only when zjhsbl is positive; otherwise the middle
                    // count stays 0 and drops out of the remainder.
                    if (middleRate > 0) {
                        middleCount = android.support.v4.media.c_2.b(bigCount, convertRate, quantity, middleRate);
                    } else {
                        middleCount = 0;
                    }
                    // The remainder after whole big and middle units is the small count: for
                    // example, quantity 25, rate 12 and no middle rate give big 2, middle 0 and
                    // small 25 - 24 = 1.
                    int smallCount = quantity - bigCount * convertRate - middleRate * middleCount;
                    // With a rate of 1 the whole quantity counts as small units, so quantity 7
                    // gives big 0, middle 0 and small 7; for any other rate the small total gets
                    // the remainder.
                    if (convertRate == 1) {
                        bigCount = 0;
                        middleCount = 0;
                    } else {
                        quantity = smallCount;
                    }
                    bigTotal += bigCount;
                    middleTotal += middleCount;
                    smallTotal += quantity;
                    amount = amount.add(row.getDecimal("Amount"));
                }
                JsonObject summary = new JsonObject();
                // The amount is shown formatted only while Globals.loggedIn is true; otherwise it
                // is masked as two asterisks.
                if (Globals.loggedIn) {
                    AllocationPreviewFragment2.this.binding.setTotalAmount(NumberUtil.format(amount));
                } else {
                    AllocationPreviewFragment2.this.binding.setTotalAmount("**");
                }
                // The count label is built from the table's row count, not from the summed
                // quantities.
                AllocationPreviewFragment2.this.binding.setTotalCount(android.support.v4.media.c_2.m("\u5171\u8ba1")
                        .append(AllocationPreviewFragment2.this.cartItems.getRowCount()).append("\u6761").toString());
                // The keys bigValue, middleValue and smallValue are the ones onNext reads back;
                // smallValue holds the small total as a string.
                summary.addProperty("smallValue",
                        android.support.v4.media.c_2.o(android.support.v4.media.c_2.o(new StringBuilder().append(bigTotal),
                        "", summary, "bigValue", middleTotal), "", summary, "middleValue", smallTotal).append("").toString());
                emitter.onNext(summary);
                emitter.onComplete();
            }
        };

        Observable.create(producer)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<JsonObject>()
        {

            @Override
            public final void onNext(JsonObject obj)
            {
                JsonObject summary = obj;
                // Runs on the main thread, passing each summary value together with the binding's
                // statistics view.
                u0_2.o(summary, "bigValue", AllocationPreviewFragment2.this.binding.statistics);
                android.support.v4.media.c_2.q(summary, "middleValue", AllocationPreviewFragment2.this.binding.statistics);
                u0_2.r(summary, "smallValue", AllocationPreviewFragment2.this.binding.statistics);
            }

            @Override
            public final void onComplete()
            {
            }

            @Override
            public final void onSubscribe(Disposable disposable)
            {
            }

            @Override
            public final void onError(Throwable throwable)
            {
            }
        });
    }

    public final void goToDetailPage()
    {
        // The edit page gets only the outbound warehouse and the bill customer; getCartTable
        // guarantees a non-null table to clone.
        TransferEditFragment2 transferfrag2 = new TransferEditFragment2();
        transferfrag2.warehouseInfo = outWarehouse;
        transferfrag2.customer = billInfo;
        transferfrag2.pendingData = getCartTable().clone();
        mainActivity.pushFragment(transferfrag2, false);
    }

    public final void goToSubmitPage()
    {
        // Called from PreviewSubscriber.onNext; every selection collected on the allocation screen
        // is passed on together with the cart.
        TransferSubmitFragment TransferSubmitfrag = new TransferSubmitFragment();
        TransferSubmitfrag.sourceWarehouse = outWarehouse;
        TransferSubmitfrag.targetWarehouse = inWarehouse;
        TransferSubmitfrag.operatorInfo = salesman;
        TransferSubmitfrag.userInfo = billInfo;
        TransferSubmitfrag.transferId = requestId;
        TransferSubmitfrag.items = cartItems;
        mainActivity.pushFragment(TransferSubmitfrag, false);
    }

    @Override
    public final void onBackPressed()
    {
        Object obj = cartItems;
        // A null or empty cart needs no confirmation and falls through to the default back
        // handling.
        if(obj != null && ((Table) (obj)).getRowCount() > 0)
        {

            obj = mainActivity;
            String s = "\u6709\u8F93\u5165\u7684\u5355\u636E\u660E\u7EC6\uFF0C\u786E\u5B9A\u8981\u9000\u51FA\u5417\uFF1F";
            // The page is popped only when the user confirms; declining keeps the entered rows.
            if(UiHelper.confirmInFragment(((MainActivity) (obj)), s))
            {
                mainActivity.popFragment(null, false);
            }
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final void dismissProgress()
    {
        // Closing progress triggers a refresh of this page.
        performRefresh();
    }

    public final Table getCartTable()
    {
        // Built once and then reused, with a fixed column order and a fixed numeric code for each
        // column; loadSummary reads ProductConvertRate, zjhsbl and Amount from these rows.
        if(cartItems == null) {
            Table cartTabl = new Table();
            cartTabl.addTypedColumn("RowId", 1);
            cartTabl.addTypedColumn("ProductId", 4);
            cartTabl.addTypedColumn("ProductName", 5);
            cartTabl.addTypedColumn("ProductModel", 5);
            cartTabl.addTypedColumn("ProductBigUnitId", 4);
            cartTabl.addTypedColumn("ProductBigUnitName", 5);
            cartTabl.addTypedColumn("ProductSmallUnitId", 4);
            cartTabl.addTypedColumn("ProductSmallUnitName", 5);
            cartTabl.addTypedColumn("ProductConvertRate", 2);
            cartTabl.addTypedColumn("Quantity", 2);
            cartTabl.addTypedColumn("XSQuantity", 5);
            cartTabl.addTypedColumn("sfsl", 1);
            cartTabl.addTypedColumn("Amount", 2);
            cartTabl.addTypedColumn("ProductNameOld", 5);
            cartTabl.addTypedColumn("ProduceDate", 8);
            cartTabl.addTypedColumn("Price", 7);
            cartTabl.addTypedColumn("SaleType", 1);
            cartTabl.addTypedColumn("PromotionID", 4);
            cartTabl.addTypedColumn("CBDJ", 7);
            cartTabl.addTypedColumn("zjldwid", 4);
            cartTabl.addTypedColumn("zjldw", 5);
            cartTabl.addTypedColumn("zjhsbl", 1);
            cartTabl.addTypedColumn("bz", 5);
            cartTabl.addTypedColumn("jgjb", 1);
            cartTabl.addTypedColumn("ppid", 4);
            cartTabl.addTypedColumn("isChange", 6);
            cartTabl.addTypedColumn("isEnough", 6);
            cartTabl.addTypedColumn("kcsl", 1);
            cartTabl.addTypedColumn("cplbid", 4);
            cartItems = cartTabl;
        }
        return cartItems;
    }

    static
    {
        REQUEST_CODE = 0;
    }

}
