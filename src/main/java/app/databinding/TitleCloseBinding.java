/*
 * Binds a layout with no bound variables: the two id-mapped views are passed to the base class,
 * and one dirty bit set by k() is cleared by f() without updating any view. n() returns false for
 * every change because nothing is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

public final class TitleCloseBinding extends TitleBarBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 gets the TextView and slot 2 the RelativeLayout; slot 0 is the root, hence 3
        // slots in the public constructor.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
    }
    /**
     * Starts with every bit set; the constructor's k() call replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public TitleCloseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the base binding
    private TitleCloseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RelativeLayout from slot 2 is passed before the TextView from slot 1.
        super(bindingComponent, root, (RelativeLayout) bindings[2], (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }
    @Override
    public boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void k() {
        // Assigns rather than ORs, so a pending pass collapses to the one bit that f() clears.
        synchronized(this) {
                dirtyFlags = 1;
        }
        p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public void f() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
