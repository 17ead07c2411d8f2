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
    public final Button ddwAdd;

    /**
     * The cancel button.
     */
    @NonNull
    public final Button ddwSub;

    /**
     * The top container.
     */
    @NonNull
    public final ConstraintLayout topLayout;

    /**
     * The bottom container.
     */
    @NonNull
    public final LinearLayout optionalRow;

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
    public final TextView detailButton;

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
    public final EditTextDelayOnChanged txtDDWSL;

    /**
     * The quantity edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged txtzdj;

    /**
     * The stock edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged txtXDWSL;

    /**
     * The remark edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged txtZDWSL;

    /**
     * The extra text.
     */
    @NonNull
    public final TextView errorText;

    /** The row of the small-unit editor (llxdw_layout). */
    public final LinearLayout optionalPanel;

    /** The barrier below the big- and middle-unit rows (barrier1). */
    public final View settlementView;

    /**
     * The discount edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged txtxdj;

    /**
     * The tax edit text.
     */
    @NonNull
    public final EditTextDelayOnChanged txtddj;

    /**
     * The ok button.
     */
    @NonNull
    public final Button xdwAdd;

    /**
     * The delete button.
     */
    @NonNull
    public final Button xdwSub;

    /**
     * The add-to-cart button.
     */
    @NonNull
    public final Button zdwAdd;

    /**
     * The close button.
     */
    @NonNull
    public final Button zdwSub;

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
            @NonNull Button ddwAdd,
            @NonNull Button ddwSub,
            @NonNull ConstraintLayout topLayout,
            @NonNull LinearLayout optionalRow,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView detailButton,
            @NonNull TextView unitView,
            @NonNull TextView priceLabel,
            @NonNull TextView stockLabel,
            @NonNull TextView quantityLabel,
            @NonNull EditTextDelayOnChanged txtDDWSL,
            @NonNull EditTextDelayOnChanged txtzdj,
            @NonNull EditTextDelayOnChanged txtXDWSL,
            @NonNull EditTextDelayOnChanged txtZDWSL,
            @NonNull TextView errorText,
            @NonNull EditTextDelayOnChanged txtxdj,
            @NonNull EditTextDelayOnChanged txtddj,
            @NonNull Button xdwAdd,
            @NonNull Button xdwSub,
            @NonNull Button zdwAdd,
            @NonNull Button zdwSub,
            @NonNull LinearLayout optionalPanel,
            @NonNull View settlementView) {
        // The first argument to the base class is the number of observable fields this layout
        // tracks, here one.
        super(1, rootView, bindingComponent);
        this.rootLayout = rootLayout;
        this.optionalPanel = optionalPanel;
        this.settlementView = settlementView;
        this.headerText = headerText;
        this.ddwAdd = ddwAdd;
        this.ddwSub = ddwSub;
        this.topLayout = topLayout;
        this.optionalRow = optionalRow;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailButton = detailButton;
        this.unitView = unitView;
        this.priceLabel = priceLabel;
        this.stockLabel = stockLabel;
        this.quantityLabel = quantityLabel;
        this.txtDDWSL = txtDDWSL;
        this.txtzdj = txtzdj;
        this.txtXDWSL = txtXDWSL;
        this.txtZDWSL = txtZDWSL;
        this.errorText = errorText;
        this.txtxdj = txtxdj;
        this.txtddj = txtddj;
        this.xdwAdd = xdwAdd;
        this.xdwSub = xdwSub;
        this.zdwAdd = zdwAdd;
        this.zdwSub = zdwSub;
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
    public abstract void setTitleText(@Nullable String title);

    /**
     * Sets the subtitle.
     *
     * @param subtitle the subtitle.
     */
    public abstract void setSubtitleText(@Nullable String subtitle);

    /**
     * Sets the hint.
     *
     * @param hint the hint.
     */
    public abstract void setHintText(@Nullable String hint);

    /**
     * Sets the unit.
     *
     * @param unit the unit.
     */
    public abstract void setUnitText(@Nullable String unit);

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
    public abstract void setExtraText(@Nullable String price);
}
