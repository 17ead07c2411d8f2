package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

/**
 * Inflates list_item_rksh into itself and assigns the inherited UploadDataItemView2 fields from
 * its children.
 */
public final class StockInCheckItemView extends UploadDataItemView2 implements ViewFinder, ViewBindable {
    public boolean inflated = false;
    public final BindingScope binder = new BindingScope(1);
    
    public StockInCheckItemView(Context context) {
        super(context);
        // This view's binder is made current only around attach(this). The caller's scope is then
        // restored.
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
        this.rkdhText = viewFinder.findView(R.id.tvRowId);
        this.ckmcText = viewFinder.findView(R.id.lblCKMC);
        this.hjjeText = viewFinder.findView(R.id.lblHJJE);
        this.remarkText = viewFinder.findView(R.id.lblBZ);
        this.examineText = viewFinder.findView(R.id.tvExamine);
    }
    
    @Override
    public void onFinishInflate() {
        // Inflate and inject happen once per instance, whatever the number of onFinishInflate
        // calls.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_rksh, this);
            binder.inject(this);
        }
        super.onFinishInflate();
    }
}
