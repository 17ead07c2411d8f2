/*
 * Declares an abstract binding holding eleven view references for a layout with two
 * DelayBindRecyclerViews, a ListView and an LKQueryEditText, plus one bound string whose setter is
 * left to subclasses. The constructor stores each argument in a field and passes 0 to the base
 * class.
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

public abstract class SearchListBinding extends ViewDataBinding {

    public static final int INCLUDE_COUNT = 0;

    // views
    public final Button submitButton;
    public final ConstraintLayout rootLayout;
    public final DelayBindRecyclerView listView;
    public final DelayBindRecyclerView gridView;
    public final TextView titleView;
    public final LinearLayout headerLayout;
    public final LKQueryEditText searchInput;
    public final ListView resultList;
    public final StatisticsQuantityView quantityView;
    public final ImageText imageLabel;
    public final TextView countView;

    // methods
    public abstract void setKeyword(String value);
    // values
    public String keyword;

    /**
     * Several parameters are renamed on storage: headLayout to headerLayout, listResult to
     * resultList, statisticsQuantity to quantityView, imageTextPlus to imageLabel, editCKName to
     * countView. Argument position alone decides which view lands in which field.
     */
    public SearchListBinding(Object bindingComponent, View root, Button submitButton
            , ConstraintLayout rootLayout, DelayBindRecyclerView listView, DelayBindRecyclerView gridView
            , TextView titleView, LinearLayout headLayout, LKQueryEditText searchInput
            , ListView listResult, StatisticsQuantityView statisticsQuantity, ImageText imageTextPlus
            , TextView editCKName) {
        // Passes 0 where ProductEditBaseBinding, with its four include bindings, passes 4.
        super(0, root, bindingComponent);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.gridView = gridView;
        this.titleView = titleView;
        this.headerLayout = headLayout;
        this.searchInput = searchInput;
        this.resultList = listResult;
        this.quantityView = statisticsQuantity;
        this.imageLabel = imageTextPlus;
        this.countView = editCKName;
    }

}
