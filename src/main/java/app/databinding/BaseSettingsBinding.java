package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.BackButton;

/**
 * Base for settings layout bindings: holds the views and four bindable variables that subclasses
 * bind.
 */
public abstract class BaseSettingsBinding extends ViewDataBinding {

    public static final int DEFAULT_ID = 0x0;

    public Boolean flag;
    public String firstText;
    public String secondText;
    public String thirdText;

    protected BaseSettingsBinding(final Object bindingComponent, final View root,
            final TextView urlDeviceText, final TextView tipText,
            final TextView instructionText, final StatisticsBinding3 appBarLayout,
            final EditDelayBindingBase settingsInputLayout,
            final ProductEditCountBinding locationLayout,
            final WebPagerBinding webViewLayout, final LinearLayout linearlayoutNavbarParent,
            final RadioButton printerSelectUsb, final RadioButton printerSelectNetwork,
            final NestedScrollView linearlayoutTitleBack, final BackButton imageviewMobileItemEdit,
            final EditText productEdit, final TextView myorderRefreshProduct,
            final TextView list2, final TextView companyLicenseREmail,
            final TextView imageText2) {
        // 4 is the number of observable local fields passed to ViewDataBinding; subclasses must
        // keep their field ids below it.
        super(4, root, bindingComponent);

        this.urlDeviceText = urlDeviceText;

        this.tipText = tipText;

        this.instructionText = instructionText;

        this.appBarLayout = appBarLayout;

        this.settingsInputLayout = settingsInputLayout;

        this.locationLayout = locationLayout;

        this.webViewLayout = webViewLayout;

        this.linearlayoutNavbarParent = linearlayoutNavbarParent;

        this.printerSelectUsb = printerSelectUsb;

        this.printerSelectNetwork = printerSelectNetwork;

        this.linearlayoutTitleBack = linearlayoutTitleBack;

        this.imageviewMobileItemEdit = imageviewMobileItemEdit;

        this.productEdit = productEdit;

        this.myorderRefreshProduct = myorderRefreshProduct;

        this.list2 = list2;

        this.companyLicenseREmail = companyLicenseREmail;

        this.imageText2 = imageText2;

    }
    /**
     * Each setter is expected to store its value, mark a dirty bit and request a rebind, as the
     * concrete bindings here do.
     */
    public abstract void setFlag(Boolean Flag);
    public abstract void setFirstText(String FirstText);
    public abstract void setSecondText(String SecondText);
    public abstract void setThirdText(String ThirdText);

    public final TextView urlDeviceText;

    public final TextView tipText;

    public final TextView instructionText;

    /**
     * Several of these fields are bindings of included layouts, not plain views.
     */
    public final StatisticsBinding3 appBarLayout;

    public final EditDelayBindingBase settingsInputLayout;

    public final ProductEditCountBinding locationLayout;

    public final WebPagerBinding webViewLayout;

    public final LinearLayout linearlayoutNavbarParent;

    public final RadioButton printerSelectUsb;

    public final RadioButton printerSelectNetwork;

    public final NestedScrollView linearlayoutTitleBack;

    public final BackButton imageviewMobileItemEdit;

    public final EditText productEdit;

    public final TextView myorderRefreshProduct;

    public final TextView list2;

    public final TextView companyLicenseREmail;

    public final TextView imageText2;

}
