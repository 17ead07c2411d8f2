/*
 * Two-way binding between inputText and an EditTextDelayOnChanged field. setInputText stores the
 * string, sets bit 0x1 and calls d and p. f writes the text when bit 0x1 or 0x2 is set, and
 * attaches valueListener only on 0x2, which k sets. valueListener reads the field's text back
 * through BindingAdapters.getText and passes it to setInputText, so edits flow into inputText and
 * mark it dirty again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;


public final class QuantityEditBinding extends StatisticsInputBinding {

    /**
     * Only tv_product_sale_count is listed, at slot 2, which the constructor casts to
     * StatisticsQuantityView. Slots 0 and 1 are the container and the edit field.
     */
    public static final SparseIntArray VIEW_INDEX_MAP = new SparseIntArray();

    static {

        VIEW_INDEX_MAP.put(R.id.tv_product_sale_count, 2);
    }

    /**
     * Bits: 0x1 means inputText changed; 0x2 means a full rebind, including attaching the text
     * watcher.
     */
    public long changeFlags;

    public QuantityEditBinding(@NonNull DataBindingComponent binding, @NonNull View view) {
        this(binding, view, ViewDataBinding.m(binding, view, 3, null, VIEW_INDEX_MAP));
    }

    private QuantityEditBinding(DataBindingComponent binding, View view, Object[] bindings) {
        super(binding, view, (LinearLayout) bindings[0]
                , (StatisticsQuantityView) bindings[2]
                , (EditTextDelayOnChanged) bindings[1]);
        this.changeFlags = -1L;
        this.container.setTag(null);
        this.editField.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }


    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.changeFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        long flags = 0L;
        synchronized (this) {
            flags = this.changeFlags;
            this.changeFlags = 0L;
        }
        String value = this.inputText;
        // After k the flags are 0x2, so both blocks run. A later setInputText gives 0x1, so only
        // the text is rewritten and the installed watcher stays in place.
        if ((0x3L & flags) != 0L) {
            BindingAdapters.setText(this.editField, value);
        }
        if ((0x2L & flags) != 0L) {
            BindingAdapters.setTextWatcher(this.editField, valueListener);
        }
    }

    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {

        return false;
    }

    /**
     * Callback passed to setTextWatcher. Each onChange copies the field's current text into
     * inputText through the normal setter path.
     */
    public InverseBindingListener valueListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = BindingAdapters.getText(editField);
            String getData = inputText;
            if (QuantityEditBinding.this != null) {
                QuantityEditBinding.this.setInputText(text);
            }
        }
    };

    @Override
    public final void k() {
        synchronized (this) {
            // 0x2 is the only bit that attaches the watcher, so a full rebind is what connects
            // edits back to inputText.
            this.changeFlags = 0x2L;
        }
        p();
    }

    /*
     * 设置EditTex的Text值
     *
     * */
    @Override
    public final void setInputText(@Nullable String Param) {
        this.inputText = Param;
        synchronized (this) {
            this.changeFlags |= 0x1L;
        }
        d(100);
        p();
    }
}
