/*
 * Abstract binding shape for a product detail report: a spacer include, name, code, spec and unit
 * TextViews, and a StatisticsQuantityView, plus five string values. Subclasses implement the five
 * setters. setHint takes a parameter named _date, and the class has a field named date.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class ReportFormBinding extends ViewDataBinding {

    public final LinearBindingBase container;
    public final TextView nameView;
    public final StatisticsQuantityView optionsLayout;
    public final TextView codeView;
    public final TextView specView;
    public final TextView unitView;

    public String name;
    public String code;
    public String spec;
    public String unit;
    public String date;

    /**
     * The _quantityView argument is kept in optionsLayout and the include binding in container.
     * The four TextViews are taken in name, code, spec, unit order, so callers must keep that
     * order.
     */
    public ReportFormBinding(Object _bindingComponent, View _root, LinearBindingBase _container, TextView _nameView, StatisticsQuantityView _quantityView, TextView _codeView,
                                TextView _specView, TextView _unitView) {
        super(1, _root, _bindingComponent);
        container = _container;
        nameView = _nameView;
        optionsLayout = _quantityView;
        codeView = _codeView;
        specView = _specView;
        unitView = _unitView;
    }

    public abstract void setName(String _name);

    public abstract void setCode(String _code);

    public abstract void setSpec(String _spec);

    public abstract void setUnit(String _unit);

    public abstract void setHint(String _date);

    public static final int BINDING_ID = 0;

    public static ReportFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_chanpin_baofei_detail, parent, attachToParent, null);
    }
}
