package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.TextEllipsis;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;

/**
 * Product detail binding. Dirty bits: 0x1 include, 0x2 name, 0x4 brand, 0x8 unit, 0x10 remark,
 * 0x20 stock, 0x40 spec, 0x80 price, 0x100 code, and 0x200 full.
 */
public final class ProductPreEditBindingImpl extends ProductInfoBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * All bits start set, so the first pass writes every view.
     */
    public long mDirtyFlags = -1L;
    static {
        // Has 10 slots. The include lives under the root, and its binding is in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"product_pre_edit_include"}, new int[]{9}, new int[]{R.layout.product_pre_edit_include});
    }

    public ProductPreEditBindingImpl(DataBindingComponent bindingComponent,
                                     View root) {
        // No id table is passed, so every view must be found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, null));
    }

    private ProductPreEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the parameter order of the superclass constructor. A mismatch
        // fails the casts or binds the wrong views.
        super(bindingComponent, root, (ProductDetailBinding4) bindings[9], (TextView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[8], (TextView) bindings[3]);

        // Registers the include so that its dirty state feeds into this binding.
        setContainedBinding(this.countInclude);
        this.tvName.setTag(null);
        this.tvUnit.setTag(null);
        this.tvSpec.setTag(null);
        this.tvRemark.setTag(null);
        this.tvPrice.setTag(null);
        this.tvStock.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvCode.setTag(null);
        this.tvBrand.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x200 alone triggers every block, because each mask includes 0x200.
            mDirtyFlags = 0x200L;
        }
        // The include is redrawn as well.
        this.countInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An include with pending work also counts as pending here.
        if (countInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setName(String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public final void setUnit(String Unit) {
        this.unit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public final void setBrand(String Brand) {
        this.brand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public final void setSpec(String Spec) {
        this.spec = Spec;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public final void setPrice(String Price) {
        // The passed value is ignored; a fixed date is always stored
        this.price = "2000-01-01";
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public final void setRemark(String Remark) {
        this.remark = Remark;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public final void setCode(String Code) {
        this.code = Code;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public final void setStock(String Stock) {
        this.stock = Stock;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount(((ProductDetailBinding4) object), fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole object, marks bit 0x1.
     */
    private boolean onChangeCount(ProductDetailBinding4 Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps setter calls made during binding for the
            // next pass.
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

        // For example, 0x202 is name 0x2 combined with full 0x200.
        if ((dirtyFlags & 0x202L) != 0) {
            BindingAdapters.setText(this.tvName, name);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            BindingAdapters.setText(this.tvUnit, unit);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            BindingAdapters.setText(this.tvSpec, spec);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            BindingAdapters.setText(this.tvRemark, remark);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            BindingAdapters.setText(this.tvPrice, price);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            BindingAdapters.setText(this.tvStock, stock);
        }
        // The visibility and text of the code view are always updated together, under code 0x100
        // or full.
        if ((dirtyFlags & 0x300L) != 0) {
            // Whatever TextEllipsis.isEmpty returns for the code decides the visibility below.
            codeIsEmpty = TextEllipsis.isEmpty(code);
            if((dirtyFlags & 0x300L) != 0) {
                if(codeIsEmpty) {
                        // Bits 0x800 and 0x400 record which visibility branch was taken. They are
                        // set only on the local copy.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // The code line is hidden when there is no code
            int codeVisibility = (codeIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

            this.tvCode.setVisibility(codeVisibility);

            BindingAdapters.setText(this.tvCode, code);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            BindingAdapters.setText(this.tvBrand, brand);
        }
        // The include binds after this binding's own views.
        executeBindingsOn(countInclude);
    }
}
