/*
 * Binds four strings to text views of a layout that includes two view_line layouts and one spacer
 * layout, and tracks change notices from those three includes. The constructor collects 21 slots,
 * passes them to ProductListBinding2, links each include back through q and ends with k. Setters
 * store a value and set one bit; f snapshots and clears the bits, writes each text view whose mask
 * matches and then runs the three includes. i and k also reach into those includes, so their state
 * is part of this binding's dirty check.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class InboundTabBinding extends ProductListBinding2 {

    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 5 and 7 hold view_line bindings and slot 6 the spacer binding, all included
        // directly under the root at slot 0; ids then fill slots 8 to 20.
        sIncludes = new ViewDataBinding.d(21);
        sIncludes.a(0,
                new String[] {"view_line", "space_view_10dp_height_all_width_include", "view_line"},
                new int[] {5, 6, 7},
                new int[] {R.layout.view_line, R.layout.space_view_10dp_height_all_width_include, R.layout.view_line});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 8);
        sViewsWithIds.put(R.id.textView_title_back, 9);
        sViewsWithIds.put(R.id.tvCjrLabel, 10);
        sViewsWithIds.put(R.id.tvTag2, 11);
        sViewsWithIds.put(R.id.rlNavigation, 12);
        sViewsWithIds.put(R.id.rgTab, 13);
        sViewsWithIds.put(R.id.rbPuTongRuKu, 14);
        sViewsWithIds.put(R.id.rbQiTaRuKu, 15);
        sViewsWithIds.put(R.id.rbPuTongRuKuBadgeView, 16);
        sViewsWithIds.put(R.id.rbQiTaRuKuBadgeView, 17);
        sViewsWithIds.put(R.id.btnSubmit, 18);
        sViewsWithIds.put(R.id.grid, 19);
        sViewsWithIds.put(R.id.statisticsQuantity, 20);
    }

    /**
     * Bits 1, 2 and 4 record include changes, 8, 16, 32 and 64 the four strings, and 128 a full
     * refresh set by k.
     */
    public long mDirtyFlags;

    public InboundTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    // The mapped views are needed by the base constructor, so they are collected first
    private InboundTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[18], (ListView) bindings[19],
                (ViewLineBinding) bindings[5], (LinearBindingBase) bindings[6], (ViewLineBinding) bindings[7],
                (TextView) bindings[3], (Button) bindings[16], (Button) bindings[17], (RadioGroup) bindings[13],
                (StatisticsQuantityView) bindings[20], (ImageText) bindings[9], (TextView) bindings[1],
                (TextView) bindings[4], (TextView) bindings[2]);
        mDirtyFlags = -1L;
        if (headerLine != null) {
            headerLine.q = this;
        }
        if (scanHeader != null) {
            scanHeader.q = this;
        }
        if (bottomLine != null) {
            bottomLine.q = this;
        }
        this.labelText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.totalText.setTag(null);
        this.emptyText.setTag(null);
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void setFirstText(String value) {
        this.firstText = value;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        d(33);
        p();
    }

    /**
     * Stores into stockText, which f shows in emptyText under mask 192.
     */
    @Override
    public final void setSecondText(String value) {
        this.stockText = value;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        d(36);
        p();
    }

    @Override
    public final void setThirdText(String value) {
        this.thirdText = value;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        d(59);
        p();
    }

    /**
     * Stores into secondText, which f shows in labelText under mask 160.
     */
    @Override
    public final void setStockText(String value) {
        this.secondText = value;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        d(61);
        p();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        String thirdText;
        String firstText;
        String secondText;
        String stockText;
        // Copying and zeroing under the lock keeps a setter call made during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        thirdText = this.thirdText;
        firstText = this.firstText;
        secondText = this.secondText;
        stockText = this.stockText;
        // Each mask pairs one setter bit with 128; for example setThirdText("5") leaves flags at
        // 8, and 8 & 136 is nonzero, so only valueText is rewritten while 144, 192 and 160 each
        // give 0.
        if ((dirtyFlags & 136) != 0) {
            BindingAdapters.setText(this.valueText, thirdText);
        }
        if ((dirtyFlags & 144) != 0) {
            BindingAdapters.setText(this.totalText, firstText);
        }
        if ((dirtyFlags & 192) != 0) {
            BindingAdapters.setText(this.emptyText, stockText);
        }
        if ((dirtyFlags & 160) != 0) {
            BindingAdapters.setText(this.labelText, secondText);
        }
        // The includes are passed to executeBindingsOn on every pass, whichever bits were set.
        executeBindingsOn(this.headerLine);
        executeBindingsOn(this.scanHeader);
        executeBindingsOn(this.bottomLine);
    }

    /**
     * Id 0 is routed to the spacer include handler and ids 1 and 2 to the two line handlers; any
     * other id returns false.
     */
    @Override
    public final boolean n(int localFieldId, int status, Object product) {
        switch (localFieldId) {
            case 0: return onChangeFirstInclude((LinearBindingBase) product, status);
            case 1: return onChangeSecondInclude((ViewLineBinding) product, status);
            case 2: return onChangeThirdInclude((ViewLineBinding) product, status);
            default:
                return false;
        }
    }

    /**
     * Pending work is reported if any own bit is set or any of the three includes reports it.
     */
    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        if (headerLine.i()) { return true; }
        if (scanHeader.i()) { return true; }
        if (bottomLine.i()) { return true; }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Replaces the flags with 128, which every mask in f contains, so the next pass
            // rewrites all four text views.
            mDirtyFlags = 128L;
        }
        headerLine.k();
        scanHeader.k();
        bottomLine.k();
        p();
    }

    private boolean onChangeFirstInclude(LinearBindingBase product, int status) {
        // Only status 0 counts as a change; the bit set here is in no mask of f, so it makes i
        // report pending work without rewriting a text view.
        if (status == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondInclude(ViewLineBinding product, int status) {
        // Same rule as the handler above, recorded in bit 2.
        if (status == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdInclude(ViewLineBinding product, int status) {
        // Same rule again, recorded in bit 4.
        if (status == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
}
