/*
 * Connects a product category layout to two strings: setTitle and setSubtitle store a value, set a
 * bit in dirtyFlags and then call d and p, and f() later copies the stored strings into tvHeader
 * and tvScan through BindingAdapters.setText. dirtyFlags is the state every method shares, and it
 * is only read or changed inside synchronized(this). The included view_line binding is kept in
 * viewLineInclude. k(), i() and f() each pass through to it, so a full reset, a pending check or a
 * rebind covers both levels.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ProductCategoryBinding4 extends MainListBinding {

    /**
     * Describes the include under root slot 0: the view_line layout lands at array slot 3, which
     * the constructor casts to ViewLineBinding.
     */
    public static final ViewDataBinding.d VIEWS_BINDINGS;
    /**
     * Maps view ids to slots of the array built by m. For example, R.id.btnSubmit maps to 15,
     * which the constructor casts to Button. Slots 0 to 3 are not listed here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_BINDINGS = new ViewDataBinding.d(16);
        VIEWS_BINDINGS.a(0, new String[]{"view_line"}, new int[]{3}, new int[]{R.layout.view_line});
        (VIEWS_WITH_IDS = new SparseIntArray()).put(R.id.llHeader, 4);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.textView_title_back, 5);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.tvScan, 6);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.llQueryMain, 7);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.lvProductCategory1, 8);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.view1, 9);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.gridList, 10);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.llGridMainHeader, 11);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.clDbrSecondCategory, 12);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.dbrSecondCategory, 13);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.statisticsQuantity, 14);
        ProductCategoryBinding4.VIEWS_WITH_IDS.put(R.id.btnSubmit, 15);
    }

    /**
     * Bit 0x1 marks subtitle, 0x2 marks title, and 0x4 is the full-refresh bit written by k().
     */
    public long dirtyFlags;
    public final ViewLineBinding viewLineInclude;

    public ProductCategoryBinding4(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 16, ProductCategoryBinding4.VIEWS_BINDINGS, ProductCategoryBinding4.VIEWS_WITH_IDS));
    }

    /**
     * Array slots must match the index tables above; a cast that does not fit the inflated view
     * fails with ClassCastException during construction.
     */
    private ProductCategoryBinding4(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (Button)array[15], (ConstraintLayout)array[12], (DelayBindRecyclerView) array[13],
                (DelayBindRecyclerView)array[10], (TextView)array[1], (LinearLayout)array[11], (LKQueryEditText) array[7],
                (ListView)array[8], (StatisticsQuantityView)array[14], (ImageText) array[5], (TextView) array[2],
                (TextView) array[6]);
        this.dirtyFlags = -1L;
        this.tvHeader.setTag((Object)null);
        this.viewLineInclude = (ViewLineBinding)array[3];
        // The include is linked back to this binding only when slot 3 held a binding.
        if (this.viewLineInclude != null) {
            this.viewLineInclude.q = this;
        }
        ((LinearLayout)array[0]).setTag((Object)null);
        this.tvScan.setTag((Object)null);
        // Stores this binding on the root view under R.id.dataBinding so it can be found from the
        // view again.
        view.setTag(R.id.dataBinding, (Object)this);
        // k() replaces the -1 set above with 4, so the first f() fills both text views.
        this.k();
    }

    @Override
    public final void f() {
        // Pending bits are copied and cleared under the lock. A setter that runs during the
        // updates below therefore sets bits for the next pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String subtitle = this.subtitle;
        final String title = this.title;
        final long n = 0x5L & dirtyFlags;
        // Mask 0x6 is title or the k() bit. A setTitle alone (0x2) updates tvHeader but not
        // tvScan.
        if ((dirtyFlags & 0x6L) != 0L) {
            BindingAdapters.setText(this.tvHeader, title);
        }
        // Mask 0x5 is subtitle or the k() bit. After k() sets 4, both masks match and both views
        // are filled.
        if (n != 0L) {
            BindingAdapters.setText(this.tvScan, subtitle);
        }
        // The include is rebound on every pass, even when no bit of this binding was set.
        executeBindingsOn(this.viewLineInclude);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.viewLineInclude.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.viewLineInclude.k();
        p();
    }

    @Override
    public final boolean n(int n, int n2, Object o) {
        switch (n) {
            default:
                return false;
            case 2:
                return false;
            case 1:
                return false;
            case 0:
                return false;
        }
    }

    @Override
    public final void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        d(12);
        p();
    }

    @Override
    public final void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        d(37);
        p();
    }

}
