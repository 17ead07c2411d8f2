/*
 * Binds three text views to three string fields. Each setter stores its string, sets one dirty bit
 * and calls d with a field id and p(); f() then writes only the views whose masks match. k(), run
 * by the constructor, sets bit 0x8, which all three masks include, so the first pass writes every
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class TripleTextBinding extends ThreeTextBinding {

    // -1: all fields dirty initially
    public long dirtyFlags = -1L;

    public TripleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots and no include or id tables; slots 1 to 3 are passed to the superclass
        // as the three text views.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 4, null, null));
    }

    private TripleTextBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (TextView) views[1], (TextView) views[3], (TextView) views[2]);


        ((ConstraintLayout) views[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long dirty;
        // Flags are read and zeroed under the lock, so a setter called during this pass keeps its
        // bit for the next one.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        String titleData = this.titleData;
        String valueData = this.valueData;
        String subtitleData = this.subtitleData;

        // Example: setTitle("A") leaves 0x1; 0x1 & 0x9 is non-zero, but 0x1 & 0xc and 0x1 & 0xa
        // are zero, so only titleText is rewritten.
        if ((dirty & 0x9L) != 0) {
            BindingAdapters.setText(this.titleText, titleData);
        }
        // subtitleText follows bit 0x4 from setValue, which stores subtitleData.
        if ((dirty & 0xcL) != 0) {
            BindingAdapters.setText(this.subtitleText, subtitleData);
        }
        // valueText follows bit 0x2 from setSubtitle, which stores valueData.
        if ((dirty & 0xaL) != 0) {
            BindingAdapters.setText(this.valueText, valueData);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigning 0x8 replaces earlier bits; 0x8 is the bit shared by all three masks.
            dirtyFlags = 0x8L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so notifications are ignored.
        return false;
    }

    @Override
    public final void setTitle(@Nullable String value) {
        titleData = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        d(9);
        p();
    }

    @Override
    public final void setValue(@Nullable String value) {
        subtitleData = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        d(49);
        p();
    }

    @Override
    public final void setSubtitle(@Nullable String value) {
        valueData = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        d(67);
        p();
    }
}
