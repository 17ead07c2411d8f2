/*
 * Binds a permission-request layout with one button and five checkboxes and no data variables, so
 * its dirty flags only record whether a rebind is pending. The public constructor hands the root
 * and sViewsWithIds to ViewDataBinding.m for a nine-slot array. The private constructor casts
 * those slots up to the superclass, tags the root and calls k(). After that, k() sets the flags,
 * i() reports them and f() clears them without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class PermissionRequestBinding extends RequestPermissionBinding {
    /**
     * Maps each layout id to its slot in the bindings array; the constructor casts slot 0 and
     * slots 2 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.textview, 1);
        sparseIntArray.put(R.id.chkReadAndWrite, 2);
        sparseIntArray.put(R.id.chkCallPhone, 3);
        sparseIntArray.put(R.id.chkLocate, 4);
        sparseIntArray.put(R.id.chkCamera, 5);
        sparseIntArray.put(R.id.chkInstallUnknownApk, 6);
        sparseIntArray.put(R.id.btnRequestPermission, 7);
        sparseIntArray.put(R.id.container, 8);
    }

    public PermissionRequestBinding(DataBindingComponent dVar, View view) {
        this(dVar, view, ViewDataBinding.m(dVar, view, 9, null, sViewsWithIds));
    }

    // Receives the views already mapped from the layout.
    private PermissionRequestBinding(DataBindingComponent dVar, View view, Object[] bindings) {
        // The button from slot 7 and the checkboxes from slots 3, 5, 6, 4 and 2 are passed in the
        // superclass's parameter order.
        super(dVar, view, (Button) bindings[7], (CheckBox) bindings[3], (CheckBox) bindings[5], (CheckBox) bindings[6], (CheckBox) bindings[4], (CheckBox) bindings[2]);
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public void f() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void k() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        p();
    }

    /**
     * No field changes are tracked here, so this returns false for every input.
     */
    @Override
    public boolean n(int i, int i2, Object obj) {
        return false;
    }
}
