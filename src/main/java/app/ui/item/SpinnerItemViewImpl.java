package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

/**
 * Single-text row. It inflates list_item_simple and binds textView from tvListItem.
 */
public final class SpinnerItemViewImpl extends SpinnerItemView implements ViewFinder, ViewBindable {
    public boolean inflated = false;
    public final BindingScope binder = new BindingScope(1);
    
    public SpinnerItemViewImpl(Context context, int style) {
        super(context, style);
        // The current scope briefly becomes this view's binder for attach(this), then the outer
        // scope returns.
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
        this.textView = viewFinder.findView(R.id.tvListItem);
    }
    
    @Override
    public void onFinishInflate() {
        // One inflation and injection per instance. Injection comes after inflate so tvListItem
        // exists.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_simple, this);
            binder.inject(this);
        }
        super.onFinishInflate();
    }
}
