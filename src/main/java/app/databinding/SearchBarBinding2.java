/*
 * Binding for a search screen whose edit field is two-way bound to selectedText, with a spacer
 * layout included as a child binding. User edits flow through textListener into selectedText with
 * bit 0x1, while k sets bit 0x2 for a full pass. f writes selectedText into the field on either
 * bit, attaches the watcher only on the full pass, then runs the child's pass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class SearchBarBinding2 extends ImageTextEditBinding {

    public static final ViewDataBinding.d sIncludes = new ViewDataBinding.d(8);

    static {
        sIncludes.a(0, new String[]{"space_view_10dp_height_all_width_include"}, new int[]{2}, new int[]{R.layout.space_view_10dp_height_all_width_include});
    }

    /**
     * Slots 3 to 7 are views with ids only; slots 0, 1 and 2 are the LinearLayout, inputEdit and
     * the include.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llHeader, 3);
        sViewsWithIds.put(R.id.textView_title_back, 4);
        sViewsWithIds.put(R.id.tvQueryCK, 5);
        sViewsWithIds.put(R.id.swipeLayout, 6);
        sViewsWithIds.put(R.id.list_view, 7);
    }

    // listeners
    public InverseBindingListener textListener;
    // fields
    public long mDirtyFlags = -1L;

    public SearchBarBinding2(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SearchBarBinding2(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // bindings[1], [4] and [5] become the EditText, the ImageText and the TextView in
        // ImageTextEditBinding, and those slot numbers follow sViewsWithIds and sIncludes.
        super(bindingComponent, root, (EditText) bindings[1], (ImageText) bindings[4],
                (TextView) bindings[5]);
        this.textListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                // Inverse of: BindingAdapters.getTextValue(inputEdit)
                String modelValue = BindingAdapters.getText(inputEdit);
                SearchBarBinding2 binding = SearchBarBinding2.this;
                String selectedText = binding.selectedText;
                if (binding != null) {
                    // Unlike the setters elsewhere, the listener writes the field and the bit
                    // itself, then calls d with 5 and then p. Example: typing changes inputEdit,
                    // so this sets selectedText to the new text and sets bit 0x1. The next f then
                    // passes that text back to setText, because 0x1 & 0x3 is nonzero.
                    binding.selectedText = modelValue;
                    synchronized (binding) {
                        binding.mDirtyFlags |= 0x1L;
                    }
                    binding.d(5);
                    binding.p();
                }
            }
        };
        this.inputEdit.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.list_viewBinding = (LinearBindingBase) bindings[2];
        if (this.list_viewBinding != null) {
            this.list_viewBinding.q = this;
        }
        root.setTag(R.id.dataBinding, this);
        k();
    }
    @Override
    public final void k() {
        synchronized (this) {
            // 0x2 alone also matches the 0x3 mask in f, so the first pass both shows selectedText
            // and attaches the watcher.
            mDirtyFlags = 0x2;
        }
        list_viewBinding.k();
        p();
    }
    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Dirty state in the spacer binding makes this binding report pending work too.
        if (list_viewBinding.i()) {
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
        String selectedText = this.selectedText;
        if ((dirtyFlags & 0x3) != 0) {
            BindingAdapters.setText(this.inputEdit, selectedText);
        }
        if ((dirtyFlags & 0x2) != 0) {
            BindingAdapters.setTextWatcher(this.inputEdit, textListener);
        }
        // The child's pass runs after this binding's own views are updated.
        executeBindingsOn(this.list_viewBinding);
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public final LinearBindingBase list_viewBinding;
}
