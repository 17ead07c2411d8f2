/*
 * Once the scroll view has been laid out, gives each of the three column layouts a third of its
 * width and the full parent height.
 */
package app.product;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 布局完成后只执行一次：将三个分页布局的宽度设为滚动视图宽度的三分之一。
 */
public final class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment  fragment;

    public LayoutWidthListener(ProductScrapEditFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onGlobalLayout() {
		// Removed first, so the layout change made below does not call this listener again.
		fragment.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// Integer division drops the remainder: a 1000 px scroll view gives 333 px per column,
		// leaving 1 px. The -1 height is MATCH_PARENT.
		int width = fragment.scrollView.getWidth() / 3;
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, -1);
		fragment.firstRowLayout.setLayoutParams(lp);
		fragment.secondRowLayout.setLayoutParams(lp);
		fragment.thirdRowLayout.setLayoutParams(lp);
	}
}
