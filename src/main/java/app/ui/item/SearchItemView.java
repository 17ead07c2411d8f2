/*
 * A search result row that extends ProductSummaryView. On the first onFinishInflate it inflates
 * its layout, and the notifier registered in the constructor then fills the inherited code,
 * customer and amount views by ID. Those views are null before that.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrilor.melrozo.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class SearchItemView extends ProductSummaryView 
	implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    public boolean inflated = false;

    
    public SearchItemView(Context context) {
        super(context);
        bind();
    }

    
    /**
     * Points the static current notifier at binder while registering, then restores the old one
     * for other views.
     */
    private void bind() {

        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
    	return (T) findViewById(id);
    }

    /**
     * Called once binder is notified; each field gets the matching label from the freshly inflated
     * layout.
     */
    @Override
    public void onViewChanged(HasViews finder) {
    	codeView = (TextView)finder.internalFindViewById(R.id.lblCKDH);
    	customerView = (TextView)finder.internalFindViewById(R.id.lblCKMC);
    	amountView = (TextView)finder.internalFindViewById(R.id.lblJE);
    }

    @Override
    public void onFinishInflate() {
    	// Guarded by the inflated flag so the layout is added only once, with binding done
    	// immediately after.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.list_item_cpbf_search, this);
    		this.binder.notifyViewChanged(this);
    	}

    	super.onFinishInflate();
    }

}
