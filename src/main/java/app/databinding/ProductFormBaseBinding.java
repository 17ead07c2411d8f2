/*
 * Abstract binding that holds final references to a form screen's views: a submit button, a panel,
 * two delay-bind recycler views, a count label, a search view, a statistics view, a back control
 * and two more text views. It also holds two bindable labels whose setters subclasses implement.
 * The constructor stores the views in argument order and passes 0, the root and the component up
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class ProductFormBaseBinding extends ViewDataBinding {
    public static final int ZERO;
    public String mFirstLabel;
    public String mSecondLabel;
    public final Button submitButton;
    public final ConstraintLayout productPanel;
    public final DelayBindRecyclerView dbrBankList;
    public final DelayBindRecyclerView dbrSupplierList;
    public final TextView labCount;
    public final LKQueryEditText searchView;
    public final StatisticsQuantityView statisticsQuantity;
    public final ImageText textViewTitleBack;
    public final TextView tvBankLabel;
    public final TextView tvPositionName;

    static {
        ZERO = 0;
    }

    /**
     * Both DelayBindRecyclerView arguments share a type, so order alone decides which becomes
     * dbrBankList (the first) and which becomes dbrSupplierList (the second).
     */
    public ProductFormBaseBinding(Object bindingComponent, View root, Button button, ConstraintLayout constraintLayout, DelayBindRecyclerView delayBindRecyclerView, DelayBindRecyclerView delayBindRecyclerView2, TextView textView, LKQueryEditText lKQueryEditText, StatisticsQuantityView statisticsQuantityView, ImageText imageText, TextView textView2, TextView textView3) {
        super(0, root, bindingComponent);
        this.submitButton = button;
        this.productPanel = constraintLayout;
        this.dbrBankList = delayBindRecyclerView;
        this.dbrSupplierList = delayBindRecyclerView2;
        this.labCount = textView;
        this.searchView = lKQueryEditText;
        this.statisticsQuantity = statisticsQuantityView;
        this.textViewTitleBack = imageText;
        this.tvBankLabel = textView2;
        this.tvPositionName = textView3;
    }

    public abstract void setFirstLabel(String str);

    public abstract void setSecondLabel(String str);
}
