/*
 * A sale type list item. The first onFinishInflate inflates item_view_saletype into this view and
 * fires its own OnViewChangedNotifier. Its onViewChanged stores the name, price and price-info
 * text views that SaleTypeItemBase.bind writes to, so bind must not run before onFinishInflate or
 * those fields are null.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SaleTypeItem extends SaleTypeItemBase implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public SaleTypeItem(Context context) {
        super(context);
        // The notifier swap makes registerOnViewChangedListener target viewInjector, then restores
        // the caller's notifier.
        OnViewChangedNotifier parentScope = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(parentScope);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews vf) {
        this.saleTypeNameText = vf.internalFindViewById(R.id.tv_sale_type_name);
        this.priceText = vf.internalFindViewById(R.id.tv_price);
        this.priceInfoText = vf.internalFindViewById(R.id.tv_price_info);
    }

    @Override
    public final void onFinishInflate() {
        // inflated keeps repeated calls from inflating the layout twice.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.item_view_saletype, this);
            this.viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
