package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import app.inject.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

/**
 * Sale type row that inflates its own layout into itself.
 */
public final class SaleTypeItem extends SaleTypeItemBase implements ViewFinder, ViewBindable {
    public boolean inflated = false;
    public final BindingScope viewInjector = new BindingScope(1);

    /**
     * Registers with this item's scope while it is current, then restores the outer scope.
     */
    public SaleTypeItem(Context context) {
        super(context);
        BindingScope parentScope = BindingScope.current;
        BindingScope.current = this.viewInjector;
        BindingScope.register(this);
        BindingScope.current = parentScope;
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder vf) {
        this.saleTypeNameText = vf.findView(R.id.tv_sale_type_name);
        this.priceText = vf.findView(R.id.tv_price);
        this.priceInfoText = vf.findView(R.id.tv_price_info);
    }

    /**
     * Inflates only on the first call, then binds the views, so the text fields are set before any
     * bind.
     */
    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.item_view_saletype, this);
            this.viewInjector.bindAll(this);
        }
        super.onFinishInflate();
    }
}
