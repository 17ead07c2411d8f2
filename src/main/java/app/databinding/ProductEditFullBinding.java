/*
 * Binds a fuller product edit form with two edit texts, code and remark rows and seven labels. Ten
 * setters each store a value in an inherited field, OR in one dirty bit and call d with a field id
 * and p(). f() takes the bits and computes four visibilities as 0 or 8 (View.VISIBLE/GONE) from
 * three Boolean fields and an emptiness test. It then writes text and visibility for each view
 * whose mask matches. k(), called by the constructor, sets bit 0x800, which every mask contains,
 * so the first pass writes all views. The included divider binding is linked in the constructor,
 * reset in k(), executed last in f() and consulted by i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import app.util.TextEllipsis;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class ProductEditFullBinding extends EditFormBinding2 {

    @Nullable
    public static final ViewDataBinding.d includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new ViewDataBinding.d(23);
        // The include is listed with index 12, the slot the constructor casts to BaseEditBinding.
        includedLayouts.a(9, new String[]{"product_edit_horizontal_include"},
                new int[]{12}, new int[]{R.layout.product_edit_horizontal_include});
        // The ids map to slots 13 to 22, which the constructor casts to their image, guideline,
        // layout and text types.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ivImage, 13);
        viewIdMap.put(R.id.iv_image_right_line, 14);
        viewIdMap.put(R.id.ll_pzt, 15);
        viewIdMap.put(R.id.ivAddNewRow, 16);
        viewIdMap.put(R.id.llDianJiaJinE, 17);
        viewIdMap.put(R.id.llDianJia, 18);
        viewIdMap.put(R.id.llJinE, 19);
        viewIdMap.put(R.id.tv_je, 20);
        viewIdMap.put(R.id.txtdjErr, 21);
        viewIdMap.put(R.id.llEditInfo, 22);
    }

    // -1: all fields dirty initially
    public long dirtyFlags = -1L;

    public ProductEditFullBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 view slots, the same count given to includedLayouts.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 23, includedLayouts, viewIdMap));
    }

    private ProductEditFullBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (EditText) views[8], (EditText) views[6], (ImageView) views[16], (ImageView) views[13], (LinearLayout) views[10],
                (LinearLayout) views[17], (LinearLayout) views[15], (LinearLayout) views[9], (BaseEditBinding) views[12], (TextView) views[11], (TextView) views[7],
                (TextView) views[2], (TextView) views[4], (TextView) views[3], (TextView) views[1], (TextView) views[5]);
        EditText codeEditView = (EditText) views[8];
        EditText nameEditView = (EditText) views[6];
        ImageView addNewRowImage = (ImageView) views[16];
        ImageView image = (ImageView) views[13];
        Guideline imageRightLine = (Guideline) views[14];
        LinearLayout codeRowLayout = (LinearLayout) views[10];
        LinearLayout priceLayout = (LinearLayout) views[18];
        LinearLayout priceAmountLayout = (LinearLayout) views[17];
        LinearLayout editInfoLayout = (LinearLayout) views[22];
        LinearLayout amountLayout = (LinearLayout) views[19];
        LinearLayout pztLayout = (LinearLayout) views[15];
        LinearLayout remarkRowLayout = (LinearLayout) views[9];
        BaseEditBinding horizontalInclude = (BaseEditBinding) views[12];
        TextView codeLabelView = (TextView) views[11];
        TextView amountText = (TextView) views[20];
        TextView nameLabelView = (TextView) views[7];
        TextView specLabelView = (TextView) views[2];
        TextView remarkLabelView = (TextView) views[4];
        TextView codeValueView = (TextView) views[3];
        TextView nameValueView = (TextView) views[1];
        TextView remarkValueView = (TextView) views[5];
        TextView priceErrorText = (TextView) views[21];


        this.codeEdit.setTag(null);
        this.nameEdit.setTag(null);
        this.codeRow.setTag(null);
        this.remarkRow.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        // The inherited divider binding gets this binding in its q field when it is present.
        ViewDataBinding binding = this.divider;
        if (binding != null) binding.q = this;
        this.codeLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.specLabel.setTag(null);
        this.remarkLabel.setTag(null);
        this.codeValue.setTag(null);
        this.nameValue.setTag(null);
        this.remarkValue.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long dirty;
        // Flags are read and zeroed under the lock, so a setter called while this pass runs leaves
        // its bit for the next one.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        String specText = this.specText;
        String queryText = this.queryText;
        // The local names differ from the fields they read: local codeText holds the Boolean
        // checkedFlag, local code holds queryHint, and local checkedFlag holds the String field
        // codeText.
        Boolean codeText = this.checkedFlag;
        String remarkText = this.remarkText;
        String nameText = this.nameText;
        Boolean visibleFlag = this.visibleFlag;
        String code = this.queryHint;
        Boolean enabledFlag = this.enabledFlag;
        String checkedFlag = this.codeText;
        String unitText = this.unitText;

        // A zero default never reaches a view, since each visibility is written only when the same
        // mask that computed it matches.
        int showFlagVisibility = 0;
        int visibleFlagVisibility = 0;
        int codeVisibility = 0;
        int enabledFlagVisibility = 0;

        // Bits 0x8 from setChecked and 0x800 from k() recompute remarkValue's visibility from
        // checkedFlag.
        if ((dirty & 0x808L) != 0) {
            boolean isShown = ViewDataBinding.q(codeText);
            if (isShown) {
                dirty |= 0x20000L;
            } else {
                dirty |= 0x10000L;
            }
            showFlagVisibility = isShown ? View.VISIBLE : View.GONE;
        }
        if ((dirty & 0x840L) != 0) {
            boolean isVisible = ViewDataBinding.q(visibleFlag);
            if (isVisible) {
                dirty |= 0x2000L;
            } else {
                dirty |= 0x1000L;
            }
            visibleFlagVisibility = isVisible ? View.VISIBLE : View.GONE;
        }
        // Example: setCode(x) sets 0x80; if TextEllipsis.isEmpty(x) is true, codeRow gets
        // View.GONE, otherwise View.VISIBLE, and codeLabel shows x either way.
        if ((dirty & 0x880L) != 0) {
            boolean isCodeEmpty = TextEllipsis.isEmpty(code);
            if (isCodeEmpty) {
                dirty |= 0x80000L;
            } else {
                dirty |= 0x40000L;
            }
            codeVisibility = isCodeEmpty ? View.GONE : View.VISIBLE;
        }
        // Bit 0x100 from setEnabled controls specLabel's visibility.
        if ((dirty & 0x900L) != 0) {
            boolean isEnabled = ViewDataBinding.q(enabledFlag);
            if (isEnabled) {
                dirty |= 0x8000L;
            } else {
                dirty |= 0x4000L;
            }
            enabledFlagVisibility = isEnabled ? View.VISIBLE : View.GONE;
        }

        // Text targets and the setters behind them: codeEdit from setUnit (0x20), nameEdit from
        // setName (0x400), codeLabel from setCode (0x80), nameLabel from setSpec (0x4),
        // remarkLabel from setQuery (0x2), nameValue from setHint (0x200), remarkValue from
        // setRemark (0x10).
        if ((dirty & 0x820L) != 0) BindingAdapters.setText(this.codeEdit, nameText);
        if ((dirty & 0xc00L) != 0) BindingAdapters.setText(this.nameEdit, unitText);
        if ((dirty & 0x880L) != 0) {
            this.codeRow.setVisibility(codeVisibility);
            BindingAdapters.setText(this.codeLabel, code);
        }
        if ((dirty & 0x804L) != 0) BindingAdapters.setText(this.nameLabel, queryText);
        if ((dirty & 0x900L) != 0) this.specLabel.setVisibility(enabledFlagVisibility);
        if ((dirty & 0x802L) != 0) BindingAdapters.setText(this.remarkLabel, specText);
        // codeValue's visibility follows setVisible through bit 0x40.
        if ((dirty & 0x840L) != 0) this.codeValue.setVisibility(visibleFlagVisibility);
        if ((dirty & 0xa00L) != 0) BindingAdapters.setText(this.nameValue, checkedFlag);
        // remarkValue gets both its text (0x10) and its visibility (0x8); the text is written
        // first, then the visibility.
        if ((dirty & 0x810L) != 0) BindingAdapters.setText(this.remarkValue, remarkText);
        if ((dirty & 0x808L) != 0) this.remarkValue.setVisibility(showFlagVisibility);

        // The divider's bindings run after this binding's own views are updated.
        executeBindingsOn(this.divider);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            // Pending if any own bit is set or the divider's i() reports pending work.
            if (dirtyFlags != 0) return true;
        }
        if (this.divider.i()) return true;
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assignment drops earlier bits; 0x800 alone makes every branch in f() run. The
            // divider is reset before p() is called.
            dirtyFlags = 0x800L;
        }
        this.divider.k();
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only local field 0 with field id 0 marks bit 0x1. No mask in f() tests 0x1, so the
        // resulting pass clears the flags and runs the divider without rewriting this binding's
        // views.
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
     * setCode stores into queryHint and sets 0x80, feeding codeLabel's text and codeRow's
     * visibility.
     */
    @Override
    public final void setCode(@Nullable String value) {
        queryHint = value;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        d(3);
        p();
    }

    /**
     * setName stores into unitText and sets 0x400 for nameEdit.
     */
    @Override
    public final void setName(@Nullable String value) {
        unitText = value;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        d(13);
        p();
    }

    /**
     * setSpec stores into queryText and sets 0x4 for nameLabel.
     */
    @Override
    public final void setSpec(@Nullable String value) {
        queryText = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        d(23);
        p();
    }

    /**
     * Stores enabledFlag and sets 0x100 for specLabel's visibility.
     */
    @Override
    public final void setEnabled(@Nullable Boolean value) {
        enabledFlag = value;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        d(40);
        p();
    }

    /**
     * Stores visibleFlag and sets 0x40 for codeValue's visibility.
     */
    @Override
    public final void setVisible(@Nullable Boolean value) {
        visibleFlag = value;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        d(41);
        p();
    }

    /**
     * setUnit stores into nameText and sets 0x20 for codeEdit.
     */
    @Override
    public final void setUnit(@Nullable String value) {
        nameText = value;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        d(46);
        p();
    }

    /**
     * setQuery stores into specText and sets 0x2 for remarkLabel.
     */
    @Override
    public final void setQuery(@Nullable String value) {
        specText = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        d(55);
        p();
    }

    /**
     * setHint stores into codeText and sets 0x200 for nameValue.
     */
    @Override
    public final void setHint(@Nullable String value) {
        codeText = value;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        d(62);
        p();
    }

    /**
     * setRemark stores remarkText and sets 0x10 for remarkValue's text.
     */
    @Override
    public final void setRemark(@Nullable String value) {
        remarkText = value;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        d(67);
        p();
    }

    /**
     * setChecked stores checkedFlag and sets 0x8 for remarkValue's visibility.
     */
    @Override
    public final void setChecked(@Nullable Boolean value) {
        checkedFlag = value;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        d(70);
        p();
    }
}
