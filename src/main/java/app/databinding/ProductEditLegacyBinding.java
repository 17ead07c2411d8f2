/*
 * Concrete binding driven by bit flags in dirtyFlags. selected and title setters, the totalText
 * listener and the four included bindings' change callbacks all add bits; f() snapshots and zeroes
 * them under the lock, sets payContainer visibility and totalText text, then executes the included
 * bindings. k() marks a full rebind with bit 64 and is the constructor's last call. i() is true
 * while this binding or any included one has pending bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class ProductEditLegacyBinding extends PayMethodBinding {
    /**
     * Groups 0 and 1 are registered in the static block with index arrays {6, 7} and {4, 5}; these
     * numbers are the res slots that the constructor casts to included binding types, so changing
     * one side means changing the other.
     */
    public static final ViewDataBinding.d INCLUDES = new ViewDataBinding.d(19);
    /**
     * View ids are mapped to res indices 8 through 18; e.g. R.id.rbEditPanel at 12 is the
     * RadioButton taken from res[12], and R.id.tv_bz at 18 is the EditText from res[18].
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bits: 1, 2, 4, 8 for the four included bindings, 16 for selected, 32 for title, 64 for a
     * full rebind. The -1 start value has every bit set until k() in the constructor writes 64.
     */
    public long dirtyFlags = -1;
    /**
     * Inverse path for totalText: the listener reads the view's current text and calls setTitle
     * with it, which sets bit 32; the next f() then writes title back into the view. For input
     * "5", title becomes "5" and the next pass calls setText(totalText, "5").
     */
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String value = BindingAdapters.getText(ProductEditLegacyBinding.this.totalText);
            String oldValue = ProductEditLegacyBinding.this.title;
            if (ProductEditLegacyBinding.this != null) {
                ProductEditLegacyBinding.this.setTitle(value);
            }
        }
    };

    static {
        INCLUDES.a(0, new String[]{"product_edit_float_include", "product_edit_count_include"}, new int[]{6, 7}, new int[]{R.layout.product_edit_float_include, R.layout.product_edit_count_include});
        INCLUDES.a(1, new String[]{"product_edit_include", "product_info_include"}, new int[]{4, 5}, new int[]{R.layout.product_edit_include, R.layout.product_info_include});
        VIEW_IDS.put(R.id.head_layout, 8);
        VIEW_IDS.put(R.id.textView_title_back, 9);
        VIEW_IDS.put(R.id.imageView_carmera, 10);
        VIEW_IDS.put(R.id.rgTab, 11);
        VIEW_IDS.put(R.id.rbEditPanel, 12);
        VIEW_IDS.put(R.id.rbInfoPanel, 13);
        VIEW_IDS.put(R.id.view2, 14);
        VIEW_IDS.put(R.id.scrollView, 15);
        VIEW_IDS.put(R.id.view3, 16);
        VIEW_IDS.put(R.id.ll_dyrq_layout, 17);
        VIEW_IDS.put(R.id.tv_bz, 18);
    }

    public ProductEditLegacyBinding(DataBindingComponent parent, View root) {
        // The private constructor expects res laid out by the indices from the static block, 19
        // slots in all.
        this(parent, root, m(parent, root, 19, INCLUDES, VIEW_IDS));
    }

    private ProductEditLegacyBinding(DataBindingComponent parent, View root, Object[] res) {
        super(parent, root, (StatisticsInputBinding) res[7], (EditFormBinding) res[4], (ProductEditCountBinding) res[6], (WebPagerBinding) res[5], (LinearLayout) res[2], (RadioButton) res[12], (RadioButton) res[13], (NestedScrollView) res[15], (BackButton) res[9], (EditText) res[18], (TextView) res[3]);
        // When present, each included binding gets this binding in its q field.
        if (this.headerBinding != null) {
            this.headerBinding.q = this;
        }
        if (this.bodyBinding != null) {
            this.bodyBinding.q = this;
        }
        if (this.buttonBinding != null) {
            this.buttonBinding.q = this;
        }
        if (this.infoBinding != null) {
            this.infoBinding.q = this;
        }
        this.payContainer.setTag(null);
        ((LinearLayout) res[0]).setTag(null);
        ((LinearLayout) res[1]).setTag(null);
        this.totalText.setTag(null);
        // The binding is stored on root under the R.id.dataBinding key, and k() runs only after
        // all fields above are set.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        int payContainerVISIBLE;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset share one lock, so bits set by a concurrent setter after this
            // point are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        String totalValue = this.title;
        boolean isPayContainer = false;
        // Mask 80 means bit 16 (selected) or 64 (full rebind). q(selected) decides between 0
        // (View.VISIBLE) and 8 (View.GONE).
        if ((80 & dirtyFlags) != 0) {
            isPayContainer = ViewDataBinding.q(selected);
            if ((80 & dirtyFlags) != 0) {
                if (isPayContainer) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if (isPayContainer) {
                payContainerVISIBLE = 0;
            } else {
                payContainerVISIBLE = 8;
            }
        } else {
            // Only needed for definite assignment; setVisibility below runs under the same mask
            // 80.
            payContainerVISIBLE = 0;
        }
        if ((80 & dirtyFlags) != 0) {
            this.payContainer.setVisibility(payContainerVISIBLE);
        }
        // Mask 96 covers title changes (32) and full rebinds (64).
        if ((96 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.totalText, totalValue);
        }
        // The text watcher is attached only when bit 64 is present, i.e. on a full rebind.
        if ((64 & dirtyFlags) != 0) {
            BindingAdapters.setTextWatcher(this.totalText, this.textListener);
        }
        // Included bindings execute after this binding's own views: body, info, button, then
        // header.
        executeBindingsOn(this.bodyBinding);
        executeBindingsOn(this.infoBinding);
        executeBindingsOn(this.buttonBinding);
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final void k() {
        // Assigning 64 discards other pending bits without loss, since every mask in f() contains
        // 64; the four included bindings are then sent into a full rebind as well.
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        this.bodyBinding.k();
        this.infoBinding.k();
        this.buttonBinding.k();
        this.headerBinding.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            // Returns true at the first source with pending work: own flags, then body, info,
            // button and header.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.bodyBinding.i()) {
            return true;
        }
        if (this.infoBinding.i()) {
            return true;
        }
        if (this.buttonBinding.i()) {
            return true;
        }
        if (!this.headerBinding.i()) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Ids 0 to 3 route to the header, info, button and body handlers, others give false. Their
        // bits 1, 2, 4 and 8 are read by no mask in f(); they only keep i() true until f() clears
        // them.
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((EditFormBinding) object, fieldId);
            case 1:
                return onChangeInfoBinding((WebPagerBinding) object, fieldId);
            case 2:
                return onChangeButtonBinding((ProductEditCountBinding) object, fieldId);
            case 3:
                return onChangeBodyBinding((StatisticsInputBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Reacts only to fieldId 0, setting bit 1 and returning true; other fieldIds return false.
     */
    private boolean onChangeHeaderBinding(EditFormBinding BaseEditBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeInfoBinding(WebPagerBinding InfoBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeButtonBinding(ProductEditCountBinding ButtonBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeBodyBinding(StatisticsInputBinding BodyBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final void setSelected(Boolean Selected) {
        // Bit 16 belongs to mask 80, so payContainer visibility is recomputed on the next pass.
        this.selected = Selected;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        d(70);
        p();
    }

    @Override
    public final void setTitle(String Title) {
        // Bit 32 belongs to mask 96; textListener calls this too, so typed text is marked to be
        // written back into totalText.
        this.title = Title;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        d(67);
        p();
    }
}
