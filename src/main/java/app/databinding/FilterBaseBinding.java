package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

/**
 * Base for a filter layout with a keyword, two Boolean flags, several check boxes and three
 * included layouts.
 */
public abstract class FilterBaseBinding extends ViewDataBinding {
    public static final int ZERO;
    /**
     * The flags are boxed Booleans, so they can be null and are not the same as false.
     */
    public Boolean mCheckedFlag;
    public String mKeyword;
    public Boolean mEnabledFlag;
    public final Button btnOK;
    public final Button btnReset;
    public final CheckBox cbEnabled;
    public final CheckBox ckbApproved;
    public final CheckBox ckbTaskAll;
    public final CheckBox ckbTaskItem;
    public final CheckBox ckbTaskItems;
    public final ListView condiction_listView;
    /**
     * The included header, line and linear layout are child bindings whose changes can mark this
     * binding dirty.
     */
    public final ScanHeaderBinding expenseHeader;
    public final ViewLineBinding include2;
    public final TextView labCount;
    public final IncludedLinearBinding linearLayout;
    public final LKQueryEditText llQueryFilterMain;
    public final LinearLayout llEnabled;
    public final LinearLayout llReceived;
    public final LinearLayout llTaskProperty;
    public final StatisticsQuantityView statisticsQuantity;
    public final ImageText textViewTitleBack;
    public final TextView tvLabelBarCode;
    public final TextView tvLabelBarCodeValue;
    public final TextView tvTitle;

    static {
        ZERO = 0;
    }

    /**
     * Three included bindings are taken as binding objects rather than views; the rest are plain
     * views in a fixed order.
     */
    public FilterBaseBinding(Object bindingComponent, View root, Button button, Button button2, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, ListView listView, ScanHeaderBinding scanHeaderBinding, ViewLineBinding viewLineBinding, TextView textView, IncludedLinearBinding includedLinearBinding, LKQueryEditText lKQueryEditText, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, StatisticsQuantityView statisticsQuantityView, ImageText imageText, TextView textView2, TextView textView3, TextView textView4) {
        // Passes 3 as the count of observed fields, one more than the two included layouts plus
        // the header that are held below.
        super(3, root, bindingComponent);
        this.btnOK = button;
        this.btnReset = button2;
        this.cbEnabled = checkBox;
        this.ckbApproved = checkBox2;
        this.ckbTaskAll = checkBox3;
        this.ckbTaskItem = checkBox4;
        this.ckbTaskItems = checkBox5;
        this.condiction_listView = listView;
        this.expenseHeader = scanHeaderBinding;
        this.include2 = viewLineBinding;
        this.labCount = textView;
        this.linearLayout = includedLinearBinding;
        this.llQueryFilterMain = lKQueryEditText;
        this.llEnabled = linearLayout;
        this.llReceived = linearLayout2;
        this.llTaskProperty = linearLayout3;
        this.statisticsQuantity = statisticsQuantityView;
        this.textViewTitleBack = imageText;
        this.tvLabelBarCode = textView2;
        this.tvLabelBarCodeValue = textView3;
        this.tvTitle = textView4;
    }

    /**
     * Implementations store the keyword and schedule the view update.
     */
    public abstract void setKeyword(String str);

    public abstract void setCheckedFlag(Boolean bool);

    public abstract void setEnabledFlag(Boolean bool);
}
