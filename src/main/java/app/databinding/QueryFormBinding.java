/*
 * Abstract binding shape for a product edit screen: a query edit box, a quantity view, and label,
 * value and unit TextViews, plus keyword and amount values. It holds the views passed in and
 * declares setKeyword and setAmount. inflate() passes the fragment_product_putongruku_edit_main
 * layout, the parent and the attach flag to j.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class QueryFormBinding extends ViewDataBinding {

    public final TextView labelView;
    public final LKQueryEditText queryEdit;
    public final StatisticsQuantityView quantityView;
    public final TextView valueView;
    public final TextView unitView;

    /**
     * The views must come in this order. Three of them are TextViews, so swapping those would
     * compile but bind the wrong views.
     */
    public QueryFormBinding(Object _BindingComponent, View _root, TextView _labelView, LKQueryEditText _queryEdit, StatisticsQuantityView _quantityView, TextView _valueView, TextView _unitView) {
        super(0, _root, _BindingComponent);
        labelView = _labelView;
        queryEdit = _queryEdit;
        quantityView = _quantityView;
        valueView = _valueView;
        unitView = _unitView;
    }

    public abstract void setKeyword(String _keyword);

    public abstract void setAmount(String _amount);

    public String keyword;
    public String amount;

    public static final int BINDING_ID = 0;

    public static QueryFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_product_putongruku_edit_main, parent, attachToParent, null);
    }
}
