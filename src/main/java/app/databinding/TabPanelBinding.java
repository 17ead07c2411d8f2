/*
 * Abstract binding that stores eleven views handed in by a subclass constructor and declares four
 * String setters for subclasses to implement. Its three public String fields start as null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;

public abstract class TabPanelBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public String panelTitle;
    public String inputText;
    public String messageText;

    public final Button submitButton;
    public final TextView panelTitleText;
    public final LinearLayout headerLayout;
    public final RadioButton tabEditRadio;
    public final RadioButton tabInfoRadio;
    public final RadioButton tabFirstRadio;
    public final RadioButton tabSecondRadio;
    public final ConstraintLayout contentLayout;
    public final ImageText backButton;
    public final TextView inputField;
    public final TextView messageLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public TabPanelBinding(Object bindingComponent, View root, Button confirmButton,
                              TextView titleLabel, LinearLayout topLayout,
                              RadioButton firstTab, RadioButton secondTab,
                              RadioButton thirdTab, RadioButton fourthTab,
                              ConstraintLayout mainLayout, ImageText backControl,
                              TextView editContainer, TextView messageContainer) {
        super(0, root, bindingComponent);
        // Fields are bound by position, not by parameter name. firstTab to fourthTab land in
        // tabEditRadio, tabInfoRadio, tabFirstRadio and tabSecondRadio, in that order, and
        // editContainer, a TextView, becomes inputField.
        this.submitButton = confirmButton;
        this.panelTitleText = titleLabel;
        this.headerLayout = topLayout;
        this.tabEditRadio = firstTab;
        this.tabInfoRadio = secondTab;
        this.tabFirstRadio = thirdTab;
        this.tabSecondRadio = fourthTab;
        this.contentLayout = mainLayout;
        this.backButton = backControl;
        this.inputField = editContainer;
        this.messageLabel = messageContainer;
    }

    /**
     * Parameter names follow the fields: setFieldThree takes inputText, setTipText takes
     * panelTitle and setFieldOne takes messageText.
     */
    public abstract void setFieldThree(String inputText);
    public abstract void setTipText(String panelTitle);
    public abstract void setFieldOne(String messageText);
    public abstract void setFieldTwo(String statusText);
}
