/*
 * On click, smoothly scrolls the fragment's scroll view to bottomAnchor's top. getTop is read at
 * click time, so the target follows the anchor's current position.
 */
package app.product;

import android.view.View;

/**
 * 点击后将滚动视图滚动到 bottomAnchor 的顶部位置。
 */
public final class ScrollToTabListener implements View.OnClickListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment  fragment;

	public ScrollToTabListener(ProductScrapEditFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	final public void onClick(View v) {
		ProductScrapEditFragment	 fragment = this.fragment;
		fragment.scrollView.smoothScrollTo(0, fragment.bottomAnchor.getTop());
	}


}
