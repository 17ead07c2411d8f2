/*
 * Concrete binding for an edit layout with four nested include bindings, where editVisible drives
 * one container's visibility and nameView's text stays in two-way sync with inputText. Setters OR
 * a bit into dirtyFlags, and f() snapshots and clears the flags under the lock, updates only views
 * whose masks match, then passes each include to executeBindingsOn. Typing in nameView flows back
 * through nameTextViewtextAttrChanged into setInputText, and change reports from the includes
 * reach n(), which sets one bit per include. The constructor's k() call sets 0x40, the only bit
 * that attaches the text watcher.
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

public final class ProductEditBinding2 extends ProductEditBaseBinding {

    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 19 slots cover indices 0 to 18. Slot 0's entry places two included layouts at indices 6
        // and 7, slot 1's places two more at 4 and 5; the constructor casts those four indices to
        // the include binding types.
        sIncludes = new ViewDataBinding.d(19);
        sIncludes.a(0,
                new String[] {"product_edit_float_include", "product_edit_count_include"},
                new int[] {6,7},
                new int[] { R.layout.product_edit_float_include,
                        R.layout.product_edit_count_include});
        sIncludes.a(1,
                new String[] {"product_edit_include", "product_info_include"},
                new int[] {4,5},
                new int[] { R.layout.product_edit_include,
                        R.layout.product_info_include});
        // Ids go to indices 8 to 18; from this range the constructor passes on only 9, 12, 13, 15
        // and 18.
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
    // Inverse Binding Event Handlers
    public InverseBindingListener nameTextViewtextAttrChanged = new InverseBindingListener() {
        // Reads nameView's current text and routes it through setInputText, so a user edit sets
        // bit 0x20 and the next f() writes the same string back through BindingAdapters.setText.
        @Override public final void onChange() {
            java.lang.String callbackArg_0 = BindingAdapters.getText(ProductEditBinding2.this.nameView);
            ProductEditBinding2 binding = ProductEditBinding2.this;
            java.lang.String inputText = binding.inputText;
            if (binding != null) {
                binding.setInputText(callbackArg_0);
            }
        }
    };
    /**
     * Bits: 0x1 editIncludeBinding, 0x2 productInfoBinding, 0x4 editFloatBinding, 0x8
     * editCountBinding (all from n()), 0x10 editVisible, 0x20 inputText, 0x40 full pass from k().
     * The initial -1 has every bit set and is replaced by 64 in the constructor.
     */
    public long dirtyFlags = -1L;

    public ProductEditBinding2(DataBindingComponent bindingComponent, View root) {
        // 19 must exceed the highest index used anywhere, 18, and match the size given to
        // sIncludes.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    // Receives the mapped views so they can be handed to the base binding
    private ProductEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 7 editCount, 4 edit, 6 editFloat, 5 productInfo, 2 container, 12 and 13
        // the radio buttons, 15 the scroll view, 9 the back button, 18 the remark input, 3 the
        // name view. Moving a view to another index means changing it here and in sIncludes or
        // sViewsWithIds.
        super(bindingComponent, root, (StatisticsInputBinding) bindings[7], (EditFormBinding) bindings[4],
                (ProductEditCountBinding) bindings[6], (WebPagerBinding) bindings[5], (LinearLayout) bindings[2],
                (RadioButton) bindings[12], (RadioButton) bindings[13], (NestedScrollView) bindings[15],
                (BackButton) bindings[9], (EditText) bindings[18], (TextView) bindings[3]);
        this.editCountBinding.q = this;
        this.editIncludeBinding.q = this;
        this.editFloatBinding.q = this;
        this.productInfoBinding.q = this;
        this.editContainer.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.nameView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code holding only the root
        // view can get it back with getTag.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-pass bit so the first f() binds every view and attaches the watcher.
        k();
    }
    /**
     * True while any own bit is set or any include reports true; the lock covers only this
     * object's flags, and the includes are asked in order, stopping at the first true.
     */
    @Override
    public boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (editIncludeBinding.i()) {
            return true;
        }
        if (productInfoBinding.i()) {
            return true;
        }
        if (editFloatBinding.i()) {
            return true;
        }
        if (editCountBinding.i()) {
            return true;
        }
        return false;
    }
    /**
     * Overwrites the flags with 64 (0x40), dropping pending bits, since 0x40 alone satisfies every
     * mask in f(); each include is reset the same way before p() is called.
     */
    @Override
    public void k() {
        synchronized(this) {
                dirtyFlags = 64;
        }
        editIncludeBinding.k();
        productInfoBinding.k();
        editFloatBinding.k();
        editCountBinding.k();
        p();
    }

    /**
     * Local field 0 is editIncludeBinding, 1 productInfoBinding, 2 editFloatBinding, 3
     * editCountBinding; any other id returns false.
     */
    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditIncludeBinding((EditFormBinding) object, fieldId);
            case 1 :
                return onChangeProductInfoBinding((WebPagerBinding) object, fieldId);
            case 2 :
                return onChangeEditFloatBinding((ProductEditCountBinding) object, fieldId);
            case 3 :
                return onChangeEditCountBinding((StatisticsInputBinding) object, fieldId);
        }
        return false;
    }
    /**
     * The four handlers share one shape: field id 0 sets that include's bit (0x1, 0x2, 0x4, 0x8 in
     * order) and returns true; any other field id returns false.
     */
    private boolean onChangeEditIncludeBinding(EditFormBinding editInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductInfoBinding(WebPagerBinding productInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditFloatBinding(ProductEditCountBinding editFloat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditCountBinding(StatisticsInputBinding editCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores even an unchanged or null value, so the echo from the text watcher still sets 0x20
     * and null reaches BindingAdapters.setText in the next f().
     */
    @Override
    public void setInputText(String value) {
        this.inputText = value;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        d(67);
        p();
    }
    /**
     * Bit 0x10 selects only the visibility branch of f(); the text and watcher branches need 0x20
     * or 0x40.
     */
    @Override
    public void setEditVisible(Boolean value) {
        this.editVisible = value;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        d(70);
        p();
    }

    @Override
    public void f() {
        // Copies and zeroes the flags inside one lock, so a setter that runs during the pass adds
        // its bit to the fresh value and keeps it for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read after the lock is released, so a value set just after the snapshot may
        // be applied now while its bit still waits for the next pass.
        java.lang.Boolean editVisible = this.editVisible;
        java.lang.String inputText = this.inputText;
        int editVisibleViewVISIBLEViewGONE = 0;

        // 0x50 is editVisible (0x10) or full pass (0x40). Example: after setEditVisible alone the
        // flags are 0x10; 0x10 & 0x50 is nonzero, so visibility is updated, while 0x10 & 0x60 is
        // 0, so the text is left alone.
        if ((dirtyFlags & 0x50L) != 0) {

                // read q(editVisible) ? View.VISIBLE : View.GONE
                editVisibleViewVISIBLEViewGONE = ViewDataBinding.q(editVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.editContainer.setVisibility(editVisibleViewVISIBLEViewGONE);
        }
        // 0x60 is inputText (0x20) or full pass (0x40).
        if ((dirtyFlags & 0x60L) != 0) {
                BindingAdapters.setText(this.nameView, inputText);
        }
        // Only a full pass attaches the watcher, so a pass started by setInputText alone does not
        // attach it again.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setTextWatcher(this.nameView, nameTextViewtextAttrChanged);
        }
        // Includes are handled after this binding's own views, in the same order i() and k() use.
        executeBindingsOn(editIncludeBinding);
        executeBindingsOn(productInfoBinding);
        executeBindingsOn(editFloatBinding);
        executeBindingsOn(editCountBinding);
    }
}
