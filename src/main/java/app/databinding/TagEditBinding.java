/*
 * Binds a tag-edit screen with two included spacer children and two bound strings: mPrimaryName
 * goes to tvLabelBarCode and mSecondaryName to tvSubtitle. Each setter stores its string, ORs its
 * own bit and then calls d and p. f() snapshots and clears the flags, writes each text whose mask
 * meets the snapshot, then hands both children to executeBindingsOn. k() assigns the refresh bit
 * 0x8 and resets both children, and i() checks this binding before the header and footer children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;


import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class TagEditBinding extends StatisticsBaseBinding {
    /**
     * Size 14 matches the slot count passed to ViewDataBinding.m. The root in slot 0 includes the
     * same spacer layout twice, at slots 3 and 4, which become headerBinding and footerBinding.
     */
    public static final ViewDataBinding.d sIncludes = new ViewDataBinding.d(14);
    public static final SparseIntArray sViewsWithIds;
    public final LinearBindingBase headerBinding;
    public final LinearBindingBase footerBinding;
    /**
     * Overwritten with 0x8 when the constructor calls k().
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes.a(0, new String[]{"space_view_10dp_height_all_width_include", "space_view_10dp_height_all_width_include"},
                new int[]{3, 4},
                new int[]{R.layout.space_view_10dp_height_all_width_include, R.layout.space_view_10dp_height_all_width_include});
        // Plain view ids use slots 5 to 13. Slots 1 and 2 hold the two text views passed up as
        // tvSubtitle and tvLabelBarCode, which have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 5);
        sViewsWithIds.put(R.id.textView_title_back, 6);
        sViewsWithIds.put(R.id.tvAppend, 7);
        sViewsWithIds.put(R.id.tvEdit, 8);
        sViewsWithIds.put(R.id.tvTag1, 9);
        sViewsWithIds.put(R.id.grid, 10);
        sViewsWithIds.put(R.id.statisticsQuantity, 11);
        sViewsWithIds.put(R.id.tvInfo, 12);
        sViewsWithIds.put(R.id.btnSubmit, 13);
    }

    public TagEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TagEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight views go to the superclass in its parameter order, and a view of the wrong type in
        // any slot throws ClassCastException.
        super(bindingComponent, root,
                (Button) bindings[13] //  btnSubmit ;
                , (StatisticsQuantityView) bindings[11] //summary;
                , (ImageText) bindings[6] //textView_title_back ;
                , (TextView) bindings[2] //tvLabelBarCode;
                , (TextView) bindings[7] //tvAppend;
                , (TextView) bindings[8] //tvEdit;
                , (TextView) bindings[12] //tvInfo
                , (TextView) bindings[1] // tvSubtitle
        );

        ListView grid = (ListView) bindings[10];
        LinearLayout llHeader = (LinearLayout) bindings[5];
        TextView tvTag1 = (TextView) bindings[9];

        this.headerBinding = (LinearBindingBase) bindings[3];
        if (this.headerBinding != null) {
            this.headerBinding.q = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.footerBinding = (LinearBindingBase) bindings[4];
        if (this.footerBinding != null) {
            this.footerBinding.q = this;
        }

        // Both bound text views get setTag(null), as the root layout did above.
        this.tvLabelBarCode.setTag(null);
        this.tvSubtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must run after headerBinding and footerBinding are assigned, because k() resets both of
        // them.
        k();
    }

    @Override
    public void f() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String tagName = this.mSecondaryName;
        String titleName = this.mPrimaryName;

        // 0xc is the primary bit 0x4 plus refresh 0x8, and 0xa is the secondary bit 0x2 plus 0x8.
        // Example: after only setSecondaryName the snapshot is 0x2, so 0x2 & 0xc is 0 and
        // tvLabelBarCode is left alone. Meanwhile 0x2 & 0xa is 2, so tvSubtitle is rewritten.
        // After k() the snapshot 0x8 meets both masks.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setText(this.tvLabelBarCode, titleName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setText(this.tvSubtitle, tagName);
        }
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.footerBinding);
    }

    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are consulted only when this binding's own flags are zero, and the header is
        // checked first.
        if (this.headerBinding.i()) {
            return true;
        }
        return this.footerBinding.i();
    }

    public void k() {
        synchronized (this) {
            // Assignment rather than OR, so pending name bits are replaced by 0x8, which lies in
            // both masks and rewrites both texts.
            this.mDirtyFlags = 0x8L;
        }
        this.headerBinding.k();
        this.footerBinding.k();
        p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        // Always returns false, so no child change sets a dirty bit here.
        return false;
    }

    @Override
    public void setPrimaryName(String Name) {
        // Bit 0x4 affects only tvLabelBarCode in f(). The value is stored before the bit is set.
        this.mPrimaryName = Name;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        d(61);
        p();
    }

    @Override
    public void setSecondaryName(String Name) {
        // Bit 0x2 affects only tvSubtitle in f(). The value is stored before the bit is set.
        this.mSecondaryName = Name;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        d(76);
        p();
    }
}
