/*
 * Routes view clicks from many screens through one listener class: each instance pairs an integer
 * kind with a target object, and onClick switches on the kind, casts the target to the type that
 * branch expects and calls into it. Most branches forward to a single method such as
 * onBackPressed, a search or a refresh. A few carry their own logic: login input checks, transfer
 * submission validation guarded by a re-entry counter, and zeroing a stock check row. Several
 * branches build a ConfirmDialog, MessageDialog or ChooseStoreDialog and hand it a callback object
 * that receives the target, so the follow-up work happens when the user answers. Both fields are
 * final, so one instance always dispatches the same way.
 */
package app.base;

import android.content.Context;
import android.view.View;

import app.allocation.StockQueryFragment;
import app.allocation.OutWarehouseSelectListener;
import app.allocation.TransferConfirmCallback;
import app.allocation.TransferEditFragment;
import app.allocation.TransferSubmitFragment;
import app.melrozo.config.Globals;
import app.dialog.ChooseStoreDialog;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog;
import app.dialog.SpinnerPopup;
import app.dialog.VehicleChooseDialog;
import app.purchasereturn.PurchaseReturnFragment;
import app.scrap.ProductListFragment;
import app.scrap.ScrapListFragment;
import app.scrap.ScrapPreviewFragment;
import app.stock.count.StockCountFragment;
import app.sale.SaleItemAdapter;
import app.stockcheck.list.StockCheckItemView;
import app.stockin.PurchaseInboundEditFragment;
import app.stockin.PurchaseOrderFragment;
import app.stockin.JalroRaSubmitFragment;
import app.stockin.StockInFragment;
import app.stocktake.InventoryListFragment;
import app.stocktake.ReviewSubmitClickListener;
import app.stocktake.StockCheckFragment;
import app.stocktake.StocktakeFragment;
import app.stocktake.StocktakeFragment2;
import app.stocktake.StocktakePreviewFragment;
import app.stocktake.StocktakeReviewFragment;
import app.stocktake.StocktakeSubmitFragment;
import app.sync.DataHelper;
import app.table.Table;
import app.ui.LoginFragment;
import app.ui.LoginResultCallback;
import app.ui.OrderDetailFragment;
import app.ui.OrderMainFragment;
import app.ui.StockSearchFragment;
import app.util.UiHelper;

import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.melrozo.R;

// Shared click listener; "kind" selects the handler and "target" is the object it acts on.
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick. 0 to 28 have their own cases, and any other value falls to
     * the default branch, which expects a StockCountFragment.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the kind's branch casts to; a mismatch throws
     * ClassCastException when the view is clicked, not when the dispatcher is built.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                LKQueryEditText editText = (LKQueryEditText) target;
                if (editText.buttonClickListener != null) {
                    // Passes the current search input text to the listener; with no listener set
                    // the click does nothing.
                    editText.buttonClickListener.onButtonClick(editText.binding.searchInput.getText().toString());
                }
                return;
            case 1:
                ChooseStoreDialog dlg = (ChooseStoreDialog) target;
                // The cancel callback runs before the dialog is closed through dismiss().
                if (dlg.listener != null) {
                    dlg.listener.onCancel();
                }
                dlg.dismiss();
                return;
            case 2:
                VehicleChooseDialog vehicleChooseDialog = (VehicleChooseDialog) target;
                // Clears every pending message and callback on the dialog's handler (null matches
                // all), so only the message 3 sent next remains queued.
                vehicleChooseDialog.handler.removeCallbacksAndMessages(null);
                vehicleChooseDialog.handler.sendEmptyMessage(3);
                return;
            case 3:
                MessageDialog messageDialog = (MessageDialog) target;
                // The dialog is dismissed first, then the builder's listener receives the same
                // clicked view.
                messageDialog.dismiss();
                if (messageDialog.builder.clickListener != null) {
                    messageDialog.builder.clickListener.onClick(v);
                }
                return;
            case 4:
                SpinnerPopup spinnerPopup = (SpinnerPopup) target;
                // Restores the window alpha to fully opaque before the popup closes.
                spinnerPopup.setWindowAlpha(1.0F);
                spinnerPopup.popupWindow.dismiss();
                return;
            case 5:
                ((LoadingDialog) target).onClick(v);
                return;
            case 6:
                // 防止用户连续点击登录按钮
                LoginFragment loginFragment = (LoginFragment) target;
                // Returns early when UiHelper.isThrottled, given 3000, reports the click as
                // throttled.
                if (UiHelper.isThrottled(3 * 1000)) {
                    return;
                }
                String serverUrl = loginFragment.binding.mSubtitle;
                String deviceId = loginFragment.binding.mHint;
                // The binding's mSubtitle and mHint values are checked in that order; the first
                // empty one shows an alert, focuses inputCode or inputName respectively and stops,
                // so the second check runs only when the first passes.
                if (serverUrl.equals("")) {
                    UiHelper.showAlert(loginFragment.getActivity(), "用户名不能为空。");
                    loginFragment.binding.inputCode.requestFocus();
                    return;
                }
                if (deviceId.equals("")) {
                    UiHelper.showAlert(loginFragment.getActivity(), "密码不能为空。");
                    loginFragment.binding.inputName.requestFocus();
                    return;
                }
                // With checkFirst unchecked, login waits on the confirm dialog:
                // LoginResultCallback gets the fragment and both values, and Globals are not
                // written on this path here.
                if (!loginFragment.binding.checkFirst.isChecked()) {
                    ConfirmDialog dialog = new ConfirmDialog(loginFragment.mainActivity);
                    dialog.titleText = "提示";
                    dialog.contentText = "登录前请先阅读并同意服务协议和隐私政策";
                    dialog.okText = "已阅读并同意";
                    dialog.cancelText = "取消";
                    dialog.setCancelable(true);
                    dialog.listener = new LoginResultCallback(loginFragment, serverUrl, deviceId);
                    dialog.setOnCancelListener(null);
                    dialog.show();
                } else {
                    // Globals are set before login is called, so they already hold both values
                    // while login runs.
                    Globals.serverUrl = serverUrl;
                    Globals.deviceId = deviceId;
                    loginFragment.login(serverUrl, deviceId);
                }
                return;
            case 7:
                OrderMainFragment orderMainFragment = (OrderMainFragment) target;
                orderMainFragment.searchOrders();
                return;
            case 8:
                OrderDetailFragment orderDetailFragment = (OrderDetailFragment) target;
                orderDetailFragment.onBackPressed();
                return;
            case 9:
                StockSearchFragment stockSearchFragment = (StockSearchFragment) target;
                stockSearchFragment.search();
                return;
            case 10:
                BaseFragment stockInFragment = (StockInFragment) target;
                stockInFragment.onBackPressed();
                return;
            case 11:
                PurchaseInboundEditFragment purchaseInboundEditFragment = (PurchaseInboundEditFragment) target;
                // Hides rootLayout with GONE, so it takes no layout space, instead of leaving the
                // fragment.
                purchaseInboundEditFragment.binding.rootLayout.setVisibility(View.GONE);
                return;
            case 12:
                PurchaseOrderFragment purchaseOrderFragment = (PurchaseOrderFragment) target;
                purchaseOrderFragment.onBackPressed();
                return;
            case 13:
                JalroRaSubmitFragment jalroRaSubmitFragment = (JalroRaSubmitFragment) target;
                jalroRaSubmitFragment.onBackPressed();
                return;
            case 14:
                ScrapPreviewFragment host = (ScrapPreviewFragment) target;
                ProductListFragment f = new ProductListFragment();
                // The product list gets the preview's warehouse and a fresh getPrintData() result, and
                // is pushed onto the host activity.
                f.queryParams = host.selectionModel;
                f.selectedRows = host.getPrintData();
                host.mainActivity.pushFragment(f, false);
                return;
            case 15:
                ScrapListFragment scrapListFragment = (ScrapListFragment) target;
                // Queries warehouses with the edit text contents and true, keeps the resulting
                // Table in dataSet, and replaces the adapter's rows with that table's rows.
                Table scrapTable = scrapListFragment.dataSet = DataHelper.queryWarehouses(scrapListFragment.binding.editText.getText().toString(), true);
                scrapListFragment.adapter.clear();
                scrapListFragment.adapter.addAll(scrapTable.rows);
                // selectedId is restored from baseId before notifyDataSetChanged so the redraw
                // shows the selection on the new rows.
                scrapListFragment.adapter.selectedId = scrapListFragment.baseId;
                scrapListFragment.adapter.notifyDataSetChanged();
                return;
            case 16:
                PurchaseReturnFragment purchaseReturnFragment = (PurchaseReturnFragment) target;
                purchaseReturnFragment.onRefresh();
                return;
            case 17:
                SaleItemAdapter.ItemView holder = (SaleItemAdapter.ItemView) target;
                // Writes "1" when the checkbox is checked and "0" when it is not, with "sfwc" as
                // the second argument.
                holder.row.putExtra(!holder.binding.checkBox.isChecked() ? "0" : "1", "sfwc");
                return;
            case 18:
                StockQueryFragment transferEditFragment = (StockQueryFragment) target;
                // Opens a store chooser built with 1, whose listener receives this fragment; it is
                // shown on the parent fragment manager under the tag "xzck".
                ChooseStoreDialog storeDialog = new ChooseStoreDialog(1);
                storeDialog.listener = new OutWarehouseSelectListener(transferEditFragment);
                storeDialog.show(transferEditFragment.getParentFragmentManager(), "xzck");
                return;
            case 19:
                StockQueryFragment stockQueryFragment = (StockQueryFragment) target;
                stockQueryFragment.onBackPressed();
                return;
            case 20:
                TransferSubmitFragment submitFragment = (TransferSubmitFragment) target;
                int submitCount = submitFragment.submitCount;
                // ignore the click while a submission is already in progress
                if (submitCount <= 0) {
                    // The counter goes to 1 before validation so a second click is ignored; each
                    // failed check below resets it to 0 so the user can retry. Example: counter 0
                    // and items with 0 rows, so the counter goes 0 to 1 to 0 and the alert shows.
                    // On the confirm path it stays at 1 here.
                    submitFragment.submitCount = submitCount + 1;
                    Table transferTable = submitFragment.items;
                    // Checks run in order: items, targetWarehouse, sourceWarehouse, operatorInfo,
                    // userInfo; only the first failure shows an alert.
                    if (transferTable == null || transferTable.getRowCount() <= 0) {
                        submitFragment.submitCount = 0;
                        UiHelper.showAlert(submitFragment.getActivity(), "没有添加调拨商品，请返回重新添加。");
                    } else if (submitFragment.targetWarehouse == null) {
                        submitFragment.submitCount = 0;
                        UiHelper.showAlert(submitFragment.getActivity(), "无效的入库仓库，请重新选择入库仓库。");
                    } else if (submitFragment.sourceWarehouse == null) {
                        submitFragment.submitCount = 0;
                        UiHelper.showAlert(submitFragment.getActivity(), "无效的出库仓库，请重新选择出库仓库。");
                    } else if (submitFragment.operatorInfo == null) {
                        submitFragment.submitCount = 0;
                        UiHelper.showAlert(submitFragment.getActivity(), "无效的业务员，请退出重新选择业务员。");
                    } else if (submitFragment.userInfo == null) {
                        submitFragment.submitCount = 0;
                        UiHelper.showAlert(submitFragment.getActivity(), "无效的业务员客户，请退出重新选择业务员。");
                    } else {
                        Context context = submitFragment.getContext();
                        TransferConfirmCallback callback = new TransferConfirmCallback(submitFragment);
                        ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.titleText = "提示";
                        confirmDialog.contentText = "要提交调拨申请单吗？";
                        // Null ok and cancel texts are passed as they stand, leaving the button
                        // labels to ConfirmDialog.
                        confirmDialog.okText = null;
                        confirmDialog.cancelText = null;
                        confirmDialog.setCancelable(true);
                        confirmDialog.listener = callback;
                        confirmDialog.setOnCancelListener(null);
                        confirmDialog.show();
                    }
                }
                return;
            case 21:
                StockCountFragment stockCountFragment = (StockCountFragment) target;
                stockCountFragment.onBackPressed();
                return;
            case 22:
                BaseFragment inventoryListFragment = (BaseFragment) target;
                inventoryListFragment.onBackPressed();
                return;
            case 23:
                BaseFragment stockCheckFragment = (BaseFragment) target;
                stockCheckFragment.onBackPressed();
                return;
            case 24:
                BaseFragment stocktakeFragment = (StocktakeFragment) target;
                // Pops from the host activity with null and false instead of calling onBackPressed
                // like the neighbouring cases.
                stocktakeFragment.mainActivity.popFragment(null, false);
                return;
            case 25:
                app.stocktake.StocktakeReviewBaseFragment stocktakeSubmitFragment = (app.stocktake.StocktakeReviewBaseFragment) target;
                MessageDialog.Builder builder = new MessageDialog.Builder(stocktakeSubmitFragment.getContext());
                builder.title = "提交";
                builder.message = "您确定要提交盘点单吗？";
                // The submit work is left to ReviewSubmitClickListener, which receives the
                // fragment; the dialog is built from the builder's context and the builder itself.
                builder.clickListener = new ReviewSubmitClickListener(stocktakeSubmitFragment);
                new MessageDialog(builder.context, builder).show();
                return;
            case 26:
                StocktakeFragment2 stocktakeFragment2 = (StocktakeFragment2) target;
                stocktakeFragment2.onBackPressed();
                return;
            case 27:
                StocktakeReviewFragment reviewFragment = (StocktakeReviewFragment) target;
                StocktakePreviewFragment reviewPreview = new StocktakePreviewFragment();
                reviewPreview.queryParams = reviewFragment.queryParams;
                // The preview gets the review's queryParams and a new collectPrintData result,
                // then is pushed onto the host activity.
                reviewPreview.printData = reviewFragment.collectPrintData();
                reviewFragment.mainActivity.pushFragment(reviewPreview, false);
                return;
            case 28:
                StockCheckItemView itemView = (StockCheckItemView) target;
                // counting is refused while the stock is frozen
                if (itemView.pdQty != 0) {
                    UiHelper.toastResource(R.string.dongjieKucunPandian_panling);
                } else {
                    // Zeros the three counts and all three edit inputs, marks the row's "sfpd" as
                    // "1", and only then calls recalculate so it sees the zeroed state.
                    itemView.bigCount = 0;
                    itemView.smallCount = 0;
                    itemView.looseCount = 0;
                    itemView.binding.includeEdit.priceInput.setText("0");
                    itemView.binding.includeEdit.stockInput.setText("0");
                    itemView.binding.includeEdit.remarkInput.setText("0");
                    itemView.dataRow.setString("sfpd", "1");
                    itemView.recalculate();
                }
                return;
            default:
                // The preview reuses the fragment's checkInfo and checkDetail directly rather than
                // building new print data.
                StockCountFragment reportFragment = (StockCountFragment) target;
                StocktakePreviewFragment reportPreview = new StocktakePreviewFragment();
                reportPreview.queryParams = reportFragment.checkInfo;
                reportPreview.printData = reportFragment.checkDetail;
                reportFragment.mainActivity.pushFragment(reportPreview, false);
                return;
        }
    }
}
