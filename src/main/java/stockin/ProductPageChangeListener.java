package stockin;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public final class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StockInEditFragment owner;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Moves the enabled dot to the new page. The old index must be read before viewState is
        // overwritten, and unitLayout needs one child per page or getChildAt returns null.
        StockInEditFragment fragment = this.owner;
        ImageView previousDot = (ImageView) fragment.unitLayout.getChildAt(fragment.viewState);
        previousDot.setEnabled(false);
        this.owner.viewState = position;
        StockInEditFragment current = this.owner;
        ImageView selectedDot = (ImageView) current.unitLayout.getChildAt(current.viewState);
        selectedDot.setEnabled(true);
    }

    public ProductPageChangeListener(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
