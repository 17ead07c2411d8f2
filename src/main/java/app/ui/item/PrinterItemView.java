package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

/**
 * Printer list row. It fills the inherited textView and iconView from list_item_printer.
 */
public final class PrinterItemView extends ImageTextItemView
	implements y9.a_2, y9.b_2{
	
    public final k9.j_2 binder = new k9.j_2(1);
    public boolean inflated = false;
    
    public PrinterItemView(Context context, int layoutId) {
		super(context, layoutId);
        bind();
	}

	private void bind() {

        // Puts this view's binder into the static slot only for the c(this) call, then restores
        // the previous one.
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

    	textView = (TextView)finder.h(R.id.tvListItem);
    	iconView = (ImageView)finder.h(R.id.ig);

    }

    @Override
    public void onFinishInflate() {
    	// Inflate and bind happen once only, and the bind runs after the inflate so the ids can be
    	// found.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.list_item_printer, this);
    		this.binder.b(this);
    	}
    	super.onFinishInflate();
    }

}
