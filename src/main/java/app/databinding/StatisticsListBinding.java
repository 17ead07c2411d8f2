/*
 * Renders a statistics list screen. Each setter stores a string in a superclass field, sets its
 * bit in mDirtyFlags under the lock and calls d() and p(); f() takes and clears the flags and
 * writes only the matching views. Bits 2, 4, 8, 16, 32 and 64 route remark, title, value,
 * subtitle, label and hint to priceView, tvUnit, countView, noteView, titleView and unitView. Bit
 * 128 forces all of them. The included header at slot 7 is reset in k(), consulted in i() and
 * executed at the end of f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.util.TextEllipsis;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class StatisticsListBinding extends StatisticsBinding {

    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * The slot-4 text view, kept here rather than passed to the superclass; it is the only view
     * whose visibility f() changes.
     */
    public final TextView tvUnit;

    static {
        // Seventeen slots cover indexes 0 to 16: the root at 0, six bound text views at 1 to 6,
        // the include at 7 and the ids listed below at 8 to 16.
        ViewDataBinding.d dVar = new ViewDataBinding.d(17);
        sIncludes = dVar;
        dVar.a(0, new String[]{"space_view_10dp_height_all_width_include"}, new int[]{7}, new int[]{R.layout.space_view_10dp_height_all_width_include});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.llHeader, 8);
        sparseIntArray.put(R.id.textView_title_back, 9);
        sparseIntArray.put(R.id.tvPrint, 10);
        sparseIntArray.put(R.id.menu_more, 11);
        sparseIntArray.put(R.id.tvYWYTag, 12);
        sparseIntArray.put(R.id.tvCKTag, 13);
        sparseIntArray.put(R.id.tvTitle, 14);
        sparseIntArray.put(R.id.grid, 15);
        sparseIntArray.put(R.id.statisticsQuantity, 16);
    }

    public StatisticsListBinding(DataBindingComponent dVar, View view) {
        this(dVar, view, ViewDataBinding.m(dVar, view, 17, sIncludes, sViewsWithIds));
    }

    // Receives the views already mapped from the layout.
    private StatisticsListBinding(DataBindingComponent dVar, View view, Object[] bindings) {
        // Passes the include, the slot-5 text view, the quantity view at 16, the image text at 9
        // and the slot 1, 6, 3 and 2 text views in the superclass's parameter order.
        super(dVar, view, (LinearBindingBase) bindings[7], (TextView) bindings[5], (StatisticsQuantityView) bindings[16], (ImageText) bindings[9], (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        ViewDataBinding viewDataBinding = this.header;
        if (viewDataBinding != null) {
            viewDataBinding.q = this;
        }
        this.countView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[4];
        this.tvUnit = textView;
        textView.setTag(null);
        this.noteView.setTag(null);
        this.unitView.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public void f() {
        long j;
        int i;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Copying and clearing under the lock keeps any bit set by a concurrent setter for the
            // next pass.
            this.mDirtyFlags = 0L;
        }
        String str = this.mRemark;
        String str2 = this.mTitle;
        String str3 = this.mValue;
        String str4 = this.mSubtitle;
        String str5 = this.mLabel;
        String str6 = this.mHint;
        long j2 = 132;
        long j3 = j & j2;
        long j4 = 0;
        if (j3 != j4) {
            // The unit view is hidden when its text is empty.
            boolean isEmpty = TextEllipsis.isEmpty(str2);
            if (j3 != j4) {
                j |= isEmpty ? 512L : 256L;
            }
            // When isEmpty holds, tvUnit gets 8 (View.GONE); otherwise it gets 0 (View.VISIBLE).
            i = isEmpty ? 8 : 0;
        } else {
            i = 0;
        }
        long j5 = j & 144;
        long j6 = j & 160;
        long j7 = j & 192;
        // Example: setValue alone leaves 8, which only the 136 test matches, so countView alone is
        // rewritten; after k() the 128 bit satisfies every test.
        if ((j & 136) != j4) {
            BindingAdapters.setText(this.countView, str3);
        }
        if ((j & j2) != j4) {
            this.tvUnit.setVisibility(i);
            BindingAdapters.setText(this.tvUnit, str2);
        }
        if (j5 != j4) {
            BindingAdapters.setText(this.noteView, str4);
        }
        if (j7 != j4) {
            BindingAdapters.setText(this.unitView, str6);
        }
        if (j6 != j4) {
            BindingAdapters.setText(this.titleView, str5);
        }
        if ((j & 130) != j4) {
            BindingAdapters.setText(this.priceView, str);
        }
        // Passes execution on to the included header after this screen's own views.
        executeBindingsOn(this.header);
    }

    /**
     * With no own bits set, the header's pending state decides.
     */
    @Override
    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.header.i();
    }

    @Override
    public void k() {
        synchronized (this) {
            // 128 is in every mask, so the next f() rewrites all six views.
            this.mDirtyFlags = 128L;
        }
        this.header.k();
        p();
    }

    @Override
    public boolean n(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        // The cast precedes the i2 test, so an obj for field 0 must be a LinearBindingBase; an
        // accepted change sets bit 1.
        LinearBindingBase scanHeaderBinding = (LinearBindingBase) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setTitle(String str) {
        // Bit 4 routes the title to tvUnit and also drives its visibility.
        this.mTitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        d(3);
        p();
    }

    @Override
    public void setSubtitle(String str) {
        this.mSubtitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        d(8);
        p();
    }

    @Override
    public void setHint(String str) {
        // Bit 64 routes the hint to unitView.
        this.mHint = str;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        d(36);
        p();
    }

    @Override
    public void setRemark(String str) {
        // Bit 2 routes the remark to priceView.
        this.mRemark = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        d(59);
        p();
    }

    @Override
    public void setLabel(String str) {
        this.mLabel = str;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        d(60);
        p();
    }

    @Override
    public void setValue(String str) {
        this.mValue = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        d(61);
        p();
    }
}
