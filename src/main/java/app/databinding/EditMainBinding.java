/*
 * Abstract data binding for the product-picking page. It holds final references to the search
 * field, the panel, both recycler lists, the two quantity views, and the buttons and text views,
 * plus the amount and count text variables. The concrete binding supplies the two setters, and
 * inflate obtains the binding for the page's layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

/**
 * Product picking page of the stock-in audit edit (fragment_yhsh_edit_main): search bar,
 * sub-category and product lists, the panel that holds them, the unit header, the totals bar and
 * the buttons; the amount and count texts are bound variables.
 */
public abstract class EditMainBinding extends ViewDataBinding {
    public final LKQueryEditText searchView;
    public final ConstraintLayout productListPanel;
    public final DelayBindRecyclerView subCategoryRecycler;
    public final DelayBindRecyclerView productRecycler;
    public final StatisticsQuantityView unitHeader;
    public final StatisticsQuantityView summaryBar;
    public final TextView moreButton;
    public final TextView detailButton;
    public final TextView secondDetailButton;
    public final Button actionButton;
    public final TextView amountView;
    public final TextView countView;

    /**
     * Bound variable values, public so that callers holding the abstract type can read the current
     * texts.
     */
    public String amountText;
    public String countText;

    public EditMainBinding(Object bindingComponent, View root, LKQueryEditText searchView,
            ConstraintLayout productListPanel, DelayBindRecyclerView subCategoryRecycler,
            DelayBindRecyclerView productRecycler, StatisticsQuantityView unitHeader,
            StatisticsQuantityView summaryBar, TextView moreButton, TextView detailButton,
            TextView secondDetailButton, Button actionButton, TextView amountView, TextView countView) {
        super(0, root, bindingComponent);
        this.searchView = searchView;
        this.productListPanel = productListPanel;
        this.subCategoryRecycler = subCategoryRecycler;
        this.productRecycler = productRecycler;
        this.unitHeader = unitHeader;
        this.summaryBar = summaryBar;
        this.moreButton = moreButton;
        this.detailButton = detailButton;
        this.secondDetailButton = secondDetailButton;
        this.actionButton = actionButton;
        this.amountView = amountView;
        this.countView = countView;
    }

    /**
     * Left to the concrete binding generated for the layout.
     */
    public abstract void setAmountText(String amountText);

    public abstract void setCountText(String countText);

    /**
     * Passes the layout fragment_yhsh_edit_main, the parent and the attach flag to
     * ViewDataBinding.j with no binding component, and returns the result as this type.
     */
    public static EditMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.j(inflater, R.layout.fragment_yhsh_edit_main, parent, attachToParent, null);
    }
}
