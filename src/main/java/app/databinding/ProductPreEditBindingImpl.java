/*
 * Shows eight product strings in eight TextViews and hosts an included ProductDetailBinding4
 * layout whose refresh and pending state are chained to this binding. Each setter stores its
 * value, sets one bit, then calls d and p; f() snapshots and clears the bits, writes only the
 * matching views, then runs the include's bindings last. k() sets the full-refresh bit 0x200 and
 * also calls k() on the include, and i() reports pending work if either binding has some. The view
 * a value lands in often differs from its name, so the mapping in f() is the reference.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.TextEllipsis;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class ProductPreEditBindingImpl extends ProductInfoBinding3 {

    /**
     * The 9 passed below matches bindings[9], which the constructor casts to
     * ProductDetailBinding4.
     */
    public static final ViewDataBinding.d sIncludes;
    public long mDirtyFlags = -1L;
    static {
        sIncludes = new ViewDataBinding.d(10);
        sIncludes.a(0, new String[]{"product_pre_edit_include"}, new int[]{9}, new int[]{R.layout.product_pre_edit_include});
    }

    public ProductPreEditBindingImpl(DataBindingComponent bindingComponent,
                                     View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 10, sIncludes, null));
    }

    private ProductPreEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProductDetailBinding4) bindings[9], (TextView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[3]);

        this.countInclude.q = this;
        this.specView.setTag(null);
        this.codeView.setTag(null);
        this.remarkView.setTag(null);
        this.priceView.setTag(null);
        this.unitView.setTag(null);
        this.brandView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameView.setTag(null);
        this.stockView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x200 and refreshes the include as well, before the first f() pass.
        k();
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs; every mask in f() includes 0x200, so dropped setter bits
            // are still covered.
            mDirtyFlags = 0x200L;
        }
        // A full refresh here also requests one in the include.
        this.countInclude.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so one query covers both layouts.
        if (countInclude.i()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2; shown in specView, not nameView.
     */
    @Override
    public final void setName(String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(14);
        super.p();
    }
    /**
     * Bit 0x8; shown in codeView.
     */
    @Override
    public final void setUnit(String Unit) {
        this.unit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        d(24);
        super.p();
    }
    /**
     * Bit 0x4; shown in stockView.
     */
    @Override
    public final void setBrand(String Brand) {
        this.brand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        d(32);
        super.p();
    }
    /**
     * Bit 0x40; shown in remarkView.
     */
    @Override
    public final void setSpec(String Spec) {
        this.spec = Spec;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        d(62);
        super.p();
    }
    /**
     * Bit 0x80; shown in unitView.
     */
    @Override
    public final void setPrice(String Price) {
        // The passed value is stored
        this.price = Price;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        d(67);
        super.p();
    }
    /**
     * Bit 0x10; shown in priceView.
     */
    @Override
    public final void setRemark(String Remark) {
        this.remark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        d(49);
        super.p();
    }
    /**
     * Bit 0x100; sets both the text and the visibility of nameView.
     */
    @Override
    public final void setCode(String Code) {
        this.code = Code;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        d(3);
        super.p();
    }
    /**
     * Bit 0x20; shown in brandView.
     */
    @Override
    public final void setStock(String Stock) {
        this.stock = Stock;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        d(65);
        super.p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the include; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCount(((ProductDetailBinding4) object), fieldId);
        }
        return false;
    }
    private boolean onChangeCount(ProductDetailBinding4 Count, int fieldId) {
        // Only field id 0 from the include marks bit 0x1 and reports a change; other ids return
        // false without marking.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so setters that run during the pass mark the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = this.name;
        java.lang.String brand = this.brand;
        java.lang.String unit = this.unit;
        java.lang.String remark = this.remark;
        java.lang.String stock = this.stock;
        java.lang.String spec = this.spec;
        java.lang.String price = this.price;
        java.lang.String code = this.code;
        boolean codeIsEmpty = false;

        if ((dirtyFlags & 0x202L) != 0) {
            BindingAdapters.setText(this.specView, name);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            BindingAdapters.setText(this.codeView, unit);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            BindingAdapters.setText(this.remarkView, spec);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            BindingAdapters.setText(this.priceView, remark);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            BindingAdapters.setText(this.unitView, price);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            BindingAdapters.setText(this.brandView, stock);
        }
        // Example: after setCode("A1") only 0x100 is set, so this is the only value block that
        // runs; nameView becomes VISIBLE if TextEllipsis.isEmpty returns false and GONE if it
        // returns true, and it receives the text either way.
        if ((dirtyFlags & 0x300L) != 0) {
            codeIsEmpty = TextEllipsis.isEmpty(code);
            if((dirtyFlags & 0x300L) != 0) {
                if(codeIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // The code line is hidden when there is no code
            int codeVisibility = (codeIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

            this.nameView.setVisibility(codeVisibility);

            BindingAdapters.setText(this.nameView, code);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            BindingAdapters.setText(this.stockView, brand);
        }
        // Runs the include's bindings after this binding's own views, on every pass.
        executeBindingsOn(countInclude);
    }
}
