/*
 * Abstract binding for an item info layout. The constructor stores one included LinearBindingBase,
 * a StatisticsQuantityView, an ImageText and five TextViews. Subclasses implement seven setters,
 * matched by name to the seven public String fields, which are null until assigned. Unlike the
 * other abstract bindings here, it passes 1 rather than 0 as the first argument to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class StockInfoBaseBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public String itemCode;
    public String itemUnit;
    public String itemPrice;
    public String itemStock;
    public String itemSum;
    public String itemRemark;
    public String itemName;

    /**
     * statisticsView holds an included binding, not a plain view.
     */
    public final LinearBindingBase statisticsView;
    public final TextView headerLabel;
    public final StatisticsQuantityView quantityView;
    public final ImageText badgeImage;
    public final TextView titleLabel;
    public final TextView noteLabel;
    public final TextView sideLabel;
    public final TextView footLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public StockInfoBaseBinding(Object bindingComponent, View root,
                                   LinearBindingBase statisticsConfigView,
                                   TextView headerInfoLabel,
                                   StatisticsQuantityView quantityInfoView,
                                   ImageText badgeInfoImage,
                                   TextView primaryInfoLabel,
                                   TextView secondaryInfoLabel,
                                   TextView tertiaryInfoLabel,
                                   TextView quaternaryInfoLabel) {
        super(1, root, bindingComponent);
        // Fields take the arguments in order, so subclasses must keep this sequence. For example,
        // the fifth argument after root becomes titleLabel and the eighth becomes footLabel.
        this.statisticsView = statisticsConfigView;
        this.headerLabel = headerInfoLabel;
        this.quantityView = quantityInfoView;
        this.badgeImage = badgeInfoImage;
        this.titleLabel = primaryInfoLabel;
        this.noteLabel = secondaryInfoLabel;
        this.sideLabel = tertiaryInfoLabel;
        this.footLabel = quaternaryInfoLabel;
    }

    public abstract void setItemCode(String productCode);
    public abstract void setItemSum(String infoSum);
    public abstract void setItemPrice(String infoPrice);
    public abstract void setItemUnit(String infoUnit);
    public abstract void setItemRemark(String infoRemark);
    public abstract void setItemStock(String infoStock);
    public abstract void setItemName(String infoName);
}
