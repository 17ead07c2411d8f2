/*
 * Concrete binding for a layout of a LinearLayout and a StatisticsQuantityView with no bindable
 * values. The constructor casts the two slots, tags the root and calls k(), which sets bit 1. f()
 * only clears the bits and writes nothing, so i() reports true just until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class SaleCountBinding extends StatisticsBinding3 {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tv_product_sale_count, 1);
    }

    public SaleCountBinding(DataBindingComponent bindingComponent, View root) {
        // No includes, so null is passed; 2 covers slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    // Takes the views mapped once from the root layout.
    private SaleCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (StatisticsQuantityView) bindings[1]);
        this.statusLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        p();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean n(int i, int i2, Object obj) {
        // Always false, so no notice ever sets a bit here.
        return false;
    }
}
