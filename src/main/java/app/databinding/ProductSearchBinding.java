/*
 * Abstract binding that collects twelve views of a search screen, among them a button, a query
 * field, two DelayBindRecyclerView lists, a ListView and a quantity view, along with two strings
 * for the search text and the hint. Subclasses implement setSearchKeyword and setHintText. The
 * static inflate calls ViewDataBinding.j with this class's layout resource and a null final
 * argument.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class ProductSearchBinding extends ViewDataBinding {

    /**
     * The parameter order is fixed and must match the subclass's call. Each view is stored as
     * given.
     */
    public ProductSearchBinding(Object bindingComponent, View root, Button searchButton
            , ConstraintLayout rootLayout, DelayBindRecyclerView productList
            , DelayBindRecyclerView warehouseList, TextView countText
            , LinearLayout contentLayout, LKQueryEditText searchEdit, ListView listView
            , StatisticsQuantityView quantityView, ImageText imageText, TextView titleText
            , TextView subtitleText) {
        super(0, root, bindingComponent);
        this.searchButton = searchButton;
        this.rootLayout = rootLayout;
        this.productList = productList;
        this.warehouseList = warehouseList;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.searchEdit = searchEdit;
        this.listView = listView;
        this.quantityView = quantityView;
        this.imageText = imageText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public final Button searchButton;
    public final ConstraintLayout rootLayout;
    public final DelayBindRecyclerView productList;
    public final DelayBindRecyclerView warehouseList;
    public final TextView countText;
    public final LinearLayout contentLayout;
    public final LKQueryEditText searchEdit;
    public final ListView listView;
    public final StatisticsQuantityView quantityView;
    public final ImageText imageText;
    public final TextView titleText;
    public final TextView subtitleText;

    public String mSearchText;

    public String mHint;

    public static final int sLayoutRoot = 0;

    public abstract void setSearchKeyword(String SearchText);

    public abstract void setHintText(String Hint);

    /**
     * Returns the result of j without a cast, which compiles only because j's return type is
     * inferred from the call. The final argument is null.
     */
    public static ProductSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_caigou_ruku_edit_main, parent, attachToParent, null);
    }
}
