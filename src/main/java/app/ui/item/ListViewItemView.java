package app.ui.item;

import android.content.Context;
import android.view.View;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;
import com.ixrilor.melrozo.R;

public final class ListViewItemView extends ListItemBaseView implements ViewFinder, ViewBindable {
    public boolean inflated;
    public final BindingScope binder;

    @Override
    public final <T extends View> T findView(final int id) {
        return findViewById(id);
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        titleView = viewFinder.findView(R.id.lblName);
        detailView = viewFinder.findView(R.id.lblHH);
    }

    @Override
    public final void onFinishInflate() {
        // Inflate once; the guard prevents duplicate child layouts when onFinishInflate runs
        // again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.list_item_listview, this);
            binder.bind(this);
        }
        super.onFinishInflate();
    }

    public ListViewItemView(Context context) {
        super(context);
        inflated = false;
        binder = new BindingScope(1);
        // Temporarily sets this scope as current for attach, restoring the previous one
        // afterwards.
        final BindingScope prev = BindingScope.current;
        BindingScope.current = binder;
        BindingScope.attach(this);
        BindingScope.current = prev;
    }
}
