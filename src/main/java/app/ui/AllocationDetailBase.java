/*
 * Base fragment that keeps public references to the views, adapters and dataset of an allocation
 * detail screen for subclasses to fill, and closes itself by popping off the main activity's
 * fragment stack on back.
 */
package app.ui;

import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.order.adapter.ProductAdapter;
import app.order.adapter.StateTimelineListAdapter;
import app.table.Dataset;

import com.ixrilor.android.control.StatisticsQuantityView;

public class AllocationDetailBase extends BaseFragment {
  public Dataset dataHolder = new Dataset();
  public TextView orderNumberView;
  public TextView customerNameView;
  public TextView totalAmountView;
  public TextView rjView;
  public TextView unitView;
  public TextView detailListTitleView;
  public ListView detailList;
  public TextView submitButton;
  public StatisticsQuantityView printCountView;
  public StateTimelineListAdapter statisticsView;
  public ProductAdapter headerAdapter;
  public TextView detailAdapter;
  public TextView paidView;
  public TextView unpaidView;
  public TextView addressView;
  public RecyclerView statusList;

  @Override
  public final void onBackPressed() {
    // Declared final, so no subclass can change this back handling.
    mainActivity.popFragment(null, false);
  }
}
