/*
 * Holds the state that stock screens share with their helpers: the grid and its adapter, the
 * pull-to-refresh layout and header view, parallel title, subtitle and code arrays with icons, and
 * the controller callback. SwipeRefreshHandler reads headView, refreshLayout and controllerRef
 * from here. GridItem models one selectable row.
 */
package app.ui;

import android.content.res.TypedArray;
import android.widget.GridView;

import com.ixrilor.android.control.SuperSwipeRefreshLayout;
import com.ixrilor.melrozo.R;

import java.util.ArrayList;

import app.order.adapter.SpannedSummaryAdapter;
import app.base.BaseFragment;

public class BaseStockFragment extends BaseFragment {
    /**
     * Static, so one array of six color resources is shared by every instance, and changing it
     * affects all screens.
     */
    public static int[] gridColors = {R.color.main_grid_item0, R.color.main_grid_item1, R.color.main_grid_item2, R.color.main_grid_item3, R.color.main_grid_item4, R.color.main_grid_item5};
    public String[] codes;
    public int firstCount;
    public GridView gridView;
    public ItemListener itemListener;
    public TypedArray icons;
    public ArrayList items = new ArrayList<>();
    public String[] titles;
    public SpannedSummaryAdapter adapter = null;
    public com.ixrilor.android.control.RefreshHeaderView headView = null;
    public SuperSwipeRefreshLayout refreshLayout;
    public int secondCount;
    public int thirdCount;
    public int fourthCount;
    public String[] subtitles;
    /**
     * Read on pull-to-refresh; while null, a pull only stops the refresh indicator and starts no
     * download.
     */
    public PrinterInfoFragment.ResultCallback controllerRef;

    public interface ItemListener {
    }

    public static final class GridItem {
        public int id;
        public String name;
        public String code;
        /**
         * Only id, name and code come from the constructor; every item starts with a zero count,
         * unchecked, and with an empty, non-null remark.
         */
        public int count = 0;
        public boolean checked = false;
        public String remark = "";

        public GridItem(int id, String name, String code) {
            this.id = id;
            this.name = name;
            this.code = code;
        }
    }
}
