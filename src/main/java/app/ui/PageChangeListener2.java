package app.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.order.adapter.PhotoListAdapter;

public final class PageChangeListener2 implements ViewPager.h_2
{
    public final ImagePagerBaseFragment owner;

    public PageChangeListener2(ImagePagerBaseFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void a(int state)
    {
    }

    @Override
    public final void c(float positionOffset, int position, int positionOffsetPixels)
    {
    }

    @Override
    public final void b(int position)
    {
        RecyclerView recyclerView = this.owner.thumbnailList;
        // Scrolls only when the field B is false. Without a layout manager it just logs, matching
        // RecyclerView's own message.
        if (!recyclerView.B)
        {
            RecyclerView.m_2 layoutManager = recyclerView.s;
            if (layoutManager == null)
            {
                Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            } else
            {
                // Keeps the thumbnail strip in step with the pager by scrolling to the same
                // position.
                layoutManager.t0(recyclerView, position);
            }
        }
        PhotoListAdapter photoListAdapter = this.owner.thumbnailAdapter;
        // The highlighted thumbnail follows the current page, and the whole adapter is notified to
        // redraw.
        photoListAdapter.selectedItem = position;
        photoListAdapter.d();
    }
}
