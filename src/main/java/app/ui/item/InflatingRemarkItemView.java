/*
 * Subclass that inflates its layout into itself the first time onFinishInflate runs, then assigns
 * the parent's five text views by ID through its own AndroidAnnotations OnViewChangedNotifier.
 * Until then the fields are null and bind would fail on them.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class InflatingRemarkItemView extends RemarkItemView implements HasViews, OnViewChangedListener {
    public boolean inflated;
    public final OnViewChangedNotifier binder;

    public InflatingRemarkItemView(Context context) {
        super(context);
        this.inflated = false;
        this.binder = new OnViewChangedNotifier();
        // register this view while its own scope is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.binder);
        // The listener is registered while this instance's binder is current, then the previous
        // notifier is restored.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked and takes the caller's type, so a mismatched view fails with
        // ClassCastException at the assignment.
        return (T) this.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.orderNo = finder.internalFindViewById(R.id.lblCKDH);
        this.customerName = finder.internalFindViewById(R.id.lblCZR);
        this.remark = finder.internalFindViewById(R.id.lblBZ);
        this.fromWarehouse = finder.internalFindViewById(R.id.lblCKMC);
        this.dateText = finder.internalFindViewById(R.id.lblRQ);
    }

    @Override
    public final void onFinishInflate() {
        // Guarded so the layout is added only once.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.list_item_thsh, this);
            // Triggers onViewChanged on this view, which is what assigns the fields.
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
