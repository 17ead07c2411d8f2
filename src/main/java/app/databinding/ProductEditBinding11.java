/*
 * Binds a product edit card: seven setters each store a value into an inherited field, set one
 * dirty bit and call d with a field id and p(). f() later turns those bits into text and
 * visibility on rows and labels. k(), run by the constructor, sets bit 0x800, which every mask in
 * f() includes, so the first pass writes every view. Visibility is chosen as 0 (View.VISIBLE) or 8
 * (View.GONE) from three Boolean fields and from whether headerText is empty. The included divider
 * binding is executed at the end of each pass, and its pending state also counts in i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import app.util.TextEllipsis;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class ProductEditBinding11 extends DetailBinding {

    @Nullable
    public static final ViewDataBinding.d includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.d(18);
        // The include is listed with index 10, the slot the constructor casts to BaseEditBinding.
        includedLayouts.a(7, new String[]{"product_edit_horizontal_include"}, new int[]{10}, new int[]{R.layout.product_edit_horizontal_include});
        // The ids map to slots 11 to 17, which the constructor casts to the matching image,
        // guideline, layout, barrier and text views.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivImage, 11);
        viewIdMap.put(R.id.iv_image_right_line, 12);
        viewIdMap.put(R.id.ll_pzt, 13);
        viewIdMap.put(R.id.llDianJiaJinE, 14);
        viewIdMap.put(R.id.barrier, 15);
        viewIdMap.put(R.id.txtdjErr, 16);
        viewIdMap.put(R.id.llEditInfo, 17);
    }


    // -1: all bindings dirty initially
    public long dirtyFlags = -1L;


    public ProductEditBinding11(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the number of view slots, the same size passed to includedLayouts.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }

    private ProductEditBinding11(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (ImageView) views[11], (LinearLayout) views[8], (LinearLayout) views[14], (LinearLayout) views[13], (LinearLayout) views[5], (LinearLayout) views[7],
                (BaseEditBinding) views[10], (TextView) views[9], (TextView) views[2], (TextView) views[4], (TextView) views[3], (TextView) views[1], (TextView) views[6]);
        Barrier barrier = (Barrier) views[15];
        ImageView image = (ImageView) views[11];
        Guideline imageRightLine = (Guideline) views[12];
        LinearLayout row1Layout = (LinearLayout) views[8];
        LinearLayout priceAmountLayout = (LinearLayout) views[14];
        LinearLayout editInfoLayout = (LinearLayout) views[17];
        LinearLayout pztLayout = (LinearLayout) views[13];
        LinearLayout row4Layout = (LinearLayout) views[5];
        LinearLayout row5Layout = (LinearLayout) views[7];
        BaseEditBinding horizontalInclude = (BaseEditBinding) views[10];
        TextView label1View = (TextView) views[9];
        TextView label2View = (TextView) views[2];
        TextView label3View = (TextView) views[4];
        TextView label4View = (TextView) views[3];
        TextView label5View = (TextView) views[1];
        TextView label6View = (TextView) views[6];
        TextView priceErrorText = (TextView) views[16];

        this.row1.setTag(null);
        this.row4.setTag(null);
        this.row5.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // The inherited divider binding gets this binding stored in its q field when it is not
        // null.
        ViewDataBinding binding = this.divider;
        if (binding != null) binding.q = this;
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label6.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }


    @Override
    public final void f() {
        long flags;
        String codeText;
        Boolean showUnit;
        String unitText;
        Boolean visible;
        String headerText;
        Boolean enabled;
        String checkedFlag;
        // Taking and clearing the flags under the lock keeps a setter called during this pass from
        // being lost; its bit waits for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0x0L;
        }
        codeText = this.codeText;
        showUnit = this.checkedFlag;
        unitText = this.unitText;
        visible = this.visibleFlag;
        headerText = this.headerText;
        enabled = this.enabledFlag;
        checkedFlag = this.remarkText;
        // These zero defaults are never applied to a view, because each visibility is written only
        // under the same mask that computed it.
        int f0UnitVisibility = 0x0;
        int f0isVisibleVisibility = 0x0;
        int f0CodeVisibility2 = 0x0;
        int f0IsVisibleVisibility = 0x0;
        // Bit 0x8 from setChecked, or 0x800 from k(), recomputes row4's visibility from
        // checkedFlag.
        if ((flags & 0x808L) != 0x0) {
            boolean isShowUnit = ViewDataBinding.q(showUnit);
            if (isShowUnit) {
                flags |= 0x20000L;
            } else {
                flags |= 0x10000L;
            }
            f0UnitVisibility = isShowUnit ? 0x0 : 0x8;
        }
        // Example: setVisible(false) sets 0x40; 0x40 & 0x840 is non-zero, and if q returns false,
        // label4 gets 8, View.GONE.
        if ((flags & 0x840L) != 0x0) {
            boolean isVisible = ViewDataBinding.q(visible);
            if (isVisible) {
                flags |= 0x2000L;
            } else {
                flags |= 0x1000L;
            }
            f0isVisibleVisibility = isVisible ? 0x0 : 0x8;
        }
        // Here the rule is inverted: row1 gets 8 (hidden) when TextEllipsis.isEmpty(headerText) is
        // true and 0 otherwise, so an empty value hides the whole row.
        if ((flags & 0x880L) != 0x0) {
            boolean isCodeEmpty = TextEllipsis.isEmpty(headerText);
            if (isCodeEmpty) {
                flags |= 0x80000L;
            } else {
                flags |= 0x40000L;
            }
            f0CodeVisibility2 = isCodeEmpty ? 0x8 : 0x0;
        }
        // Bit 0x100 from setEnabled drives label2's visibility from enabledFlag.
        if ((flags & 0x900L) != 0x0) {
            boolean isEnabled = ViewDataBinding.q(enabled);
            if (isEnabled) {
                flags |= 0x8000L;
            } else {
                flags |= 0x4000L;
            }
            f0IsVisibleVisibility = isEnabled ? 0x0 : 0x8;
        }
        // row1's visibility and label1's text share mask 0x880, so a single setCode call updates
        // both in the same pass.
        if ((flags & 0x880L) != 0x0) {
            this.row1.setVisibility(f0CodeVisibility2);
            BindingAdapters.setText(this.label1, headerText);
        }
        if ((flags & 0x808L) != 0x0) {
            this.row4.setVisibility(f0UnitVisibility);
        }
        if ((flags & 0x900L) != 0x0) {
            this.label2.setVisibility(f0IsVisibleVisibility);
        }
        // Mask 0x802 pairs bit 0x2 from setName, which stores codeText, with label3's text.
        if ((flags & 0x802L) != 0x0) {
            BindingAdapters.setText(this.label3, codeText);
        }
        if ((flags & 0x840L) != 0x0) {
            this.label4.setVisibility(f0isVisibleVisibility);
        }
        // Bit 0x200 from setRemark: remarkText is read into the local named checkedFlag, which
        // becomes label5's text.
        if ((flags & 0xa00L) != 0x0) {
            BindingAdapters.setText(this.label5, checkedFlag);
        }
        // Bit 0x10 from setUnit sets label6's text from unitText.
        if ((flags & 0x810L) != 0x0) {
            BindingAdapters.setText(this.label6, unitText);
        }
        // The divider's bindings run after this binding's own views are updated.
        executeBindingsOn(this.divider);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            // Pending if any own bit is set or the divider reports pending work through i().
            if (dirtyFlags != 0x0) return true;
        }
        if (this.divider.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assignment, not OR, drops any earlier bits; 0x800 alone makes every section of f()
            // run. The divider is reset before p() is called.
            dirtyFlags = 0x800L;
        }
        this.divider.k();
        p();
    }


    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only local field 0 with field id 0 sets bit 0x1. No mask in f() includes 0x1, so such a
        // change leads to a pass that clears the flags and runs the divider's bindings without
        // rewriting this binding's views.
        if (localFieldId != 0) {
            return false;
        }
        BaseEditBinding include = (BaseEditBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }


    /**
     * setCode stores into headerText and sets 0x80; f() uses that value for label1's text and
     * row1's visibility.
     */
    @Override
    public final void setCode(@Nullable String Code) {
        this.headerText = Code;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        d(3);
        p();
    }


    /**
     * Stores enabledFlag and sets 0x100, which controls label2's visibility.
     */
    @Override
    public final void setEnabled(@Nullable Boolean IsEnabled) {
        this.enabledFlag = IsEnabled;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        d(40);
        p();
    }


    /**
     * Stores visibleFlag and sets 0x40, which controls label4's visibility.
     */
    @Override
    public final void setVisible(@Nullable Boolean isVisible) {
        this.visibleFlag = isVisible;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        d(41);
        p();
    }


    /**
     * setName stores into codeText and sets 0x2 for label3's text.
     */
    @Override
    public final void setName(@Nullable String Name) {
        this.codeText = Name;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        d(55);
        p();
    }


    /**
     * setRemark stores remarkText and sets 0x200 for label5's text.
     */
    @Override
    public final void setRemark(@Nullable String Remark) {
        this.remarkText = Remark;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        d(62);
        p();
    }


    /**
     * setUnit stores into unitText and sets 0x10; the value is shown in label6.
     */
    @Override
    public final void setUnit(@Nullable String SpecModel) {
        this.unitText = SpecModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        d(67);
        p();
    }


    /**
     * setChecked stores checkedFlag and sets 0x8, which drives row4's visibility.
     */
    @Override
    public final void setChecked(@Nullable Boolean VisibleUint) {
        this.checkedFlag = VisibleUint;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        d(70);
        p();
    }
}
