/*
 * Concrete binding that shows two strings: codeText in textViewTitle and valueText in
 * textViewLabel. Each setter stores its value, sets one dirty bit under the lock, and calls d(...)
 * and p(). Then f() takes and clears the bits and rewrites only the views whose value changed, or
 * both views on the initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;

public final class ProductListBinding3 extends StatisticsQuantityBinding  {

    /**
     * Slots 3 to 8 are views reached only by id. The constructor uses slots 4 and 7 from them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 3);
        sViewsWithIds.put(R.id.textView_title_back, 4);
        sViewsWithIds.put(R.id.tvEdit, 5);
        sViewsWithIds.put(R.id.grid, 6);
        sViewsWithIds.put(R.id.statisticsQuantity, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }
    /**
     * Every bit is set until the constructor's k() replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ProductListBinding3(DataBindingComponent bindingComponent, View root) {
        // This layout has no includes, so null is passed where other bindings pass their include
        // table.
        this(bindingComponent, root, m(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ProductListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (TextView) bindings[1],
            (StatisticsQuantityView) bindings[7],
            (ImageText) bindings[4],
            (TextView) bindings[2]);
        this.textViewTitle.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.textViewLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    /**
     * True while any bit is set. There are no children to ask.
     */
    @Override
    public final boolean i() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
        }
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        p();
    }

    /**
     * This binding has no observed fields or children, so it declines every change report.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setValueText(String valueText) {
        this.valueText = valueText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(36);
        super.p();
    }
    @Override
    public final void setCodeText(String codeText) {
        this.codeText = codeText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(61);
        super.p();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String valueText = this.valueText;
        String codeText = this.codeText;

        // 0x6 is the codeText bit 0x2 plus the initial bit 0x4. For example, after only
        // setCodeText the flags are 0x2, so the title updates and the 0x5 check below skips the
        // label.
        if ((dirtyFlags & 0x6L) != 0) {
                BindingAdapters.setText(this.textViewTitle, codeText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                BindingAdapters.setText(this.textViewLabel, valueText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): valueText
        flag 1 (0x2L): codeText
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
