/*
 * Binds a compact product row: eight value fields fill text views and set the visibility of rows
 * and labels, and the included header is bound last. Each setter stores a value, ORs a bit into
 * dirtyFlags and requests a rebind, and only header changes reach n(). f() takes a snapshot of the
 * bits, clears them, writes only the views whose mask matches, and then runs the header. k() sets
 * 0x800, which every mask contains, so the first pass writes every bound view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.ixrilor.melrozo.R;
import app.util.TextEllipsis;
import androidx.databinding.DataBindingComponent;

public final class ProductEditCompactBinding extends FormDetailBinding {

    public static final ViewDataBinding.d INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.d(24);
        INCLUDES.a(8, new String[]{"product_edit_horizontal_include"},
                new int[]{13}, new int[]{R.layout.product_edit_horizontal_include});
        // The slots are the ones cast in the private constructor; for example, R.id.ivImage is
        // slot 14 and the included header is slot 13.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ivAddNewRow, 17);
        VIEW_IDS.put(R.id.ivImage, 14);
        VIEW_IDS.put(R.id.iv_image_right_line, 15);
        VIEW_IDS.put(R.id.ll_pzt, 16);
        VIEW_IDS.put(R.id.llDianJia, 19);
        VIEW_IDS.put(R.id.llDianJiaJinE, 18);
        VIEW_IDS.put(R.id.llEditInfo, 23);
        VIEW_IDS.put(R.id.llJinE, 20);
        VIEW_IDS.put(R.id.tv_je, 21);
        VIEW_IDS.put(R.id.txtdjErr, 22);
    }

    public long dirtyFlags;

    public ProductEditCompactBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 24, INCLUDES, VIEW_IDS));
    }

    private ProductEditCompactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[17]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[8]
                , (BaseEditBinding) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[10]
        );
        // -1 is replaced at the end of this constructor by k(), which sets 2048 (0x800).
        this.dirtyFlags = -1L;
        this.llFirst.setTag(null);
        this.llFourth.setTag(null);
        // llFifth has its tag cleared here, but f() never writes it.
        this.llFifth.setTag(null);
        ConstraintLayout root1 = (ConstraintLayout) bindings[0];
        root1.setTag(null);
        // register this binding as the parent of the included layout
        ViewDataBinding header = this.includeHeader;
        if (header != null) {
            header.q = this;
        }
        this.tvTitle.setTag(null);
        this.tvLabel1.setTag(null);
        this.tvLabel2.setTag(null);
        this.tvLabel3.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        this.tvValue3.setTag(null);
        this.tvValue4.setTag(null);
        this.tvValue5.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // k() is called last because it calls includeHeader.k() directly.
        this.k();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header's pending state counts as this binding's, so a header change on its own still
        // triggers a pass.
        if (includeHeader.i()) {
            return true;
        }
        return false;
    }

    @Override
    public void k() {
        synchronized (this) {
            // 2048 is 0x800; it overwrites any earlier bits, which loses nothing because each mask
            // in f() includes it.
            dirtyFlags = 2048L;
        }
        includeHeader.k();
        this.p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        // Only local field 0, the header, is handled; this binding observes no view model.
        switch (localFieldId) {
            case 0: {
                return onChangeHeader((BaseEditBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeHeader(BaseEditBinding BaseEditBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void f() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by a concurrent setter for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The locals carry fields under different names; for example, nameValue holds mStock and
        // stockValue holds mName.
        java.lang.String nameValue = this.mStock;
        java.lang.String addressValue = this.mAddress;
        java.lang.String unitValue = this.mTime;
        java.lang.Boolean visibleValue = this.mVisible;
        java.lang.String stockValue = this.mName;
        java.lang.Boolean checkedValue = this.mChecked;
        java.lang.String codeValue = this.mCode;
        java.lang.String remarkValue = this.mRemark;

        int unboundVisibleGone = 0;
        int visibleVisibleGone = 0;
        int stockEmptyVisibleGone = 0;
        int checkedVisibleGone = 0;


        if ((dirtyFlags & 0x808L) != 0) {
            // The argument is the constant null, so this result never depends on a field, and no
            // setter sets bit 0x8, so it is computed only on a full rebind and applied to
            // llFourth.
            unboundVisibleGone = ViewDataBinding.q(null) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x840L) != 0) {
            visibleVisibleGone = ViewDataBinding.q(visibleValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x880L) != 0) {
            // Worked case: setName(x) sets 0x80, which 0x880 matches, so llFirst is GONE when
            // TextEllipsis.isEmpty(x) is true and VISIBLE otherwise, and tvTitle shows x.
            stockEmptyVisibleGone = TextEllipsis.isEmpty(stockValue) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x900L) != 0) {
            checkedVisibleGone = ViewDataBinding.q(checkedValue) ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x880L) != 0) {
            this.llFirst.setVisibility(stockEmptyVisibleGone);
            BindingAdapters.setText(this.tvTitle, stockValue);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            this.llFourth.setVisibility(unboundVisibleGone);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            BindingAdapters.setText(this.tvLabel1, unitValue);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            BindingAdapters.setText(this.tvLabel2, addressValue);
        }
        // Mask 0xc00 is 0x800 plus setRemark's bit 0x400.
        if ((dirtyFlags & 0xc00L) != 0) {
            BindingAdapters.setText(this.tvLabel3, remarkValue);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.tvValue1.setVisibility(checkedVisibleGone);
        }
        if ((dirtyFlags & 0x802L) != 0) {
            // setStock sets 0x2, so mStock is written to tvValue2 under mask 0x802.
            BindingAdapters.setText(this.tvValue2, nameValue);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            this.tvValue3.setVisibility(visibleVisibleGone);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            BindingAdapters.setText(this.tvValue4, codeValue);
        }
        if ((dirtyFlags & 0x810L) != 0) {
            // No setter here sets bit 0x10, so tvValue5 is cleared only on a full rebind.
            BindingAdapters.setText(this.tvValue5, null);
        }
        // The header is bound on every pass, whichever bits were set.
        executeBindingsOn(this.includeHeader);
    }

    @Override
    public void setAddress(java.lang.String value) {
        // Each setter stores the field, ORs its bit under the lock that f() also takes, calls d()
        // with its own id, then calls p().
        this.mAddress = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        d(23);
        super.p();
    }

    @Override
    public void setCode(java.lang.String value) {
        this.mCode = value;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        d(62);
        super.p();
    }

    @Override
    public void setChecked(java.lang.Boolean value) {
        this.mChecked = value;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        d(40);
        super.p();
    }

    @Override
    public void setRemark(java.lang.String value) {
        this.mRemark = value;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        d(13);
        super.p();
    }

    @Override
    public void setTime(java.lang.String value) {
        this.mTime = value;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        d(46);
        super.p();
    }

    @Override
    public void setName(java.lang.String value) {
        // Bit 0x80 drives both llFirst's visibility and tvTitle's text.
        this.mName = value;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        d(3);
        super.p();
    }

    @Override
    public void setStock(java.lang.String value) {
        this.mStock = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        d(55);
        super.p();
    }

    @Override
    public void setVisible(java.lang.Boolean value) {
        // Bit 0x40 drives tvValue3's visibility through mask 0x840.
        this.mVisible = value;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        d(41);
        super.p();
    }
}
