/*
 * Submit screen for an audit. View binding follows the AndroidAnnotations pattern: onCreate
 * registers this fragment on its own OnViewChangedNotifier, onViewCreated fires it, and
 * onViewChanged looks up views, wires the back, submit and print controls, preselects the
 * print-count radio and takes the detail table from pendingData. A submit tap passes the click
 * guard and basic checks. checkAndSubmit then runs on a background thread, compares the local
 * detail count with the server's, and subscribes ReceiptPrintTask on the io scheduler with
 * SubmitCallback observing on the main thread.
 */
package app.audit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.result.ApiResult;
import app.base.LayoutListener;
import app.melrozo.config.AppConfig;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.table.Table;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.PrefUtils;
import app.util.UiHelper;

import com.ixrilor.android.control.ImageText;

import java.util.HashMap;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class    ReviewSubmitFragment  extends ReviewFragmentBase   implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier viewBinder;

    public ReviewSubmitFragment() {
        this.viewBinder = new OnViewChangedNotifier();
        new HashMap<>();
    }

    @Override
    public final void onViewChanged( HasViews finder ) {

        // Lookups go through internalFindViewById, which returns null until contentView is
        // inflated; this method runs from onViewCreated, after inflation.
        this.dateText = (TextView)finder.internalFindViewById(com.ixrilor.melrozo.R.id.tvRKSJ);
        this.quantityText = (TextView)finder.internalFindViewById(com.ixrilor.melrozo.R.id.tvRKJE);
        this.remarkEdit = (EditText)finder.internalFindViewById(com.ixrilor.melrozo.R.id.txtBZ);
        this.timeLabel = (TextView)finder.internalFindViewById(com.ixrilor.melrozo.R.id.tvTag3);
        this.quantityLabel = (TextView)finder.internalFindViewById(com.ixrilor.melrozo.R.id.tvTag4);
        this.radioType2 = (RadioButton)finder.internalFindViewById(com.ixrilor.melrozo.R.id.rbtn2);
        this.radioType1 = (RadioButton)finder.internalFindViewById(com.ixrilor.melrozo.R.id.rbtn1);
        this.radioType0 = (RadioButton)finder.internalFindViewById(com.ixrilor.melrozo.R.id.rbtn0);
        this.rootLayout = (ConstraintLayout)finder.internalFindViewById(com.ixrilor.melrozo.R.id.relativeLayout_root);
        LinearLayout bottomSubmitLayout = (LinearLayout)finder.internalFindViewById(com.ixrilor.melrozo.R.id.linearLayout_bottom_submit);
        this.bottomContainer = (LinearLayout)finder.internalFindViewById(com.ixrilor.melrozo.R.id.llBottomContainer);
        this.titleBar = (ImageText)finder.internalFindViewById(com.ixrilor.melrozo.R.id.textView_title_back);
        View paymentButton = finder.internalFindViewById(com.ixrilor.melrozo.R.id.btn_payment);
        CompoundButton printCheckBox = (CompoundButton)finder.internalFindViewById(com.ixrilor.melrozo.R.id.chkPrint);
        View backView = this.titleBar;
        if(backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick( View v ) {
                    onBackPressed();
                }
            });
        }

        if(paymentButton != null) {
            paymentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The first tap raises clickGuard to 1, so further taps do nothing until a
                    // failure resets it; a successful submit leaves it raised while the screen
                    // closes.
                    if(clickGuard <= 0) {
                        ++clickGuard;
                        // Submission needs at least one detail row and an outgoing warehouse; each
                        // refusal shows a toast and releases the guard.
                        if(detailTable != null && detailTable.getRowCount() > 0) {
                            if(outWarehouse != null) {
                                startCheckAndSubmit();
                            } else {
                                UiHelper.toastOnUiThread(getActivity(), "无效的出库仓库，请重新选择出库仓库。");
                                clickGuard = 0;
                            }
                        } else {
                            UiHelper.toastOnUiThread(getActivity(), "审核数据读取错误，请退出更新数据后再进行审核。");
                            clickGuard = 0;
                        }

                    }
                }
            });
        }

        if(printCheckBox != null) {
            printCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The checkbox state is stored as a preference on every change.
                    PrefUtils.putBoolean("move_print_receipt", isChecked);
                }
            });
        }

        // billType 0 titles the screen as a requisition audit, and any other value as a transfer
        // audit.
        titleBar.setText(billType == 0 ? "要货审核提交" : "调拨审核提交");

        if(mainActivity == null) mainActivity = (MainActivity) getActivity();
        timeLabel.setText("审核时间");
        quantityLabel.setText("明细数量");
        dateText.setText(CommonUtils.currentDateTime());

        RadioButton radioButton = radioType0;
        // A stored print count of "1" preselects radioType1 and "2" preselects radioType2; no
        // stored value or any other number keeps radioType0. This mirrors how ReceiptPrintTask
        // maps the buttons back to 0, 1 and 2.
        if(AppConfig.getPrintCount() != null) {
            int printCount = ConvertUtils.toInt(AppConfig.getPrintCount());
            radioButton = printCount == 1 ? radioType1 : printCount == 2 ? radioType2 : radioType0;
        }

        radioButton.setChecked(true);

        Object data = this.pendingData;
        // pendingData replaces detailTable only when it is a Table; the count label then shows the
        // table's row count, for example 共5条 for five rows.
        if (data instanceof Table) {
            detailTable = (Table) data;
        }
        quantityText.setText(String.format("共%s条", new Object[]{Integer.valueOf(detailTable.getRowCount())}));

        // Watches layout changes of the root for the bottom container; the listener is
        // unregistered in onDestroy of the base class.
        layoutListener = new LayoutListener(rootLayout, bottomContainer);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public final void startCheckAndSubmit() {
        // Runs off the UI thread because checkAndSubmit waits on the database and the network; any
        // Throwable is passed to the default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("",0L,"") {
            @Override
            public final void execute() {
                try {
                    ReviewSubmitFragment.checkAndSubmit(ReviewSubmitFragment.this);
                } catch (Throwable error) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
                }

            }
        });
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        // make this fragment's notifier current while it registers and is created
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier after super.onCreate keeps other fragments' bindings
        // from going to this one.
        OnViewChangedNotifier.replaceNotifier(previousBinder);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = null;
        this.contentView = inflater.inflate(com.ixrilor.melrozo.R.layout.fragment_yhsh_submit, container, false);
        return this.contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged now that contentView is set, so the lookups find the inflated views.
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view is not held; onViewChanged assigns them
        // again when a new view is created.
        this.contentView = null;
        this.dateText = null;
        this.quantityText = null;
        this.remarkEdit = null;
        this.timeLabel = null;
        this.quantityLabel = null;
        this.radioType2 = null;
        this.radioType1 = null;
        this.radioType0 = null;
        this.rootLayout = null;
        this.bottomContainer = null;
        this.titleBar = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return this.contentView == null?null:this.contentView.findViewById(id);
    }

    public static void checkAndSubmit(ReviewSubmitFragment fragment) {

        // The local item count is read first and later compared with the server's mxts value.
        int actualItemCount = DataHelper.countBillItems(fragment.zbId);
        try {
            // A null result means no usable status came back. A null result or a nonzero
            // resultCode raises an alert, releases the guard and stops.
            ApiResult apiResult = DataHelper.runWithTimeout(fragment.zbId);
            if (apiResult == null) {// 无法连接网络获取正常的单据状态
                UiHelper.showAlert(fragment.getActivity(), "该单据暂时不能审核。\n无法连接网络获取正常的单据状态。请缺少终端能正常连接网络，确认后台版本在【2018.1.2】以上。");
                fragment.clickGuard = 0;
                return;
            }
            if (apiResult.resultCode != 0) {// 无法获取正常的单据状态，不能提交
                UiHelper.showAlert(fragment.getActivity(), "该单据不能审核。\n错误信息：" + apiResult.message);
                fragment.clickGuard = 0;
                return;
            }
            String resultValue = apiResult.resultValue;
            // An empty resultValue skips the count check; otherwise a mismatch, such as 5 local
            // rows against an mxts of 4, stops the submission.
            if (!TextUtils.isEmpty(resultValue)) {
                JSONObject o = new JSONObject(resultValue);
                int backendItemCount = o.getInt("mxts");

                if(backendItemCount != actualItemCount) {
                    UiHelper.showAlert(fragment.getActivity(), "该单据不能审核。\n要审核的单据明细与后台的单据明细数量不一致，请重新数据下载后再审核。");
                    fragment.clickGuard = 0;
                    return;
                }

            }
        }catch(Exception e){
            // Any exception here, including malformed JSON or a missing mxts, raises an alert with
            // its message and releases the guard.
            UiHelper.showAlert(fragment.getActivity(), "获取单据状态出错，请检查网络状态。\n错误信息：" + e.getMessage());
            fragment.clickGuard = 0;
            return;
        }

        // Records the bill id and the local item count before the order is sent.
        DataHelper.reportError("要货审核前明细条数记录2","zbid：" + fragment.zbId + "条数：" + actualItemCount);

        // The trimmed remark is read here on the background thread and becomes the task's billNo
        // argument.
        String remark = fragment.remarkEdit.getText().toString().trim();
        Observable.create(new ReceiptPrintTask(fragment, remark))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubmitCallback(fragment));
    }

}
