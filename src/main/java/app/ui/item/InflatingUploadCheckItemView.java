package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import viewinject.BindingScope;
import views.ViewBindable;
import views.ViewFinder;

/**
 * Upload check row that inflates its own layout and fills its fields through a binding scope.
 */
public final class InflatingUploadCheckItemView extends UploadCheckItemView implements ViewFinder, ViewBindable {
    public boolean inflated;
    public final BindingScope binder;

    public InflatingUploadCheckItemView(Context context) {
        super(context);
        this.inflated = false;
        this.binder = new BindingScope(1);
        // register this view while its own scope is the current one
        BindingScope previous = BindingScope.current;
        BindingScope.current = binder;
        BindingScope.register(this);
        BindingScope.current = previous;
    }

    @Override
    public final <T extends View> T findView(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder) {
        this.productName = finder.findView(R.id.lblCPMC);
        this.spec = finder.findView(R.id.lblGGXH);
        this.quantity = finder.findView(R.id.lblSL);
        this.date = finder.findView(R.id.lblSCRQ);
        this.rowId = finder.findView(R.id.tvRowId);
        this.checkBox = finder.findView(R.id.checkbox);
        this.location = finder.findView(R.id.tvKW);
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation happen once even if onFinishInflate runs again, preventing
        // duplicate child views.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(this.getContext(), R.layout.list_item_psbh_detail, this);
            this.binder.bind(this);
        }
        super.onFinishInflate();
    }
}
