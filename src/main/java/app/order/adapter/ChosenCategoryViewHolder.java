/*
 * Shows one chosen category and removes it when its close icon is tapped. The removal runs as a
 * DeleteRowAction on a new thread through RxJava. A RefreshObserver on the Android main thread
 * then updates the owning fragment, which keeps the view updates on the UI thread.
 */
package app.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.melrozo.R;

import app.stocktake.BaseChooseProductCategoryFragment;
import app.stocktake.DeleteRowAction;
import app.stocktake.OrderItemCallback;
import app.stocktake.RefreshObserver;
import app.table.Row;

public final class ChosenCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView nameView;
    public Row item;

    public ChosenCategoryListener listener;

    public ChosenCategoryViewHolder(View v) {
        super(v);
        nameView = (TextView) v.findViewById(R.id.tv_productCategoryName);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_close);
        iv.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            // The listener must be an OrderItemCallback, or the cast throws ClassCastException.
            // Its fragment owns the data that the row is deleted from, and item is the Row the
            // adapter last bound.
            BaseChooseProductCategoryFragment owner = ((OrderItemCallback) listener).fragment;
            DeleteRowAction action = new DeleteRowAction(owner, item);
            // run the removal in the background, then refresh on the main thread
            io.reactivex.Observable.create(action).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RefreshObserver(owner));
        }
    }

    public interface ChosenCategoryListener {
    }
}
