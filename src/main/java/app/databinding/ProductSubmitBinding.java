/*
 * Concrete binding for a submit form. It pushes three strings into views, watches textViewLabel
 * for user edits, and sends clicks on imageText to the fragment held in selectedItem. Setters and
 * the inverse listener store a value, set a bit in mDirtyFlags under the lock, and call d(...) and
 * p(). Then f() takes and clears the bits and updates only the matching views. On the initial pass
 * (bit 0x10), f() also attaches the click handler and the text watcher. The class implements
 * ButtonClickListener.ClickCallback and hands itself to the ButtonClickListener set on imageText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import app.purchasereturn.PurchaseReturnSubmitFragment;
import adapters.BindingAdapters;

public final class ProductSubmitBinding extends ImageTextEditBinding2 implements ButtonClickListener.ClickCallback  {

    /**
     * Slots 5 to 10 are views reached only by id. The constructor takes slot 10, the button.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHeader, 5);
        sViewsWithIds.put(R.id.tvTag1, 6);
        sViewsWithIds.put(R.id.tvTag2, 7);
        sViewsWithIds.put(R.id.llPrint, 8);
        sViewsWithIds.put(R.id.chkPrint, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
    }
    // Writes the edited text back into valueText
    public InverseBindingListener remarkListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Stores the text in valueText and sets bit 0x4. That is the bit f() checks before
            // writing valueText into textViewLabel, so the same text is written back on the next
            // pass.
            String warehouseEditText = BindingAdapters.getText(textViewLabel);
            boolean bindingNotNull = false;
            ProductSubmitBinding binding = ProductSubmitBinding.this;
            String oldValueText = binding.valueText;
            bindingNotNull = (binding) != (null);
            if (bindingNotNull) {
                binding.valueText = warehouseEditText;
                synchronized (binding) {
                    binding.mDirtyFlags |= 0x4L;
                }
                binding.d(3);
                binding.p();
            }
        }
    };
    /**
     * Every bit is set until the constructor's final k() narrows them to 0x10.
     */
    public long mDirtyFlags = -1L;
    public final ButtonClickListener clickHandler;

    public ProductSubmitBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, m(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ProductSubmitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (Button) bindings[10],
            (TextView) bindings[3],
            (ImageText) bindings[1],
            (TextView) bindings[2],
            (EditText) bindings[4]);
        this.editTextInput.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.imageText.setTag(null);
        this.textViewTitle.setTag(null);
        this.textViewLabel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before k() runs, because the initial pass in f() sets it on imageText.
        clickHandler = new ButtonClickListener(this);
        k();
    }

    /**
     * True while any bit is set. This binding has no children.
     */
    @Override
    public final boolean i() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
        }
        if (dirtyFlags != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        p();
    }

    /**
     * No observed fields are handled, so every change report is declined.
     */
    @Override
    public final boolean n(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * The stored fragment is read when imageText is clicked, in _internalCallbackOnClick.
     */
    @Override
    public final void setSelectedItem(PurchaseReturnSubmitFragment selectedItem) {
        this.selectedItem = selectedItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        d(35);
        super.p();
    }
    /**
     * The value goes into titleText with bit 0x8, so f() shows it in textViewTitle.
     */
    @Override
    public final void setHintText(String hintText) {
        this.titleText = hintText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        d(33);
        super.p();
    }

    /**
     * The value goes into hintText with bit 0x2, so f() shows it in editTextInput.
     */
    @Override
    public final void setValueText(String valueText) {
        this.hintText = valueText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        d(76);
        super.p();
    }

    /**
     * The masks 0x12, 0x18 and 0x14 each pair one value bit with the initial bit 0x10, so the
     * first pass writes every view. For example, after only setHintText the flags are 0x8, only
     * the 0x18 check passes, and only textViewTitle changes.
     */
    @Override
    public final void f() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hintText = this.hintText;
        String valueText = this.valueText;
        String titleText = this.titleText;

        if ((dirtyFlags & 0x12L) != 0) {
                BindingAdapters.setText(this.editTextInput, hintText);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                this.imageText.setOnClickListener(clickHandler);
                // Attached once, on the initial pass. A user edit then runs remarkListener, which
                // sets 0x4 and leads f() into the 0x14 branch.
                BindingAdapters.setTextWatcher(this.textViewLabel, remarkListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                BindingAdapters.setText(this.textViewTitle, titleText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                BindingAdapters.setText(this.textViewLabel, valueText);
        }
    }

    /**
     * Does nothing while selectedItem is null; otherwise it calls onBackPressed on that fragment.
     */
    @Override
    public final void _internalCallbackOnClick(View callbackArg_0) {
        boolean subConfirmFragmentJavaLangObjectNull = false;
        subConfirmFragmentJavaLangObjectNull = (selectedItem) != (null);
        if (subConfirmFragmentJavaLangObjectNull) {
            selectedItem.onBackPressed();
        }
    }
    /* flag mapping
        flag 0 (0x1L): selectedItem
        flag 1 (0x2L): hintText
        flag 2 (0x4L): valueText
        flag 3 (0x8L): titleText
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
