/*
 * A scroll listener that copies the current section's header row into a separate layout above the
 * list. On each scroll it finds the nearest header row above the first visible row and binds a
 * reusable view holder from the list's own adapter to it. It then moves that holder's view into
 * headerLayout, or clears the layout when no header applies. pinnedPosition and pinnedHolder carry
 * over between callbacks, so an unchanged header is not bound again.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.DelayBindRecyclerView;

/**
 * Pinned section header of a grouped list: while the list scrolls, the header row (a row the
 * adapter reports as isLoadable, i.e. type 1) of the first visible row's section is shown in the
 * screen's header layout (llGridMainHeader), above the list. The screens empty that layout when
 * they reload the list.
 */
public final class HeaderItemDecoration extends RecyclerView.OnScrollListener {
    public final ViewGroup headerLayout;
    /**
     * Adapter position of the pinned header, or -1 when none is pinned.
     */
    public int pinnedPosition = -1;
    /**
     * A single holder reused across pins as long as the view type stays the same.
     */
    public RecyclerView.ViewHolder pinnedHolder;

    public HeaderItemDecoration(ViewGroup headerLayout) {
        this.headerLayout = headerLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Lists without this adapter type or a linear layout manager are left alone.
        if (!(recyclerView.getAdapter() instanceof DelayBindRecyclerView.DelayBindAdapter)
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        DelayBindRecyclerView.DelayBindAdapter adapter = (DelayBindRecyclerView.DelayBindAdapter) recyclerView.getAdapter();
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int position = -1;
        // the section's own header row at the top stays in the list: pin only once it scrolled away
        for (int i = first - 1; i >= 0; i--) {
            if (adapter.isLoadable(i)) {
                position = i;
                break;
            }
        }
        // A header that is itself the first visible row is already on screen, so nothing is
        // pinned; e.g. a first visible header at 5 clears the pin even though header 0 lies above
        // it.
        if (first > 0 && adapter.isLoadable(first)) {
            position = -1;
        }
        if (position < 0) {
            headerLayout.removeAllViews();
            pinnedPosition = -1;
            return;
        }
        // The same header is still pinned and present, so binding is skipped rather than repeated
        // on every scrolled pixel.
        if (position == pinnedPosition && headerLayout.getChildCount() > 0) {
            return;
        }
        // A new holder is created when none exists or the header's view type differs from the
        // cached holder's.
        if (pinnedHolder == null || pinnedHolder.getItemViewType() != adapter.getItemViewType(position)) {
            pinnedHolder = adapter.createViewHolder(headerLayout, adapter.getItemViewType(position));
        }
        adapter.bindViewHolder((DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder) pinnedHolder, position);
        // the pinned copy is not a list row: its taps are not item clicks
        ((DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder) pinnedHolder).clickListener = null;
        headerLayout.removeAllViews();
        View view = pinnedHolder.itemView;
        // addView throws for a child that still has a parent, so the view is detached from any
        // parent it kept.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headerLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pinnedPosition = position;
    }
}
