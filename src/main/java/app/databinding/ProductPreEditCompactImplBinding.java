/*
 * Renders a compact product row. Each setter stores a string, sets its own bit in mDirtyFlags
 * under the instance lock and calls d() and p(); f() later takes and clears the flags and writes
 * only the views whose bits are set. Bits 2, 4, 8, 16, 32 and 64 belong to the name, spec, remark,
 * code, unit and date views. Bit 128 means rebind everything, so every mask tested in f() includes
 * 128. The included ProductDetailBinding4 at slot 7 is reset with this row in k(), counts in i()
 * and runs at the end of f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.TextEllipsis;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class ProductPreEditCompactImplBinding extends ProductPreEditCompactBinding {

    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        ViewDataBinding.d dVar = new ViewDataBinding.d(9);
        sIncludes = dVar;
        // The include's slot, 7, is the one the constructor casts to ProductDetailBinding4.
        dVar.a(0, new String[]{"product_pre_edit_include"}, new int[]{7}, new int[]{R.layout.product_pre_edit_include});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.checkbox, 8);
    }

    public ProductPreEditCompactImplBinding(DataBindingComponent dVar, View view) {
        // The count 9 covers slots 0 through 8, the highest being the checkbox at 8.
        this(dVar, view, ViewDataBinding.m(dVar, view, 9, sIncludes, sViewsWithIds));
    }

    // Receives the views already mapped from the layout.
    private ProductPreEditCompactImplBinding(DataBindingComponent dVar, View view, Object[] bindings) {
        super(dVar, view, (CheckBox) bindings[8], (ProductDetailBinding4) bindings[7], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3]);
        // The -1 only lasts until k() at the end of the constructor replaces it with 128.
        this.mDirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.detail;
        if (viewDataBinding != null) {
            viewDataBinding.q = this;
        }
        this.nameView.setTag(null);
        this.remarkView.setTag(null);
        this.codeView.setTag(null);
        this.unitView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.dateView.setTag(null);
        this.specView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public void f() {
        long j;
        String str;
        synchronized (this) {
            // Copying and clearing inside the lock means a setter that runs while the views are
            // being updated sets its bit again for the next pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str2 = this.mPreName;
        String str3 = this.mPreSpec;
        String str4 = this.mPreRemark;
        String str5 = this.mPreCode;
        String str6 = this.mPreUnit;
        String str7 = this.mPreDate;
        long j2 = j & 192;
        String str8 = str7;
        int i = 0;
        if (j2 != 0) {
            // The date view is hidden when its text is empty.
            boolean isEmpty = TextEllipsis.isEmpty(str7);
            if (j2 != 0) {
                j |= isEmpty ? 512L : 256L;
            }
            if (isEmpty) {
                // 8 is View.GONE; otherwise i stays 0, View.VISIBLE.
                i = 8;
            }
            str = str6;
        } else {
            str = str6;
        }
        // Example: after setRemark alone, f() sees 8, so only the 136 test passes and just
        // remarkView is written; after k() it sees 128 and every view is written.
        if ((j & 130) != 0) {
            BindingAdapters.setText(this.nameView, str2);
        }
        if ((j & 136) != 0) {
            BindingAdapters.setText(this.remarkView, str4);
        }
        if ((j & 144) != 0) {
            BindingAdapters.setText(this.codeView, str5);
        }
        if ((j & 160) != 0) {
            BindingAdapters.setText(this.unitView, str);
        }
        if ((j & 192) != 0) {
            this.dateView.setVisibility(i);
            BindingAdapters.setText(this.dateView, str8);
        }
        if ((j & 132) != 0) {
            BindingAdapters.setText(this.specView, str3);
        }
        // Passes execution on to the included detail binding after this row's own views are
        // written.
        executeBindingsOn(this.detail);
    }

    /**
     * Reports pending work if this row has any dirty bit; otherwise the included binding decides.
     */
    @Override
    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.detail.i();
    }

    @Override
    public void k() {
        synchronized (this) {
            // Bit 128 is in every mask f() tests, so the next f() rewrites all six views.
            this.mDirtyFlags = 128L;
        }
        this.detail.k();
        p();
    }

    @Override
    public boolean n(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        // The cast comes before the i2 test, so any obj reported for field 0 must be a
        // ProductDetailBinding4; an accepted change sets bit 1 and returns true.
        ProductDetailBinding4 productDetailBinding4 = (ProductDetailBinding4) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setDate(String str) {
        this.mPreDate = str;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        d(3);
        p();
    }

    @Override
    public void setCode(String str) {
        // Stores into mPreName under bit 2, so the value shows in nameView.
        this.mPreName = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        d(14);
        p();
    }

    @Override
    public void setRemark(String str) {
        this.mPreRemark = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        d(24);
        p();
    }

    @Override
    public void setSpec(String str) {
        this.mPreSpec = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        d(32);
        p();
    }

    @Override
    public void setQuantityText(String str) {
        // Stores into mPreCode under bit 16, so the value shows in codeView.
        this.mPreCode = str;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        d(62);
        p();
    }

    @Override
    public void setUnit(String str) {
        // Writes mPreUnit under bit 32, which the unit view shows.
        this.mPreUnit = str;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        d(67);
        p();
    }
}
