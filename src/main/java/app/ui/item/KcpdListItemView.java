package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

/**
 * Inflates list_item_kcpd_list into itself and points the inherited text fields at its children.
 */
public final class KcpdListItemView extends SelectProductItemView3 implements ViewFinder, ViewBindable {
    public boolean inflated = false;
    public final BindingScope binder = new BindingScope(1);
    
    public KcpdListItemView(Context context) {
        super(context);
        // attach(this) runs with this view's binder as the current scope. The previous scope is
        // restored afterwards.
        final BindingScope previousScope = BindingScope.current;
        BindingScope.current = binder;
        BindingScope.attach(this);
        BindingScope.current = previousScope;
    }
    
    @Override
    public <T extends View> T findView(final int id) {
        @SuppressWarnings("unchecked")
        T view = (T) findViewById(id);
        return view;
    }
    
    @Override
    public void bindViews(final ViewFinder viewFinder) {
        this.productNameText = viewFinder.findView(R.id.lblKHMC);
        this.timeText = viewFinder.findView(R.id.lblHJJE);
        this.statusText = viewFinder.findView(R.id.tvShenHeLabel);
        this.pddhText = viewFinder.findView(R.id.tvPDDH);
        this.remarkText = viewFinder.findView(R.id.tvBz);
    }
    
    @Override
    public void onFinishInflate() {
        // Guarded so a repeated onFinishInflate does not inflate a second copy or inject twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_kcpd_list, this);
            binder.inject(this);
        }
        super.onFinishInflate();
    }
}
