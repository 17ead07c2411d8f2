package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import viewinject.BindingScope;
import views.ViewBindable;
import views.ViewFinder;

/**
 * Status row that inflates its layout once and binds its fields through its own scope.
 */
public final class InflatingStatusItemView extends StatusItemView implements ViewFinder, ViewBindable {
    public boolean inflated;
    public final BindingScope binder;

    public InflatingStatusItemView(Context context) {
        super(context);
        this.inflated = false;
        this.binder = new BindingScope(1);
        // register this view while its own scope is the current one
        BindingScope previous = BindingScope.current;
        BindingScope.current = this.binder;
        BindingScope.register(this);
        BindingScope.current = previous;
    }

    @Override
    public final <T extends View> T findView(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.customerName = finder.findView(R.id.lblDBDH);
        this.warehouse = finder.findView(R.id.lblCKCK);
        this.toWarehouse = finder.findView(R.id.lblCL);
        this.businessNo = finder.findView(R.id.lblYWY);
        this.statusIcon = finder.findView(R.id.igJindu);
    }

    @Override
    public final void onFinishInflate() {
        // Inflation and binding run only on the first call.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.list_item_psbh_search_kh, this);
            this.binder.bind(this);
        }
        super.onFinishInflate();
    }
}
