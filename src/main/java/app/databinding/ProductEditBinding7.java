/*
 * Binds a product edit layout onto the views and variables inherited from ProductEditBaseBinding2,
 * and holds one included layout as includedBinding. Each setter stores its value and sets one bit
 * in dirtyFlags. f takes those bits and rewrites only the matching views: texts go through
 * BindingAdapters.setText, two Booleans set view visibility, and an empty remark hides codeEdit. f
 * then runs the included binding. i and k also pass through to the included binding, and a change
 * reported by the included binding sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import app.util.TextEllipsis;

import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class ProductEditBinding7 extends ProductEditBaseBinding2 {

    /**
     * Built in the static block: slot 9 is tied to the product_edit_horizontal_include layout with
     * index 12. The constructor reads bindings[12] as the included BaseEditBinding and bindings[9]
     * as a LinearLayout.
     */
    public static final ViewDataBinding.d includes;

    /**
     * Maps view ids to binding indexes 13 to 23; the constructor casts indexes 13, 15, 16, 17 and
     * 18 from this table.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Bits: 0x1 is a change in the included binding, 0x2 manufactureDate, 0x4 productName, 0x20
     * barcode, 0x40 stockEnabled, 0x80 remark, 0x100 expiryEnabled, 0x200 quantity, 0x400
     * unitName, and 0x800 means rebind everything. The constructor's call to k replaces the
     * initial -1 with 0x800.
     */
    public long dirtyFlags = -1L;

    static {
        final ViewDataBinding.d includedLayouts;
        includedLayouts = new ViewDataBinding.d(24);
        includes = includedLayouts;
        includedLayouts.a(
                9,
                new String[] {"product_edit_horizontal_include"},
                new int[] {12},
                new int[] {R.layout.product_edit_horizontal_include});
        final SparseIntArray sparseIntArray;
        sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.ivImage, 13);
        viewIdMap.put(R.id.iv_image_right_line, 14);
        viewIdMap.put(R.id.ll_pzt, 15);
        viewIdMap.put(R.id.tvKC, 16);
        viewIdMap.put(R.id.ivAddNewRow, 17);
        viewIdMap.put(R.id.llDianJiaJinE, 18);
        viewIdMap.put(R.id.llDianJia, 19);
        viewIdMap.put(R.id.llJinE, 20);
        viewIdMap.put(R.id.tv_je, 21);
        viewIdMap.put(R.id.txtdjErr, 22);
        viewIdMap.put(R.id.llEditInfo, 23);
    }

    public ProductEditBinding7(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 24, includes, viewIdMap));
    }

    private ProductEditBinding7(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (EditText) bindings[8], (EditText) bindings[6], (ImageView) bindings[17],
                (ImageView) bindings[13], (LinearLayout) bindings[10], (LinearLayout) bindings[18],
                (LinearLayout) bindings[15], (LinearLayout) bindings[9], (BaseEditBinding) bindings[12],
                (TextView) bindings[11], (TextView) bindings[16], (TextView) bindings[7], (TextView) bindings[2],
                (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[5]);
        // Each bound view's tag is reset to null once the view has been taken from bindings. The
        // root then gets this binding under R.id.dataBinding, and k runs last so the first pass
        // writes every view.
        labelText.setTag(null);
        nameEdit.setTag(null);
        codeEdit.setTag(null);
        footerLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        final ViewDataBinding viewDataBinding;
        viewDataBinding = includedBinding;
        if (viewDataBinding != null) {
            viewDataBinding.q = this;
        }
        valueText.setTag(null);
        hintText.setTag(null);
        unitText.setTag(null);
        codeText.setTag(null);
        dateText.setTag(null);
        statusText.setTag(null);
        countText.setTag(null);
        root.setTag(R.id.dataBinding, (Object) this);
        k();
    }

    // Applies the changed variables to the views; each variable has its own dirty bit, 0x800 marks all.
    @Override
    public final void f() {
        long l;
        // The bits are read and cleared together under the lock, so a setter that runs during the
        // pass leaves fresh bits for the next pass instead of losing them.
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        final String string = this.manufactureDate;
        final String string2 = this.productName;
        final String string3 = this.barcode;
        final Boolean bl = this.stockEnabled;
        final String string4 = this.remark;
        final Boolean bl2 = this.expiryEnabled;
        final String string5 = this.quantity;
        final String string6 = this.unitName;
        // stockEnabled decides dateText visibility: when the q result for it is false, dateText
        // gets 8 (View.GONE), otherwise 0 (View.VISIBLE). expiryEnabled drives unitText the same
        // way below.
        final long n = l & 0x840L;
        final int gone = 8;
        int dateVisibility;
        if (n != 0L) {
            final boolean shown = ViewDataBinding.q(bl);
            if (n != 0L) {
                l |= shown ? 8192L : 4096L;
            }
            if (!shown) {
                dateVisibility = 8;
            } else {
                dateVisibility = 0;
            }
        } else {
            dateVisibility = 0;
        }
        final long n2 = l & 0x880L;
        int unitNameVisibility;
        if (n2 != 0L) {
            // Example: setRemark with a value that TextEllipsis.isEmpty reports as empty sets
            // 0x80, so codeEdit gets 8 (GONE) while valueText still receives the remark; any other
            // remark gives 0.
            final boolean empty = TextEllipsis.isEmpty(string4);
            if (n2 != 0L) {
                l |= empty ? 131072L : 65536L;
            }
            unitNameVisibility = empty ? 8 : 0;
        } else {
            unitNameVisibility = 0;
        }
        final long n3 = l & 0x900L;
        int unitVisibility;
        if (n3 != 0L) {
            final boolean shown = ViewDataBinding.q(bl2);
            if (n3 != 0L) {
                l |= shown ? 32768L : 16384L;
            }
            unitVisibility = shown ? 0 : gone;
        } else {
            unitVisibility = 0;
        }
        final long n4 = l & 0xA00L;
        final long n5 = l & 0xC00L;
        // Each write is guarded by its variable's bit OR 0x800. After k every view is written;
        // after setBarcode (0x20) only labelText is.
        if ((0x820L & l) != 0L) {
            BindingAdapters.setText(labelText, string3);
        }
        if (n5 != 0L) {
            BindingAdapters.setText(nameEdit, string6);
        }
        if ((0x880L & l) != 0L) {
            codeEdit.setVisibility(unitNameVisibility);
            BindingAdapters.setText(valueText, string4);
        }
        if ((0x804L & l) != 0L) {
            BindingAdapters.setText(hintText, string2);
        }
        if ((0x900L & l) != 0L) {
            unitText.setVisibility(unitVisibility);
        }
        if ((0x802L & l) != 0L) {
            BindingAdapters.setText(codeText, string);
        }
        if ((0x840L & l) != 0L) {
            dateText.setVisibility(dateVisibility);
        }
        if (n4 != 0L) {
            BindingAdapters.setText(statusText, string5);
        }
        if ((0x810L & l) != 0L) {
            BindingAdapters.setText(countText, (String) null);
        }
        // The included binding runs after this binding's own views are written.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean i() {
        // Reports pending work if this binding has bits set or the included binding's i returns
        // true; the lock is released before the included binding is asked.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (includedBinding.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        // Marks a full rebind here and in the included binding before calling p.
        synchronized (this) {
            dirtyFlags = 2048L;
        }
        includedBinding.k();
        p();
    }

    @Override
    public final boolean n(int n, int n2, Object o) {
        // Only local field id 0, the included binding, is handled; other ids return false.
        if (n == 0) {
            return onChangeIncluded((BaseEditBinding) o, n2);
        }
        return false;
    }

    @Override
    public final void setRemark(@Nullable final String remark) {
        // Each setter stores its value, sets its own bit under the lock, then calls d with its own
        // number and p.
        this.remark = remark;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        d(3);
        p();
    }

    @Override
    public final void setDefaultValue(@Nullable final String defaultValue) {
        // The value goes into unitName under bit 0x400, which f writes to nameEdit.
        this.unitName = defaultValue;
        synchronized (this) {
            dirtyFlags |= 1024L;
        }
        d(13);
        p();
    }

    @Override
    public final void setProductName(@Nullable final String productName) {
        // productName is written to hintText.
        this.productName = productName;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        d(23);
        p();
    }

    @Override
    public final void setExpiryEnabled(@Nullable final Boolean expiryEnabled) {
        this.expiryEnabled = expiryEnabled;
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        d(40);
        p();
    }

    @Override
    public final void setStockEnabled(@Nullable final Boolean stockEnabled) {
        this.stockEnabled = stockEnabled;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        d(41);
        p();
    }

    @Override
    public final void setBarcode(@Nullable final String barcode) {
        // barcode goes to labelText, manufactureDate to codeText, and quantity to statusText.
        this.barcode = barcode;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        d(46);
        p();
    }

    @Override
    public final void setManufactureDate(@Nullable final String manufactureDate) {
        this.manufactureDate = manufactureDate;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        d(55);
        p();
    }

    @Override
    public final void setQuantity(@Nullable final String quantity) {
        this.quantity = quantity;
        synchronized (this) {
            dirtyFlags |= 512L;
        }
        d(62);
        p();
    }

    private boolean onChangeIncluded(final BaseEditBinding baseEditBinding, final int n) {
        boolean b = false;
        // Only change code 0 counts: it sets bit 0x1 and returns true. Other codes return false
        // and leave the flags as they were.
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
                b = true;
            }
        }
        return b;
    }
}
