/*
 * A binding with no variables: it tags the root ConstraintLayout with itself and tracks a single
 * initial bit. k() sets dirtyFlags to 1, i() reports true until f() runs, and f() only clears the
 * flags because there are no views to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ixrilor.melrozo.R;

public final class ExamineBinding extends SimpleObjectViewBinding {

    /**
     * Ids are mapped to slots 1–5, although the constructor reads only slot 0, the root layout.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lbRkdh, 1);
        viewIdMap.put(R.id.lblKHMC, 2);
        viewIdMap.put(R.id.lblHJJE, 3);
        viewIdMap.put(R.id.tvGys, 4);
        viewIdMap.put(R.id.tvExamine, 5);
    }

    public ExamineBinding(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, m(_bindingComponent, root, 6, null, viewIdMap));
    }

    private ExamineBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root);

        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        p();
    }

    /**
     * No observable fields are bound, so every change notice is refused.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
