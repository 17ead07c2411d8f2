/*
 * Binding whose only bound content is the title-bar include, with the actual binding work
 * delegated to the header binding. Its own dirty flags track a full rebind and the changes
 * reported for local field 0. The static tables place the root at index 0, the include at 1 and
 * the calendar at 2, and the private constructor casts by those indexes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import com.necer.calendar.MonthCalendar;

/**
 * Single-date dialog (dialog_select_date_single): the dialog title bar include above a month
 * calendar; it binds no variables of its own.
 */
public final class DialogSelectDateSingleBinding extends CalendarBinding {
    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.d(3);
        sIncludes.a(0, new String[]{"dialog_title_bar_include"}, new int[]{1},
                new int[]{R.layout.dialog_title_bar_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar, 2);
    }

    /**
     * -1 sets every bit until the constructor's k() replaces it with the full-rebind value.
     */
    public long dirtyFlags = -1L;

    public DialogSelectDateSingleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogSelectDateSingleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MonthCalendar) bindings[2], (TitleBarBinding) bindings[1]);
        this.header.q = this;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public boolean i() {
        // Reports work whenever either this binding's flags or the header's are set.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return header.i();
    }

    @Override
    public void k() {
        synchronized (this) {
            // Bit 2 is the full rebind; bit 1 marks a change reported by the header include.
            dirtyFlags = 2L;
        }
        header.k();
        p();
    }

    @Override
    protected boolean n(int localFieldId, int fieldId, Object object) {
        // Only local field 0 with field id 0 is tracked; anything else reports no change.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void f() {
        synchronized (this) {
            // The flags are cleared under the lock before the header runs, so a change reported
            // meanwhile stays set for the next pass.
            dirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
}
