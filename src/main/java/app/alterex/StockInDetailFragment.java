/*
 * Shows the product lines of one stock-in document with their totals and hands them on for audit
 * editing. Lines returned from another screen arrive in pendingData as an Intent with cmd
 * rkshBack. ReturnMergeTask merges them, then ListRefreshCallback refills the adapter and calls
 * loadSummary. Scanned codes start a product lookup, and openAuditEdit passes dataList and
 * currentRow to the submit screen.
 */
package app.alterex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.u0_2;

import app.base.BaseFragment;
import app.melrozo.config.Globals;
import app.databinding.StatisticsQuantityBaseBinding;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import stockin.ui.TaggedProductListAdapter;
import app.table.Row;
import app.table.Table;
import app.util.IdGenerator;
import app.util.NumberUtil;
import app.util.TextEllipsis;
import app.util.UiHelper;

import java.math.BigDecimal;

// 入库明细: products in one order
public class StockInDetailFragment extends BaseFragment {
    /**
     * Set by StockInDetailCallback before a detail screen is pushed and read by openAuditEdit.
     * Because it is static, it holds the last document opened.
     */
    public static Row currentRow;

    public TaggedProductListAdapter adapter;

    public ListView listView;

    public StatisticsQuantityBaseBinding binding = null;

    /**
     * Product lines shown in the list. It is null until a caller assigns it, and loadSummary,
     * openAuditEdit and ReturnMergeTask all iterate it.
     */
    public Table dataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (this.binding = DataBindingUtil.inflate(inflater,
                com.ixrilor.melrozo.R.layout.fragment_put_storage_audit_detail, container, false)).getRoot();
    }

    @Override
    public final void onScanResult(String url) {
        if (url == null || TextEllipsis.isEmpty(url))
            return;

        if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0)
            UiHelper.toast(url);
        else {
            // Any other code is looked up by BarcodeLookupTask on the io scheduler, and
            // ProductLookupCallback handles the result on the main thread.
            Observable observable = Observable.create(new BarcodeLookupTask(this, url));

            observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProductLookupCallback(this));
        }
    }

    @Override // audit detail
    public final void onShow() {
        Object value = this.pendingData;
        // Only an Intent whose cmd is rkshBack, compared case-insensitively, triggers a merge. An
        // Intent with any other cmd does nothing, and a non-Intent value just redraws the list.
        if (value instanceof Intent) {
            Intent intent = (Intent) value;
            if ("rkshBack".equalsIgnoreCase(intent.getStringExtra("cmd"))) {
                Table table = (Table) intent.getSerializableExtra("data");

                Observable observable = Observable.create(new ReturnMergeTask(this, table));

                observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ListRefreshCallback(this));
            }
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void loadSummary() {

        ObservableOnSubscribe<JsonObject> observableSource = new ObservableOnSubscribe<JsonObject>() {
            @Override
            public final void subscribe(ObservableEmitter<JsonObject> emitter) {
                BigDecimal sum = BigDecimal.ZERO;
                int bigValue = 0;
                int middleValue = 0;
                int smallValue = 0;
                for (Row row : dataList.rows) {
                    int smallValue2 = row.getInt("Quantity");

                    // 每大单位包含的小单位数
                    int bigScale = row.getInt("ProductConvertRate");

                    // 每中单位包含的小单位数
                    int middleScale = row.getInt("zjhsbl");

                    // Example: Quantity 25 with ProductConvertRate 12 and zjhsbl 0 gives 2 big
                    // units, 0 middle and 1 left over. A rate of 0 throws ArithmeticException
                    // here; the stream then ends in the empty onError, so the totals stay as they
                    // were.
                    int bigValue2 =  smallValue2 / bigScale;

                    int middleValue2;
                    if (middleScale > 0) {
                        // The middle count comes from c_2.b, given the big count, both rates and
                        // the quantity. It is computed only when zjhsbl is positive.
                        middleValue2 = android.support.v4.media.c_2.b(bigValue2, bigScale, smallValue2, middleScale);
                    } else {
                        middleValue2 = 0;
                    }

                    int restValue = smallValue2 - (bigValue2 * bigScale) - middleValue2 * middleScale;

                    // with a scale of 1 the whole quantity is counted in small units
                    if (bigScale == 1) {
                        bigValue2 = 0;
                        middleValue2 = 0;
                    } else {
                        smallValue2 = restValue;
                    }

                    bigValue += bigValue2;
                    middleValue += middleValue2;
                    smallValue += smallValue2;
                    sum = sum.add(row.getDecimal("Amount"));
                }

                JsonObject form = new JsonObject();

                // The amount is shown only when the user is logged in; otherwise it is masked as
                // **.
                if (Globals.loggedIn) {
                    binding.setAmountText(NumberUtil.formatAmount(sum));
                } else {
                    binding.setAmountText("**");
                }

                binding.setCountText(android.support.v4.media.c_2.m("共计").append(dataList.getRowCount()).append("条").toString());

                // The chained c_2.o calls write the totals into form, and the final string is
                // stored as smallValue before the object is emitted.
                form.addProperty("smallValue", android.support.v4.media.c_2.o(android.support.v4.media.c_2.o(
                        new StringBuilder().append(bigValue), "", form, "bigValue", middleValue), "", form,
                        "middleValue", smallValue).append("").toString());
                emitter.onNext(form);
                emitter.onComplete();
            }
        };

        Observable<JsonObject> observable = Observable.create(observableSource);

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public final void onNext(Object result) {
                        // Each of the three keys is passed, in big, middle, small order, with
                        // binding.quantityText to a helper.
                        JsonObject form = (JsonObject) result;

                        u0_2.o(form, "bigValue", binding.quantityText);
                        android.support.v4.media.c_2.q(form, "middleValue", binding.quantityText);
                        u0_2.r(form, "smallValue", binding.quantityText);
                    }

                    @Override
                    public final void onComplete() {}

                    @Override
                    public final void onSubscribe(Disposable disposable) {}

                    @Override
                    public final void onError(Throwable e1) {}
                });
    }

    public final void openAuditEdit() {
        // The submit screen gets the document through the static dataStore and the lines through
        // entries, so currentRow must already have been set by StockInDetailCallback.
        StockInAuditFragment audit = new StockInAuditSubmitFragment();
        StockInAuditFragment.dataStore = currentRow;

        // Lines are numbered 1, 2, 3 and so on in list order under rowid before being handed over.
        int rowId = 1;
        for (Row row : dataList.rows) {
            row.setTextFromResource(rowId++, "rowid");
        }

        audit.entries = dataList;

        mainActivity.pushFragment(audit, false);
    }

    public StockInDetailFragment() {
        IdGenerator.newId();
        IdGenerator.newId();
        dataList = null;
    }

    @Override
    public final void onBackPressed() {
        mainActivity.popFragment(null, false);
    }

    public final void onScanKeyPressed() {
        // Vibrates, then asks the main activity for camera permission.
        UiHelper.vibrate2();
        mainActivity.requestCameraPermission();
    }
}
