/*
 * Binds a query dialog made of an EditText, a title bar include, a spacer include and a list. The
 * text variable is shown in editField, and textWatcher copies what the user types back into text.
 * The bits are 0x1 for a title-bar change, 0x2 for an edit and 0x4 for the initial pass set by
 * k(). f() snapshots and clears the bits, updates editField on 0x2 or 0x4, attaches the watcher
 * only on 0x4, then passes both includes to executeBindingsOn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;

public final class DialogQueryBinding extends EditListBinding {

    public static final ViewDataBinding.d INCLUDES;
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;
    /**
     * Holds the spacer include from slot 3. EditListBinding has no field for it, so this class
     * keeps it itself.
     */
    public final LinearBindingBase container;

    static {
        INCLUDES = new ViewDataBinding.d(6);
        // Slot 2 pairs with the dialog title bar layout and slot 3 with the spacer, matching the
        // constructor's casts to TitleBarBinding and LinearBindingBase.
        INCLUDES.a(0, new String[]{"dialog_title_bar_include", "space_view_10dp_height_all_width_include"}, new int[]{2, 3}, new int[]{R.layout.dialog_title_bar_include, R.layout.space_view_10dp_height_all_width_include});

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvQueryCK, 4);
        viewIdMap.put(R.id.listCK, 5);
    }

    public DialogQueryBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, m(_bindingComponent, root, 6, INCLUDES, viewIdMap));
    }

    private DialogQueryBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (EditText) bindings[1],
                (TitleBarBinding) bindings[2], (ListView) bindings[5], (TextView) bindings[4]);
        this.editField.setTag(null);
        if (this.listHeader != null) {
            this.listHeader.q = this;
        }
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        LinearBindingBase container = (LinearBindingBase) bindings[3];
        this.container = container;
        if (container != null) {
            container.q = this;
        }

        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long _dirtyFlags;
        synchronized (DialogQueryBinding.this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        String text = this.text;

        // 0x6 is 0x2 | 0x4. After the user types, the flags are 0x2, so the edited text is written
        // back into editField. The watcher check tests 0x4 alone, so the watcher is not attached
        // again.
        if ((_dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.editField, text);
        }
        if ((_dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setTextWatcher(this.editField, this.textWatcher);
        }
        executeBindingsOn(this.listHeader);
        executeBindingsOn(this.container);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (listHeader.i()) {
            return true;
        }
        if (container.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Both includes are reset along with this binding, so a full refresh reaches them too.
        listHeader.k();
        container.k();
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the title bar, with field id 0 marks this binding dirty; every other
        // combination returns false.
        return (localFieldId == 0) && onChangeListHeader((TitleBarBinding) object, fieldId);
    }

    private boolean onChangeListHeader(TitleBarBinding ListHeader, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    // writes the edited text back into the bound variable
    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(editField);
            if (DialogQueryBinding.this != null) {
                DialogQueryBinding.this.text = text;
                synchronized (DialogQueryBinding.this) {
                    DialogQueryBinding.this.dirtyFlags |= 0x2L;
                }
                DialogQueryBinding.this.d(5);
                DialogQueryBinding.this.p();
            }
        }
    };
}
