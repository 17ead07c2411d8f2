package app.ui.item;

import android.content.Context;
import android.view.View;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;
import com.ixrilor.melrozo.R;

public final class HalfSelectProductItemView extends SelectProductItemView implements ViewFinder, ViewBindable {
    public boolean inflated;
    public final BindingScope binder;

    @Override
    public final <T extends View> T findView(final int id) {
        return findViewById(id);
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        nameView     = viewFinder.findView(R.id.lblName);
        hhView     = viewFinder.findView(R.id.lblHH);
    }

    @Override
    public final void onFinishInflate() {
    if (!inflated) {
    inflated = true;
    // The guard makes inflation run once even if onFinishInflate is called again; a second pass
    // would append a duplicate child layout.
    View.inflate(getContext(), R.layout.list_item_half_listview, this);
    // Binding must follow inflation, since bindViews looks up lblName and lblHH inside the newly
    // inflated layout.
    binder.bind(this);
    }
    super.onFinishInflate();
    }

    public HalfSelectProductItemView(Context context) {
        super(context);
        inflated = false;
        binder = new BindingScope(1);
        // The current scope is swapped only around attach and then restored, so nested
        // constructions do not leak this scope to others.
        final BindingScope prev = BindingScope.current;
        BindingScope.current = binder;
        BindingScope.attach(this);
        BindingScope.current = prev;
    }
}
