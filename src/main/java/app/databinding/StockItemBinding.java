/*
 * Binds a horizontally scrolling stock row, extending HScrollRowBinding. The constructor takes 12
 * bound views: it hands the MyHScrollView and three text views to the superclass and keeps six
 * more as its own fields. Each of the nine setters stores a string in one inherited field and sets
 * one bit. f takes and clears the bits under the lock and writes only the changed strings through
 * BindingAdapters.setText. k marks all nine views at once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

import com.ixrilor.android.control.MyHScrollView;
import com.ixrilor.melrozo.R;
import androidx.databinding.DataBindingComponent;

public final class StockItemBinding extends HScrollRowBinding {

    /**
     * Indexes 10 and 11 belong to views found by id; the constructor passes index 11 to the
     * superclass as the MyHScrollView.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Bits 0x1 to 0x100 each belong to one setter, and 0x200 forces a full rebind. The
     * constructor's call to k replaces the initial -1 with 0x200.
     */
    public long dirtyFlags = -1L;

    // Widgets
    /**
     * The price control.
     */
    @NonNull
    public final TextView priceView;

    /**
     * The count control.
     */
    @NonNull
    public final TextView countView;

    /**
     * The name control.
     */
    @NonNull
    public final TextView nameView;

    /**
     * The code control.
     */
    @NonNull
    public final TextView codeView;

    /**
     * The stock control.
     */
    @NonNull
    public final TextView stockView;

    /**
     * The total control.
     */
    @NonNull
    public final TextView totalView;

    static {
        final SparseIntArray arr;
        arr = new SparseIntArray();
        viewIdMap = arr;
        arr.put(R.id.item_stock_interceptScrollContainer, 10);
        viewIdMap.put(R.id.item_stock_myHScrollView, 11);
    }

    public StockItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.m(bindingComponent, rootView, 12, null, viewIdMap));
    }

    private StockItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] mapBindings) {
        // Indexes 11, 2, 1 and 3 go to the superclass, indexes 4 to 9 fill this class's own text
        // views, and index 0 is the LinearLayout root. The root and each text view have their tags
        // reset to null.
        super(bindingComponent, rootView, (MyHScrollView) mapBindings[11], (TextView) mapBindings[2], (TextView) mapBindings[1], (TextView) mapBindings[3]);
        titleText.setTag(null);
        subtitleText.setTag(null);
        ((LinearLayout) mapBindings[0]).setTag(null);
        priceView = (TextView) mapBindings[4];
        priceView.setTag(null);
        countView = (TextView) mapBindings[5];
        countView.setTag(null);
        nameView = (TextView) mapBindings[6];
        nameView.setTag(null);
        codeView = (TextView) mapBindings[7];
        codeView.setTag(null);
        stockView = (TextView) mapBindings[8];
        stockView.setTag(null);
        totalView = (TextView) mapBindings[9];
        totalView.setTag(null);
        valueText.setTag(null);
        // Attaches this binding to rootView under R.id.dataBinding, then k marks every view for
        // the first pass.
        rootView.setTag(R.id.dataBinding, (Object) this);
        k();
    }

    @Override
    public final void f() {
        long l;
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        String string6;
        String string7;
        String string8;
        String string9;
        // Taking and clearing the flags under the lock keeps any setter call made during the pass
        // for the next pass.
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
        string2 = pageTitle;
        string = title;
        string8 = manufacture;
        string7 = quantity;
        string6 = expiry;
        string4 = totalQuantity;
        string3 = totalAmount;
        string5 = stock;
        string9 = price;
        // Each mask is one setter's bit plus 0x200, so only views whose setter ran are rewritten,
        // or all of them after k.
        if ((l & 0x201L) != 0L) {
            BindingAdapters.setText(titleText, string2);
        }
        if ((l & 0x240L) != 0L) {
            BindingAdapters.setText(subtitleText, string3);
        }
        // Example: setColumnTwo sets 0x10, so l & 0x210 is nonzero and priceView receives the
        // expiry string; the other eight views are not touched.
        if ((l & 0x210L) != 0L) {
            BindingAdapters.setText(priceView, string6);
        }
        if ((l & 0x220L) != 0L) {
            BindingAdapters.setText(countView, string4);
        }
        if ((l & 0x202L) != 0L) {
            BindingAdapters.setText(nameView, string);
        }
        if ((l & 0x280L) != 0L) {
            BindingAdapters.setText(codeView, string5);
        }
        if ((l & 0x204L) != 0L) {
            BindingAdapters.setText(stockView, string8);
        }
        if ((l & 0x300L) != 0L) {
            BindingAdapters.setText(totalView, string9);
        }
        if ((l & 0x208L) != 0L) {
            BindingAdapters.setText(valueText, string7);
        }
    }

    @Override
    public final boolean i() {
        // Returns true while any bit is still pending from a setter or from k.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // 0x200 is contained in every mask in f.
            dirtyFlags = 512L;
        }
        p();
    }

    @Override
    public final boolean n(int n, int n2, Object o) {
        // Returns false for any field id and changes no dirty bits.
        return false;
    }

    @Override
    public final void setPageTitle(@Nullable final String pageTitle) {
        // The value is stored in totalQuantity under bit 0x20, which f writes to countView.
        totalQuantity = pageTitle;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        d(101);
        p();
    }

    @Override
    public final void setColumnOne(@Nullable final String quantity) {
        // Stored in pageTitle (0x1) and shown in titleText.
        pageTitle = quantity;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        d(14);
        p();
    }

    @Override
    public final void setColumnTwo(@Nullable final String expiry) {
        // Stored in expiry (0x10) and shown in priceView.
        this.expiry = expiry;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        d(26);
        p();
    }

    @Override
    public final void setColumnThree(@Nullable final String totalQuantity) {
        // Stored in totalAmount (0x40) and shown in subtitleText.
        totalAmount = totalQuantity;
        synchronized (this) {
            dirtyFlags |= 64L;
        }
        d(38);
        p();
    }

    @Override
    public final void setColumnFour(@Nullable final String title) {
        // Stored in stock (0x80) and shown in codeView.
        this.stock = title;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        d(44);
        p();
    }

    @Override
    public final void setColumnFive(@Nullable final String columnFive) {
        // Stored in title (0x2) and shown in nameView.
        this.title = columnFive;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        d(47);
        p();
    }

    @Override
    public final void setColumnSix(@Nullable final String manufacture) {
        // Stored in quantity (0x8) and shown in valueText.
        this.quantity = manufacture;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        d(67);
        p();
    }

    @Override
    public final void setColumnSeven(@Nullable final String columnSeven) {
        // Stored in manufacture (0x4) and shown in stockView.
        this.manufacture = columnSeven;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        d(80);
        p();
    }

    @Override
    public final void setColumnEight(@Nullable final String totalAmount) {
        // Stored in price (0x100) and shown in totalView.
        price = totalAmount;
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        d(92);
        p();
    }
}
