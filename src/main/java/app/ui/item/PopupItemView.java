package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

/**
 * List row for a popup menu entry. It fills the title, image and check box views it inherits from
 * list_item_popup_layout.
 */
public final class PopupItemView extends CheckableListItemView 
	implements y9.a_2, y9.b_2 {

    public final k9.j_2 binder = new k9.j_2(1);
    public boolean inflated = false;

    
    public PopupItemView(Context context) {
        super(context);
        bind();
    }

    
    private void bind() {

        // Swaps the shared static k9.j_2.b to this view's binder only while c(this) runs, then
        // puts back the old value, so other views keep their binder.
        k9.j_2 old = k9.j_2.b;
        k9.j_2.b = binder;
        k9.j_2.c(this);
        k9.j_2.b = old;
    }

    @Override
    public <T extends View> T h(int id) {
    	return (T) findViewById(id);
    }

    @Override
    public void l(y9.a_2 finder) {
    	titleView = (TextView)finder.h(R.id.item_popup_text);
    	imageView = (ImageView)finder.h(R.id.item_popup_image);
    	checkBox = (CheckBox)finder.h(R.id.item_popup_check);
    }

    @Override
    public void onFinishInflate() {
    	// The guard makes the layout inflate once, even if onFinishInflate runs again.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.list_item_popup_layout, this);
    		// Binding has to follow inflate, because the ids looked up in l() exist only after it.
    		this.binder.b(this);
    	}

    	super.onFinishInflate();
    }

}
