/*
 * Routes one button click to one of several screens by an integer kind, so a single listener class
 * serves all of them. The target passed in must be the type that the kind's branch casts it to, or
 * the click throws a ClassCastException. Most branches close or hide their screen. The default
 * branch checks the print screen's warehouse and supplier, builds a remark and submits it off the
 * main thread.
 */
package app.stock.count;

import android.view.View;

import ui.cart.CartDialogFragment;
import app.select.GoodsInFragment;
import app.product.inbound.PrintSubmitTask;
import app.product.inbound.ProductInboundEditFragment;
import inbound.ProductInboundPrintFragment;
import app.product.inbound.SubmitObserver;
import rallavel.dialog.ProductPickFragment;
import app.alterex.StorageInEditFragment;
import stockin.ui.ProductListAdapter;
import app.util.UiHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class ClickRouter implements View.OnClickListener {

    // selects which screen's click action runs for the target
    public final int kind;
    /**
     * The screen the click acts on. onClick casts it according to kind, so its runtime type must
     * match that kind.
     */
    public final Object target;

    public ClickRouter(int kind2, Object fragment2) {
        this.kind = kind2;
        this.target = fragment2;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View v) {
        StockCheckFragment checkFragment;
        ProductPickFragment pickFragment;
        StorageInEditFragment auditFragment;
        ProductListAdapter.ProductRowView rowView;
        CartDialogFragment cartFragment;
        GoodsInFragment goodsFragment;
        ProductInboundEditFragment editFragment;
        ProductInboundPrintFragment printFragment;
        // Kinds 0 to 6 each map to one screen. Any other value, including 7, falls to the default
        // branch and is treated as the print screen.
        switch (this.kind) {
            case 0:
                checkFragment = (StockCheckFragment) this.target;
                checkFragment.onBackPressed();
                return;
            case 1:
                pickFragment = (ProductPickFragment) this.target;
                pickFragment.dismiss();
                return;
            case 2:
                auditFragment = (StorageInEditFragment) this.target;
                // 8 is View.GONE, so the root layout is hidden and takes no space, while the
                // fragment itself stays open.
                auditFragment.binding.rootLayout.setVisibility(8);
                return;
            case 3:
                rowView = (ProductListAdapter.ProductRowView) this.target;
                // The checkbox state is stored as text in the row's "sfwc" column: checked gives
                // "1" and unchecked gives "0".
                int i = 0;
                if (rowView.binding.checkBox.isChecked()) {
                    i = 1;
                }
                rowView.row.setString("sfwc", i + "");
                return;
            case 4:
                cartFragment = (CartDialogFragment) this.target;
                cartFragment.dismiss();
                return;
            case 5:
                goodsFragment = (GoodsInFragment) this.target;
                goodsFragment.loadSupplierList(goodsFragment.binding.valueText);
                return;
            case 6:
                editFragment = (ProductInboundEditFragment) this.target;
                editFragment.onBackPressed();
                return;
            default:
                printFragment = (ProductInboundPrintFragment) this.target;
                // The warehouse is checked before the supplier, so when both are null only the
                // warehouse message appears. In either case nothing is submitted.
                if (printFragment.warehouse == null) {
                    UiHelper.toastOnUiThread(printFragment.getActivity(), "无效的入库仓库，请重新选择入库仓库。");
                    return;
                } else if (printFragment.supplier == null) {
                    UiHelper.toastOnUiThread(printFragment.getActivity(), "无效的供应商，请重新选择供应商。");
                    return;
                } else {
                    // Input of only spaces trims to empty and gets the plain fixed remark.
                    // Otherwise the trimmed text is passed with a fixed suffix to c_2.h.
                    String remark = printFragment.nameInput.getText().toString().trim();
                    if (remark.length() > 0) {
                        remark = android.support.v4.media.c_2.h(remark, "，库管入库");
                    } else {
                        remark = "库管入库";
                    }
                    // The submission runs on an IO thread, and SubmitObserver gets its result on
                    // the main thread, where it may touch the fragment's views.
                    Observable.create(new PrintSubmitTask(printFragment, remark)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitObserver(printFragment));
                    return;
                }
        }
    }
}
