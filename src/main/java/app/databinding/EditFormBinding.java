package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.melrozo.config.Sale;

import com.ixrilor.android.control.EditTextDelayOnChanged;

/**
 * This class provides Java access to variables that are declared in
 * the {@code <layout><data>} XML.
 */
public abstract class EditFormBinding extends ViewDataBinding {

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The top header text.
     */
    @NonNull
    public final TextView headerText;

    /**
     * The confirm button.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * The cancel button.
     */
    @NonNull
    public final Button cancelButton;

    /**
     * The top container.
     */
    @NonNull
    public final LinearLayout topContainer;

    /**
     * The bottom container.
     */
    @NonNull
    public final LinearLayout bottomContainer;

    /**
     * The title text.
     */
    @NonNull
    public final TextView titleView;

    /**
     * The subtitle text.
     */
    @NonNull
    public final TextView subtitleView;

    /**
     * The hint text.
     */
    @NonNull
    public final TextView hintView;

    /**
     * The unit text.
     */
    @NonNull
    public final TextView unitView;

    /**
     * The price type text.
     */
    @NonNull
    public final TextView priceLabel;

    /**
     * The stock label.
     */
    @NonNull
    public final TextView stockLabel;

    /**
     * The quantity type text.
     */
    @NonNull
    public final TextView quantityLabel;

    /**
     * The price edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged priceEdit;

    /**
     * The quantity edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged quantityEdit;

    /**
     * The stock edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged stockEdit;

    /**
     * The remark edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged remarkEdit;

    /**
     * The extra text.
     */
    @NonNull
    public final TextView extraText;

    /**
     * The discount edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged discountEdit;

    /**
     * The tax edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged taxEdit;

    /**
     * The ok button.
     */
    @NonNull
    public final Button okButton;

    /**
     * The delete button.
     */
    @NonNull
    public final Button deleteButton;

    /**
     * The add-to-cart button.
     */
    @NonNull
    public final Button addButton;

    /**
     * The close button.
     */
    @NonNull
    public final Button closeButton;

    // Variables
    @Nullable
    public Boolean editable;

    /**
     * Layout variable backing setVisible; null until the setter first runs, like every variable
     * field below.
     */
    @Nullable
    public Boolean visible;

    @Nullable
    public String title;

    @Nullable
    public String subtitle;

    @Nullable
    public String hint;

    @Nullable
    public String unit;

    @Nullable
    public String stockText;

    @Nullable
    public String priceText;

    @Nullable
    public String quantityText;

    /**
     * Edit state object from app.melrozo.config; it stays null until setEditState is called.
     */
    @Nullable
    public Sale editState;

    @Nullable
    public String remarkText;

    @Nullable
    public String price;

    /**
     * Views arrive already inflated and are stored as they are; this constructor finds nothing by
     * id itself.
     */
    public EditFormBinding(@Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView headerText,
            @NonNull Button confirmButton,
            @NonNull Button cancelButton,
            @NonNull LinearLayout topContainer,
            @NonNull LinearLayout bottomContainer,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView hintView,
            @NonNull TextView unitView,
            @NonNull TextView priceLabel,
            @NonNull TextView stockLabel,
            @NonNull TextView quantityLabel,
            @NonNull EditTextDelayOnChanged priceEdit,
            @NonNull EditTextDelayOnChanged quantityEdit,
            @NonNull EditTextDelayOnChanged stockEdit,
            @NonNull EditTextDelayOnChanged remarkEdit,
            @NonNull TextView extraText,
            @NonNull EditTextDelayOnChanged discountEdit,
            @NonNull EditTextDelayOnChanged taxEdit,
            @NonNull Button okButton,
            @NonNull Button deleteButton,
            @NonNull Button addButton,
            @NonNull Button closeButton) {
        // The first argument to the base class is the number of observable fields this layout
        // tracks, here one.
        super(1, rootView, bindingComponent);
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.hintView = hintView;
        this.unitView = unitView;
        this.priceLabel = priceLabel;
        this.stockLabel = stockLabel;
        this.quantityLabel = quantityLabel;
        this.priceEdit = priceEdit;
        this.quantityEdit = quantityEdit;
        this.stockEdit = stockEdit;
        this.remarkEdit = remarkEdit;
        this.extraText = extraText;
        this.discountEdit = discountEdit;
        this.taxEdit = taxEdit;
        this.okButton = okButton;
        this.deleteButton = deleteButton;
        this.addButton = addButton;
        this.closeButton = closeButton;
    }

    /**
     * Sets the editable.
     *
     * @param editable the editable.
     */
    public abstract void setEditable(@Nullable Boolean editable);

    /**
     * Sets the visible.
     *
     * @param visible the visible.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    /**
     * Sets the title.
     *
     * @param title the title.
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Sets the subtitle.
     *
     * @param subtitle the subtitle.
     */
    public abstract void setSubtitle(@Nullable String subtitle);

    /**
     * Sets the hint.
     *
     * @param hint the hint.
     */
    public abstract void setHint(@Nullable String hint);

    /**
     * Sets the unit.
     *
     * @param unit the unit.
     */
    public abstract void setUnit(@Nullable String unit);

    /**
     * Sets the stock Text.
     *
     * @param stockText the stock Text.
     */
    public abstract void setStockText(@Nullable String stockText);

    /**
     * Sets the price Text.
     *
     * @param priceText the price Text.
     */
    public abstract void setPriceText(@Nullable String priceText);

    /**
     * Sets the quantity Text.
     *
     * @param quantityText the quantity Text.
     */
    public abstract void setQuantityText(@Nullable String quantityText);

    /**
     * Sets the edit state.
     *
     * @param editState the edit state.
     */
    public abstract void setEditState(@Nullable Sale editState);

    /**
     * Sets the remark Text.
     *
     * @param remarkText the remark Text.
     */
    public abstract void setRemarkText(@Nullable String remarkText);

    /**
     * Sets the price.
     *
     * @param price the price.
     */
    public abstract void setPrice(@Nullable String price);
}
