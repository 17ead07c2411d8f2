/*
 * Binds three strings onto three TextViews of a tab panel. The panel's other views (header, radio
 * buttons, payment button) are only looked up and passed to TabPanelBinding. Each setter stores a
 * value, ORs a bit into pendingFlags and calls d and p. f swaps the flags to zero under the lock
 * and updates only the views whose bits are set; k sets 0x10 so that the next f writes all three.
 * The mapping is panelTitle to inputField, inputText to messageLabel and messageText to
 * panelTitleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;


public final class HomeTabBinding extends TabPanelBinding {

    /**
     * Bits: 0x1 panelTitle, 0x2 inputText, 0x4 messageText, 0x10 rebind all.
     */
    public long pendingFlags;

    /**
     * Pairs each view id with its slot in the 19-entry bindings array. For example, btn_payment
     * pairs with 16, which the constructor casts to Button. Slots 0 to 3 are not listed here.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {
        VIEW_INDEX_MAP.put(R.id.llHeader, 4);
        VIEW_INDEX_MAP.put(R.id.textView_title_back, 5);
        VIEW_INDEX_MAP.put(R.id.tvYwyLabel, 6);
        VIEW_INDEX_MAP.put(R.id.tvTag1, 7);
        VIEW_INDEX_MAP.put(R.id.tvTag2, 8);
        VIEW_INDEX_MAP.put(R.id.relativeLayout_root, 9);
        VIEW_INDEX_MAP.put(R.id.llBottomContainer, 10);
        VIEW_INDEX_MAP.put(R.id.rgTab, 11);
        VIEW_INDEX_MAP.put(R.id.rbtn0, 12);
        VIEW_INDEX_MAP.put(R.id.rbtn1, 13);
        VIEW_INDEX_MAP.put(R.id.rbtn2, 14);
        VIEW_INDEX_MAP.put(R.id.rbtn3, 15);
        VIEW_INDEX_MAP.put(R.id.btn_payment, 16);
        VIEW_INDEX_MAP.put(R.id.view1, 17);
        VIEW_INDEX_MAP.put(R.id.txtBZ, 18);
    }

    public HomeTabBinding(@NonNull DataBindingComponent binding, @NonNull View view) {
        // 19 is the slot count, so valid indices run from 0 to 18; 18 is the highest slot in
        // VIEW_INDEX_MAP.
        this(binding, view, ViewDataBinding.m(binding, view, 19, null, VIEW_INDEX_MAP));
    }

    private HomeTabBinding(DataBindingComponent binding, View view, Object[] bindings) {
        super(binding, view, (Button) bindings[16]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[10]
                , (RadioButton) bindings[12]
                , (RadioButton) bindings[13]
                , (RadioButton) bindings[14]
                , (RadioButton) bindings[15]
                , (ConstraintLayout) bindings[9]
                , (ImageText) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        this.pendingFlags = -1L;

        // Plain tags are cleared on the three bound TextViews and on the root LinearLayout in slot
        // 0. The binding itself is stored on the root under R.id.dataBinding.
        this.messageLabel.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.inputField.setTag(null);
        this.panelTitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long flags;
        // Copy-and-clear uses the same lock as the setters, so a bit set during a pass is kept for
        // the next one.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        String panelTitle = this.panelTitle;
        String inputText = this.inputText;
        String messageText = this.messageText;
        // Each mask pairs one value bit with 0x10. After k the flags are 0x10 and all three views
        // are written; setTipText alone gives 0x4, so only panelTitleText changes.
        if ((0x12L & flags) != 0L) {
            BindingAdapters.setText(this.messageLabel, inputText);
        }

        if ((0x11L & flags) != 0L) {
            BindingAdapters.setText(this.inputField, panelTitle);
        }

        if ((0x14L & flags) != 0L) {
            BindingAdapters.setText(this.panelTitleText, messageText);
        }
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            // True while any dirty bit is still unconsumed.
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.pendingFlags = 0x10L;
        }
        p();
    }

    /**
     * No observable field is watched, so this returns false.
     */
    @Override
    public final boolean n(int index, int localFieldId, Object Param) {
        return false;
    }

    @Override
    public final void setFieldThree(@Nullable String Param) {
        // Stored in inputText, which f writes to messageLabel.
        this.inputText = Param;
        synchronized (this) {
            this.pendingFlags |= 0x2L;
        }
        d(58);
        p();
    }

    @Override
    public final void setTipText(@Nullable String Param) {
        // Stored in messageText, which f writes to panelTitleText.
        this.messageText = Param;
        synchronized (this) {
            this.pendingFlags |= 0x4L;
        }
        d(93);
        p();
    }

    @Override
    public final void setFieldOne(@Nullable String FieldThree) {

    }

    @Override
    public final void setFieldTwo(@Nullable String Param) {
        // Stored in panelTitle, which f writes to inputField.
        this.panelTitle = Param;
        synchronized (this) {
            this.pendingFlags |= 0x1L;
        }
        d(7);
        p();
    }
}
