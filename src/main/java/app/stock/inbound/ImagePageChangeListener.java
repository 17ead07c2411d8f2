/*
 * Page listener for the picture pager. It keeps owner.pendingState equal to the index of the one
 * enabled indicator dot, a child of rowContainer.
 */
package app.stock.inbound;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/** Picture pager of the stock-in line editor: moves the enabled indicator dot to the shown page. */
public final class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProductInEditFragment owner;

    public ImagePageChangeListener(ProductInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        ((ImageView) owner.rowContainer.getChildAt(owner.pendingState)).setEnabled(false);
        owner.pendingState = position;
        ((ImageView) owner.rowContainer.getChildAt(position)).setEnabled(true);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
