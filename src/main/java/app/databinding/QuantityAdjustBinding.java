/*
 * Concrete binding for a quantity adjust row: three delayed-change edit fields, three text labels
 * and two rows whose visibility follows two Boolean flags. Each setter stores its value and sets
 * its own dirtyFlags bit (location 1, flagA 2, date 4, quantity 8, flagB 16, code 32, name 64,
 * spec 128), and k() sets bit 256. f() takes and clears the flags under the lock and pairs each
 * bit with 256 in a mask, so one setter refreshes one view while a full rebind refreshes all of
 * them. Three watchers feed typed text from the edit fields back into date, location and quantity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;


public final class QuantityAdjustBinding extends EditDelayBindingBase {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public DdwWatcher ddwWatcher = new DdwWatcher();
    public ZdwWatcher zdwWatcher = new ZdwWatcher();
    public XdwWatcher xdwWatcher = new XdwWatcher();
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.txtdjErr, 9);
        VIEW_IDS.put(R.id.barrier1, 10);
        VIEW_IDS.put(R.id.llDDW, 11);
        VIEW_IDS.put(R.id.ddwSub, 12);
        VIEW_IDS.put(R.id.ddwAdd, 13);
        VIEW_IDS.put(R.id.llZDW, 14);
        VIEW_IDS.put(R.id.zdwSub, 15);
        VIEW_IDS.put(R.id.zdwAdd, 16);
        VIEW_IDS.put(R.id.barDdwZdw, 17);
        VIEW_IDS.put(R.id.llxdw_layout, 18);
        VIEW_IDS.put(R.id.llXDW, 19);
        VIEW_IDS.put(R.id.xdwSub, 20);
        VIEW_IDS.put(R.id.xdwAdd, 21);
    }

    public QuantityAdjustBinding(DataBindingComponent bindingComponent, View bindingLayoutParam) {
        this(bindingComponent, bindingLayoutParam, ViewDataBinding.m(bindingComponent, bindingLayoutParam, 22, null, VIEW_IDS));
    }

    private QuantityAdjustBinding(DataBindingComponent bindingComponent, View bindingLayoutParam, Object[] views) {
        // The argument order must match the superclass constructor; each cast fixes the view type
        // expected at that slot, for example views[13] (ddwAdd) and views[12] (ddwSub) as Button.
        super(bindingComponent, bindingLayoutParam, (ConstraintLayout) views[0], (Button) views[13], (Button) views[12], (LinearLayout) views[1], (LinearLayout) views[4], (TextView) views[3], (TextView) views[8], (TextView) views[6], (EditTextDelayOnChanged) views[2], (EditTextDelayOnChanged) views[7], (EditTextDelayOnChanged) views[5], (TextView) views[9], (Button) views[21], (Button) views[20], (Button) views[16], (Button) views[15]);
        Barrier ddwZdwBarrier = (Barrier) views[17];
        Barrier barrier = (Barrier) views[10];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        Button ddwAdd = (Button) views[13];
        Button ddwSub = (Button) views[12];
        LinearLayout ddwLayout = (LinearLayout) views[11];
        LinearLayout xdwLayout = (LinearLayout) views[19];
        LinearLayout zdwLayout = (LinearLayout) views[14];
        LinearLayout leftRowLayout = (LinearLayout) views[1];
        LinearLayout xdwOuterLayout = (LinearLayout) views[18];
        this.container.setTag(null);
        this.leftRow.setTag(null);
        this.rightRow.setTag(null);
        this.titleView.setTag(null);
        this.codeView.setTag(null);
        this.nameView.setTag(null);
        this.firstEdit.setTag(null);
        this.secondEdit.setTag(null);
        this.thirdEdit.setTag(null);
        bindingLayoutParam.setTag(R.id.dataBinding, this);
        // Ends with k() so the first f() sees bit 256, fills every view and attaches the watchers.
        this.k();
    }

    @Override
    public final void f() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String location = this.location;
        Boolean flagA = this.flagA;
        String date = this.date;
        String quantity = this.quantity;
        Boolean flagB = this.flagB;
        String code = this.code;
        String name = this.name;
        String spec = this.spec;
        // Mask 258 is bit 2 (setFlagA) plus bit 256. Visibility 8 is View.GONE and 0 is
        // View.VISIBLE, so a false result from ViewDataBinding.q hides leftRow.
        long leftRowDirty = flags & 258L;
        int hiddenVisibility = 8;
        int leftRowVisibility;
        if (leftRowDirty != 0L) {
            boolean showLeftRow = ViewDataBinding.q(flagA);
            if (leftRowDirty != 0L) {
                flags |= showLeftRow ? 4096L : 2048L;
            }
            if (!showLeftRow) {
                leftRowVisibility = 8;
            } else {
                leftRowVisibility = 0;
            }
        } else {
            // This default is never applied, because setVisibility below runs under the same mask
            // that chose this branch.
            leftRowVisibility = 0;
        }
        // The same rule applies to rightRow with mask 272, which is bit 16 from setFlagB plus 256.
        // setFlagB alone gives flags 16, and 16 & 272 is nonzero, so only rightRow is updated, to
        // 0 or 8.
        long rightRowDirty = flags & 272L;
        int rightRowVisibility;
        if (rightRowDirty != 0L) {
            boolean showRightRow = ViewDataBinding.q(flagB);
            if (rightRowDirty != 0L) {
                flags |= showRightRow ? 1024L : 512L;
            }
            rightRowVisibility = showRightRow ? 0 : hiddenVisibility;
        } else {
            rightRowVisibility = 0;
        }
        // Masks 288, 320 and 384 pair bits 32 (code), 64 (name) and 128 (spec) with 256; code is
        // shown in titleView and spec in codeView.
        long codeDirty = flags & 288L;
        long nameDirty = flags & 320L;
        long specDirty = flags & 384L;
        if ((258L & flags) != 0L) {
            this.leftRow.setVisibility(leftRowVisibility);
        }

        if ((flags & 272L) != 0L) {
            this.rightRow.setVisibility(rightRowVisibility);
        }

        if (codeDirty != 0L) {
            BindingAdapters.setText(this.titleView, code);
        }

        if (specDirty != 0L) {
            BindingAdapters.setText(this.codeView, spec);
        }

        if (nameDirty != 0L) {
            BindingAdapters.setText(this.nameView, name);
        }

        // Mask 260 is bit 4 (date) plus 256: setDate alone gives flags 4, so only firstEdit is
        // rewritten.
        if ((260L & flags) != 0L) {
            BindingAdapters.setText(this.firstEdit, date);
        }

        // Bit 256 is only set by k(), so the watchers are attached on a full rebind.
        if ((256L & flags) != 0L) {
            BindingAdapters.setTextWatcher(this.firstEdit, this.ddwWatcher);
            BindingAdapters.setTextWatcher(this.secondEdit, this.zdwWatcher);
            BindingAdapters.setTextWatcher(this.thirdEdit, this.xdwWatcher);
        }

        // Mask 257 pairs bit 1 (location) with 256 for secondEdit, and 264 below pairs bit 8
        // (quantity) with 256 for thirdEdit.
        if ((257L & flags) != 0L) {
            BindingAdapters.setText(this.secondEdit, location);
        }

        if ((flags & 264L) != 0L) {
            BindingAdapters.setText(this.thirdEdit, quantity);
        }

    }

    @Override
    public final boolean i() {
        synchronized (this) {
            // Any pending bit counts as outstanding work, including bit 256 left by k() before f()
            // runs.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns instead of ORing, replacing the initial -1 so only bit 256 is set; every
            // mask in f() contains 256.
            this.dirtyFlags = 256L;
        }
        this.p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so every field change notification is refused.
        return false;
    }

    @Override
    public final void setCode(String code) {
        // The value is stored before its bit is set, so the f() that sees bit 32 reads the new
        // code; each setter below keeps the same order.
        this.code = code;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        this.d(27);
        this.p();
    }

    @Override
    public final void setDate(String date) {
        this.date = date;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.d(29);
        this.p();
    }

    @Override
    public final void setFlagA(Boolean flagA) {
        this.flagA = flagA;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.d(68);
        this.p();
    }

    @Override
    public final void setFlagB(Boolean flagB) {
        this.flagB = flagB;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        this.d(73);
        this.p();
    }

    @Override
    public final void setSpec(String spec) {
        this.spec = spec;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        this.d(89);
        this.p();
    }

    @Override
    public final void setLocation(String location) {
        this.location = location;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.d(91);
        this.p();
    }

    @Override
    public final void setName(String name) {
        this.name = name;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.d(102);
        this.p();
    }

    @Override
    public final void setQuantity(String quantity) {
        this.quantity = quantity;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.d(104);
        this.p();
    }

    /**
     * Reads firstEdit's text and passes it to setDate, which sets bit 4, so the next f() writes
     * that text back into firstEdit and the field and the view stay in step.
     */
    private final class DdwWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(QuantityAdjustBinding.this.firstEdit);
            QuantityAdjustBinding binding = QuantityAdjustBinding.this;
            String previous = binding.date;
            if (binding != null) {
                binding.setDate(text);
            }

        }
    }

    /**
     * Same loop for secondEdit, through setLocation and bit 1.
     */
    private final class ZdwWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(QuantityAdjustBinding.this.secondEdit);
            QuantityAdjustBinding binding = QuantityAdjustBinding.this;
            String previous = binding.location;
            if (binding != null) {
                binding.setLocation(text);
            }

        }
    }

    /**
     * Same loop for thirdEdit, through setQuantity and bit 8.
     */
    private final class XdwWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(QuantityAdjustBinding.this.thirdEdit);
            QuantityAdjustBinding binding = QuantityAdjustBinding.this;
            String previous = binding.quantity;
            if (binding != null) {
                binding.setQuantity(text);
            }

        }
    }
}
