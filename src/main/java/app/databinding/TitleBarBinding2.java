/*
 * Concrete LinearBindingBase whose layout is a single LinearLayout root with no variables. The
 * constructor takes slot 0 from m as the container, tags the root with this binding and calls k(),
 * which sets the single bit 1. f() only clears that bit.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.ixrilor.melrozo.R;

public final class TitleBarBinding2 extends LinearBindingBase {

    public TitleBarBinding2(DataBindingComponent _bindingComponent, View _root) {
        super(_bindingComponent, _root, (LinearLayout) m(_bindingComponent, _root, 1, null, null)[0]);
        container.setTag(null);

        _root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        synchronized (TitleBarBinding2.this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 0x1;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Although this field is declared last, its initializer runs right after the super call and
     * before the rest of the constructor, so k() replaces the -1 with 1.
     */
    public long dirtyFlags = -1L;

}
