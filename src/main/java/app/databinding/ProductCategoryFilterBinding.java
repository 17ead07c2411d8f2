/*
 * Abstract binding that holds final references to a category filter screen's views. These are a
 * submit button, two constraint panels with their delay-bind recycler views, a query layout and
 * edit text, a list, two radio buttons, a count view, a back control and three text views. It also
 * holds one bindable category name with an abstract setter. The constructor only stores the views
 * handed in by position, and the static inflate hands the fixed fragment_kcpd layout to
 * ViewDataBinding.j.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class ProductCategoryFilterBinding extends ViewDataBinding {
    public static final int ZERO;
    public String mCategoryName;
    public final Button btnSubmit;
    public final ConstraintLayout clDbrFirstCategory;
    public final ConstraintLayout clDbrSecondCategory;
    public final DelayBindRecyclerView dbrFirstCategory;
    public final DelayBindRecyclerView dbrSecondCategory;
    public final LinearLayout llQueryMain;
    public final LKQueryEditText queryEditText;
    public final ListView rcProductCategory_item_DetailsActivity;
    public final RadioButton rdAllItem;
    public final RadioButton rdItem;
    public final StatisticsQuantityView statisticsQuantity;
    public final ImageText textViewTitleBack;
    public final TextView tvCategory;
    public final TextView tvCategoryTitle;
    public final TextView tvScan;

    static {
        ZERO = 0;
    }

    /**
     * Arguments map to fields strictly by position; for example, the first ConstraintLayout
     * becomes clDbrFirstCategory and the second clDbrSecondCategory. Swapping two arguments of the
     * same type still compiles but binds the wrong view.
     */
    public ProductCategoryFilterBinding(Object bindingComponent, View root, Button button, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, DelayBindRecyclerView delayBindRecyclerView, DelayBindRecyclerView delayBindRecyclerView2, LinearLayout linearLayout, LKQueryEditText lKQueryEditText, ListView listView, RadioButton radioButton, RadioButton radioButton2, StatisticsQuantityView statisticsQuantityView, ImageText imageText, TextView textView, TextView textView2, TextView textView3) {
        super(0, root, bindingComponent);
        this.btnSubmit = button;
        this.clDbrFirstCategory = constraintLayout;
        this.clDbrSecondCategory = constraintLayout2;
        this.dbrFirstCategory = delayBindRecyclerView;
        this.dbrSecondCategory = delayBindRecyclerView2;
        this.llQueryMain = linearLayout;
        this.queryEditText = lKQueryEditText;
        this.rcProductCategory_item_DetailsActivity = listView;
        this.rdAllItem = radioButton;
        this.rdItem = radioButton2;
        this.statisticsQuantity = statisticsQuantityView;
        this.textViewTitleBack = imageText;
        this.tvCategory = textView;
        this.tvCategoryTitle = textView2;
        this.tvScan = textView3;
    }

    public abstract void setCategoryName(String str);

    /**
     * Uses the fixed layout R.layout.fragment_kcpd with the caller's parent and attachToParent,
     * passes null as the last argument, and returns the result as this type.
     */
    public static ProductCategoryFilterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_kcpd, parent, attachToParent, null);
    }
}
