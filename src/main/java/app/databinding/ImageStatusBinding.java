package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This class provides Java access to variables that are declared in
 * the {@code <layout><data>} XML.
 */
public abstract class ImageStatusBinding extends ViewDataBinding {

    /**
     * The left icon.
     */
    @NonNull
    public final ImageView leftIcon;

    /**
     * The right icon.
     */
    @NonNull
    public final ImageView rightIcon;

    /**
     * The left text.
     */
    @NonNull
    public final TextView leftText;

    /**
     * The right text.
     */
    @NonNull
    public final TextView rightText;

    // Variables
    @Nullable
    public Boolean visible;

    /**
     * Layout variable backing setText; null until set.
     */
    @Nullable
    public String text;

    /**
     * Both variables start null; only the four views are stored here.
     */
    public ImageStatusBinding(@Nullable Object bindingComponent,
            @NonNull View rootView,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull TextView leftText,
            @NonNull TextView rightText) {
        // No observable fields are tracked by this binding.
        super(0, rootView, bindingComponent);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Sets the visible.
     *
     * @param visible the visible.
     */
    public abstract void setVisible(@Nullable Boolean visible);

    /**
     * Sets the text.
     *
     * @param text the text.
     */
    public abstract void setText(@Nullable String text);
}
