/*
 * Concrete binding for a progress item layout with two images and four labels. It resolves those
 * views and tags the root with this binding, but it has no bound values. Its f() only clears
 * dirtyFlags, so the pending work that i() reports ends after one pass without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class ProgressItemBinding extends SimpleObjectViewBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The slot numbers match what the constructor casts: 2 and 5 are ImageViews, 1, 3, 4 and 6
        // are TextViews, and slot 0 is the ConstraintLayout root.
        VIEW_IDS.put(R.id.lblDBDH, 1);
        VIEW_IDS.put(R.id.igJindu, 2);
        VIEW_IDS.put(R.id.lblYWY, 3);
        VIEW_IDS.put(R.id.lblCL, 4);
        VIEW_IDS.put(R.id.ivImage, 5);
        VIEW_IDS.put(R.id.lblCKCK, 6);
    }

    public ProgressItemBinding(DataBindingComponent bindingComponent, View bindingLayoutParam) {
        this(bindingComponent, bindingLayoutParam, ViewDataBinding.m(bindingComponent, bindingLayoutParam, 7, null, VIEW_IDS));
    }

    private ProgressItemBinding(DataBindingComponent bindingComponent, View bindingLayoutParam, Object[] views) {
        super(bindingComponent, bindingLayoutParam);
        ImageView progressImage = (ImageView) views[2];
        ImageView itemImage = (ImageView) views[5];
        TextView ckckLabel = (TextView) views[6];
        TextView clLabel = (TextView) views[4];
        TextView dbdhLabel = (TextView) views[1];
        TextView ywyLabel = (TextView) views[3];
        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        bindingLayoutParam.setTag(R.id.dataBinding, this);
        this.k();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // The value 1 only marks a pending pass. n() accepts no field changes and the class
            // has no setters, so k() is the one place in this class that sets a bit.
            this.dirtyFlags = 1L;
        }

        this.p();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

    }
}
