package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

/**
 * Order print row built on the product row style. The four inherited text fields are filled from
 * fragment_order_print_info_list.
 */
public final class OrderPrintItemView extends SelectProductItemView2
	implements y9.a_2, y9.b_2{
	
	public final k9.j_2 binder = new k9.j_2(1);
    
    public boolean inflated = false;
	
	
	
	public OrderPrintItemView(Context context) {
		super(context);
		bind();
	}
	
    
    private void bind() {

        // Saves the static k9.j_2.b, runs c(this) with this view's binder, then restores the saved
        // value.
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
  
    	codeText = (TextView)finder.h(R.id.lblHH);
    	nameText = (TextView)finder.h(R.id.labSJ);
    	specText = (TextView)finder.h(R.id.labkHMC);
    	unitText = (TextView)finder.h(R.id.labdjlx);
    	
    }

    @Override
    public void onFinishInflate() {
    	// Guards the one-time inflate and bind. The fields set in l() are null until this has run.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.fragment_order_print_info_list, this);
    		this.binder.b(this);
    	}
    	super.onFinishInflate();
    }

    
}
