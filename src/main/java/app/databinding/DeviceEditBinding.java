/*
 * Concrete binding for a count-edit layout with three delayed-change edit fields, three labels and
 * two sections that can be hidden. Each setter stores a value, sets one bit in mDirtyFlags and
 * calls d and p. f later takes a snapshot of those bits and pushes only the changed values into
 * the views. Three inverse listeners carry edited text back through the setters. k sets bit 0x800,
 * which every mask in f includes, so the pass after construction refreshes every view and attaches
 * the text watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class DeviceEditBinding extends ProductEditCountBinding {

    /**
     * Maps ids of views with no bound expressions to slots 9 to 16 of the 17-slot array built in
     * the public constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Each listener reads its edit field's text and hands it to one setter: countEdit feeds
     * setMinValue, floatEdit feeds setUnitText and remarkEdit feeds setMaxValue.
     */
    public InverseBindingListener textListener;
    public InverseBindingListener textListener2;
    public InverseBindingListener textListener3;
    // fields
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.pefView1, 9);
        sViewsWithIds.put(R.id.ddwSub2, 10);
        sViewsWithIds.put(R.id.ddwAdd2, 11);
        sViewsWithIds.put(R.id.FZDWSub2, 12);
        sViewsWithIds.put(R.id.FZDWAdd2, 13);
        sViewsWithIds.put(R.id.llXDW2, 14);
        sViewsWithIds.put(R.id.XDWSub2, 15);
        sViewsWithIds.put(R.id.XDWAdd2, 16);
    }

    public DeviceEditBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private DeviceEditBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The array indices decide which view fills which ProductEditCountBinding slot: index 0 is
        // the ConstraintLayout, and 13, 12, 10, 11, 16 and 15 are the six buttons.
        super(bindingComponent, root, (Button) bindings[13], (Button) bindings[12],
                (Button) bindings[10], (Button) bindings[11], (Button) bindings[16],
                (Button) bindings[15], (LinearLayout) bindings[1], (LinearLayout) bindings[4],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[14], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[8], (EditTextDelayOnChanged) bindings[2],
                (EditTextDelayOnChanged) bindings[5], (EditTextDelayOnChanged) bindings[7]);
        this.textListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of: BindingAdapters.getTextValue(countEdit)
                String modelValue = BindingAdapters.getText(countEdit);
                DeviceEditBinding binding = DeviceEditBinding.this;
                String firstText = binding.firstText;
                if (binding != null) {
                    // Going through the setter sets bit 0x8, so the next f calls setText on
                    // countEdit with this same text.
                    binding.setMinValue(modelValue);
                }
            }
        };
        this.textListener2 = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of: BindingAdapters.getTextValue(floatEdit)
                String modelValue = BindingAdapters.getText(floatEdit);
                DeviceEditBinding binding = DeviceEditBinding.this;
                String secondText = binding.secondText;
                if (binding != null) {
                    binding.setUnitText(modelValue);
                }
            }
        };
        this.textListener3 = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of: BindingAdapters.getTextValue(remarkEdit)
                String modelValue = BindingAdapters.getText(remarkEdit);
                DeviceEditBinding binding = DeviceEditBinding.this;
                String thirdText = binding.thirdText;
                if (binding != null) {
                    binding.setMaxValue(modelValue);
                }
            }
        };
        // k comes last, after all view fields and listeners exist, because f reads every one of
        // them when bit 0x800 is set.
        this.rootLayout.setTag(null);
        this.floatLayout.setTag(null);
        this.countLayout.setTag(null);
        this.secondTextView.setTag(null);
        this.remarkEdit.setTag(null);
        this.thirdTextView.setTag(null);
        this.countEdit.setTag(null);
        this.firstTextView.setTag(null);
        this.floatEdit.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // This line assigns rather than ORs, because 0x800 alone already passes every test in
            // f.
            mDirtyFlags = 0x800L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setEnabled(final Boolean Enabled) {
        // Enabled is stored as firstvisi and marked with bit 0x2, which f tests through mask 0x802
        // to show or hide floatLayout.
        firstvisi = Enabled;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        d(68);
        p();
    }

    @Override
    public final void setUnitText(final String UnitText) {
        // Bit 0x10 reaches f through mask 0x810 and updates only floatEdit.
        secondText = UnitText;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        d(104);
        p();
    }

    @Override
    public final void setMinValue(final String MinValue) {
        // Bit 0x8 reaches f through mask 0x808 and updates only countEdit.
        firstText = MinValue;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        d(29);
        p();
    }

    @Override
    public final void setMaxValue(final String MaxValue) {
        // Bit 0x1 reaches f through mask 0x801 and updates only remarkEdit.
        thirdText = MaxValue;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        d(91);
        p();
    }

    @Override
    public final void setEditable(final Boolean Editable) {
        // Bit 0x20 reaches f through mask 0x820, which switches countLayout between VISIBLE and
        // GONE.
        editable = Editable;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        d(73);
        p();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a setter that runs during this
            // pass sets its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String thirdText = this.thirdText;
        Boolean firstvisi = this.firstvisi;
        String firstText = this.firstText;
        String secondText = this.secondText;
        Boolean editable = this.editable;
        int floatLayoutVisibility = 0;
        int countLayoutVisibility = 0;

        if ((dirtyFlags & 0x802L) != 0) {
            // Example: with dirtyFlags 0x2, the test 0x2 & 0x802 is nonzero, so q's result for
            // firstvisi picks VISIBLE or GONE for floatLayout. With neither 0x2 nor 0x800 set,
            // this block and its setVisibility call are both skipped.
            boolean enabledValue = q(firstvisi);
            if ((dirtyFlags & 0x802L) != 0) {
                if (enabledValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            floatLayoutVisibility = enabledValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x820L) != 0) {
            boolean editableValue = q(editable);
            if ((dirtyFlags & 0x820L) != 0) {
                if (editableValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            countLayoutVisibility = editableValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x802L) != 0) {
            this.floatLayout.setVisibility(floatLayoutVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.countLayout.setVisibility(countLayoutVisibility);
        }
        // No setter in this class sets 0x80, 0x100 or 0x400, so these three labels are set to null
        // only on a pass that carries 0x800 from k.
        if ((dirtyFlags & 0x880L) != 0) {
            BindingAdapters.setText(this.secondTextView, null);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            BindingAdapters.setText(this.firstTextView, null);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            BindingAdapters.setText(this.thirdTextView, null);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            BindingAdapters.setText(this.countEdit, firstText);
        }
        // Watchers are attached only on a full refresh, so each edit field gets its listener once
        // per k and not on every text change.
        if ((dirtyFlags & 0x800L) != 0) {
            BindingAdapters.setTextWatcher(this.countEdit, textListener);
            BindingAdapters.setTextWatcher(this.floatEdit, textListener2);
            BindingAdapters.setTextWatcher(this.remarkEdit, textListener3);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            BindingAdapters.setText(this.floatEdit, secondText);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            BindingAdapters.setText(this.remarkEdit, thirdText);
        }
    }
}
