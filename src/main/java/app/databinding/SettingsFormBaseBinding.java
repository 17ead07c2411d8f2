/*
 * Declares a settings form binding made of four included bindings, a container, two radio buttons,
 * a scroll view, a back button, an edit text and a scan text view. It also holds the mEnabled and
 * mTitle values, which a concrete subclass fills through the abstract setters. All views are final
 * and fixed at construction; the two values are the only non-final instance fields.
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

public abstract class SettingsFormBaseBinding extends ViewDataBinding {
    public final BackButton backButton;
    public static final int sCount = 0;
    public final StatisticsBinding3 statsBinding;
    public Boolean mEnabled;
    public final EditDelayBindingBase editDelay;
    public final ProductEditCountBinding productCount;
    public final TextView scanView;
    public String mTitle;
    public final EditText editText;
    public final WebPagerBinding webPager;
    public final RadioButton firstRadio;
    public final NestedScrollView scrollView;
    public final LinearLayout container;
    public final RadioButton secondRadio;

    /**
     * Arguments are stored by position, so a subclass must pass the four includes first, then the
     * container, first and second radio buttons, scroll view, back button, edit text and scan view
     * in that order.
     */
    public SettingsFormBaseBinding(Object obj, View view, StatisticsBinding3 statisticsBinding3, EditDelayBindingBase editDelayBindingBase, ProductEditCountBinding productEditCountBinding, WebPagerBinding webPagerBinding, LinearLayout linearLayout, RadioButton radioButton, RadioButton radioButton2, NestedScrollView nestedScrollView, BackButton backButton, EditText editText, TextView scanView) {
        super(4, view, obj);
        this.statsBinding = statisticsBinding3;
        this.editDelay = editDelayBindingBase;
        this.productCount = productEditCountBinding;
        this.webPager = webPagerBinding;
        this.container = linearLayout;
        this.firstRadio = radioButton;
        this.secondRadio = radioButton2;
        this.scrollView = nestedScrollView;
        this.backButton = backButton;
        this.editText = editText;
        this.scanView = scanView;
    }

    public abstract void setEnabled(Boolean bool);

    public abstract void setTitle(String str);
}
