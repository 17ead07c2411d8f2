/*
 * Concrete binding for a list screen with a search field, a title bar include and a spacer
 * include. The search text flows both ways. f() writes mSearchText into searchEdit when bit 4 or
 * the first-pass bit 8 is set, and on the first pass it attaches searchCallback. That callback
 * reads the edited text back, stores it and sets bit 4. n() turns notices tied to the two includes
 * into bits 1 and 2, while i() and k() cover this binding and both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BindingAdapters;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;

public final class ProductListBinding4 extends ProductRefreshBinding {
    public static final ViewDataBinding.d INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    // Copies the edited text back into the search text.
    public InverseBindingListener searchCallback = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the field's current text through BindingAdapters.getText, stores it as
            // mSearchText and sets bit 4, so the next pass writes that text to searchEdit.
            String s = BindingAdapters.getText(ProductListBinding4.this.searchEdit);
            ProductListBinding4 productListBinding2 = ProductListBinding4.this;
            String str = productListBinding2.mSearchText;
            if (productListBinding2 != null) {
                productListBinding2.mSearchText = s;
                synchronized (productListBinding2) {
                    productListBinding2.dirtyFlags |= 4;
                }
                productListBinding2.d(10);
                productListBinding2.p();
            }
        }
    };
    /**
     * Bit 1 is the title bar notice, 2 the spacer notice, 4 the search text and 8 the first pass
     * from k().
     */
    public long dirtyFlags = -1;

    static {
        ViewDataBinding.d d = new ViewDataBinding.d(9);
        INCLUDES = d;
        // Slots 2 and 3 named here are the ones the constructor casts to TitleBarBinding and
        // LinearBindingBase.
        d.a(0, new String[]{"dialog_title_bar_include", "space_view_10dp_height_all_width_include"}, new int[]{2, 3}, new int[]{R.layout.dialog_title_bar_include, R.layout.space_view_10dp_height_all_width_include});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.view1, 4);
        sparseIntArray.put(R.id.llQueryMain, 5);
        sparseIntArray.put(R.id.tvQueryCK, 6);
        sparseIntArray.put(R.id.ssrLayout, 7);
        sparseIntArray.put(R.id.list, 8);
    }

    public ProductListBinding4(DataBindingComponent bindingComponent, View root) {
        // 9 is one more than the highest slot, 8, that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    // Takes the views mapped once from the root layout.
    private ProductListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (EditText) bindings[1], (TitleBarBinding) bindings[2], (LinearBindingBase) bindings[3], (RecyclerView) bindings[8], (SuperSwipeRefreshLayout) bindings[7], (TextView) bindings[6]);
        this.searchEdit.setTag(null);
        ViewDataBinding viewDataBinding = this.adapterHolder;
        // The two include fields are each checked for null before their q is set to this binding.
        if (viewDataBinding != null) {
            viewDataBinding.q = this;
        }
        ViewDataBinding viewDataBinding2 = this.emptyView;
        if (viewDataBinding2 != null) {
            viewDataBinding2.q = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void f() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str2 = this.mSearchText;
        // Mask 12 is bits 4 and 8, so the text is written after an edit or on the first pass.
        // Example: after the callback, j is 4; 4 & 12 is 4, so the text is written, but 4 & 8 is
        // 0, so the watcher is not attached again.
        if ((12 & j) != 0) {
            BindingAdapters.setText(this.searchEdit, str2);
        }
        // The watcher is attached only on the pass after k(), so it is not added once more on each
        // edit.
        if ((j & 8) != 0) {
            BindingAdapters.setTextWatcher(this.searchEdit, this.searchCallback);
        }
        // Both includes are run on every pass, whatever bits were set.
        executeBindingsOn(this.adapterHolder);
        executeBindingsOn(this.emptyView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean n(int i, int i2, Object obj) {
        // A first argument of 0 comes with a TitleBarBinding and sets bit 1; 1 comes with a
        // LinearBindingBase and sets bit 2. Each applies only when the second argument is 0;
        // anything else returns false and marks nothing. f() tests neither bit, but both keep i()
        // true until the next pass clears them.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            LinearBindingBase scanHeaderBinding = (LinearBindingBase) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        TitleBarBinding titleBarBinding = (TitleBarBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.adapterHolder.i()) {
            return true;
        }
        if (this.emptyView.i()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void k() {
        synchronized (this) {
            // Bit 8 alone triggers both the text write and the watcher attach; both includes are
            // reset as well.
            this.dirtyFlags = 8;
        }
        this.adapterHolder.k();
        this.emptyView.k();
        p();
    }
}
