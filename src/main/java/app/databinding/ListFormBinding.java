/*
 * Abstract binding shape for a list form with a search bar, two DelayBindRecyclerView lists, a
 * quantity view, and labels for date and supplier. It only holds the views passed in by a subclass
 * and the supplier and date values. setSupplier and setDate are left for subclasses to implement.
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

public abstract class ListFormBinding extends ViewDataBinding {

    public final Button submitButton;
    public final ConstraintLayout productPanel;
    public final DelayBindRecyclerView itemList;
    public final DelayBindRecyclerView supplierList;
    public final TextView titleView;
    public final LKQueryEditText searchBar;
    public final StatisticsQuantityView quantityView;
    public final ImageText imageText;
    public final TextView dateLabel;
    public final TextView supplierLabel;

    /**
     * The parameter named _rootLayout is stored in productPanel, and _searchView in searchBar.
     * Callers must pass the views in exactly this order, since several share a type and a swap
     * would still compile.
     */
    public ListFormBinding(Object _bindingComponent, View _root, Button _submitButton, ConstraintLayout _rootLayout, DelayBindRecyclerView _itemList, DelayBindRecyclerView _supplierList,
                              TextView _titleView, LKQueryEditText _searchView, StatisticsQuantityView _quantityView, ImageText _imageText, TextView _dateLabel, TextView _supplierLabel) {
        super(0, _root, _bindingComponent);
        submitButton = _submitButton;
        productPanel = _rootLayout;
        itemList = _itemList;
        supplierList = _supplierList;
        titleView = _titleView;
        searchBar = _searchView;
        quantityView = _quantityView;
        imageText = _imageText;
        dateLabel = _dateLabel;
        supplierLabel = _supplierLabel;
    }

    public abstract void setSupplier(String _supplier);

    public abstract void setDate(String _date);

    public static final int BINDING_ID = 0;

    public String supplier;

    public String date;
}
