/*
 * Builds a record row in code. The constructor registers the view with its own
 * OnViewChangedNotifier, onFinishInflate inflates the list_item_yhsh layout once and fires that
 * notifier, and onViewChanged then looks up the seven label views by id. These are the fields that
 * UploadRecordView.bind writes, so onFinishInflate must run before bind, which ItemViewFactory
 * does right after construction.
 */
package app.cartedit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UploadRecordItemView extends UploadRecordView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier viewInjector;

    @Override // app.binding.ViewFinder
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public UploadRecordItemView(Context context) {
        super(context);
        OnViewChangedNotifier binder = new OnViewChangedNotifier();
        this.viewInjector = binder;
        // The notifier is swapped in only for registration, so that this view is added to its own
        // notifier, and the previous notifier is restored afterwards.
        OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(prev);
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        // The flag makes a second call skip inflation and notification, so the layout is never
        // added twice.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.list_item_yhsh, this);
            this.viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override // app.binding.ViewBindable
    public final void onViewChanged(HasViews source) {
        // internalFindViewById is findViewById on this view, so each of these ids must exist in
        // the inflated layout for its field to be set.
        this.orderNoText = (TextView) source.internalFindViewById(R.id.lblCKDH);
        this.operatorText = (TextView) source.internalFindViewById(R.id.lblCZR);
        this.fromWarehouseText = (TextView) source.internalFindViewById(R.id.lblCKMC);
        this.dateText = (TextView) source.internalFindViewById(R.id.lblRQ);
        this.remarkText = (TextView) source.internalFindViewById(R.id.lblBZ);
        this.toWarehouseText = (TextView) source.internalFindViewById(R.id.lblRKCKMC);
        this.typeText = (TextView) source.internalFindViewById(R.id.lblDJMC);
    }
}
