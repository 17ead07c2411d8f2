/*
 * Binds a product inbound screen that has one included divider child and a single bound value, the
 * category name shown in tvCategory. The constructor casts 15 views from the 25-slot array into
 * the superclass, keeps the divider child, tags the root and calls k(). setCategoryName marks bit
 * 0x1 and k() marks 0x2. f() writes the text when either bit is in the snapshot, then hands the
 * divider to executeBindingsOn.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class ProductInboundBinding extends ProductCategoryFilterBinding {
    /**
     * Size 25 equals the slot count passed to ViewDataBinding.m. The divider layout included under
     * slot 1 takes slot 3.
     */
    public static final ViewDataBinding.d sIncludes = new ViewDataBinding.d(25);
    public static final SparseIntArray sViewsWithIds;
    public final DividerBinding dividerBinding;
    public long mDirtyFlags = -1;

    static {
        sIncludes.a(1, new String[]{"divider_width_small_style"},
                new int[]{3},
                new int[]{R.layout.divider_width_small_style});
        // Plain view ids take slots 4 to 24, after the root (0), the include parent (1), the text
        // view in slot 2 and the divider (3).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_head, 4);
        sViewsWithIds.put(R.id.textView_title_back, 5);
        sViewsWithIds.put(R.id.tvScan, 6);
        sViewsWithIds.put(R.id.rlNavigation, 7);
        sViewsWithIds.put(R.id.rgTab, 8);
        sViewsWithIds.put(R.id.rbProduct, 9);
        sViewsWithIds.put(R.id.rbBrand, 10);
        sViewsWithIds.put(R.id.rbPuTongRuKuBadgeView, 11);
        sViewsWithIds.put(R.id.rbQiTaRuKuBadgeView, 12);
        sViewsWithIds.put(R.id.v1, 13);
        sViewsWithIds.put(R.id.llQueryMain, 14);
        sViewsWithIds.put(R.id.relativeLayout_main_saleProduct, 15);
        sViewsWithIds.put(R.id.lvProductCategory1, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.gridList, 18);
        sViewsWithIds.put(R.id.llGridMainHeader, 19);
        sViewsWithIds.put(R.id.clDbrSecondCategory, 20);
        sViewsWithIds.put(R.id.dbrSecondCategory, 21);
        sViewsWithIds.put(R.id.statisticsQuantity, 22);
        sViewsWithIds.put(R.id.tvInfo, 23);
        sViewsWithIds.put(R.id.btnSubmit, 24);
    }

    public ProductInboundBinding(DataBindingComponent bindingComponent, View root) {
        // Building the slot array in this delegating call lets the private constructor pass casts
        // from it straight into super().
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ProductInboundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Button) bindings[24], //btnSubmit;
                (ConstraintLayout) bindings[20], //clDbrSecondCategory;
                (ConstraintLayout) bindings[0], //container;
                (DelayBindRecyclerView) bindings[21], //dbrSecondCategory;
                (DelayBindRecyclerView) bindings[18], //gridList;
                (LinearLayout) bindings[19], //llGridMainHeader;
                (LKQueryEditText) bindings[14], //llQueryMain  ;
                (ListView) bindings[16], //lvProductCategory1;
                (RadioButton) bindings[10], //rbBrand;
                (RadioButton) bindings[9], //rbProduct;
                (StatisticsQuantityView) bindings[22], //statisticsQuantity;
                (ImageText) bindings[5], //textView_title_back;
                (TextView) bindings[2], //title;
                (TextView) bindings[23], //tvInfo;
                (TextView) bindings[6] //tvScan;
        );
        // These casts tie the layout to these view types. A different view class in any of these
        // slots throws ClassCastException here.
        Button rbPuTongRuKuBadgeView = (Button) bindings[11];
        Button rbQiTaRuKuBadgeView = (Button) bindings[12];
        LinearLayout llHead = (LinearLayout) bindings[4];
        RelativeLayout relativeLayout_main_saleProduct = (RelativeLayout) bindings[15];
        RadioGroup rgTab = (RadioGroup) bindings[8];
        RelativeLayout rlNavigation = (RelativeLayout) bindings[7];
        View v1 = (View) bindings[13];
        View view = (View) bindings[17];

        // setTag(null) is applied to the second-category container, to the slot-1 layout that
        // holds the divider, and to tvCategory.
        this.clDbrSecondCategory.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.dividerBinding = (DividerBinding) bindings[3];
        if (this.dividerBinding != null) {
            this.dividerBinding.q = this;
        }
        this.tvCategory.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last because it resets dividerBinding, which is assigned just above.
        k();
    }


    @Override
    public void f() {
        // The lock covers only the copy-and-clear. A setCategoryName call made while the view is
        // being updated leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String mCategoryName = this.mCategoryName;

        // Mask 0x3 is the name bit 0x1 plus the refresh bit 0x2. Example: after only
        // setCategoryName the snapshot is 0x1 and the text is written, while a pass with a zero
        // snapshot leaves tvCategory untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.tvCategory, mCategoryName);
        }
        // The divider child goes to executeBindingsOn on every pass, whether or not any bit was
        // set.
        executeBindingsOn(this.dividerBinding);
    }

    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero; the answer is then the divider
        // child's i().
        return this.dividerBinding.i();
    }

    public void k() {
        synchronized (this) {
            // Assigning 0x2 drops any pending 0x1. This loses nothing, because 0x2 alone also
            // passes mask 0x3 and rewrites the current name.
            this.mDirtyFlags = 0x2L;
        }
        this.dividerBinding.k();
        p();
    }

    @Override
    public boolean n(int localFieldId, int fieldId, Object object) {
        // Always returns false and never sets a flag.
        return false;
    }

    @Override
    public void setCategoryName(String Name) {
        // The value is stored before bit 0x1 is set, and d(53) then p() run after the lock is
        // released.
        this.mCategoryName = Name;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        d(53);
        p();
    }
}
