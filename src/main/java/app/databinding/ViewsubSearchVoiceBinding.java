/*
 * Binds the search bar layout of LKQueryEditText: four views are collected, the root and, through
 * sViewsWithIds, the input, voice icon and search label, and the last three go to the
 * DelayedSearchBinding constructor. No variables are bound, so k() sets one full-rebind bit that
 * f() just clears. The constructor calls k() last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;
import com.ixrilor.melrozo.R;

/**
 * Search bar of LKQueryEditText (viewsub_search_voice): input, voice icon and search label; it
 * binds no variables.
 */
public final class ViewsubSearchVoiceBinding extends DelayedSearchBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 match the casts in the private constructor. Slot 0 is the root
        // LinearLayout, whose tag is cleared there.
        sViewsWithIds.put(R.id.etQuery, 1);
        sViewsWithIds.put(R.id.ivVoice, 2);
        sViewsWithIds.put(R.id.tvSearch, 3);
    }

    public long dirtyFlags = -1L;

    public ViewsubSearchVoiceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ViewsubSearchVoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (EditTextDelayOnChanged) bindings[1], (ImageView) bindings[2],
                (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        p();
    }

    @Override
    protected boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    protected void f() {
        synchronized (this) {
            // Nothing is bound here: a pass only clears the full-rebind bit.
            dirtyFlags = 0;
        }
    }
}
