/*
 * Declares an abstract binding holding six view references and three string values, with setTitle,
 * setValue and setLabel left to subclasses. The constructor only stores the views it receives and
 * passes 0 to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsSummaryBinding extends ViewDataBinding {

    public static final int INCLUDE_COUNT = 0;

    // views
    public final StatisticsQuantityView inputEdit;
    public final ImageText imageLabel;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView codeView;
    public final TextView titleView;

    // methods
    public abstract void setTitle(String value);
    public abstract void setValue(String value);
    public abstract void setLabel(String value);
    // values
    public String labelText;
    public String valueText;
    public String codeText;

    /**
     * Renamed on storage: statisticsQuantity to inputEdit, imageTextAll to imageLabel, label to
     * labelView, valueTextView to valueView, code to codeView, tvTitle to titleView.
     */
    public StatisticsSummaryBinding(Object bindingComponent, View root, StatisticsQuantityView statisticsQuantity
            , ImageText imageTextAll, TextView label, TextView valueTextView, TextView code
            , TextView tvTitle) {
        super(0, root, bindingComponent);
        this.inputEdit = statisticsQuantity;
        this.imageLabel = imageTextAll;
        this.labelView = label;
        this.valueView = valueTextView;
        this.codeView = code;
        this.titleView = tvTitle;
    }

}
