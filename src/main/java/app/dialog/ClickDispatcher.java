/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor stores an
 * integer kind and a target object, and onClick casts target to the type that kind expects and
 * acts on it. The actions are dismissing dialogs, forwarding to onBackPressed, hiding panels,
 * pushing a new fragment filled with data taken from the target, starting background work with
 * RxJava, or opening the video player activity. The caller must pair kind and target correctly,
 * because a mismatch fails with ClassCastException at the cast. Any kind without its own case is
 * treated as a ProductItemView.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import app.allocation.TransferEditFragment;
import app.allocation.TransferSubmitFragment;
import stockin.StockInEditFragment;
import app.base.BaseFragment;
import app.cart.ui.ReloadCallback;
import app.cart.ui.ReturnDetailAdapter;
import app.cartedit.ProductItemView;
import app.goods.edit.GoodsEditFragment;
import app.melrozo.config.Product;
import app.main.MainActivity;
import app.product.inbound.InboundDetailFragment;
import app.product.inbound.SubmitFragment;
import app.purchasereturn.ReturnTotalFragment;
import app.syvitia.FirstJalroRaFormFragment;
import app.syvitia.FirstJalroRaMainFragment;
import app.syvitia.FirstJalroRaSubmitFragment;
import app.syvitia.PreviewJalroRaFragment;
import app.refund.InboundEditFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.scrap.ScrapPreviewFragment;
import app.stock.StockManageFragment;
import app.stock.count.CheckSubmitObserver;
import app.stock.count.StockCountFragment;
import app.alterex.StockInAuditFragment;
import app.alterex.StorageInEditFragment;
import app.stockin.PrintSubmitTask;
import app.stockin.JalroRaSubmitFragment;
import app.stockin.StockInFragment;
import app.stockin.PurchaseInboundEditFragment;
import app.stockin.SubmitCallback;
import app.stocktake.CheckStartObserver;
import app.stocktake.FrozenStockValidator;
import app.stocktake.StockCheckFragment;
import app.stocktake.StocktakeFragment;
import app.stocktake.StocktakeSubmitBaseFragment;
import app.stocktake.WarehouseQueryClickListener;
import app.table.Row;
import app.util.UiHelper;
import app.evrenia.VideoAdapter;
import stockin.ui.ProductListAdapter;
import stockin.ui.RowUpdateCallback;

import com.ixrilor.melrozo.activity.videoplay.LKVideoPlay;

/**
 * Shared View.OnClickListener; {@code kind} selects the action performed on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick and is set once at construction, so one listener instance
     * always performs the same action.
     */
    public final int kind;
    /**
     * Object that the chosen branch casts and works on; its runtime type must match what the
     * branch for kind expects.
     */
    public final Object target;

    public ClickDispatcher(int kind, Object receiver) {
        this.kind = kind;
        this.target = receiver;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Kind 0 backs out of the salesman picker by dismissing it.
                SalesmanPickerDialog s = (SalesmanPickerDialog) target;
                SalesmanPickerDialog.SelectionListener sl = s.listener;
                s.dismiss();
                break;
            }

            case 1: {
                DateRangeDialog d = (DateRangeDialog) target;
                d.dismiss();
                break;
            }

            case 2: {
                // Kind 2 opens the purchase inbound edit page with a clone of the stock-in page's
                // productList as its pending data.
                StockInFragment s = (StockInFragment) target;
                BaseFragment page = new PurchaseInboundEditFragment();
                page.pendingData = s.productList.clone();
                s.mainActivity.pushFragment(page, false);
                break;
            }

            case 3: {
                JalroRaSubmitFragment p = (JalroRaSubmitFragment) target;

                // Both checks run before any work starts, and each failure shows a toast on the UI
                // thread and returns from onClick. The customer is checked first, so the supplier
                // message appears only once a customer is set.
                if (p.customer == null) {
                    UiHelper.toastOnUiThread(p.getActivity(), "\u65e0\u6548\u7684\u5165\u5e93\u4ed3\u5e93\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u5165\u5e93\u4ed3\u5e93\u3002");
                    return;
                }
                if (p.supplier == null) {
                    UiHelper.toastOnUiThread(p.getActivity(), "\u65e0\u6548\u7684\u4f9b\u5e94\u5546\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u4f9b\u5e94\u5546\u3002");
                    return;
                }

                // The current text of the input field is handed to PrintSubmitTask as the bill
                // type.
                String billType = p.binding.inputEdit.getText().toString();
                PrintSubmitTask task = new PrintSubmitTask(p, billType);
                // PrintSubmitTask runs on an RxJava io thread and SubmitCallback receives its
                // outcome on the Android main thread, so UI work in the callback happens on the
                // main thread.
                Observable.create(task)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubmitCallback(p));
                break;
            }

            // Kinds 4, 5, 7, 8, 11, 16, 17 and 20 do nothing but call the target fragment's
            // onBackPressed.
            case 4: {
                ScrapPreviewFragment s = (ScrapPreviewFragment) target;
                s.onBackPressed();
                break;
            }

            case 5: {
                InboundEditFragment i = (InboundEditFragment) target;
                i.onBackPressed();
                break;
            }

            case 6: {
                TransferEditFragment t = (TransferEditFragment) target;
                // Kind 6 only hides the product panel and does not navigate.
                t.binding.productPanel.setVisibility(View.GONE);
                break;
            }

            case 7: {
                TransferSubmitFragment t = (TransferSubmitFragment) target;
                t.onBackPressed();
                break;
            }

            case 8: {
                ReturnTotalFragment r = (ReturnTotalFragment) target;
                r.onBackPressed();
                break;
            }

            case 9: {
                // Kind 9 opens GoodsEditFragment for one return detail row. It passes the product,
                // the row, the price-edit flag and the product name as title, and sets
                // ReloadCallback, built from the item view, as the change listener.
                // UiHelper.currentActivity must be a MainActivity, or the cast fails.
                ReturnDetailAdapter.ReturnDetailItemView r = (ReturnDetailAdapter.ReturnDetailItemView) target;

                Product p = r.product;
                Row row = r.row;
                GoodsEditFragment page = new GoodsEditFragment();
                page.goodsInfo = p;
                page.orderItem = row;
                page.editable = r.changePrice;
                page.title = r.product.productName;
                page.unitText = "\u8fdb\u8d27\u9000\u8d27";
                page.changeListener = new ReloadCallback(r);
                ((MainActivity) UiHelper.currentActivity).pushFragment(page, false);
                break;
            }

            case 10: {
                StockManageFragment s = (StockManageFragment) target;
                s.performSearch();
                break;
            }

            case 11: {
                StocktakeFragment s = (StocktakeFragment) target;
                s.onBackPressed();
                break;
            }

            case 12: {
                StocktakeSubmitBaseFragment s = (StocktakeSubmitBaseFragment) target;

                // Kind 12 asks for confirmation first; what happens on a click is left to
                // WarehouseQueryClickListener, which is set as the dialog's click listener.
                MessageDialog.Builder d = new MessageDialog.Builder(s.getContext());
                d.title = "\u63d0\u4ea4";
                d.message = "\u60a8\u786e\u5b9a\u8981\u63d0\u4ea4\u76d8\u70b9\u5355\u5417\uff1f";

                d.clickListener = new WarehouseQueryClickListener(s);

                // The dialog is built from the builder's context and the builder itself, so the
                // title, message and listener must already be set.
                MessageDialog dl = new MessageDialog(d.context, d);
                dl.show();
                break;
            }

            case 13: {
                StockCheckFragment s = (StockCheckFragment) target;

                // Kind 13 runs FrozenStockValidator off the main thread, and CheckStartObserver
                // handles its outcome on the main thread. Kind 15 follows the same pattern with
                // the count package's validator and CheckSubmitObserver.
                FrozenStockValidator task = new FrozenStockValidator(s);
                Observable.create(task)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheckStartObserver(s));
                break;
            }

            // Kind 14 forwards the click, with the same view, to the dialog's own onClick.
            case 14: {
                ((StockCheckFragment.AddUncheckedProductDialog) target).onClick(v);
                break;
            }

            case 15: {
                StockCountFragment s = (StockCountFragment) target;

                app.stock.count.FrozenStockValidator task = new app.stock.count.FrozenStockValidator(s);
                Observable.create(task)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CheckSubmitObserver(s));
                break;
            }

            case 16: {
                StorageInEditFragment s = (StorageInEditFragment) target;
                s.onBackPressed();
                break;
            }

            case 17: {
                StockInAuditFragment s = (StockInAuditFragment) target;
                s.onBackPressed();
                break;
            }

            case 18: {
                // Kind 18 mirrors kind 9 for the stock-in audit list. StockInEditFragment gets the
                // product, the row, the price-edit flag and the product name, with
                // RowUpdateCallback over the row view as its result callback, and currentActivity
                // must again be a MainActivity.
                ProductListAdapter.ProductRowView h = (ProductListAdapter.ProductRowView) target;

                Product p = h.product;
                Row row = h.row;
                StockInEditFragment page = new StockInEditFragment();
                page.productInfo = p;
                page.stockRecord = row;
                page.canEditPrice = h.changePrice;
                page.productId = h.product.productName;
                page.productCode = "\u5546\u54c1\u5165\u5e93\u5ba1\u6838";
                page.resultCallback = new RowUpdateCallback(h);
                ((MainActivity) UiHelper.currentActivity).pushFragment(page, false);
                break;
            }

            case 19: {
                SubmitFragment s = (SubmitFragment) target;

                // Kind 19 copies the submit page's two document lists, its cart and its in and out
                // ids into a detail page. It is the only branch that passes true to pushFragment.
                InboundDetailFragment page = new InboundDetailFragment();
                page.putongDocs = s.putongDocs;
                page.qitaDocs = s.qitaDocs;
                page.cart = s.cart;
                page.inId = s.inId;
                page.outId = s.outId;
                s.mainActivity.pushFragment(page, true);
                break;
            }

            case 20: {
                InboundDetailFragment i = (InboundDetailFragment) target;
                i.onBackPressed();
                break;
            }

            case 21: {
                FirstJalroRaMainFragment f = (FirstJalroRaMainFragment) target;
                f.bottomContainer.setVisibility(View.GONE);
                break;
            }

            case 22: {
                PreviewJalroRaFragment p = (PreviewJalroRaFragment) target;

                // Declared as FirstJalroRaFormFragment but created as FirstJalroRaSubmitFragment.
                // The preview's records, requestId, gridView and summaryCard become its
                // detailList, docUuid, warehouse and supplier.
                FirstJalroRaFormFragment submitFragment = new FirstJalroRaSubmitFragment();
                submitFragment.detailList = p.records;
                submitFragment.docUuid = p.requestId;
                submitFragment.warehouse = p.gridView;
                submitFragment.supplier = p.summaryCard;
                p.mainActivity.pushFragment(submitFragment, false);
                break;
            }

            case 23: {
                // 点击查看mp4视频，进入LKVideoPlay播放
                VideoAdapter.VideoItemView item = (VideoAdapter.VideoItemView) target;

                // The player receives the file path as the "video" extra. setClass makes the
                // intent explicit to LKVideoPlay, and setPackage limits it to this app's own
                // package.
                Intent intent = new Intent();
                intent.putExtra("video", item.path);
                intent.setPackage(item.getContext().getPackageName());
                intent.setClass(item.getContext(), LKVideoPlay.class);
                item.getContext().startActivity(intent);
                break;
            }

            case 24: {
                app.audit.StockInEditFragment s = (app.audit.StockInEditFragment) target;
                // Kind 24 only hides the product list panel of the audit package's
                // StockInEditFragment.
                s.binding.productListPanel.setVisibility(View.GONE);
                break;
            }

            default: {
                // Every other kind lands here: the checkbox's current state is passed to the row
                // data's putExtra as "1" or "0", with "sfwc" as the other argument.
                ProductItemView p = (ProductItemView) target;
                p.rowData.putExtra(p.binding.checkBox.isChecked() ? "1" : "0", "sfwc");
                break;
            }
        }
    }
}
