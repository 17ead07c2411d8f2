/*
 * Binds two strings onto two TextViews inside a ConstraintLayout. Each setter stores its string,
 * ORs its own bit into pendingFlags and calls d and p. f takes and clears the bits under the lock
 * and updates only the labels whose bit is set. k marks everything dirty with bit 0x4. The title
 * goes to firstLabel under bit 0x2 and the subtitle to secondLabel under bit 0x1.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ConstraintTextBinding2 extends ConstraintTextBinding {

    /**
     * Dirty bits: 0x1 means the subtitle changed, 0x2 the title changed and 0x4 a full rebind;
     * zero means no work is pending.
     */
    public long pendingFlags;

    public ConstraintTextBinding2(DataBindingComponent c, View v) {
        this(c, v, ViewDataBinding.m(c, v, 3, null, null));
    }

    /**
     * bindings is the three-slot array built by the public constructor. Slot 0 is the root
     * ConstraintLayout, slot 2 goes to the base as the first TextView and slot 1 as the second.
     */
    private ConstraintTextBinding2(DataBindingComponent c, View v, Object[] bindings) {
        super(c, v, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        // The all-ones start value is replaced by 0x4 when k runs at the end of this constructor.
        this.pendingFlags = -1L;
        this.firstLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.secondLabel.setTag(null);
        // The root view keeps this binding under the R.id.dataBinding key, which is separate from
        // the plain tags cleared above.
        v.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        // The flags are copied and zeroed in one locked step, so a setter that runs during the
        // view updates sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        String subTitle = this.subtitleText;
        String title = this.titleText;

        // 0x6 tests the title bit or the rebind bit. For example, setTitleText alone leaves the
        // flags at 0x2, so firstLabel updates and secondLabel (mask 0x5) is left untouched.
        if ((dirtyFlags & 0x6) != (long) 0 ){
            BindingAdapters.setText(this.firstLabel, title);
        }
            if ((dirtyFlags & 0x5) != (long) 0 ){
                BindingAdapters.setText(this.secondLabel, subTitle);
            }
    }

    @Override
    public final boolean i() {
        // Reports pending work whenever any bit is still set.
        synchronized (this) {if (this.pendingFlags != 0)
            return true;}
        return false;
    }
    @Override
    public final void k() {
        synchronized (this) {this.pendingFlags = 0x4;}
        p();
    }
    /**
     * No observable fields are tracked, so this returns false and marks nothing dirty.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {return false; }
        @Override
        public final void setTitleText(String Param) {
            this.titleText = Param;
            synchronized (this) {
                this.pendingFlags |= 0x2;
            }
            d(45);
        p();
        }

        @Override
        public final void setSubtitleText(String Param) {
            this.subtitleText = Param;
            synchronized (this) {
                this.pendingFlags |= 0x1;
            }
            d(79);
        p();
        }
}
