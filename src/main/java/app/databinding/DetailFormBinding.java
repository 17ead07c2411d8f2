/*
 * Binds a stock detail screen: four TextViews show stockCode, stockRemark, stockName and
 * stockUnit, and the screen holds three included bindings (filterBar, titleBar, summaryBar). Each
 * setter stores its value, sets one bit in dirtyFlags and calls d and p. f() snapshots and clears
 * the bits, writes the labels whose masks match, then passes each included binding to
 * executeBindingsOn. The initial bit 0x80 from k() is part of every label mask, so the first pass
 * fills all four labels. i() and k() also reach into all three included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import adapters.BindingAdapters;

public final class DetailFormBinding extends StatisticsBinding5 {

    // included layouts
    public static final ViewDataBinding.d includedLayouts;
    /**
     * Slots 8–16 hold the views with ids. The constructor casts slot 14 to the Button, 15 to the
     * ListView, 16 to the StatisticsQuantityView and 9 to the ImageText.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        // Slots 5, 6 and 7 are paired with the view_line, spacer and view_line layouts. That is
        // why the constructor casts them to ViewLineBinding, LinearBindingBase and
        // ViewLineBinding.
        includedLayouts = new ViewDataBinding.d(17);
        includedLayouts.a(0, new String[]{"view_line", "space_view_10dp_height_all_width_include", "view_line"}, new int[]{5, 6, 7}, new int[]{R.layout.view_line, R.layout.space_view_10dp_height_all_width_include, R.layout.view_line});

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.llHeader, 8);
        viewIdMap.put(R.id.textView_title_back, 9);
        viewIdMap.put(R.id.tvEdit, 10);
        viewIdMap.put(R.id.tvCjrLabel, 11);
        viewIdMap.put(R.id.tvTag2, 12);
        viewIdMap.put(R.id.tvDetailLabel, 13);
        viewIdMap.put(R.id.btnSubmit, 14);
        viewIdMap.put(R.id.grid, 15);
        viewIdMap.put(R.id.statisticsQuantity, 16);
    }

    public DetailFormBinding(DataBindingComponent _bindingComponent, View _root) {
        // Seventeen must match the d size above, or slots past the array end are
        // lost.
        this(_bindingComponent, _root, m(_bindingComponent, _root, 17, includedLayouts, viewIdMap));
    }

    private DetailFormBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (Button) bindings[14], (ListView) bindings[15], (ViewLineBinding) bindings[5],
                (LinearBindingBase) bindings[6], (ViewLineBinding) bindings[7], (TextView) bindings[3],
                (StatisticsQuantityView) bindings[16], (ImageText) bindings[9], (TextView) bindings[10],
                (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);

        // The null checks let any include that is absent from the layout be skipped during
        // construction.
        if (filterBar != null) {
            filterBar.q = this;
        }
        if (titleBar != null) {
            titleBar.q = this;
        }
        if (summaryBar != null) {
            summaryBar.q = this;
        }
        totalLabel.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        stockLabel.setTag(null);
        nameLabel.setTag(null);
        codeLabel.setTag(null);

        _root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long _dirtyFlags;
        synchronized (DetailFormBinding.this) {
            _dirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        String stockCode = this.stockCode;
        String stockRemark = this.stockRemark;
        String stockName = this.stockName;
        String stockUnit = this.stockUnit;

        // Each mask pairs one setter bit with the initial 0x80: 136 is 0x88 (setUnit's stockCode),
        // 144 is 0x90 (setSubtitle's stockRemark), 160 is 0xA0 (setTitle's stockName) and 192 is
        // 0xC0 (setCount's stockUnit). For example, setCount alone leaves 0x40, which matches only
        // 192, so only totalLabel is rewritten.
        boolean prevDirtyFlags = ((_dirtyFlags & 136) != 0);
        boolean prevDirtyFlags1 = ((_dirtyFlags & 144) != 0);
        boolean prevDirtyFlags2 = ((_dirtyFlags & 160) != 0);
        boolean prevDirtyFlags3 = ((_dirtyFlags & 192) != 0);

        if (prevDirtyFlags3) {
            BindingAdapters.setText(totalLabel, stockUnit);
        }
        if (prevDirtyFlags2) {
            BindingAdapters.setText(stockLabel, stockName);
        }
        if (prevDirtyFlags1) {
            BindingAdapters.setText(nameLabel, stockRemark);
        }
        if (prevDirtyFlags) {
            BindingAdapters.setText(codeLabel, stockCode);
        }
        // The included bindings are passed along on every pass, whatever bits were set.
        executeBindingsOn(this.filterBar);
        executeBindingsOn(this.titleBar);
        executeBindingsOn(this.summaryBar);
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here too, checked in the order
        // filterBar, titleBar, summaryBar.
        if (filterBar.i()) {
            return true;
        }
        if (titleBar.i()) {
            return true;
        }
        if (summaryBar.i()) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 128;
        }
        // Each include is reset as well, so a full refresh reaches the nested layouts before p()
        // is called.
        filterBar.k();
        titleBar.k();
        summaryBar.k();
        p();
    }

    @Override
    public final boolean n(int _localFieldId, int _fieldId, Object _object) {
        // Local field ids 0, 1 and 2 stand for the three includes. Each handler reacts only to
        // field id 0, sets its own bit (0x1, 0x2 or 0x4) and returns true; any other id returns
        // false. None of these three bits is in a mask tested by f(), so they only keep the
        // binding pending until the next pass clears them.
        switch (_localFieldId) {
            case 0:
                return onChangeFilterBar((ViewLineBinding) _object, _fieldId);
            case 1:
                return onChangeTitleBar((LinearBindingBase) _object, _fieldId);
            case 2:
                return onChangeSummaryBar((ViewLineBinding) _object, _fieldId);
        }
        return false;
    }

    private boolean onChangeFilterBar(ViewLineBinding FilterBar, int _fieldId) {
        if (_fieldId != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeTitleBar(LinearBindingBase TitleBar, int _fieldId) {
        if (_fieldId != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeSummaryBar(ViewLineBinding SummaryBar, int _fieldId) {
        if (_fieldId != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    public final void setTitle(String stockName) {
        this.stockName = stockName;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        this.d(33);
        p();
    }

    @Override
    public final void setSubtitle(String stockRemark) {
        this.stockRemark = stockRemark;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        this.d(36);
        p();
    }

    @Override
    public final void setCount(String stockUnit) {
        this.stockUnit = stockUnit;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        this.d(61);
        p();
    }

    /**
     * setUnit stores its argument in stockCode and marks 0x8, which f() writes into codeLabel.
     * Likewise setCount feeds totalLabel, setTitle feeds stockLabel and setSubtitle feeds
     * nameLabel.
     */
    @Override
    public final void setUnit(String stockCode) {
        this.stockCode = stockCode;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        this.d(94);
        p();
    }
}
