/*
 * Records the image pager's size once, after its first layout: width into tempIndex and height
 * into tempOffset. ProductImageListCallback later hands these two values to the image adapter as
 * pageLimit and pageStyle.
 */
package app.product;

import android.view.ViewTreeObserver;

/**
 * 布局完成后只执行一次：记录图片分页控件的宽和高。
 */
public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment fragment;

    public LayoutSizeListener(ProductScrapEditFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public final void onGlobalLayout() {
		// 移除GlobalLayout监听器
		fragment.imagePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		ProductScrapEditFragment fragment = this.fragment;
		// The listener is already removed, so these values come from the first layout pass only;
		// later size changes are not recorded.
		fragment.tempIndex = fragment.imagePager.getWidth();
		fragment = this.fragment;
		fragment.tempOffset = fragment.imagePager.getHeight();
	}
}
