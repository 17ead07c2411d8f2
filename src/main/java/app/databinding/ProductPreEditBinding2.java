/*
 * Concrete binding for a product row with nine text views, a check box and one included
 * product_pre_edit_include binding. Nine setters each store a string and set their own bit, and
 * bit 1 is left for the include notice taken by n(). f() takes and clears the bits and rewrites
 * each text view whose setter bit or first-pass bit 1024 is set. It also hides remarkText when
 * TextEllipsis.isEmpty returns true for the count. Stored values feed views with other names
 * (mName goes to codeText, mPrice to nameText, mCode to specText and so on), so the masks in f()
 * show which setter moves which view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.ixrilor.melrozo.R;
import app.util.TextEllipsis;
import androidx.databinding.DataBindingComponent;

public final class ProductPreEditBinding2 extends ProductDetailBinding5 {
    public static final ViewDataBinding.d INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bits: 1 include notice, 2 name, 4 price, 8 status, 16 unit, 32 count, 64 spec, 128 remark,
     * 256 code, 512 date, 1024 first pass. Bits 2048 and 4096 are added inside f() by the count
     * check.
     */
    public long dirtyFlags = -1;

    static {
        ViewDataBinding.d d = new ViewDataBinding.d(12);
        INCLUDES = d;
        // Slot 10 named here is the one the constructor casts to ProductDetailBinding4.
        d.a(0, new String[]{"product_pre_edit_include"}, new int[]{10}, new int[]{R.layout.product_pre_edit_include});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.checkbox, 11);
    }

    public ProductPreEditBinding2(DataBindingComponent bindingComponent, View root) {
        // 12 is one more than the highest slot, 11, which holds the check box.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views mapped once from the root layout.
    private ProductPreEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the check box at slot 11 has an entry in VIEWS_WITH_IDS; slots 1 to 9 are cast
        // straight to text views.
        super(bindingComponent, root, (CheckBox) bindings[11], (ProductDetailBinding4) bindings[10], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[8]);
        ViewDataBinding includeBinding = this.includedInfo;
        if (includeBinding != null) {
            includeBinding.q = this;
        }
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        this.specText.setTag(null);
        this.unitText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.remarkText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void f() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str4 = this.mName;
        String str5 = this.mPrice;
        String str6 = this.mStatus;
        String str7 = this.mUnit;
        String str8 = this.mCount;
        String str9 = this.mSpec;
        String str10 = this.mRemark;
        String str11 = this.mCode;
        String str12 = this.mDate;
        // Mask 1056 is bits 32 (count) and 1024 (first pass), the only cases where visibility is
        // recomputed.
        long j2 = 1056 & j;
        int i = 0;
        int i5;
        if (j2 != 0) {
            boolean mIsEmpty = TextEllipsis.isEmpty(str8);
            if (j2 != 0) {
                if (mIsEmpty) {
                    j |= 4096;
                } else {
                    j |= 2048;
                }
            }
            // Visibility becomes 8 (View.GONE) when TextEllipsis.isEmpty returns true for the
            // count, and 0 (View.VISIBLE) otherwise.
            i5 = mIsEmpty ? 8 : i;
        } else {
            i5 = 0;
        }
        // Each view's mask is its setter's bit plus 1024. Example: setRemarkValue sets 128, so j
        // is 128; 128 & 1152 is 128, so countText gets mRemark, while every other mask gives 0.
        long j3 = j & 1088;
        long j4 = j & 1152;
        long j5 = j & 1280;
        long j6 = j & 1536;
        if ((j & 1026) != 0) {
            BindingAdapters.setText(this.codeText, str4);
        }
        if ((1028 & j) != 0) {
            BindingAdapters.setText(this.nameText, str5);
        }
        if (j5 != 0) {
            BindingAdapters.setText(this.specText, str11);
        }
        if ((1032 & j) != 0) {
            BindingAdapters.setText(this.unitText, str6);
        }
        if ((1040 & j) != 0) {
            BindingAdapters.setText(this.priceText, str7);
        }
        if (j4 != 0) {
            BindingAdapters.setText(this.countText, str10);
        }
        if ((j & 1056) != 0) {
            // remarkText shows mCount, and its visibility is set in the same pass, so the two
            // always change together.
            this.remarkText.setVisibility(i5);
            BindingAdapters.setText(this.remarkText, str8);
        }
        if (j3 != 0) {
            BindingAdapters.setText(this.dateText, str9);
        }
        if (j6 != 0) {
            BindingAdapters.setText(this.statusText, str12);
        }
        // The include is run on every pass, whatever bits were set.
        executeBindingsOn(this.includedInfo);
    }

    // Stores the given unit.
    @Override
    public final void setUnitValue(String str) {
        // The argument is kept, so callers set the unit that the next pass writes.
        this.mUnit = str;
        synchronized (this) {
            // Bit 16 selects only priceText in f(), which is where mUnit is written.
            this.dirtyFlags |= 16;
        }
        d(67);
        p();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean i() {
        synchronized (this) {
            // True while any bit is set here; otherwise the include's own i() decides.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedInfo.i()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void k() {
        synchronized (this) {
            // 1024 is in every view mask, so the first pass writes all nine text views and sets
            // remarkText's visibility.
            this.dirtyFlags = 1024;
        }
        this.includedInfo.k();
        p();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean n(int i, int i2, Object obj) {
        // Only a notice with both arguments 0, carrying the ProductDetailBinding4 include, is
        // taken. It sets bit 1, which no mask in f() tests but which keeps i() true until the next
        // pass.
        if (i != 0) {
            return false;
        }
        ProductDetailBinding4 productDetailBinding4 = (ProductDetailBinding4) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setCountValue(String str) {
        // Bit 32 is the only setter bit that also affects visibility: the next pass re-checks the
        // count and shows or hides remarkText.
        this.mCount = str;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        d(3);
        p();
    }

    @Override
    public final void setNameValue(String str) {
        // Bit 2 makes the next pass rewrite codeText with mName.
        this.mName = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        d(14);
        p();
    }

    @Override
    public final void setPriceValue(String str) {
        this.mPrice = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        d(24);
        p();
    }

    @Override
    public final void setSpecValue(String str) {
        this.mSpec = str;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        d(32);
        p();
    }

    @Override
    public final void setStatus(String str) {
        this.mStatus = str;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        d(49);
        p();
    }

    @Override
    public final void setCodeValue(String str) {
        // Bit 256 makes the next pass rewrite specText with mCode.
        this.mCode = str;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        d(62);
        p();
    }

    @Override
    public final void setRemarkValue(String str) {
        this.mRemark = str;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        d(65);
        p();
    }

    @Override
    public final void setDateValue(String str) {
        this.mDate = str;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        d(66);
        p();
    }
}
