/*
 * Binds a product grid layout with one string, shown in tvTitle. setKeyword stores the value in
 * label and sets bit 0x1, k() sets 0x2, and f() writes label into tvTitle when either bit is
 * present. No include layouts are used, so i() and k() look only at this binding's own dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ProductGridBinding3 extends StatisticsBinding2 {

    /**
     * Maps view ids to slots 2 to 7 of the array built by m; the constructor passes null as the
     * include table.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        (VIEWS_WITH_IDS = new SparseIntArray()).put(R.id.llHeader, 2);
        ProductGridBinding3.VIEWS_WITH_IDS.put(R.id.textView_title_back, 3);
        ProductGridBinding3.VIEWS_WITH_IDS.put(R.id.tvEdit, 4);
        ProductGridBinding3.VIEWS_WITH_IDS.put(R.id.grid, 5);
        ProductGridBinding3.VIEWS_WITH_IDS.put(R.id.statisticsQuantity, 6);
        ProductGridBinding3.VIEWS_WITH_IDS.put(R.id.btnSubmit, 7);
    }

    public long dirtyFlags;

    public ProductGridBinding3(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 8, null, ProductGridBinding3.VIEWS_WITH_IDS));
    }

    private ProductGridBinding3(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (Button)array[7], (TextView)array[1], (StatisticsQuantityView)array[6],
                (ImageText) array[3], (TextView) array[4]);
        this.dirtyFlags = -1L;
        this.tvTitle.setTag((Object)null);
        ((LinearLayout)array[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        // k() overwrites the -1 with 2, so the first f() writes label into tvTitle even if label
        // is still null.
        this.k();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String label = this.label;
        // Mask 0x3 joins the setter bit and the k() bit. Since tvTitle is the only bound view,
        // either bit triggers the same single update.
        if ((dirtyFlags & 0x3L) != 0L) {
            BindingAdapters.setText(this.tvTitle, label);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        p();
    }

    @Override
    public final boolean n(int n, int n2, Object o) {
        switch (n) {
            default:
                return false;
        }
    }

    @Override
    public final void setKeyword(final String s) {
        this.label = s;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.d(61);
        this.p();
    }
}
