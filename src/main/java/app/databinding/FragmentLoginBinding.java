/*
 * Two-way data binding for the login layout, built on CheckBoxFormBinding. Each setter stores its
 * value, sets one dirty bit under the lock and calls p(). f() takes and clears the bits in one
 * step, then writes only the views whose own bit or the full-rebind bit 0x40 is set. Typing flows
 * back through the two InverseBindingListeners, which copy the field text into the variable and
 * mark its bit. The text watchers that call those listeners are attached only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import adapters.BindingAdapters;

import com.ixrilor.melrozo.R;

/**
 * Login screen (fragment_login). The user name (subtitle) and password (hint) are bound both
 * ways to inputCode and inputName; the version text (remark), title and label are shown in
 * labelOne, labelTwo and labelThree.
 */
public final class FragmentLoginBinding extends CheckBoxFormBinding {
    /**
     * Binding indexes 1 to 13 for the layout's views, with the root at 0; the constructor's casts
     * rely on this order.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chkAutoLogin, 1);
        sViewsWithIds.put(R.id.btnLogin, 2);
        sViewsWithIds.put(R.id.chkAgree, 3);
        sViewsWithIds.put(R.id.chkRememberPassword, 4);
        sViewsWithIds.put(R.id.etPassword, 5);
        sViewsWithIds.put(R.id.etUserName, 6);
        sViewsWithIds.put(R.id.ivLogo, 7);
        sViewsWithIds.put(R.id.tvVersion, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.tvLabel, 10);
        sViewsWithIds.put(R.id.tvForget, 11);
        sViewsWithIds.put(R.id.tvAgreement, 12);
        sViewsWithIds.put(R.id.tvWelcome, 13);
    }

    /** Bits: 0x1 label, 0x2 item, 0x4 remark, 0x8 subtitle, 0x10 hint, 0x20 title, 0x40 full rebind. */
    public long dirtyFlags = -1L;

    /** Typing in inputCode updates the user name (subtitle). */
    public InverseBindingListener inputCodeTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The variable is updated from the field before its bit is set, so the next pass
            // writes back the value the user just typed.
            mSubtitle = BindingAdapters.getText(inputCode);
            synchronized (FragmentLoginBinding.this) {
                dirtyFlags |= 0x8L;
            }
            p();
        }
    };

    /** Typing in inputName updates the password (hint). */
    public InverseBindingListener inputNameTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            mHint = BindingAdapters.getText(inputName);
            synchronized (FragmentLoginBinding.this) {
                dirtyFlags |= 0x10L;
            }
            p();
        }
    };

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 14 binding slots: the root plus the 13 ids above, with no includes.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CheckBox) bindings[1], (Button) bindings[2], (CheckBox) bindings[3],
                (CheckBox) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (ImageView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[13]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with only the full-rebind bit, so the first f() writes every
        // text and attaches both watchers.
        k();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void k() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        p();
    }

    @Override
    protected boolean n(int localFieldId, int fieldId, Object object) {
        // Always returns false: this binding reacts to no observable field changes.
        return false;
    }

    @Override
    public void setServerAddress(String label) {
        // setServerAddress fills the label variable, which is shown in labelThree under mask 0x41.
        this.mLabel = label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        p();
    }

    @Override
    public void setItem(app.ui.LoginFragment item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        p();
    }

    @Override
    public void setRemark(String remark) {
        this.mRemark = remark;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        p();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        p();
    }

    @Override
    public void setHint(String hint) {
        this.mHint = hint;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        p();
    }

    @Override
    public void setCompanyName(String title) {
        // The title variable, shown in labelTwo under mask 0x60.
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        p();
    }

    @Override
    protected void f() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a bit set by a setter
            // during this pass survives for the next one.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each mask is the variable's bit plus 0x40. After setRemark alone the flags are 0x4, so
        // only labelOne is rewritten.
        if ((flags & 0x44L) != 0) {
            BindingAdapters.setText(labelOne, mRemark);
        }
        if ((flags & 0x60L) != 0) {
            BindingAdapters.setText(labelTwo, mTitle);
        }
        if ((flags & 0x41L) != 0) {
            BindingAdapters.setText(labelThree, mLabel);
        }
        if ((flags & 0x48L) != 0) {
            BindingAdapters.setText(inputCode, mSubtitle);
        }
        if ((flags & 0x50L) != 0) {
            BindingAdapters.setText(inputName, mHint);
        }
        // The watchers are attached only on a full rebind, not each time a text changes.
        if ((flags & 0x40L) != 0) {
            BindingAdapters.setTextWatcher(inputCode, inputCodeTextChanged);
            BindingAdapters.setTextWatcher(inputName, inputNameTextChanged);
        }
    }
}
