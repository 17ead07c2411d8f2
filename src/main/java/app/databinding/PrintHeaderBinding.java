/*
 * Concrete binding for a print header with a title text view and an editable query field, kept in
 * two-way sync with the hintText field. setTitle and setQuery store a string and set bit 1 or bit
 * 2 in dirtyFlags, and k() sets bit 8. f() clears the flags under the lock and writes only the
 * views those bits select. Text typed into queryView comes back through printWatcher, which calls
 * setQuery; the typed value lands in hintText and is written to queryView again on the next f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;


public final class PrintHeaderBinding extends QueryInputBinding {
    public PrintWatcher printWatcher = new PrintWatcher();
    public long dirtyFlags = -1L;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.llHeader, 3);
        VIEW_IDS.put(R.id.textView_title_back, 4);
        VIEW_IDS.put(R.id.tvTag1, 5);
        VIEW_IDS.put(R.id.llPrint, 6);
        VIEW_IDS.put(R.id.chkPrint, 7);
        VIEW_IDS.put(R.id.btnSubmit, 8);
    }

    public PrintHeaderBinding(DataBindingComponent bindingComponent, View bindingLayoutParam) {
        this(bindingComponent, bindingLayoutParam, ViewDataBinding.m(bindingComponent, bindingLayoutParam, 9, null, VIEW_IDS));
    }

    private PrintHeaderBinding(DataBindingComponent bindingComponent, View bindingLayoutParam, Object[] views) {
        super(bindingComponent, bindingLayoutParam, (Button) views[8], (ImageText) views[4], (TextView) views[1], (EditText) views[2]);
        Button submitButton = (Button) views[8];
        CheckBox printCheck = (CheckBox) views[7];
        LinearLayout headerLayout = (LinearLayout) views[3];
        LinearLayout printLayout = (LinearLayout) views[6];
        ImageText backText = (ImageText) views[4];
        TextView titleText = (TextView) views[1];
        TextView tagText = (TextView) views[5];
        LinearLayout rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.queryView.setTag(null);
        bindingLayoutParam.setTag(R.id.dataBinding, this);
        this.k();
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Sets the flags to bit 8 alone, which masks 9 and 10 in f() both include, so a full
            // rebind writes both views and attaches the watcher.
            this.dirtyFlags = 8L;
        }
        this.p();
    }

    @Override
    public final void f() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String queryText = this.queryText;
        String hintText = this.hintText;
        // Mask 10 is bit 2 from setQuery plus bit 8; mask 9 is bit 1 from setTitle plus bit 8.
        // After setTitle only, flags is 1: 1 & 9 is nonzero and 1 & 10 is zero, so titleView gets
        // queryText and queryView keeps its text.
        boolean hintDirty = (flags & 10L) != 0L;
        if ((flags & 9L) != 0L) {
            BindingAdapters.setText(this.titleView, queryText);
        }

        if (hintDirty) {
            BindingAdapters.setText(this.queryView, hintText);
        }

        // Bit 8 is set only by k(), so printWatcher is attached on a full rebind and not on each
        // value change.
        if ((flags & 8L) != 0L) {
            BindingAdapters.setTextWatcher(this.queryView, this.printWatcher);
        }

    }

    @Override
    public final void setQuery(String hintText) {
        // The value lands in hintText, which f() writes to queryView, while setTitle fills
        // queryText for titleView.
        this.hintText = hintText;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.d(3);
        this.p();
    }

    @Override
    public final void setPlaceholder(String value) {}

    @Override
    public final void setTitle(String queryText) {
        this.queryText = queryText;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.d(76);
        this.p();
    }

    private final class PrintWatcher implements InverseBindingListener {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(PrintHeaderBinding.this.queryView);
            PrintHeaderBinding binding = PrintHeaderBinding.this;
            String previous = binding.hintText;
            if (binding != null) {
                binding.setQuery(text);
            }

        }
    }
}
