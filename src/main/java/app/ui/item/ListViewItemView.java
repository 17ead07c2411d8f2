/*
 * List row that inflates the list_item_listview layout into itself and binds its lblName and lblHH
 * labels to titleView and detailView from ListItemBaseView. The binding in onViewChanged runs only
 * when the view's own notifier is fired, which onFinishInflate does once, right after the first
 * inflation.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import com.ixrilor.melrozo.R;

public final class ListViewItemView extends ListItemBaseView implements HasViews, OnViewChangedListener {
    public boolean inflated;
    public final OnViewChangedNotifier binder;

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(final HasViews viewFinder) {
        titleView = viewFinder.internalFindViewById(R.id.lblName);
        detailView = viewFinder.internalFindViewById(R.id.lblHH);
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation happen at most once even if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.list_item_listview, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ListViewItemView(Context context) {
        super(context);
        inflated = false;
        binder = new OnViewChangedNotifier();
        // Registration goes to this view's notifier by swapping it in as the global one briefly
        // and restoring the previous notifier afterwards.
        final OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(prev);
    }
}
