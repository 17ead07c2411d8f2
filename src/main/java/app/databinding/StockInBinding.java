/*
 * Concrete search-bar binding with three included layouts. The constructor resolves 23 slots,
 * passes the search include and four views to SearchBarBinding, links the includes back through q,
 * and calls k() for a full rebind. setHint, setTitle and setValue each store a string and raise
 * one dirty bit. f() clears the flags under the lock and writes mValue to tvLeft, mHint to tvRight
 * and mTitle to etQuery only when that value's bit or the full-rebind bit is set. A text watcher,
 * attached on a full rebind, feeds etQuery edits back through setTitle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;


public final class StockInBinding extends SearchBarBinding  {

    public static final ViewDataBinding.d INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    // bits: 1 includeSearch, 2 ckText, 4 amountText, 8 ywyText, 16 full rebind
    public long mDirtyFlags = -1L;
    public final ViewOnlyBinding mboundView2;
    public final SimpleViewBinding mboundView3;

    static {
        // Slots 4, 5 and 6 hold the three includes, which the constructor casts to
        // LinearBindingBase, ViewOnlyBinding and SimpleViewBinding. There are 23 slots in all, the
        // highest index 22 plus one.
        INCLUDES = new ViewDataBinding.d(23);
        INCLUDES.a(0, new String[]{"space_view_10dp_height_all_width_include", "divider_width_big_style", "divider_width_small_style"},
                new int[]{4, 5, 6},
                new int[]{R.layout.space_view_10dp_height_all_width_include, R.layout.divider_width_big_style,
                        R.layout.divider_width_small_style});
        // Indexes 7 to 22 are plain views. Indexes 0 to 3 have no entry here and are cast to
        // LinearLayout, TextView, TextView and EditText.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.llHeader, 7);
        VIEW_IDS.put(R.id.textView_title_back, 8);
        VIEW_IDS.put(R.id.tvYWYTag, 9);
        VIEW_IDS.put(R.id.tvCKTag, 10);
        VIEW_IDS.put(R.id.llZanGuRuKu, 11);
        VIEW_IDS.put(R.id.text, 12);
        VIEW_IDS.put(R.id.scZanGuRuKu, 13);
        VIEW_IDS.put(R.id.textView2, 14);
        VIEW_IDS.put(R.id.linearLayout_bottom_submit, 15);
        VIEW_IDS.put(R.id.rgPrintCount, 16);
        VIEW_IDS.put(R.id.rbtn0, 17);
        VIEW_IDS.put(R.id.rbtn1, 18);
        VIEW_IDS.put(R.id.rbtn2, 19);
        VIEW_IDS.put(R.id.statisticsQuantity, 20);
        VIEW_IDS.put(R.id.tvAmountCount, 21);
        VIEW_IDS.put(R.id.btn_payment, 22);
    }

    public StockInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 23, INCLUDES, VIEW_IDS));
    }

    private StockInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearBindingBase) bindings[4],
                (LinearLayout) bindings[0],
                (ImageText) bindings[8],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (EditText) bindings[3]
        );

        Button btnPayment = (Button)bindings[22];
        LinearLayout linearLayoutBottomSubmit = (LinearLayout)bindings[15];
        LinearLayout llHeader = (LinearLayout)bindings[7];
        RelativeLayout llZanGuRuKu = (RelativeLayout)bindings[11];
        RadioButton rbtn0 = (RadioButton)bindings[17];
        RadioButton rbtn1 = (RadioButton)bindings[18];
        RadioButton rbtn2 = (RadioButton)bindings[19];
        RadioGroup rgPrintCount = (RadioGroup)bindings[16];
        CheckBox scZanGuRuKu = (CheckBox)bindings[13];
        StatisticsQuantityView statisticsQuantity = (StatisticsQuantityView)bindings[20];
        TextView text = (TextView)bindings[12];
        TextView textView2 = (TextView)bindings[14];
        TextView tvAmountCount = (TextView)bindings[21];
        TextView tvCKTag = (TextView)bindings[10];
        TextView tvYWYTag = (TextView)bindings[9];

        if (this.includeSearch != null) {
            this.includeSearch.q = this;
        }
        this.llContainer.setTag(null);
        this.mboundView2 = (ViewOnlyBinding) bindings[5];
        if (this.mboundView2 != null) {
            this.mboundView2.q = this;
        }
        this.mboundView3 = (SimpleViewBinding) bindings[6];
        if (this.mboundView3 != null) {
            this.mboundView3.q = this;
        }
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.etQuery.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last because k() and i() use mboundView2 and mboundView3, which are assigned just
        // above.
        k();
    }

    @Override
    public final void k() {
        synchronized(this) {
            // 16 is the full-rebind bit. Every mask in f() contains it (0x12, 0x14 and 24), and it
            // is the only bit that attaches the watcher.
            mDirtyFlags = 16L;
        }
        this.includeSearch.k();
        this.mboundView2.k();
        this.mboundView3.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeSearch.i()) {
            return true;
        }
        if (this.mboundView2.i()) {
            return true;
        }
        if (this.mboundView3.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Only localFieldId 0 is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeSearch((LinearBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeSearch(LinearBindingBase BindingComponent, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 raises bit 1; other ids leave the flags unchanged.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 0x01L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setHint(String Hint) {
        // Bit 2 reaches f() through the 0x12 mask and sends mHint to tvRight.
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(9);
        p();
    }
    @Override
    public final void setTitle(String Title) {
        // Bit 4 reaches f() through the 0x14 mask and sends mTitle to etQuery. The watcher also
        // calls this setter.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        d(3);
        p();
    }
    @Override
    public final void setValue(String Value) {
        // Bit 8 reaches f() through the 24 (0x18) mask and sends mValue to tvLeft.
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        d(33);
        p();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter racing with f() either lands in
        // this pass or leaves its bit for a later one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ckTextJava = this.mHint;
        String amountTextJava = this.mTitle;
        String ywyTextJava = this.mValue;
        // Each mask is one value bit plus 16. After setValue alone the flags are 8: 8 & 24 is
        // nonzero, so tvLeft updates, while 8 & 0x12 and 8 & 0x14 are 0, so tvRight and etQuery
        // keep their text.
        long dirtyFlagsAndckText = dirtyFlags & 0x12L;
        long dirtyFlagsAndamountText = dirtyFlags & 0x14L;

        if ((dirtyFlags & 24L) != 0) {
            BindingAdapters.setText(this.tvLeft, ywyTextJava);
        }
        if ((dirtyFlagsAndckText) != 0) {
            BindingAdapters.setText(this.tvRight, ckTextJava);
        }
        if ((dirtyFlagsAndamountText) != 0) {
            BindingAdapters.setText(this.etQuery, amountTextJava);
        }
        if ((dirtyFlags & 16) != 0) {
            BindingAdapters.setTextWatcher(this.etQuery, this.textWatcher);
        }
        executeBindingsOn(this.includeSearch);
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.mboundView3);
    }

    /**
     * Created with the other field initialisers, before the constructor's call to k().
     */
    public StockInTextWatcher textWatcher = new StockInTextWatcher();
    // writes the edited query text back into amountText
    public class StockInTextWatcher implements InverseBindingListener {
        @Override
        public void onChange()
        {
            // Passes the text of etQuery to setTitle, which raises bit 4, so the next f() pass
            // writes the same string back into etQuery.
            String orign = BindingAdapters.getText(etQuery);
            String amountTextJava = mTitle;
            if (StockInBinding.this != null) setTitle(orign);
        }
    }
}
