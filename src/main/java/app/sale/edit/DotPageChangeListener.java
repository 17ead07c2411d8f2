/*
 * Keeps the indicator dots in specLayout in step with the ViewPager: on each page selection the
 * dot at the old index flagCount is disabled, flagCount moves to the new page and that page's dot
 * is enabled.
 */
package app.sale.edit;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public final class DotPageChangeListener implements ViewPager.OnPageChangeListener {
    public final SaleEditFragment owner;

    public DotPageChangeListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int flag) {

    }

    /**
     * Needs one dot per page so both indexes resolve to children.
     */
    @Override
    public void onPageSelected(int flag) {
        // 取消圆点选中
        ((ImageView) owner.specLayout.getChildAt(owner.flagCount)).setEnabled(false);
        // 设置页面选中第flag页
        owner.flagCount = flag;
        // 对应的圆点选中
        ((ImageView) owner.specLayout.getChildAt(flag)).setEnabled(true);
    }
}
