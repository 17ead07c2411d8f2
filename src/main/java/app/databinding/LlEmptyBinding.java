/*
 * Binds the empty-list placeholder: the root LinearLayout is the one view collected and is handed
 * to IncludedLinearBinding as emptyView, and no variables are bound. The constructor's k() sets
 * the single full-rebind bit and f() only clears it, so i() stays true from construction until the
 * first pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

/**
 * Empty-list placeholder (ll_empty): a single LinearLayout root; it binds no variables.
 */
public final class LlEmptyBinding extends IncludedLinearBinding {
    public long dirtyFlags = -1L;

    public LlEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // Only slot 0, the root, is collected, and no id table is given.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 1, null, null));
    }

    private LlEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        this.emptyView.setTag(null);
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
