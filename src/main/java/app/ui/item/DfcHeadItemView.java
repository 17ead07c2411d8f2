/*
 * A statistics list row whose child views are found through the AndroidAnnotations view-change
 * notifier. The constructor registers this view as a listener on its own notifier. When
 * onFinishInflate first runs, the head layout is inflated and the notifier fires. That makes
 * onViewChanged fill the text, quantity and checkbox fields inherited from StatisticsItemView by
 * resource ID. Those fields stay null until that first onFinishInflate call.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class DfcHeadItemView extends StatisticsItemView 
	implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    public boolean inflated = false;
    
    public DfcHeadItemView(Context context) {
        super(context);
        bind();
    }

    
    /**
     * binder is swapped in only for the registration call, so the listener lands on it. The
     * previous notifier is then restored so bindings made elsewhere go to their own notifier.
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

    @Override
    public void onViewChanged(HasViews finder) {
    	salesmanText = (TextView)finder.internalFindViewById(R.id.tv_ywy);
    	amountText = (TextView)finder.internalFindViewById(R.id.tv_je);
    	weightText = (TextView)finder.internalFindViewById(R.id.tv_zl);
    	rateText = (TextView)finder.internalFindViewById(R.id.tv_tj);
    	quantityView = (StatisticsQuantityView)finder.internalFindViewById(R.id.statisticsQuantity);
    	stateCheck = (CheckBox)finder.internalFindViewById(R.id.chk_state);
    }

    @Override
    public void onFinishInflate() {
    	// The inflated flag keeps a repeated call from adding the layout twice. notifyViewChanged
    	// must come after the inflate so the ID lookups find the new children.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.list_item_dfc_head, this);
    		this.binder.notifyViewChanged(this);
    	}

    	super.onFinishInflate();
    }

}
