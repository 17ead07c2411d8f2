/*
 * UploadDataItemView2 subclass that supplies the list_item_rksh layout and assigns the five
 * inherited TextViews so bind can run. Inflation happens on the first onFinishInflate, after which
 * the private notifier calls onViewChanged with this view as finder.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class StockInCheckItemView extends UploadDataItemView2 implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public StockInCheckItemView(Context context) {
        super(context);
        // Registration goes to binder only because it is made current for this one call; the
        // earlier notifier is restored right after.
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
        this.rkdhText = viewFinder.internalFindViewById(R.id.tvRowId);
        this.ckmcText = viewFinder.internalFindViewById(R.id.lblCKMC);
        this.hjjeText = viewFinder.internalFindViewById(R.id.lblHJJE);
        this.remarkText = viewFinder.internalFindViewById(R.id.lblBZ);
        this.examineText = viewFinder.internalFindViewById(R.id.tvExamine);
    }
    
    @Override
    public void onFinishInflate() {
        if (!inflated) {
            // Setting the flag first keeps a repeated call from adding a second copy of the
            // layout; binding follows inflation because the ids are looked up among the new
            // children.
            inflated = true;
            inflate(getContext(), R.layout.list_item_rksh, this);
            binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
