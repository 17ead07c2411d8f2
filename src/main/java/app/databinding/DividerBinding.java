/*
 * Binding for a layout with no bound values. It clears one view's tag, tags the root with itself,
 * and its k, i and f only set, test and clear a single dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

public final class DividerBinding extends SimpleViewBinding {

    // fields
    public long mDirtyFlags = -1L;

    public DividerBinding(final DataBindingComponent bindingComponent, final View root) {
        // Only one slot is requested, with no includes or id map, so bindings holds a single entry
        // at index 0.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 0x1, null, null));
    }
    private DividerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(root, bindingComponent);
        ((View) bindings[0x0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }
    @Override
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        p();
    }
    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void f() {
        // There are no views to update, so a pass only clears the flag that k set, after which i
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
