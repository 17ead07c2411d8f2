package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

/**
 * Head row for the statistics list. It fills every inherited field except rowIndex from
 * list_item_dfc_head.
 */
public final class DfcHeadItemView extends StatisticsItemView 
	implements y9.a_2, y9.b_2 {

    public final k9.j_2 binder = new k9.j_2(1);
    public boolean inflated = false;
    
    public DfcHeadItemView(Context context) {
        super(context);
        bind();
    }

    
    private void bind() {

        // Temporarily installs this view's binder in the shared static slot around c(this), then
        // restores the old value.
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
    	salesmanText = (TextView)finder.h(R.id.tv_ywy);
    	amountText = (TextView)finder.h(R.id.tv_je);
    	weightText = (TextView)finder.h(R.id.tv_zl);
    	rateText = (TextView)finder.h(R.id.tv_tj);
    	// StatisticsQuantityView is a custom control. Its id has to match that type in the layout
    	// or the cast fails.
    	quantityView = (StatisticsQuantityView)finder.h(R.id.statisticsQuantity);
    	stateCheck = (CheckBox)finder.h(R.id.chk_state);
    }

    @Override
    public void onFinishInflate() {
    	// The flag keeps the inflate and bind to a single run, because onFinishInflate can be
    	// called more than once.
    	if (!inflated) {
    		inflated = true;
    		inflate(getContext(), R.layout.list_item_dfc_head, this);
    		this.binder.b(this);
    	}

    	super.onFinishInflate();
    }

}
