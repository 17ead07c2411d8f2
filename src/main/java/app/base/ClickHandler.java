/*
 * One click listener serves many screens: the int type given at construction picks a branch in
 * onClick, and target is cast to the class that branch expects, so a mismatched pair fails with
 * ClassCastException only at click time. Branches dismiss a dialog, reload or pop a fragment,
 * toggle a view, or build a new fragment from the target's fields and push it on the MainActivity.
 * Two branches check their input and then run a submit task on the RxJava io scheduler, with the
 * result observed on the main thread. Any type outside 0 to 28 falls to the default branch.
 */
package app.base;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.allocate.print.AllocationOfCargoTaskFragment;
import app.cart.ProductAdapter;
import app.cart.ProductCallback;
import app.dialog.DateSelectDialog;
import app.dialog.MessageDialog;
import app.dialog.SingleDateDialogFragment;
import app.dialog.VehicleChooseDialog;
import app.melrozo.config.Product;
import app.main.MainActivity;
import app.stock.model.Warehouse;
import app.order.adapter.ProductCategoryHolder;
import app.product.ProductScrapEditFragment;
import app.product.dialog.ProductPickDialog;
import app.purchasereturn.PurchaseReturnSubmitFragment;
import app.purchasereturn.SubmitObserver;
import app.refund.InboundEditFragment;
import app.sale.RefreshListener;
import app.sale.SaleItemAdapter;
import app.sale.edit.SaleEditFragment;
import app.scrap.ProductListFragment;
import app.scrap.ScrapPreviewFragment;
import app.scrap.ScrapSearchFragment;
import app.scrap.ScrapSubmitFragment;
import app.scrap.ScrapSubmitFragment2;
import app.scrap.SubmitCallback;
import app.scrap.SubmitTask;
import app.stock.count.StockCountFragment;
import app.stockcheck.list.StockCheckItemView;
import app.stockin.PurchaseInboundEditFragment;
import app.stockin.JalroRaSubmitFragment;
import app.stockin.StockInFragment;
import app.stocktake.BaseChooseProductCategoryFragment;
import app.stocktake.StockCheckFragment;
import app.stocktake.StocktakeFragment2;
import app.stocktake.StocktakeReviewBaseFragment;
import app.table.Row;
import app.table.Table;
import app.transfer.TransferEditFragment;
import app.transfer.ui.ChangeCallback;
import app.transfer.ui.TransferItemAdapter;
import app.ui.LoginFragment;
import app.ui.ProductBrandFragment;
import app.ui.StockSearchFragment;
import app.ui.WarehouseListFragment;
import app.ui.WarehouseSelectFragment;
import app.util.IdGenerator;
import app.util.UiHelper;

import com.ixrilor.android.control.LKQueryEditText;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Its class depends on type; each case in onClick casts it to the class it needs.
     */
    public final Object target;
    /**
     * Fixed for the life of the listener; selects the branch in onClick.
     */
    public final int type;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.type;
        // Starts true and is cleared only by the check in case 15.
        boolean hasRows = true;
        // View.GONE, the hidden state used by case 18.
        int goneVisibility = 8;
        switch (clickType) {
            case 0:
                LKQueryEditText queryEditText = (LKQueryEditText) this.target;
                // Empties the search input inside the query control.
                queryEditText.binding.searchInput.setText("");
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                int activityFlag = MainActivity.DEFAULT_FLAG;
                // Hides the system keyboard for the clicked view, then calls activateKeyboard on
                // the same activity.
                mainActivity.hideSystemKeyboard(view);
                mainActivity.activateKeyboard();
                return;
            case 2:
                CompoundButton compoundButton = ((ProductCategoryHolder) this.target).checkBox;
                // Flips the row's checkbox, so a tap anywhere on the holder's view acts as the
                // toggle.
                compoundButton.setChecked(!compoundButton.isChecked());
                return;
            // Cases 3, 5, 6 and 21 all just call dismiss() on their dialog.
            case 3:
                int vehiclePageIndex = VehicleChooseDialog.DEFAULT_PAGE_INDEX;
                ((VehicleChooseDialog) this.target).dismiss();
                return;
            case 4:
                MessageDialog messageDialog = (MessageDialog) this.target;
                int messageOption = MessageDialog.NO_OPTION;
                messageDialog.dismiss();
                messageDialog.builder.getClass();
                return;
            case 5:
                int singleDateFlag = SingleDateDialogFragment.DEFAULT_FLAG;
                ((SingleDateDialogFragment) this.target).dismiss();
                return;
            case 6:
                int dateColor = DateSelectDialog.defaultColor;
                ((DateSelectDialog) this.target).dismiss();
                return;
            case 7:
                LoginFragment loginFragment = (LoginFragment) this.target;
                int loginFlag = LoginFragment.DEFAULT_FLAGS;
                loginFragment.getClass();
                // When isThrottled(500) returns true the click is dropped, so quick repeated taps
                // do not start several logins.
                if (!UiHelper.isThrottled(500)) {
                    // Login goes ahead only with the agreement checkbox ticked; otherwise an alert
                    // asks the user to accept the service terms and privacy policy first.
                    if (!loginFragment.binding.checkFirst.isChecked()) {
                        UiHelper.showAlert(loginFragment.mainActivity, "登录前请先阅读并同意服务协议和隐私政策!");
                        return;
                    } else {
                        loginFragment.login("003", "DEMO_PASSWORD");
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                int brandFlag = ProductBrandFragment.DEFAULT_FLAG;
                ((ProductBrandFragment) this.target).loadData();
                return;
            case 9:
                int initialTab = StockSearchFragment.INITIAL_TAB;
                ((StockSearchFragment) this.target).loadData();
                return;
            case 10:
                StockInFragment stockInFragment = (StockInFragment) this.target;
                stockInFragment.getClass();
                // The inbound screen's warehouse, bill id, owner id, remark and product list are
                // copied into the new submit fragment's fields, the product list through
                // pendingData, before it is pushed.
                JalroRaSubmitFragment jalroRaSubmitFragment = new JalroRaSubmitFragment();
                jalroRaSubmitFragment.supplier = stockInFragment.warehouse;
                jalroRaSubmitFragment.requestId = stockInFragment.billId;
                jalroRaSubmitFragment.sessionId = stockInFragment.ownerId;
                jalroRaSubmitFragment.searchText = stockInFragment.remark;
                jalroRaSubmitFragment.pendingData = stockInFragment.productList;
                stockInFragment.mainActivity.pushFragment(jalroRaSubmitFragment, false);
                return;
            case 11:
                int inboundMode = PurchaseInboundEditFragment.defaultMode;
                ((PurchaseInboundEditFragment) this.target).loadData();
                return;
            case 12:
                JalroRaSubmitFragment submitFragment = (JalroRaSubmitFragment) this.target;
                int initialValue = JalroRaSubmitFragment.INITIAL_VALUE;
                int initialMode = WarehouseListFragment.INITIAL_MODE;
                // Opens the warehouse list with warehouseType 1, keyed by the current customer's
                // id, or by IdGenerator.emptyId() while no customer is chosen.
                WarehouseSelectFragment warehouseListFragment = new WarehouseListFragment();
                warehouseListFragment.warehouseType = 1;
                Warehouse depot = submitFragment.customer;
                warehouseListFragment.requestId = depot == null ? IdGenerator.emptyId() : depot.id;
                submitFragment.mainActivity.pushFragment(warehouseListFragment, false);
                return;
            case 13:
                int listIndex = ProductListFragment.DEFAULT_INDEX;
                ((ProductListFragment) this.target).loadData();
                return;
            case 14:
                int searchIndex = ScrapSearchFragment.INITIAL_INDEX;
                ((ScrapSearchFragment) this.target).loadData();
                return;
            case 15:
                ScrapSubmitFragment scrapSubmitFragment = (ScrapSubmitFragment) this.target;
                Table table = scrapSubmitFragment.selectedReport;
                // The report must exist and have at least one row; otherwise a toast asks the user
                // to leave and update the data before reviewing, and nothing is submitted.
                if (table == null || table.getRowCount() <= 0) {
                    hasRows = false;
                }
                if (!hasRows) {
                    UiHelper.toastOnUiThread(scrapSubmitFragment.getActivity(), "审核数据读取错误，请退出更新数据后再进行审核。");
                    return;
                }
                // The remark is read here on the main thread, before the work moves to an io
                // thread.
                String remark = scrapSubmitFragment.binding.editInput.getText().toString();
                SubmitTask submitTask = new SubmitTask(scrapSubmitFragment, remark);
                // SubmitTask runs on an io thread and SubmitCallback gets its result on the main
                // thread.
                Observable.create(submitTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitCallback(scrapSubmitFragment));
                return;
            case 16:
                ScrapPreviewFragment scrapPreviewFragment = (ScrapPreviewFragment) this.target;
                int previewFlag = ScrapPreviewFragment.DEFAULT_FLAG;
                // The preview's print id, selection and print data become the batch id, warehouse
                // and report of a ScrapSubmitFragment2; that report is the one case 15 checks for
                // rows.
                ScrapSubmitFragment previewSubmitFragment = new ScrapSubmitFragment2();
                previewSubmitFragment.batchId = scrapPreviewFragment.printId;
                previewSubmitFragment.warehouse = scrapPreviewFragment.selectionModel;
                previewSubmitFragment.selectedReport = scrapPreviewFragment.getPrintData();
                scrapPreviewFragment.mainActivity.pushFragment(previewSubmitFragment, false);
                return;
            case 17:
                ProductAdapter.ProductItemView productItemView = (ProductAdapter.ProductItemView) this.target;
                Product product = productItemView.product;
                Row row = productItemView.row;
                // Opens the scrap edit screen for one product row; a ProductCallback built from
                // the item view becomes its save callback, and the fragment is pushed on
                // UiHelper.currentActivity, not on a field of the target.
                ProductScrapEditFragment productScrapEditFragment = new ProductScrapEditFragment();
                productScrapEditFragment.product = product;
                productScrapEditFragment.dataRow = row;
                productScrapEditFragment.title = productItemView.product.productName;
                productScrapEditFragment.subtitle = "商品报废";
                productScrapEditFragment.saveCallback = new ProductCallback(productItemView);
                MainActivity scrapHost = (MainActivity) UiHelper.currentActivity;
                scrapHost.pushFragment(productScrapEditFragment, false);
                return;
            case 18:
                AllocationOfCargoTaskFragment allocationOfCargoTaskFragment = (AllocationOfCargoTaskFragment) this.target;
                int visibility = allocationOfCargoTaskFragment.binding.queryInput.getVisibility();
                // Visible (0) becomes GONE (8); any other state, INVISIBLE included, becomes
                // visible.
                allocationOfCargoTaskFragment.binding.queryInput.setVisibility(visibility != 0 ? 0 : goneVisibility);
                return;
            case 19:
                int inboundPosition = InboundEditFragment.defaultPosition;
                ((InboundEditFragment) this.target).binding.productPanel.setVisibility(8);
                return;
            case 20:
                SaleItemAdapter.ItemView itemView = (SaleItemAdapter.ItemView) this.target;
                Product saleProduct = itemView.product;
                Row saleRow = itemView.row;
                // Same pattern as case 17 for a sale line: itemView.changePrice decides whether
                // the edit screen may change values, and the value of getKhda() is passed in as
                // product.
                SaleEditFragment saleEditFragment = new SaleEditFragment();
                saleEditFragment.saleItem = saleProduct;
                saleEditFragment.cartItem = saleRow;
                saleEditFragment.editable = itemView.changePrice;
                saleEditFragment.titleText = itemView.product.productName;
                saleEditFragment.subtitleText = "退货审核";
                saleEditFragment.product = itemView.getKhda();
                saleEditFragment.saveCallback = new RefreshListener(itemView);
                MainActivity saleHost = (MainActivity) UiHelper.currentActivity;
                saleHost.pushFragment(saleEditFragment, false);
                return;
            case 21:
                int pickType = ProductPickDialog.DEFAULT_TYPE;
                ((ProductPickDialog) this.target).dismiss();
                return;
            case 22:
                TransferItemAdapter.TransferItemView transferItemView = (TransferItemAdapter.TransferItemView) this.target;
                Product transferProduct = transferItemView.product;
                Row transferRow = transferItemView.row;
                // Same pattern again for a transfer line, with a ChangeCallback built from the
                // item view as the save callback.
                TransferEditFragment transferEditFragment = new TransferEditFragment();
                transferEditFragment.productInfo = transferProduct;
                transferEditFragment.currentRow = transferRow;
                transferEditFragment.titleText = transferItemView.product.productName;
                transferEditFragment.subtitleText = "调拨编辑";
                transferEditFragment.saveCallback = new ChangeCallback(transferItemView);
                MainActivity transferHost = (MainActivity) UiHelper.currentActivity;
                transferHost.pushFragment(transferEditFragment, false);
                return;
            case 23:
                PurchaseReturnSubmitFragment purchaseReturnSubmitFragment = (PurchaseReturnSubmitFragment) this.target;
                // pickParams is checked before supplier, so when both are missing only the
                // warehouse message is shown.
                if (purchaseReturnSubmitFragment.pickParams != null) {
                    if (purchaseReturnSubmitFragment.supplier != null) {
                        String returnRemark = purchaseReturnSubmitFragment.binding.valueText;
                        // Fully qualified because the scrap package's SubmitTask is the one
                        // imported.
                        app.purchasereturn.SubmitTask purchaseReturnTask = new app.purchasereturn.SubmitTask(purchaseReturnSubmitFragment, returnRemark);
                        Observable.create(purchaseReturnTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitObserver(purchaseReturnSubmitFragment));
                        return;
                    }
                    UiHelper.toastOnUiThread(purchaseReturnSubmitFragment.getActivity(), "无效的供应商，请重新选择供应商。");
                    return;
                }
                UiHelper.toastOnUiThread(purchaseReturnSubmitFragment.getActivity(), "无效的入库仓库，请重新选择入库仓库。");
                return;
            case 24:
                int chooseMode = BaseChooseProductCategoryFragment.defaultMode;
                ((BaseChooseProductCategoryFragment) this.target).loadData();
                return;
            case 25:
                int reviewMode = StocktakeReviewBaseFragment.defaultMode;
                ((StocktakeReviewBaseFragment) this.target).mainActivity.popFragment(null, false);
                return;
            case 26:
                StocktakeFragment2 stocktakeFragment = (StocktakeFragment2) this.target;
                // Drops every pending callback and message on the search handler so a queued
                // search does not run, then searches at once with the current input text.
                stocktakeFragment.searchHandler.removeCallbacksAndMessages((Object) null);
                stocktakeFragment.loadProducts(stocktakeFragment.binding.inputEdit.getText().toString());
                return;
            case 27:
                ((StockCheckFragment.AddUncheckedProductDialog) this.target).onClick(view);
                return;
            case 28:
                StockCheckItemView stockCheckItemView = (StockCheckItemView) this.target;
                // The counted quantity, split below into big, small and loose parts.
                int count = stockCheckItemView.dataRow.getInt("zmsl");
                // Split the counted quantity into big, small and loose units.
                if (stockCheckItemView.formatter.conversionRate.intValue() == 1) {
                    // With a conversion rate of 1 there is no larger unit, so the whole count
                    // stays loose.
                    stockCheckItemView.bigCount = 0;
                    stockCheckItemView.smallCount = 0;
                } else {
                    // Integer division; for example count 25 with conversionRate 12 gives bigCount
                    // 2.
                    stockCheckItemView.bigCount = count / stockCheckItemView.formatter.conversionRate.intValue();
                    Product itemProduct = stockCheckItemView.formatter;
                    // When bulkRatio is 0, smallCount is reset to 0.
                    if (itemProduct.bulkRatio != 0) {
                        // The value returned by c_2.d is divided by bulkRatio with integer
                        // division.
                        stockCheckItemView.smallCount = android.support.v4.media.c_2.d(itemProduct.conversionRate, stockCheckItemView.bigCount, count) / stockCheckItemView.formatter.bulkRatio;
                    } else {
                        stockCheckItemView.smallCount = 0;
                    }
                    // Loose count is the c_2.d value minus smallCount whole multiples of
                    // bulkRatio.
                    count = android.support.v4.media.c_2.d(stockCheckItemView.formatter.conversionRate, stockCheckItemView.bigCount, count) - (stockCheckItemView.smallCount * stockCheckItemView.formatter.bulkRatio);
                }
                stockCheckItemView.looseCount = count;
                // Big, small and loose counts go as text into priceInput, stockInput and
                // remarkInput of the included edit layout, in that order.
                EditText bigCountInput = stockCheckItemView.binding.includeEdit.priceInput;
                StringBuilder bigCountText = new StringBuilder();
                bigCountText.append(stockCheckItemView.bigCount);
                bigCountText.append("");
                bigCountInput.setText(bigCountText.toString());
                EditText smallCountInput = stockCheckItemView.binding.includeEdit.stockInput;
                StringBuilder smallCountText = new StringBuilder();
                smallCountText.append(stockCheckItemView.smallCount);
                smallCountText.append("");
                smallCountInput.setText(smallCountText.toString());
                EditText looseCountInput = stockCheckItemView.binding.includeEdit.remarkInput;
                StringBuilder looseCountText = new StringBuilder();
                looseCountText.append(stockCheckItemView.looseCount);
                looseCountText.append("");
                looseCountInput.setText(looseCountText.toString());
                // The row is marked with sfpd "1" before recalculate runs on it.
                stockCheckItemView.dataRow.setString("sfpd", "1");
                stockCheckItemView.recalculate();
                return;
            default:
                // Any unlisted type, negative ones included, is treated as a StockCountFragment.
                int zeroFlag = StockCountFragment.ZERO_FLAG;
                ((StockCountFragment) this.target).loadData();
                return;
        }
    }
}
