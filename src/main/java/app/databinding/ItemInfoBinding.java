/*
 * Concrete binding for a row with an icon and a text, driven by two variables: a Boolean that
 * decides whether rightIcon is shown and a string written into rightText. Each setter stores its
 * value, sets a bit in mDirtyFlags under the instance lock and calls p(). f() later takes the
 * bits, clears them and updates only the views whose bits are set. The constructor resolves six
 * view slots from the root using sViewsWithIds, tags the root with this binding and calls k(),
 * which marks everything dirty so the first f() pass fills both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ItemInfoBinding extends ImageStatusBinding {

    /**
     * Maps layout ids to slots in the bindings array built by the constructor: llayout to 3,
     * ivImage to 4 and tvInfo to 5. It is static and shared by every instance.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    // 0x1: show image, 0x2: info text, 0x4: everything
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.llayout, 3);
        sViewsWithIds.put(R.id.ivImage, 4);
        sViewsWithIds.put(R.id.tvInfo, 5);
    }

    public ItemInfoBinding(DataBindingComponent bindingComponent,
                           View root) {
        // Six slots are requested, indexes 0 to 5, which covers the highest index 5 used in
        // sViewsWithIds and in the casts below.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
        );
        final androidx.constraintlayout.widget.ConstraintLayout llayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        // Clears the tags on the views this binding drives; the root is then tagged with the
        // binding itself under R.id.dataBinding.
        this.rightIcon.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.rightText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Without this call mDirtyFlags would keep its initial -1; k() replaces it with 0x4 so the
        // first pass refreshes both the icon and the text.
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;

        // Takes a snapshot and clears it under the lock, so bits that setters add during this pass
        // stay set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.Boolean showImage = this.visible;
        java.lang.String infoText = this.text;
        int rightIconVisibility = 0;
        // 0x5 covers the visibility bit and the full-refresh bit. With dirtyFlags 0x1, this test
        // passes and the 0x6 test fails, so only the icon changes; 0x2 does the reverse, and 0x4
        // passes both.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean showImageBoolean = ViewDataBinding.q(showImage);
            if ((dirtyFlags & 0x5L) != 0) {
                if (showImageBoolean) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // rightIconVisibility starts at 0, the value of View.VISIBLE, so only a false result
            // needs to change it to GONE.
            if (!showImageBoolean) {
                rightIconVisibility = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rightIcon.setVisibility(rightIconVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.rightText, infoText);
        }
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
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        p();
    }

    /**
     * Always false: no observable field is watched, so changes arrive only through the setters.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Sets bit 0x1, so the next f() only recomputes the icon's visibility, then calls d(42) and
     * super.p().
     */
    @Override
    public final void setVisible(java.lang.Boolean ShowImage) {
        this.visible = ShowImage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        d(42);
        super.p();
    }

    /**
     * Bit 0x2 limits the next f() to the text; d is called with 52 here, against 42 in setVisible.
     */
    @Override
    public final void setText(java.lang.String InfoText) {
        this.text = InfoText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        d(52);
        super.p();
    }
}
