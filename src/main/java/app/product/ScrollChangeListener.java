/*
 * Passes every vertical scroll position change to ProductScrapEditFragment.updateScrollButtons,
 * the same update ScrollTouchListener runs when a finger lifts. The horizontal and previous
 * positions are ignored.
 */
package app.product;

import android.view.View;

/**
 * 滚动位置变化监听器，按纵向滚动位置更新页面。
 */
public final class ScrollChangeListener implements View.OnScrollChangeListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment	 fragment;

	public ScrollChangeListener(ProductScrapEditFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	final public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		ProductScrapEditFragment.updateScrollButtons(fragment, scrollY);
	}
}
