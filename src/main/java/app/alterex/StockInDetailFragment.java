package app.alterex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.u0_2;

import app.base.BaseFragment;
import app.melrozo.config.Globals;
import app.databinding.StatisticsQuantityBaseBinding;
import forms.FormBuilder;
import rxcore.EmitterSource;
import rxcore.TaskObserver;
import rxdispose.TaskHandle;
import rxmain.MainThread;
import rxops.TaskObservable;
import rxschedulers.SchedulerPool;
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
    public static Row currentRow;

    public TaggedProductListAdapter adapter;

    public ListView listView;

    public StatisticsQuantityBaseBinding binding = null;

    public Table dataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int initFlag = StatisticsQuantityBaseBinding.INIT_FLAG;
        DataBinderMapperImpl mapper = androidx.databinding.e_2.a;
        return (this.binding = (StatisticsQuantityBaseBinding) ViewDataBinding.j(inflater,
                com.ixrilor.melrozo.R.layout.fragment_put_storage_audit_detail, container, false, null)).e;
    }

    @Override
    public final void openUrl(String url) {
        if (url == null || TextEllipsis.isEmpty(url))
            return;

        if (url.indexOf("http://") == 0 || url.indexOf("https://") == 0)
            UiHelper.toast(url);
        else {
            TaskObservable observable = new TaskObservable<>(new BarcodeLookupTask(this, url));

            observable
                    .subscribeOn(SchedulerPool.IO)
                    .observeOn(MainThread.scheduler())
                    .subscribe(new ProductLookupCallback(this));
        }
    }

    @Override // audit detail
    public final void onReturnResult() {
        Object value = this.resultData;
        if (value instanceof Intent) {
            Intent intent = (Intent) value;
            if ("rkshBack".equalsIgnoreCase(intent.getStringExtra("cmd"))) {
                Table table = (Table) intent.getSerializableExtra("data");

                TaskObservable observable = new TaskObservable<>(new ReturnMergeTask(this, table));

                observable
                        .subscribeOn(SchedulerPool.IO)
                        .observeOn(MainThread.scheduler())
                        .subscribe(new ListRefreshCallback(this));
            }
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    public final void loadSummary() {

        EmitterSource observableSource = new EmitterSource<FormBuilder>() {
            @Override
            public final void run(TaskObservable.Emitter emitter) {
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

                    int bigValue2 =  smallValue2 / bigScale;

                    int middleValue2;
                    if (middleScale > 0) {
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

                FormBuilder form = new FormBuilder();

                if (Globals.loggedIn) {
                    binding.setAmountText(NumberUtil.formatAmount(sum));
                } else {
                    binding.setAmountText("**");
                }

                binding.setCountText(android.support.v4.media.c_2.m("共计").append(dataList.getRowCount()).append("条").toString());

                form.put("smallValue", android.support.v4.media.c_2.o(android.support.v4.media.c_2.o(
                        new StringBuilder().append(bigValue), "", form, "bigValue", middleValue), "", form,
                        "middleValue", smallValue).append("").toString());
                emitter.onNext(form);
                emitter.onComplete();
            }
        };

        TaskObservable observable = new TaskObservable<>(observableSource);

        observable
                .subscribeOn(SchedulerPool.IO)
                .observeOn(MainThread.scheduler())
                .subscribe(new TaskObserver() {
                    @Override
                    public final void onSuccess(Object result) {
                        FormBuilder form = (FormBuilder) result;

                        u0_2.o(form, "bigValue", binding.quantityText);
                        android.support.v4.media.c_2.q(form, "middleValue", binding.quantityText);
                        u0_2.r(form, "smallValue", binding.quantityText);
                    }

                    @Override
                    public final void onFinish() {}

                    @Override
                    public final void onStart(TaskHandle disposable) {}

                    @Override
                    public final void onError(Throwable e1) {}
                });
    }

    public final void openAuditEdit() {
        StockInAuditFragment audit = new StockInAuditSubmitFragment();
        StockInAuditFragment.dataStore = currentRow;

        int rowId = 1;
        for (Row row : dataList.rows) {
            row.setInt(rowId++, "rowid");
        }

        audit.entries = dataList;

        hostActivity.showFragment(audit, false);
    }

    public StockInDetailFragment() {
        IdGenerator.generate();
        IdGenerator.generate();
        dataList = null;
    }

    @Override
    public final void checkAndSubmit() {
        hostActivity.goBack(null, false);
    }

    @Override
    public final void onScanKeyPressed() {
        UiHelper.vibrate();
        startScan();
    }
}
