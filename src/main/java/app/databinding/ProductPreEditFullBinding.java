/*
 * Renders the full product edit row. Each setter stores one string, sets one bit of mDirtyFlags
 * under the lock and calls d() and p(); f() takes and clears the flags and writes only the views
 * whose bits are set. Bits 2 through 512 map in turn to the code, spec, batch, label, unit, name,
 * quantity, date row and remark views. Bit 1024 forces a full rebind, so every mask in f() adds
 * 1024 to one view bit. The included ProductDetailBinding4 at slot 10 is reset in k(), checked in
 * i() and executed at the end of f().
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

public final class ProductPreEditFullBinding extends ProductPreEditBinding {
    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Thirteen slots cover indexes 0 to 12: the root at 0, text views at 1 to 9, the include
        // at 10, the checkbox at 11 and txtErr at 12.
        ViewDataBinding.d dVar = new ViewDataBinding.d(13);
        sIncludes = dVar;
        dVar.a(0, new String[]{"product_pre_edit_include"}, new int[]{10}, new int[]{R.layout.product_pre_edit_include});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.checkbox, 11);
        sparseIntArray.put(R.id.txtErr, 12);
    }

    public ProductPreEditFullBinding(DataBindingComponent dVar, View view) {
        this(dVar, view, ViewDataBinding.m(dVar, view, 13, sIncludes, sViewsWithIds));
    }

    // Receives the views already mapped from the layout.
    private ProductPreEditFullBinding(DataBindingComponent dVar, View view, Object[] bindings) {
        super(dVar, view, (CheckBox) bindings[11], (ProductDetailBinding4) bindings[10], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[12]);
        // Replaced by 1024 when k() runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.preEditInclude;
        if (viewDataBinding != null) {
            viewDataBinding.q = this;
        }
        this.codeView.setTag(null);
        this.specView.setTag(null);
        this.dateRow.setTag(null);
        this.batchView.setTag(null);
        this.labelText.setTag(null);
        this.quantityView.setTag(null);
        this.container.setTag(null);
        this.unitView.setTag(null);
        this.nameView.setTag(null);
        this.remarkView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public void f() {
        long j;
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        String str7;
        synchronized (this) {
            // Taking and clearing under the lock keeps a bit set by a concurrent setter for the
            // next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String str8 = this.mPreCode;
        String str9 = this.mPreSpec;
        String str10 = this.mPreBatch;
        String str11 = this.mPreBarcode;
        String str12 = this.mPreUnit;
        String str13 = this.mPreName;
        String str14 = this.mPreQuantity;
        String str15 = this.mPreDate;
        String str16 = this.mPreRemark;
        int i = 0;
        long j2 = j & 1056;
        if (j2 != 0) {
            // The unit view is hidden when its text is empty.
            boolean isEmpty = TextEllipsis.isEmpty(str12);
            if (j2 != 0) {
                j |= isEmpty ? 4096L : 2048L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE.
            i = isEmpty ? 8 : 0;
            str = str8;
            str2 = str9;
            str3 = str10;
            str4 = str11;
            str5 = str12;
            str6 = str13;
            str7 = str14;
        } else {
            str = str8;
            str2 = str9;
            str3 = str10;
            str4 = str11;
            str5 = str12;
            str6 = str13;
            str7 = str14;
        }
        // Each mask pairs 1024 with one view bit: 1088 is name (64), 1152 quantity (128), 1280
        // date row (256) and 1536 remark (512).
        long j3 = j & 1088;
        long j4 = j & 1152;
        long j5 = j & 1280;
        long j6 = j & 1536;
        // Example: setQuantity alone leaves 128, which matches only 1152, so just quantityView is
        // written; after k() the value 1024 matches every test.
        if ((j & 1026) != 0) {
            BindingAdapters.setText(this.codeView, str);
        }
        if ((j & 1028) != 0) {
            BindingAdapters.setText(this.specView, str2);
        }
        if (j5 != 0) {
            BindingAdapters.setText(this.dateRow, str15);
        }
        if ((j & 1032) != 0) {
            BindingAdapters.setText(this.batchView, str3);
        }
        if ((j & 1040) != 0) {
            BindingAdapters.setText(this.labelText, str4);
        }
        if (j4 != 0) {
            BindingAdapters.setText(this.quantityView, str7);
        }
        if ((j & 1056) != 0) {
            this.unitView.setVisibility(i);
            BindingAdapters.setText(this.unitView, str5);
        }
        if (j3 != 0) {
            BindingAdapters.setText(this.nameView, str6);
        }
        if (j6 != 0) {
            BindingAdapters.setText(this.remarkView, str16);
        }
        // Passes execution on to the included binding after this row's own views.
        executeBindingsOn(this.preEditInclude);
    }

    /**
     * Own dirty bits answer first; with none set, the included binding's pending state decides.
     */
    @Override
    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.preEditInclude.i();
    }

    @Override
    public void k() {
        synchronized (this) {
            // 1024 is in every mask f() tests, so the next f() rewrites all nine bound views.
            this.mDirtyFlags = 1024L;
        }
        this.preEditInclude.k();
        p();
    }

    @Override
    public boolean n(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        // The cast precedes the i2 test, so an obj for field 0 must be a ProductDetailBinding4; an
        // accepted change sets bit 1 and returns true.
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
    public void setDefaultDate(String str) {
        // The argument goes into mPreBarcode under bit 16.
        this.mPreBarcode = str;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        d(67);
        p();
    }

    @Override
    public void setBatch(String str) {
        // Stores into mPreUnit under bit 32, which also sets unitView's visibility in f().
        this.mPreUnit = str;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        d(3);
        p();
    }

    @Override
    public void setCode(String str) {
        this.mPreCode = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        d(14);
        p();
    }

    @Override
    public void setSpec(String str) {
        this.mPreSpec = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        d(24);
        p();
    }

    @Override
    public void setName(String str) {
        // Bit 64 routes this value to nameView.
        this.mPreName = str;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        d(32);
        p();
    }

    @Override
    public void setBatchNo(String str) {
        this.mPreBatch = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        d(49);
        p();
    }

    @Override
    public void setPreUnit(String str) {
        // Stores into mPreDate under bit 256, which f() writes to dateRow.
        this.mPreDate = str;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        d(62);
        p();
    }

    @Override
    public void setQuantity(String str) {
        this.mPreQuantity = str;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        d(65);
        p();
    }

    @Override
    public void setRemark(String str) {
        this.mPreRemark = str;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        d(66);
        p();
    }
}
