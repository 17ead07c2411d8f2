/*
 * Binds the return edit layout: eleven views are collected, eight through the ids in sViewsWithIds
 * plus the root and two labels, and all but the root are handed to the ListFormBinding
 * constructor. setSupplier and setDate each store a value, set their own dirty bit and call p().
 * f() takes a snapshot of the bits, clears them, and writes only the labels whose bit or the
 * full-rebind bit is set. The constructor ends with k(), so the first pass fills both labels.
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
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

/**
 * Return edit page (fragment_thsh_edit_main): the chosen supplier and date are shown in the two
 * bound labels; the lists, search bar and totals are looked up by id.
 */
public final class FragmentThshEditMainBinding extends ListFormBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnSubmit, 3);
        sViewsWithIds.put(R.id.clDbrSecondCategory, 4);
        sViewsWithIds.put(R.id.gridList, 5);
        sViewsWithIds.put(R.id.dbrSecondCategory, 6);
        sViewsWithIds.put(R.id.tvScan, 7);
        sViewsWithIds.put(R.id.llQueryMain, 8);
        sViewsWithIds.put(R.id.statisticsQuantity, 9);
        sViewsWithIds.put(R.id.textView_title_back, 10);
    }

    /** Bits: 0x1 supplier, 0x2 date, 0x4 full rebind. */
    public long dirtyFlags = -1L;

    public FragmentThshEditMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentThshEditMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 have no entry in sViewsWithIds; they are the two labels whose tags are
        // cleared below, along with the root's.
        super(bindingComponent, root, (Button) bindings[3], (ConstraintLayout) bindings[4],
                (DelayBindRecyclerView) bindings[5], (DelayBindRecyclerView) bindings[6], (TextView) bindings[7],
                (LKQueryEditText) bindings[8], (StatisticsQuantityView) bindings[9], (ImageText) bindings[10],
                (TextView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.dateLabel.setTag(null);
        this.supplierLabel.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // view can get it back with getTag.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public boolean i() {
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
        return false;
    }

    @Override
    public void setSupplier(String supplier) {
        this.supplier = supplier;
        // The bit is set under the same lock that f() uses to read and clear. A set from another
        // thread therefore either lands in f()'s snapshot or is kept for the next pass, and is
        // never wiped out.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        p();
    }

    @Override
    public void setDate(String date) {
        this.date = date;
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
        // 0x5 is the supplier bit 0x1 plus the full-rebind bit 0x4. After setSupplier alone the
        // snapshot is 0x1: 0x1 & 0x5 is nonzero, so the supplier label is written, while 0x1 & 0x6
        // is zero, so the date label is left as it was.
        if ((flags & 0x5L) != 0) {
            BindingAdapters.setText(supplierLabel, supplier);
        }
        if ((flags & 0x6L) != 0) {
            BindingAdapters.setText(dateLabel, date);
        }
    }
}
