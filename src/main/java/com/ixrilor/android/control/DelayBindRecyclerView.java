/*
 * RecyclerView that caps its own height, defers heavy item loading until scrolling stops, and asks
 * for more data near the end of the list. Its scroll listener sets the adapter's scrolling flag,
 * which onBindViewHolder passes to each BindableItem. When the list goes idle, it calls load() on
 * every visible child that is not yet loaded. The nested DelayBindAdapter lays positions out as
 * headers, then Row items, then footers, or a single empty view when all three are empty. It
 * clears its loading flag whenever new items arrive, so the next load-more request can fire.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.melrozo.R;
import app.table.Row;
import app.table.Table;

import java.util.ArrayList;
import java.util.List;

public class DelayBindRecyclerView extends RecyclerView {

    /**
     * Maximum height in pixels, read from the first styleable attribute; zero or less leaves
     * measuring unchanged.
     */
    public int maxHeight;

    public DelayBindRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DelayBindRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back as
        // negative constants and so turn the cap off.
        maxHeight = typedArray.getLayoutDimension(0, maxHeight);
        typedArray.recycle();
        addOnScrollListener(scrollListener);
        TypedArray typedArray1 = context.obtainStyledAttributes(attrs, R.styleable.DelayBindRecyclerView);
        maxHeight = typedArray1.getLayoutDimension(0, maxHeight);
        typedArray1.recycle();
        addOnScrollListener(scrollListener);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With maxHeight 600 and content 900 px tall, the AT_MOST spec limits the list to 600;
        // content shorter than the cap keeps its own height.
        if (maxHeight > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Registered on this view in the constructor, so getAdapter and getChildCount refer to the
     * same list as the view argument.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        /**
         * 滑动状态改变
         */
        @Override
        public final void onScrollStateChanged(RecyclerView view, int newState) {
            // Only DelayBindAdapter carries the scrolling flag, so other adapters are ignored.
            if (getAdapter() == null) return;
            if (!(getAdapter() instanceof DelayBindRecyclerView.DelayBindAdapter))
                return;
            DelayBindRecyclerView.DelayBindAdapter adapter = (DelayBindRecyclerView.DelayBindAdapter) getAdapter();
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    // While this is true, onBindViewHolder passes isScrolled=true so items can
                    // skip costly work.
                    adapter.scrolling = true;
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    // load view
                    adapter.scrolling = false;
                    // Only children currently attached are visited, so items already scrolled off
                    // screen are not loaded here.
                    for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
                        if (!(view.getChildAt(i) instanceof DelayBindRecyclerView.BindableItem))
                            continue;
                        final DelayBindRecyclerView.BindableItem loadingItem = (DelayBindRecyclerView.BindableItem) view.getChildAt(i);
                        // isLoaded keeps an item from loading twice across repeated idle events.
                        if (!loadingItem.isLoaded())
                            loadingItem.load();
                    }
                    break;
            }
        }

        /**
         * scrolled
         */
        @Override
        public final void onScrolled(RecyclerView view, int dx, int dy) {
            int itemCount = getLayoutManager().getItemCount();
            // Lists with three items or fewer never request more data.
            if (itemCount <= 3) return;

            int lastPos = 0;
            // GridLayoutManager is a subclass of LinearLayoutManager, so grids take this first
            // branch; any other manager leaves lastPos at 0.
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                lastPos = layoutManager.findLastVisibleItemPosition();
            } else if (getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
                lastPos = layoutManager.findLastVisibleItemPosition();
            }

            // Near the last item, load more data
            if (lastPos >= itemCount - 3 && getAdapter() instanceof DelayBindRecyclerView.DelayBindAdapter) {
                DelayBindRecyclerView.DelayBindAdapter a = (DelayBindRecyclerView.DelayBindAdapter) getAdapter();
                if (!a.loading && a.loadMoreListener != null) {
                    // The check is repeated under the adapter's lock so only one caller sets
                    // loading and calls onLoadMore; loading stays true until setItems resets it.
                    synchronized (a) {
                        if (!a.loading) {
                            a.loading = true;
                            a.loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        }
    };

    /**
     * Narrows the argument type to DelayBindAdapter and otherwise defers to RecyclerView.
     */
    public void setAdapter(DelayBindRecyclerView.DelayBindAdapter adapter) {
        super.setAdapter(adapter);
    }


    /**
     * Item views that implement this interface get their row data through bind and their deferred
     * work through load.
     */
    public interface BindableItem {
        /**
         * item position
         *
         * @param pos        position
         * @param row        normal
         * @param isScrolled Is scrolling or not
         */
        void bind(int pos, Row row, boolean isScrolled);

        /**
         * Does the status of this item load data
         *
         * @return True means done.
         */
        boolean isLoaded();

        /**
         * Load data
         */
        void load();
    }

    /**
     * for multi-selected item
     */
    public interface SelectableItem extends DelayBindRecyclerView.BindableItem {
        void setSelectedStatus(boolean selectedStatus);
    }

    /**
     * Load more listener
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /****************************************** Adapter ******************************************/

    public static class DelayBindAdapter extends RecyclerView.Adapter<DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder> {

        /**
         * Called from onScrolled when the list nears its end; new data supplied through setItems
         * or setDataSource clears loading again.
         */
        public DelayBindRecyclerView.LoadMoreListener loadMoreListener;
        /**
         * scrolling is written by the scroll listener and read at bind time; loading blocks repeat
         * load-more requests.
         */
        public boolean scrolling = false, loading = false;
        /**
         * Row index, not counting headers, whose item gets setSelectedStatus(true); -1 selects
         * none.
         */
        public int selectedPosition = -1;
        public List<Row> items = null;
        public DelayBindRecyclerView.DelayBindAdapter.ItemClickListener itemClickListener;


        /**
         * Headers and footers each pair a fixed view with a view type; onCreateViewHolder finds
         * the view by that type.
         */
        public final ArrayList<DelayBindRecyclerView.DelayBindAdapter.ExtraItem> headers
                = new ArrayList<>();

        public final ArrayList<DelayBindRecyclerView.DelayBindAdapter.ExtraItem> footers
                = new ArrayList<>();

        /**
         * Shown as the only position when there are no headers, rows or footers.
         */
        public DelayBindRecyclerView.DelayBindAdapter.ExtraItem emptyHolder = null;
        /**
         * Captured in onAttachedToRecyclerView so that setItems can scroll back to the top.
         */
        public RecyclerView recyclerView;

        public DelayBindAdapter() {
        }

        public Table dataSource;

        /**
         * The type is generated after comparing it against the types of all current positions, so
         * it differs from each of them.
         */
        public final void setEmptyView(LKEmpty emptyView) {
            this.emptyHolder = new DelayBindRecyclerView.DelayBindAdapter.ExtraItem(emptyView, generateUniqueViewType());
        }

        public final void setDataSource(final Table table, boolean preservePosition) {
            this.dataSource = table;
            // A null table becomes an empty list, so items is non-null after this call.
            this.setItems(table == null ? new ArrayList<Row>() : table.rows, preservePosition);
        }

        @Override
        public final int getItemCount() {
            int count = getTotalCount();
            // With no headers, rows or footers and an empty view set, one position is reported so
            // that view can be shown.
            if (count == 0 && emptyHolder != null && emptyHolder.view != null) {
                return 1;
            } else {
                return count;
            }
        }

        @Override
        public int getItemViewType(int pos) {
            // Rows return their own index as the type, which is never negative, while the
            // generated empty-view type is always negative.
            if (getTotalCount() == 0 && emptyHolder != null) {
                return emptyHolder.type;
            } else if (pos < getHeaderCount()) {
                return headers.get(pos).type;
            } else {
                // Example: with 2 headers, 5 rows and 1 footer, position 7 becomes row index 5,
                // which is past the rows, and then footer index 0.
                pos = pos - getHeaderCount();
                List<Row> items = this.items;
                if (pos < (items == null ? 0 : items.size())) {
                    return pos;
                } else {
                    items = this.items;
                    pos = pos - (items != null ? items.size() : 0);
                    // -1 marks a position beyond all footers.
                    return pos < footers.size() ? footers.get(pos).type : -1;
                }
            }
        }

        @Override
        public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Only the most recently attached RecyclerView is remembered.
            this.recyclerView = recyclerView;
        }

        @Override
        public void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder delayViewHolder, int i) {
            // Configure event click
            if (delayViewHolder.clickListener == null) {
                // A holder copies the item click listener only once, so a listener set later does
                // not reach holders that already have one.
                delayViewHolder.clickListener = itemClickListener;
            }
            // Header, footer and empty positions have nothing to bind, so only row positions
            // continue.
            if (this.items == null || this.items.size() == 0)
                return;

            if (i < getHeaderCount())
                return;

            // position without headers
            final int pos = i - getHeaderCount();

            List<Row> items = this.items;
            if (pos < (items == null ? 0 : items.size())) {
                final Row row = this.items.get(pos);
                final boolean isScrolling = scrolling;
                // Selection is compared on the row index, not the adapter position.
                final boolean selected = pos == selectedPosition;
                // Holders whose view is not a BindableItem have no item and are left as created.
                if (delayViewHolder.item != null) {
                    delayViewHolder.item.bind(pos, row, isScrolling);
                    if (delayViewHolder.item instanceof DelayBindRecyclerView.SelectableItem)
                        ((DelayBindRecyclerView.SelectableItem) delayViewHolder.item).setSelectedStatus(selected);
                }
            }
        }

        @Override
        public DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Looks up the view by type in headers, then footers, then the empty holder; each
            // ExtraItem supplies one existing view instance.
            View view = null;

            // header
            for (DelayBindRecyclerView.DelayBindAdapter.ExtraItem header : headers) {
                if (header.type == type) {
                    view = header.view;
                    break;
                }
            }

            // footer
            if (view == null) {
                for (DelayBindRecyclerView.DelayBindAdapter.ExtraItem footer : footers) {
                    if (footer.type == type) {
                        view = footer.view;
                        break;
                    }
                }
            }

            // emptyView
            if (view == null) {
                if (emptyHolder != null && type == emptyHolder.type) {
                    view = emptyHolder.view;
                }
            }

            if (view != null) {
                return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(view);
            } else {
                return null;
            }
        }

        // Random negative view type not used by any current position
        public final int generateUniqueViewType() {
            int count = getItemCount();
            while (true) {
                // Math.random scaled to Integer.MAX_VALUE gives 0 to MAX_VALUE-1; adding one and
                // negating maps that to -1 down to -Integer.MAX_VALUE, so a draw of 41 gives -42.
                int generatedType = (int) (Math.random() * Integer.MAX_VALUE);
                generatedType = -(generatedType + 1);
                boolean isRepetitive = false;
                // Every current position is checked, and a clash draws a new value.
                for (int i = 0; i < count; i++) {
                    if (generatedType == getItemViewType(i)) {
                        isRepetitive = true;
                        break;
                    }
                }
                if (!isRepetitive) return generatedType;
            }
        }

        /**
         * Counts headers, rows and footers but not the empty view; a null items list counts as
         * zero rows.
         */
        public final int getTotalCount() {
            List<Row> items = this.items;
            return items != null ? items.size() + headers.size() + footers.size() : headers.size() + footers.size();
        }

        public final Row getItem(int pos) {
            // pos is a row index without headers, and items must be non-null.
            return this.items.get(pos);
        }

        public final int getHeaderCount() {
            return headers.size();
        }

        public boolean isLoadable(int pos) {
            return false;
        }

        // set Data
        public final void setItems(List<Row> items, boolean preservePosition) {
            // The list reference itself is stored, so later changes to it appear only after
            // another notify call.
            this.items = items;
            if (recyclerView != null && !preservePosition) {
                // Unless preservePosition is true, the view jumps back to the top for new data.
                recyclerView.scrollToPosition(0);
            }
            // Clearing loading here lets onScrolled request the next page.
            this.loading = false;
            notifyDataSetChanged();
        }

        // item holder
        public final class ExtraItem {
            public View view;
            public int type;

            /**
             * The type should be unique across headers, footers and the empty view, because
             * onCreateViewHolder returns the first match.
             */
            public ExtraItem(View view, int type) {
                this.view = view;
                this.type = type;
            }
        }

        // view holder
        public static final class DelayViewHolder extends RecyclerView.ViewHolder {
            public BindableItem item;
            public DelayBindRecyclerView.DelayBindAdapter.ItemClickListener clickListener;

            public DelayViewHolder(View itemView) {
                super(itemView);
                // Only views that implement BindableItem get an item reference and a click handler
                // tied to this holder.
                if (itemView instanceof DelayBindRecyclerView.BindableItem) {
                    this.item = (DelayBindRecyclerView.BindableItem) itemView;
                    itemView.setOnClickListener(new HolderClickListener(this));
                }
            }
        }

        // Item click events
        public interface ItemClickListener {
            void onItemClick(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder);
        }
    }
}
