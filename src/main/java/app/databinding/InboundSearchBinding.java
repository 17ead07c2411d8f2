/*
 * Binds a list screen with one included view_line layout, writing a title into tvEmpty and a hint
 * into tvLeft, both held by QueryListBinding. setTitle and setHint store the string, set one bit
 * in mDirtyFlags and call d and p. f takes and clears the bits under the lock, updates only the
 * matching views and then runs the included line binding. k marks everything pending here and in
 * the include, and i reports pending work in either.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class InboundSearchBinding extends QueryListBinding {

    /**
     * Sized for 17 binding slots; the static block puts the single view_line include in slot 3
     * under root slot 0, and viewsById maps ids to slots 4 through 16.
     */
    public static final ViewDataBinding.d includes = new ViewDataBinding.d(17);
    public static final SparseIntArray viewsById;
    /**
     * Dirty bits: 0x1 hint, 0x2 title, 0x4 full rebind; the constructor's k call replaces the
     * all-ones start value with 0x4.
     */
    public long mDirtyFlags = -1L;
    public final ViewLineBinding lineDivider;

    static {
        includes.a(0, new String[] {"view_line"}, new int[] {3}, new int[] {R.layout.view_line});
        viewsById = new SparseIntArray();
        viewsById.put(R.id.llHeader, 4);
        viewsById.put(R.id.textView_title_back, 5);
        viewsById.put(R.id.tvQuery, 6);
        viewsById.put(R.id.tvScan, 7);
        viewsById.put(R.id.llQueryMain, 8);
        viewsById.put(R.id.lvProductCategory1, 9);
        viewsById.put(R.id.view1, 10);
        viewsById.put(R.id.gridList, 11);
        viewsById.put(R.id.llGridMainHeader, 12);
        viewsById.put(R.id.clDbrSecondCategory, 13);
        viewsById.put(R.id.dbrSecondCategory, 14);
        viewsById.put(R.id.statisticsQuantity, 15);
        viewsById.put(R.id.btnSubmit, 16);
    }


    public InboundSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, m(bindingComponent, root, 17, includes, viewsById));
    }

    private InboundSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Most id-mapped views, plus slots 1, 2 and 7, go to the base class; the locals below only
        // cast the remaining slots.
        super(bindingComponent, root, (Button) bindings[16], (ConstraintLayout) bindings[13], (DelayBindRecyclerView) bindings[14], (DelayBindRecyclerView) bindings[11], (TextView) bindings[1], (LKQueryEditText) bindings[8], (StatisticsQuantityView) bindings[15], (ImageText) bindings[5], (TextView) bindings[2], (TextView) bindings[7]);
        // views mapped by id but not held by the base class
        LinearLayout llGridMainHeader = (LinearLayout) bindings[12];
        LinearLayout llHeader = (LinearLayout) bindings[4];
        ListView lvProductCategory1 = (ListView) bindings[9];
        TextView tvQuery = (TextView) bindings[6];
        View separatorView = (View) bindings[10];
        this.tvEmpty.setTag(null);
        this.lineDivider = (ViewLineBinding) bindings[3];
        // q is assigned on the include only when slot 3 was filled.
        if (this.lineDivider != null) {
            this.lineDivider.q = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvLeft.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves 0x4 set, so the first f pass writes both tvEmpty and tvLeft.
        k();
    }

    @Override
    public final void k() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        lineDivider.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (lineDivider.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * The value passed as Supplier is stored in mTitle and, through bit 0x2, ends up in tvEmpty.
     */
    @Override
    public final void setTitle(String Supplier) {
        this.mTitle = Supplier;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(12);
        p();
    }
    /**
     * The value passed as Date is stored in mHint; bit 0x1 routes it to tvLeft.
     */
    @Override
    public final void setHint(String Date) {
        this.mHint = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(37);
        p();
    }

    /**
     * Masks: 0x6 selects tvEmpty, 0x5 selects tvLeft, and the full-rebind bit 0x4 is in both.
     * Example: setHint then setTitle before a pass leaves 0x3; 0x3 & 0x6 gives 0x2 and 0x3 & 0x5
     * gives 0x1, so each view is written once.
     */
    @Override
    public final void f() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String date = mHint;

        java.lang.String supplier = mTitle;

        long dateDirty = 0x5L & dirtyFlags;
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.tvEmpty, supplier);
        }
        if (dateDirty != 0) {
            BindingAdapters.setText(this.tvLeft, date);
        }
        // Runs on every pass regardless of this binding's bits.
        lineDivider.executeBindingsInternal();
    }

}
