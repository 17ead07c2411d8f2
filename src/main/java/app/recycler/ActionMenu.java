/*
 * Generic adapter for a RecyclerView. Each row is inflated from layoutRes, handed to the binder
 * with its item and position, and given a click listener that reports the row's current position.
 * items may be replaced from outside; refresh then redraws every row.
 */
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the choose dialogs: each item is inflated from layoutRes, filled by the binder,
 * and a tap reports the item's position to itemClickListener.
 */
public class ActionMenu<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Receives the item as Object, so the binder must cast it to the list's type.
     */
    public interface ItemBinder {
        void bindItem(ViewHolder holder, Object item, int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public final Context context;
    public List<T> items;
    public final int layoutRes;
    public final ItemBinder binder;
    public ItemClickListener itemClickListener;

    public ActionMenu(Context context, List<T> items, int layoutRes, ItemBinder binder) {
        this.context = context;
        // A null list becomes an empty list, so getItemCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutRes = layoutRes;
        this.binder = binder;
    }

    /**
     * Redraws every row; call it after changing or replacing items.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(this.layoutRes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        this.binder.bindItem(holder, this.items.get(position), position);
        // A new listener is set on every bind, replacing the one from the holder's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so rows moved since binding report their new
                // index; a row being removed (NO_POSITION) reports nothing.
                int at = holder.getAdapterPosition();
                if (ActionMenu.this.itemClickListener != null && at != RecyclerView.NO_POSITION) {
                    ActionMenu.this.itemClickListener.onItemClick(at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
