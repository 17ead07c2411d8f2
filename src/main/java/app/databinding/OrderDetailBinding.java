/*
 * Binds product strings and two Boolean flags onto twelve TextViews inside a ConstraintLayout.
 * Each setter stores into one field, ORs a distinct bit into pendingFlags and calls d and p. f
 * takes and clears the bits under the lock and derives visibilities from the two Booleans. It then
 * writes only the views whose own bit, or the rebind bit 0x4000, is set. Setters reach views
 * through their bits, not their names: setItemCode stores productStock under 0x1, and f writes
 * that to priceView. When editing, trace the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import app.util.TextEllipsis;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class OrderDetailBinding extends ProductDetailBinding {

    /**
     * Bits: 0x1 productStock, 0x2 productPrice, 0x4 productName, 0x8 productSpec, 0x10
     * productCategory, 0x20 productUnit, 0x40 productBrand, 0x100 printFlag, 0x200 productBarcode,
     * 0x400 productSupplier, 0x800 statusFlag, 0x1000 productRemark, 0x2000 productCode, 0x4000
     * full rebind. No setter here sets 0x80, so the supplierView block runs only on a full rebind.
     */
    public long pendingFlags;

    /**
     * Only llEdit is listed, at slot 13, the last of 14 slots. The constructor casts slots 1 to 12
     * to TextView and slot 0 to the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();
    static {
        VIEW_INDEX_MAP.put(R.id.llEdit, 13);
    }

    public OrderDetailBinding(DataBindingComponent binding, View view) {
        this(binding, view, ViewDataBinding.m(binding, view, 14, null, VIEW_INDEX_MAP));
    }

    private OrderDetailBinding(DataBindingComponent binding, View view, Object[] bindings) {
        super(binding, view, (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[10]);
        // Replaced with 0x4000 by k at the end of the constructor.
        this.pendingFlags = -1L;
        this.priceView.setTag(null);
        this.nameView.setTag(null);
        this.categoryView.setTag(null);
        this.stockView.setTag(null);
        this.specView.setTag(null);
        this.brandView.setTag(null);
        this.codeView.setTag(null);
        this.supplierView.setTag(null);
        this.unitView.setTag(null);
        this.statusView.setTag(null);
        this.remarkView.setTag(null);
        this.barcodeView.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Some local names differ from the fields they read: statusFlag holds productStock,
        // productStock holds the statusFlag Boolean and version holds productSpec. The view writes
        // below use these locals.
        String statusFlag = this.productStock;
        String productPrice = this.productPrice;
        String productName = this.productName;
        String productBrand = this.productBrand;
        String productUnit = this.productUnit;
        String productSupplier = this.productSupplier;
        Boolean printFlag = this.printFlag;
        Boolean productStock = this.statusFlag;
        String productCode = this.productCode;
        String version = this.productSpec;
        String productBarcode = this.productBarcode;
        String productRemark = this.productRemark;
        String productCategory = this.productCategory;
        boolean mask;
        // Visibilities start at 0 (View.VISIBLE) and are recomputed only when their input's bit or
        // the rebind bit is set. Each is used only under that same mask.
        int printVisibility = 0;
        int selectedVisibility = 0;
        int supplierVisibility = 0;

        if ((0x4080 & flags) != 0x0L) {
            mask = TextEllipsis.isEmpty(null);
            flags |= mask ? 0x100000L : 0x80000L;
            supplierVisibility = mask ? 8 : 0;
        }
        // When ViewDataBinding.q returns true for printFlag the views are shown with 0; otherwise
        // they are hidden with 8 (View.GONE).
        if ((0x4100 & flags) != 0x0L) {
            mask = ViewDataBinding.q(printFlag);
            flags |= mask ? 0x40000L : 0x20000L;
            printVisibility = mask ? 0 : 8;
        }
        // The same rule applies to the selected Boolean, and its result drives the visibility of
        // stockView and remarkView.
        if ((0x4800 & flags) != 0x0L) {
            mask = ViewDataBinding.q(productStock);
            flags |= mask ? 0x10000L : 0x8000L;
            selectedVisibility = mask ? 0 : 8;
        }
        if ((0x4001 & flags) != 0x0L) {
            BindingAdapters.setText(this.priceView, statusFlag);
        }
        if ((0x4010 & flags) != 0x0L) {
            BindingAdapters.setText(this.nameView, productCategory);
        }
        if ((0x4100 & flags) != 0x0L) {
            // nameView gets its text from productCategory under 0x10 but its visibility from
            // printFlag under 0x100. Either setter on its own leaves the other property unchanged.
            this.nameView.setVisibility(printVisibility);
            this.statusView.setVisibility(printVisibility);
        }
        if ((0x4004 & flags) != 0x0L) {
            BindingAdapters.setText(this.categoryView, productName);
        }
        if ((0x4008 & flags) != 0x0L) {
            BindingAdapters.setText(this.stockView, version);
        }
        // For example, setItemBrand followed by setSelectedFlag gives flags 0x808. stockView then
        // receives the productSpec text and the new visibility, remarkView only the visibility,
        // and every other block is skipped.
        if ((0x4800 & flags) != 0x0L) {
            this.stockView.setVisibility(selectedVisibility);
            this.remarkView.setVisibility(selectedVisibility);
        }
        // 0x5000 is productRemark's bit 0x1000 plus the rebind bit.
        if ((0x5000 & flags) != 0x0L) {
            BindingAdapters.setText(this.specView, productRemark);
        }
        if ((0x4020 & flags) != 0x0L) {
            BindingAdapters.setText(this.brandView, productUnit);
        }
        if ((0x4002 & flags) != 0x0L) {
            BindingAdapters.setText(this.codeView, productPrice);
        }
        // Runs only when 0x80 or 0x4000 is set. The visibility comes from the block at the top,
        // and the text is set to null.
        if ((0x4080 & flags) != 0x0L) {
            this.supplierView.setVisibility(supplierVisibility);
            BindingAdapters.setText(this.supplierView, null);
        }
        if ((0x4400 & flags) != 0x0L) {
            BindingAdapters.setText(this.unitView, productSupplier);
        }
        if ((0x4040 & flags) != 0x0L) {
            BindingAdapters.setText(this.statusView, productBrand);
        }
        if ((0x4200 & flags) != 0x0L) {
            BindingAdapters.setText(this.remarkView, productBarcode);
        }

        // 0x6000 combines productCode's bit 0x2000 with the rebind bit.
        if ((0x6000 & flags) != 0x0L) {
            BindingAdapters.setText(this.barcodeView, productCode);
        }

    }

    @Override
    public final boolean i() {
        synchronized (this) {
            // Any remaining bit means f still has work to do.
            if (this.pendingFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
                this.pendingFlags = 0x4000L;
        }
        p();
    }


    /**
     * No observable fields are registered, so this returns false.
     */
    @Override
    public final boolean n(int index, int localFieldId, Object Param) {
        return false;
    }

    @Override
    public final void setItemBarcode(@Nullable String Param) {
        // Stores productPrice under 0x2, which f writes to codeView.
        this.productPrice = Param;
        synchronized (this) {
            this.pendingFlags |= 0x2L;
        }
        d(86);
        p();
    }

    @Override
    public final void setItemCategory(@Nullable String Param) {
        // Stores productCode under 0x2000, which f shows in barcodeView.
        this.productCode = Param;
        synchronized (this) {
            this.pendingFlags |= 0x2000L;
        }
        d(88);
        p();
    }

    @Override
    public final void setItemBrand(@Nullable String Param) {
        this.productSpec = Param;
        synchronized (this) {
            this.pendingFlags |= 0x8L;
        }
        d(97);
        p();
    }

    @Override
    public final void setItemRemark(@Nullable String Param) {
        this.productUnit = Param;
        synchronized (this) {
            this.pendingFlags |= 0x20L;
        }
        d(67);
        p();
    }

    @Override
    public final void setItemSupplier(@Nullable String Param) {
        this.productBarcode = Param;
        synchronized (this) {
            this.pendingFlags |= 0x200L;
        }
        d(99);
        p();
    }

    @Override
    public final void setItemCode(@Nullable String Param) {
        // Stores productStock under 0x1, which f shows in priceView.
        this.productStock = Param;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        d(14);
        p();
    }

    @Override
    public final void setPrintFlag(@Nullable Boolean Param) {
        // Drives only the visibility of nameView and statusView, not any text.
        this.printFlag = Param;
        synchronized (this) {
            this.pendingFlags |= 0x100L;
        }
        d(17);
        p();
    }

    @Override
    public final void setItemPrice(@Nullable String Param) {
        this.productCategory = Param;
        synchronized (this) {
            this.pendingFlags |= 0x10L;
        }
        d(18);
        p();
    }

    @Override
    public final void setItemStock(@Nullable String Param) {
        this.productBrand = Param;
        synchronized (this) {
            this.pendingFlags |= 0x40L;
        }
        d(20);
        p();
    }

    @Override
    public final void setItemUnit(@Nullable String Param) {
        this.productName = Param;
        synchronized (this) {
            this.pendingFlags |= 0x4L;
        }
        d(24);
        p();
    }

    @Override
    public final void setSelectedFlag(@Nullable Boolean Param) {
        // Stored in statusFlag, which drives the visibility of stockView and remarkView.
        this.statusFlag = Param;
        synchronized (this) {
            this.pendingFlags |= 0x800L;
        }
        d(31);
        p();
    }

    @Override
    public final void setItemSpec(@Nullable String Param) {
        this.productSupplier = Param;
        synchronized (this) {
            this.pendingFlags |= 0x400L;
        }
        d(32);
        p();
    }

    @Override
    public final void setItemName(@Nullable String Param) {
        this.productRemark = Param;
        synchronized (this) {
            this.pendingFlags |= 0x1000L;
        }
        d(62);
        p();
    }

}
