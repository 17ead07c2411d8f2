package stockin;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public final class ProductPageChangeListener implements ViewPager.h_2 {
    public final StockInEditFragment owner;

    @Override
    public final void a(int state) {
    }

    @Override
    public final void c(float offset, int position, int offsetPixels) {
    }

    @Override
    public final void b(int position) {
        // Moves the enabled dot to the new page. The old index must be read before unused is
        // overwritten, and unitLayout needs one child per page or getChildAt returns null.
        StockInEditFragment fragment = this.owner;
        ImageView previousDot = (ImageView) fragment.unitLayout.getChildAt(fragment.unused);
        previousDot.setEnabled(false);
        this.owner.unused = position;
        StockInEditFragment current = this.owner;
        ImageView selectedDot = (ImageView) current.unitLayout.getChildAt(current.unused);
        selectedDot.setEnabled(true);
    }

    public ProductPageChangeListener(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
