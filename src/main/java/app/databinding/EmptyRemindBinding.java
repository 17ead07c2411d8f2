/*
 * Binds a layout that has no bound variables: the root LinearLayout becomes the base class's
 * container, and a single dirty bit is set by k() and cleared by f() without updating any view.
 * i() reports pending work while that bit is set, and n() returns false for every change because
 * nothing is observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

public final class EmptyRemindBinding extends SingleLayoutBinding {

    /**
     * Maps the two view ids to slots 1 and 2; slot 0 is the root, which is why the public
     * constructor asks for 3 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.igEmpty, 1);
        sViewsWithIds.put(R.id.text_addProduct_remind, 2);
    }
    /**
     * Starts with every bit set; the constructor's k() call replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public EmptyRemindBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the base binding
    private EmptyRemindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 0 is passed to the base class; the views in slots 1 and 2 are not passed on.
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.container.setTag(null);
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
        synchronized(this) {
                // Assigns rather than ORs, so a pending pass collapses to the one bit that f()
                // clears.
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
