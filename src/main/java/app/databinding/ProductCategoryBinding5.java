/*
 * Concrete binding for a product category layout. The public constructor gets a 16-slot array from
 * ViewDataBinding.m, and the private one casts those slots to the views its parent needs and wires
 * an included view_line binding. Two strings, a hint and a search text, come in through setters
 * that store the value and set a dirty bit. f() takes and clears the bits under the lock and
 * writes only the text views whose bits are set, then runs the include. k() marks the first full
 * pass, and i() reports pending work here or in the include.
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

import adapters.BindingAdapters;
import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class ProductCategoryBinding5 extends ProductSearchBinding {
    public static final ViewDataBinding.d INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Bit 1 is the hint, bit 2 the search text and bit 4 the full pass set by k(). The -1 start is
     * overwritten when the constructor calls k().
     */
    public long dirtyFlags = -1;
    public final ViewLineBinding mboundView1;

    static {
        ViewDataBinding.d d = new ViewDataBinding.d(16);
        INCLUDES = d;
        // Slot 3 named here is the slot the constructor reads as the included ViewLineBinding.
        d.a(0, new String[]{"view_line"}, new int[]{3}, new int[]{R.layout.view_line});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Each id is paired with the array slot the constructor casts for it; for example,
        // btnSubmit at 15 becomes the Button argument.
        sparseIntArray.put(R.id.llHeader, 4);
        sparseIntArray.put(R.id.textView_title_back, 5);
        sparseIntArray.put(R.id.tvScan, 6);
        sparseIntArray.put(R.id.llQueryMain, 7);
        sparseIntArray.put(R.id.lvProductCategory1, 8);
        sparseIntArray.put(R.id.view1, 9);
        sparseIntArray.put(R.id.gridList, 10);
        sparseIntArray.put(R.id.llGridMainHeader, 11);
        sparseIntArray.put(R.id.clDbrSecondCategory, 12);
        sparseIntArray.put(R.id.dbrSecondCategory, 13);
        sparseIntArray.put(R.id.statisticsQuantity, 14);
        sparseIntArray.put(R.id.btnSubmit, 15);
    }

    public ProductCategoryBinding5(DataBindingComponent bindingComponent, View root) {
        // 16 is one more than the highest slot, 15, that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views mapped once from the root layout.
    private ProductCategoryBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[15], (ConstraintLayout) bindings[12], (DelayBindRecyclerView) bindings[13], (DelayBindRecyclerView) bindings[10], (TextView) bindings[1], (LinearLayout) bindings[11], (LKQueryEditText) bindings[7], (ListView) bindings[8], (StatisticsQuantityView) bindings[14], (ImageText) bindings[5], (TextView) bindings[2], (TextView) bindings[6]);
        this.countText.setTag(null);
        ViewLineBinding viewLineBinding = (ViewLineBinding) bindings[3];
        this.mboundView1 = viewLineBinding;
        // The include slot is checked for null before its q is set to this binding.
        if (viewLineBinding != null) {
            viewLineBinding.q = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, then k() marks the first full
        // pass.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void f() {
        long j;
        // Reads and clears the flags in one locked step, so a setter running meanwhile sets its
        // bit for the next pass instead of having it lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str3 = this.mHint;
        String str4 = this.mSearchText;
        // Mask 6 covers bit 2 (search text) and bit 4 (full pass); mask 5 covers bit 1 (hint) and
        // bit 4. Example: after only setHintText, j is 1, so 1 & 6 is 0 and countText is left
        // alone, while 1 & 5 is 1 and titleText is rewritten.
        long j2 = 5 & j;
        if ((j & 6) != 0) {
            BindingAdapters.setText(this.countText, str4);
        }
        if (j2 != 0) {
            BindingAdapters.setText(this.titleText, str3);
        }
        // executeBindingsOn is called for the include on every pass, whatever bits were set.
        executeBindingsOn(this.mboundView1);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean i() {
        // Pending if any bit is still set here; otherwise the result is whatever the include's i()
        // reports.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView1.i()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void k() {
        synchronized (this) {
            // Bit 4 alone is enough for a full pass because it is in both masks used by f(). The
            // reset is also passed down to the include.
            this.dirtyFlags = 4;
        }
        this.mboundView1.k();
        p();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean n(int i, int i2, Object obj) {
        // Always false, whatever the arguments, so no notice ever sets a bit here.
        return false;
    }

    @Override
    public final void setSearchKeyword(String str) {
        // The value is stored before bit 2 is set, so a pass that sees the bit reads the new text.
        this.mSearchText = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        d(12);
        p();
    }

    @Override
    public final void setHintText(String str) {
        // Bit 1 selects only titleText in f(), so countText keeps its current text.
        this.mHint = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        d(37);
        p();
    }
}
