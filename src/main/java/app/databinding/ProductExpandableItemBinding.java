/*
 * Concrete binding that drives its views from the long dirtyFlags: setTitle sets bit 2,
 * setExpanded bit 4, and k() replaces all bits with 8 for a full rebind. f() copies and clears the
 * flags under the lock, then sets titleView text, sets subtitleView text to null and shows or
 * hides expandView. It includes no other bindings and observes nothing, so n() returns false and
 * i() checks only its own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class ProductExpandableItemBinding extends ProductExpandableBinding {
    /**
     * R.id.tv_Expandable is registered at index 4, the res slot the constructor passes on as
     * hintView.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * -1 sets all bits until the constructor's k() overwrites it with 8.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.tv_Expandable, 4);
    }

    public ProductExpandableItemBinding(DataBindingComponent parent, View root) {
        // Five res slots, and null in place of an include table.
        this(parent, root, m(parent, root, 5, null, VIEW_IDS));
    }

    private ProductExpandableItemBinding(DataBindingComponent parent, View root, Object[] res) {
        super(parent, root, (TextView) res[1], (TextView) res[2], (TextView) res[4], (TextView) res[3]);
        ((ConstraintLayout) res[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.expandView.setTag(null);
        // The root view stores this binding under R.id.dataBinding; k() is called last.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        String title;
        int expandViewVISIBLE;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        Boolean expanded = this.expanded;
        boolean isExpandViewempty = false;
        // Mask 12 is bits 4 (expanded) and 8 (full rebind); a true result from q(expanded) gives 0
        // (View.VISIBLE), false gives 8 (View.GONE). The fallback 0 is never applied, because
        // setVisibility sits under the same mask.
        if ((12 & dirtyFlags) != 0) {
            isExpandViewempty = ViewDataBinding.q(expanded);
            if ((12 & dirtyFlags) != 0) {
                if (isExpandViewempty) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (isExpandViewempty) {
                expandViewVISIBLE = 0;
            } else {
                expandViewVISIBLE = 8;
            }
        } else {
            expandViewVISIBLE = 0;
        }
        // Mask 10 is the title bit 2 plus the full-rebind bit 8.
        if ((10 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.titleView, title);
        }
        // Mask 9 pairs bit 1, which no method here sets, with bit 8, so this runs on a full rebind
        // and sets subtitleView's text to null.
        if ((9 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.subtitleView, null);
        }
        if ((12 & dirtyFlags) != 0) {
            this.expandView.setVisibility(expandViewVISIBLE);
        }
    }

    @Override
    public final void k() {
        // Assigning 8 drops other bits, which loses nothing because 8 is in all three masks of
        // f().
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        p();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // No observed fields exist, so every change notification is declined.
        return false;
    }

    @Override
    public final void setTitle(String title) {
        // Bit 2 reaches only mask 10, the titleView update.
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        d(51);
        p();
    }

    @Override
    public final void setExpanded(Boolean expanded) {
        // Bit 4 reaches only mask 12, the expandView visibility.
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        d(71);
        p();
    }
}
