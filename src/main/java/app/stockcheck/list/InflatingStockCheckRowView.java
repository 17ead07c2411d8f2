package app.stockcheck.list;

import android.content.Context;
import android.view.View;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

import com.ixrilor.melrozo.R;

public final class InflatingStockCheckRowView extends StockCheckRowView implements ViewFinder, ViewBindable {
    public boolean inflated = false;
    public final BindingScope binder = new BindingScope(1);

    public InflatingStockCheckRowView(Context context) {
        super(context);
        // Registers this view with its own scope, then restores the previous global scope so other
        // registrations are unaffected.
        BindingScope oldBinder = BindingScope.current;
        BindingScope.current = binder;
        BindingScope.register(this);
        BindingScope.current = oldBinder;
    }

    @Override
    public <T extends View> T findView(int viewID) {
        return findViewById(viewID);
    }

    @Override
    public void bindViews(ViewFinder viewFinder) {
        this.nameView = viewFinder.findView(R.id.lblName);
        this.dateView = viewFinder.findView(R.id.lblUploadNum);
        this.indexView = viewFinder.findView(R.id.lblHH);
    }

    @Override
    public void onFinishInflate() {
        // The guard makes inflation happen once even though both the factory and the platform may
        // call this method.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.list_item_pd_stock, this);
            // Child views exist only after inflation, so the bindings have to be notified here to
            // assign the fields.
            binder.notifyViewsChanged(this);
        }
        super.onFinishInflate();
    }
}
