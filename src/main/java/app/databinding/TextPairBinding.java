package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This class provides Java access to variables that are declared in
 * the {@code <layout><data>} XML.
 */
public abstract class TextPairBinding extends ViewDataBinding {

    /**
     * Always zero; assigned in the static block.
     */
    public static final int NONE;

    // Widgets
    /**
     * The control that shows the title.
     */
    @NonNull
    public final TextView titleView;

    /**
     * The control that shows the subtitle.
     */
    @NonNull
    public final TextView subtitleView;

    // Variables
    @Nullable
    public String title;

    @Nullable
    public String subtitle;

    static {
        NONE = 0;
    }

    /**
     * Only the two text views are passed in; the title and subtitle variables start null.
     */
    public TextPairBinding(@Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        // No observable fields are tracked, so views change only through the setters.
        super(0, rootView, bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Sets the <code>title</code> variable.
     *
     * @param title the <code>title</code> variable.
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Sets the <code>subtitle</code> variable.
     *
     * @param subtitle the <code>subtitle</code> variable.
     */
    public abstract void setSubtitle(@Nullable String subtitle);

    public static TextPairBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_allocation_of_cargo_list, parent, attachToParent, null);
    }
}
