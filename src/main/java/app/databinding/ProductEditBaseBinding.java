/*
 * Declares the fields and constructor shared by concrete bindings of one edit layout: eleven view
 * references, four of them nested include bindings, plus the bound values inputText and
 * editVisible whose setters subclasses implement. The constructor only stores what it is given,
 * and the subclass decides which slot of its mapped-view array goes to each parameter. inflate
 * hands this class's layout id to ViewDataBinding.j and returns the result as this type.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;

public abstract class ProductEditBaseBinding extends ViewDataBinding {

    public static final int INCLUDE_COUNT = 0;

    // views
    public final BackButton backButton;
    public final NestedScrollView scrollContainer;
    public final RadioButton editPanelTab;
    public final EditText remarkInput;
    public final EditFormBinding editIncludeBinding;
    public final WebPagerBinding productInfoBinding;
    public final LinearLayout editContainer;
    public final StatisticsInputBinding editCountBinding;
    public final TextView nameView;
    public final RadioButton infoPanelTab;
    public final ProductEditCountBinding editFloatBinding;

    // methods
    public abstract void setInputText(String value);
    public abstract void setEditVisible(Boolean value);
    // values
    public String inputText;
    public Boolean editVisible;

    /**
     * Parameter order differs from field order: the four include bindings come first, and several
     * values are renamed on storage (textViewTitleBack to backButton, remarkEditText to
     * remarkInput, name to nameView, scrollView to scrollContainer). A subclass must pass its
     * arguments in this parameter order.
     */
    public ProductEditBaseBinding(Object bindingComponent, View root, StatisticsInputBinding editCount
            , EditFormBinding edit, ProductEditCountBinding editFloat, WebPagerBinding productInfo
            , LinearLayout container, RadioButton rbEditPanel, RadioButton rbInfoPanel
            , NestedScrollView scrollView, BackButton textViewTitleBack, EditText remarkEditText
            , TextView name) {
        // The 4 matches the four local field ids 0 to 3 that ProductEditBinding2.n() dispatches
        // on, one per include binding.
        super(4, root, bindingComponent);
        this.backButton = textViewTitleBack;
        this.scrollContainer = scrollView;
        this.editPanelTab = rbEditPanel;
        this.remarkInput = remarkEditText;
        this.editIncludeBinding = edit;
        this.productInfoBinding = productInfo;
        this.editContainer = container;
        this.editCountBinding = editCount;
        this.nameView = name;
        this.infoPanelTab = rbInfoPanel;
        this.editFloatBinding = editFloat;
    }

    /**
     * Delegates entirely to ViewDataBinding.j with this layout id and a null final argument; the
     * result is returned as ProductEditBaseBinding, so it must be this class or a subclass.
     */
    public static ProductEditBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.cangku_diaobo_edit_fragment, parent, attachToParent, null);
    }
}
