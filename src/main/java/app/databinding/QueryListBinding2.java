package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

/**
 * This class provides Java access to variables that are declared in
 * the {@code <layout><data>} XML.
 */
public abstract class QueryListBinding2 extends ViewDataBinding {

    /**
     * Always zero; assigned in the static block.
     */
    public static final int NONE;

    /**
     * The ImageText control.
     */
    @NonNull
    public final ImageText imageText;

    /**
     * The leftText view.
     */
    @NonNull
    public final TextView leftText;

    /**
     * The rightText view.
     */
    @NonNull
    public final TextView rightText;

    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    // Widgets
    /**
     * The detail list.
     */
    @NonNull
    public final DelayBindRecyclerView detailList;

    /**
     * The confirm button.
     */
    @NonNull
    public final Button confirmButton;

    /**
     * The result list.
     */
    @NonNull
    public final DelayBindRecyclerView resultList;

    /**
     * The title text.
     */
    @NonNull
    public final TextView titleView;

    /**
     * The content area.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The query edit text.
     */
    @NonNull
    public final LKQueryEditText queryEdit;

    /**
     * The list view.
     */
    @NonNull
    public final ListView listView;

    /**
     * The StatisticsQuantityView control.
     */
    @NonNull
    public final StatisticsQuantityView quantityView;

    /**
     * Text bound into the query field; null until setQueryText runs.
     */
    @Nullable
    public String queryText;

    /**
     * Hint for the query field; null until setHintText runs.
     */
    @Nullable
    public String hintText;

    static {
        NONE = 0;
    }

    /**
     * The parameter order (confirm button first, the two recycler lists before the title) does not
     * match the field order, so arguments must follow this signature exactly.
     */
    public QueryListBinding2(@Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull Button confirmButton,
            @NonNull ConstraintLayout rootLayout,
            @NonNull DelayBindRecyclerView resultList,
            @NonNull DelayBindRecyclerView detailList,
            @NonNull TextView titleView,
            @NonNull LinearLayout contentLayout,
            @NonNull LKQueryEditText queryEdit,
            @NonNull ListView listView,
            @NonNull StatisticsQuantityView quantityView,
            @NonNull ImageText imageText,
            @NonNull TextView leftText,
            @NonNull TextView rightText) {
        // No observable fields are tracked, so updates come only from the setters.
        super(0, rootView, bindingComponent);
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.resultList = resultList;
        this.detailList = detailList;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.queryEdit = queryEdit;
        this.listView = listView;
        this.quantityView = quantityView;
        this.imageText = imageText;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Sets the query Text.
     *
     * @param queryText the query Text.
     */
    public abstract void setAmountText(@Nullable String queryText);

    /**
     * Sets the hint Text.
     *
     * @param hintText the hint Text.
     */
    public abstract void setCountText(@Nullable String hintText);
}
