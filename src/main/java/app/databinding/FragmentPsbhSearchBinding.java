/*
 * Binds the delivery search layout: two views are collected, the root LinearLayout and the
 * calendar, and no variables are bound, so the dirty-flag methods track one full-rebind bit. The
 * constructor collects the views and then calls k() to set that bit. f() only clears the bit and
 * touches no view, and i() reports whether a pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import com.necer.calendar.Miui10Calendar;

/**
 * Delivery search page (fragment_psbh_search): the root layout and the month calendar that the
 * date picker drives; it binds no variables.
 */
public final class FragmentPsbhSearchBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the collected array is the calendar's and slot 0 is taken as the root, which
        // is why the array is built with two slots.
        sViewsWithIds.put(R.id.calendar, 1);
    }

    public final LinearLayout rootLayout;
    public final Miui10Calendar calendar;
    /**
     * Starts with every bit set; the constructor's final call to k() narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public FragmentPsbhSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentPsbhSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        this.rootLayout = (LinearLayout) bindings[0];
        this.calendar = (Miui10Calendar) bindings[1];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        p();
    }

    @Override
    protected boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void f() {
        synchronized (this) {
            // Nothing is bound here: a pass only clears the full-rebind bit.
            dirtyFlags = 0;
        }
    }
}
