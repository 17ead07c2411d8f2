/*
 * Abstract binding base for the jhth_edit_fragment layout, holding a submit button, two
 * DelayBindRecyclerViews, a query edit text, a category ListView, a StatisticsQuantityView, an
 * ImageText and several header texts and containers. Two string variables, title and subtitle, are
 * set through abstract setters that a subclass implements. Callers obtain an instance through
 * inflate, which forwards the inflater, the parent and the attach flag, together with the layout
 * resource, to ViewDataBinding.j.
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

public abstract class MainListBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Every view field is final and assigned only from the constructor arguments, in the order of
     * the parameter list.
     */
    public final Button btnSubmit;
    public final ConstraintLayout clDbrSecondCategory;
    public final DelayBindRecyclerView rvFirstCategory;
    public final DelayBindRecyclerView rvSecondCategory;
    public final TextView tvHeader;
    public final LinearLayout llQueryMain;
    public final LKQueryEditText etQuery;
    public final ListView lvProductCategory;
    public final StatisticsQuantityView statisticsQuantity;
    public final ImageText imageText;
    public final TextView tvScan;
    public final TextView tvBackTitle;

    /**
     * These stay null until a subclass's setter writes them.
     */
    public String title;
    public String subtitle;

    public MainListBinding(
            Object _bindingComponent,
            View _root,
            Button btnSubmit,
            ConstraintLayout clDbrSecondCategory,
            DelayBindRecyclerView rvFirstCategory,
            DelayBindRecyclerView rvSecondCategory,
            TextView tvHeader,
            LinearLayout llQueryMain,
            LKQueryEditText etQuery,
            ListView lvProductCategory,
            StatisticsQuantityView statisticsQuantity,
            ImageText imageText,
            TextView tvScan,
            TextView tvBackTitle) {
        // 0 is the leading integer here, as in DetailTextBinding, OptionsBinding,
        // StatisticsBinding2 and WebPagerBinding.
        super(0, _root, _bindingComponent);
        this.btnSubmit = btnSubmit;
        this.clDbrSecondCategory = clDbrSecondCategory;
        this.rvFirstCategory = rvFirstCategory;
        this.rvSecondCategory = rvSecondCategory;
        this.tvHeader = tvHeader;
        this.llQueryMain = llQueryMain;
        this.etQuery = etQuery;
        this.lvProductCategory = lvProductCategory;
        this.statisticsQuantity = statisticsQuantity;
        this.imageText = imageText;
        this.tvScan = tvScan;
        this.tvBackTitle = tvBackTitle;
    }



    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    /**
     * Forwards its arguments unchanged with the jhth_edit_fragment layout id and a null final
     * argument; a null parent is passed straight through to j.
     */
    public static MainListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.jhth_edit_fragment, parent, attachToParent, null);
    }
}
