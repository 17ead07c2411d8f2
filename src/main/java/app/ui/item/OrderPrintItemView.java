/*
 * A print-list row that inflates its layout on the first onFinishInflate. It binds the four text
 * fields inherited from SelectProductItemView2 through the AndroidAnnotations notifier registered
 * in the constructor. Before that call the fields are null.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrilor.melrozo.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class OrderPrintItemView extends SelectProductItemView2
	implements HasViews, OnViewChangedListener{
	
	public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public boolean inflated = false;
	
	
	
	public OrderPrintItemView(Context context) {
		super(context);
		bind();
	}
	
    
    /**
     * Registers this view on its own notifier by swapping binder in and restoring the previous
     * notifier afterwards.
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
     * Called from binder.notifyViewChanged; the lookups map the layout's labels onto the code,
     * name, spec and unit fields.
     */
    @Override
    public void onViewChanged(HasViews finder) {
  
    	codeText = (TextView)finder.internalFindViewById(R.id.lblHH);
    	nameText = (TextView)finder.internalFindViewById(R.id.labSJ);
    	specText = (TextView)finder.internalFindViewById(R.id.labkHMC);
    	unitText = (TextView)finder.internalFindViewById(R.id.labdjlx);
    	
    }

    @Override
    public void onFinishInflate() {
    	// The inflated flag makes the layout inflate only once per instance, and the notify step
    	// then binds the fields.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.fragment_order_print_info_list, this);
    		this.binder.notifyViewChanged(this);
    	}
    	super.onFinishInflate();
    }

    
}
