package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

/**
 * Three-text binding; bit 0x8 means full rebind and each setter owns one lower bit.
 */
public final class TripleTextBinding extends ThreeTextBinding {

    // -1: all fields dirty initially
    public long dirtyFlags = -1L;

    public TripleTextBinding(@NonNull androidx.databinding.d bindingComponent, @NonNull View root) {
        Object[] views = ViewDataBinding.m(bindingComponent, root, 4, null, null);
        // The view order passed here is 1, 3, 2; which slot backs which field is decided by the
        // base constructor.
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
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        String titleText2 = this.titleText2;
        String subtitleText2 = this.subtitleText2;
        String valueText2 = this.valueText2;

        if ((dirty & 0x9L) != 0) {
            // Mask 0x9 is the title bit 0x1 plus the full-rebind bit 0x8.
            q0.c_2.b(this.titleText, titleText2);
        }
        if ((dirty & 0xcL) != 0) {
            // subtitleText shows valueText2 (bit 0x4) and valueText shows subtitleText2 (bit 0x2);
            // the pairing is crossed, so follow the masks.
            q0.c_2.b(this.subtitleText, valueText2);
        }
        if ((dirty & 0xaL) != 0) {
            q0.c_2.b(this.valueText, subtitleText2);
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
            dirtyFlags = 0x8L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, @Nullable Object object) {
        return false;
    }

    @Override
    public final void setTitleText(@Nullable String value) {
        titleText2 = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        d(9);
        p();
    }

    @Override
    public final void setValueText(@Nullable String value) {
        valueText2 = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        d(49);
        p();
    }

    @Override
    public final void setSubtitleText(@Nullable String value) {
        subtitleText2 = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        d(67);
        p();
    }
}
