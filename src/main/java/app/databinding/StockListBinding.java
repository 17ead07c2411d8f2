/*
 * Concrete binding for a stock list screen. It writes two strings, an amount kept in countText and
 * a unit, into two text views and drives one included binding, contentView. setAmount sets bit 2,
 * setUnit sets bit 4 and k() sets bit 8; n() adds bit 1 when the include reports field 0 changing.
 * f() clears the flags under the lock, writes the views its masks select and always runs the
 * include. i() and k() also reach into contentView, so the screen and the include rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class StockListBinding extends SummaryBinding {
    public long dirtyFlags = -1L;
    public static final ViewDataBinding.d INCLUDES = new ViewDataBinding.d(17);
    public static final SparseIntArray VIEW_IDS;

    static {
        // Only one layout is included, at slot 3; the constructor casts views[3] to
        // LinearBindingBase and passes it first to the superclass.
        INCLUDES.a(0, new String[]{"space_view_10dp_height_all_width_include"}, new int[]{3}, new int[]{R.layout.space_view_10dp_height_all_width_include});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.llHeader, 4);
        VIEW_IDS.put(R.id.textView_title_back, 5);
        VIEW_IDS.put(R.id.tvEdit, 6);
        VIEW_IDS.put(R.id.tvClear, 7);
        VIEW_IDS.put(R.id.tvScan, 8);
        VIEW_IDS.put(R.id.tvYWYTag, 9);
        VIEW_IDS.put(R.id.tvYWY, 10);
        VIEW_IDS.put(R.id.tvCKTag, 11);
        VIEW_IDS.put(R.id.tvStock, 12);
        VIEW_IDS.put(R.id.tvTitle, 13);
        VIEW_IDS.put(R.id.grid, 14);
        VIEW_IDS.put(R.id.statisticsQuantity, 15);
        VIEW_IDS.put(R.id.btnSubmit, 16);
    }

    public StockListBinding(DataBindingComponent bindingComponent, View bindingLayoutParam) {
        this(bindingComponent, bindingLayoutParam, ViewDataBinding.m(bindingComponent, bindingLayoutParam, 17, INCLUDES, VIEW_IDS));
    }

    private StockListBinding(DataBindingComponent bindingComponent, View bindingLayoutParam, Object[] views) {
        // The argument order must match the SummaryBinding constructor: slots 3, 1, 15 and 2, in
        // that order.
        super(bindingComponent, bindingLayoutParam, (LinearBindingBase) views[3], (TextView) views[1], (StatisticsQuantityView) views[15], (TextView) views[2]);
        Button submitButton = (Button) views[16];
        ListView grid = (ListView) views[14];
        LinearBindingBase spaceInclude = (LinearBindingBase) views[3];
        TextView titleText = (TextView) views[1];
        LinearLayout headerLayout = (LinearLayout) views[4];
        StatisticsQuantityView statisticsQuantity = (StatisticsQuantityView) views[15];
        ImageText backText = (ImageText) views[5];
        TextView ckTagLabel = (TextView) views[11];
        TextView clearLabel = (TextView) views[7];
        TextView editLabel = (TextView) views[6];
        TextView countText = (TextView) views[2];
        TextView scanLabel = (TextView) views[8];
        TextView stockLabel = (TextView) views[12];
        TextView titleLabel = (TextView) views[13];
        TextView ywyLabel = (TextView) views[10];
        TextView ywyTagLabel = (TextView) views[9];
        if (this.contentView != null) {
            this.contentView.q = this;
        }

        this.titleView.setTag(null);
        LinearLayout rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        this.labelView.setTag(null);
        bindingLayoutParam.setTag(R.id.dataBinding, this);
        this.k();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only localFieldId 0 with fieldId 0 sets bit 1 and returns true; every other id pair
        // returns false and leaves the flags untouched.
        if (localFieldId != 0) {
            return false;
        }
        LinearBindingBase includeBinding = (LinearBindingBase) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Consulted only when no bit of this binding is set; the include's pending work counts as
        // this binding's.
        if (this.contentView.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns bit 8 alone, replacing the initial -1. Both masks in f() contain 8, so a
            // full rebind rewrites both views, and contentView.k() resets the include too.
            this.dirtyFlags = 8L;
        }

        this.contentView.k();
        this.p();
    }

    @Override
    public final void f() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String amountText = this.countText;
        String unitText = this.unitText;
        // Mask 10 is bit 2 (setAmount) plus 8, and mask 12 is bit 4 (setUnit) plus 8. After
        // setUnit alone, flags is 4: 4 & 12 is nonzero and 4 & 10 is zero, so titleView gets
        // unitText and labelView keeps its text. Bit 1 from n() matches neither mask.
        boolean amountDirty = (flags & 10L) != 0L;
        if ((flags & 12L) != 0L) {
            BindingAdapters.setText(this.titleView, unitText);
        }

        if (amountDirty) {
            BindingAdapters.setText(this.labelView, amountText);
        }

        executeBindingsOn(this.contentView);
    }

    @Override
    public final void setAmount(String amountText) {
        // The amount is stored in the inherited countText field, which f() reads as amountText and
        // writes to labelView.
        this.countText = amountText;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.d(36);
        this.p();
    }

    @Override
    public final void setUnit(String unitText) {
        this.unitText = unitText;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.d(61);
        this.p();
    }
}
