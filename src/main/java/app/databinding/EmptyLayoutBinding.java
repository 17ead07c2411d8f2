/*
 * Binds a layout that has no bound values and no observed fields, so the dirty bits only record
 * whether the first pass has run. The constructor sets bit 0x1 through k(), i() reports it, and
 * f() clears it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class EmptyLayoutBinding extends ItemBindingBase {

    public long dirtyFlags;

    public EmptyLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The array is built with size 1 and no include or id tables, so slot 0 holds only the
        // root view.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 1, null, null));
    }

    private EmptyLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, bindingComponent);
        this.dirtyFlags = -1L;
        View root1 = (View) bindings[0];
        root1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.k();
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
        synchronized (this) {
            dirtyFlags = 1L;
        }
        this.p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        // Returns false for every field, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void f() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
