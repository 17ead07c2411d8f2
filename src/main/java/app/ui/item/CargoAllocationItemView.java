/*
 * List row view that inflates the allocationofcargotaskview layout into itself and binds the
 * layout's ywyxm label to the inherited titleView and its count label to detailView. The
 * constructor registers the view with its own notifier. onFinishInflate fires that notifier after
 * inflating, so the binding in onViewChanged runs only after the widgets exist.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import com.ixrilor.melrozo.R;

public final class CargoAllocationItemView extends ListItemView implements HasViews, OnViewChangedListener {
    /**
     * Set by the first onFinishInflate, so a later call does not inflate the layout a second time.
     */
    public boolean inflated;
    public final OnViewChangedNotifier binder;

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(final HasViews viewFinder) {
        final TextView titleTextView = viewFinder.internalFindViewById(R.id.ywyxm);
        titleView = titleTextView;

        final TextView textView = viewFinder.internalFindViewById(R.id.textView_count);
        detailView = textView;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.allocationofcargotaskview, this);
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public CargoAllocationItemView(Context context) {
        super(context);
        inflated = false;
        binder = new OnViewChangedNotifier();
        // The current global notifier is swapped for this view's own so the registration lands on
        // it, then restored so other views keep their notifier.
        final OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(prev);
    }
}
