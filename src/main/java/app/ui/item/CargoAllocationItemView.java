package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;
import com.ixrilor.melrozo.R;

public final class CargoAllocationItemView extends ListItemView implements ViewFinder, ViewBindable {
    public boolean inflated;
    public final BindingScope binder;

    @Override
    public final <T extends View> T findView(final int id) {
        return findViewById(id);
    }

    @Override
    public final void bindViews(final ViewFinder viewFinder) {
        // Both lookups rely on ids in allocationofcargotaskview; if the layout lacks an id, the
        // field ends up null.
        final TextView titleTextView = viewFinder.findView(R.id.ywyxm);
        titleView = titleTextView;

        final TextView textView = viewFinder.findView(R.id.textView_count);
        detailView = textView;
    }

    @Override
    public final void onFinishInflate() {
        // Inflate and bind only once per instance; repeated calls would add the layout twice and
        // rebind fields to the first copy's views.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.allocationofcargotaskview, this);
            this.binder.bind(this);
        }
        super.onFinishInflate();
    }

    public CargoAllocationItemView(Context context) {
        super(context);
        inflated = false;
        binder = new BindingScope(1);
        // Makes this view's scope current only for the attach call, then restores the previous one
        // so outer binding is unaffected.
        final BindingScope prev = BindingScope.current;
        BindingScope.current = binder;
        BindingScope.attach(this);
        BindingScope.current = prev;
    }
}
