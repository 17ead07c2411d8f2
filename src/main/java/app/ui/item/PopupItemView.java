/*
 * A checkable popup row that inflates its layout into itself on the first onFinishInflate. It then
 * fills the inherited title, image and checkbox fields through the AndroidAnnotations notifier
 * registered in the constructor. Until that call those fields are null.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class PopupItemView extends CheckableListItemView 
	implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    public boolean inflated = false;

    
    public PopupItemView(Context context) {
        super(context);
        bind();
    }

    
    /**
     * Swaps binder in only for the registration call, then restores the previous notifier.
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
     * Invoked by notifyViewChanged after inflation; each ID lookup searches this view's newly
     * added children.
     */
    @Override
    public void onViewChanged(HasViews finder) {
    	titleView = (TextView)finder.internalFindViewById(R.id.item_popup_text);
    	imageView = (ImageView)finder.internalFindViewById(R.id.item_popup_image);
    	checkBox = (CheckBox)finder.internalFindViewById(R.id.item_popup_check);
    }

    @Override
    public void onFinishInflate() {
    	// The inflated flag stops a second call from inflating the layout twice. The notifier runs
    	// right after, so the lookups see the new views.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.list_item_popup_layout, this);
    		this.binder.notifyViewChanged(this);
    	}

    	super.onFinishInflate();
    }

}
