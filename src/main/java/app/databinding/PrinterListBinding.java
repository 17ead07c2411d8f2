/*
 * Binding for a printer setup screen whose only bound part is one included divider layout; the
 * many id-mapped views get no bound values here. It keeps the included SimpleViewBinding as a
 * child and calls the child's k, i and f from its own, so resetting or running this binding also
 * resets or runs the divider.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

public final class PrinterListBinding extends SimpleObjectViewBinding {

    /**
     * The 29 matches the slot count passed to m below. The include divider_width_small_style is
     * placed under index 1 with slot 2, the slot later read into dividerBinding.
     */
    public static final ViewDataBinding.d sIncludes = new ViewDataBinding.d(29);

    static {
        sIncludes.a(1, new String[]{"divider_width_small_style"}, new int[]{2}, new int[]{R.layout.divider_width_small_style});
    }

    /**
     * Slots 3 to 28 name views that have ids but no bindings. Slots 0, 1 and 2 are the
     * RelativeLayout, the LinearLayout and the include used in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView_title_back, 3);
        sViewsWithIds.put(R.id.layout1, 4);
        sViewsWithIds.put(R.id.tv_add, 5);
        sViewsWithIds.put(R.id.tvUserServerDomainLabel, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.layout2, 8);
        sViewsWithIds.put(R.id.etUserWebSite, 9);
        sViewsWithIds.put(R.id.textView1, 10);
        sViewsWithIds.put(R.id.tvServerDomain, 0xb);
        sViewsWithIds.put(R.id.textView2, 0xc);
        sViewsWithIds.put(R.id.dropKZM, 0xd);
        sViewsWithIds.put(R.id.view2, 0xe);
        sViewsWithIds.put(R.id.tvDeviceTypeLabel, 0xf);
        sViewsWithIds.put(R.id.view3, 0x10);
        sViewsWithIds.put(R.id.spDeviceType_relativelayout, 0x11);
        sViewsWithIds.put(R.id.spDeviceType_imageview, 0x12);
        sViewsWithIds.put(R.id.spDeviceType, 0x13);
        sViewsWithIds.put(R.id.view6, 0x14);
        sViewsWithIds.put(R.id.dropPrinterType_relativelayout, 0x15);
        sViewsWithIds.put(R.id.dropPrinterType_imageview, 0x16);
        sViewsWithIds.put(R.id.dropPrinterType, 0x17);
        sViewsWithIds.put(R.id.btnSearch, 0x18);
        sViewsWithIds.put(R.id.searchProgress, 0x19);
        sViewsWithIds.put(R.id.discoveredPrintersListBox, 0x1a);
        sViewsWithIds.put(R.id.lblMessage, 0x1b);
        sViewsWithIds.put(R.id.tv_submit, 0x1c);
    }

    // fields
    public long mDirtyFlags = -1L;

    public PrinterListBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private PrinterListBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The child's q field is set to this binding only when the include slot holds a binding.
        this.dividerBinding = (SimpleViewBinding) bindings[2];
        if (this.dividerBinding != null) {
            this.dividerBinding.q = this;
        }
        root.setTag(R.id.dataBinding, this);
        k();
    }
    @Override
    public final void k() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        // The child's flags are reset as well, so a full refresh here covers the divider too.
        dividerBinding.k();
        p();
    }
    @Override
    public final boolean i() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller of i sees the divider's
        // dirty state through this binding.
        if (dividerBinding.i()) {
            return true;
        }
        return false;
    }
    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding has no bound views of its own, so clearing its flag and running the child's
        // pass is the whole update.
        executeBindingsOn(this.dividerBinding);
    }
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public final SimpleViewBinding dividerBinding;
}
