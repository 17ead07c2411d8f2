/*
 * Hooks the audit fragment into the view-injection notifier, then, once the view exists, looks up
 * its widgets, loads header fields, shows per-unit quantity totals and the amount, and preselects
 * the print count. onCreate registers this fragment on its own notifier, onViewCreated fires it,
 * and onViewChanged does all setup through internalFindViewById against rootView. The submit
 * button only opens a confirmation dialog. dataStore and entries must both be set before the view
 * is created, because onViewChanged reads them straight away.
 */
package app.alterex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.ClickDispatcher;
import app.dialog.ConfirmDialog;
import app.base.MultiCallbackDispatcher;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.table.Row;
import app.util.ConvertUtils;
import app.util.RadioViewUtils;
import app.util.UiHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import java.util.HashMap;

/**
 * Submit screen for a stock-in audit; it fills the base fields from the static dataStore and wires
 * the views through OnViewChangedNotifier.
 */
public final class StockInAuditSubmitFragment extends StockInAuditFragment implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that receives this fragment's registration in onCreate and is fired in
     * onViewCreated.
     */
    public final OnViewChangedNotifier lifecycleProxy = new OnViewChangedNotifier();

    public View rootView;

    public StockInAuditSubmitFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {

        // replaceNotifier swaps in lifecycleProxy so the registration lands on it; the previous
        // notifier is put back after super.onCreate so other registrations go where they did
        // before.
        OnViewChangedNotifier scopeBackup = OnViewChangedNotifier.replaceNotifier(lifecycleProxy);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(scopeBackup);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If super class has attached bindings, just return it directly.
        View view =super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            // rootView is what internalFindViewById searches, so every id looked up in
            // onViewChanged must exist in the view returned here.
            return this.rootView = view;
        }
        // Otherwise inflate the layout directly
        return this.rootView = inflater.inflate(R.layout.fragment_put_storage_audit_submit, container, false);
    }

    @Override
    public final void onDestroyView() {
        // With the references dropped, lookups after this return null instead of reaching a
        // destroyed view.
        super.onDestroyView();
        rootView = null;
        this.remarkEdit = null;
        this.printCountGroup = null;
        this.submitButton = null;
        this.tentativeCheck = null;
        this.tentativeLayout = null;
        this.quantityView = null;
        this.amountText = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs onViewChanged with this fragment as the view finder; none of the widget setup
        // happens before this call.
        lifecycleProxy.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (view == null) return null;
        T t=view.findViewById(id);
        return t;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.remarkEdit = (EditText) viewFinder.internalFindViewById(R.id.txtBZ);
        this.printCountGroup = (RadioGroup) viewFinder.internalFindViewById(R.id.rgPrintCount);
        this.submitButton = (Button) viewFinder.internalFindViewById(R.id.btn_payment);
        this.tentativeCheck = (CheckBox) viewFinder.internalFindViewById(R.id.scZanGuRuKu);
        this.tentativeLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.llZanGuRuKu);
        this.quantityView = (StatisticsQuantityView) viewFinder.internalFindViewById(R.id.statisticsQuantity);
        this.amountText = (TextView) viewFinder.internalFindViewById(R.id.tvAmountCount);

        View submitView = this.submitButton;
        if (submitView != null) {
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    StockInAuditSubmitFragment fragment = StockInAuditSubmitFragment.this;
                    // Returns early while UiHelper.isThrottled(1000) is true, so rapid repeat taps
                    // do not open several dialogs.
                    if (UiHelper.isThrottled(1000)) return;
                    // The tentative flag is taken from the checkbox at tap time, before the user
                    // answers the dialog.
                    fragment.tentative = fragment.tentativeCheck.isChecked();
                    // The longer prompt about tentative stock-in is used only while the checkbox
                    // is enabled; setup below disables it.
                    String text = !fragment.tentativeCheck.isEnabled() ? "确认要提交数据吗？" : "确认要提交数据吗？\r\n如果没有收到发票请选择【暂估入库】。";
                    MainActivity activity = fragment.mainActivity;

                    // Nothing is submitted in this handler; the OK and cancel responses go to a
                    // MultiCallbackDispatcher bound to this fragment with code 21.
                    MultiCallbackDispatcher listener = new MultiCallbackDispatcher(21, fragment);


                    ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                    confirmDialog.titleText = "询问";
                    confirmDialog.contentText = text;
                    confirmDialog.okText = "提交";
                    confirmDialog.cancelText = "取消";
                    confirmDialog.setCancelable(true);
                    confirmDialog.listener = listener;
                    confirmDialog.setOnCancelListener(null);
                    confirmDialog.show();
                }
            });
        }

        // Header values come from the static dataStore row; requestId later identifies the bill
        // when printAuditSheet uploads it.
        requestId = StockInAuditFragment.dataStore.getUuid("id");
        printId = StockInAuditFragment.dataStore.getUuid("rkckid");
        stockTypeId = StockInAuditFragment.dataStore.getInt("rklxid");
        supplierName = StockInAuditFragment.dataStore.getString("gysmc");
        warehouseName = StockInAuditFragment.dataStore.getString("ckmc");
        String remark = StockInAuditFragment.dataStore.getString("bz");
        binding.setValue(supplierName);
        binding.setHint(warehouseName);
        binding.setTitle(remark);

        binding.imageText.setOnClickListener(new ClickDispatcher(17,this));

        remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));

        // The tentative option is unchecked, disabled and hidden, so a tap on submit reads
        // tentative as false.
        tentativeCheck.setChecked(false);
        Globals.getCurrentUser();
        tentativeCheck.setEnabled(false);
        tentativeLayout.setVisibility(View.GONE);

        // 统计数量和金额
        int rowCount = entries.getRowCount();
        double entriesAmountSum = 0.0;
        int quantitySumBigUint=0;
        int quantitySumSmallUint=0;
        int bigunitRate=0;
        int zjhsbl=0;
        int quotientvalue=0;
        int zjldwvalue=0;
        int smallQuantityvalue=0;
        for (int i = 0; i < rowCount; i++) {
            Row row = entries.getRow(i);
            int quantity = row.getInt("Quantity");
            // 拆分为大、中、小单位数量
            bigunitRate=row.getInt("ProductConvertRate");
            zjhsbl=row.getInt("zjhsbl");
            // Same big/middle/small split as printAuditSheet: quantity 29 with rate 12 and zjhsbl
            // 3 adds 2, 1 and 2; a rate of 1 puts the whole quantity in small units.
            quotientvalue=quantity/bigunitRate;
            int middleQuantityvalue=0;
            if(zjhsbl>0)middleQuantityvalue=(quantity - (quotientvalue * bigunitRate))/zjhsbl;
            smallQuantityvalue=quantity - (quotientvalue * bigunitRate)-(zjhsbl*middleQuantityvalue);
            if(bigunitRate==1){

                quotientvalue=0;
                middleQuantityvalue=0;
                smallQuantityvalue=quantity;
            }
            quantitySumBigUint+=quotientvalue;
            zjldwvalue+=middleQuantityvalue;
            quantitySumSmallUint+=smallQuantityvalue;
            // Amounts are summed as doubles; the display rounds the sum to two places with %.2f.
            entriesAmountSum += row.getDouble(row.table.getColumnIndex("Amount"), 2);
        }
        quantityView.setAmounts(quantitySumBigUint,zjldwvalue,quantitySumSmallUint);
        // Users who are not logged in see ** instead of the amount.
        amountText.setText(Globals.loggedIn ? String.format("%.2f", entriesAmountSum) : "**");

        // Restores the last print count: a stored value up to 2 is checked directly, while a
        // larger one, such as 3, or no stored value falls back to index 1.
        if (AppConfig.getPrintCount()!=null) {
            int printCount = ConvertUtils.toInt(AppConfig.getPrintCount());
            if (printCount<=2) {
                RadioViewUtils.setCheckedIndex(printCountGroup, printCount);
                return;
            }
        }
        RadioViewUtils.setCheckedIndex(printCountGroup, 1);
    }
}
