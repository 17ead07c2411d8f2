/*
 * Binds two string values to text views of a layout that includes the same spacer layout twice, on
 * top of the view slots declared by FloatEditBinding. The constructor gathers 13 view slots, hands
 * them to the base, links both includes back through q and ends with k. Each setter stores its
 * value, ORs one bit into mDirtyFlags and calls d and p. f later reads and clears those bits,
 * rewrites only the views whose mask matches and then runs the includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class EditInfoBinding extends FloatEditBinding {

    /**
     * Slot table for the root at index 0: slots 3 and 4 each hold a binding of the spacer include,
     * which become spaceTopBinding and spaceBottomBinding.
     */
    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.d(13);
        sIncludes.a(0,
                new String[] {"space_view_10dp_height_all_width_include", "space_view_10dp_height_all_width_include"},
                new int[] {3, 4},
                new int[] {R.layout.space_view_10dp_height_all_width_include, R.layout.space_view_10dp_height_all_width_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 5);
        sViewsWithIds.put(R.id.textView_title_back, 6);
        sViewsWithIds.put(R.id.tvEdit, 7);
        sViewsWithIds.put(R.id.tvTag1, 8);
        sViewsWithIds.put(R.id.grid, 9);
        sViewsWithIds.put(R.id.statisticsQuantity, 10);
        sViewsWithIds.put(R.id.tvInfo, 11);
        sViewsWithIds.put(R.id.btnSubmit, 12);
    }

    /**
     * Bit 2 marks unitText, bit 4 quantityText and bit 8 a full refresh.
     */
    public long mDirtyFlags;
    public final LinearBindingBase spaceTopBinding;
    public final LinearBindingBase spaceBottomBinding;

    public EditInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // The mapped views are needed by the base constructor, so they are collected first
    private EditInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[12], (StatisticsQuantityView) bindings[10],
                (ImageText) bindings[6], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[11],
                (TextView) bindings[1]);
        // The -1 start value is replaced by 8 when k runs at the end of this constructor.
        mDirtyFlags = -1L;
        this.spaceTopBinding = (LinearBindingBase) bindings[3];
        if (spaceTopBinding != null) {
            spaceTopBinding.q = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.spaceBottomBinding = (LinearBindingBase) bindings[4];
        if (spaceBottomBinding != null) {
            spaceBottomBinding.q = this;
        }
        this.titleView.setTag(null);
        this.hintView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void setUnitText(String value) {
        this.unitText = value;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        d(76);
        p();
    }

    @Override
    public final void setQuantityText(String value) {
        this.quantityText = value;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        d(61);
        p();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        String unitText;
        String quantityText;
        // The flags are copied and zeroed inside the lock, so a setter that runs while views are
        // being written sets its bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        unitText = this.unitText;
        quantityText = this.quantityText;
        // Mask 12 is bit 4 plus refresh bit 8; for example after only setUnitText the flags are 2,
        // so 2 & 12 is 0 and titleView is left alone, while 2 & 10 updates hintView.
        if ((dirtyFlags & 12) != 0) {
            BindingAdapters.setText(this.titleView, quantityText);
        }
        if ((dirtyFlags & 10) != 0) {
            BindingAdapters.setText(this.hintView, unitText);
        }
        executeBindingsOn(this.spaceTopBinding);
        executeBindingsOn(this.spaceBottomBinding);
    }

    /**
     * Reports pending work if any own bit is set or either include reports pending work.
     */
    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        if (spaceTopBinding.i()) { return true; }
        if (spaceBottomBinding.i()) { return true; }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs 8, which lies in both masks of f, so the next pass rewrites
            // both text views.
            mDirtyFlags = 8L;
        }
        spaceTopBinding.k();
        spaceBottomBinding.k();
        p();
    }

    /**
     * No local field ids are handled, so every change notice returns false and sets no bit.
     */
    @Override
    public final boolean n(int localFieldId, int status, Object object) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
