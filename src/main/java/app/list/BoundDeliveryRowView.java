package app.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import injection.BindingScope;
import views.ViewBindable;
import views.ViewFinder;

import com.ixrilor.melrozo.R;

public final class BoundDeliveryRowView extends DeliveryRowView implements ViewFinder, ViewBindable {

    /**
     * Guards against inflating the layout and injecting twice, since onFinishInflate is called by
     * hand and may also be called by the framework.
     */
    public boolean inflated = false;
    public final BindingScope binder = new BindingScope(1);

    public BoundDeliveryRowView(Context context) {
        super(context);
        // Register with this view's own scope, then restore the previous one
        BindingScope previous = BindingScope.current;
        BindingScope.current = this.binder;
        // The previous scope is restored right away so outer registrations are unaffected.
        BindingScope.register(this);
        BindingScope.current = previous;
    }

    @Nullable
    @Override
    public <T extends View> T findView(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public void bindViews(@NonNull ViewFinder finder) {
        this.orderNoView = (TextView) finder.findView(R.id.lblDDBH);
        this.customerView = (TextView) finder.findView(R.id.lblKHMC);
        this.salesmanView = (TextView) finder.findView(R.id.lblYWY);
        this.warehouseView = (TextView) finder.findView(R.id.tvCK);
        this.routeView = (TextView) finder.findView(R.id.tvRkCK);
        this.dateView = (TextView) finder.findView(R.id.tvRq);
        this.progressIcon = (ImageView) finder.findView(R.id.igJindu);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.list_item_psbh_search_dd, this);
            // Injection must follow inflation, because bindViews looks the children up inside this
            // view.
            this.binder.inject(this);
        }
        super.onFinishInflate();
    }
}
