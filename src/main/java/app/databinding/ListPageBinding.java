/*
 * Binds a list page layout whose edit text is two-way bound to the inherited string field value,
 * and which holds one included layout binding. The constructor casts the views array built by
 * ViewDataBinding.m and links the included binding back to this one. It then tags the root and
 * calls k(), which sets bit 0x2 so the first f() both writes value into the edit text and installs
 * textWatcher. Typing runs textWatcher, which copies the text into value, sets bit 0x1 and calls
 * d(5) and p(); the next f() writes value to the view again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;

public final class ListPageBinding extends EditTextBinding {

    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // pushes the edited text back into the bound value
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(ListPageBinding.this.editText);
            ListPageBinding binding = ListPageBinding.this;
            String previous = binding.value;
            if (binding != null) {
                binding.value = text;
                synchronized (binding) {
                    // Bit 0x1 marks a changed value; f() tests 0x3 for the text, so this rewrites
                    // the edit text but does not reinstall the watcher, which needs 0x2.
                    binding.mDirtyFlags |= 0x1L;
                }
                binding.d(5);
                binding.p();
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's call to k() replaces it with 0x2 before any
     * f() runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.d(7);
        sIncludes.a(
                0,
                new String[]{"space_view_10dp_height_all_width_include"},
                new int[]{2},
                new int[]{R.layout.space_view_10dp_height_all_width_include}
        );
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are the ones the constructor and the super call cast: 3 to LinearLayout, 4
        // to ImageText, 5 to the TextView passed to super, and 6 to ListView.
        sViewsWithIds.put(R.id.llHeader, 3);
        sViewsWithIds.put(R.id.textView_title_back, 4);
        sViewsWithIds.put(R.id.tvQueryCK, 5);
        sViewsWithIds.put(R.id.listView, 6);
    }

    public final LinearBindingBase includedBinding;

    /**
     * 7 is the number of view slots, the same size given to sIncludes; slots 0 to 6 are cast
     * below.
     */
    public ListPageBinding(@NonNull DataBindingComponent componentBinder, @NonNull View root) {
        this(componentBinder, root, ViewDataBinding.m(
                componentBinder, root, 7, sIncludes, sViewsWithIds));
    }

    private ListPageBinding(DataBindingComponent componentBinder, View root, Object[] views) {
        super(componentBinder, root, (EditText) views[1], (TextView) views[5]);
        EditText queryEdit = (EditText) views[1];
        ListView listView = (ListView) views[6];
        LinearLayout headerLayout = (LinearLayout) views[3];
        ImageText titleBack = (ImageText) views[4];

        this.editText.setTag(null);
        ((LinearLayout) views[0]).setTag(null);

        // Slot 2 is the index listed for the include in sIncludes; when present, its q field is
        // set to this binding.
        this.includedBinding = (LinearBindingBase) views[2];
        if (this.includedBinding != null) {
            this.includedBinding.q = this;
        }

        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long flags;
        String valueText;
        // Flags are read and zeroed under the lock, so a setter or textWatcher firing during this
        // pass sets bits for the next pass instead of losing them.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0x0L;
        }
        valueText = this.value;
        // Example: after k() the flags are 0x2, so both this check and the next pass; after a
        // keystroke they are 0x1, so only the text is set.
        if ((flags & 0x3L) != 0x0L) {
            BindingAdapters.setText(this.editText, valueText);
        }
        if ((flags & 0x2L) != 0x0L) {
            BindingAdapters.setTextWatcher(this.editText, this.textWatcher);
        }
        // The included binding is executed after this binding's own views are updated.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean i() {
        // Reports pending work if any own bit is set or the included binding's i() returns true.
        synchronized (this) {
            if (this.mDirtyFlags != 0x0L) {
                return true;
            }
        }
        if (this.includedBinding.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by the full-rebind bit 0x2;
            // the included binding is reset next, then p() is called.
            this.mDirtyFlags = 0x2L;
        }
        this.includedBinding.k();
        p();
    }

    @Override
    public final boolean n(int localFieldId, int varId, Object dataContext) {
        // No observable fields are registered, so every change notification returns false.
        return false;
    }
}
