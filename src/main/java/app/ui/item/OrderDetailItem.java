package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrilor.melrozo.R;

import app.inject.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

/**
 * Order detail row that inflates its own layout and binds the base class's fields.
 */
public final class OrderDetailItem extends OrderDetailItemBase implements ViewFinder, ViewBindable {
    public boolean inflated2 = false;
    public final BindingScope viewInjector = new BindingScope(1);

    /**
     * Makes this item's scope current only while registering, then restores the outer scope so it
     * is not left pointing here.
     */
    public OrderDetailItem(Context context) {
        super(context);
        BindingScope parentScope = BindingScope.current;
        BindingScope.current = this.viewInjector;
        BindingScope.register(this);
        BindingScope.current = parentScope;
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * Called from bindAll, after the layout is inflated, so every lookup can find its child view.
     */
    @Override
    public final void bindViews(ViewFinder vf) {
        this.nameText = vf.findView(R.id.lblCPMC);
        this.specText = vf.findView(R.id.lblGGXH);
        this.qtyLargeText = vf.findView(R.id.lblSLD);
        this.qtyMiddleText = vf.findView(R.id.lblSLZ);
        this.qtySmallText = vf.findView(R.id.lblSLX);
        this.productionDateText = vf.findView(R.id.lblSCRQ);
        this.priceLargeText = vf.findView(R.id.lblDJD);
        this.priceMiddleText = vf.findView(R.id.lblDJZ);
        this.priceSmallText = vf.findView(R.id.lblDJX);
        this.rowIdText = vf.findView(R.id.tvRowId);
        this.middleLayout = vf.findView(R.id.llMid);
        LinearLayout llsmall = vf.findView(R.id.llSmall);
        this.remarkText = vf.findView(R.id.tvBZ);
        this.bottomLayout = vf.findView(R.id.llBottom);
        this.barcodeText = vf.findView(R.id.labTM);
    }

    /**
     * The flag makes inflation and binding happen once, even if this callback runs again, so
     * children are not added twice.
     */
    @Override
    public final void onFinishInflate() {
        if (!this.inflated2) {
            this.inflated2 = true;
            View.inflate(getContext(), R.layout.list_item_order_detail, this);
            this.viewInjector.bindAll(this);
        }
        super.onFinishInflate();
    }
}
