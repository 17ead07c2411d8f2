/*
 * Binds a product edit screen that has four included layouts and two values. setKeyword and
 * setChecked store a value and set a dirtyFlags bit. f() then shows or hides llContainer based on
 * checkedFlag, writes keyword into tvEmpty and rebinds all four includes. Edits typed into tvEmpty
 * flow back through callback into setKeyword, which makes keyword two-way. n() turns change
 * reports from the includes into low bits of dirtyFlags, and i() and k() pass through to each
 * include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;


public final class ProductEditFragmentBinding extends SettingsBinding   {

    // Writes the text edited in tvEmpty back into the keyword variable.
    public InverseBindingListener callback = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the current text of tvEmpty through BindingAdapters.getText. setKeyword then
            // sets 0x20, so the next f() writes that text back into tvEmpty.
            final String get = BindingAdapters.getText(ProductEditFragmentBinding.this.tvEmpty);
            final ProductEditFragmentBinding binding = ProductEditFragmentBinding.this;
            final String keyword = binding.keyword;
            if(binding != null)
                binding.setKeyword(get);
        }
    };

    /**
     * Root slot 0 includes the float and count layouts at slots 6 and 7; slot 1 includes the edit
     * and info layouts at slots 4 and 5. The constructor casts those four slots to the include
     * binding types.
     */
    public static final ViewDataBinding.d INCLUDES = new ViewDataBinding.d(19);
    /**
     * Maps view ids to slots 8 to 18 of the array built by m.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES.a(0, new String[]{"product_edit_float_include", "product_edit_count_include"}, new int[]{6, 7}, new int[]{R.layout.product_edit_float_include, R.layout.product_edit_count_include});
        INCLUDES.a(1, new String[]{"product_edit_include", "product_info_include"}, new int[]{4, 5}, new int[]{R.layout.product_edit_include, R.layout.product_info_include});
        (VIEWS_WITH_IDS = new SparseIntArray()).put(R.id.head_layout, 8);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.textView_title_back, 9);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.imageView_carmera, 10);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.rgTab, 11);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.rbEditPanel, 12);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.rbInfoPanel, 13);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.view2, 14);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.scrollView, 15);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.view3, 16);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.ll_dyrq_layout, 17);
        ProductEditFragmentBinding.VIEWS_WITH_IDS.put(R.id.tv_bz, 18);
    }

    /**
     * Bits 0x1 to 0x8 record changes reported by the four includes through n(). 0x10 is
     * checkedFlag, 0x20 is keyword, and 0x40 is the full-refresh bit set by k().
     */
    public long dirtyFlags;

    public ProductEditFragmentBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 19, ProductEditFragmentBinding.INCLUDES, ProductEditFragmentBinding.VIEWS_WITH_IDS));
    }

    /**
     * Each include is linked back only when its slot was filled, yet i() and k() later call into
     * all four.
     */
    private ProductEditFragmentBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (StatisticsInputBinding)array[7], (EditFormBinding)array[4], (ProductEditCountBinding)array[6], (WebPagerBinding)array[5], (LinearLayout)array[2], (RadioButton)array[12], (RadioButton)array[13], (NestedScrollView)array[15], (BackButton)array[9], (EditText)array[18], (TextView)array[3]);
        this.dirtyFlags = -1L;
        if (this.header != null)
            this.header.q = this;
        if (this.footer != null)
            this.footer.q = this;
        if (this.titleBar != null)
            this.titleBar.q = this;
        if (this.contentBinding != null)
            this.contentBinding.q = this;
        this.llContainer.setTag((Object)null);
        this.tvEmpty.setTag((Object)null);
        ((LinearLayout)array[0]).setTag((Object)null);
        ((LinearLayout)array[1]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.k();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean checked = this.checkedFlag;
        final String keyword = this.keyword;
        // Mask 0x50 is checkedFlag or the k() bit, so visibility is recomputed only in those
        // cases.
        final long n = dirtyFlags & 0x50L;
        int visibility = 0;
        if (n != 0L) {
            final boolean q = ViewDataBinding.q(checked);
            if (n != 0L)
                dirtyFlags |= (q ? 256L : 128L);
            // Visibility stays 0 (View.VISIBLE) unless the boolean from ViewDataBinding.q(checked)
            // is false, in which case it becomes 8 (View.GONE).
            if (!q)
                visibility = 8;
        }
        final long n2 = dirtyFlags & 0x60L;
        // Tests the same 0x50 mask again, so llContainer is left alone when only keyword changed.
        if ((dirtyFlags & 0x50L) != 0L)
            this.llContainer.setVisibility(visibility);
        // Mask 0x60 is keyword or the k() bit. A setKeyword alone (0x20) updates tvEmpty without
        // touching llContainer.
        if (n2 != 0L)
            BindingAdapters.setText(this.tvEmpty, keyword);
        // 0x40 is set only by k(), so the watcher is attached on a full refresh and not on each
        // keyword change.
        if ((dirtyFlags & 0x40L) != 0L)
            BindingAdapters.setTextWatcher(this.tvEmpty, this.callback);
        // All four includes are rebound on every pass, whatever bits were set.
        executeBindingsOn(this.footer);
        executeBindingsOn(this.contentBinding);
        executeBindingsOn(this.titleBar);
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
        }
        if (this.footer.i())
            return true;
        if (this.contentBinding.i())
            return true;
        if (this.titleBar.i())
            return true;
        if (this.header.i())
            return true;
        return false;
    }

    @Override
    public final void k() {
        // Replaces rather than ORs the bits. 0x40 falls in every mask f() tests, so visibility,
        // text and the watcher are all applied.
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        this.footer.k();
        this.contentBinding.k();
        this.titleBar.k();
        this.header.k();
        p();
    }

    @Override
    public final boolean n(int n, int n2, Object o) {
        boolean changed = false;
        switch (n) {
            default:
                return false;
            case 3:
                final StatisticsInputBinding statisticsInputBinding = (StatisticsInputBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                        changed = true;
                    }
                }
                return changed;
            case 2:
                final ProductEditCountBinding productEditCountBinding = (ProductEditCountBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                final WebPagerBinding webPagerBinding = (WebPagerBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            case 0:
                final EditFormBinding editFormBinding = (EditFormBinding)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
        }
    }

    @Override
    public final void setKeyword(final String keyword) {
        this.keyword = keyword;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        d(67);
        p();
    }

    @Override
    public final void setChecked(final Boolean checked) {
        this.checkedFlag = checked;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        d(70);
        p();
    }

}
