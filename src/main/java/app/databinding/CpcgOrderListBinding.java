/*
 * Wraps a list screen's inflated views for data binding and hands the header title and text, the
 * swipe-refresh container and the list to RecyclerRefreshBinding. It declares no bound variables,
 * so its one dirty-flag field is set to 1 by k() and cleared by f(), and i() reports pending work
 * while it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class CpcgOrderListBinding extends RecyclerRefreshBinding {
    /**
     * Starts at -1, with every bit set, until the constructor's k() call replaces it with 1.
     */
    public long dirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The private constructor reads slots 2, 3, 5 and 6 from these entries; slots 1 and 4 are
        // mapped but not passed on.
        sViewsWithIds.put(R.id.llHeader, 1);
        sViewsWithIds.put(R.id.textView_title_back, 2);
        sViewsWithIds.put(R.id.tvHeader, 3);
        sViewsWithIds.put(R.id.barrier1, 4);
        sViewsWithIds.put(R.id.swipeLayout, 5);
        sViewsWithIds.put(R.id.lvCPCGOrder, 6);
    }

    public CpcgOrderListBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is one more than the highest mapped slot, 6, and slot 0 is the root ConstraintLayout.
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private CpcgOrderListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (DelayBindRecyclerView) objArr[6], (SuperSwipeRefreshLayout) objArr[5], (ImageText) objArr[2], (TextView) objArr[3]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        synchronized (this) {
            // No values are copied into views, so clearing the flags is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean i() {
        boolean pending;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        // No observable fields are tracked, so each change report returns false.
        return false;
    }
}
