/*
 * Renders stock rows as StockManageItem views whose horizontal scroll views follow the header item
 * held in row. Each newly created view registers a ScrollSyncListener on the header's
 * MyHScrollView, so scrolling the header is mirrored onto those rows. include0KC and showScrq are
 * pushed onto each view on every bind. row must be set before the first getView, because its
 * scroll view is read on every call.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixrilor.android.control.MyHScrollView;
import com.ixrilor.melrozo.R;

import app.ui.item.StockManageItem;
import app.table.Row;
import app.table.Table;

public final class ScrollableRowAdapter extends ArrayAdapter<Row> {

    public Table data = null;
    public StockManageItem row;
    public boolean showScrq;

    public ScrollableRowAdapter(Context ctx) {
        super(ctx, 0);
    }

    public int selectedIndex = -1;

    public boolean include0KC = false;

    @Override
    public final View getView(int position, View containerView, ViewGroup viewGroup) {
        boolean selected = position == selectedIndex;
        Context ctx = getContext();
        Row row = super.getItem(position);
        Boolean size = showScrq;
        StockManageItem view = (StockManageItem) containerView;
        if (containerView == null) {
            view = new StockManageItem(ctx, 0);
        }
        view.setInclude0KC(include0KC);
        view.setShowScrq(size);
        if (row != null) {
            view.bindRow(position, row);
        }
        // The background is set on every bind, so a recycled view loses an earlier highlight; a
        // selectedIndex of -1 leaves every row transparent.
        view.setBackgroundColor(selected ? ctx.getResources().getColor(R.color.ics_orange_light) : Color.TRANSPARENT);
        // every row's scroll view follows the header row's horizontal scrolling
        MyHScrollView row2 = (this.row).getHorizontalScrollView();
        ScrollSyncListener listener = new ScrollSyncListener(view.getHorizontalScrollView());
        // A listener is added only when a new view is created; recycled views keep the one
        // they already have.
        if (containerView == null) {
            row2.listenerHolder.listeners.add(listener);
        }
        return view;
    }

    public final class ScrollSyncListener implements MyHScrollView.ScrollListener {
        public MyHScrollView scrollView;

        public ScrollSyncListener(MyHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public final void onScrolled(int scrollX, int scrollY) {
            // Scrolls this row to the header's offsets with animation.
            this.scrollView.smoothScrollTo(scrollX, scrollY);
        }
    }
}
