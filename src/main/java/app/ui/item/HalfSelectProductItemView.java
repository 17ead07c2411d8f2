/*
 * Product selection row that inflates the list_item_half_listview layout into itself and binds its
 * lblName and lblHH labels to nameView and hhView from SelectProductItemView. The binding in
 * onViewChanged runs when the view's private notifier is fired from the first onFinishInflate.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import com.ixrilor.melrozo.R;

public final class HalfSelectProductItemView extends SelectProductItemView implements HasViews, OnViewChangedListener {
    public boolean inflated;
    public final OnViewChangedNotifier binder;

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(final HasViews viewFinder) {
        nameView     = viewFinder.internalFindViewById(R.id.lblName);
        hhView     = viewFinder.internalFindViewById(R.id.lblHH);
    }

    @Override
    public final void onFinishInflate() {
    // inflated stops a repeated onFinishInflate from adding the layout a second time. The super
    // call still runs every time.
    if (!inflated) {
    inflated = true;
    View.inflate(getContext(), R.layout.list_item_half_listview, this);
    binder.notifyViewChanged(this);
    }
    super.onFinishInflate();
    }

    public HalfSelectProductItemView(Context context) {
        super(context);
        inflated = false;
        binder = new OnViewChangedNotifier();
        // The global notifier is swapped for this view's own only while registering, then put back
        // so other views are unaffected.
        final OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(prev);
    }
}
