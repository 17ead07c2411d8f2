/*
 * Binds eight model values (spec, unit, code, name, remark, brand and two Boolean flags) onto six
 * views of an edit form, with the three inputs synced back into the model. Each setter stores its
 * value, ORs one bit into mDirtyFlags, then calls d and p. f() takes and clears the flags under
 * the object lock and touches only the views whose mask matches. Bit 0x100 is set by k() from the
 * constructor and is part of every mask, so the first pass fills every view and attaches the three
 * InverseBindingListeners. Those listeners read an input's text and pass it to a setter, which
 * leads back into f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class ErrorEditBindingImpl extends ProductDetailBinding4 {

    /**
     * Maps the tvError and llEdit ids to slots 7 and 8 of the bindings array; the private
     * constructor casts those slots to TextView and LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so i() reports pending work; the constructor's k() call then
     * replaces it with the single full-refresh bit 0x100. Bits 0x1 to 0x80 belong to the setters,
     * one per value.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvError, 7);
        sViewsWithIds.put(R.id.llEdit, 8);
    }

    public ErrorEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 is one more than the highest slot the private constructor reads, bindings[8].
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ErrorEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6],
                (TextView) bindings[7], (EditText) bindings[1], (EditText) bindings[3], (EditText) bindings[5]);

        LinearLayout llEdit = (LinearLayout) bindings[8];
        // Clears the tags of the bound views and the root layout, then stores this binding under
        // R.id.dataBinding on root before the first refresh.
        this.priceInput.setTag(null);
        this.titleView.setTag(null);
        this.stockInput.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.codeView.setTag(null);
        this.remarkInput.setTag(null);
        this.nameView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the full-refresh bit so the first f() pass fills every view and attaches the
        // watchers.
        k();
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending setter bits are dropped; nothing is lost,
            // because 0x100 is part of every mask in f().
            mDirtyFlags = 0x100L;
        }
        p();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            // Reads under the same lock the setters use; true whenever a setter, a watcher or k()
            // has run since the last f().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1; f() writes spec into nameView.
     */
    @Override
    public final void setSpec(String Spec) {
        this.spec = Spec;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(86);
        super.p();
    }
    /**
     * Bit 0x4; f() writes code into titleView.
     */
    @Override
    public final void setCode(String Code) {
        this.code = Code;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        d(18);
        super.p();
    }
    /**
     * Bit 0x8; f() writes name into priceInput, the same view firstWatcher reads back.
     */
    @Override
    public final void setName(String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        d(20);
        super.p();
    }
    /**
     * Bit 0x2; f() writes unit into codeView.
     */
    @Override
    public final void setUnit(String Unit) {
        this.unit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(97);
        super.p();
    }
    /**
     * Bit 0x80; f() writes brand into remarkInput, which thirdWatcher reads back.
     */
    @Override
    public final void setBrand(String Brand) {
        this.brand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        d(88);
        super.p();
    }
    /**
     * Bit 0x20; f() writes remark into stockInput, which secondWatcher reads back.
     */
    @Override
    public final void setRemark(String Remark) {
        this.remark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        d(99);
        super.p();
    }
    /**
     * Bit 0x10; drives the visibility of titleView and priceInput together.
     */
    @Override
    public final void setEnabled(Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        d(17);
        super.p();
    }
    /**
     * Bit 0x40; drives the visibility of codeView and stockInput together.
     */
    @Override
    public final void setVisible(Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        d(31);
        super.p();
    }

    /**
     * Always false: there is no observed local field here, so change events never mark anything
     * dirty.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during this pass sets a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String spec = this.spec;
        java.lang.String unit = this.unit;
        java.lang.String code = this.code;
        java.lang.String name = this.name;
        java.lang.Boolean enabled = this.enabled;
        java.lang.String remark = this.remark;
        java.lang.Boolean visible = this.visible;
        java.lang.String brand = this.brand;
        boolean enabledUnboxed = false;
        boolean visibleUnboxed = false;

        // Evaluated on the enabled bit or a full refresh; below, a true result picks VISIBLE and a
        // false one picks GONE.
        if ((dirtyFlags & 0x110L) != 0) {
            enabledUnboxed = ViewDataBinding.q(enabled);
            if((dirtyFlags & 0x110L) != 0) {
                if(enabledUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

        }
        if ((dirtyFlags & 0x140L) != 0) {
            visibleUnboxed = ViewDataBinding.q(visible);
            if((dirtyFlags & 0x140L) != 0) {
                if(visibleUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

        }

        int enabledVisibility = 0;
        int visibleVisibility = 0;

        // Example: after only setName("A"), the snapshot is 0x8, so only the 0x108 mask matches
        // and priceInput alone receives new text.
        if ((dirtyFlags & 0x104L) != 0) {
            BindingAdapters.setText(this.titleView, code);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            enabledVisibility = (enabledUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

            this.titleView.setVisibility(enabledVisibility);
            this.priceInput.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            BindingAdapters.setText(this.codeView, unit);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            visibleVisibility = (visibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE);

            this.codeView.setVisibility(visibleVisibility);
            this.stockInput.setVisibility(visibleVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            BindingAdapters.setText(this.nameView, spec);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            BindingAdapters.setText(this.priceInput, name);
        }
        // Watchers are attached only on the full-refresh bit, so each input gets its listener when
        // k() runs rather than on every value change.
        if ((dirtyFlags & 0x100L) != 0) {
            BindingAdapters.setTextWatcher(this.priceInput, this.firstWatcher);
            BindingAdapters.setTextWatcher(this.stockInput, this.secondWatcher);
            BindingAdapters.setTextWatcher(this.remarkInput, this.thirdWatcher);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            BindingAdapters.setText(this.stockInput, remark);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.setText(this.remarkInput, brand);
        }
    }
    // Passes the edited name back to setName
    public InverseBindingListener firstWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Routes priceInput's current text through setName, which sets bit 0x8, so the next
            // f() writes the value back into priceInput.
            java.lang.String callbackArg_0 = BindingAdapters.getText(priceInput);
            java.lang.String oldName = name;
            if (ErrorEditBindingImpl.this != null) {
                setName(callbackArg_0);
            }
        }
    };
    // Passes the edited remark back to setRemark
    public InverseBindingListener secondWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // stockInput text goes to setRemark, bit 0x20.
            java.lang.String callbackArg_0 = BindingAdapters.getText(stockInput);
            java.lang.String oldRemark = remark;
            if (ErrorEditBindingImpl.this != null) {
                setRemark(callbackArg_0);
            }
        }
    };
    // Passes the edited brand back to setBrand
    public InverseBindingListener thirdWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // remarkInput text goes to setBrand, bit 0x80.
            java.lang.String callbackArg_0 = BindingAdapters.getText(remarkInput);
            java.lang.String oldBrand = brand;
            if (ErrorEditBindingImpl.this != null) {
                setBrand(callbackArg_0);
            }
        }
    };
}
