/*
 * Concrete tab-pager binding with one divider include. The constructor resolves 6 slots, passes a
 * RadioGroup, an ImageText and a ViewPager to TabPagerBinding, links the include, and calls k()
 * for a full rebind. setPageTitle stores the title and raises bit 1. f() clears the flags under
 * the lock, writes pageTitle into tabImage when bit 1 or the full-rebind bit 2 is set, then runs
 * the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ViewPagerBinding extends TabPagerBinding {

    public static final ViewDataBinding.d INCLUDES2;
    public static final SparseIntArray VIEW_IDS;

    // bits: 1 pageTitle, 2 full rebind
    public long mDirtyFlags = -1L;
    public final SimpleViewBinding mboundView2;

    static {
        // Slot 2 is the divider include, which the constructor casts to SimpleViewBinding. The 6
        // slots cover indexes 0 to 5.
        INCLUDES2 = new ViewDataBinding.d(6);
        INCLUDES2.a(0, new String[]{"divider_width_small_style"},
                new int[]{2},
                new int[]{R.layout.divider_width_small_style});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.llHeader, 3);
        VIEW_IDS.put(R.id.viewPager, 4);
        VIEW_IDS.put(R.id.rgTab, 5);
    }

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 6, INCLUDES2, VIEW_IDS));
    }

    private ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RadioGroup) bindings[5],
                (ImageText) bindings[1],
                (ViewPager) bindings[4]
        );
        LinearLayout llHeader = (LinearLayout)bindings[3];

        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (SimpleViewBinding) bindings[2];

        if (this.mboundView2 != null) {
            this.mboundView2.q = this;
        }
        this.tabImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, after mboundView2 is assigned, since k() and i() use it.
        k();
    }

    @Override
    public final void k() {
        synchronized(this) {
            // Assigning 2 drops the initial -1 and any pending title bit, leaving only the
            // full-rebind bit, which the 0x3 mask covers.
            mDirtyFlags = 0x2L;
        }
        this.mboundView2.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView2.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Returns false for every id, so no child field change marks this binding dirty.
        return false;
    }

    @Override
    public final void setPageTitle(String Title) {
        this.pageTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(79);
        p();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String pageTitleJava = this.pageTitle;
        // 0x3 = title bit 1 | full-rebind bit 2, so either bit writes pageTitle into tabImage,
        // even while pageTitle is still null.
        long dirtyFlagsAndtitle = dirtyFlags & 0x3L;

        if ((dirtyFlagsAndtitle) != 0) {
            BindingAdapters.setText(this.tabImage, pageTitleJava);
        }
        executeBindingsOn(this.mboundView2);
    }

}
