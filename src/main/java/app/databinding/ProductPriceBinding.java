/*
 * Binds a product price layout whose only dynamic part is the included
 * product_edit_horizontal_include, held as horizontalInclude. This binding has no values of its
 * own: f() clears its bits and rebinds the include, k() resets both levels, and i() reports
 * pending work from either one. n() turns a change report from the include into bit 0x1, so i()
 * returns true until the next f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class ProductPriceBinding extends ProductEditBaseBinding3 {

    public static final ViewDataBinding.d VIEWS_BINDINGS;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Root slot 0 includes product_edit_horizontal_include at slot 1, which the constructor
        // casts to BaseEditBinding.
        VIEWS_BINDINGS = new ViewDataBinding.d(11);
        VIEWS_BINDINGS.a(0, new String[]{"product_edit_horizontal_include"}, new int[]{1}, new int[]{R.layout.product_edit_horizontal_include});
        (VIEWS_WITH_IDS = new SparseIntArray()).put(R.id.tv_hh, 2);
        ProductPriceBinding.VIEWS_WITH_IDS.put(R.id.tv_xslx, 3);
        ProductPriceBinding.VIEWS_WITH_IDS.put(R.id.tv_cpmc, 4);
        ProductPriceBinding.VIEWS_WITH_IDS.put(R.id.ll_price, 5);
        ProductPriceBinding.VIEWS_WITH_IDS.put(R.id.tv_jgjb, 6);
        ProductPriceBinding.VIEWS_WITH_IDS.put(R.id.tv_big_price, 7);
        ProductPriceBinding.VIEWS_WITH_IDS.put(R.id.tv_small_price, 8);
        ProductPriceBinding.VIEWS_WITH_IDS.put(R.id.tv_je, 9);
        ProductPriceBinding.VIEWS_WITH_IDS.put(R.id.tv_bz, 10);
    }

    /**
     * Bit 0x1 marks a change reported by the include, and 0x2 is set by k(). f() clears both
     * without testing either.
     */
    public long dirtyFlags;

    public ProductPriceBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 11, ProductPriceBinding.VIEWS_BINDINGS, ProductPriceBinding.VIEWS_WITH_IDS));
    }

    private ProductPriceBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (BaseEditBinding)array[1], (TextView)array[7], (TextView)array[10], (TextView)array[4], (TextView)array[2], (TextView)array[9], (TextView)array[6], (TextView)array[8], (TextView)array[3]);
        this.dirtyFlags = -1L;
        final BaseEditBinding horizontalInclude = this.horizontalInclude;
        if (horizontalInclude != null) {
            horizontalInclude.q = this;
        }
        ((LinearLayout)array[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.k();
    }

    @Override
    public final void f() {
        // The bits are cleared without being read because no view of this layout takes a bound
        // value; only the include is rebound.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.horizontalInclude);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.horizontalInclude.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Sets 0x2, so i() reports pending work until f() runs.
            this.dirtyFlags = 2L;
        }
        this.horizontalInclude.k();
        this.p();
    }

    @Override
    public final boolean n(int n, int n2, Object o) {
        boolean b;
        final BaseEditBinding baseEditBinding;
        b = false;
        if (n != 0) {
            return false;
        }
        baseEditBinding = (BaseEditBinding) o;
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                b = true;
            }
        }
        return b;
    }
}
