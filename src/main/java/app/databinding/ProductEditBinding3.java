/*
 * Binds a product editing row: ten value fields and a Sale view model are pushed into text views,
 * an edit text pair and the visibility of several rows, and the included header layout is bound
 * after them. Each setter stores its value, ORs its own bit into dirtyFlags and requests a rebind,
 * while n() adds bits when the header or the view model reports a change. f() takes a snapshot of
 * the bits, clears them, and updates only the views whose mask intersects the snapshot, finishing
 * with the header. Every mask contains 0x4000, the bit k() sets, so the first pass writes every
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.ixrilor.melrozo.R;
import app.melrozo.config.Sale;
import app.util.TextEllipsis;
import androidx.databinding.DataBindingComponent;

public final class ProductEditBinding3 extends FormEditBinding {

    public static final ViewDataBinding.d INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.d(26);
        INCLUDES.a(11, new String[]{"product_edit_horizontal_include"},
                new int[]{14}, new int[]{R.layout.product_edit_horizontal_include});
        // The slots match the casts in the private constructor; for example, R.id.ivImage maps to
        // slot 15, which is cast to ImageView, and slot 14 is the included header.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ivAddNewRow, 18);
        VIEW_IDS.put(R.id.ivImage, 15);
        VIEW_IDS.put(R.id.iv_image_right_line, 16);
        VIEW_IDS.put(R.id.ll_pzt, 17);
        VIEW_IDS.put(R.id.llDianJia, 21);
        VIEW_IDS.put(R.id.llDianJiaJinE, 20);
        VIEW_IDS.put(R.id.llEditInfo, 25);
        VIEW_IDS.put(R.id.llJinE, 22);
        VIEW_IDS.put(R.id.llShangPinKuCun, 19);
        VIEW_IDS.put(R.id.tv_je, 23);
        VIEW_IDS.put(R.id.txtdjErr, 24);
    }

    public long dirtyFlags;

    public ProductEditBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 26, INCLUDES, VIEW_IDS));
    }

    private ProductEditBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[18]
                , (ImageView) bindings[15]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[11]
                , (BaseEditBinding) bindings[14]
                , (TextView) bindings[13]
                , (EditText) bindings[10]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (EditText) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // -1 is replaced by k() at the end of this constructor with 16384 (0x4000), the one bit
        // that every mask in f() tests.
        this.dirtyFlags = -1L;
        this.llFirst.setTag(null);
        this.llFourth.setTag(null);
        ConstraintLayout root1 = (ConstraintLayout) bindings[0];
        root1.setTag(null);
        // register this binding as the parent of the included layout
        ViewDataBinding header = this.includeHeader;
        if (header != null) {
            header.q = this;
        }
        this.tvTitle.setTag(null);
        this.etInput.setTag(null);
        this.tvLabel1.setTag(null);
        this.tvLabel2.setTag(null);
        this.etSecond.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        this.tvValue3.setTag(null);
        this.tvValue4.setTag(null);
        this.tvValue5.setTag(null);
        this.tvValue6.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        // k() must come after every field is assigned, because it calls includeHeader.k()
        // directly.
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
            // 16384 is 0x4000; it replaces any earlier bits instead of OR-ing with them, which
            // loses nothing because every mask in f() includes it.
            dirtyFlags = 16384L;
        }
        includeHeader.k();
        this.p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the included header and local field 1 is the Sale view model, which is
        // the same index setViewModel passes to r().
        switch (localFieldId) {
            case 0: {
                return onChangeHeader((BaseEditBinding) object, fieldId);
            }
            case 1: {
                return onChangeViewModel((Sale) object, fieldId);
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

    private boolean onChangeViewModel(Sale ViewModel, int fieldId) {
        // Field id 0 sets bit 0x2 and field id 50 sets bit 0x2000; both fall under mask 0x6002 in
        // f(), so either one refreshes tvValue6 from statusText.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void f() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during the pass sets bits
        // for the next pass instead of having them wiped here.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The fields are read into locals once, after the snapshot; for example, timeValue carries
        // mName and unitValue carries mTime.
        java.lang.Boolean visibleValue = this.mVisible;
        java.lang.String addressValue = this.mAddress;
        java.lang.Boolean checkedValue = this.mChecked;
        java.lang.String codeValue = this.mLabel1;
        java.lang.String remarkValue = this.mRemark;
        java.lang.String nameValue = this.mUnit;
        java.lang.String stockValue = this.mStock;
        java.lang.String unitValue = this.mTime;
        java.lang.Boolean editableValue = this.mEditable;
        java.lang.String timeValue = this.mName;
        Sale viewModelValue = this.mViewModel;
        int visibleVisibleGone = 0;
        int checkedVisibleGone = 0;
        int editableVisibleGone = 0;
        int stockEmptyVisibleGone = 0;
        java.lang.String viewModelStatus = null;


        // Each mask is 0x4000 plus one setter's bit; for example, setVisible sets 0x4, so mask
        // 0x4004 recomputes the visibility only after setVisible or a full rebind.
        if ((dirtyFlags & 0x4004L) != 0) {
            visibleVisibleGone = ViewDataBinding.q(visibleValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x4010L) != 0) {
            checkedVisibleGone = ViewDataBinding.q(checkedValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            editableVisibleGone = ViewDataBinding.q(editableValue) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // Worked case: setName(x) sets 0x1000, which 0x5000 matches, so llFirst becomes GONE
            // when TextEllipsis.isEmpty(x) is true and VISIBLE otherwise, and tvTitle receives x.
            stockEmptyVisibleGone = TextEllipsis.isEmpty(timeValue) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // A null view model leaves viewModelStatus null, so tvValue6 receives null text.
            if (viewModelValue != null) {
                viewModelStatus = viewModelValue.statusText;
            }
        }

        if ((dirtyFlags & 0x5000L) != 0) {
            this.llFirst.setVisibility(stockEmptyVisibleGone);
            BindingAdapters.setText(this.tvTitle, timeValue);
        }
        if ((dirtyFlags & 0x4400L) != 0) {
            BindingAdapters.setText(this.etInput, unitValue);
        }
        if ((dirtyFlags & 0x4100L) != 0) {
            BindingAdapters.setText(this.tvLabel1, stockValue);
        }
        if ((dirtyFlags & 0x4008L) != 0) {
            BindingAdapters.setText(this.tvLabel2, addressValue);
        }
        if ((dirtyFlags & 0x4040L) != 0) {
            BindingAdapters.setText(this.etSecond, remarkValue);
        }
        if ((dirtyFlags & 0x4010L) != 0) {
            this.tvValue1.setVisibility(checkedVisibleGone);
        }
        if ((dirtyFlags & 0x4080L) != 0) {
            BindingAdapters.setText(this.tvValue2, nameValue);
        }
        if ((dirtyFlags & 0x4800L) != 0) {
            this.tvValue3.setVisibility(editableVisibleGone);
        }
        if ((dirtyFlags & 0x4020L) != 0) {
            BindingAdapters.setText(this.tvValue4, codeValue);
        }
        if ((dirtyFlags & 0x4200L) != 0) {
            // No setter in this class sets bit 0x200, so this null write happens only on a full
            // rebind.
            BindingAdapters.setText(this.tvValue5, null);
        }
        if ((dirtyFlags & 0x4004L) != 0) {
            this.tvValue5.setVisibility(visibleVisibleGone);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            BindingAdapters.setText(this.tvValue6, viewModelStatus);
        }
        // The header is bound on every pass, whichever bits were set.
        executeBindingsOn(this.includeHeader);
    }

    @Override
    public void setVisible(java.lang.Boolean value) {
        // Every setter follows the same order: store the field, OR its bit under the lock that f()
        // also takes, call d() with its own id, then call p().
        this.mVisible = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        d(70);
        super.p();
    }

    @Override
    public void setAddress(java.lang.String value) {
        this.mAddress = value;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        d(22);
        super.p();
    }

    @Override
    public void setChecked(java.lang.Boolean value) {
        this.mChecked = value;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        d(40);
        super.p();
    }

    @Override
    public void setEditable(java.lang.Boolean value) {
        this.mEditable = value;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        d(41);
        super.p();
    }

    @Override
    public void setStock(java.lang.String value) {
        this.mStock = value;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        d(49);
        super.p();
    }

    @Override
    public void setTime(java.lang.String value) {
        this.mTime = value;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        d(46);
        super.p();
    }

    @Override
    public void setCode(java.lang.String value) {
        // setCode stores into mLabel1, which f() writes to tvValue4 under mask 0x4020.
        this.mLabel1 = value;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        d(62);
        super.p();
    }

    @Override
    public void setRemark(java.lang.String value) {
        this.mRemark = value;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        d(13);
        super.p();
    }

    @Override
    public void setUnit(java.lang.String value) {
        // The value stored in mUnit is what f() writes to tvValue2 under mask 0x4080.
        this.mUnit = value;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        d(55);
        super.p();
    }

    @Override
    public void setName(java.lang.String value) {
        // Bit 0x1000 drives both llFirst's visibility and tvTitle's text.
        this.mName = value;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        d(3);
        super.p();
    }

    @Override
    public void setViewModel(Sale value) {
        // Index 1 matches the case in n() that routes changes to onChangeViewModel, and bit 0x2
        // falls under mask 0x6002, which refreshes tvValue6.
        r(1, value);
        this.mViewModel = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        d(65);
        super.p();
    }
}
