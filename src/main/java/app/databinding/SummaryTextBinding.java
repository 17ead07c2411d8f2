/*
 * Concrete binding that fills five text views from five stored strings and hides one view when
 * TextEllipsis.isEmpty returns true for its string. Each setter stores its value and sets one bit,
 * and k() sets bit 32 for the first pass. f() takes and clears the bits and rewrites each view
 * whose bit or bit 32 is set. Values feed views with other names: mPrice goes to codeText, which
 * it also shows or hides, mCode to nameText, mTitle from setName to priceText, mSubtitle from
 * setStock to stockText and mUnit to unitText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.ixrilor.melrozo.R;
import app.util.TextEllipsis;
import androidx.databinding.DataBindingComponent;

public final class SummaryTextBinding extends ProductInfoBinding4 {
    /**
     * Bits: 1 code, 2 price, 4 name, 8 stock, 16 unit, 32 first pass. Bits 64 and 128 are added
     * inside f() by the price check.
     */
    public long dirtyFlags = -1;

    public SummaryTextBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 and the five text views at 1 to 5, with no id map or includes.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 6, null, null));
    }

    // Takes the views mapped once from the root layout.
    private SummaryTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        this.codeText.setTag(null);
        this.nameText.setTag(null);
        this.unitText.setTag(null);
        this.priceText.setTag(null);
        this.stockText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        String str6 = this.mCode;
        String str7 = this.mPrice;
        String str8 = this.mTitle;
        String str9 = this.mSubtitle;
        String str10 = this.mUnit;
        // Mask 34 is bits 2 (price) and 32, the only cases where visibility is recomputed.
        long j2 = 34 & j;
        int i = 0;
        if (j2 != 0) {
            boolean mIsEmpty = TextEllipsis.isEmpty(str7);
            if (j2 != 0) {
                if (mIsEmpty) {
                    j |= 128;
                } else {
                    j |= 64;
                }
            }
            // 8 is View.GONE; i stays 0 (View.VISIBLE) unless the price is reported empty.
            if (mIsEmpty) {
                i = 8;
            }
        }
        // Example: setStock sets bit 8, so j is 8; 40 & 8 is 8 and stockText is rewritten, while
        // 34, 33, 48 and 36 all give 0.
        long j5 = 36 & j;
        long j6 = 40 & j;
        long j7 = 48 & j;
        if ((34 & j) != 0) {
            // The text and the visibility of codeText change in the same pass, so they never
            // disagree.
            BindingAdapters.setText(this.codeText, str7);
            this.codeText.setVisibility(i);
        }
        if ((j & 33) != 0) {
            BindingAdapters.setText(this.nameText, str6);
        }
        if (j7 != 0) {
            BindingAdapters.setText(this.unitText, str10);
        }
        if (j5 != 0) {
            BindingAdapters.setText(this.priceText, str8);
        }
        if (j6 != 0) {
            BindingAdapters.setText(this.stockText, str9);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void k() {
        synchronized (this) {
            // 32 is in every mask, so the first pass writes all five views and sets codeText's
            // visibility.
            this.dirtyFlags = 32;
        }
        p();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean n(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void setPrice(String str) {
        this.mPrice = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        d(3);
        p();
    }

    @Override
    public final void setUnit(String str) {
        this.mUnit = str;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        d(4);
        p();
    }

    @Override
    public final void setCode(String str) {
        this.mCode = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        d(21);
        p();
    }

    @Override
    public final void setName(String str) {
        // setName stores into mTitle, which f() writes to priceText under bit 4.
        this.mTitle = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        d(33);
        p();
    }

    @Override
    public final void setStock(String str) {
        // setStock stores into mSubtitle, which f() writes to stockText under bit 8.
        this.mSubtitle = str;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        d(63);
        p();
    }
}
