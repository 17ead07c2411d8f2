package app.melrozo.product;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

// Toggles the indicator views owned by tabContainer and stores the new page index in mode.
public final class PageChangeListener implements ViewPager.h_2 {

    public final ProductEditFragment owner;

    public PageChangeListener(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int state) {
    }

    @Override
    public final void c(float positionOffset, int positionOffsetPixels, int position) {
    }

    @Override
    public final void b(int position) {
        // Assumes mode and position are valid child indices; a missing dot makes getChildAt return
        // null and setEnabled throw.
        ImageView oldTab = (ImageView) owner.tabContainer.getChildAt(owner.mode);
        oldTab.setEnabled(false);
        owner.mode = position;
        ImageView newTab = (ImageView) owner.tabContainer.getChildAt(position);
        newTab.setEnabled(true);
    }
}
