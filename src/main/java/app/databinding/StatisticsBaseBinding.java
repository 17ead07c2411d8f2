/*
 * Abstract binding that holds final references to a statistics screen's OK button, summary view,
 * back control and five text views, plus two bindable names whose setters subclasses implement.
 * The constructor only stores its arguments in order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StatisticsBaseBinding extends ViewDataBinding {
    public static final int ZERO;
    public String mPrimaryName;
    public String mSecondaryName;
    public final Button btnOK;
    public final StatisticsQuantityView summary;
    public final ImageText textViewTitleBack;
    public final TextView tvLabelBarCode;
    public final TextView tvLabelBarCodeValue;
    public final TextView tvStockLabel;
    public final TextView tvStockQuantity;
    public final TextView tvSubtitle;

    static {
        ZERO = 0;
    }

    /**
     * All five TextView arguments share a type, so only their order decides which field each
     * becomes, from tvLabelBarCode first to tvSubtitle last.
     */
    public StatisticsBaseBinding(Object bindingComponent, View root, Button button, StatisticsQuantityView statisticsQuantityView, ImageText imageText, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(0, root, bindingComponent);
        this.btnOK = button;
        this.summary = statisticsQuantityView;
        this.textViewTitleBack = imageText;
        this.tvLabelBarCode = textView;
        this.tvLabelBarCodeValue = textView2;
        this.tvStockLabel = textView3;
        this.tvStockQuantity = textView4;
        this.tvSubtitle = textView5;
    }

    public abstract void setPrimaryName(String str);

    public abstract void setSecondaryName(String str);
}
