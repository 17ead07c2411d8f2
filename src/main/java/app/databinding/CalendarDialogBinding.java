/*
 * Binds a calendar dialog layout whose title bar comes from an included layout. The static tables
 * give the slot of each view in the array that the public constructor builds, and the private
 * constructor casts those slots into the parent's fields. All methods share one long of dirty
 * bits: k() marks a full rebind and passes it on to the header, n() sets the header bit on a
 * change, i() reports pending work from this binding or from the header, and f() clears the bits
 * and passes control to the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import com.necer.calendar.MonthCalendar;
import androidx.databinding.DataBindingComponent;

public final class CalendarDialogBinding extends CalendarBinding2 {

    public static final ViewDataBinding.d INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.d(6);
        INCLUDES.a(0, new String[]{"dialog_title_bar_include"},
                new int[]{1}, new int[]{R.layout.dialog_title_bar_include});
        VIEW_IDS = new SparseIntArray();
        // The slot numbers match the indexes the private constructor reads: the calendar is slot 3
        // and the date label is slot 2, while slot 1 is the included title bar.
        VIEW_IDS.put(R.id.calendar, 3);
        VIEW_IDS.put(R.id.btnSelectAll, 4);
        VIEW_IDS.put(R.id.submit, 5);
        VIEW_IDS.put(R.id.tvCurrentSelectDate, 2);
    }

    public long dirtyFlags;

    public CalendarDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private CalendarDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (MonthCalendar) bindings[3]
                , (TitleBarBinding) bindings[1]
                , (TextView) bindings[2]
        );
        // -1 sets every bit, but k() at the end of this constructor replaces it with 2, so only
        // bit 0x2 is pending after construction.
        this.dirtyFlags = -1L;
        // register this binding as the parent of the included layout
        ViewDataBinding header = this.includeHeader;
        if (header != null) {
            header.q = this;
        }
        LinearLayout root1 = (LinearLayout) bindings[0];
        root1.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // retrieved from that view.
        root.setTag(R.id.dataBinding, this);
        this.k();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock, and a pending header counts as pending work for the
        // dialog even when the dialog's own bits are zero.
        if (includeHeader.i()) {
            return true;
        }
        return false;
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        includeHeader.k();
        this.p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                return onChangeHeader((TitleBarBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeHeader(TitleBarBinding BaseEditBinding, int fieldId) {
        // Only field id 0 from the header sets bit 0x1; any other id returns false and leaves the
        // bits unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void f() {
        synchronized (this) {
            // The bits are cleared without being read because this binding writes no views of its
            // own, while the header still gets its pass every time.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.includeHeader);
    }
}
