/*
 * Gives SpinnerItemView its simple list layout and assigns textView from it. The first
 * onFinishInflate inflates the layout, then the private notifier calls onViewChanged with this
 * view as finder.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SpinnerItemViewImpl extends SpinnerItemView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public SpinnerItemViewImpl(Context context, int style) {
        super(context, style);
        // Swaps in binder just for the registration call so this view listens on its own notifier,
        // then restores the previous one.
        final OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }
    
    @Override
    public <T extends View> T internalFindViewById(final int id) {
        @SuppressWarnings("unchecked")
        T view = (T) findViewById(id);
        return view;
    }
    
    @Override
    public void onViewChanged(final HasViews viewFinder) {
        this.textView = viewFinder.internalFindViewById(R.id.tvListItem);
    }
    
    @Override
    public void onFinishInflate() {
        // The flag stops a repeated onFinishInflate from inflating twice; notifying must follow
        // inflation so tvListItem exists.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_simple, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
