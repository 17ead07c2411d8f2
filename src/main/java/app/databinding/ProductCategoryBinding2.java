/*
 * Concrete query-list binding with one included view_line layout. The constructor resolves 16 view
 * slots, hands most of them to QueryListBinding, links the include and calls k() to mark a full
 * rebind. setHint and setTitle each store a string and raise one dirty bit. f() takes and clears
 * the flags in one locked step, writes only the labels whose bit or the full-rebind bit is set,
 * then runs the include. Every read and write of mDirtyFlags in these methods happens inside
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ProductCategoryBinding2 extends QueryListBinding  {

    public static final ViewDataBinding.d INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    // bits: 1 categoryText, 2 searchText, 4 full rebind
    public long mDirtyFlags = -1L;
    public final ViewLineBinding viewLineBinding;

    static {
        // Slot 3 is the view_line include, which the constructor casts to ViewLineBinding. 16 is
        // the slot count, one more than the highest index, 15.
        INCLUDES = new ViewDataBinding.d(16);
        INCLUDES.a(0, new String[]{"view_line"},
                new int[]{3},
                new int[]{R.layout.view_line});
        // Maps each layout id to the array index the constructor reads it from; for example,
        // btnSubmit at 15 becomes the Button argument. Indexes 0 to 3 have no entry here.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.llHeader, 4);
        VIEW_IDS.put(R.id.textView_title_back, 5);
        VIEW_IDS.put(R.id.tvScan, 6);
        VIEW_IDS.put(R.id.llQueryMain, 7);
        VIEW_IDS.put(R.id.lvProductCategory1, 8);
        VIEW_IDS.put(R.id.view1, 9);
        VIEW_IDS.put(R.id.gridList, 10);
        VIEW_IDS.put(R.id.llGridMainHeader, 11);
        VIEW_IDS.put(R.id.clDbrSecondCategory, 12);
        VIEW_IDS.put(R.id.dbrSecondCategory, 13);
        VIEW_IDS.put(R.id.statisticsQuantity, 14);
        VIEW_IDS.put(R.id.btnSubmit, 15);
    }

    public ProductCategoryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private ProductCategoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional. Each cast must fit the type QueryListBinding expects at that
        // place, or construction fails with ClassCastException.
        super(bindingComponent, root, (Button)bindings[15],
                (ConstraintLayout)bindings[12],
                (DelayBindRecyclerView)bindings[13],
                (DelayBindRecyclerView)bindings[10],
                (TextView)bindings[1],
                (LKQueryEditText)bindings[7],
                (StatisticsQuantityView)bindings[14],
                (ImageText)bindings[5],
                (TextView)bindings[2],
                (TextView)bindings[6]);

        LinearLayout llHeader = (LinearLayout)bindings[4];
        ListView lvProductCategory1 = (ListView)bindings[8];
        LinearLayout llGridMainHeader = (LinearLayout)bindings[11];
        View view1 = (View)bindings[9];
        tvEmpty.setTag(null);
        this.viewLineBinding = (ViewLineBinding) bindings[3];

        if (this.viewLineBinding != null) {
            this.viewLineBinding.q = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvLeft.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, after viewLineBinding is assigned, because k() and i() call into it.
        k();
    }

    @Override
    public final void k() {
        synchronized(this) {
            // Assigning 4 replaces the initial -1 and any pending bits with the full-rebind bit
            // alone. Both masks in f() include that bit.
            mDirtyFlags = 4L;
        }
        this.viewLineBinding.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.viewLineBinding.i()) {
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
    public final void setHint(String HintValue) {
        // The string is stored before bit 1 is raised, and f() reads mHint only after copying the
        // flags, so a pass that sees the bit also sees the new value.
        this.mHint = HintValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        d(37);
        p();
    }

    @Override
    public final void setTitle(String title) {
        // Same pattern as setHint, using bit 2, which f() routes to tvEmpty.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        d(12);
        p();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that races with f() either lands
        // in this pass or leaves its bit set for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String categoryTextJava = this.mHint;
        String searchTextJava = this.mTitle;
        // Each mask adds the full-rebind bit 4: 0x5 = 1|4 sends mHint to tvLeft, and 6 = 2|4 sends
        // mTitle to tvEmpty. After setHint alone the flags are 1, and 1 & 6 is 0, so tvEmpty is
        // left as it was.
        long dirtyFlagsAndcategoryText = dirtyFlags & 0x5L;
        long dirtyFlagsAndsearchText = dirtyFlags & 6L;

        if ((dirtyFlagsAndsearchText) != 0) {
            BindingAdapters.setText(this.tvEmpty, searchTextJava);
        }
        if ((dirtyFlagsAndcategoryText) != 0) {
            BindingAdapters.setText(this.tvLeft, categoryTextJava);
        }
        executeBindingsOn(this.viewLineBinding);
    }

}
