package app.goods.edit;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

// 图片切换时更新小圆点的选中状态
public final class DotPageChangeListener implements ViewPager.h_2 {
    public final GoodsEditFragment owner;

    public DotPageChangeListener(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int value) {}

    @Override
    public final void c(float offset, int position, int offsetPixels) {}

    @Override
    public final void b(int selectedPosition) {
        ((ImageView) owner.contentLayout.getChildAt(owner.pendingCode)).setEnabled(false);
        owner.pendingCode = selectedPosition;
        ((ImageView) owner.contentLayout.getChildAt(selectedPosition)).setEnabled(true);
    }
}
