/*
 * Binds seven strings onto the labels of a stock-info layout and drives an included child binding
 * held in statisticsView. Each setter stores a value, ORs a bit into pendingFlags and calls d and
 * p. f takes and clears the bits under the lock and hides deliveryText when TextEllipsis.isEmpty
 * returns true for the name. It then writes the dirty labels and finally calls executeBindingsOn
 * for the child. i and k also reach into the child: pending work there counts as pending here, and
 * a full rebind resets both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import app.util.TextEllipsis;
import adapters.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public final class ProductGridBinding extends StockInfoBaseBinding {


    @Nullable
    public static final ViewDataBinding.d INCLUDES; /**将子布局的布局文件以及要显示控件id申明*/
    @Nullable
    public static final SparseIntArray VIEW_INDEX_MAP;

    static {
        // Sized 17, the same slot count the public constructor passes. The single entry, under
        // index 0, lists slot 8 beside the included layout, and the constructor reads bindings[8]
        // as LinearBindingBase.
        INCLUDES = new ViewDataBinding.d(17);
        INCLUDES.a(
            0,
            new String[]{"space_view_10dp_height_all_width_include"},
            new int[]{8},
            new int[]{R.layout.space_view_10dp_height_all_width_include}
        );
        // Pairs view ids with slots 9 to 16. statisticsQuantity is slot 16, which the constructor
        // casts to StatisticsQuantityView.
        VIEW_INDEX_MAP = new SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.llHeader, 9);
        VIEW_INDEX_MAP.put(R.id.tvPrint, 10);
        VIEW_INDEX_MAP.put(R.id.menu_more, 11);
        VIEW_INDEX_MAP.put(R.id.tvYWYTag, 12);
        VIEW_INDEX_MAP.put(R.id.tvCKTag, 13);
        VIEW_INDEX_MAP.put(R.id.tvTitle, 14);
        VIEW_INDEX_MAP.put(R.id.grid, 15);
        VIEW_INDEX_MAP.put(R.id.statisticsQuantity, 16);
    }

    /**
     * Bits: 0x2 itemCode, 0x4 itemUnit, 0x8 itemName, 0x10 itemPrice, 0x20 itemSum, 0x40
     * itemRemark, 0x80 itemStock, 0x100 rebind all. Bit 0x1 is set by n when the child reports a
     * change.
     */
    public long pendingFlags;

    /**
     * Declared in this class rather than in the base. It is taken from slot 5, and both its text
     * and its visibility follow itemName.
     */
    public final TextView deliveryText;

    public ProductGridBinding(@NonNull  DataBindingComponent binding, @NonNull  View view) {
        this(binding, view, ViewDataBinding.m(binding, view, 17, INCLUDES, VIEW_INDEX_MAP));
    }

    private ProductGridBinding(DataBindingComponent binding, View view, Object[] bindings) {
        super(binding, view, (LinearBindingBase) bindings[8]
                , (TextView) bindings[6]
                ,(StatisticsQuantityView) bindings[16]
                , (ImageText) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]);
        this.pendingFlags = -1L;
        if (this.statisticsView != null) {
            this.statisticsView.q = this;
        }
        this.noteLabel.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.deliveryText = (TextView) bindings[5];
        this.deliveryText.setTag((Object) null);
        this.badgeImage.setTag((Object) null);
        this.titleLabel.setTag((Object) null);
        this.footLabel.setTag((Object) null);
        this.sideLabel.setTag((Object) null);
        this.headerLabel.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        k();
    }


    @Override
    public final void f() {
        long flags;
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // Some locals are named after other fields: titleLabel holds itemPrice, name holds
        // itemName and nameText1 holds itemUnit. Trace each by the field on the right.
        String titleLabel = this.itemPrice;
        String itemCode = this.itemCode;
        String itemRemark = this.itemRemark;
        String itemStock = this.itemStock;
        String nameText1 = this.itemUnit;
        String itemSum = this.itemSum;
        String name = this.itemName;
        int id = 0;
        // deliveryText gets 8 (View.GONE) when TextEllipsis.isEmpty(name) is true and 0 otherwise.
        // For example, setItemSum sets bit 0x8, so the next f re-evaluates both the visibility and
        // the text of deliveryText.
        if ((0x108L & flags) != 0x0L) {
            boolean color = TextEllipsis.isEmpty(name);
            if ((0x108L & flags) != 0x0L) {
                if (color) {
                    flags |= 0x400L;
                } else {
                    flags |= 0x200L;
                }
            }
            id = color ? 8 : 0;
        }
        // itemSum is filled by setItemCode and lands in noteLabel under bit 0x20.
        if ((0x120L & flags) != 0x0L) {
            BindingAdapters.setText(this.noteLabel, itemSum);
        }
        if ((0x108L & flags) != 0x0L) {
            this.deliveryText.setVisibility(id);
            BindingAdapters.setText(this.deliveryText, name);
        }
        // itemCode is filled by setItemName and is written to badgeImage under bit 0x2.
        if ((0x102L & flags) != 0x0L) {
            BindingAdapters.setText(this.badgeImage, itemCode);
        }
        if ((0x110L & flags) != 0x0L) {
            BindingAdapters.setText(this.titleLabel, titleLabel);
        }
        if ((0x180L & flags) != 0x0L) {
            BindingAdapters.setText(this.footLabel, itemStock);
        }
        if ((0x140L & flags) != 0x0L) {
            BindingAdapters.setText(this.sideLabel, itemRemark);
        }
        if ((0x104L & flags) != 0x0L) {
            BindingAdapters.setText(this.headerLabel, nameText1);
        }
        // The child is passed to executeBindingsOn only after this binding's own views have been
        // written in this pass.
        executeBindingsOn(this.statisticsView);
    }
    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.pendingFlags != 0) {return true; }
        }
        // Pending work in the child also counts, so a dirty child keeps this returning true even
        // when this binding's own flags are zero.
        if (this.statisticsView.i()) {
            return true;
        }
        return false;
    }
    @Override
    public final void k() {
        synchronized (this) {
            // Marks this binding dirty with 0x100, then resets the child through its own k, before
            // p is called.
            this.pendingFlags = 0x100;
        }
        this.statisticsView.k();
        this.p();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        boolean f = false;
        // Only local field 0, the child binding, is tracked; any other id returns false without
        // touching the flags.
        if (localFieldId != 0) {
            return false;
        }
        LinearBindingBase BaseEditBinding = (LinearBindingBase)object;
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and reports a change. Any other id falls through and returns
            // false.
            case 0: { synchronized (this) {this.pendingFlags |= 1L; f = true;}}
        } return f;
    }

    @Override
    public final void setItemPrice(@Nullable String Param) {this.itemPrice = Param;
        synchronized (this) {
            this.pendingFlags |= 0x10;}
        this.d(33);
        this.p();
    }
    @Override
    public final void setItemSum(@Nullable String Param) {
        // Stores into itemName under 0x8, which drives both the text and the visibility of
        // deliveryText.
        this.itemName = Param;
        synchronized (this) {this.pendingFlags |= 8L;}
        this.d(3);
        this.p();
    }
    @Override
    public final void setItemUnit(@Nullable String Param) {
        this.itemUnit = Param;
        synchronized (this) {this.pendingFlags |= 4L;}
        this.d(9);
        this.p();
    }

    @Override
    public final void setItemStock(@Nullable String Param) {
        this.itemStock = Param;
        synchronized (this) {this.pendingFlags |= 0x80L;}
        this.d(36);
        this.p();
    }
    @Override
    public final void setItemRemark(@Nullable String Param) {
        this.itemRemark = Param;
        synchronized (this) {this.pendingFlags |= 0x40L;}
        this.d(60);
        this.p();
    }/**编号*/
    @Override
    public final void setItemCode(@Nullable String Param) {
        // Stores into itemSum, which f shows in noteLabel.
        this.itemSum = Param;
        synchronized (this) {this.pendingFlags |= 0x20L;}
        this.d(61);
        this.p();
    }
    @Override
    public final void setItemName(@Nullable String Param) {
        // Stores into itemCode, which f shows through badgeImage.
        this.itemCode = Param;
        synchronized (this) {this.pendingFlags |= 2;}
        this.d(79);
        this.p();
    }
}
