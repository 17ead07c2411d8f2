/*
 * Binding for a tag submit screen with a title, a measure label, radio buttons, a submit button,
 * an EditText and one included divider. setSortOrder and setKeyword each store a value and set a
 * dirty bit. f copies sort into titleView and keyword into tvMeasure when their bit, or the
 * full-refresh bit 0x8 from k, is set. setCategory stores its value without setting any bit. The
 * divider binding is a child whose k, i and f are called from here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class TagSubmitBinding extends ProductFilterBinding {

    /**
     * Size 18 matches the slot count given to m; the divider include goes under index 1 with slot
     * 4, the slot read into dividerBinding.
     */
    public static final ViewDataBinding.d sIncludes = new ViewDataBinding.d(18);

    static {
        sIncludes.a(1, new String[]{"divider_width_small_style"}, new int[]{4}, new int[]{R.layout.divider_width_small_style});
    }

    /**
     * Slots 5 to 17 are views with ids only, yet slots 6, 9, 10, 12 to 15 and 17 are still passed
     * to the ProductFilterBinding constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llHeader, 5);
        sViewsWithIds.put(R.id.textView_title_back, 6);
        sViewsWithIds.put(R.id.tvTag1, 7);
        sViewsWithIds.put(R.id.tvTag2, 8);
        sViewsWithIds.put(R.id.relativeLayout_root, 9);
        sViewsWithIds.put(R.id.llBottomContainer, 10);
        sViewsWithIds.put(R.id.rgTab, 11);
        sViewsWithIds.put(R.id.rbtn0, 12);
        sViewsWithIds.put(R.id.rbtn1, 13);
        sViewsWithIds.put(R.id.rbtn2, 14);
        sViewsWithIds.put(R.id.btnSubmit, 15);
        sViewsWithIds.put(R.id.view1, 16);
        sViewsWithIds.put(R.id.txtBZ, 17);
    }

    // fields
    public long mDirtyFlags = -1L;

    public TagSubmitBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private TagSubmitBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // This argument order fixes which view fills which base-class field; for example,
        // bindings[15] is the Button and bindings[17] (id txtBZ) is the EditText.
        super(bindingComponent, root, (Button) bindings[15], (TextView) bindings[3],
                (LinearLayout) bindings[10], (RadioButton) bindings[12],
                (RadioButton) bindings[13], (RadioButton) bindings[14],
                (ConstraintLayout) bindings[9], (ImageText) bindings[6], (TextView) bindings[2],
                (EditText) bindings[17]);
        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.dividerBinding = (SimpleViewBinding) bindings[4];
        if (this.dividerBinding != null) {
            this.dividerBinding.q = this;
        }
        this.tvMeasure.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }
    @Override
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 0x8;
        }
        // The divider is reset along with this binding, so one full refresh covers both.
        dividerBinding.k();
        p();
    }
    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending for this binding.
        if (dividerBinding.i()) {
            return true;
        }
        return false;
    }
    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        String sort = this.sort;
        String keyword = this.keyword;
        // Example: after setKeyword alone, dirtyFlags is 0x4. Since 0x4 & 0x9 is 0, titleView is
        // skipped; since 0x4 & 0xc is 4, only tvMeasure gets the keyword. After k, 0x8 matches
        // both masks.
        if ((dirtyFlags & 0x9) != 0) {
            BindingAdapters.setText(this.titleView, sort);
        }
        if ((dirtyFlags & 0xc) != 0) {
            BindingAdapters.setText(this.tvMeasure, keyword);
        }
        executeBindingsOn(this.dividerBinding);
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
    @Override
    public final void setKeyword(final String Keyword) {
        keyword = Keyword;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        d(33);
        p();
    }
    @Override
    public final void setCategory(final String Category) {
        category = Category;
    }
    @Override
    public final void setSortOrder(final String SortOrder) {
        sort = SortOrder;
        // update flag
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        d(76);
        p();
    }

    public final SimpleViewBinding dividerBinding;
}
