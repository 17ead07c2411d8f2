/*
 * Keeps the indicator dots in step with the image pager: on each page selection, the previous
 * page's dot is disabled and the new one enabled. The fragment's unusedState holds the index of
 * the enabled dot. ProductImageListCallback sets that index for the initial enabled dot.
 */
package app.product;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager分页切换监听器，切换页面时更新指示点的启用状态。
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment fragment;

    public PageChangeListener(ProductScrapEditFragment fragment) {
		super();
		this.fragment = fragment;
    }

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	final public void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageSelected(int position) {
		ProductScrapEditFragment productScrapEditFragment = this.fragment;
		// mediaLayout children are indexed by page position, so each child at a page index is cast
		// to ImageView.
		ImageView imageView = (ImageView)productScrapEditFragment.mediaLayout.getChildAt(productScrapEditFragment.unusedState);
		imageView.setEnabled(false);
		productScrapEditFragment = this.fragment;
		// Example: moving from page 0 to page 2 disables child 0, stores 2 in unusedState, then
		// enables child 2.
		int i = productScrapEditFragment.unusedState = position;
		imageView = (ImageView)productScrapEditFragment.mediaLayout.getChildAt(i);
		imageView.setEnabled(true);
	}
}
