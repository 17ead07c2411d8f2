package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

public final class HeaderViewImpl extends ProductRowView2 implements ViewFinder, ViewBindable {
    public boolean inflated = false;
    public final BindingScope binder = new BindingScope(1);
    
    public HeaderViewImpl(Context context) {
        super(context);
        // The shared current scope is swapped to this view's own binder only for the attach call,
        // then put back so later construction sees the outer scope.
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
        this.codeText = viewFinder.findView(R.id.lbRkdh);
        this.nameText = viewFinder.findView(R.id.lblKHMC);
        this.specText = viewFinder.findView(R.id.lblHJJE);
        this.flagView = viewFinder.findView(R.id.tvExamine);
        this.supplierText = viewFinder.findView(R.id.tvGys);
    }
    
    @Override
    public void onFinishInflate() {
        // The flag keeps layout inflation and injection to a single run if onFinishInflate is
        // called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_put_storage_search, this);
            // Injection follows inflation so the ids looked up through findViewById already exist
            // as children.
            binder.inject(this);
        }
        super.onFinishInflate();
    }
}
