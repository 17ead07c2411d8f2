/*
 * Concrete binding for a form whose two edit fields stay in two-way sync with hintText and
 * valueText, plus one included child binding. Values flow in through f(), which writes a field's
 * text when its bit or the initial bit is set. They flow back out through two inverse listeners,
 * which store the edited text, set the matching bit, and call d(...) and p(). The constructor
 * links the child's q field to this binding and ends with k(), which sets the initial bit and
 * resets the child, so the first pass attaches both text watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;

public final class SupplierBinding extends EditTextPairBinding  {

    /**
     * One include, at parent slot 0, placed in view slot 3. The count 12 matches the one the
     * constructor passes to m(...).
     */
    public static final ViewDataBinding.d sIncludes;
    /**
     * Slots 4 to 11 are views reached only by id. The constructor takes slots 7 and 8 from them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.d(12);
        sIncludes.a(0,
            new String[] {"space_view_10dp_height_all_width_include"},
            new int[] {3},
            new int[] {R.layout.space_view_10dp_height_all_width_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 4);
        sViewsWithIds.put(R.id.textView_title_back, 5);
        sViewsWithIds.put(R.id.tvSupplier, 6);
        sViewsWithIds.put(R.id.tvQueryGYS, 7);
        sViewsWithIds.put(R.id.tvQueryCK, 8);
        sViewsWithIds.put(R.id.listView, 9);
        sViewsWithIds.put(R.id.listCK, 10);
        sViewsWithIds.put(R.id.btnSubmit, 11);
    }
    // Writes the edited text of edit1 back into hintText
    public InverseBindingListener supplierListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Stores the text in hintText, sets bit 0x1 and calls d(5). The next f() sees 0x1
            // under its 0x5 mask and writes the same text back into editTextFirst.
            String edit1GetTextToString = BindingAdapters.getText(editTextFirst);
            boolean bindingNotNull = false;
            SupplierBinding binding = SupplierBinding.this;
            String oldHintText = binding.hintText;
            bindingNotNull = (binding) != (null);
            if (bindingNotNull) {
                binding.hintText = edit1GetTextToString;
                synchronized (binding) {
                    binding.mDirtyFlags |= 0x1L;
                }
                binding.d(5);
                binding.p();
            }
        }
    };
    // Writes the edited text of editTextSecond back into valueText
    public InverseBindingListener warehouseListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Mirrors supplierListener for the second field. It uses bit 0x2 and d(33), and f()'s
            // 0x6 mask writes the text back into editTextSecond.
            String editTextSecondGetTextToString = BindingAdapters.getText(editTextSecond);
            boolean bindingNotNull = false;
            SupplierBinding binding = SupplierBinding.this;
            String oldValueText = binding.valueText;
            bindingNotNull = (binding) != (null);
            if (bindingNotNull) {
                binding.valueText = editTextSecondGetTextToString;
                synchronized (binding) {
                    binding.mDirtyFlags |= 0x2L;
                }
                binding.d(33);
                binding.p();
            }
        }
    };
    /**
     * Every bit is set until k() replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;
    public final LinearBindingBase supplierBinding;

    public SupplierBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, m(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SupplierBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (EditText) bindings[2],
            (EditText) bindings[1],
            (TextView) bindings[8],
            (TextView) bindings[7]);
        this.editTextFirst.setTag(null);
        this.editTextSecond.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // i(), k() and f() call into this child without a null check, so the layout must provide
        // slot 3.
        this.supplierBinding = (LinearBindingBase) bindings[3];
        if (this.supplierBinding != null) {
            this.supplierBinding.q = this;
        }
        root.setTag(R.id.dataBinding, this);
        k();
    }

    /**
     * Checks this binding's own bits first, then the child, so pending work on either side counts.
     */
    @Override
    public final boolean i() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
        }
        if (dirtyFlags != 0) {
            return true;
        }
        if (supplierBinding.i()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only the initial bit 0x4, which makes f() write both fields and attach both watchers.
     * It then resets the child before calling p().
     */
    @Override
    public final void k() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        supplierBinding.k();
        p();
    }

    /**
     * No observed fields are handled, so every change report is declined.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hintText = this.hintText;
        String valueText = this.valueText;

        // 0x5 is the hintText bit plus the initial bit. For example, an edit picked up by
        // warehouseListener leaves only 0x2, so this check fails and only editTextSecond is
        // rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
                BindingAdapters.setText(this.editTextFirst, hintText);
        }
        // Watchers are attached only during the initial pass, so each field gets its listener
        // once.
        if ((dirtyFlags & 0x4L) != 0) {
                BindingAdapters.setTextWatcher(this.editTextFirst, supplierListener);
                BindingAdapters.setTextWatcher(this.editTextSecond, warehouseListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                BindingAdapters.setText(this.editTextSecond, valueText);
        }
        // childs
        executeBindingsOn(this.supplierBinding);
    }
    /* flag mapping
        flag 0 (0x1L): hintText
        flag 1 (0x2L): valueText
        flag 2 (0x4L): initial binding
    flag mapping end*/
}
