/*
 * Binds a product tag layout with three strings, shown in tvTitle, tvHint and etInput. Each setter
 * stores one value, sets one dirtyFlags bit and calls d and p. f() copies each stored value into
 * its view when that value's bit or the k() bit 0x8 is set. Setter and field names are crossed, so
 * follow the bit table on dirtyFlags rather than the numbers in the names. No includes are used,
 * and n() ignores all reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class ProductTagBinding extends OptionsBinding  {

    /**
     * Maps view ids to slots 4 to 15. No include table is passed to m, and the constructor casts
     * every slot it uses to a view type.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        (VIEWS_WITH_IDS = new SparseIntArray()).put(R.id.llHeader, 4);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.textView_title_back, 5);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.tvTag1, 6);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.tvTag2, 7);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.relativeLayout_root, 8);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.llBottomContainer, 9);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.rgTab, 10);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.rbtn0, 11);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.rbtn1, 12);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.rbtn2, 13);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.btnSubmit, 14);
        ProductTagBinding.VIEWS_WITH_IDS.put(R.id.view1, 15);
    }

    /**
     * Bit 0x1 is option2, set by setOption3 and shown in tvTitle. 0x2 is option3, set by
     * setOption1 and shown in etInput. 0x4 is option1, set by setOption2 and shown in tvHint. 0x8
     * is the full refresh from k().
     */
    public long dirtyFlags;

    public ProductTagBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.m(bindingComponent, view, 16, null, ProductTagBinding.VIEWS_WITH_IDS));
    }

    private ProductTagBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, (Button)array[14], (TextView)array[2], (LinearLayout)array[9],
                (RadioButton)array[11], (RadioButton)array[12], (RadioButton)array[13], (ConstraintLayout)array[8],
                (ImageText) array[5], (TextView) array[1], (EditText) array[3]);
        this.dirtyFlags = -1L;
        // Tags are cleared on the three bound views and on the root.
        this.tvTitle.setTag((Object)null);
        ((LinearLayout)array[0]).setTag((Object)null);
        this.tvHint.setTag((Object)null);
        this.etInput.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.k();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String option2 = this.option2;
        final String option3 = this.option3;
        final String option1 = this.option1;
        // Each mask is one value bit plus 0x8, so after k() all three views are written.
        // setOption2("x") alone sets 0x4, which matches only the 0xC mask, so only tvHint is
        // updated.
        if ((dirtyFlags & 0x9L) != 0L) {
            BindingAdapters.setText(this.tvTitle, option2);
        }
        if ((dirtyFlags & 0xCL) != 0L) {
            BindingAdapters.setText(this.tvHint, option1);
        }
        if ((dirtyFlags & 0xAL) != 0L) {
            BindingAdapters.setText(this.etInput, option3);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns 8 and replaces any pending value bits. Because 8 is in every mask f() tests,
            // no update is lost.
            this.dirtyFlags = 8L;
        }
        p();
    }

    @Override
    public final boolean n(int n, int n2, Object o) {
        return false;
    }

    @Override
    public final void setOption1(final String option3) {
        this.option3 = option3;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        d(3);
        p();
    }

    @Override
    public final void setOption2(final String option1) {
        this.option1 = option1;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        d(33);
        p();
    }

    @Override
    public final void setOption3(final String option2) {
        this.option2 = option2;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        d(76);
        p();
    }
}
