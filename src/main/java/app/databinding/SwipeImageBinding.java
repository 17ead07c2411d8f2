package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.SuperSwipeRefreshLayout;

/**
 * This class provides Java access to variables that are declared in
 * the {@code <layout><data>} XML.
 */
public abstract class SwipeImageBinding extends ViewDataBinding {

    /**
     * Always zero; assigned in the static block.
     */
    public static final int NONE;

    /**
     * The ImageText control.
     */
    @NonNull
    public final ImageText btnBack;

    /**
     * The emptyText view.
     */
    @NonNull
    public final TextView emptyText;

    // Widgets
    /**
     * The refresh layout.
     */
    @NonNull
    public final SuperSwipeRefreshLayout swipeLayout;

    // Variables
    @Nullable
    public String label;

    static {
        NONE = 0;
    }

    /**
     * The label variable is not a constructor argument and stays null until setLabel runs.
     */
    public SwipeImageBinding(@Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull SuperSwipeRefreshLayout swipeLayout,
            @NonNull ImageText btnBack,
            @NonNull TextView emptyText) {
        // No observable fields are tracked by this binding.
        super(0, rootView, bindingComponent);
        this.swipeLayout = swipeLayout;
        this.btnBack = btnBack;
        this.emptyText = emptyText;
    }

    /**
     * Sets the label.
     *
     * @param label the label.
     */
    public abstract void setLabel(@Nullable String label);

    public static SwipeImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_pdsh_main, parent, attachToParent, null);
    }
}
