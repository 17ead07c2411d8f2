/*
 * Runs the fragment's scroll-dependent update when a touch ends, using the scroll view's current Y
 * rather than any value from the event.
 */
package app.product;

import android.view.MotionEvent;
import android.view.View;

/**
 * 滚动区域触摸监听器，手指抬起时按当前纵向滚动位置更新页面。
 */
public final class ScrollTouchListener implements View.OnTouchListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment  fragment;

	@Override
	final public boolean onTouch(View v, MotionEvent event) {
		// Action 1 is MotionEvent.ACTION_UP; other actions do nothing. Every path returns false,
		// so the scroll view still receives the touch and keeps scrolling.
		if (1 == event.getAction()) {
			int scrollY = fragment.scrollView.getScrollY();
			ProductScrapEditFragment.updateScrollButtons(this.fragment, scrollY);
			return false;
		}
		return false;
	}



	public ScrollTouchListener(ProductScrapEditFragment fragment) {
		super();
		this.fragment = fragment;
	}
}
