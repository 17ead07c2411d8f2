/*
 * Binds a layout with one view slot and no variables, so its dirty state only records whether a
 * pass is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class SingleViewBinding2 extends ViewLineBinding {

    // -1: dirty initially
    public long dirtyFlags = -1L;

    public SingleViewBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot, and null for both the include table and the id map.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 1, null, null));
    }

    private SingleViewBinding2(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(root, bindingComponent);


        ((android.view.View) views[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        // nothing is bound; only the dirty state is cleared
        synchronized (this) {
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean i() {
        // Pending only while bit 0x1 from k() is still set.
        synchronized (this) {
            if (dirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Sets the single bit 0x1, so i() reports pending work until the next f() clears it.
            dirtyFlags = 0x1L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so every change notification returns false.
        return false;
    }
}
