/*
 * Binds six strings and two Boolean flags to the labels and rows of a layout whose include sits
 * inside the row at slot 8, on top of ProductInfoBinding2's views. Setters store into fields whose
 * names often differ from the setter's, set one bit each and call d and p. f snapshots and clears
 * the bits, derives three visibility values, writes only the views whose mask matches and then
 * runs the include. k sets bit 1024, which every mask in f contains, and the constructor ends by
 * calling it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import app.util.TextEllipsis;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class ProductDetailBinding2 extends ProductInfoBinding2 {

    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.d(24);
        // The include's parent is slot 8, not the root, and its binding fills slot 11 of the 24
        // slots; ids fill slots 12 to 23.
        sIncludes.a(8,
                new String[] {"product_edit_horizontal_include"},
                new int[] {11},
                new int[] {R.layout.product_edit_horizontal_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 12);
        sViewsWithIds.put(R.id.iv_image_right_line, 13);
        sViewsWithIds.put(R.id.ll_pzt, 14);
        sViewsWithIds.put(R.id.tvPDZT, 15);
        sViewsWithIds.put(R.id.llShengChanRiqiKuCun, 16);
        sViewsWithIds.put(R.id.view2, 17);
        sViewsWithIds.put(R.id.linearLayout16, 18);
        sViewsWithIds.put(R.id.btnPP, 19);
        sViewsWithIds.put(R.id.btnPL, 20);
        sViewsWithIds.put(R.id.btnSCPD, 21);
        sViewsWithIds.put(R.id.txtdjErr, 22);
        sViewsWithIds.put(R.id.llEditInfo, 23);
    }

    /**
     * Bit 1 records include changes, bits 2, 4 and 16 through 512 the eight setters, and 1024 a
     * full refresh.
     */
    public long mDirtyFlags;

    @Override
    public final void f() {
        long dirtyFlags;
        String secondText;
        String thirdText;
        String unitName;
        Boolean secondFlag;
        String firstText;
        Boolean firstFlag;
        String fourthText;
        String fifthText;
        int secondFlagVf;
        int firstTextVf;
        int firstFlagVf;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields come from differently named setters: subtitleText from setUnitText, dateText from
        // setRemarkText, remarkText from setTitleText, titleText from setDateText, statusText from
        // setSubtitleText and unitText from setStatusText.
        secondText = this.subtitleText;
        thirdText = this.dateText;
        unitName = this.unitText;
        secondFlag = this.secondFlag;
        firstText = this.remarkText;
        // The three visibility values start at 0, which is View.VISIBLE, but each is applied only
        // under the same mask that recomputes it.
        firstFlagVf = 0;
        secondFlagVf = 0;
        firstTextVf = 0;
        firstFlag = this.firstFlag;
        fourthText = this.titleText;
        fifthText = this.statusText;
        boolean firstFlagDe = false;
        boolean secondFlagDe = false;
        // Mask 1056 is secondFlag's bit 32 plus 1024; the result of q on the flag selects VISIBLE
        // when true and GONE when false for seventhLabel.
        if ((dirtyFlags & 1056) != 0) {
            secondFlagDe = ViewDataBinding.q(secondFlag);

            if ((dirtyFlags & 1056) != 0) {
                if (secondFlagDe) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            secondFlagVf = secondFlagDe ? View.VISIBLE : View.GONE;
        }
        boolean firstTextDe = false;
        // Inverted compared with the flags: when TextEllipsis.isEmpty reports true for the remark
        // the layout is GONE, otherwise VISIBLE.
        if ((dirtyFlags & 1088) != 0) {
            firstTextDe = TextEllipsis.isEmpty(firstText);

            if ((dirtyFlags & 1088) != 0) {
                if (firstTextDe) {
                    dirtyFlags |= 65536L;
                } else {
                    dirtyFlags |= 32768L;
                }
            }
            firstTextVf = firstTextDe ? View.GONE : View.VISIBLE;
        }
        // Example: setFirstFlag(true) leaves flags at 128; 128 & 1152 is nonzero so fifthLabel's
        // visibility is recomputed and set, while every other mask gives 0 and no text is written.
        if ((dirtyFlags & 1152) != 0) {
            firstFlagDe = ViewDataBinding.q(firstFlag);

            if ((dirtyFlags & 1152) != 0) {
                if (firstFlagDe) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
            firstFlagVf = firstFlagDe ? View.VISIBLE : View.GONE;
        }
        // Slots as generated (the setTag calls below follow the fields' name order): 1 row number,
        // 2 and 3 the batch-kind marks, 4 name, 5 production date, 6 stock, 7 frozen stock,
        // 9 the remark row holding 10 the remark; tvPDZT (15) is left to the adapter's count state.
        // The layout's visibility and its text are updated together under one mask.
        if ((dirtyFlags & 1088L) != 0) {
            this.itemBackground.setVisibility(firstTextVf);
            BindingAdapters.setText(this.firstLabel, firstText);
        }
        // Each remaining mask is one setter bit plus 1024: 1536 for statusText, 1028 dateText,
        // 1026 subtitleText, 1280 titleText and 1040 unitText.
        if ((dirtyFlags & 1536L) != 0) {
            BindingAdapters.setText(this.secondLabel, fifthText);
        }
        if ((dirtyFlags & 1028L) != 0) {
            BindingAdapters.setText(this.thirdLabel, thirdText);
        }
        if ((dirtyFlags & 1152) != 0) {
            this.fifthLabel.setVisibility(firstFlagVf);
        }
        if ((dirtyFlags & 1026L) != 0) {
            BindingAdapters.setText(this.sixthLabel, secondText);
        }
        if ((dirtyFlags & 1056) != 0) {
            this.seventhLabel.setVisibility(secondFlagVf);
        }
        if ((dirtyFlags & 1280L) != 0) {
            BindingAdapters.setText(this.eighthLabel, fourthText);
        }
        if ((dirtyFlags & 1040L) != 0) {
            BindingAdapters.setText(this.ninthLabel, unitName);
        }
        // The nested include is passed to executeBindingsOn after the own labels on every pass.
        executeBindingsOn(this.quantityEditor);
    }

    /**
     * Pending work is reported if any own bit is set or the included binding reports it.
     */
    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) { return true; }
        }
        if (this.quantityEditor.i()) { return true; }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // 1024 alone is enough because it is part of every mask in f.
            mDirtyFlags = 1024L;
        }
        this.quantityEditor.k();
        p();
    }

    /**
     * Only id 0, the included binding, is handled; the bit it sets is in no mask of f, so it only
     * keeps i true until the next pass clears it.
     */
    @Override
    public final boolean n(int localFieldId, int status, Object parent) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((BaseEditBinding) parent, status);
            default:
                return false;
        }
    }

    private boolean onChangeIncludedBinding(BaseEditBinding parent, int status) {
        // Only status 0 counts as a change.
        if (status == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setTitleText(String value) {
        this.remarkText = value;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        d(3);
        p();
    }

    @Override
    public final void setSubtitleText(String value) {
        this.statusText = value;
        synchronized (this) {
            mDirtyFlags |= 512L;
        }
        d(25);
        p();
    }

    @Override
    public final void setFirstFlag(Boolean value) {
        this.firstFlag = value;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        d(40);
        p();
    }

    @Override
    public final void setRemarkText(String value) {
        this.dateText = value;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        d(49);
        p();
    }

    @Override
    public final void setSecondFlag(Boolean value) {
        this.secondFlag = value;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        d(41);
        p();
    }

    @Override
    public final void setUnitText(String value) {
        this.subtitleText = value;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        d(55);
        p();
    }

    @Override
    public final void setDateText(String value) {
        this.titleText = value;
        synchronized (this) {
            mDirtyFlags |= 256L;
        }
        d(62);
        p();
    }

    @Override
    public final void setStatusText(String value) {
        this.unitText = value;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        d(67);
        p();
    }

    public ProductDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    // The mapped views are needed by the base constructor, so they are collected first
    private ProductDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[20], (TextView) bindings[19], (TextView) bindings[21],
                (ImageView) bindings[12], (LinearLayout) bindings[9], (LinearLayout) bindings[14],
                (LinearLayout) bindings[16], (LinearLayout) bindings[8], (BaseEditBinding) bindings[11],
                (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[15],
                (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1],
                (TextView) bindings[5]);
        // The -1 start value is replaced by 1024 when k runs at the end of this constructor.
        mDirtyFlags = -1L;
        this.itemBackground.setTag(null);
        this.fourthRow.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (this.quantityEditor != null) {
            this.quantityEditor.q = this;
        }
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.fifthLabel.setTag(null);
        this.sixthLabel.setTag(null);
        this.seventhLabel.setTag(null);
        this.eighthLabel.setTag(null);
        this.ninthLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }
}
