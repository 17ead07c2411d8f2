/*
 * Concrete ProductRowView2 that inflates its row layout on the first onFinishInflate call and then
 * fills the inherited code, name, spec, flag and supplier fields by id, through its own notifier
 * calling back onViewChanged.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class HeaderViewImpl extends ProductRowView2 implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public HeaderViewImpl(Context context) {
        super(context);
        // Makes binder current only long enough for the registration to attach this view to it,
        // then restores the previous notifier so other views under construction are unaffected.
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
        this.codeText = viewFinder.internalFindViewById(R.id.lbRkdh);
        this.nameText = viewFinder.internalFindViewById(R.id.lblKHMC);
        this.specText = viewFinder.internalFindViewById(R.id.lblHJJE);
        this.flagView = viewFinder.internalFindViewById(R.id.tvExamine);
        this.supplierText = viewFinder.internalFindViewById(R.id.tvGys);
    }
    
    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated call from inflating again; inflation must precede notifying
        // because the lookups need the new children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_put_storage_search, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
