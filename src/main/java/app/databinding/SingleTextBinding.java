/*
 * Concrete binding that writes one string, mTitle, into titleText. setTitle stores the value and
 * sets bit 1, and k() sets bit 2 for the first pass. f() takes and clears the bits and writes the
 * text when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class SingleTextBinding extends ProductTitleBinding {
    public long dirtyFlags = -1;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        // No includes and no id map; the two slots are the root ConstraintLayout and the title
        // text view.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 2, null, null));
    }

    // Takes the views mapped once from the root layout.
    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void f() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str2 = this.mTitle;
        // Mask 3 is bits 1 and 2, so the text is written on the first pass and after each
        // setTitle, with whatever value is stored, null included.
        if ((j & 3) != 0) {
            BindingAdapters.setText(this.titleText, str2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        p();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean n(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void setTitle(String str) {
        this.mTitle = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Storing first and then setting bit 1 means a pass that sees the bit reads the new title.
        d(1);
        p();
    }
}
