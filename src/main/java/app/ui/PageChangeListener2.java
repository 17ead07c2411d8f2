/*
 * Keeps the thumbnail strip in step with the image pager: each newly selected page scrolls the
 * thumbnail list to the same index and marks that thumbnail selected.
 */
package app.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.order.adapter.PhotoListAdapter;

public final class PageChangeListener2 implements ViewPager.OnPageChangeListener
{
    public final ImagePagerBaseFragment owner;

    public PageChangeListener2(ImagePagerBaseFragment fragment)
    {
        owner = fragment;
    }

    /**
     * Scroll state and offsets are not used; only the selected page matters.
     */
    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position)
    {
        RecyclerView recyclerView = this.owner.thumbnailList;
        // Scrolls only while layout is not suppressed. Without a layout manager it just logs, matching
        // RecyclerView's own message.
        if (!recyclerView.isLayoutSuppressed())
        {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null)
            {
                Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            } else
            {
                recyclerView.smoothScrollToPosition(position);
            }
        }
        // The whole adapter is refreshed because both the old and the new selected thumbnail must
        // redraw; selecting page 3 sets selectedPosition to 3 and rebinds all items.
        PhotoListAdapter photoListAdapter = this.owner.thumbnailAdapter;
        photoListAdapter.selectedPosition = position;
        photoListAdapter.notifyDataSetChanged();
    }
}
