/*
 * Binds a product detail layout of fourteen view slots and keeps no bound variables of its own.
 * The static table gives slots 1 to 13 by view ID, and the constructor passes the looked-up views
 * to the superclass. Its dirty flag only records that a rebind is pending. Each rebind clears the
 * flag and runs the bindings of whatever tabLayout currently holds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.melrozo.R;
import com.ixrilor.lkjsbridg.BridgeWebView;
import androidx.databinding.DataBindingComponent;

public final class ProductDetailBinding3 extends WebPagerBinding {
    public long mDirtyFlags;
    /**
     * Maps each view ID to its slot in the views array; slot 0 has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.view1_, 1);
        sparseIntArray.put(R.id.rlProductImage, 2);
        sparseIntArray.put(R.id.viewPager_product_detailDisplay, 3);
        sparseIntArray.put(R.id.line_product_viewPagerDot, 4);
        sparseIntArray.put(R.id.stub_import_display, 5);
        sparseIntArray.put(R.id.view2_, 6);
        sparseIntArray.put(R.id.chanPinXinXiLayout, 7);
        sparseIntArray.put(R.id.tvChanPinGuiGe, 8);
        sparseIntArray.put(R.id.tvXiaoDanWeiTiaoMa, 9);
        sparseIntArray.put(R.id.view3_, 10);
        sparseIntArray.put(R.id.llWebView, 11);
        sparseIntArray.put(R.id.webView, 12);
        sparseIntArray.put(R.id.lkEmpty, 13);
    }

    public ProductDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots cover indices 0 to 13, the highest slot used below, so a higher slot
        // number needs this count raised too.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 14, (ViewDataBinding.d) null, sViewsWithIds));
    }

    private ProductDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (LinearLayout) views[4], (LKEmpty) views[13], (ConstraintLayout) views[0], new androidx.databinding.ViewStubProxy((ViewStub) views[5]), (TextView) views[8], (TextView) views[9], (ViewPager) views[3], (BridgeWebView) views[12]);
        LinearLayout productInfoLayout = (LinearLayout) views[7];
        LinearLayout webViewLayout = (LinearLayout) views[11];
        RelativeLayout productImageLayout = (RelativeLayout) views[2];
        View firstDivider = (View) views[1];
        View secondDivider = (View) views[6];
        View thirdDivider = (View) views[10];
        // k() at the end of the constructor overwrites this -1 and leaves only bit 1 set.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        this.tabLayout.setContainingBinding(this);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        synchronized (this) {
            // The flag is cleared under the lock before binding, so a k() call made during
            // executeBindingsOn sets it again rather than being wiped.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding viewDataBinding = this.tabLayout.getBinding();
        // getBinding() may return null, and then this rebind does nothing more.
        if (viewDataBinding != null) {
            executeBindingsOn(viewDataBinding);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // With no observed fields, every change notification is reported as unhandled.
        return false;
    }
}
