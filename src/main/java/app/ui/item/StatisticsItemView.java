/*
 * A base statistics row declaring the text, quantity and checkbox fields that subclasses bind,
 * plus an int rowIndex for callers to set.
 */
package app.ui.item;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilor.android.control.StatisticsQuantityView;

public class StatisticsItemView extends RelativeLayout {

	public static final int LAYOUT_ID = 0;

	public TextView salesmanText; // 销售员

	public TextView amountText; // 总金额

	public TextView weightText; // 总重量

	public TextView rateText;

	public StatisticsQuantityView quantityView;

	public CheckBox stateCheck;

	public int rowIndex;

	public StatisticsItemView(Context context) {
		super(context);
	}

}
