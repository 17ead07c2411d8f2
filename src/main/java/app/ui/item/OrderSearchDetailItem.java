/*
 * Builds an order search detail list item. The constructor registers this view with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates list_item_order_search_detail into the
 * view and fires the notifier, whose onViewChanged callback stores each child view in the fields
 * inherited from OrderSearchItemBase.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class OrderSearchDetailItem extends OrderSearchItemBase implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public OrderSearchDetailItem(Context context) {
        super(context);
        // Registering while a temporarily swapped-in notifier is current ties the listener to
        // viewInjector rather than to the outer notifier; the old notifier is put back right
        // after.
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
        this.indexText = vf.internalFindViewById(R.id.tv_hh);
        this.nameSpecText = vf.internalFindViewById(R.id.tv_cpmc);
        this.amountText = vf.internalFindViewById(R.id.tv_je);
        this.dateText = vf.internalFindViewById(R.id.tv_scrq);
        this.priceText = vf.internalFindViewById(R.id.tv_dj);
        this.quantityText = vf.internalFindViewById(R.id.tv_sl);
        this.shippedText = vf.internalFindViewById(R.id.tv_fhsl);
        this.remarkText = vf.internalFindViewById(R.id.tv_bz);
        this.barcodeText = vf.internalFindViewById(R.id.tv_tm);
        this.priceChangedView = vf.internalFindViewById(R.id.tvBJ);
    }

    @Override
    public final void onFinishInflate() {
        // The inflated flag stops a repeated onFinishInflate from adding the layout twice; until
        // the first call, the view fields are null.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.list_item_order_search_detail, this);
            this.viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
