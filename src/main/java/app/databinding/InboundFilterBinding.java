/*
 * Binds an inbound filter screen with six included child bindings in slots 6 to 11, driving two
 * visibilities and one text from three values. Each setter stores its value, ORs one dirty bit and
 * then calls d and p. f() snapshots and clears mDirtyFlags under the lock, updates only the views
 * whose masks meet the snapshot, then hands every child to executeBindingsOn. k() assigns the 0x40
 * bit and resets each child, and i() reports dirty if this binding or any child is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class InboundFilterBinding extends FilterBaseBinding {
    /**
     * Sized 30, the same slot count the constructor passes to ViewDataBinding.m.
     */
    public static final ViewDataBinding.d sIncludes = new ViewDataBinding.d(30);
    public static final SparseIntArray sViewsWithIds;
    public final ViewLineBinding firstLineBinding;
    public final ViewLineBinding secondLineBinding;
    public final ViewLineBinding thirdLineBinding;
    /**
     * Replaced by 0x40 when the constructor calls k(). Setter bits are 0x8 for the enabled flag,
     * 0x10 for the checked flag and 0x20 for the keyword, and 0x1, 0x2 and 0x4 come from the n()
     * handlers.
     */
    public long mDirtyFlags = -1;

    static {
        // Includes are grouped by parent slot. Slot 0 gets a spacer and a line at slots 6 and 8,
        // slot 3 an empty layout at 7, and slot 5 three lines at 9 to 11. In each call the tag,
        // slot and layout arrays must stay in step.
        sIncludes.a(0, new String[]{"space_view_10dp_height_all_width_include", "view_line"},
                new int[]{6, 8},
                new int[]{R.layout.space_view_10dp_height_all_width_include, R.layout.view_line});
        sIncludes.a(3, new String[]{"ll_empty"},
                new int[]{7},
                new int[]{R.layout.ll_empty});
        sIncludes.a(5, new String[]{"view_line", "view_line", "view_line"},
                new int[]{9, 10, 11},
                new int[]{R.layout.view_line, R.layout.view_line, R.layout.view_line});
        // Plain view ids take slots 12 to 29, after the root and include slots 0 to 11. A clash
        // would make two casts read the same slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_head, 12);
        sViewsWithIds.put(R.id.textView_title_back, 13);
        sViewsWithIds.put(R.id.tvScan, 14);
        sViewsWithIds.put(R.id.llQueryMain, 15);
        sViewsWithIds.put(R.id.lkQueryEdit, 16);
        sViewsWithIds.put(R.id.tvFilter, 17);
        sViewsWithIds.put(R.id.cbZCCK, 18);
        sViewsWithIds.put(R.id.cbCLCK, 19);
        sViewsWithIds.put(R.id.cbTHCK, 20);
        sViewsWithIds.put(R.id.llGridHeader, 21);
        sViewsWithIds.put(R.id.grid, 22);
        sViewsWithIds.put(R.id.llBottom, 23);
        sViewsWithIds.put(R.id.lblMessage, 24);
        sViewsWithIds.put(R.id.statisticsQuantity, 25);
        sViewsWithIds.put(R.id.chkBaoHanLingKuCun, 26);
        sViewsWithIds.put(R.id.chkBaoHanScrq, 27);
        sViewsWithIds.put(R.id.btnCancel, 28);
        sViewsWithIds.put(R.id.btnQuery, 29);
    }

    public InboundFilterBinding(DataBindingComponent bindingComponent, View root) {
        // The slot array is built in this delegating call so that the private constructor can pass
        // casts from it straight into super().
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private InboundFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 casts follow the superclass parameter order. If the layout puts a different view
        // type in a slot, construction throws ClassCastException.
        super(bindingComponent, root,
                (Button) bindings[28]//btnCancel
                , (Button) bindings[29]  //btnQuery
                , (CheckBox) bindings[19]  //cbCLCK
                , (CheckBox) bindings[20]  //cbTHCK
                , (CheckBox) bindings[18]  //cbZCCK
                , (CheckBox) bindings[26]  //chkBaoHanLingKuCun
                , (CheckBox) bindings[27]  //chkBaoHanScrq;
                , (ListView) bindings[22]  //grid;
                , (LinearBindingBase) bindings[6]  //expenseHeader
                , (ViewLineBinding) bindings[8]  //emptyLayout;
                , (TextView) bindings[24]  //lblMessage;
                , (IncludedLinearBinding) bindings[7]  //include2;
                , (LKQueryEditText) bindings[16]  //lkQueryEdit;
                , (LinearLayout) bindings[21]  //llGridHeader;
                , (LinearLayout) bindings[4]  //warehouseButton;
                , (LinearLayout) bindings[2]  //llTaskProperty;
                , (StatisticsQuantityView) bindings[25]  //countPanel;
                , (ImageText) bindings[13]  //textView_title_back;
                , (TextView) bindings[1]  //backButton;
                , (TextView) bindings[17]  //tvFilter;
                , (TextView) bindings[14]  //tvScan;
        );
        LinearLayout llBottom = (LinearLayout) bindings[23];
        LinearLayout llHead = (LinearLayout) bindings[12];
        LinearLayout llQueryMain = (LinearLayout) bindings[15];

        if (this.expenseHeader != null) {
            this.expenseHeader.q = this;
        }
        if (this.emptyLayout != null) {
            this.emptyLayout.q = this;
        }
        if (this.include2 != null) {
            this.include2.q = this;
        }
        // setTag(null) is applied to the three views f() updates (backButton follows below) and to
        // the include parents at slots 0, 3 and 5.
        this.warehouseButton.setTag(null);
        this.llTaskProperty.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[3]).setTag(null);
        ((LinearLayout) bindings[5]).setTag(null);
        // Slot 9 becomes secondLineBinding and slot 10 firstLineBinding, so the field names do not
        // follow slot order.
        this.secondLineBinding = (ViewLineBinding) bindings[9];
        if (this.secondLineBinding != null) {
            this.secondLineBinding.q = this;
        }
        this.firstLineBinding = (ViewLineBinding) bindings[10];
        if (this.firstLineBinding != null) {
            this.firstLineBinding.q = this;
        }
        this.thirdLineBinding = (ViewLineBinding) bindings[11];
        if (this.thirdLineBinding != null) {
            this.thirdLineBinding.q = this;
        }
        this.backButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must stay last, because k() calls into all six child fields and so needs every one of
        // them assigned.
        k();
    }

    @Override
    public void f() {
        // The flags are copied and zeroed inside the lock. A setter that runs while views are
        // being updated therefore leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The local names do not match their sources. warehouseButton visibility comes from
        // mEnabledFlag, llTaskProperty visibility from mCheckedFlag, and the backButton text from
        // mKeyword.
        Boolean isCheckedFlagVisible = this.mEnabledFlag;
        Boolean isPromptVisible = this.mCheckedFlag;
        String message = this.mKeyword;

        // This default of 0 is kept only when the mask is clear, and in that case the matching
        // setVisibility call below is skipped too.
        int checkedFlagVisibility = 0;
        // Mask 0x48 is the enabled bit 0x8 or the refresh bit 0x40, and the result of
        // ViewDataBinding.q picks 0 (View.VISIBLE) or 8 (View.GONE). Example: after
        // setEnabledFlag(false) alone the snapshot is 0x8, so 0x8 & 0x48 is non-zero and
        // warehouseButton gets 8. Meanwhile 0x8 & 0x50 and 0x8 & 0x60 are both zero, so the other
        // two views are left as they were.
        if ((dirtyFlags & 0x48L) != 0) {
            boolean isCheckedFlagVisibility = ViewDataBinding.q(isCheckedFlagVisible);
            if ((dirtyFlags & 0x48L) != 0) {
                if (isCheckedFlagVisibility) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            checkedFlagVisibility = (isCheckedFlagVisibility) ? 0 : 8;


        }
        int checkedPromptVisibility = 0;
        // Mask 0x50 pairs the checked bit 0x10 with 0x40, and the same choice between 0 and 8 is
        // made for llTaskProperty.
        if ((dirtyFlags & 0x50L) != 0) {
            boolean isCheckedPromptVisibility = ViewDataBinding.q(isPromptVisible);
            if ((dirtyFlags & 0x50L) != 0) {
                if (isCheckedPromptVisibility) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            checkedPromptVisibility = (isCheckedPromptVisibility) ? 0 : 8;

        }
        if ((dirtyFlags & 0x48) != 0) {
            this.warehouseButton.setVisibility(checkedFlagVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.llTaskProperty.setVisibility(checkedPromptVisibility);
        }
        // Mask 0x60 covers the keyword bit 0x20 and 0x40. A null keyword is handed to
        // BindingAdapters.setText as is.
        if ((dirtyFlags & 0x60L) != 0) {
            BindingAdapters.setText(this.backButton, message);
        }
        // Children are handed to executeBindingsOn on every pass, whatever the dirty bits read
        // above.
        executeBindingsOn(this.expenseHeader);
        executeBindingsOn(this.include2);
        executeBindingsOn(this.emptyLayout);
        executeBindingsOn(this.secondLineBinding);

        executeBindingsOn(this.firstLineBinding);
        executeBindingsOn(this.thirdLineBinding);
    }

    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only when this binding's own flags are zero, in field order, and
        // the first dirty child ends the scan.
        if (this.expenseHeader.i()) return true;
        if (this.include2.i()) return true;
        if (this.emptyLayout.i()) return true;
        if (this.secondLineBinding.i()) return true;
        if (this.firstLineBinding.i()) return true;
        if (this.thirdLineBinding.i()) return true;
        return false;
    }

    public void k() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending setter bits are replaced by 0x40. That bit
            // lies in every mask f() tests (0x48, 0x50, 0x60), so the next f() applies all three
            // view updates.
            this.mDirtyFlags = 0x40L;
        }
        // Every child field must be non-null here, since each one is reset in turn.
        this.expenseHeader.k();
        this.include2.k();
        this.emptyLayout.k();
        this.secondLineBinding.k();
        this.firstLineBinding.k();
        this.thirdLineBinding.k();
        p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        // Each handler reacts only to fieldId 0: it ORs its own bit (0x1, 0x2 or 0x4) and returns
        // true. Any other id returns false without touching the flags. These bits make i() report
        // dirty but fall outside the three view masks in f().
        switch (localFieldId) {
            case 0:
                return onChangeScanHeaderBinding((LinearBindingBase) object, fieldId);
            case 1:
                return onChangeSecondLineBinding((IncludedLinearBinding) object, fieldId);
            case 2:
                return onChangeFirstLineBinding((ViewLineBinding) object, fieldId);

        }
        return false;
    }

    private boolean onChangeScanHeaderBinding(LinearBindingBase LinearBindingBase, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondLineBinding(IncludedLinearBinding SecondLineBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstLineBinding(ViewLineBinding FirstLineBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCheckedFlag(Boolean Name) {
        // The value is stored before bit 0x10 is set, and d(72) and p() run after the lock is
        // released. Bit 0x10 drives only llTaskProperty visibility.
        this.mCheckedFlag = Name;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        d(72);
        p();
    }

    @Override
    public void setKeyword(String Name) {
        // Bit 0x20 drives only the backButton text in f().
        this.mKeyword = Name;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        d(56);
        p();
    }

    @Override
    public void setEnabledFlag(Boolean Name) {
        // Bit 0x8 drives only warehouseButton visibility in f().
        this.mEnabledFlag = Name;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        d(69);
        p();
    }


}
