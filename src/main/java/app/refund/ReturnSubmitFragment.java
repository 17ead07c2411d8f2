/*
 * Shows the submit form for a return audit and sends the audit. After the views are bound, it
 * fills the warehouse labels, preselects a print option from config and removes rows with no
 * quantity. The submit button runs a guarded sequence: local checks, a blocking status request on
 * a worker thread, a comparison of the row count against the server, and then the submission
 * through RefundAuditSubmitter and ReturnAuditCallback. View lookups use the same
 * OnViewChangedNotifier scope pattern as the audit list screen.
 */
package app.refund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.IdRes;

import app.api.result.ApiResult;
import app.base.LayoutListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.melrozo.config.AppConfig;
import app.main.MainActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Table;
import app.ui.WarehouseListFragment;
import app.ui.WarehouseSelectFragment;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.PrefUtils;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ReturnSubmitFragment extends RefundAuditFormFragment
    implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier scope = new OnViewChangedNotifier();
  public View rootView;

  public ReturnSubmitFragment() {
    new HashMap<>();
  }

  @Override
  public final void onCreate(final Bundle bundle) {
    // Registration must happen while this fragment's scope is the current notifier. The previous
    // notifier is restored after super.onCreate.
    final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(scope);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public final void onDestroyView() {
    // Clears every view field bound in onViewChanged so that no destroyed view is kept.
    super.onDestroyView();
    rootView = null;
    headerText = null;
    sourceText = null;
    remarkEdit = null;
    printCountText = null;
    printTwiceRadio = null;
    printOnceRadio = null;
    noPrintRadio = null;
    rootLayout = null;
    footerLayout = null;
    printerButton = null;
  }

  @Override
  public final View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    rootView = null;
    rootView = inflater.inflate(com.ixrilor.melrozo.R.layout.fragment_thsh_submit, container, false);
    return rootView;
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    scope.notifyViewChanged(this);
  }

  /**
   * totalCount guards against double submission. The first click raises it from 0 to 1, later
   * clicks are ignored while it is above 0, and every failure path below resets it to 0. On the
   * success path this class leaves it at 1.
   */
  private final class SubmitClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View view) {
      if (totalCount <= 0) {
        totalCount++;
        // A missing or empty table stops submission before any network call.
        if (detailTable == null || detailTable.getRowCount() <= 0) {
          totalCount = 0;
          UiHelper.toastOnUiThread(getActivity(), "审核数据读取错误，请退出更新数据后再进行审核。");
          return;
        }
        if (inWarehouse == null) {
          totalCount = 0;
          UiHelper.toastOnUiThread(getActivity(), "无效的入库仓库，请重新选择入库仓库。");
          return;
        }

        // The local row count is read before the worker thread starts, and the server's mxts is
        // compared against it.
        final int mxts = DataHelper.countBillItems(requestId);
        // The status request blocks while it waits, so it and its checks run off the UI thread;
        // the alerts go through runOnUiThread.
        new Thread(new Runnable() {
          @Override
          public void run() {
        try {
          final ApiResult result = DataHelper.runWithTimeout(requestId);

          // The thrown exception is caught just below, so a null result ends up as the
          // network-error alert.
          if (result == null) {
            totalCount = 0;
            throw new RuntimeException("返回值为null。");
          }
          if (result.resultCode != 0) {
            totalCount = 0;
            UiHelper.showAlert(getActivity(), "该单据不能审核。\n错误信息：" + result.message);
            return;
          }

          final String resultValue = result.resultValue;

          // An empty result value skips the row-count comparison and goes straight to submission.
          if (!TextUtils.isEmpty(resultValue)) {
            final JSONObject json = new JSONObject(resultValue);

            // For example, 5 local rows against an mxts of 4 on the server blocks the audit.
            if (json.getInt("mxts") != mxts) {
              totalCount = 0;
              UiHelper.showAlert(getActivity(), "该单据不能审核。\n要审核的单据明细与后台的单据明细数量不一致，请重新数据下载后再审核。");
              return;
            }
          }
        } catch (Exception e) {
          totalCount = 0;
          UiHelper.showAlert(
              getActivity(), "获取单据状态出错，请检查网络状态。\n错误信息：" + e.getMessage());
          return;
        }

        // The bill id and row count are recorded just before submitting.
        DataHelper.reportError("退货审核前明细条数记录2", "zbid：" + requestId + "条数：" + mxts);

        // The submission itself runs on an io thread, and its result is delivered to
        // ReturnAuditCallback on the main thread.
        Observable.create(new RefundAuditSubmitter(ReturnSubmitFragment.this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ReturnAuditCallback(ReturnSubmitFragment.this));
          }
        }).start();
      }
    }
  }

  /**
   * Opens the warehouse list with type 1. It passes the current in warehouse's id, or a new id
   * when none is chosen yet.
   */
  private final class SourceSelectListener implements View.OnClickListener {

    @Override
    public void onClick(final View arg0) {
      final WarehouseSelectFragment f = new WarehouseListFragment();

      f.warehouseType = 1;
      f.requestId = inWarehouse != null ? inWarehouse.id : IdGenerator.newId();
      mainActivity.pushFragment(f, false);
    }
  }

  /**
   * Stores the print checkbox state under back_print_receipt each time it changes.
   */
  private final class ApplyPrintKeyListener
      implements android.widget.CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(final CompoundButton view, final boolean isChecked) {
      PrefUtils.putBoolean("back_print_receipt", isChecked);
    }
  }

  @Override
  public final <T extends View> T internalFindViewById(final int id) {
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public final void onViewChanged(final HasViews finder) {
    headerText = finder.internalFindViewById(com.ixrilor.melrozo.R.id.tvSupplier);
    sourceText = finder.internalFindViewById(com.ixrilor.melrozo.R.id.etStock);
    remarkEdit = finder.internalFindViewById(com.ixrilor.melrozo.R.id.txtBZ);
    printCountText = finder.internalFindViewById(com.ixrilor.melrozo.R.id.tvTag1);
    printTwiceRadio = finder.internalFindViewById(com.ixrilor.melrozo.R.id.rbtn2);
    printOnceRadio = finder.internalFindViewById(com.ixrilor.melrozo.R.id.rbtn1);
    noPrintRadio = finder.internalFindViewById(com.ixrilor.melrozo.R.id.rbtn0);
    rootLayout = finder.internalFindViewById(com.ixrilor.melrozo.R.id.relativeLayout_root);
    footerLayout = finder.internalFindViewById(com.ixrilor.melrozo.R.id.llBottomContainer);
    // The view bound to the title/back id serves as both the back button and the page title; its
    // text is set below.
    printerButton = finder.internalFindViewById(com.ixrilor.melrozo.R.id.textView_title_back);
    @IdRes final int paymentButton_id = com.ixrilor.melrozo.R.id.btn_payment;
    final View paymentButton = finder.internalFindViewById(paymentButton_id);
    @IdRes final int printCheckBox_id = com.ixrilor.melrozo.R.id.chkPrint;
    final CompoundButton printCheckBox = finder.internalFindViewById(printCheckBox_id);

    if (sourceText != null) {
      sourceText.setOnClickListener(new SourceSelectListener());
    }
    if (paymentButton != null) {
      paymentButton.setOnClickListener(new SubmitClickListener());
    }
    if (printerButton != null) {
      printerButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
              onBackPressed();
            }
          });
    }
    if (printCheckBox != null) {
      printCheckBox.setOnCheckedChangeListener(new ApplyPrintKeyListener());
    }

    // These views and outWarehouse are used without null checks, so the layout must contain them
    // and the caller must set outWarehouse before the view is created.
    printerButton.setText("退货审核提交");
    mainActivity = mainActivity != null ? mainActivity : (MainActivity) getActivity();
    printCountText.setText("出库仓库");
    headerText.setText(outWarehouse.name);
    sourceText.setText(inWarehouse != null ? inWarehouse.name : "");
    // The caller sets detailTable (or passes it through pendingData); anything else keeps it.
    detailTable = pendingData instanceof Table ? (Table) pendingData : detailTable;

    CompoundButton selectButton;
    //init print options @{
    if (AppConfig.getPrintCount() != null) {
      final int printCount = ConvertUtils.toInt(AppConfig.getPrintCount());
      if (printCount == 1) {
        selectButton = printOnceRadio;
      } else if (printCount == 2) {
        selectButton = printTwiceRadio;
      } else {
        selectButton = noPrintRadio;
      }
    } else {
      selectButton = noPrintRadio;
    }
    selectButton.setChecked(true);
    //@}

    // remove empty items
    final Iterator<Row> it = detailTable.rows.iterator();

    // A row is dropped only when both sfsl and Quantity are 0. For example, sfsl 0 with Quantity 3
    // stays.
    while (it.hasNext()) {
      final Row row = it.next();

      if (row.getInt("sfsl") == 0 && row.getInt("Quantity") == 0) {
        it.remove();
      }
    }

    // The LayoutListener gets the root and footer layouts and is registered for every global
    // layout pass of the root.
    presenter = new LayoutListener(rootLayout, footerLayout);
    rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(presenter);
  }
}
