/*
 * Concrete binding for an editable statistics layout that pushes two strings, an amount and a
 * label, into two text views. Each setter stores its value and sets one bit in dirtyFlags. f()
 * takes and clears those bits under the object lock, then writes only the views whose bits, or the
 * full-rebind bit from k(), are set. The constructor casts the resolved views, clears their tags,
 * tags the root with this binding and ends with k(), so the first f() writes both views.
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


public final class EditStatisticsBinding extends StatisticsBinding4 {
    public long dirtyFlags = -1L;
    /**
     * Each slot number here is also the index the private constructor reads from views; for
     * example, btnSubmit sits at 8 and is cast to Button.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.llHeader, 3);
        VIEW_IDS.put(R.id.textView_title_back, 4);
        VIEW_IDS.put(R.id.tvEdit, 5);
        VIEW_IDS.put(R.id.grid, 6);
        VIEW_IDS.put(R.id.statisticsQuantity, 7);
        VIEW_IDS.put(R.id.btnSubmit, 8);
    }

    public EditStatisticsBinding(DataBindingComponent bindingComponent, View bindingLayoutParam) {
        this(bindingComponent, bindingLayoutParam, ViewDataBinding.m(bindingComponent, bindingLayoutParam, 9, null, VIEW_IDS));
    }

    private EditStatisticsBinding(DataBindingComponent bindingComponent, View bindingLayoutParam, Object[] views) {
        super(bindingComponent, bindingLayoutParam, (Button) views[8], (TextView) views[1], (StatisticsQuantityView) views[7], (ImageText) views[4], (TextView) views[2]);
        Button submitButton = (Button) views[8];
        ListView grid = (ListView) views[6];
        TextView titleText = (TextView) views[1];
        LinearLayout headerLayout = (LinearLayout) views[3];
        StatisticsQuantityView statisticsQuantity = (StatisticsQuantityView) views[7];
        ImageText backText = (ImageText) views[4];
        TextView editLabel = (TextView) views[5];
        this.titleView.setTag(null);
        LinearLayout rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        this.summaryText.setTag(null);
        bindingLayoutParam.setTag(R.id.dataBinding, this);
        this.k();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Overwrites the flags instead of ORing into them: the initial -1 becomes bit 4 alone,
            // which both masks in f() include, so a full rebind refreshes both text views.
            this.dirtyFlags = 4L;
        }
        this.p();
    }

    @Override
    public final void f() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String amountText = this.amountText;
        String labelText = this.labelText;
        // Mask 5 is bit 1 (setAmount) plus bit 4 (k()); mask 6 is bit 2 (setLabel) plus bit 4.
        // After only setAmount, flags is 1: 1 & 5 is nonzero and 1 & 6 is zero, so summaryText is
        // rewritten and titleView is left alone.
        boolean amountDirty = (flags & 5L) != 0L;
        if ((flags & 6L) != 0L) {
            BindingAdapters.setText(this.titleView, labelText);
        }

        if (amountDirty) {
            BindingAdapters.setText(this.summaryText, amountText);
        }

    }

    @Override
    public final void setAmount(String amountText) {
        this.amountText = amountText;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.d(36);
        this.p();
    }

    @Override
    public final void setLabel(String labelText) {
        this.labelText = labelText;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.d(61);
        this.p();
    }
}
