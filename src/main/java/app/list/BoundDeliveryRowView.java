/*
 * Row view that inflates its own layout and fills its view fields through a notifier. The
 * constructor registers the view with its private notifier. onFinishInflate inflates the item
 * layout into the view and fires that notifier, which calls onViewChanged to set the fields that
 * bind() writes to later. The inflated flag makes any later onFinishInflate skip inflation, so the
 * children are not added twice.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.melrozo.R;

public final class BoundDeliveryRowView extends DeliveryRowView implements HasViews, OnViewChangedListener {

    public boolean inflated = false;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public BoundDeliveryRowView(Context context) {
        super(context);
        // Register with this view's own scope, then restore the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The previous notifier is restored so that listeners registered afterwards do not land in
        // this view's notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Nullable
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup is cast unchecked to whatever type the caller expects.
        return (T) this.findViewById(id);
    }

    @Override
    public void onViewChanged(@NonNull HasViews finder) {
        this.orderNoView = (TextView) finder.internalFindViewById(R.id.lblDDBH);
        this.customerView = (TextView) finder.internalFindViewById(R.id.lblKHMC);
        this.salesmanView = (TextView) finder.internalFindViewById(R.id.lblYWY);
        this.warehouseView = (TextView) finder.internalFindViewById(R.id.tvCK);
        this.routeView = (TextView) finder.internalFindViewById(R.id.tvRkCK);
        this.dateView = (TextView) finder.internalFindViewById(R.id.tvRq);
        this.progressIcon = (ImageView) finder.internalFindViewById(R.id.igJindu);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.list_item_psbh_search_dd, this);
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
