/*
 * Binds an edit form to string and Boolean variables and to a Sale whose statusText fills a
 * header: three two-way text inputs, three one-way price texts, two rows whose visibility follows
 * Boolean values, and three name labels each paired with a "/name" label. Each setter stores its
 * value, ORs one bit into dirtyFlags and then calls d() and p(). f() copies and clears the flags
 * under the lock, then updates only the views whose bits are set. Bit 8192 marks the first full
 * pass and also attaches the three input listeners, which feed typed text back through the
 * matching setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import app.melrozo.config.Sale;

public final class DdwXdwFormBinding extends EditFormBinding {
    // Inverse bindings: each one writes the text typed into its field back to the bound variable.
    public InverseBindingListener firstListener;
    /**
     * Starts at -1 (all bits set); the constructor's k() call replaces it with 8192, which is part
     * of every mask in f(), so the first pass writes every view and attaches the watchers.
     */
    public long dirtyFlags = -1;
    /**
     * Reads txtZDWSL and sends the text through setUnitText, which stores it in price and sets bit
     * 64; the next f() writes price back into txtZDWSL under mask 8256.
     */
    public InverseBindingListener secondListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(DdwXdwFormBinding.this.txtZDWSL);
            DdwXdwFormBinding ddwXdwFormBinding = DdwXdwFormBinding.this;
            // The old value read here is never used; only the field text reaches setUnitText.
            String str = ddwXdwFormBinding.price;
            if (ddwXdwFormBinding != null) {
                ddwXdwFormBinding.setUnitText(text);
            }
        }
    };
    /**
     * Same round trip for txtXDWSL: setTitleText stores the text in stockText and sets bit 4, and
     * f() writes stockText back into txtXDWSL under mask 8196.
     */
    public InverseBindingListener thirdListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(DdwXdwFormBinding.this.txtXDWSL);
            DdwXdwFormBinding ddwXdwFormBinding = DdwXdwFormBinding.this;
            String str = ddwXdwFormBinding.stockText;
            if (ddwXdwFormBinding != null) {
                ddwXdwFormBinding.setTitleText(text);
            }
        }
    };
    /**
     * The constructor passes slots 16, 17, 18, 20, 21, 23, 24, 26, 28 and 29 on to
     * EditFormBinding; slots 19, 22, 25 and 27 are mapped but not passed.
     */
    public static final SparseIntArray ID_TO_VIEW_MAP = new SparseIntArray();

    static {
        ID_TO_VIEW_MAP.put(R.id.tv_jgjb_name, 16);
        ID_TO_VIEW_MAP.put(R.id.txtdjErr, 17);
        ID_TO_VIEW_MAP.put(R.id.barrier1, 18);
        ID_TO_VIEW_MAP.put(R.id.llDDW, 19);
        ID_TO_VIEW_MAP.put(R.id.ddwSub, 20);
        ID_TO_VIEW_MAP.put(R.id.ddwAdd, 21);
        ID_TO_VIEW_MAP.put(R.id.llZDW, 22);
        ID_TO_VIEW_MAP.put(R.id.zdwSub, 23);
        ID_TO_VIEW_MAP.put(R.id.zdwAdd, 24);
        ID_TO_VIEW_MAP.put(R.id.barDdwZdw, 25);
        ID_TO_VIEW_MAP.put(R.id.llxdw_layout, 26);
        ID_TO_VIEW_MAP.put(R.id.llXDW, 27);
        ID_TO_VIEW_MAP.put(R.id.xdwSub, 28);
        ID_TO_VIEW_MAP.put(R.id.xdwAdd, 29);
    }

    public DdwXdwFormBinding(DataBindingComponent rootBindingComponent, View root) {
        // 30 is one past the highest mapped slot, 29.
        this(rootBindingComponent, root, ViewDataBinding.m(rootBindingComponent, root, 30, null, ID_TO_VIEW_MAP));
    }

    private DdwXdwFormBinding(DataBindingComponent rootBindingComponent, View root, Object[] objArr) {
        super(rootBindingComponent, root, (ConstraintLayout) objArr[0], (TextView) objArr[1], (Button) objArr[21], (Button) objArr[20], (ConstraintLayout) objArr[2], (LinearLayout) objArr[7], (TextView) objArr[4], (TextView) objArr[6], (TextView) objArr[16], (TextView) objArr[13], (TextView) objArr[15], (TextView) objArr[9], (TextView) objArr[11], (EditTextDelayOnChanged) objArr[3], (EditTextDelayOnChanged) objArr[12], (EditTextDelayOnChanged) objArr[8], (EditTextDelayOnChanged) objArr[5], (TextView) objArr[17], (EditTextDelayOnChanged) objArr[14], (EditTextDelayOnChanged) objArr[10], (Button) objArr[29], (Button) objArr[28], (Button) objArr[24], (Button) objArr[23], (LinearLayout) objArr[26], (View) objArr[18]);
        // Sends txtDDWSL's text to setQuantityText, which stores it in unit and sets bit 8, the
        // bit that makes f() copy unit back into txtDDWSL.
        this.firstListener = new InverseBindingListener() {
            @Override
            public final void onChange() {
                String text = BindingAdapters.getText(DdwXdwFormBinding.this.txtDDWSL);
                DdwXdwFormBinding ddwXdwFormBinding = DdwXdwFormBinding.this;
                String str = ddwXdwFormBinding.unit;
                if (ddwXdwFormBinding != null) {
                    ddwXdwFormBinding.setQuantityText(text);
                }
            }
        };
        this.rootLayout.setTag(null);
        this.txtXDWSL.setTag(null);
        this.topLayout.setTag(null);
        this.optionalRow.setTag(null);
        this.titleView.setTag(null);
        this.stockLabel.setTag(null);
        this.detailButton.setTag(null);
        this.txtddj.setTag(null);
        this.subtitleView.setTag(null);
        this.quantityLabel.setTag(null);
        this.txtZDWSL.setTag(null);
        this.headerText.setTag(null);
        this.txtDDWSL.setTag(null);
        this.txtzdj.setTag(null);
        this.unitView.setTag(null);
        this.txtxdj.setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long flag1;
        boolean flag2;
        // Copying and zeroing the flags inside the lock means a setter that runs while views are
        // being updated sets bits for the next pass instead of having them wiped by this one.
        synchronized (this) {
            flag1 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each variable is read once into a local, and the view writes below use these copies
        // rather than the fields.
        Boolean bool = this.editable;
        String priceText = this.priceText;
        String str = this.unit;
        Sale item = this.editState;
        String str2 = this.quantityText;
        String str3 = this.title;
        String str4 = this.subtitle;
        String remarkText = this.remarkText;
        String detailButton = this.hint;
        String stockText = this.stockText;
        String priceText2 = this.price;
        Boolean bool2 = this.visible;
        int editableValue = 0;
        // 8194 is bit 2 from setVisible plus the initial 8192; when q returns true the value is 0
        // (View.VISIBLE), when false it is 8 (View.GONE), applied to optionalPanel.
        if ((flag1 & 8194) != 0) {
            boolean o1 = q(bool);
            if ((flag1 & 8194) != 0) {
                flag1 |= o1 ? 131072L : 65536L;
            }
            if (o1) {
                editableValue = 0;
            } else {
                editableValue = 8;
            }
        }
        String stockTextText = null;
        // 12289 is 8192 + 4096 + 1: setEditState sets bit 1, and n() sets bit 1 or 4096 when the
        // Sale reports field 0 or 50, so statusText is read again in each case; with a null Sale
        // the header text stays null.
        if ((flag1 & 12289) != 0) {
            if (item != null) {
                String statusText = item.statusText;
                stockTextText = statusText;
            }
        }
        String titleSlash = null;
        if ((flag1 & 9216) != 0) {
            // The slash labels come from joining "/" with the matching unit name, and they are only
            // rebuilt when that name's bit (1024, 512 or 256) is set.
            titleSlash = android.support.v4.media.c_2.h("/", str3);
        }
        String subtitleSlash = null;
        if ((flag1 & 8704) != 0) {
            subtitleSlash = android.support.v4.media.c_2.h("/", str4);
        }
        String hintSlash = null;
        if ((flag1 & 8448) != 0) {
            hintSlash = android.support.v4.media.c_2.h("/", detailButton);
        }
        int visibleValue = 0;
        // 10240 is bit 2048 from setEditable plus 8192; as above, true gives 0 and false gives 8,
        // here for optionalRow.
        if ((flag1 & 10240) != 0) {
            flag2 = q(bool2);
            if ((flag1 & 10240) != 0) {
                flag1 |= flag2 ? 32768L : 16384L;
            }
            if (flag2) {
                visibleValue = 0;
            } else {
                visibleValue = 8;
            }
        }
        // If none of the bits 1, 4096 or 8192 is set, the header keeps whatever text it already
        // shows.
        if ((flag1 & 12289) != 0) {
            BindingAdapters.setText(this.headerText, stockTextText);
        }
        // Row visibility: visible (setEditable) shows the big-unit row, editable (setVisible) the
        // middle-unit row.
        if ((flag1 & 8194) != 0) {
            this.optionalPanel.setVisibility(editableValue);
        }
        if ((10240 & flag1) != 0) {
            this.optionalRow.setVisibility(visibleValue);
        }
        // Unit names (big, middle, small) and their "/name" labels beside the prices.
        if ((flag1 & 9216) != 0) {
            BindingAdapters.setText(this.titleView, str3);
            BindingAdapters.setText(this.stockLabel, titleSlash);
        }
        if ((8704 & flag1) != 0) {
            BindingAdapters.setText(this.subtitleView, str4);
            BindingAdapters.setText(this.quantityLabel, subtitleSlash);
        }
        if ((flag1 & 8448) != 0) {
            BindingAdapters.setText(this.unitView, detailButton);
            BindingAdapters.setText(this.priceLabel, hintSlash);
        }
        // Quantities (big, middle, small), two-way with the three inputs.
        if ((8200 & flag1) != 0) {
            BindingAdapters.setText(this.txtDDWSL, str);
        }
        if ((8256 & flag1) != 0) {
            BindingAdapters.setText(this.txtZDWSL, priceText2);
        }
        if ((8196 & flag1) != 0) {
            BindingAdapters.setText(this.txtXDWSL, stockText);
        }
        // Runs only on a pass that carries 8192, so the watchers are attached after k() and not on
        // each ordinary value change.
        if ((8192 & flag1) != 0) {
            BindingAdapters.setTextWatcher(this.txtDDWSL, this.firstListener);
            BindingAdapters.setTextWatcher(this.txtZDWSL, this.secondListener);
            BindingAdapters.setTextWatcher(this.txtXDWSL, this.thirdListener);
        }
        // Prices (big, middle, small).
        if ((8224 & flag1) != 0) {
            BindingAdapters.setText(this.txtddj, priceText);
        }
        if ((flag1 & 8208) != 0) {
            BindingAdapters.setText(this.txtzdj, str2);
        }
        if ((8320 & flag1) != 0) {
            BindingAdapters.setText(this.txtxdj, remarkText);
        }
    }

    @Override
    public final void setSubtitleText(String str) {
        this.subtitle = str;
        synchronized (this) {
            // Bit 512 refreshes the middle unit name labels in f().
            this.dirtyFlags |= 512;
        }
        d(91);
        p();
    }

    /**
     * Also reached from secondListener. The field is written before the bit is set, so a pass that
     * picks up bit 64 under the lock reads the new price.
     */
    @Override
    public final void setUnitText(String str) {
        this.price = str;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        d(102);
        p();
    }

    /**
     * quantityText is written into txtzdj under bit 16 (mask 8208).
     */
    @Override
    public final void setHintText(String str) {
        this.quantityText = str;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        d(103);
        p();
    }

    /**
     * Bit 1024 refreshes the big unit name labels.
     */
    @Override
    public final void setStockText(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        d(104);
        p();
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

    /**
     * Replaces any pending bits with 8192 alone, which still reaches every branch of f() because
     * each mask there includes 8192.
     */
    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 8192L;
        }
        p();
    }

    /**
     * Only local field 0, the Sale from setEditState, is handled: field id 0 sets bit 1 and field
     * id 50 sets bit 4096, and either one makes f() refresh the header; any other id returns false
     * and sets nothing.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object obj) {
        boolean variableSet2 = false;
        switch (localFieldId) {
            case 0:
                Sale variable = (Sale) obj;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    variableSet2 = true;
                    break;
                } else if (fieldId == 50) {
                    synchronized (this) {
                        this.dirtyFlags |= 4096;
                    }
                    variableSet2 = true;
                    break;
                }
                break;
        }
        return variableSet2;
    }

    /**
     * priceText feeds txtddj under bit 32 (mask 8224).
     */
    @Override
    public final void setPriceText(String str) {
        this.priceText = str;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        d(27);
        p();
    }

    /**
     * Also called by thirdListener with the text typed into txtXDWSL.
     */
    @Override
    public final void setTitleText(String str) {
        this.stockText = str;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        d(28);
        p();
    }

    /**
     * Also called by firstListener with the text typed into txtDDWSL.
     */
    @Override
    public final void setQuantityText(String str) {
        this.unit = str;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        d(29);
        p();
    }

    /**
     * The 0 passed to r matches case 0 in n(), the case that handles Sale changes; bit 1 makes the
     * next pass read statusText again.
     */
    @Override
    public final void setEditState(Sale shippingViewModel) {
        r(0, shippingViewModel);
        this.editState = shippingViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        d(64);
        p();
    }

    /**
     * Stores editable under bit 2, which sets optionalPanel's visibility in f().
     */
    @Override
    public final void setVisible(Boolean bool) {
        this.editable = bool;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        d(68);
        p();
    }

    /**
     * Stores visible under bit 2048, which sets optionalRow's visibility in f().
     */
    @Override
    public final void setEditable(Boolean bool) {
        this.visible = bool;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        d(73);
        p();
    }

    /**
     * Bit 256 updates unitView and priceLabel together, so the name and its "/name" label always
     * change in the same pass.
     */
    @Override
    public final void setRemarkText(String str) {
        this.hint = str;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        d(89);
        p();
    }

    /**
     * remarkText goes to txtxdj under bit 128 (mask 8320).
     */
    @Override
    public final void setExtraText(String str) {
        this.remarkText = str;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        d(90);
        p();
    }
}
