/*
 * Binds a three-row summary layout: firstValue, secondValue and thirdValue from ThreeRowBinding
 * are shown in three TextViews. The setters set bits 0x1, 0x2 and 0x4, and k() seeds 0x8 for the
 * first pass. f() snapshots and clears the bits, then writes only the rows whose masks match.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;

public final class SummaryBinding2 extends ThreeRowBinding {

    public long dirtyFlags = -1L;

    public SummaryBinding2(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the root LinearLayout and 1–3 are the three labels; no
        // view-id map is passed.
        this(bindingComponent, root, m(bindingComponent, root, 4, null, null));
    }

    private SummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        firstLabel.setTag(null);
        secondLabel.setTag(null);
        thirdLabel.setTag(null);
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long _dirtyFlags;
        // Reading and zeroing under the lock matters for setters that run after the snapshot. Such
        // a setter sets a fresh bit for the next pass instead of having it cleared unseen.
        synchronized (SummaryBinding2.this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        String firstText = this.firstValue;
        String secondText = this.secondValue;
        String thirdText = this.thirdValue;

        // Each mask is one row's bit plus 0x8: 0x9 for the first row, 0xA for the second and 0xC
        // for the third. After setThirdText alone the flags are 0x4, which matches only 0xC, so
        // only thirdLabel changes. The initial 0x8 matches all three.
        boolean prevDirtyFlags = ((_dirtyFlags & 0xAL) != 0);
        boolean prevDirtyFlags1 = ((_dirtyFlags & 0xCL) != 0);

        if ((_dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setText(firstLabel, firstText);
        }
        if (prevDirtyFlags) {
            BindingAdapters.setText(secondLabel, secondText);
        }
        if (prevDirtyFlags1) {
            BindingAdapters.setText(thirdLabel, thirdText);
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
            dirtyFlags = 0x8L;
        }
        p();
    }

    /**
     * No observable fields are bound, so every change notice is refused.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setFirstText(String _firstLabel) {
        firstValue = _firstLabel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        d(14);
        p();
    }

    @Override
    public final void setSecondText(String _secondLabel) {
        secondValue = _secondLabel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        d(32);
        p();
    }

    @Override
    public final void setThirdText(String _thirdLabel) {
        thirdValue = _thirdLabel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        d(49);
        p();
    }
}
