/*
 * Binds a print list layout whose base, ReportFormBinding, holds an included LinearBindingBase
 * container and five text views; this class adds tvAdjustParamrszieName. The five setters each
 * store a string, set one bit in mDirtyFlags and call d and p, and n adds a bit when the container
 * reports field 0 changed. f takes and clears the bits under the lock, writes each text view whose
 * mask matches, hides the name view when the name is empty, and then runs the container's
 * executeBindingsInternal. k and i carry the full rebind and the pending check into the container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import app.util.TextEllipsis;
import adapters.BindingAdapters;

public final class PrintListBinding extends ReportFormBinding {

    /**
     * 14 binding slots: the spacer include sits in slot 6 under root slot 0, and viewsById maps
     * ids to slots 7 through 13.
     */
    public static final ViewDataBinding.d includes = new ViewDataBinding.d(14);
    public static final SparseIntArray viewsById;
    /**
     * Bits: 0x1 container change, 0x2 unit, 0x4 code, 0x8 spec, 0x10 name, 0x20 date, 0x40 full
     * rebind.
     */
    public long mDirtyFlags = -1L;
    public final TextView tvAdjustParamrszieName;

    static {
        includes.a(0, new String[] {"space_view_10dp_height_all_width_include"}, new int[] {6}, new int[] {R.layout.space_view_10dp_height_all_width_include});
        viewsById = new SparseIntArray();
        viewsById.put(R.id.llHeader, 7);
        viewsById.put(R.id.textView_title_back, 8);
        viewsById.put(R.id.tvPrint, 9);
        viewsById.put(R.id.tvCKTag, 10);
        viewsById.put(R.id.tvTitle, 11);
        viewsById.put(R.id.grid, 12);
        viewsById.put(R.id.statisticsQuantity, 13);
    }


    public PrintListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, m(bindingComponent, root, 14, includes, viewsById));
    }

    private PrintListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6, the include, becomes the base class container; slot 3 is kept below in
        // tvAdjustParamrszieName rather than in the base.
        super(bindingComponent, root, (LinearBindingBase) bindings[6], (TextView) bindings[4], (StatisticsQuantityView) bindings[13], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[1]);
        // views mapped by id but not held by the base class
        ListView grid = (ListView) bindings[12];
        LinearLayout llHeader = (LinearLayout) bindings[7];
        ImageText titleBack = (ImageText) bindings[8];
        TextView tvCKTag = (TextView) bindings[10];
        TextView tvPrint = (TextView) bindings[9];
        TextView tvTitle = (TextView) bindings[11];
        ViewDataBinding included = this.container;
        // q is assigned on the container only when the include slot was filled.
        if (included != null) {
            included.q = this;
        }
        this.unitView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvAdjustParamrszieName = (TextView) bindings[3];
        this.tvAdjustParamrszieName.setTag(null);
        this.specView.setTag(null);
        this.nameView.setTag(null);
        this.codeView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves 0x40 set; every view mask in f includes 0x40, so the first pass writes all five
        // text views and sets the name visibility.
        k();
    }

    /**
     * Replaces pending bits with 0x40 and calls k on the container before calling p.
     */
    @Override
    public final void k() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        container.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (container.i()) {
            return true;
        }
        return false;
    }

    /**
     * Only local field 0, the container, is handled: fieldId 0 sets 0x1 and returns true, and any
     * other id returns false. None of the view masks in f tests 0x1.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        LinearBindingBase spaceBinding = (LinearBindingBase) object;
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setName(String Name) {
        this.name = Name;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        d(3);
        p();
    }
    @Override
    public final void setCode(String Code) {
        this.code = Code;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        d(9);
        p();
    }
    @Override
    public final void setSpec(String Spec) {
        this.spec = Spec;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        d(36);
        p();
    }
    /**
     * Bit 0x2 routes the unit into nameView in f.
     */
    @Override
    public final void setUnit(String Unit) {
        this.unit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(60);
        p();
    }
    /**
     * Stored as date with bit 0x20; f writes it into unitView.
     */
    @Override
    public final void setHint(String Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        d(61);
        p();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        java.lang.String unit = this.unit;

        java.lang.String code = this.code;

        java.lang.String spec = this.spec;

        java.lang.String name = this.name;

        java.lang.String date = this.date;
        // Nonzero when the name changed or on a full rebind, since 0x50 combines 0x10 and 0x40.
        long nameDirty = dirtyFlags & 0x50L;
        int nameVisibility = 0;

        if (nameDirty != 0) {
                boolean nameIsEmpty = TextEllipsis.isEmpty(name);
            if (nameDirty != 0) {
                // Marks the branch taken with 0x100 or 0x80 in the local copy only; no later mask
                // in this pass tests those bits.
                dirtyFlags |= nameIsEmpty ? 0x100L : 0x80L;
            }
            // hide the name view when the name is empty
            if (nameIsEmpty) {
                // 8 is View.GONE; otherwise nameVisibility stays 0, View.VISIBLE, so a later
                // non-empty name shows the view again.
                nameVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            BindingAdapters.setText(this.unitView, date);
        }
        // Visibility is set before the text, under the same mask. Example: setName with a value
        // TextEllipsis.isEmpty accepts leaves 0x10; the view becomes GONE and gets that text,
        // while masks 0x60, 0x48, 0x42 and 0x44 all give 0, so the other views keep their text.
        if ((dirtyFlags & 0x50L) != 0) {
            this.tvAdjustParamrszieName.setVisibility(nameVisibility);
            BindingAdapters.setText(this.tvAdjustParamrszieName, name);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            BindingAdapters.setText(this.specView, spec);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            BindingAdapters.setText(this.nameView, unit);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            BindingAdapters.setText(this.codeView, code);
        }
        // Runs on every pass, including one triggered only by bit 0x1 from n.
        container.executeBindingsInternal();
    }

}
