/*
 * Subclass that inflates its own layout the first time onFinishInflate runs and then assigns the
 * parent's four text views and status icon by ID. It does this through an AndroidAnnotations
 * OnViewChangedNotifier held per instance. Until that happens the fields are null.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class InflatingStatusItemView extends StatusItemView implements HasViews, OnViewChangedListener {
    public boolean inflated;
    public final OnViewChangedNotifier binder;

    public InflatingStatusItemView(Context context) {
        super(context);
        this.inflated = false;
        this.binder = new OnViewChangedNotifier();
        // register this view while its own scope is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.binder);
        // The listener goes onto this instance's binder alone because that binder is made current
        // for the call and the prior one is restored after.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The generic cast is unchecked, so a view of the wrong type throws ClassCastException
        // where the result is assigned.
        return (T) this.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.customerName = finder.internalFindViewById(R.id.lblDBDH);
        this.warehouse = finder.internalFindViewById(R.id.lblCKCK);
        this.toWarehouse = finder.internalFindViewById(R.id.lblCL);
        this.businessNo = finder.internalFindViewById(R.id.lblYWY);
        this.statusIcon = finder.internalFindViewById(R.id.igJindu);
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops the layout from being inflated twice.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.list_item_psbh_search_kh, this);
            // Notifies this view's own listener, which is what assigns the fields.
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
