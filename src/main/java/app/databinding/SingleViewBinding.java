/*
 * Binding with no variables over a single root view. The constructor clears the root's plain tag,
 * registers the binding under R.id.dataBinding and calls k, which sets pendingFlags to 1 and calls
 * p. f only clears the flags, so i reports pending work only between k and the next f.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class SingleViewBinding extends ViewOnlyBinding {

    public long pendingFlags;

    public SingleViewBinding(@NonNull DataBindingComponent binding, @NonNull View view) {
        this(binding, view, ViewDataBinding.m(binding, view, 1, null, null));
    }

    private SingleViewBinding(DataBindingComponent binding, View view, Object[] bindings) {
        // Passes view first and binding second, the reverse of the order in this class's own
        // constructors.
        super(view, binding);
        this.pendingFlags = -1L;
        ((View) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }
    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;}
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object Param) {
        return false; }

}
