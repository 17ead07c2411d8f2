/*
 * Abstract base for a data binding over a filter screen. It holds final references to the screen's
 * buttons, five check boxes, a list, a search bar, layouts, a count panel and two included
 * bindings. It also holds three bindable values, a keyword and two Boolean flags, whose setters
 * are left abstract. A concrete subclass passes in the views it has already found, the constructor
 * only stores them, and the subclass must implement the three setters.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class FilterBaseBinding extends ViewDataBinding {
    public static final int ZERO;
    /**
     * Boolean rather than boolean, so each flag holds null until its setter runs.
     */
    public Boolean mCheckedFlag;
    public String mKeyword;
    public Boolean mEnabledFlag;
    /**
     * Every view reference is final and is set once in the constructor, so it cannot be replaced
     * after construction.
     */
    public final Button cancelButton;
    public final Button refreshButton;
    public final CheckBox clckCheck;
    public final CheckBox thckCheck;
    public final CheckBox zcckCheck;
    public final CheckBox includeNoStockCheck;
    public final CheckBox includeScrqStockCheck;
    public final ListView stockList;
    public final LinearBindingBase expenseHeader;
    public final ViewLineBinding include2;
    public final TextView totalText;
    public final IncludedLinearBinding emptyLayout;
    public final LKQueryEditText searchBar;
    public final LinearLayout headerContainer;
    public final LinearLayout filterMask;
    public final LinearLayout llTaskProperty;
    public final StatisticsQuantityView countPanel;
    public final ImageText backButton;
    public final TextView warehouseButton;
    public final TextView filterButton;
    public final TextView searchButton;

    static {
        ZERO = 0;
    }

    /**
     * Arguments are stored purely by position. The parameter named emptyLayout goes to
     * headerContainer, the IncludedLinearBinding goes to the field emptyLayout, and
     * scanHeaderBinding goes to expenseHeader. A caller must therefore follow the order of the
     * assignments below, not the parameter names.
     */
    public FilterBaseBinding(Object bindingComponent, View root, Button button, Button button2, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, ListView listView, LinearBindingBase scanHeaderBinding, ViewLineBinding viewLineBinding, TextView textView, IncludedLinearBinding includedLinearBinding, LKQueryEditText lKQueryEditText, LinearLayout emptyLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, StatisticsQuantityView statisticsQuantityView, ImageText imageText, TextView textView2, TextView textView3, TextView textView4) {
        super(3, root, bindingComponent);
        this.cancelButton = button;
        this.refreshButton = button2;
        this.clckCheck = checkBox;
        this.thckCheck = checkBox2;
        this.zcckCheck = checkBox3;
        this.includeNoStockCheck = checkBox4;
        this.includeScrqStockCheck = checkBox5;
        this.stockList = listView;
        this.expenseHeader = scanHeaderBinding;
        this.include2 = viewLineBinding;
        this.totalText = textView;
        this.emptyLayout = includedLinearBinding;
        this.searchBar = lKQueryEditText;
        this.headerContainer = emptyLayout;
        this.filterMask = linearLayout2;
        this.llTaskProperty = linearLayout3;
        this.countPanel = statisticsQuantityView;
        this.backButton = imageText;
        this.warehouseButton = textView2;
        this.filterButton = textView3;
        this.searchButton = textView4;
    }

    /**
     * Subclasses decide how each of the three stored values reaches the views.
     */
    public abstract void setKeyword(String str);

    public abstract void setCheckedFlag(Boolean bool);

    public abstract void setEnabledFlag(Boolean bool);
}
