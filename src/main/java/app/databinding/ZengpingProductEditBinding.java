/*
 * Concrete binding for an edit layout with four nested include bindings, where mEnabled drives
 * container visibility and scanView's text stays in two-way sync with mTitle. Setters OR bits into
 * mDirtyFlags, and f() snapshots and clears them under the lock, updates only views whose masks
 * match, then passes each include to executeBindingsOn. Typing in scanView flows back through
 * nameEdittextandroidTextAttrCh into setTitle, and change reports from the includes reach n(),
 * which sets one bit each. The constructor's k() call sets 0x40, the only bit that attaches the
 * text watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;

public final class ZengpingProductEditBinding extends SettingsFormBaseBinding {

    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 19 slots cover indices 0 to 18; slot 0's entry places two included layouts at 6 and 7,
        // slot 1's places two at 4 and 5.
        sIncludes = new ViewDataBinding.d(19);
        sIncludes.a(0,
                new String[] {"product_edit_float_include", "product_zengping_edit_count_include"},
                new int[] {6,7},
                new int[] { R.layout.product_edit_float_include,
                        R.layout.product_zengping_edit_count_include});
        sIncludes.a(1,
                new String[] {"product_zengping_edit_include", "product_info_include"},
                new int[] {4,5},
                new int[] { R.layout.product_zengping_edit_include,
                        R.layout.product_info_include});
        // Ids go to indices 8 to 18; from this range the constructor passes on only 9, 12, 13, 15
        // and 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 8);
        sViewsWithIds.put(R.id.textView_title_back, 9);
        sViewsWithIds.put(R.id.imageView_carmera, 10);
        sViewsWithIds.put(R.id.rgTab, 11);
        sViewsWithIds.put(R.id.rbEditPanel, 12);
        sViewsWithIds.put(R.id.rbInfoPanel, 13);
        sViewsWithIds.put(R.id.view2, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.view3, 16);
        sViewsWithIds.put(R.id.ll_dyrq_layout, 17);
        sViewsWithIds.put(R.id.tv_bz, 18);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener nameEdittextandroidTextAttrCh = new InverseBindingListener() {
        // Pulls scanView's text into setTitle, which sets 0x20, so the next f() writes the same
        // string back with BindingAdapters.setText.
        @Override public final void onChange() {
            java.lang.String callbackArg_0 = BindingAdapters.getText(ZengpingProductEditBinding.this.scanView);
            ZengpingProductEditBinding binding = ZengpingProductEditBinding.this;
            java.lang.String mTitle = binding.mTitle;
            if (binding != null) {
                binding.setTitle(callbackArg_0);
            }
        }
    };
    /**
     * Bits: 0x1, 0x2, 0x4 and 0x8 for the includes at local fields 0 to 3, 0x10 mEnabled, 0x20
     * mTitle, 0x40 full pass from k(). The initial -1 is replaced by 64 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public ZengpingProductEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the base binding
    private ZengpingProductEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument position decides which base-class field each value fills; indices 4 to 7 are
        // the include bindings, 2 the container, 3 the text view, and 9, 12, 13, 15 and 18 come
        // from sViewsWithIds.
        super(bindingComponent, root, (StatisticsBinding3) bindings[7], (EditDelayBindingBase) bindings[4],
                (ProductEditCountBinding) bindings[6], (WebPagerBinding) bindings[5], (LinearLayout) bindings[2],
                (RadioButton) bindings[12], (RadioButton) bindings[13], (NestedScrollView) bindings[15],
                (BackButton) bindings[9], (EditText) bindings[18], (TextView) bindings[3]);
        this.editDelay.q = this;
        this.webPager.q = this;
        this.productCount.q = this;
        this.statsBinding.q = this;
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.scanView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }
    /**
     * Checks run in the order webPager, statsBinding, productCount, editDelay, which is not the
     * local field order used in n(); the lock covers only this object's flags.
     */
    @Override
    public boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (webPager.i()) {
            return true;
        }
        if (statsBinding.i()) {
            return true;
        }
        if (productCount.i()) {
            return true;
        }
        if (editDelay.i()) {
            return true;
        }
        return false;
    }
    /**
     * Overwrites the flags with 64 (0x40), dropping pending bits, since 0x40 alone satisfies every
     * mask in f(); each include is reset the same way before p().
     */
    @Override
    public void k() {
        synchronized(this) {
                mDirtyFlags = 64;
        }
        webPager.k();
        statsBinding.k();
        productCount.k();
        editDelay.k();
        p();
    }

    /**
     * Local field 0 is the EditDelayBindingBase from index 4, 1 the WebPagerBinding from 5, 2 the
     * ProductEditCountBinding from 6, 3 the StatisticsBinding3 from 7; other ids return false.
     */
    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditIncludeBinding((EditDelayBindingBase) object, fieldId);
            case 1 :
                return onChangeProductInfoBinding((WebPagerBinding) object, fieldId);
            case 2 :
                return onChangeEditFloatBinding((ProductEditCountBinding) object, fieldId);
            case 3 :
                return onChangeEditCountBinding((StatisticsBinding3) object, fieldId);
        }
        return false;
    }
    /**
     * The four handlers share one shape: field id 0 sets that include's bit (0x1, 0x2, 0x4, 0x8 in
     * order) and returns true; any other field id returns false.
     */
    private boolean onChangeEditIncludeBinding(EditDelayBindingBase editInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductInfoBinding(WebPagerBinding productInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditFloatBinding(ProductEditCountBinding editFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditCountBinding(StatisticsBinding3 editCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores even an unchanged value, so the echo from the text watcher still sets 0x20 and null
     * reaches BindingAdapters.setText.
     */
    @Override
    public void setTitle(String value) {
        this.mTitle = value;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        d(67);
        p();
    }
    /**
     * Example: setEnabled(true) sets 0x10; in f(), 0x10 & 0x50 is nonzero, so container visibility
     * is recomputed, while 0x10 & 0x60 is 0, so scanView's text is untouched.
     */
    @Override
    public void setEnabled(Boolean value) {
        this.mEnabled = value;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        d(70);
        p();
    }

    /**
     * Copies and zeroes the flags in one lock, so a bit set during the pass lands in the fresh
     * value and is kept for the next pass; the fields themselves are read after the lock is
     * released.
     */
    @Override
    public void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean mEnabled = this.mEnabled;
        java.lang.String mTitle = this.mTitle;
        int enabledViewVISIBLEViewGONE = 0;

        // 0x50 is mEnabled (0x10) or full pass (0x40); the result goes to container.
        if ((dirtyFlags & 0x50L) != 0) {

                // read q(enabled) ? View.VISIBLE : View.GONE
                enabledViewVISIBLEViewGONE = ViewDataBinding.q(mEnabled) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.container.setVisibility(enabledViewVISIBLEViewGONE);
        }
        // 0x60 is mTitle (0x20) or full pass (0x40).
        if ((dirtyFlags & 0x60L) != 0) {
                BindingAdapters.setText(this.scanView, mTitle);
        }
        // Only a full pass attaches the watcher, so a pass started by setTitle alone does not
        // attach another.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setTextWatcher(this.scanView, nameEdittextandroidTextAttrCh);
        }
        // Includes are handled after this binding's own views, in the same order as i() and k().
        executeBindingsOn(webPager);
        executeBindingsOn(statsBinding);
        executeBindingsOn(productCount);
        executeBindingsOn(editDelay);
    }
}
