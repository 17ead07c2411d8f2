package app.cartedit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import app.binding.BindingScope;
import app.binding.ViewBindable;
import app.binding.ViewFinder;

/**
 * Upload record view that inflates its own layout and binds its child views through a binding
 * scope.
 */
public final class UploadRecordItemView extends UploadRecordView implements ViewFinder, ViewBindable {
    public boolean inflated = false;
    public final BindingScope viewInjector;

    @Override // app.binding.ViewFinder
    public final <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public UploadRecordItemView(Context context) {
        super(context);
        BindingScope binder = new BindingScope(1);
        this.viewInjector = binder;
        // Registers under its own scope, then restores the previous one so other registrations are
        // unaffected.
        BindingScope prev = BindingScope.current;
        BindingScope.current = binder;
        BindingScope.register(this);
        BindingScope.current = prev;
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        // The flag keeps the layout from being inflated twice, since the factory also calls this
        // by hand.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.list_item_yhsh, this);
            this.viewInjector.notifyViewsReady(this);
        }
        super.onFinishInflate();
    }

    /**
     * The label ids map to the matching text fields.
     */
    @Override // app.binding.ViewBindable
    public final void bindViews(ViewFinder source) {
        this.orderNoText = (TextView) source.findView(R.id.lblCKDH);
        this.operatorText = (TextView) source.findView(R.id.lblCZR);
        this.fromWarehouseText = (TextView) source.findView(R.id.lblCKMC);
        this.dateText = (TextView) source.findView(R.id.lblRQ);
        this.remarkText = (TextView) source.findView(R.id.lblBZ);
        this.toWarehouseText = (TextView) source.findView(R.id.lblRKCKMC);
        this.typeText = (TextView) source.findView(R.id.lblDJMC);
    }
}
