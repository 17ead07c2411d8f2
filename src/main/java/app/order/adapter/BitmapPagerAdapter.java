/*
 * Shows a list of bitmaps as swipeable, zoomable pages. getCount gives the page count,
 * instantiateItem builds a ZoomImageView for each page and adds it to the container, and
 * destroyItem removes it. The view itself is the page key, which isViewFromObject matches by
 * identity.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import app.base.ZoomImageView;
import app.melrozo.config.AppConfig;

import java.util.List;

/**
 * Bitmap查看Adapter
 */
public final class BitmapPagerAdapter extends PagerAdapter {
	/**
	 * Optional. When it is set before pages are built, each bitmap is scaled to the pager's width
	 * and height less 10 pixels each; otherwise the bitmap is shown as given.
	 */
	public ViewPager viewPager;
	public Context context;
	public List<Bitmap> bitmaps;

	public BitmapPagerAdapter(FragmentActivity activity, List<Bitmap> list) {
		super();
		context = activity;
		bitmaps = list;
	}
	
	@Override
	public final int getCount() {
		return bitmaps == null ? 0 : bitmaps.size();
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ZoomImageView imageView = new ZoomImageView(context);
        // A position past the end of the list, or a null bitmap, still gets an empty
        // ZoomImageView, so the pager always receives a page.
        if (bitmaps.size() > position) {
        	if (bitmaps.get(position) != null) {
				final int w = viewPager != null ? (viewPager.getWidth() - 10) : 0;
				final int h = viewPager != null ? (viewPager.getHeight() - 10) : 0;
				imageView.setImageBitmap(viewPager != null ? AppConfig.scaleBitmap(bitmaps.get(position), w, h) : bitmaps.get(position));
        	}
        }

		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
}
