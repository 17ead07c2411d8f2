/*
 * Binds a product edit form: ten string or flag values plus an observed Sale are written into text
 * views and view visibility. Each setter stores its value, sets one bit in mDirtyFlags and asks
 * for a rebind. f() then snapshots and clears the bits under the lock and writes only the views
 * whose mask overlaps the snapshot. Bit 16384 is in every mask, so k() setting just that bit makes
 * the next f() rewrite every view. The included bar is rebound and dirty-checked together with
 * this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.ixrilor.melrozo.R;
import app.melrozo.config.Sale;
import app.util.TextEllipsis;
import androidx.databinding.DataBindingComponent;

public final class ProductEditBinding8 extends FormBinding {
    /**
     * Bits 1 to 8192 flag single inputs and 16384 forces a full rebind; the higher bits are only
     * ever set on the local copy inside f().
     */
    public long mDirtyFlags;
    public static final ViewDataBinding.d sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The views array has 26 slots, 0 to 25: slot 14 is the include registered next, and slots
        // 15 to 25 come from sViewsWithIds.
        ViewDataBinding.d includes = new ViewDataBinding.d(26);
        sIncludes = includes;
        // The include entry names layout product_edit_horizontal_include with slots 11 and 14; the
        // constructor reads slot 14 as a BaseEditBinding and slot 11 as a LinearLayout.
        includes.a(11, new String[]{"product_edit_horizontal_include"}, new int[]{14}, new int[]{R.layout.product_edit_horizontal_include});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ivImage, 15);
        sparseIntArray.put(R.id.iv_image_right_line, 16);
        sparseIntArray.put(R.id.ll_pzt, 17);
        sparseIntArray.put(R.id.ivAddNewRow, 18);
        sparseIntArray.put(R.id.llShangPinKuCun, 19);
        sparseIntArray.put(R.id.llDianJiaJinE, 20);
        sparseIntArray.put(R.id.llDianJia, 21);
        sparseIntArray.put(R.id.llJinE, 22);
        sparseIntArray.put(R.id.tv_je, 23);
        sparseIntArray.put(R.id.txtdjErr, 24);
        sparseIntArray.put(R.id.llEditInfo, 25);
    }

    public ProductEditBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ProductEditBinding8(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (ImageView) views[18], (ImageView) views[15], (LinearLayout) views[12], (LinearLayout) views[20], (LinearLayout) views[17], (LinearLayout) views[11], (BaseEditBinding) views[14], (TextView) views[13], (EditText) views[10], (TextView) views[7], (TextView) views[9], (EditText) views[8], (TextView) views[2], (TextView) views[4], (TextView) views[3], (TextView) views[1], (TextView) views[6], (TextView) views[5]);
        // None of these locals is kept after the constructor returns.
        Guideline imageRightLine = (Guideline) views[16];
        LinearLayout unitPriceLayout = (LinearLayout) views[21];
        LinearLayout editInfoLayout = (LinearLayout) views[25];
        LinearLayout amountLayout = (LinearLayout) views[22];
        LinearLayout stockLayout = (LinearLayout) views[19];
        TextView amountText = (TextView) views[23];
        TextView unitPriceErrorText = (TextView) views[24];
        // The super call takes view slots in a fixed positional order. Changing the layout's slot
        // numbering means reordering these arguments to match.
        // All bits are set so the first f() writes every view.
        this.mDirtyFlags = -1;
        this.llTop.setTag((Object) null);
        this.llRight.setTag((Object) null);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        // Only a non-null includedBar has this binding stored in its q field.
        ViewDataBinding includedBinding = this.includedBar;
        if (includedBinding != null) {
            includedBinding.q = this;
        }
        this.tvLabel.setTag((Object) null);
        this.etInput.setTag((Object) null);
        this.tvValue.setTag((Object) null);
        this.tvDate.setTag((Object) null);
        this.etSearch.setTag((Object) null);
        this.tvHint.setTag((Object) null);
        this.tvStatus.setTag((Object) null);
        this.tvCount.setTag((Object) null);
        this.tvExtra.setTag((Object) null);
        this.tvUnit.setTag((Object) null);
        this.tvNote.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // k() replaces the -1 with 16384 and also calls includedBar.k(), so the first f() writes
        // every view and rebinds the include.
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        int enabledVisibility;
        int visibleVisibility;
        int checkedVisibility;
        int priceVisibility;
        String statusText;
        // Snapshot and clear under the lock: a setter that runs while views are being written sets
        // its bit again and gets another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean checkedFlag = this.checkedFlag;
        String codeText = this.codeText;
        Boolean enabledFlag = this.enabledFlag;
        String titleText = this.titleText;
        String nameText = this.nameText;
        String subtitleText = this.subtitleText;
        String unitTxt = this.unitTxt;
        String remarkText = this.remarkText;
        Boolean visibleFlag = this.visibleFlag;
        String priceTxt = this.priceTxt;
        Sale sale = this.info;
        // Mask 16388 is bit 4, set by setEnabled into checkedFlag, plus the full-rebind bit. For
        // example, a false result gives checkedVisibility 8 (View.GONE) for tvUnit. When the mask
        // misses, the default 0 is never applied, because the matching write below is skipped too.
        long checkedDirty = dirtyFlags & 16388;
        if (checkedDirty != 0) {
            boolean checked = ViewDataBinding.q(checkedFlag);
            if (checkedDirty != 0) {
                if (checked) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            if (checked) {
                checkedVisibility = 0;
            } else {
                checkedVisibility = 8;
            }
        } else {
            checkedVisibility = 0;
        }
        // Bit 16 is set by setChecked, which stores enabledFlag; the result sets tvHint to 0 when
        // true and 8 when false.
        long enabledDirty = dirtyFlags & 16400;
        if (enabledDirty != 0) {
            boolean enabled = ViewDataBinding.q(enabledFlag);
            if (enabledDirty != 0) {
                if (enabled) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if (enabled) {
                enabledVisibility = 0;
            } else {
                enabledVisibility = 8;
            }
        } else {
            enabledVisibility = 0;
        }
        // Bit 2048 is set by setVisible, and the result goes to tvCount.
        long visibleDirty = dirtyFlags & 18432;
        if (visibleDirty != 0) {
            boolean visible = ViewDataBinding.q(visibleFlag);
            if (visibleDirty != 0) {
                if (visible) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if (visible) {
                visibleVisibility = 0;
            } else {
                visibleVisibility = 8;
            }
        } else {
            visibleVisibility = 0;
        }
        // Bit 4096 is set by setTitle, which stores priceTxt. The test is inverted here, so a
        // priceTxt that TextEllipsis.isEmpty accepts hides llTop with 8, while tvLabel still
        // receives the text.
        long priceDirty = dirtyFlags & 20480;
        if (priceDirty != 0) {
            boolean priceEmpty = TextEllipsis.isEmpty(priceTxt);
            if (priceDirty != 0) {
                if (priceEmpty) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
            if (priceEmpty) {
                priceVisibility = 8;
            } else {
                priceVisibility = 0;
            }
        } else {
            priceVisibility = 0;
        }
        // Mask 24578 covers a new Sale (bit 2), a change to its field 50 (bit 8192) and the full
        // rebind. A null sale yields a null statusText, which is still passed to tvNote.
        long infoDirty = dirtyFlags & 24578;
        if (infoDirty == 0 || sale == null) {
            statusText = null;
        } else {
            statusText = sale.statusText;
        }
        if ((dirtyFlags & 20480) != 0) {
            this.llTop.setVisibility(priceVisibility);
            BindingAdapters.setText(this.tvLabel, priceTxt);
        }
        // Each block writes one view only when its own bit or the full-rebind bit is in the
        // snapshot. For example, after setPrice alone the snapshot is 1024, so only this 17408
        // block runs and etInput gets remarkText.
        if ((dirtyFlags & 17408) != 0) {
            BindingAdapters.setText(this.etInput, remarkText);
        }
        if ((dirtyFlags & 16640) != 0) {
            BindingAdapters.setText(this.tvValue, unitTxt);
        }
        if ((dirtyFlags & 16392) != 0) {
            BindingAdapters.setText(this.tvDate, codeText);
        }
        if ((dirtyFlags & 16448) != 0) {
            BindingAdapters.setText(this.etSearch, nameText);
        }
        if ((dirtyFlags & 16400) != 0) {
            this.tvHint.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 16512) != 0) {
            BindingAdapters.setText(this.tvStatus, subtitleText);
        }
        if ((dirtyFlags & 18432) != 0) {
            this.tvCount.setVisibility(visibleVisibility);
        }
        if ((dirtyFlags & 16416) != 0) {
            BindingAdapters.setText(this.tvExtra, titleText);
        }
        // Mask 16896 is bit 512 plus the full-rebind bit. tvUnit's text is set to the literal
        // null, while its visibility comes from bit 4 just below.
        if ((dirtyFlags & 16896) != 0) {
            BindingAdapters.setText(this.tvUnit, (String) null);
        }
        if ((dirtyFlags & 16388) != 0) {
            this.tvUnit.setVisibility(checkedVisibility);
        }
        if (infoDirty != 0) {
            BindingAdapters.setText(this.tvNote, statusText);
        }
        // This runs on every f() call whatever the flags, so the include is rebound whenever this
        // binding is.
        executeBindingsOn(this.includedBar);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so this binding reports dirty when only
        // includedBar changed.
        if (this.includedBar.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // The flags are assigned rather than ORed, which leaves only the full-rebind bit.
            this.mDirtyFlags = 16384;
        }
        this.includedBar.k();
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Slot 0 is the BaseEditBinding include, and only its field 0 sets bit 1. Slot 1 is the
        // Sale: field 0 sets bit 2 and field 50 sets bit 8192, both of which f() routes to tvNote.
        // Any other slot or field returns false.
        if (localFieldId == 0) {
            BaseEditBinding headerBinding = (BaseEditBinding) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId != 1) {
            return false;
        } else {
            Sale sale = (Sale) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            } else if (fieldId != 50) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 8192;
                }
                return true;
            }
        }
    }

    @Override
    public final void setChecked(Boolean bool) {
        // The value goes into enabledFlag with bit 16, which f() applies to tvHint's visibility.
        this.enabledFlag = bool;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        d(40);
        p();
    }

    @Override
    public final void setCode(String str) {
        // Bit 8 sends codeText to tvDate.
        this.codeText = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        d(22);
        p();
    }

    @Override
    public final void setEnabled(Boolean bool) {
        // The value goes into checkedFlag with bit 4, which f() applies to tvUnit's visibility.
        this.checkedFlag = bool;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        d(70);
        p();
    }

    @Override
    public final void setInfo(Sale sale) {
        // r is given slot 1, the slot that n() treats as the Sale, before the field is stored; bit
        // 2 then makes f() reread statusText.
        r(1, sale);
        this.info = sale;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        d(65);
        p();
    }

    @Override
    public final void setName(String str) {
        // The value goes into subtitleText with bit 128, which f() writes to tvStatus.
        this.subtitleText = str;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        d(55);
        p();
    }

    @Override
    public final void setPrice(String str) {
        // The value goes into remarkText with bit 1024, which f() writes to etInput.
        this.remarkText = str;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        d(46);
        p();
    }

    @Override
    public final void setRemark(String str) {
        // The value goes into unitTxt with bit 256, which f() writes to tvValue.
        this.unitTxt = str;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        d(49);
        p();
    }

    @Override
    public final void setSubtitle(String str) {
        // The value goes into nameText with bit 64, which f() writes to etSearch.
        this.nameText = str;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        d(13);
        p();
    }

    @Override
    public final void setTitle(String str) {
        // The value goes into priceTxt with bit 4096, which drives both tvLabel's text and llTop's
        // visibility.
        this.priceTxt = str;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        d(3);
        p();
    }

    @Override
    public final void setUnitText(String str) {
        // The value goes into titleText with bit 32, which f() writes to tvExtra.
        this.titleText = str;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        d(62);
        p();
    }

    @Override
    public final void setVisible(Boolean bool) {
        // Bit 2048 makes f() recompute tvCount's visibility from this value.
        this.visibleFlag = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        d(41);
        p();
    }
}
