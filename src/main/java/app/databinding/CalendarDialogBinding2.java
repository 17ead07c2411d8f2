/*
 * Binds a dialog layout made of a title bar include, a MonthCalendar and ten buttons, and this
 * binding writes none of these views itself. The constructor passes the calendar and the title bar
 * binding to the superclass and calls k(), which sets bit 1 and also calls k() on the header.
 * Change notices for the header reach n(), which sets bit 0. f() only clears the flags and then
 * runs the header's bindings, so it does the same work whichever bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import com.necer.calendar.MonthCalendar;
import androidx.databinding.DataBindingComponent;

public final class CalendarDialogBinding2 extends CalendarBaseBinding {
    public static final ViewDataBinding.d includes = new ViewDataBinding.d(13);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        includes.a(0, new String[]{"dialog_title_bar_include"}, new int[]{1}, new int[]{R.layout.dialog_title_bar_include});
        viewsWithIds = new SparseIntArray();
        // Each number is the bindings index the private constructor reads for that id. For
        // example, calendar at 11 is the MonthCalendar handed to the superclass, and submit at 12
        // is cast to Button.
        viewsWithIds.put(R.id.jt, 2);
        viewsWithIds.put(R.id.zt, 3);
        viewsWithIds.put(R.id.qt, 4);
        viewsWithIds.put(R.id.bz, 5);
        viewsWithIds.put(R.id.sz, 6);
        viewsWithIds.put(R.id.ssz, 7);
        viewsWithIds.put(R.id.by, 8);
        viewsWithIds.put(R.id.sy, 9);
        viewsWithIds.put(R.id.ssy, 10);
        viewsWithIds.put(R.id.calendar, 11);
        viewsWithIds.put(R.id.submit, 12);
    }

    public CalendarDialogBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private CalendarDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MonthCalendar) bindings[11], (TitleBarBinding) bindings[1]);
        // Unused casts that still check the view types of the layout
        Button by = (Button) bindings[8];
        Button bz = (Button) bindings[5];
        Button jt = (Button) bindings[2];
        Button qt = (Button) bindings[4];
        Button ssy = (Button) bindings[10];
        Button ssz = (Button) bindings[7];
        Button submit = (Button) bindings[12];
        Button sy = (Button) bindings[9];
        Button sz = (Button) bindings[6];
        Button zt = (Button) bindings[3];
        ViewDataBinding header = this.header;
        if (header != null) {
            header.q = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        synchronized (this) {
            // The flags are zeroed without being read, since f() writes no view of its own and so
            // has nothing to choose between.
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.header);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.header.k();
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the title bar binding, is handled; any other id returns false and
        // leaves the flags untouched.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((TitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeHeaderBinding(TitleBarBinding BaseEditBinding, int fieldId) {
        // Bit 0 is kept apart from bit 1, which is written by k(). After construction the flags
        // are 2, and a header change with field id 0 makes them 3.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }
}
