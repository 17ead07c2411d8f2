/*
 * Binds a list layout with one nested include and four text views, each fed by its own string
 * setter. Each setter stores its string in a base-class field whose name differs from the
 * setter's, ORs in its bit and calls d() and p(); f() then writes only the text views whose masks
 * match and passes the include to executeBindingsOn. n() reacts only to the include at local field
 * id 0, and k() starts a full pass with bit 0x20.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;

public final class ProductListBinding extends StatisticsQuantityBaseBinding {

    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots cover indices 0 to 15; slot 0's entry places the single included layout at
        // index 5.
        sIncludes = new ViewDataBinding.d(16);
        sIncludes.a(0,
                new String[] {"space_view_10dp_height_all_width_include"},
                new int[] {5},
                new int[] { R.layout.space_view_10dp_height_all_width_include});
        // Ids go to indices 6 to 15; from this range the constructor passes on only 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 6);
        sViewsWithIds.put(R.id.textView_title_back, 7);
        sViewsWithIds.put(R.id.tvEdit, 8);
        sViewsWithIds.put(R.id.tvScan, 9);
        sViewsWithIds.put(R.id.tvYWYTag, 10);
        sViewsWithIds.put(R.id.tvCKTag, 11);
        sViewsWithIds.put(R.id.tvTitle, 12);
        sViewsWithIds.put(R.id.grid, 13);
        sViewsWithIds.put(R.id.statisticsQuantity, 14);
        sViewsWithIds.put(R.id.btnSubmit, 15);
    }
    /**
     * Bits: 0x1 include (from n()), 0x2 mUnit, 0x4 mName, 0x8 mValue, 0x10 mCode, 0x20 full pass
     * from k().
     */
    public long mDirtyFlags = -1L;

    public ProductListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the base binding
    private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 5 is the include, 14 the statistics view, and 1 to 4 the text views; the root at
        // index 0 only has its tag cleared.
        super(bindingComponent, root, (LinearBindingBase) bindings[5], (TextView) bindings[3],
                (StatisticsQuantityView) bindings[14], (TextView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[2]);
        this.header.q = this;
        this.codeView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.valueView.setTag(null);
        this.nameView.setTag(null);
        this.unitView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }
    /**
     * Pending while any bit is set here or header reports pending work.
     */
    @Override
    public boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.i()) {
            return true;
        }
        return false;
    }
    /**
     * Overwrites the flags with 32 (0x20), which every mask in f() contains, so all four texts are
     * rewritten; header is reset the same way.
     */
    @Override
    public void k() {
        synchronized(this) {
                mDirtyFlags = 32;
        }
        header.k();
        p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpaceInclude((LinearBindingBase) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1; other ids return false.
     */
    private boolean onChangeSpaceInclude(LinearBindingBase spaceView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fills mUnit; bit 0x2 routes it to unitView through mask 0x22.
     */
    @Override
    public void setAmountText(String mValue) {
        this.mUnit = mValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(9);
        p();
    }
    /**
     * Fills mValue; bit 0x8 routes it to valueView through mask 0x28.
     */
    @Override
    public void setWarehouseName(String mValue) {
        this.mValue = mValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        d(33);
        p();
    }
    /**
     * Fills mName; bit 0x4 routes it to nameView through mask 0x24.
     */
    @Override
    public void setCountText(String mValue) {
        this.mName = mValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        d(36);
        p();
    }
    /**
     * Fills mCode; bit 0x10 routes it to codeView through mask 0x30.
     */
    @Override
    public void setSupplierName(String mValue) {
        this.mCode = mValue;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        d(61);
        p();
    }

    /**
     * Example: setCountText("3") leaves the flags at 0x4; only 0x24 & 0x4 is nonzero, so nameView
     * alone receives "3". After k() the flags are 0x20 and all four texts are written, nulls
     * included.
     */
    @Override
    public void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mUnit = this.mUnit;
        java.lang.String mName = this.mName;
        java.lang.String mValue = this.mValue;
        java.lang.String mCode = this.mCode;

        if ((dirtyFlags & 0x30L) != 0) {
                BindingAdapters.setText(this.codeView, mCode);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                BindingAdapters.setText(this.valueView, mValue);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                BindingAdapters.setText(this.nameView, mName);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                BindingAdapters.setText(this.unitView, mUnit);
        }
        // The include is handled after the four texts.
        executeBindingsOn(header);
    }
}
