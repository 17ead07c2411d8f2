/*
 * Draws a copy of the current section's title row over the top of a ListView. Every scroll
 * callback runs updatePinnedView. It finds the nearest title at or above the first visible row,
 * builds and measures a separate view when the section changes, and works out how far the next
 * title pushes that view up. dispatchDraw then paints the view, and an optional shadow, after the
 * list's own rows. The base class's single scroll-listener slot belongs to this class, so a
 * caller's listener is kept aside and forwarded.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组列表：当前分组的标题行停在列表顶端，下一个分组标题顶上来时把它推走。
 * Which rows are section titles the adapter says through PinnedSectionListAdapter.
 */
public class PinnedSectionListView extends ListView {

    /** 适配器：哪种 view type 是要固定的分组标题 */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewPinned(int viewType);
    }

    /**
     * The caller's listener; pinScrollListener passes every callback on to it before updating the
     * pinned title.
     */
    private OnScrollListener userScrollListener;
    private View pinnedView;
    /**
     * Adapter position of the title held in pinnedView, or -1 while nothing is pinned.
     */
    private int pinnedPosition = -1;
    /**
     * Vertical shift of the pinned title: 0, or negative while the next title pushes it up.
     */
    private int pinnedOffset;
    /** 固定标题下方的阴影 */
    private boolean shadowVisible = true;
    private GradientDrawable shadowDrawable;

    private final OnScrollListener pinScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered through super so the override below does not store this class's own listener
        // as the caller's.
        super.setOnScrollListener(pinScrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.userScrollListener = listener;
    }

    /**
     * A new adapter drops the cached title, because its position belongs to the old data.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    /**
     * Returns false for adapters that do not implement PinnedSectionListAdapter, so such lists
     * never pin anything.
     */
    private boolean isPinned(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) adapter).isItemViewPinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || visibleItemCount == 0 || getChildCount() == 0) {
            pinnedView = null;
            return;
        }
        // the section of the first visible row; none while that section's own title is fully shown
        int section = -1;
        // Walks back from the first visible row; Math.min keeps the start inside the adapter when
        // the count has shrunk.
        for (int i = Math.min(firstVisibleItem, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinned(adapter, i)) {
                section = i;
                break;
            }
        }
        // No copy is drawn when there is no title above, or when the first row is the title itself
        // and its top has not scrolled past the top padding.
        if (section < 0 || (section == firstVisibleItem && getChildAt(0).getTop() >= getPaddingTop())) {
            pinnedView = null;
            pinnedPosition = -1;
            invalidate();
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // A null convertView gives a view apart from the list's rows. It is measured to the
            // list's inner width and its own height, and laid out at 0,0 because dispatchDraw
            // translates the canvas.
            View view = adapter.getView(section, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
        }
        // the next section title pushes the pinned one up
        pinnedOffset = 0;
        int pinnedHeight = pinnedView.getMeasuredHeight();
        // Only the first title after the first visible row matters. Example: pinned height 40 and
        // that title's top 25 px below the padding give an offset of 25 - 40 = -15.
        for (int i = 1; i < visibleItemCount && firstVisibleItem + i < adapter.getCount(); i++) {
            if (isPinned(adapter, firstVisibleItem + i)) {
                View next = getChildAt(i);
                if (next != null && next.getTop() - getPaddingTop() < pinnedHeight) {
                    pinnedOffset = next.getTop() - getPaddingTop() - pinnedHeight;
                }
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after super.dispatchDraw so the pinned title covers the rows beneath it; the clip
        // keeps it inside its own bounds.
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            canvas.clipRect(0, 0, pinnedView.getWidth(), pinnedView.getHeight());
            drawChild(canvas, pinnedView, getDrawingTime());
            canvas.restore();
            if (shadowVisible) {
                if (shadowDrawable == null) {
                    shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{0x40000000, 0x00000000});
                }
                int top = getPaddingTop() + pinnedOffset + pinnedView.getHeight();
                // The shadow is 8 dp tall, starts right under the pinned title and moves with
                // pinnedOffset.
                int height = (int) (8 * getResources().getDisplayMetrics().density);
                shadowDrawable.setBounds(getPaddingLeft(), top, getPaddingLeft() + pinnedView.getWidth(), top + height);
                shadowDrawable.draw(canvas);
            }
        }
    }

    /** 显示或隐藏固定标题下方的阴影 */
    public void setShadowVisible(boolean visible) {
        if (shadowVisible != visible) {
            shadowVisible = visible;
            invalidate();
        }
    }
}
