/*
 * On click, smoothly scrolls the fragment's scroll view back to the origin.
 */
package app.product;

import android.view.View;

/**
 * 点击后将滚动视图滚动到位置 0。
 */
public final class ScrollToTopListener implements View.OnClickListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment  fragment;

	public ScrollToTopListener(ProductScrapEditFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	final public void onClick(View v) {
		ProductScrapEditFragment	 fragment = this.fragment;
		fragment.scrollView.smoothScrollTo(0, 0);
	}


}
