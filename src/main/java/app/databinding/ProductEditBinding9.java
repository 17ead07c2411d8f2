/*
 * Concrete binding for an edit screen that nests four included child bindings and drives two
 * values of its own, an enabled flag and a date text. Setters record a bit in mDirtyFlags under
 * the object's lock, then call d(...) and p(). Later, f() takes and clears those bits, applies
 * only the parts whose bits are set, and then runs every child's bindings. Child changes reported
 * through n() go to one handler per child, which sets that child's bit. The constructor builds the
 * view array with m(...), links each child's q field to this binding, and ends with k(), which
 * marks the initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;

public final class ProductEditBinding9 extends ProductEditPanelBinding  {

    /**
     * Holds the included layouts per parent slot: slot 0 hosts two includes in view slots 6 and 7,
     * and slot 1 hosts two in slots 4 and 5. It is built with the same count, 19, that the
     * constructor passes to m(...).
     */
    public static final ViewDataBinding.d sIncludes;
    /**
     * Maps ids of views that have no bindings to slots 8 through 18. The constructor reads slots
     * 9, 12, 13, 15 and 18 from these.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.d(19);
        sIncludes.a(0,
            new String[] {"product_edit_float_include", "product_edit_count_include"},
            new int[] {6, 7},
            new int[] {R.layout.product_edit_float_include, R.layout.product_edit_count_include});
        sIncludes.a(1,
            new String[] {"product_edit_include", "product_info_include"},
            new int[] {4, 5},
            new int[] {R.layout.product_edit_include,
                R.layout.product_info_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 8);
        sViewsWithIds.put(R.id.textView_title_back, 9);
        sViewsWithIds.put(R.id.imageView_carmera, 10);
        sViewsWithIds.put(R.id.rgTab, 11);
        sViewsWithIds.put(R.id.rbEditPanel, 12);
        sViewsWithIds.put(R.id.rbInfoPanel, 13);
        sViewsWithIds.put(R.id.view2, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.view3, 16);
        sViewsWithIds.put(R.id.ll_dyrq_layout, 17);
        sViewsWithIds.put(R.id.tv_bz, 18);
    }
    // Writes the edited title text back into dateText
    public InverseBindingListener dateListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The text is read from titleView and stored through setTitle, so a user edit sets bit
            // 0x20, calls d(67) and schedules a new pass, just as a programmatic setTitle would.
            String titleTextViewString = BindingAdapters.getText(titleView);
            boolean bindingNotNull = false;
            ProductEditBinding9 binding = ProductEditBinding9.this;
            String oldDateText = binding.dateText;

            bindingNotNull = (binding) != (null);
            if (bindingNotNull) {
                binding.setTitle(titleTextViewString);
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's closing k() replaces this with 0x40.
     */
    public long mDirtyFlags = -1L;

    public ProductEditBinding9(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, m(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ProductEditBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type the superclass constructor expects at that position.
        // Reordering these arguments or the include slots fails at runtime with a
        // ClassCastException.
        super(bindingComponent, root,
            (StatisticsInputBinding) bindings[7],
            (EditFormBinding) bindings[4],
            (ProductEditCountBinding) bindings[6],
            (WebPagerBinding) bindings[5],
            (LinearLayout) bindings[2],
            (RadioButton) bindings[12],
            (RadioButton) bindings[13],
            (NestedScrollView) bindings[15],
            (BackButton) bindings[9],
            (EditText) bindings[18],
            (TextView) bindings[3]);
        // Each non-null child gets this binding in its q field. Note that i(), k() and f() call
        // into all four children without null checks, so they rely on every child being present.
        if (this.countInclude != null) {
            this.countInclude.q = this;
        }
        if (this.editInclude != null) {
            this.editInclude.q = this;
        }
        if (this.countEditInclude != null) {
            this.countEditInclude.q = this;
        }
        if (this.infoInclude != null) {
            this.infoInclude.q = this;
        }
        this.panelLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.titleView.setTag(null);
        // The root view carries this instance under R.id.dataBinding before k() schedules the
        // first pass.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    /**
     * Reports pending work. It returns true if any bit of its own is set; otherwise it asks each
     * child in turn and stops at the first that reports work.
     */
    @Override
    public final boolean i() {
        long dirtyFlags = 0;
        // Reads the flags under the same lock the setters and n() handlers use when writing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
        }
        if (dirtyFlags != 0) {
            return true;
        }
        if (editInclude.i()) {
            return true;
        }
        if (infoInclude.i()) {
            return true;
        }
        if (countEditInclude.i()) {
            return true;
        }
        if (countInclude.i()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with only the initial bit 0x40, which makes f() apply visibility, title
     * text and the text watcher together. It then resets each child the same way and calls p().
     */
    @Override
    public final void k() {
        synchronized(this) {
            mDirtyFlags = 64L;
        }
        editInclude.k();
        infoInclude.k();
        countEditInclude.k();
        countInclude.k();
        p();
    }

    /**
     * Routes a child's change by its local field id, 0 to 3. Only fieldId 0 from a child counts as
     * a change: it sets that child's bit (0x1, 0x2, 0x4 or 0x8) and returns true. Any other id
     * returns false.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditInclude((EditFormBinding) object, fieldId);
            case 1 :
                return onChangeInfoInclude((WebPagerBinding) object, fieldId);
            case 2 :
                return onChangeFloatInclude((ProductEditCountBinding) object, fieldId);
            case 3 :
                return onChangeCountInclude((StatisticsInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditInclude(EditFormBinding EditInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInfoInclude(WebPagerBinding InfoInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFloatInclude(ProductEditCountBinding FloatInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCountInclude(StatisticsInputBinding CountInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the flag and sets bit 0x10. The visibility of panelLayout changes only when f() runs
     * next.
     */
    @Override
    public final void setEditable(Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        d(70);
        super.p();
    }
    /**
     * Bit 0x20 makes f() rewrite titleView. The inverse listener also calls this method, so user
     * edits come back through here.
     */
    @Override
    public final void setTitle(String dateText) {
        this.dateText = dateText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        d(67);
        super.p();
    }

    /**
     * Takes and clears the flags in one locked step. A setter that runs during this pass therefore
     * sets bits for the next pass, and its change is not lost.
     */
    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        String dateText = this.dateText;
        // The mask 0x50 covers both the enabled bit and the initial bit, so visibility is computed
        // on the first pass even if setEditable was never called.
        long enabledDirtyFlags = dirtyFlags & 0x50L;
        int androidxDatabindingViewDataBindingSafeUnboxEnabled = 0;

        if (enabledDirtyFlags != 0) {

                boolean enabledValue = ViewDataBinding.q(enabled);
                if (enabledDirtyFlags != 0) {
                    if(enabledValue) {
                            dirtyFlags |= 0x100L;
                    } else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE. For example, setEditable(false) sets 0x10,
                // the 0x50 check passes, enabledValue is false and panelLayout becomes GONE.
                if (!enabledValue) {
                    androidxDatabindingViewDataBindingSafeUnboxEnabled = 8;
                }
        }
        // The mask 0x60 fires on a setTitle call or on the initial pass.
        long dateTextDirtyFlags = 0x60L & dirtyFlags;
        if ((dirtyFlags & 0x50L) != 0) {
            this.panelLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxEnabled);
        }
        if (dateTextDirtyFlags != 0) {
            BindingAdapters.setText(this.titleView, dateText);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watcher is attached only on the initial pass, not on every rebind.
            BindingAdapters.setTextWatcher(this.titleView, dateListener);
        }
        // childs
        executeBindingsOn(this.editInclude);
        // The children run on every pass, whatever bits were set on this binding.
        executeBindingsOn(this.infoInclude);
        executeBindingsOn(this.countEditInclude);
        executeBindingsOn(this.countInclude);
    }
    /* flag mapping
        flag 0 (0x1L): editInclude
        flag 1 (0x2L): infoInclude
        flag 2 (0x4L): countEditInclude
        flag 3 (0x8L): countInclude
        flag 4 (0x10L): enabled
        flag 5 (0x20L): dateText
        flag 6 (0x40L): initial binding
        flag 7 (0x80L): enabled is false
        flag 8 (0x100L): enabled is true
    flag mapping end*/
}
