/*
 * Supplies SelectProductItemView3 with its layout and assigns the five inherited TextViews,
 * without which bind would fail. The first onFinishInflate inflates list_item_kcpd_list, then the
 * private notifier calls onViewChanged with this view as finder.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class KcpdListItemView extends SelectProductItemView3 implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public KcpdListItemView(Context context) {
        super(context);
        // Registration lands on binder only because it is the current notifier during that one
        // call; the earlier one is put back afterwards.
        final OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }
    
    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Unchecked cast to the receiving field's type; yields null when no child has the id.
        @SuppressWarnings("unchecked")
        T view = (T) findViewById(id);
        return view;
    }
    
    @Override
    public void onViewChanged(final HasViews viewFinder) {
        this.productNameText = viewFinder.internalFindViewById(R.id.lblKHMC);
        this.timeText = viewFinder.internalFindViewById(R.id.lblHJJE);
        this.statusText = viewFinder.internalFindViewById(R.id.tvShenHeLabel);
        this.pddhText = viewFinder.internalFindViewById(R.id.tvPDDH);
        this.remarkText = viewFinder.internalFindViewById(R.id.tvBz);
    }
    
    @Override
    public void onFinishInflate() {
        // Guards against inflating a second copy; the id lookups come after inflation so they can
        // find the children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_kcpd_list, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
