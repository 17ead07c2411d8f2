/*
 * Concrete binding for a screen of query, list and category views that also embeds a view_line
 * layout, whose own binding is held in mboundView3. Two string variables are bound. setAmountText
 * stores queryText and marks bit 0x2, which f() writes into titleView. setCountText stores
 * hintText and marks bit 0x1, which f() writes into leftText. The constructor resolves sixteen
 * view slots, links the included binding back to this one, tags the root and calls k(), which
 * marks a full refresh here and also calls k() on the include. i() consults the include as well,
 * so pending work on either side counts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ProductCategoryBinding3 extends QueryListBinding2 {

    /**
     * Describes one include: under parent index 0, the name view_line is paired with slot 3 and
     * layout R.layout.view_line, and the constructor casts slot 3 to ViewLineBinding.
     */
    public static final androidx.databinding.ViewDataBinding.d sIncludes = new androidx.databinding.ViewDataBinding.d(16);
    public static final android.util.SparseIntArray sViewsWithIds;

    // 0x1: title, 0x2: category name, 0x4: everything
    public long mDirtyFlags = -1L;

    /**
     * Binding of the included view_line layout; every f() pass calls executeBindingsOn on it,
     * whatever the dirty bits are.
     */
    public final ViewLineBinding mboundView3;

    static {
        sIncludes.a(0, new String[]{"view_line"}, new int[]{3}, new int[]{R.layout.view_line});
        // Twelve ids map to slots 4 through 15; slots 0 to 3 are filled without these ids, with
        // slot 3 holding the include.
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

    public ProductCategoryBinding3(DataBindingComponent bindingComponent,
                                   View root) {
        // Sixteen slots cover the highest index, 15, used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ProductCategoryBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.Button) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (com.ixrilor.android.control.DelayBindRecyclerView) bindings[13]
                , (com.ixrilor.android.control.DelayBindRecyclerView) bindings[10]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[11]
                , (com.ixrilor.android.control.LKQueryEditText) bindings[7]
                , (android.widget.ListView) bindings[8]
                , (com.ixrilor.android.control.StatisticsQuantityView) bindings[14]
                , (com.ixrilor.android.control.ImageText) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
        );
        final android.view.View view9 = (android.view.View) bindings[9];
        final android.widget.LinearLayout llHeader = (android.widget.LinearLayout) bindings[4];
        this.titleView.setTag(null);
        this.mboundView3 = (ViewLineBinding) bindings[3];
        // Only a non-null include gets its q field pointed at this binding.
        if (this.mboundView3 != null) {
            this.mboundView3.q = this;
        }
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.leftText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 in mDirtyFlags with 0x4 and cascades the reset into the include
        // before p() is called.
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String hintText = this.hintText;
        java.lang.String queryText = this.queryText;
        // Example: after setAmountText alone, dirtyFlags is 0x2, which passes this 0x6 test and
        // fails the 0x5 test, so only titleView changes; the 0x4 set by k() passes both.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.titleView, queryText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.leftText, hintText);
        }
        // Runs on every pass, even when no bit of this binding is set, so the include is processed
        // whenever this binding is.
        executeBindingsOn(this.mboundView3);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        if (mboundView3.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The include is reset before this binding's own p() call.
        mboundView3.k();

        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * The stored value is shown in titleView through bit 0x2; d is called with 12.
     */
    @Override
    public final void setAmountText(java.lang.String CategoryName) {
        this.queryText = CategoryName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        d(12);
        super.p();
    }

    /**
     * Stored as hintText and shown in leftText through bit 0x1; d is called with 37.
     */
    @Override
    public final void setCountText(java.lang.String Title) {
        this.hintText = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        d(37);
        super.p();
    }
}
