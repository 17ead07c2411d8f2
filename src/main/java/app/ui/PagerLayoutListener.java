/*
 * Fills the image pager once it has been laid out, building a BitmapPagerAdapter from the owner's
 * image URLs.
 */
package app.ui;

import android.view.ViewTreeObserver;

import app.order.adapter.BitmapPagerAdapter;

public final class PagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final ImagePagerBaseFragment owner;

    public PagerLayoutListener(ImagePagerBaseFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onGlobalLayout()
    {
        // Removed first so later layout passes do not build the adapter again.
        this.owner.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        BitmapPagerAdapter bitmapPagerAdapter = new BitmapPagerAdapter(this.owner.getActivity(), this.owner.imageUrls);
        bitmapPagerAdapter.viewPager = this.owner.viewPager;
        this.owner.viewPager.setAdapter(bitmapPagerAdapter);
    }
}
