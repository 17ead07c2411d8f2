/*
 * Adds self-inflation and view lookup to StockCheckRowView using the AndroidAnnotations notifier
 * pattern. The constructor swaps in this instance's own notifier, registers the view as listener,
 * then restores the previous notifier, so the registration stays on binder. The first
 * onFinishInflate inflates the row layout into this view and notifies binder. That runs
 * onViewChanged, which fills nameView, dateView and indexView, the fields the parent's bind writes
 * to.
 */
package app.stockcheck.list;

import android.content.Context;
import android.view.View;


import com.ixrilor.melrozo.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class InflatingStockCheckRowView extends StockCheckRowView implements HasViews, OnViewChangedListener {
    /**
     * Makes any later onFinishInflate call skip inflation, so the layout is added to this view
     * only once.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public InflatingStockCheckRowView(Context context) {
        super(context);
        OnViewChangedNotifier oldBinder = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewID) {
        return findViewById(viewID);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.nameView = viewFinder.internalFindViewById(R.id.lblName);
        this.dateView = viewFinder.internalFindViewById(R.id.lblUploadNum);
        this.indexView = viewFinder.internalFindViewById(R.id.lblHH);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.list_item_pd_stock, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
