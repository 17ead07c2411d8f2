package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This class provides Java access to variables that are declared in
 * the {@code <layout><data>} XML.
 */
public abstract class RadioGroupBinding extends ViewDataBinding {

    /**
     * Always zero; assigned in the static block.
     */
    public static final int NONE;

    /**
     * The label text.
     */
    @NonNull
    public final TextView labelView;

    /**
     * The summary text.
     */
    @NonNull
    public final TextView summaryView;

    // First radio button
    /**
     * The first radio option.
     */
    @NonNull
    public final RadioButton firstOption;

    // Second radio button
    /**
     * The second radio option.
     */
    @NonNull
    public final RadioButton secondOption;

    // Third radio button
    /**
     * The third radio option.
     */
    @NonNull
    public final RadioButton thirdOption;

    // Variables
    @Nullable
    public String selectedText;

    /**
     * Layout variable backing setOptionText; null until set.
     */
    @Nullable
    public String optionText;

    static {
        NONE = 0;
    }

    /**
     * The summary view comes last here although its field is declared second; callers must keep
     * this order.
     */
    public RadioGroupBinding(@Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull TextView labelView,
            @NonNull RadioButton firstOption,
            @NonNull RadioButton secondOption,
            @NonNull RadioButton thirdOption,
            @NonNull TextView summaryView) {
        // No observable fields are tracked by this binding.
        super(0, rootView, bindingComponent);
        this.labelView = labelView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.summaryView = summaryView;
    }

    /**
     * Sets the selected Text.
     *
     * @param selectedText the selected Text.
     */
    public abstract void setWarehouseName(@Nullable String selectedText);

    /**
     * Sets the option Text.
     *
     * @param optionText the option Text.
     */
    public abstract void setSupplierName(@Nullable String optionText);

    public static RadioGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_rukuguanli_submit, parent, attachToParent, null);
    }
}
