package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * A three text view layout.
 */
public abstract class ThreeTextBinding extends ViewDataBinding {
    /**
     * Set in a static block, so it is not inlined into callers.
     */
    public static final int NONE;

    // The text data to be bound.
    public String titleData;
    public String valueData;
    public String subtitleData;

    public final TextView valueText;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        NONE = 0;
    }

    /**
     * ThreeText constructor.
     *
     * @param bindingComponent the component object will binding data.
     * @param root the binding root object.
     * @param valueText the first text view.
     * @param titleText the second text view.
     * @param subtitleText the third text view.
     */
    public ThreeTextBinding(Object bindingComponent, View root, TextView valueText,
            TextView titleText, TextView subtitleText) {
        // Zero observable slots, because this layout has no includes.
        super(0, root, bindingComponent);

        this.valueText = valueText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Sets the title text.
     * @param titleData the title data text to set.
     */
    public abstract void setTitle(String titleData);

    /**
     * Sets the subtitle text.
     * @param subtitleData the subtitle data text to set.
     */
    public abstract void setSubtitle(String subtitleData);

    /**
     * Sets the value text.
     * @param valueData the value data text to set.
     */
    public abstract void setValue(String valueData);
}
