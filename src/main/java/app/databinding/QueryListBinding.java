/*
 * Abstract binding base for a query list: the constructor keeps a submit button, a container and
 * two delayed-bind recycler views in final fields. It also keeps an empty-state text, a query edit
 * text, a quantity view, an image text and two side texts. Title and hint strings are public
 * fields with abstract setters for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.android.control.LKQueryEditText;
import com.ixrilor.android.control.StatisticsQuantityView;

public abstract class QueryListBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final ConstraintLayout clContainer;
    public final DelayBindRecyclerView rvFirst;
    public final DelayBindRecyclerView rvSecond;
    public final TextView tvEmpty;
    public final LKQueryEditText etQuery;
    public final StatisticsQuantityView statisticsQuantity;
    public final ImageText imageText;
    public final TextView tvLeft;
    public final TextView tvRight;

    /**
     * mTitle and mHint start null; nothing in this class assigns them, so any value comes from a
     * subclass setter.
     */
    public String mTitle;

    public String mHint;

    public QueryListBinding(Object _bindingComponent, View _root, Button btnSubmit, ConstraintLayout clContainer,DelayBindRecyclerView rvFirst, DelayBindRecyclerView rvSecond, TextView tvEmpty, LKQueryEditText etQuery, StatisticsQuantityView statisticsQuantity, ImageText imageText, TextView tvLeft, TextView tvRight) {
        // Passes 0 as the leading ViewDataBinding argument.
        super(0, _root, _bindingComponent);
        this.btnSubmit = btnSubmit;
        this.clContainer = clContainer;
        this.rvFirst = rvFirst;
        this.rvSecond = rvSecond;
        this.tvEmpty = tvEmpty;
        this.etQuery = etQuery;
        this.statisticsQuantity = statisticsQuantity;
        this.imageText = imageText;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }
    public static final int INDEX_FLAG = 0;

    public abstract void setTitle(String title);

    public abstract void setHint(String hint);

}
