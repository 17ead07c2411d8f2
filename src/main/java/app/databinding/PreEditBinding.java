/*
 * Binds a product pre-edit screen: six TextViews show six string values from DetailInfoBinding,
 * and an included product_pre_edit_include binding sits in slot 7. Each setter stores its value
 * and sets one bit (0x2, 0x4, 0x10, 0x20, 0x40 or 0x80), while k() seeds 0x100 and resets the
 * include. f() snapshots and clears the bits, writes each view whose mask matches, then passes the
 * include on. unitView is also hidden when its text is empty.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import app.util.TextEllipsis;
import adapters.BindingAdapters;

public final class PreEditBinding extends DetailInfoBinding {

    public static final ViewDataBinding.d INCLUDES;

    public long dirtyFlags = -1L;

    static {
        // Only slot 7 is an included layout. No view-id map is passed to m, so slots 1–6 are
        // reached only through the constructor's casts.
        INCLUDES = new ViewDataBinding.d(8);
        INCLUDES.a(0, new String[]{"product_pre_edit_include"}, new int[]{7}, new int[]{R.layout.product_pre_edit_include});
    }

    public PreEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, m(bindingComponent, root, 8, INCLUDES, null));
    }

    private PreEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProductDetailBinding4) bindings[7], (TextView) bindings[2], (TextView) bindings[1],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3]);

        if (headerInclude != null) {
            headerInclude.q = this;
        }
        nameView.setTag(null);
        codeView.setTag(null);
        stockView.setTag(null);
        priceView.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        unitView.setTag(null);
        remarkView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The local names differ from the fields they copy, so follow the right-hand sides.
        // nameView gets this.codeLabel (0x2), codeView gets this.remarkLabel (0x20), stockView
        // gets this.unitLabel (0x10), priceView gets this.stockLabel (0x40), unitView gets
        // this.nameLabel (0x80) and remarkView gets this.priceLabel (0x4).
        String codeLabel = this.codeLabel;
        String stockLabel = this.priceLabel;
        String remarkLabel = this.unitLabel;
        String nameLabel = this.remarkLabel;
        String priceLabel = this.stockLabel;
        String unitLabel = this.nameLabel;

        // Each mask is one setter bit plus the initial 0x100, so the first pass fills every view.
        // For example, setNameLabel alone leaves 0x80, which matches only 0x180, so only unitView
        // is touched.
        boolean prevDirtyFlags = ((dirtyFlags & 0x102) != 0);
        boolean prevDirtyFlags1 = ((dirtyFlags & 0x104) != 0);
        boolean prevDirtyFlags2 = ((dirtyFlags & 0x110) != 0);
        boolean prevDirtyFlags3 = ((dirtyFlags & 0x120) != 0);
        boolean prevDirtyFlags4 = ((dirtyFlags & 0x140) != 0);
        boolean prevDirtyFlags5 = ((dirtyFlags & 0x180) != 0);

        boolean emptyUnitLabel = false;
        int unitVisibility = 0;

        if (prevDirtyFlags5) {
            emptyUnitLabel = TextEllipsis.isEmpty(unitLabel);
            if ((dirtyFlags & 0x180) != 0) {
                dirtyFlags |= ((emptyUnitLabel) ? 0x400 : 0x200);
            }
            // 8 and 0 are View.GONE and View.VISIBLE: when TextEllipsis.isEmpty reports the label
            // empty, unitView is hidden; otherwise it is shown.
            unitVisibility = ((emptyUnitLabel) ? 8 : 0);
        }

        if (prevDirtyFlags) {
            BindingAdapters.setText(nameView, codeLabel);
        }
        if (prevDirtyFlags3) {
            BindingAdapters.setText(codeView, nameLabel);
        }
        if (prevDirtyFlags2) {
            BindingAdapters.setText(stockView, remarkLabel);
        }
        if (prevDirtyFlags4) {
            BindingAdapters.setText(priceView, priceLabel);
        }
        if (prevDirtyFlags5) {
            unitView.setVisibility(unitVisibility);
            BindingAdapters.setText(unitView, unitLabel);
        }
        if ((dirtyFlags & 0x104 ) != 0) {
            BindingAdapters.setText(remarkView, stockLabel);
        }
        executeBindingsOn(this.headerInclude);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (headerInclude.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            // 256 is 0x100, the bit shared by every mask in f().
            dirtyFlags = 256L;
        }
        headerInclude.k();
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the include, with field id 0 marks this binding dirty. It uses bit
        // 0x1, which no mask in f() tests.
        return (localFieldId == 0) && onChangeHeaderInclude((ProductDetailBinding4) object, fieldId);
    }

    private boolean onChangeHeaderInclude(ProductDetailBinding4 HeaderInclude, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void setNameLabel(String _unitLabel) {
        this.nameLabel = _unitLabel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        this.d(3);
        p();
    }

    @Override
    public final void setCodeLabel(String codeLabel) {
        this.codeLabel = codeLabel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.d(14);
        this.p();
    }

    @Override
    public final void setStockLabel(String stockLabel) {
        // nothing to do.
    }

    /**
     * The value goes into priceLabel, which f() shows in remarkView under mask 0x104.
     */
    @Override
    public final void setModelLabel(String priceLabel) {
        this.priceLabel = priceLabel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.d(32);
        p();
    }

    @Override
    public final void setUnitLabel(String unitLabel) {
        this.unitLabel = unitLabel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        this.d(49);
        this.p();
    }

    @Override
    public final void setRemarkLabel(String remarkLabel) {
        this.remarkLabel = remarkLabel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        this.d(62);
        this.p();
    }

    @Override
    public final void setLocationLabel(String locationLabel) {
        // Stores the argument.
        this.stockLabel = locationLabel;
        // Bit 0x40 meets mask 0x140 in f(), so this value ends up in priceView.
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        this.d(67);
        this.p();
    }

}
