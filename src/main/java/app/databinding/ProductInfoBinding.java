/*
 * Concrete binding that shows seven text values and hides statusView when status counts as empty.
 * Each setter stores its value and sets its own bit in dirtyFlags (name 2, code 4, price 8, unit
 * 16, remark 32, date 64, status 128), while k() writes 256 to request a full rebind and also
 * calls k() on editInclude. f() takes and clears the bits under the lock, updates each view whose
 * mask matches, then runs editInclude. i() is true while this binding or editInclude has pending
 * bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import app.util.TextEllipsis;

public final class ProductInfoBinding extends ProductInfoBaseBinding {
    /**
     * Group 0 registers product_pre_edit_include at index 8, the res slot the constructor casts to
     * ProductDetailBinding4.
     */
    public static final ViewDataBinding.d INCLUDES = new ViewDataBinding.d(10);
    /**
     * R.id.tvError sits at 9, the slot the constructor stores as errorView; f() never writes that
     * view.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * -1 marks every bit until the constructor's k() replaces it with 256.
     */
    public long dirtyFlags = -1;

    static {
        INCLUDES.a(0, new String[]{"product_pre_edit_include"}, new int[]{8}, new int[]{R.layout.product_pre_edit_include});
        VIEW_IDS.put(R.id.tvError, 9);
    }

    public ProductInfoBinding(DataBindingComponent parent, View root) {
        this(parent, root, m(parent, root, 10, INCLUDES, VIEW_IDS));
    }

    private ProductInfoBinding(DataBindingComponent parent, View root, Object[] res) {
        super(parent, root, (ProductDetailBinding4) res[8], (TextView) res[2], (TextView) res[6], (TextView) res[1], (TextView) res[5], (TextView) res[4], (TextView) res[7], (TextView) res[9], (TextView) res[3]);
        // When present, editInclude gets this binding in its q field.
        if (this.editInclude != null) {
            this.editInclude.q = this;
        }
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.remarkView.setTag(null);
        this.unitView.setTag(null);
        this.dateView.setTag(null);
        ((ConstraintLayout) res[0]).setTag(null);
        this.statusView.setTag(null);
        this.codeView.setTag(null);
        // This binding is kept on root under the R.id.dataBinding key; k() runs only after all
        // views are assigned.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        int statusViewVISIBLE;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nameValue = this.name;
        String codeValue = this.code;
        String priceValue = this.price;
        String unitValue = this.unit;
        String remarkValue = this.remark;
        String dateValue = this.date;
        String statusValue = this.status;
        // Mask 384 is the status bit 128 plus the full bit 256. When TextEllipsis.isEmpty(status)
        // returns true the view gets 8 (View.GONE), otherwise 0 (View.VISIBLE); so after
        // setStatus(s), the next f() hides statusView if isEmpty(s) is true and still writes s as
        // its text.
        if ((384 & dirtyFlags) != 0) {
            boolean isStatusViewempty = TextEllipsis.isEmpty(statusValue);
            if ((384 & dirtyFlags) != 0) {
                if (isStatusViewempty) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if (isStatusViewempty) {
                statusViewVISIBLE = 8;
            } else {
                statusViewVISIBLE = 0;
            }
        } else {
            // Only for definite assignment; visibility is applied under the same mask 384.
            statusViewVISIBLE = 0;
        }
        // Each mask is one value bit plus 256: 258 name, 264 price, 288 remark, 272 unit, 320
        // date, 260 code; a full rebind therefore rewrites every view.
        if ((258 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.nameView, nameValue);
        }
        if ((264 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.priceView, priceValue);
        }
        if ((288 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.remarkView, remarkValue);
        }
        if ((272 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.unitView, unitValue);
        }
        if ((320 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.dateView, dateValue);
        }
        if ((384 & dirtyFlags) != 0) {
            // Visibility is set before the text and under the same mask, so a hidden statusView
            // still holds the current value.
            this.statusView.setVisibility(statusViewVISIBLE);
            BindingAdapters.setText(this.statusView, statusValue);
        }
        if ((260 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.codeView, codeValue);
        }
        // The included binding executes after this binding's own views.
        executeBindingsOn(this.editInclude);
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigning 256 drops other pending bits without loss, since 256 is in every mask of
            // f(); editInclude is then sent into a full rebind as well.
            this.dirtyFlags = 256;
        }
        this.editInclude.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first, then editInclude's pending state decides.
        if (!this.editInclude.i()) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Only localFieldId 0, editInclude, is observed; its fieldId 0 sets bit 1, which no mask
        // in f() reads, so the bit only keeps i() true until the next pass.
        switch (localFieldId) {
            case 0:
                return onChangeEditInclude((ProductDetailBinding4) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEditInclude(ProductDetailBinding4 EditInclude, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setStatus(String status) {
        // Bit 128 feeds mask 384, so both statusView visibility and text are recomputed.
        this.status = status;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        d(3);
        p();
    }

    @Override
    public final void setName(String name) {
        // Bit 2 feeds mask 258, the nameView update.
        this.name = name;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        d(14);
        p();
    }

    @Override
    public final void setPrice(String price) {
        // Bit 8 feeds mask 264, the priceView update.
        this.price = price;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        d(24);
        p();
    }

    @Override
    public final void setCode(String code) {
        // Bit 4 feeds mask 260, the codeView update.
        this.code = code;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        d(32);
        p();
    }

    @Override
    public final void setUnit(String unit) {
        // Bit 16 feeds mask 272, the unitView update.
        this.unit = unit;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        d(49);
        p();
    }

    @Override
    public final void setRemark(String remark) {
        // Bit 32 feeds mask 288, the remarkView update.
        this.remark = remark;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        d(62);
        p();
    }

    @Override
    public final void setDate(String date) {
        // The argument is stored. Bit 64 then pushes it to dateView.
        this.date = date;
        // Mask 320 in f() joins this bit with the full-rebind bit 256.
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        d(67);
        p();
    }
}
