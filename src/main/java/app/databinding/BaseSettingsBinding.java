/*
 * Abstract base for a binding over a submit screen. It holds action labels, four nested child
 * bindings, a navigation bar container, two radio buttons, a scroll view, a back button, an edit
 * field and several labels. Subclasses implement setters for one flag and three text values.
 * inflate builds the binding for the layout fragment_kcpd_sh_submit.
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

public abstract class BaseSettingsBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0x0;

    /**
     * These fields are public and mutable; setFlag, setFirstText, setSecondText and setThirdText
     * each take a value of the matching type and name.
     */
    public Boolean flag;
    public String firstText;
    public String secondText;
    public String thirdText;

    /**
     * Four parameters are bindings rather than views: StatisticsBinding3, EditDelayBindingBase,
     * ProductEditCountBinding and WebPagerBinding. Those included sections are therefore reached
     * through their binding objects, not as plain views.
     */
    protected BaseSettingsBinding(final Object bindingComponent, final View root,
            final TextView centerAction, final TextView leftAction,
            final TextView rightAction, final StatisticsBinding3 toolbarLayout,
            final EditDelayBindingBase actionLayout,
            final ProductEditCountBinding dividerLayout,
            final WebPagerBinding titleBarLayout, final LinearLayout linearlayoutNavbarParent,
            final RadioButton radioOne, final RadioButton radioTwo,
            final NestedScrollView scrollView, final BackButton backButton,
            final EditText inputField, final TextView errorText,
            final TextView list2, final TextView counterText,
            final TextView imageText2) {
        super(4, root, bindingComponent);

        // Unlike the edit base class, each field takes the parameter of the same name, so a
        // subclass must pass its arguments in exactly this order.
        this.centerAction = centerAction;

        this.leftAction = leftAction;

        this.rightAction = rightAction;

        this.toolbarLayout = toolbarLayout;

        this.actionLayout = actionLayout;

        this.dividerLayout = dividerLayout;

        this.titleBarLayout = titleBarLayout;

        this.linearlayoutNavbarParent = linearlayoutNavbarParent;

        this.radioOne = radioOne;

        this.radioTwo = radioTwo;

        this.scrollView = scrollView;

        this.backButton = backButton;

        this.inputField = inputField;

        this.errorText = errorText;

        this.list2 = list2;

        this.counterText = counterText;

        this.imageText2 = imageText2;

    }
    public abstract void setFlag(Boolean Flag);
    public abstract void setFirstText(String FirstText);
    public abstract void setSecondText(String SecondText);
    public abstract void setThirdText(String ThirdText);

    public final TextView centerAction;

    public final TextView leftAction;

    public final TextView rightAction;

    /**
     * DeviceEditBinding in this package extends ProductEditCountBinding, so dividerLayout can hold
     * an instance of it.
     */
    public final StatisticsBinding3 toolbarLayout;

    public final EditDelayBindingBase actionLayout;

    public final ProductEditCountBinding dividerLayout;

    public final WebPagerBinding titleBarLayout;

    public final LinearLayout linearlayoutNavbarParent;

    public final RadioButton radioOne;

    public final RadioButton radioTwo;

    public final NestedScrollView scrollView;

    public final BackButton backButton;

    public final EditText inputField;

    public final TextView errorText;

    public final TextView list2;

    public final TextView counterText;

    public final TextView imageText2;

    public static BaseSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Like the query base, it passes no binding component.
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_kcpd_sh_submit, parent, attachToParent, null);
    }
}
