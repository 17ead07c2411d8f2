/*
 * Subclass that inflates its layout into itself the first time onFinishInflate runs, then assigns
 * the parent's text views and check box by ID through a per-instance AndroidAnnotations
 * OnViewChangedNotifier. Until that step the fields, including checkBox, are null.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class InflatingUploadCheckItemView extends UploadCheckItemView implements HasViews, OnViewChangedListener {
    public boolean inflated;
    public final OnViewChangedNotifier binder;

    public InflatingUploadCheckItemView(Context context) {
        super(context);
        this.inflated = false;
        this.binder = new OnViewChangedNotifier();
        // register this view while its own scope is the current one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(binder);
        // Registers on this instance's binder only, by making it current for the call and putting
        // the previous notifier back.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The unchecked cast adopts the caller's type, so a view of the wrong type surfaces as
        // ClassCastException at the assignment.
        return (T) this.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.productName = finder.internalFindViewById(R.id.lblCPMC);
        this.spec = finder.internalFindViewById(R.id.lblGGXH);
        this.quantity = finder.internalFindViewById(R.id.lblSL);
        this.date = finder.internalFindViewById(R.id.lblSCRQ);
        this.rowId = finder.internalFindViewById(R.id.tvRowId);
        this.checkBox = finder.internalFindViewById(R.id.checkbox);
        this.location = finder.internalFindViewById(R.id.tvKW);
    }

    @Override
    public final void onFinishInflate() {
        // Guarded so a repeat call does not inflate a second copy of the layout.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.list_item_psbh_detail, this);
            // Notifies this view's listener, which assigns every field.
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
