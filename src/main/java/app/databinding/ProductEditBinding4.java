/*
 * Concrete form binding with four included layouts. The constructor resolves 19 slots, passes the
 * includes and views to BaseFormBinding, points the q field of each include back at this binding,
 * and calls k() for a full rebind. setEnabledState and setTitleText each store a value and raise
 * one dirty bit, and n() turns field-0 changes from the includes into bits 1 to 8. f() clears the
 * flags, toggles container visibility, writes label into attachmentView, attaches a text watcher
 * on a full rebind, then runs each include. The watcher feeds edits in attachmentView back through
 * setTitleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;


public final class ProductEditBinding4 extends BaseFormBinding  {

    public static final ViewDataBinding.d INCLUDES;

    public static final SparseIntArray VIEW_IDS;

    // bits: 1 searchBar, 2 footer, 4 header, 8 titleBar, 0x10 panelVisible, 0x20 productNameText, 0x40 full rebind
    public long mDirtyFlags = -1L;

    static {
        // Slots 4 to 7 hold the four includes: the constructor casts 4 to EditDelayBindingBase, 5
        // to WebPagerBinding, 6 to ProductEditCountBinding and 7 to StatisticsBinding3. The first
        // argument, 0 or 1, is one of the two indexes the constructor casts to LinearLayout.
        INCLUDES = new ViewDataBinding.d(19);
        INCLUDES.a(0, new String[]{"product_edit_float_include", "product_zengping_edit_count_include"},
                new int[]{6, 7},
                new int[]{R.layout.product_edit_float_include, R.layout.product_zengping_edit_count_include
                });
        INCLUDES.a(1, new String[]{"product_zengping_edit_include", "product_info_include"},
                new int[]{4, 5},
                new int[]{R.layout.product_zengping_edit_include, R.layout.product_info_include});
        // Indexes 8 to 18 are plain views, giving 19 slots in all, the highest index plus one.
        VIEW_IDS = new SparseIntArray();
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

    public ProductEditBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 19, INCLUDES, VIEW_IDS));
    }

    private ProductEditBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (StatisticsBinding3)bindings[7],
                (EditDelayBindingBase) bindings[4],
                (ProductEditCountBinding) bindings[6],
                (WebPagerBinding) bindings[5],
                (LinearLayout) bindings[2],
                (RadioButton)bindings[12],
                (RadioButton)bindings[13],
                (NestedScrollView)bindings[15],
                (BackButton)bindings[9],
                (EditText)bindings[18],
                (TextView)bindings[3]);

        LinearLayout headLayout = (LinearLayout)bindings[8];
        ImageView imageViewCarmera = (ImageView)bindings[10];
        RadioGroup rgTab = (RadioGroup)bindings[11];
        LinearLayout llDyrqLayout = (LinearLayout)bindings[17];
        View viewP = (View)bindings[14];
        View view4 = (View)bindings[16];

        // Each include is checked on its own, so one missing include does not stop the others from
        // having q set.
        if (this.header != null) {
            this.header.q = this;
        }
        if (this.footer != null) {
            this.footer.q = this;
        }
        if (this.searchBar != null) {
            this.searchBar.q = this;
        }
        if (this.titleBar != null) {
            this.titleBar.q = this;
        }

        container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.attachmentView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, once every include field is assigned, because k() and i() call into all four.
        k();
    }

    @Override
    public final void k() {
        synchronized(this) {
            // 64 is the full-rebind bit, 0x40. It falls inside both the 0x50 and 0x60 masks and is
            // the only bit that attaches the watcher, so the next f() refreshes everything.
            mDirtyFlags = 64L;
        }
        this.searchBar.k();
        this.footer.k();
        this.header.k();
        this.titleBar.k();
        p();
    }

    @Override
    public final boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.searchBar.i()) {
            return true;
        }
        if (this.footer.i()) {
            return true;
        }
        if (this.header.i()) {
            return true;
        }
        if (this.titleBar.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // localFieldId picks the include: 0 is searchBar, 1 footer, 2 header and 3 titleBar. Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((EditDelayBindingBase) object, fieldId);
            case 1 :
                return onChangeFooter((WebPagerBinding) object, fieldId);
            case 2 :
                return onChangeHeader((ProductEditCountBinding) object, fieldId);
            case 3 :
                return onChangeTitleBar((StatisticsBinding3) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks this include's bit, here 1. The three handlers below do the same with
     * bits 2, 4 and 8, and any other fieldId returns false without touching the flags.
     */
    private boolean onChangeSearchBar(EditDelayBindingBase BindingComponent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 0x01L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeFooter(WebPagerBinding BindingComponent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 0x02L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeHeader(ProductEditCountBinding BindingComponent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 0x04L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTitleBar(StatisticsBinding3 BindingComponent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 0x08L;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setEnabledState(Boolean panelFlag) {
        // Bit 0x10 is read through the 0x50 mask in f() to set container visibility.
        this.enabled = panelFlag;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        d(70);
        p();
    }
    @Override
    public final void setTitleText(String NameValue) {
        // Bit 0x20 is read through the 0x60 mask to write label into attachmentView. The text
        // watcher also calls this setter.
        this.label = NameValue;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        d(67);
        p();
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean panelVisibleJava = this.enabled;
        String productNameViewJava = this.label;
        // 0x50 = 0x10 | 0x40, so visibility is recomputed after setEnabledState or a full rebind.
        // After k() the flags are 0x40, so container visibility is set even if enabled was never
        // assigned.
        long dirtyFlagsAndtabVisible = dirtyFlags & 0x50L;
        int tabVisibleViewGone = 0;

        boolean tabVisibleJava = false;
        if (dirtyFlagsAndtabVisible != 0) {
            tabVisibleJava = q(panelVisibleJava);
            if (dirtyFlagsAndtabVisible != 0) {
                if (tabVisibleJava) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so a false result removes the container from
            // layout rather than only hiding it.
            tabVisibleViewGone = tabVisibleJava ? 0 : 8;
        }

        // 0x60 = 0x20 | 0x40. After setEnabledState alone the flags are 0x10, 0x10 & 0x60 is 0,
        // and attachmentView keeps its text.
        long dirtyFlagsAndproductNameView = dirtyFlags & 0x60L;
        if ((dirtyFlagsAndtabVisible) != 0) {
            this.container.setVisibility(tabVisibleViewGone);
        }
        if ((dirtyFlagsAndproductNameView) != 0) {
            BindingAdapters.setText(this.attachmentView, productNameViewJava);
        }
        // Only the full-rebind bit attaches the watcher, so passes driven by the setters do not
        // attach it again.
        if ((dirtyFlags & 0x40) != 0) {
            BindingAdapters.setTextWatcher(this.attachmentView, this.textWatcher);
        }
        executeBindingsOn(this.searchBar);
        executeBindingsOn(this.footer);
        executeBindingsOn(this.header);
        executeBindingsOn(this.titleBar);
    }

    /**
     * Created with the other field initialisers, before the constructor's call to k().
     */
    public ProductEditTextWatcher textWatcher = new ProductEditTextWatcher();
    // writes the edited message text back into productNameText
    public class ProductEditTextWatcher implements InverseBindingListener {
        @Override
        public void onChange()
        {
            // The text goes through setTitleText, which raises 0x20, so the next f() pass writes
            // the same string back into attachmentView.
            String orign = BindingAdapters.getText(attachmentView);
            String productNameViewJava = label;
            if (ProductEditBinding4.this != null) setTitleText(orign);
        }
    }
}
