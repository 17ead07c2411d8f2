/*
 * Builds an order detail list item in the AndroidAnnotations way. The constructor registers this
 * view with its own OnViewChangedNotifier. On the first onFinishInflate it inflates
 * list_item_order_detail into itself and fires that notifier. The notifier calls onViewChanged,
 * which looks up each child by id and stores it in the fields declared by OrderDetailItemBase.
 * Those fields stay null until onFinishInflate has run.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class OrderDetailItem extends OrderDetailItemBase implements HasViews, OnViewChangedListener {
    public boolean inflated2 = false;
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public OrderDetailItem(Context context) {
        super(context);
        // The current notifier is swapped for this view's own, so registerOnViewChangedListener
        // attaches to viewInjector; the previous notifier is then restored for any enclosing
        // scope.
        OnViewChangedNotifier parentScope = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(parentScope);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews vf) {
        this.nameText = vf.internalFindViewById(R.id.lblCPMC);
        this.specText = vf.internalFindViewById(R.id.lblGGXH);
        this.qtyLargeText = vf.internalFindViewById(R.id.lblSLD);
        this.qtyMiddleText = vf.internalFindViewById(R.id.lblSLZ);
        this.qtySmallText = vf.internalFindViewById(R.id.lblSLX);
        this.productionDateText = vf.internalFindViewById(R.id.lblSCRQ);
        this.priceLargeText = vf.internalFindViewById(R.id.lblDJD);
        this.priceMiddleText = vf.internalFindViewById(R.id.lblDJZ);
        this.priceSmallText = vf.internalFindViewById(R.id.lblDJX);
        this.rowIdText = vf.internalFindViewById(R.id.tvRowId);
        this.middleLayout = vf.internalFindViewById(R.id.llMid);
        LinearLayout llsmall = vf.internalFindViewById(R.id.llSmall);
        this.remarkText = vf.internalFindViewById(R.id.tvBZ);
        this.bottomLayout = vf.internalFindViewById(R.id.llBottom);
        this.barcodeText = vf.internalFindViewById(R.id.labTM);
    }

    @Override
    public final void onFinishInflate() {
        // inflated2 keeps a repeated onFinishInflate from adding the layout a second time.
        if (!this.inflated2) {
            this.inflated2 = true;
            View.inflate(getContext(), R.layout.list_item_order_detail, this);
            this.viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
