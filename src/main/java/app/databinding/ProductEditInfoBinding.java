/*
 * Binds a product info panel: thirteen setters, for eleven strings and two flags, feed text views
 * and visibility. A setter stores its value, sets its own bit in mDirtyFlags and asks for a
 * rebind. f() snapshots and clears the bits under the lock and touches only the views whose mask
 * overlaps the snapshot. Every mask includes bit 16384, which k() sets alone, so a full rebind
 * rewrites every view. Nothing is observed, so changes arrive only through the setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.ixrilor.melrozo.R;
import app.util.TextEllipsis;
import androidx.databinding.DataBindingComponent;

public final class ProductEditInfoBinding extends DetailTextBinding {
    public long mDirtyFlags;
    /**
     * Only llEdit is found by ID here, at slot 13; slots 1 to 12 go to the superclass and slot 0
     * is the ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.llEdit, 13);
    }

    public ProductEditInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots, 0 to 13, match the highest slot the constructor reads.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 14, (ViewDataBinding.d) null, sViewsWithIds));
    }

    private ProductEditInfoBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The superclass takes the twelve text views in a fixed order that is not slot order (2,
        // 7, 5, 9, 1, ...), so moving a view to another slot means changing its position here.
        super(bindingComponent, root, (TextView) views[2], (TextView) views[7], (TextView) views[5], (TextView) views[9], (TextView) views[1], (TextView) views[4], (TextView) views[11], (TextView) views[12], (TextView) views[3], (TextView) views[6], (TextView) views[8], (TextView) views[10]);
        LinearLayout editLayout = (LinearLayout) views[13];
        // k() at the end overwrites this -1 and leaves only the full-rebind bit 16384.
        this.mDirtyFlags = -1;
        this.valueView1.setTag((Object) null);
        this.valueView2.setTag((Object) null);
        this.valueView3.setTag((Object) null);
        this.valueView4.setTag((Object) null);
        this.valueView5.setTag((Object) null);
        this.labelView4.setTag((Object) null);
        this.labelView1.setTag((Object) null);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        this.labelView5.setTag((Object) null);
        this.labelView6.setTag((Object) null);
        this.labelView7.setTag((Object) null);
        this.labelView2.setTag((Object) null);
        this.labelView3.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        int emptyTextVisibility;
        int flag2Visibility;
        int flag1Visibility;
        // Bits are read and cleared atomically, so a setter that runs during the view writes below
        // leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String text2 = this.text2;
        String text8 = this.text8;
        String text5 = this.text5;
        String text10 = this.text10;
        String text7 = this.text7;
        String text4 = this.text4;
        String text6 = this.text6;
        Boolean flag2 = this.flag2;
        String text11 = this.text11;
        String text3 = this.text3;
        Boolean flag1 = this.flag1;
        String text1 = this.text1;
        String text9 = this.text9;
        // The value tested is the literal null, not a field, so the outcome is the same on every
        // pass. If TextEllipsis.isEmpty reports it empty, labelView5 gets 8 (GONE), and its text
        // is set to null further down.
        long emptyTextDirty = dirtyFlags & 16512;
        if (emptyTextDirty != 0) {
            boolean empty = TextEllipsis.isEmpty((String) null);
            if (emptyTextDirty != 0) {
                if (empty) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            if (empty) {
                emptyTextVisibility = 8;
            } else {
                emptyTextVisibility = 0;
            }
        } else {
            emptyTextVisibility = 0;
        }
        // Bit 256 is set by setFlag1, which stores flag2; true gives 0 and false gives 8 for both
        // valueView2 and labelView7.
        long flag2Dirty = dirtyFlags & 16640;
        if (flag2Dirty != 0) {
            boolean flag2Set = ViewDataBinding.q(flag2);
            if (flag2Dirty != 0) {
                if (flag2Set) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if (flag2Set) {
                flag2Visibility = 0;
            } else {
                flag2Visibility = 8;
            }
        } else {
            flag2Visibility = 0;
        }
        // Bit 2048 is set by setFlag2, which stores flag1, and hides or shows valueView4 and
        // labelView2 together.
        long flag1Dirty = dirtyFlags & 18432;
        if (flag1Dirty != 0) {
            boolean flag1Set = ViewDataBinding.q(flag1);
            if (flag1Dirty != 0) {
                if (flag1Set) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
            if (flag1Set) {
                flag1Visibility = 0;
            } else {
                flag1Visibility = 8;
            }
        } else {
            flag1Visibility = 0;
        }
        // For example, after setValue6 alone the snapshot is 4096, so text1Dirty is nonzero and
        // valueView5 is the only view rewritten.
        long text1Dirty = dirtyFlags & 20480;
        long text9Dirty = dirtyFlags & 24576;
        if ((dirtyFlags & 16385) != 0) {
            BindingAdapters.setText(this.valueView1, text2);
        }
        if ((dirtyFlags & 16400) != 0) {
            BindingAdapters.setText(this.valueView2, text7);
        }
        // Text and visibility of valueView2 use different bits, so setValue2 can change its text
        // while it stays hidden.
        if ((dirtyFlags & 16640) != 0) {
            this.valueView2.setVisibility(flag2Visibility);
            this.labelView7.setVisibility(flag2Visibility);
        }
        if ((dirtyFlags & 16388) != 0) {
            BindingAdapters.setText(this.valueView3, text5);
        }
        if ((dirtyFlags & 16392) != 0) {
            BindingAdapters.setText(this.valueView4, text10);
        }
        if ((dirtyFlags & 18432) != 0) {
            this.valueView4.setVisibility(flag1Visibility);
            this.labelView2.setVisibility(flag1Visibility);
        }
        if (text1Dirty != 0) {
            BindingAdapters.setText(this.valueView5, text1);
        }
        if ((dirtyFlags & 16416) != 0) {
            BindingAdapters.setText(this.labelView4, text4);
        }
        if ((dirtyFlags & 16386) != 0) {
            BindingAdapters.setText(this.labelView1, text8);
        }
        if ((dirtyFlags & 16512) != 0) {
            this.labelView5.setVisibility(emptyTextVisibility);
            BindingAdapters.setText(this.labelView5, (String) null);
        }
        if ((dirtyFlags & 17408) != 0) {
            BindingAdapters.setText(this.labelView6, text3);
        }
        if ((dirtyFlags & 16448) != 0) {
            BindingAdapters.setText(this.labelView7, text6);
        }
        if ((dirtyFlags & 16896) != 0) {
            BindingAdapters.setText(this.labelView2, text11);
        }
        if (text9Dirty != 0) {
            BindingAdapters.setText(this.labelView3, text9);
        }
    }

    @Override
    public final boolean i() {
        // This is true while any bit set by a setter or k() has not yet been consumed by f().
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
            // The flags are assigned rather than ORed; single bits are not needed, since 16384
            // already selects every view.
            this.mDirtyFlags = 16384;
        }
        p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        // With no observed fields, every change notification returns false.
        return false;
    }

    @Override
    public final void setFlag1(Boolean bool) {
        // The value goes into flag2 with bit 256, which drives the visibility of valueView2 and
        // labelView7.
        this.flag2 = bool;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        d(17);
        p();
    }

    @Override
    public final void setFlag2(Boolean bool) {
        // The value goes into flag1 with bit 2048, which drives the visibility of valueView4 and
        // labelView2.
        this.flag1 = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        d(31);
        p();
    }

    @Override
    public final void setLabel1(String str) {
        // Bit 32 sends text4 to labelView4.
        this.text4 = str;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        d(67);
        p();
    }

    @Override
    public final void setLabel2(String str) {
        // Bit 2 sends text8 to labelView1.
        this.text8 = str;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        d(86);
        p();
    }

    @Override
    public final void setLabel3(String str) {
        // Bit 8192 sends text9 to labelView3.
        this.text9 = str;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        d(88);
        p();
    }

    @Override
    public final void setLabel4(String str) {
        // Bit 8 sends text10 to valueView4.
        this.text10 = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        d(97);
        p();
    }

    @Override
    public final void setLabel5(String str) {
        // Bit 512 sends text11 to labelView2.
        this.text11 = str;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        d(99);
        p();
    }

    @Override
    public final void setValue1(String str) {
        // Bit 1 sends text2 to valueView1.
        this.text2 = str;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        d(14);
        p();
    }

    @Override
    public final void setValue2(String str) {
        // Bit 16 sends text7 to valueView2.
        this.text7 = str;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        d(18);
        p();
    }

    @Override
    public final void setValue3(String str) {
        // Bit 64 sends text6 to labelView7.
        this.text6 = str;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        d(20);
        p();
    }

    @Override
    public final void setValue4(String str) {
        // Bit 4 sends text5 to valueView3.
        this.text5 = str;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        d(24);
        p();
    }

    @Override
    public final void setValue5(String str) {
        // Bit 1024 sends text3 to labelView6.
        this.text3 = str;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        d(32);
        p();
    }

    @Override
    public final void setValue6(String str) {
        // Bit 4096 sends text1 to valueView5.
        this.text1 = str;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        d(62);
        p();
    }
}
