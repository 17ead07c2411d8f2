package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import viewinject.BindingScope;
import views.ViewBindable;
import views.ViewFinder;

/**
 * Stock move row that inflates its layout once and binds its text fields through its own scope.
 */
public final class InflatingProductRowView extends ProductRowView implements ViewFinder, ViewBindable {
    public boolean inflated;
    public final BindingScope binder;

    public InflatingProductRowView(Context context) {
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
        this.orderNo = finder.findView(R.id.lblHH);
        this.operator = finder.findView(R.id.lblKHMC);
        this.fromWarehouse = finder.findView(R.id.lblCKCK);
        this.toWarehouse = finder.findView(R.id.lblRKCKMC);
        this.dateText = finder.findView(R.id.lblRQ);
        this.remark = finder.findView(R.id.lblBZ);
    }

    @Override
    public final void onFinishInflate() {
        // Guard against inflating the layout twice if onFinishInflate is called again.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.list_item_storage_move_search, this);
            this.binder.bind(this);
        }
        super.onFinishInflate();
    }
}
