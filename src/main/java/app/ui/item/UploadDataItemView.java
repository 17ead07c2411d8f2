/*
 * LinearLayout base for order rows, styled with the list_item_upload_data attribute. It holds the
 * widget fields that subclasses bind after inflating, plus the row's data and callback.
 * CargoTaskItemView uses itemData and taskCallback to record selection and report it to the
 * allocation fragment.
 */
package app.ui.item;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.order.adapter.OrderAdapter;
import app.table.Row;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

public class UploadDataItemView extends LinearLayout {
  public static final int DEFAULT_STYLE = 0;

  public TextView         customerView;
  public TextView         orderNoView;
  public TextView         quantityView;
  public TextView         orderTypeView;
  public TextView         amountView;
  public TextView         remarkView;
  public TextView         statusView;
  public TextView         qualityView;
  public TextView         printCountView;
  public StatisticsQuantityView quantityStats;
  /**
   * Stays null until a row is assigned. While it is null, CargoTaskItemView ignores row taps and
   * check changes.
   */
  public Row                itemData = null;
  public int mode = 0;
  public CheckBox        stateCheckBox;
  public OrderAdapter.OrderListener taskCallback;
  public UploadDataItemView(Context context) {
    super(context, null, R.attr.list_item_upload_data);
  }
}
