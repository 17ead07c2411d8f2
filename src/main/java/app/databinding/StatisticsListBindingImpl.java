/*
 * Fills four TextViews of a statistics list screen from four strings and hosts a spacer include
 * whose refresh and pending state are chained to this binding. Setters store a value, set one bit
 * and call d and p; f() snapshots and clears the bits, writes the matching views, then runs the
 * include's bindings. The views mapped through sViewsWithIds, including the grid, quantity panel
 * and submit button, get no data from f(). Setter names do not match the fields they store into,
 * so follow the bit to find the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class StatisticsListBindingImpl extends ProductStatsBinding {

    public static final ViewDataBinding.d sIncludes;
    /**
     * Ids for views reached by lookup only; slots 6 to 14 follow the include's slot 5.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    static {
        // The 5 below matches bindings[5], which the constructor casts to LinearBindingBase.
        sIncludes = new ViewDataBinding.d(15);
        sIncludes.a(0, new String[]{"space_view_10dp_height_all_width_include"}, new int[]{5}, new int[]{R.layout.space_view_10dp_height_all_width_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 6);
        sViewsWithIds.put(R.id.textView_title_back, 7);
        sViewsWithIds.put(R.id.tvEdit, 8);
        sViewsWithIds.put(R.id.tvCkckLabel, 9);
        sViewsWithIds.put(R.id.tvCKTag, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.grid, 12);
        sViewsWithIds.put(R.id.statisticsQuantity, 13);
        sViewsWithIds.put(R.id.btnSubmit, 14);
    }

    public StatisticsListBindingImpl(DataBindingComponent bindingComponent,
                                     View root) {
        // 15 slots cover indexes 0 through 14, which the constructor reads.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private StatisticsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearBindingBase) bindings[5], (TextView) bindings[3],
                (StatisticsQuantityView) bindings[13], (TextView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[1]);

        Button btnSubmit = (Button) bindings[14];
        ListView grid = (ListView) bindings[12];
        LinearLayout llHeader = (LinearLayout) bindings[6];
        ImageText textViewTitleBack = (ImageText) bindings[7];
        TextView tvCKTag = (TextView) bindings[10];
        TextView tvCkckLabel = (TextView) bindings[9];
        TextView tvEdit = (TextView) bindings[8];
        TextView tvTitle = (TextView) bindings[11];
        this.countInclude.q = this;
        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.totalView.setTag(null);
        this.priceView.setTag(null);
        this.noteView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x20 and refreshes the include before the first pass.
        k();
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs; every mask in f() includes 0x20, so dropped bits are still
            // covered.
            mDirtyFlags = 0x20L;
        }
        this.countInclude.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts as this binding's.
        if (countInclude.i()) {
            return true;
        }
        return false;
    }

    /**
     * Stores into unit, bit 0x2, which f() writes into noteView.
     */
    @Override
    public final void setTotalAmount(String Unit) {
        this.unit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(6);
        super.p();
    }
    /**
     * Stores into subtitle, bit 0x8, shown in totalView.
     */
    @Override
    public final void setTotalCount(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        d(36);
        super.p();
    }
    /**
     * Bit 0x4; hint is shown in priceView.
     */
    @Override
    public final void setHint(String Hint) {
        this.hint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        d(57);
        super.p();
    }
    /**
     * Bit 0x10; label is shown in titleView.
     */
    @Override
    public final void setLabel(String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        d(61);
        super.p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeCount(((LinearBindingBase) object), fieldId);
        }
        return false;
    }
    private boolean onChangeCount(LinearBindingBase Count, int fieldId) {
        // Field id 0 from the include marks bit 0x1 and reports a change; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. Example: after setHint("3") the snapshot is 0x4, so
        // only the 0x24 mask matches and priceView alone changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String unit = this.unit;
        java.lang.String hint = this.hint;
        java.lang.String subtitle = this.subtitle;
        java.lang.String label = this.label;

        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapters.setText(this.noteView, unit);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setText(this.priceView, hint);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setText(this.totalView, subtitle);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.setText(this.titleView, label);
        }
        // The include's bindings run last, on every pass.
        executeBindingsOn(countInclude);
    }
}
