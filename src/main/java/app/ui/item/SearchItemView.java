package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

/**
 * List row for a search result. It fills the code, customer and amount views it inherits from
 * list_item_cpbf_search.
 */
public final class SearchItemView extends ProductSummaryView 
	implements y9.a_2, y9.b_2 {

    public final k9.j_2 binder = new k9.j_2(1);
    public boolean inflated = false;

    
    public SearchItemView(Context context) {
        super(context);
        bind();
    }

    
    private void bind() {

        // Swaps the static binder in for the c(this) call and then restores it, so another view's
        // binder is left as it was.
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
    	codeView = (TextView)finder.h(R.id.lblCKDH);
    	customerView = (TextView)finder.h(R.id.lblCKMC);
    	amountView = (TextView)finder.h(R.id.lblJE);
    }

    @Override
    public void onFinishInflate() {
    	// This guard stops a second inflate from adding the layout again and binding a second
    	// time.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.list_item_cpbf_search, this);
    		this.binder.b(this);
    	}

    	super.onFinishInflate();
    }

}
