/*
 * Binds a screen whose root LinearLayout holds two included view_line layouts and many id-mapped
 * views, and writes two strings into two text views held by QueryFormBinding. setKeyword and
 * setAmount store their value, set one bit in mDirtyFlags and call d and p. f takes and clears the
 * bits under the lock, writes only the text views whose mask matches, and then runs
 * executeBindingsInternal on both included line bindings. k marks everything pending here and in
 * both includes, and i reports pending work in any of them; every read or change of mDirtyFlags
 * sits inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class InboundBinding extends QueryFormBinding {

    /**
     * Sized for 22 binding slots; the static block registers both view_line layouts under root
     * slot 0, in slots 3 and 4.
     */
    public static final ViewDataBinding.d includes = new ViewDataBinding.d(22);
    /**
     * Maps layout view ids to their slots in the bindings array, slots 5 through 21.
     */
    public static final SparseIntArray viewsById;
    /**
     * Dirty bits: 0x1 amount, 0x2 keyword, 0x4 full rebind; the all-ones start value is replaced
     * by 0x4 when the constructor calls k.
     */
    public long mDirtyFlags = -1L;
    public final ViewLineBinding topDivider;
    public final ViewLineBinding bottomDivider;

    static {
        includes.a(0, new String[] {"view_line", "view_line"}, new int[] {3, 4}, new int[] {R.layout.view_line, R.layout.view_line});
        viewsById = new SparseIntArray();
        viewsById.put(R.id.llHeader, 5);
        viewsById.put(R.id.textView_title_back, 6);
        viewsById.put(R.id.tvScan, 7);
        viewsById.put(R.id.rgTab, 8);
        viewsById.put(R.id.rbPuTongRuKu, 9);
        viewsById.put(R.id.rbQiTaRuKu, 10);
        viewsById.put(R.id.rbPuTongRuKuBadgeView, 11);
        viewsById.put(R.id.rbQiTaRuKuBadgeView, 12);
        viewsById.put(R.id.llQueryMain, 13);
        viewsById.put(R.id.lvProductCategory1, 14);
        viewsById.put(R.id.view1, 15);
        viewsById.put(R.id.gridList, 16);
        viewsById.put(R.id.llGridMainHeader, 17);
        viewsById.put(R.id.clDbrSecondCategory, 18);
        viewsById.put(R.id.dbrSecondCategory, 19);
        viewsById.put(R.id.statisticsQuantity, 20);
        viewsById.put(R.id.btnSubmit, 21);
    }


    /**
     * Fills a 22-element bindings array from the root using includes and viewsById, then hands it
     * to the private constructor.
     */
    public InboundBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, m(bindingComponent, root, 22, includes, viewsById));
    }

    private InboundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 13, 20, 2 and 7 go to the base class in its constructor order; the locals below
        // only cast the remaining mapped slots.
        super(bindingComponent, root, (TextView) bindings[1], (LKQueryEditText) bindings[13], (StatisticsQuantityView) bindings[20], (TextView) bindings[2], (TextView) bindings[7]);
        // views mapped by id but not held by the base class
        Button btnSubmit = (Button) bindings[21];
        ConstraintLayout clDbrSecondCategory = (ConstraintLayout) bindings[18];
        DelayBindRecyclerView dbrSecondCategory = (DelayBindRecyclerView) bindings[19];
        DelayBindRecyclerView gridList = (DelayBindRecyclerView) bindings[16];
        LinearLayout llGridMainHeader = (LinearLayout) bindings[17];
        LinearLayout llHeader = (LinearLayout) bindings[5];
        ListView lvProductCategory1 = (ListView) bindings[14];
        RadioButton rbPuTongRuKu = (RadioButton) bindings[9];
        Button rbPuTongRuKuBadgeView = (Button) bindings[11];
        RadioButton rbQiTaRuKu = (RadioButton) bindings[10];
        Button rbQiTaRuKuBadgeView = (Button) bindings[12];
        RadioGroup rgTab = (RadioGroup) bindings[8];
        ImageText titleBack = (ImageText) bindings[6];
        View separatorView = (View) bindings[15];
        this.labelView.setTag(null);
        this.topDivider = (ViewLineBinding) bindings[3];
        // q is assigned on the include only when slot 3 was filled.
        if (this.topDivider != null) {
            this.topDivider.q = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.bottomDivider = (ViewLineBinding) bindings[4];
        if (this.bottomDivider != null) {
            this.bottomDivider.q = this;
        }
        this.valueView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves mDirtyFlags at 0x4, which both masks in f match, so the first f pass writes both
        // text views.
        k();
    }

    /**
     * Replaces all pending bits with 0x4, then calls k on each divider before calling p.
     */
    @Override
    public final void k() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        topDivider.k();
        bottomDivider.k();
        p();
    }

    /**
     * Own flags are checked under the lock first; after that, a true from either divider's i also
     * counts as pending.
     */
    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topDivider.i()) {
            return true;
        }
        if (bottomDivider.i()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for every field change, so nothing observed sets a dirty bit here.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Stores the keyword and sets bit 0x2; the text reaches labelView only on the next f pass.
     */
    @Override
    public final void setKeyword(String Keyword) {
        this.keyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(12);
        p();
    }
    /**
     * Same pattern as setKeyword, with bit 0x1 and valueView as the target.
     */
    @Override
    public final void setAmount(String Amount) {
        this.amount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(37);
        p();
    }

    /**
     * Swaps mDirtyFlags for 0 under the lock, so a bit set by a concurrent setter is left for the
     * next pass. Example: after setKeyword alone the flags are 0x2; 0x2 & 0x6 is nonzero so
     * labelView is written, while 0x2 & 0x5 is 0 so valueView is left alone.
     */
    @Override
    public final void f() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String amount = this.amount;

        java.lang.String keyword = this.keyword;

        long amountDirty = 0x5L & dirtyFlags;
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.labelView, keyword);
        }
        if (amountDirty != 0) {
            BindingAdapters.setText(this.valueView, amount);
        }
        // Both dividers run on every pass, whatever bits were set here.
        topDivider.executeBindingsInternal();
        bottomDivider.executeBindingsInternal();
    }

}
