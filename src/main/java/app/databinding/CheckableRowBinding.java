/*
 * Binds a list row made of a check box and six text views, and none of them is driven by a
 * variable. The constructor casts each view out of the eight-slot array returned by
 * ViewDataBinding.m, tags the root with this binding and calls k(), which sets the single dirty
 * bit 0x1. f() only clears that bit, and i() reports dirty until it has.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class CheckableRowBinding extends SimpleObjectViewBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root ConstraintLayout, so
     * the numbering here starts at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with all bits set, and is overwritten with 0x1 when the constructor calls k().
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRowId, 1);
        sViewsWithIds.put(R.id.lblCPMC, 2);
        sViewsWithIds.put(R.id.checkbox, 3);
        sViewsWithIds.put(R.id.lblGGXH, 4);
        sViewsWithIds.put(R.id.lblSCRQ, 5);
        sViewsWithIds.put(R.id.lblSL, 6);
        sViewsWithIds.put(R.id.tvKW, 7);
    }

    public CheckableRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Eight slots: 0 for the root and 1 to 7 from sViewsWithIds, with null where the
        // include-based bindings in this package pass their sIncludes table.
        Object[] bindings = ViewDataBinding.m(bindingComponent, root, 8, null, sViewsWithIds);
        CheckBox checkbox = (CheckBox) bindings[3];
        TextView lblCPMC = (TextView) bindings[2];
        TextView lblGGXH = (TextView) bindings[4];
        TextView lblSCRQ = (TextView) bindings[5];
        TextView lblSL = (TextView) bindings[6];
        TextView tvKW = (TextView) bindings[7];
        TextView tvRowId = (TextView) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public void f() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Returns true while any bit is set. There are no child bindings to consult.
     */
    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void k() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
