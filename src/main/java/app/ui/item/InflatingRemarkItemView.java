package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import viewinject.BindingScope;
import views.ViewBindable;
import views.ViewFinder;

/**
 * Return record row that inflates its layout once and binds its fields through its own scope.
 */
public final class InflatingRemarkItemView extends RemarkItemView implements ViewFinder, ViewBindable {
    public boolean inflated;
    public final BindingScope binder;

    public InflatingRemarkItemView(Context context) {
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
        this.orderNo = finder.findView(R.id.lblCKDH);
        this.customerName = finder.findView(R.id.lblCZR);
        this.remark = finder.findView(R.id.lblBZ);
        this.fromWarehouse = finder.findView(R.id.lblCKMC);
        this.dateText = finder.findView(R.id.lblRQ);
    }

    @Override
    public final void onFinishInflate() {
        // Only the first call inflates and binds, avoiding duplicate children.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.list_item_thsh, this);
            this.binder.bind(this);
        }
        super.onFinishInflate();
    }
}
