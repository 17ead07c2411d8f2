/*
 * Binds a form of fifteen labels and three inputs, of which only three views carry model data:
 * fourthLabel and seventhLabel both show dateText, and thirdInput shows remark. Each of the other
 * views is given null text whenever its bit or the full-refresh bit 0x8000 is set. k(), run from
 * the constructor, sets only 0x8000, so the first f() pass writes every view and attaches three
 * InverseBindingListeners. Those listeners write edits straight into dateText or remark, set that
 * field's bit and call d and p, so the next pass renders them again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;


public final class InventoryEditBindingImpl extends ProductFormBinding {

    /**
     * Maps llKC and llEdit to slots 19 and 20, after slot 0 for the root and slots 1 to 18 for the
     * eighteen views passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until the constructor's k() replaces them with 0x8000.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llKC, 19);
        sViewsWithIds.put(R.id.llEdit, 20);
    }

    public InventoryEditBindingImpl(DataBindingComponent bindingComponent,
                                    View root) {
        // 21 slots cover indexes 0 through 20, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private InventoryEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[13], (TextView) bindings[5],
                (TextView) bindings[15], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[17],
                (TextView) bindings[18], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[9],
                (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[10],
                (EditText) bindings[12], (EditText) bindings[14], (EditText) bindings[16]);

        LinearLayout llEdit = (LinearLayout) bindings[20];
        LinearLayout llKC = (LinearLayout) bindings[19];
        this.fifthLabel.setTag(null);
        this.firstLabel.setTag(null);
        this.thirteenthLabel.setTag(null);
        this.sixthLabel.setTag(null);
        this.thirdLabel.setTag(null);
        this.tenthLabel.setTag(null);
        this.ninthLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.twelfthLabel.setTag(null);
        this.eleventhLabel.setTag(null);
        this.eighthLabel.setTag(null);
        this.fifteenthLabel.setTag(null);
        this.fourteenthLabel.setTag(null);
        this.firstInput.setTag(null);
        this.secondLabel.setTag(null);
        this.secondInput.setTag(null);
        this.fourthLabel.setTag(null);
        this.thirdInput.setTag(null);
        this.seventhLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets 0x8000 so the first f() pass fills every view and attaches the three watchers.
        k();
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are dropped; nothing is lost, because every
            // mask in f() includes 0x8000.
            mDirtyFlags = 0x8000L;
        }
        p();
    }

    @Override
    public final boolean i() {
        // True while any bit set by k() or a watcher awaits the next f() pass.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // Always false; there is no observed local field to react to.
        return false;
    }

    @Override
    public final void f() {
        long dirtyFlags = 0;
        // Take and clear under the lock, so a watcher that fires during the pass marks its bit for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String remarkText = this.remark;
        java.lang.String dateText = this.dateText;

        // Of the bits tested in this method, this class itself sets only 0x8000, 0x800 and 0x80,
        // so from here the null writes happen on the full refresh.
        if ((dirtyFlags & 0x8001L) != 0) {
            BindingAdapters.setText(this.fifthLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x8002L) != 0) {
            BindingAdapters.setText(this.firstLabel, (java.lang.String) null);
            BindingAdapters.setText(this.ninthLabel, (java.lang.String) null);
            BindingAdapters.setText(this.secondLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x8004L) != 0) {
            BindingAdapters.setText(this.thirteenthLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            BindingAdapters.setText(this.sixthLabel, (java.lang.String) null);
            BindingAdapters.setText(this.fifteenthLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0xa000L) != 0) {
            BindingAdapters.setText(this.thirdLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x8020L) != 0) {
            BindingAdapters.setText(this.tenthLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x8100L) != 0) {
            BindingAdapters.setText(this.twelfthLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            BindingAdapters.setText(this.eleventhLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x8040L) != 0) {
            BindingAdapters.setText(this.eighthLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x8200L) != 0) {
            BindingAdapters.setText(this.fourteenthLabel, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x8400L) != 0) {
            BindingAdapters.setText(this.firstInput, (java.lang.String) null);
        }
        if ((dirtyFlags & 0xc000L) != 0) {
            BindingAdapters.setText(this.secondInput, (java.lang.String) null);
        }
        // Both date views share bit 0x800, so an edit in either one rewrites both. Example: typing
        // into seventhLabel runs dateInputAltWatcher, which stores the text in dateText and sets
        // 0x800; the next pass writes it into fourthLabel and seventhLabel.
        if ((dirtyFlags & 0x8800L) != 0) {
            BindingAdapters.setText(this.fourthLabel, dateText);
            BindingAdapters.setText(this.seventhLabel, dateText);
        }
        // Watchers are attached on the full refresh only, not on each value change.
        if ((dirtyFlags & 0x8000L) != 0) {
            BindingAdapters.setTextWatcher(this.fourthLabel, this.dateInputWatcher);
            BindingAdapters.setTextWatcher(this.thirdInput, this.remarkInputWatcher);
            BindingAdapters.setTextWatcher(this.seventhLabel, this.dateInputAltWatcher);
        }
        // remarkInputWatcher sets 0x80, so edits in thirdInput come back through this block.
        if ((dirtyFlags & 0x8080L) != 0) {
            BindingAdapters.setText(this.thirdInput, remarkText);
        }
    }
    // Copies the edited text back into dateText
    public InverseBindingListener dateInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the field directly instead of through a setter, then marks 0x800 under the
            // binding's lock and calls d(87) and p(), the same id the alternate date watcher uses.
            java.lang.String callbackArg_0 = BindingAdapters.getText(fourthLabel);
            java.lang.String oldDateText = dateText;
            dateText = callbackArg_0;
            synchronized (InventoryEditBindingImpl.this) {
                mDirtyFlags |= 0x800L;
            }
            d(87);
            p();
        }
    };
    // Copies the edited text back into remarkText
    public InverseBindingListener remarkInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for thirdInput, with bit 0x80 and d(98).
            java.lang.String callbackArg_0 = BindingAdapters.getText(thirdInput);
            java.lang.String oldRemarkText = remark;
            if (InventoryEditBindingImpl.this != null) {
                remark = callbackArg_0;
                synchronized (InventoryEditBindingImpl.this) {
                    mDirtyFlags |= 0x80L;
                }
                d(98);
                p();
            }
        }
    };
    // Copies the edited text of the second date field back into dateText
    public InverseBindingListener dateInputAltWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads seventhLabel rather than fourthLabel but updates the same dateText, bit and id
            // as dateInputWatcher.
            java.lang.String callbackArg_0 = BindingAdapters.getText(seventhLabel);
            java.lang.String oldDateText = dateText;
            dateText = callbackArg_0;
            synchronized (InventoryEditBindingImpl.this) {
                mDirtyFlags |= 0x800L;
            }
            d(87);
            p();
        }
    };

}
