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

/**
 * Binding for the count-edit layout: three two-way text fields plus two visibility flags, each
 * tracked by one bit in mDirtyFlags; 0x800 is the full-refresh bit set by invalidateAll.
 */
public final class DeviceEditBinding extends ProductEditCountBinding {

    /**
     * Maps view ids without a binding expression to their slot in the 17-entry bindings array;
     * slots 9 to 16 are found by id only.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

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
        // 17 is the number of view slots; the constructor below casts slots 0 to 16, so a layout
        // with fewer tagged views would fail there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private DeviceEditBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[13], (Button) bindings[12],
                (Button) bindings[16], (Button) bindings[15], (Button) bindings[11],
                (Button) bindings[10], (LinearLayout) bindings[1], (LinearLayout) bindings[4],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[14], (TextView) bindings[3],
                (TextView) bindings[6], (TextView) bindings[8], (EditTextDelayOnChanged) bindings[2],
                (EditTextDelayOnChanged) bindings[5], (EditTextDelayOnChanged) bindings[7]);
        // Copies the edited countEdit text back into minValue, which sets bit 0x8 and schedules a
        // rebind that writes the same text back.
        this.textListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of: BindingAdapters.getTextValue(countEdit)
                String modelValue = BindingAdapters.getTextValue(countEdit);
                DeviceEditBinding binding = DeviceEditBinding.this;
                String minValue = binding.minValue;
                if (binding != null) {
                    binding.setMinValue(modelValue);
                }
            }
        };
        // floatEdit feeds unitText (bit 0x10), not a float field, matching the setTextValue call
        // in executeBindings.
        this.textListener2 = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of: BindingAdapters.getTextValue(floatEdit)
                String modelValue = BindingAdapters.getTextValue(floatEdit);
                DeviceEditBinding binding = DeviceEditBinding.this;
                String unitText = binding.unitText;
                if (binding != null) {
                    binding.setUnitText(modelValue);
                }
            }
        };
        // remarkEdit feeds maxValue (bit 0x1).
        this.textListener3 = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of: BindingAdapters.getTextValue(remarkEdit)
                String modelValue = BindingAdapters.getTextValue(remarkEdit);
                DeviceEditBinding binding = DeviceEditBinding.this;
                String maxValue = binding.maxValue;
                if (binding != null) {
                    binding.setMaxValue(modelValue);
                }
            }
        };
        this.floatLayout.setTag(null);
        this.countLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.hintText.setTag(null);
        this.valueText.setTag(null);
        this.countEdit.setTag(null);
        this.floatEdit.setTag(null);
        this.remarkEdit.setTag(null);
        // Registers this binding on the root so it can be found from the view; must come before
        // invalidateAll so the first rebind sees it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: only the full-refresh bit is kept, and every check in
            // executeBindings includes 0x800, so all views rebind.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public final boolean n(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final void setEnabled(final Boolean Enabled) {
        enabled = Enabled;
        // update flag
        synchronized (this) {
            // Bit 0x2 drives floatLayout visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void setUnitText(final String UnitText) {
        unitText = UnitText;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public final void setMinValue(final String MinValue) {
        minValue = MinValue;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public final void setMaxValue(final String MaxValue) {
        maxValue = MaxValue;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        requestRebind();
    }

    @Override
    public final void setEditable(final Boolean Editable) {
        editable = Editable;
        // update flag
        synchronized (this) {
            // Bit 0x20 drives countLayout visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear the flags under the lock so setters running during the rebind mark a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String maxValue = this.maxValue;
        Boolean enabled = this.enabled;
        String minValue = this.minValue;
        String unitText = this.unitText;
        Boolean editable = this.editable;
        int floatLayoutVisibility = 0;
        int countLayoutVisibility = 0;

        if ((dirtyFlags & 0x802L) != 0) {
            // A null Boolean unboxes to false, so a null enabled hides floatLayout (GONE).
            boolean enabledValue = safeUnbox(enabled);
            if ((dirtyFlags & 0x802L) != 0) {
                if (enabledValue) {
                    // Bits 0x4000 and 0x8000 record which branch was taken; nothing below reads
                    // them.
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            floatLayoutVisibility = enabledValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x820L) != 0) {
            boolean editableValue = safeUnbox(editable);
            if ((dirtyFlags & 0x820L) != 0) {
                if (editableValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // A null editable likewise hides countLayout.
            countLayoutVisibility = editableValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x802L) != 0) {
            this.floatLayout.setVisibility(floatLayoutVisibility);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.countLayout.setVisibility(countLayoutVisibility);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            // These three text views are always set to null text; only a full refresh (0x800)
            // reaches them, since 0x80, 0x100 and 0x400 are never set.
            BindingAdapters.setTextValue(this.labelText, null);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            BindingAdapters.setTextValue(this.hintText, null);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            BindingAdapters.setTextValue(this.valueText, null);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            BindingAdapters.setTextValue(this.countEdit, minValue);
        }
        if ((dirtyFlags & 0x800L) != 0) {
            // Text watchers are attached only on a full refresh so repeated rebinds do not stack
            // listeners.
            BindingAdapters.bindTextWatcher(this.countEdit, textListener);
            BindingAdapters.bindTextWatcher(this.floatEdit, textListener2);
            BindingAdapters.bindTextWatcher(this.remarkEdit, textListener3);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            BindingAdapters.setTextValue(this.floatEdit, unitText);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            BindingAdapters.setTextValue(this.remarkEdit, maxValue);
        }
    }
}
