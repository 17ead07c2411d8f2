/*
 * Binds two strings, the query and the value stored as hint, to text views of a layout that
 * includes one view_line layout, on top of BaseQueryBinding's views. The constructor collects 16
 * slots, links the include back through q and ends with k. Setters set one bit each, and f
 * snapshots and clears the bits, updates matching views and runs the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class ProductCategoryListBinding extends BaseQueryBinding {

    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 3 holds the view_line include, placed directly under the root at slot 0; ids fill
        // slots 4 to 15.
        sIncludes = new ViewDataBinding.d(16);
        sIncludes.a(0,
                new String[]{"view_line"},
                new int[]{3},
                new int[]{R.layout.view_line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 4);
        sViewsWithIds.put(R.id.textView_title_back, 5);
        sViewsWithIds.put(R.id.tvScan, 6);
        sViewsWithIds.put(R.id.llQueryMain, 7);
        sViewsWithIds.put(R.id.lvProductCategory1, 8);
        sViewsWithIds.put(R.id.view1, 9);
        sViewsWithIds.put(R.id.gridList, 10);
        sViewsWithIds.put(R.id.llGridMainHeader, 11);
        sViewsWithIds.put(R.id.clDbrSecondCategory, 12);
        sViewsWithIds.put(R.id.dbrSecondCategory, 13);
        sViewsWithIds.put(R.id.statisticsQuantity, 14);
        sViewsWithIds.put(R.id.btnSubmit, 15);
    }

    /**
     * Bit 1 marks hint, bit 2 query and bit 4 a full refresh from k.
     */
    public long mDirtyFlags;
    public final ViewLineBinding viewLineBinding;

    public ProductCategoryListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    // The mapped views are needed by the base constructor, so they are collected first
    private ProductCategoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (LKQueryEditText) bindings[7],
                (StatisticsQuantityView) bindings[14], (TextView) bindings[2], (TextView) bindings[1]);
        mDirtyFlags = -1L;
        this.itemCountText.setTag(null);
        this.viewLineBinding = (ViewLineBinding) bindings[3];
        if (viewLineBinding != null) {
            viewLineBinding.q = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.totalCountText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        String countText;
        String titleText;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // hint is shown in totalCountText and query in itemCountText.
        countText = this.hint;
        titleText = this.query;
        // Mask 6 is query's bit plus the refresh bit; for example setTotalAmount("12") leaves
        // flags at 1, so 1 & 6 is 0 and only the mask-5 branch writes "12" into totalCountText.
        if ((dirtyFlags & 6) != 0) {
            BindingAdapters.setText(this.itemCountText, titleText);
        }
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setText(this.totalCountText, countText);
        }
        executeBindingsOn(this.viewLineBinding);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        // Pending work is reported if any own bit is set or the included line binding reports it.
        if (viewLineBinding.i()) { return true; }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns 4, contained in both masks, so the next pass rewrites both text views.
            mDirtyFlags = 4L;
        }
        viewLineBinding.k();
        p();
    }

    /**
     * No local field ids are handled, so change notices always return false.
     */
    @Override
    public final boolean n(int localFieldId, int status, Object object) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void setQuery(String value) {
        this.query = value;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        d(12);
        p();
    }
    
    /**
     * Stores into hint rather than a field named after the setter; f reads it as countText.
     */
    @Override
    public final void setTotalAmount(String value) {
        this.hint = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        d(37);
        p();
    }
}
