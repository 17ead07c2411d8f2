package app.stock.count;

import android.view.View;

import ui.cart.CartDialogFragment;
import app.select.GoodsInFragment;
import app.product.inbound.PrintSubmitTask;
import app.product.inbound.ProductInboundEditFragment;
import inbound.ProductInboundPrintFragment;
import app.product.inbound.SubmitObserver;
import mainthread.AndroidSchedulers;
import observable.Observable;
import rallavel.dialog.ProductPickFragment;
import schedulers.IoScheduler;
import app.alterex.StorageInEditFragment;
import stockin.ui.ProductListAdapter;
import app.util.UiHelper;

public final class ClickRouter implements View.OnClickListener {

    // selects which screen's click action runs for the target
    public final int kind;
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
        switch (this.kind) {
            case 0:
                checkFragment = (StockCheckFragment) this.target;
                checkFragment.checkAndLoad();
                return;
            case 1:
                pickFragment = (ProductPickFragment) this.target;
                pickFragment.f0(false, false);
                return;
            case 2:
                auditFragment = (StorageInEditFragment) this.target;
                auditFragment.binding.hintLayout.setVisibility(8);
                return;
            case 3:
                rowView = (ProductListAdapter.ProductRowView) this.target;
                int i = 0;
                if (rowView.binding.checkBox.isChecked()) {
                    i = 1;
                }
                rowView.row.update(i + "", "sfwc");
                return;
            case 4:
                cartFragment = (CartDialogFragment) this.target;
                cartFragment.f0(false, false);
                return;
            case 5:
                goodsFragment = (GoodsInFragment) this.target;
                goodsFragment.loadSupplierList(goodsFragment.binding.supplierView);
                return;
            case 6:
                editFragment = (ProductInboundEditFragment) this.target;
                editFragment.onBackPressed();
                return;
            default:
                printFragment = (ProductInboundPrintFragment) this.target;
                if (printFragment.warehouse == null) {
                    UiHelper.toastOnUiThread(printFragment.r(), "无效的入库仓库，请重新选择入库仓库。");
                    return;
                } else if (printFragment.supplier == null) {
                    UiHelper.toastOnUiThread(printFragment.r(), "无效的供应商，请重新选择供应商。");
                    return;
                } else {
                    String remark = printFragment.nameInput.getText().toString().trim();
                    if (remark.length() > 0) {
                        remark = android.support.v4.media.c_2.h(remark, "，库管入库");
                    } else {
                        remark = "库管入库";
                    }
                    new Observable<>(new PrintSubmitTask(printFragment, remark)).subscribeOn(IoScheduler.IO).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitObserver(printFragment));
                    return;
                }
        }
    }
}
