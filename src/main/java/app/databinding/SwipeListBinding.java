/*
 * Binds a swipe-refresh list screen whose only variable, label, is shown in emptyText, and which
 * includes a line layout in slot 2. setLabel stores the text and sets bit 1, and k() sets bit 2
 * and resets the included binding. f() writes label when either bit is set and then always hands
 * off to the included binding, and i() reports pending work from either binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class SwipeListBinding extends SwipeImageBinding {
    public static final ViewDataBinding.d includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 until the constructor's k() call sets it to 2.
     */
    public long dirtyFlags = -1;
    public final ViewLineBinding includedBinding;

    static {
        ViewDataBinding.d layouts = new ViewDataBinding.d(9);
        includedLayouts = layouts;
        // Slot 2 named here is the ViewLineBinding the constructor reads, and 9 is one past the
        // highest mapped slot, 8.
        layouts.a(0, new String[]{"view_line"}, new int[]{2}, new int[]{R.layout.view_line});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_head, 3);
        sViewsWithIds.put(R.id.textView_title_back, 4);
        sViewsWithIds.put(R.id.flCheck, 5);
        sViewsWithIds.put(R.id.tvHeader, 6);
        sViewsWithIds.put(R.id.swipeLayout, 7);
        sViewsWithIds.put(R.id.list_view, 8);
    }

    public SwipeListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 9, includedLayouts, sViewsWithIds));
    }

    private SwipeListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (SuperSwipeRefreshLayout) objArr[7], (ImageText) objArr[4], (TextView) objArr[1]);
        ViewLineBinding viewLineBinding = (ViewLineBinding) objArr[2];
        this.includedBinding = viewLineBinding;
        if (viewLineBinding != null) {
            viewLineBinding.q = this;
        }
        ((LinearLayout) objArr[0]).setTag(null);
        this.emptyText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long flag1;
        synchronized (this) {
            flag1 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.label;
        // Mask 3 is bit 1 from setLabel plus bit 2 from k(), so a label set before the first pass
        // is written on that pass; a null label is handed to setText as it is.
        if ((flag1 & 3) != 0) {
            String displayText = str;
            BindingAdapters.setText(this.emptyText, displayText);
        }
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included line layout alone is enough to return true.
        if (this.includedBinding.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The included binding is reset together with this one, since i() and f() both reach into
        // it.
        this.includedBinding.k();
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void setLabel(String str) {
        this.label = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        d(61);
        p();
    }
}
