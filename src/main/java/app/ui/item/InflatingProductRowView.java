/*
 * Subclass that inflates its layout into itself the first time onFinishInflate runs, then looks up
 * the parent's six text views by ID. It does the lookup through an AndroidAnnotations
 * OnViewChangedNotifier owned by the instance. The parent's fields stay null until that has
 * happened.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class InflatingProductRowView extends ProductRowView implements HasViews, OnViewChangedListener {
    public boolean inflated;
    public final OnViewChangedNotifier binder;

    public InflatingProductRowView(Context context) {
        super(context);
        this.inflated = false;
        this.binder = new OnViewChangedNotifier();
        // register this view while its own scope is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.binder);
        // The swap means the listener is registered only on this instance's own binder; the
        // previous notifier is put back straight after.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The unchecked cast takes the type of the assignment target, so a view of the wrong type
        // throws ClassCastException there.
        return (T) this.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.orderNo = finder.internalFindViewById(R.id.lblHH);
        this.operator = finder.internalFindViewById(R.id.lblKHMC);
        this.fromWarehouse = finder.internalFindViewById(R.id.lblCKCK);
        this.toWarehouse = finder.internalFindViewById(R.id.lblRKCKMC);
        this.dateText = finder.internalFindViewById(R.id.lblRQ);
        this.remark = finder.internalFindViewById(R.id.lblBZ);
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a repeat call from inflating the layout a second time.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.list_item_storage_move_search, this);
            // Calls onViewChanged with this view as finder, which fills in the fields.
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
