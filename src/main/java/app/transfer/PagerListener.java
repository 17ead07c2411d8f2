/*
 * Keeps the page-indicator dots in bottomRow in step with the image pager, using the fragment's
 * pendingCode as the index of the lit dot.
 */
package app.transfer;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/** 图片翻页时移动页码圆点。 */
public final class PagerListener implements ViewPager.OnPageChangeListener {
    public final TransferEditFragment owner;

    public PagerListener(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((ImageView) owner.bottomRow.getChildAt(owner.pendingCode)).setEnabled(false);
        // pendingCode is updated between the two calls, so the old dot goes dark and the new one
        // lights up. A dot must exist at both indexes; SaveResultCallback adds one per image.
        owner.pendingCode = position;
        ((ImageView) owner.bottomRow.getChildAt(position)).setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
