/*
 * Binds one row of the initial-stock cart: seventeen views are collected, with slot 10 as the
 * LinearLayout hosting product_edit_horizontal_include and slot 11 as that include's
 * BaseEditBinding. Ten setters store values into ShippingFormBinding fields and each sets one
 * dirty bit through mark(). f() snapshots and clears the bits, writes each text or visibility
 * whose bit or the full bit 0x800 is set, then moves on to the include. i() and k() also reach
 * into the include, so a pending or forced pass there counts for the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import adapters.BindingAdapters;

import com.ixrilor.melrozo.R;

/**
 * Row of the initial-stock cart (list_item_qichu_ruku_chanpin_edit): product name, production
 * date, price and amount, remark and row number, with the unit-quantity include in containerFour.
 */
public final class ListItemQichuRukuChanpinEditBinding extends ShippingFormBinding {
    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are seventeen slots, indices 0 to 16. The numbers 10 and 11 here match the casts
        // of bindings[10] to the container LinearLayout and bindings[11] to BaseEditBinding.
        sIncludes = new ViewDataBinding.d(17);
        sIncludes.a(10, new String[]{"product_edit_horizontal_include"}, new int[]{11},
                new int[]{R.layout.product_edit_horizontal_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAddNewRow, 12);
        sViewsWithIds.put(R.id.ivImage, 13);
        sViewsWithIds.put(R.id.ll_pzt, 14);
        sViewsWithIds.put(R.id.txtdjErr, 15);
        sViewsWithIds.put(R.id.tv_je, 16);
    }

    /**
     * Bits: 0x1 include, 0x2 fieldOne, 0x4 fieldTwo, 0x8 textOne, 0x10 textTwo, 0x20 textThree,
     * 0x40 textFour, 0x80 textFive, 0x100 flagOne, 0x200 flagTwo, 0x400 flagThree, 0x800 full.
     */
    public long dirtyFlags = -1L;

    public ListItemQichuRukuChanpinEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ListItemQichuRukuChanpinEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (EditText) bindings[6], (EditText) bindings[7], (ImageView) bindings[12],
                (ImageView) bindings[13], (LinearLayout) bindings[8], (LinearLayout) bindings[9],
                (LinearLayout) bindings[14], (LinearLayout) bindings[10], (BaseEditBinding) bindings[11],
                (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[15], (TextView) bindings[16]);
        this.includedBinding.q = this;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.inputOne.setTag(null);
        this.inputTwo.setTag(null);
        this.containerOne.setTag(null);
        this.containerTwo.setTag(null);
        this.containerFour.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            // The row's own bits are checked under the lock first. Only when they are zero is the
            // include asked, so a change inside the include alone still reports a pass as due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return includedBinding.i();
    }

    @Override
    public void k() {
        synchronized (this) {
            // The full bit replaces, rather than adds to, any bits set earlier. That is enough
            // because every mask in f() includes 0x800. The include's k() is then called before
            // p().
            dirtyFlags = 0x800L;
        }
        includedBinding.k();
        p();
    }

    @Override
    protected boolean n(int localFieldId, int fieldId, Object object) {
        // Only field 0 of observed object 0 is handled: it sets bit 0x1 and returns true without
        // calling p(). Every other change returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * All ten setters share this helper. It ORs the bit in under the lock, so bits from several
     * setters add up until the next f() takes them, and then it calls p().
     */
    private void mark(long bit) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
        p();
    }

    @Override
    public void setFieldOne(String value) {
        this.mFieldOne = value;
        mark(0x2L);
    }

    @Override
    public void setFieldTwo(String value) {
        this.mFieldTwo = value;
        mark(0x4L);
    }

    @Override
    public void setTextOne(String value) {
        this.mTextOne = value;
        mark(0x8L);
    }

    @Override
    public void setTextTwo(String value) {
        this.mTextTwo = value;
        mark(0x10L);
    }

    @Override
    public void setTextThree(String value) {
        this.mTextThree = value;
        mark(0x20L);
    }

    @Override
    public void setTextFour(String value) {
        this.mTextFour = value;
        mark(0x40L);
    }

    @Override
    public void setTextFive(String value) {
        this.mTextFive = value;
        mark(0x80L);
    }

    @Override
    public void setFlagOne(Boolean value) {
        this.mFlagOne = value;
        mark(0x100L);
    }

    @Override
    public void setFlagTwo(Boolean value) {
        this.mFlagTwo = value;
        mark(0x200L);
    }

    @Override
    public void setFlagThree(Boolean value) {
        this.mFlagThree = value;
        mark(0x400L);
    }

    @Override
    protected void f() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each mask is 0x800 plus one setter's bit, and the targets do not follow the setter
        // numbering: labelThree takes textThree, labelFour textFive, labelFive textOne, inputOne
        // textFour and inputTwo textTwo. For example, setTextFive alone leaves 0x80, and 0x80 &
        // 0x880 is nonzero, so only labelFour is written.
        if ((flags & 0x802L) != 0) {
            BindingAdapters.setText(labelOne, mFieldOne);
        }
        if ((flags & 0x804L) != 0) {
            BindingAdapters.setText(labelTwo, mFieldTwo);
        }
        if ((flags & 0x820L) != 0) {
            BindingAdapters.setText(labelThree, mTextThree);
        }
        if ((flags & 0x880L) != 0) {
            BindingAdapters.setText(labelFour, mTextFive);
        }
        if ((flags & 0x808L) != 0) {
            BindingAdapters.setText(labelFive, mTextOne);
        }
        if ((flags & 0x840L) != 0) {
            BindingAdapters.setText(inputOne, mTextFour);
        }
        if ((flags & 0x810L) != 0) {
            BindingAdapters.setText(inputTwo, mTextTwo);
        }
        // flagOne and flagThree (the product's lot-control kinds) show containerOne and the date
        // label; flagTwo shows containerTwo. A null flag counts as false.
        if ((flags & 0x900L) != 0) {
            containerOne.setVisibility(ViewDataBinding.q(mFlagOne) ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0xC00L) != 0) {
            // labelTwo is driven by two separate bits: its text follows fieldTwo (0x4) and its
            // visibility follows flagThree (0x400), so changing one leaves the other as it was.
            // GONE also removes the view's space from the row.
            labelTwo.setVisibility(ViewDataBinding.q(mFlagThree) ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0xA00L) != 0) {
            containerTwo.setVisibility(ViewDataBinding.q(mFlagTwo) ? View.VISIBLE : View.GONE);
        }
        // Runs on every pass after the row's own views, even when the snapshot held no bits for
        // them.
        executeBindingsOn(includedBinding);
    }
}
