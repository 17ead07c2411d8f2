/*
 * Concrete binding for a query list panel with a search box and two included layouts, whose
 * bindings sit in views[2] and views[3]. searchText is kept two-way: text typed into searchBox
 * flows back through searchWatcher, which sets bit 2. k() sets bit 4 and also calls k() on both
 * include bindings. i() and f() cover those include bindings as well, so the whole panel rebinds
 * and reports pending work as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;


public final class QueryListBinding3 extends ListPanelBinding {
    public final LinearBindingBase titleBarBinding;
    public SearchWatcher searchWatcher = new SearchWatcher();
    public long dirtyFlags = -1L;
    public static final ViewDataBinding.d INCLUDES = new ViewDataBinding.d(6);
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES.a(0, new String[]{"dialog_title_bar_include", "space_view_10dp_height_all_width_include"}, new int[]{2, 3}, new int[]{R.layout.dialog_title_bar_include, R.layout.space_view_10dp_height_all_width_include});
        VIEW_IDS = new SparseIntArray();
        // Slots 4 (tvQueryCK) and 5 (listCK) are cast to TextView and ListView and passed to the
        // superclass.
        VIEW_IDS.put(R.id.tvQueryCK, 4);
        VIEW_IDS.put(R.id.listCK, 5);
    }

    public QueryListBinding3(DataBindingComponent bindingComponent, View bindingLayoutParam) {
        this(bindingComponent, bindingLayoutParam, ViewDataBinding.m(bindingComponent, bindingLayoutParam, 6, INCLUDES, VIEW_IDS));
    }

    private QueryListBinding3(DataBindingComponent bindingComponent, View bindingLayoutParam, Object[] views) {
        super(bindingComponent, bindingLayoutParam, (EditText) views[1], (TitleBarBinding) views[2], (ListView) views[5], (TextView) views[4]);
        this.searchBox.setTag(null);
        if (this.titleInclude != null) {
            this.titleInclude.q = this;
        }

        LinearLayout rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        this.titleBarBinding = (LinearBindingBase) views[3];
        if (this.titleBarBinding != null) {
            this.titleBarBinding.q = this;
        }

        bindingLayoutParam.setTag(R.id.dataBinding, this);
        this.k();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // A change is accepted only when localFieldId is 0 and fieldId is 0: it sets bit 1 and
        // returns true. Any other id pair returns false and leaves the flags alone.
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        TitleBarBinding titleBinding = (TitleBarBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // With no bits of its own pending, the result falls through to the include bindings: it is
        // true if either reports work.
        if (this.titleInclude.i()) {
            return true;
        }
        if (this.titleBarBinding.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        // Both include bindings are reset too, so a full rebind of this panel also fully rebinds
        // its title bar and its second include.
        this.titleInclude.k();
        this.titleBarBinding.k();
        this.p();
    }

    @Override
    public final void f() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String searchText = this.searchText;
        // Mask 6 is bit 2 from searchWatcher plus bit 4 from k(). Bit 1, set by n(), matches
        // neither mask, so it triggers neither the text write nor the watcher.
        if ((6L & flags) != 0L) {
            BindingAdapters.setText(this.searchBox, searchText);
        }

        if ((flags & 4L) != 0L) {
            BindingAdapters.setTextWatcher(this.searchBox, this.searchWatcher);
        }

        // Both include bindings are handed to executeBindingsOn on every pass, whatever this
        // binding's own bits were.
        executeBindingsOn(this.titleInclude);
        executeBindingsOn(this.titleBarBinding);
    }

    private final class SearchWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(QueryListBinding3.this.searchBox);
            QueryListBinding3 binding = QueryListBinding3.this;
            String previous = binding.searchText;
            if (binding != null) {
                // Writes searchText and sets bit 2 directly instead of going through a setter; the
                // next f() sees bit 2 through mask 6 and writes the text back into searchBox.
                binding.searchText = text;
                synchronized (binding) {
                    binding.dirtyFlags |= 2L;
                }

                binding.d(5);
                binding.p();
            }

        }
    }
}
