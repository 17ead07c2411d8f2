/*
 * Binds a radio-tab screen whose two text variables fill two labels: setSupplierName stores
 * optionText for labelView under bit 1, and setWarehouseName stores selectedText for summaryView
 * under bit 4. k() sets bit 8, which both masks in f() include, so the first pass writes both
 * labels. There are no two-way fields and no included layouts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class TagRadioBinding extends RadioGroupBinding {
    /**
     * Starts at -1 until the constructor's k() call sets it to 8.
     */
    public long dirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 10, 11 and 12 go to RadioGroupBinding as the three RadioButtons; the other mapped
        // slots are not passed on, and the 16 in the constructor is one past slot 15.
        sViewsWithIds.put(R.id.llHeader, 3);
        sViewsWithIds.put(R.id.textView_title_back, 4);
        sViewsWithIds.put(R.id.tvTag1, 5);
        sViewsWithIds.put(R.id.tvTag2, 6);
        sViewsWithIds.put(R.id.relativeLayout_root, 7);
        sViewsWithIds.put(R.id.llBottomContainer, 8);
        sViewsWithIds.put(R.id.rgTab, 9);
        sViewsWithIds.put(R.id.rbtn0, 10);
        sViewsWithIds.put(R.id.rbtn1, 11);
        sViewsWithIds.put(R.id.rbtn2, 12);
        sViewsWithIds.put(R.id.btnSubmit, 13);
        sViewsWithIds.put(R.id.view1, 14);
        sViewsWithIds.put(R.id.txtBZ, 15);
    }

    public TagRadioBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 16, null, sViewsWithIds));
    }

    private TagRadioBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (TextView) objArr[2], (RadioButton) objArr[10], (RadioButton) objArr[11], (RadioButton) objArr[12], (TextView) objArr[1]);
        this.labelView.setTag(null);
        ((LinearLayout) objArr[0]).setTag(null);
        this.summaryView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long flag1;
        synchronized (this) {
            flag1 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.optionText;
        String str2 = this.selectedText;
        // 9 is bit 1 plus bit 8, and 12 is bit 4 plus bit 8, so setting one name rewrites only its
        // own label; for example, setWarehouseName alone sets 4, and since 4 & 9 is 0, only
        // summaryView changes.
        if ((flag1 & 9) != 0) {
            BindingAdapters.setText(this.labelView, str);
        }
        if ((flag1 & 12) != 0) {
            BindingAdapters.setText(this.summaryView, str2);
        }
    }

    @Override
    public final boolean i() {
        boolean pending;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                pending = true;
            } else {
                pending = false;
            }
        }
        return pending;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Replaces any pending bits with 8, which the masks 9 and 12 in f() both include.
            this.dirtyFlags = 8L;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        // No observable variables are bound, so each change report returns false.
        return false;
    }

    @Override
    public final void setWarehouseName(String str) {
        this.selectedText = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        d(33);
        p();
    }

    @Override
    public final void setSupplierName(String str) {
        this.optionText = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        d(76);
        p();
    }
}
