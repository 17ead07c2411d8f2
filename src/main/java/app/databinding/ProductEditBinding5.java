/*
 * Concrete binding that keeps pending view updates as bits in the long dirtyFlags. The setters for
 * selected and title, the totalText listener and the change callbacks from the four included
 * bindings each set a bit. f() takes and clears the whole set under the lock, updates payContainer
 * visibility and totalText, then runs the included bindings. k() requests a full rebind with bit
 * 64, and the constructor calls it last, once every view reference exists. i() reports whether
 * this binding or any included one still has bits set.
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


public final class ProductEditBinding5 extends PayMethodBaseBinding {
    /**
     * The static block registers two groups with INCLUDES, keyed 0 and 1, with index arrays {6, 7}
     * and {4, 5}; these same numbers are the res positions the constructor casts to included
     * binding types, so the two must change together.
     */
    public static final ViewDataBinding.d INCLUDES = new ViewDataBinding.d(19);
    /**
     * Each view id is paired with a res index from 8 to 18; the constructor reads res[9], res[12],
     * res[13], res[15] and res[18], e.g. R.id.scrollView registered at 15 is the NestedScrollView
     * cast from res[15].
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit map: 1, 2, 4 and 8 mark changes in the four included bindings, 16 selected, 32 title, 64
     * a full rebind. Starting at -1 sets every bit until the constructor's k() replaces the value
     * with 64.
     */
    public long dirtyFlags = -1;
    /**
     * Two-way path for totalText: on a change the current text is read and passed to setTitle,
     * which sets bit 32, so the next f() writes it back with setText. Typing "12" gives title "12"
     * and then setText(totalText, "12") on the following pass.
     */
    public InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String value = BindingAdapters.getText(ProductEditBinding5.this.totalText);
            String oldValue = ProductEditBinding5.this.title;
            if (ProductEditBinding5.this != null) {
                ProductEditBinding5.this.setTitle(value);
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

    public ProductEditBinding5(DataBindingComponent parent, View root) {
        // The private constructor reads res by the indices registered in the static block, with 19
        // slots in total.
        this(parent, root, m(parent, root, 19, INCLUDES, VIEW_IDS));
    }

    private ProductEditBinding5(DataBindingComponent parent, View root, Object[] res) {
        super(parent, root, (StatisticsInputBinding) res[7], (EditFormBinding) res[4], (ProductEditCountBinding) res[6], (WebPagerBinding) res[5], (LinearLayout) res[2], (RadioButton) res[12], (RadioButton) res[13], (NestedScrollView) res[15], (BackButton) res[9], (EditText) res[18], (TextView) res[3]);
        // Each included binding that is present gets this binding stored in its q field.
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
        // The root view carries this binding under the R.id.dataBinding tag key; k() comes last so
        // every reference above is set before a rebind is requested.
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        int payContainerVISIBLE;
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing happen in one synchronized block, so a setter that runs during
            // the pass sets bits that survive for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        String totalValue = this.title;
        boolean isPayContainer = false;
        // Mask 80 is bits 16 and 64, meaning selected changed or a full rebind. The Boolean from
        // q(selected) picks 0 (View.VISIBLE) or 8 (View.GONE) for payContainer.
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
            // This fallback only satisfies definite assignment; payContainer is touched solely
            // under the same mask 80.
            payContainerVISIBLE = 0;
        }
        if ((80 & dirtyFlags) != 0) {
            this.payContainer.setVisibility(payContainerVISIBLE);
        }
        // Mask 96 is bits 32 and 64, so totalText is rewritten after setTitle or a full rebind.
        if ((96 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.totalText, totalValue);
        }
        // Bit 64 alone gates the watcher, so textListener is attached on a full rebind and not
        // again on each title change.
        if ((64 & dirtyFlags) != 0) {
            BindingAdapters.setTextWatcher(this.totalText, this.textListener);
        }
        // Included bindings run after this binding's own views, in the order body, info, button,
        // header.
        executeBindingsOn(this.bodyBinding);
        executeBindingsOn(this.infoBinding);
        executeBindingsOn(this.buttonBinding);
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final void k() {
        // Plain assignment of 64 drops any other pending bits, which loses nothing because 64 is
        // part of every mask in f(); each included binding is then asked for its own full rebind.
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
            // Checks short-circuit: own bits first, then body, info, button and header; the first
            // one with pending work yields true.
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
        // localFieldId 0 to 3 select the header, info, button and body handlers; any other id
        // returns false. Bits 1, 2, 4 and 8 set by these handlers are tested by no mask in f(), so
        // they only keep i() true until the next f() clears them.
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
     * Only fieldId 0 counts: it sets bit 1 and reports true; any other fieldId is ignored with
     * false.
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
        // Bit 16 feeds mask 80 in f(), so the next pass recomputes payContainer visibility from
        // this value.
        this.selected = Selected;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        d(70);
        p();
    }

    @Override
    public final void setTitle(String Title) {
        // Bit 32 feeds mask 96; textListener also ends up here, so text the user types marks
        // totalText for a rewrite with that same text.
        this.title = Title;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        d(67);
        p();
    }
}
