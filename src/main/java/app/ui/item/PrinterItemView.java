/*
 * A printer list row built on ImageTextItemView. On the first onFinishInflate it inflates its
 * layout and uses the AndroidAnnotations notifier, registered in the constructor, to assign the
 * inherited text and icon fields. Those fields are null before then.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class PrinterItemView extends ImageTextItemView
	implements HasViews, OnViewChangedListener{
	
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    public boolean inflated = false;
    
    public PrinterItemView(Context context, int layoutId) {
		super(context, layoutId);
        bind();
	}

	/**
	 * Makes binder current only while registering this listener, then puts back whichever notifier
	 * was active.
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
     * Runs when binder is notified and fills the inherited textView and iconView from the inflated
     * layout.
     */
    @Override
    public void onViewChanged(HasViews finder) {

    	textView = (TextView)finder.internalFindViewById(R.id.tvListItem);
    	iconView = (ImageView)finder.internalFindViewById(R.id.ig);

    }

    @Override
    public void onFinishInflate() {
    	// The first call inflates and binds; later calls only reach the superclass because the
    	// flag is already set.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.list_item_printer, this);
    		this.binder.notifyViewChanged(this);
    	}
    	super.onFinishInflate();
    }

}
