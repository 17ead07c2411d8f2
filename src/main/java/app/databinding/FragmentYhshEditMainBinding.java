/*
 * Binds fragment_yhsh_edit_main: thirteen views are collected, ten through the ids in
 * sViewsWithIds and two labels at slots 1 and 2, and all but the root are passed in order to the
 * EditMainBinding constructor. setAmountText and setCountText each store a string, set one dirty
 * bit and call p(). f() snapshots and clears the bits under the lock, and writes amountView and
 * countView only when their own bit or the full-rebind bit 0x4 is present. The constructor ends
 * with k(), so the first pass fills both labels.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.BindingAdapters;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

/**
 * Binding of fragment_yhsh_edit_main: the amount and count texts go to the two tagged labels.
 */
public final class FragmentYhshEditMainBinding extends EditMainBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llQueryMain, 3);
        sViewsWithIds.put(R.id.clDbrSecondCategory, 4);
        sViewsWithIds.put(R.id.dbrSecondCategory, 5);
        sViewsWithIds.put(R.id.gridList, 6);
        sViewsWithIds.put(R.id.sqvGridHeader, 7);
        sViewsWithIds.put(R.id.statisticsQuantity, 8);
        sViewsWithIds.put(R.id.tvScan, 9);
        sViewsWithIds.put(R.id.tvDetail, 10);
        sViewsWithIds.put(R.id.tvDetail2, 11);
        sViewsWithIds.put(R.id.btnSubmit, 12);
    }

    /** Bits: 0x1 amount text, 0x2 count text, 0x4 full rebind. */
    public long dirtyFlags = -1L;

    public FragmentYhshEditMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentYhshEditMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LKQueryEditText) bindings[3], (ConstraintLayout) bindings[4],
                (DelayBindRecyclerView) bindings[5], (DelayBindRecyclerView) bindings[6],
                (StatisticsQuantityView) bindings[7], (StatisticsQuantityView) bindings[8], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[11], (Button) bindings[12], (TextView) bindings[1],
                (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.amountView.setTag(null);
        this.countView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public boolean i() {
        // Any nonzero value counts as a pass still due, including the initial -1 before k() has
        // run.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        p();
    }

    @Override
    protected boolean n(int localFieldId, int fieldId, Object object) {
        // Returns false for every change report, because no fields are observed; only the two
        // setters mark bits.
        return false;
    }

    @Override
    public void setAmountText(String amountText) {
        this.amountText = amountText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        p();
    }

    @Override
    public void setCountText(String countText) {
        this.countText = countText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        p();
    }

    @Override
    protected void f() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x5 is the amount bit 0x1 plus the full bit 0x4, and 0x6 is the count bit 0x2 plus the
        // full bit. If both setters run before a pass, the snapshot is 0x3 and each label is
        // written once. A null string is handed to BindingAdapters.setText as it is.
        if ((flags & 0x5L) != 0) {
            BindingAdapters.setText(amountView, amountText);
        }
        if ((flags & 0x6L) != 0) {
            BindingAdapters.setText(countView, countText);
        }
    }
}
