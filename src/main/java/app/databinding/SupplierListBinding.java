/*
 * Binds a screen with two two-way text fields and one included layout. setTitle and setSubtitle
 * store text, set bits 2 and 1, and call d() and p(); f() then copies the stored text into
 * titleView and subtitleView. On a pass marked by bit 4, f() also attaches listeners that send
 * typed text back through the same setters. The included binding follows each step: f() ends by
 * calling executeBindingsOn on it, i() asks it for pending work and k() calls its k().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;

public final class SupplierListBinding extends TextPairBinding {
    public static final ViewDataBinding.d includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    // Inverse bindings: each one writes the text typed into its field back to the bound variable.
    public InverseBindingListener queryCodeListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(SupplierListBinding.this.titleView);
            SupplierListBinding supplierListBinding = SupplierListBinding.this;
            String str = supplierListBinding.title;
            if (supplierListBinding != null) {
                supplierListBinding.setTitle(text);
            }
        }
    };
    /**
     * Same for subtitleView through setSubtitle and bit 1; mask 5 covers bits 1 and 4.
     */
    public InverseBindingListener supplierNameListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(SupplierListBinding.this.subtitleView);
            SupplierListBinding supplierListBinding = SupplierListBinding.this;
            String str = supplierListBinding.subtitle;
            if (supplierListBinding != null) {
                supplierListBinding.setSubtitle(text);
            }
        }
    };
    /**
     * Starts at -1 and is replaced by 4 in the constructor's k() call.
     */
    public long dirtyFlags = -1;
    public final LinearBindingBase includedBinding;

    static {
        ViewDataBinding.d layouts = new ViewDataBinding.d(13);
        includedLayouts = layouts;
        // Slot 3 named here is the one the constructor casts to LinearBindingBase, and 13 is one
        // past the highest mapped slot, 12.
        layouts.a(0, new String[]{"space_view_10dp_height_all_width_include"}, new int[]{3}, new int[]{R.layout.space_view_10dp_height_all_width_include});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.llHeader, 4);
        sViewsWithIds.put(R.id.textView_title_back, 5);
        sViewsWithIds.put(R.id.tvSupplier, 6);
        sViewsWithIds.put(R.id.tvQueryGYS, 7);
        sViewsWithIds.put(R.id.tvQueryCK, 8);
        sViewsWithIds.put(R.id.listCK, 9);
        sViewsWithIds.put(R.id.ssr, 10);
        sViewsWithIds.put(R.id.listCL, 11);
        sViewsWithIds.put(R.id.btnSubmit, 12);
    }

    public SupplierListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 13, includedLayouts, sViewsWithIds));
    }

    private SupplierListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (TextView) objArr[1], (TextView) objArr[2]);
        ((LinearLayout) objArr[0]).setTag(null);
        LinearBindingBase binding = (LinearBindingBase) objArr[3];
        this.includedBinding = binding;
        if (binding != null) {
            binding.q = this;
        }
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long flag1;
        synchronized (this) {
            // Copying and zeroing under the lock, which the setters also take, means bits set
            // during this pass are kept for the next one.
            flag1 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.subtitle;
        String str2 = this.title;
        if ((flag1 & 6) != 0) {
            BindingAdapters.setText(this.titleView, str2);
        }
        if ((flag1 & 4) != 0) {
            // The watchers are added only when bit 4 is present, which k() sets, so they are
            // attached once per k() call and not on each text change.
            BindingAdapters.setTextWatcher(this.titleView, this.queryCodeListener);
            BindingAdapters.setTextWatcher(this.subtitleView, this.supplierNameListener);
        }
        if ((flag1 & 5) != 0) {
            String supplierNameText = str;
            BindingAdapters.setText(this.subtitleView, supplierNameText);
        }
        // The included layout is handled after this binding's own views on every pass, whether or
        // not any local bit was set.
        executeBindingsOn(this.includedBinding);
    }

    /**
     * Returns true as soon as local bits are pending; otherwise it defers to the included binding,
     * so pending work there alone still counts.
     */
    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.i()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only bit 4, which masks 6, 4 and 5 in f() all include, so the next pass rewrites both
     * fields and attaches the watchers again; the included binding is reset as well.
     */
    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.includedBinding.k();
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        // There are no observable variables, so each change report returns false.
        return false;
    }

    @Override
    public final void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        d(5);
        p();
    }

    @Override
    public final void setSubtitle(String str) {
        this.subtitle = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        d(10);
        p();
    }
}
