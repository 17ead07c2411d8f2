/*
 * A progress row that shows a total, the amount done, a percent and the remaining amount. It draws
 * the bar by splitting layout weight between the fill and remain views. setData needs all six view
 * fields assigned beforehand, with the bars inside a weighted LinearLayout.
 */
package app.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Locale;

import app.util.NumberUtil;

public class ProgressItemView extends LinearLayout {

    public TextView nameText; // 明细名称

    public TextView quantityText; // 已返

    public TextView percentText; // 百分点

    public LinearLayout fillBar; // 填充

    public LinearLayout remainBar; // 剩余

	public TextView remainText; // 剩余
    

    public double totalAmount;
    public double doneAmount;


    public void setData(String name, double total, double done, String unitName) {
    	
		// Both amounts are rounded to three decimals first, so the percent and remainder use the
		// rounded values.
		totalAmount = NumberUtil.round(total, 3).doubleValue();
		doneAmount = NumberUtil.round(done, 3).doubleValue();

		// Name, total and unit follow a full-width colon; the total is a double printed by %s, so
		// 3 shows as "3.0".
		String text = String.format("%1$s：%2$s%3$s", name, totalAmount, unitName);
		nameText.setText(text);
    	
		// Done shows at most two decimals without trailing zeros, e.g. 2.5 shows "2.5".
		quantityText.setText(new DecimalFormat("#.##").format(doneAmount));
		// A zero or negative total counts as complete: 100%, a full bar and an empty remainder,
		// and the division below is never reached.
		if (totalAmount <= 0) {

			percentText.setText("100%");
			
			//进度条列表头的已返进度条
			float dd = 100 / 100.0f; //这里需要把百分比转换成小数点形式
			((LinearLayout.LayoutParams)fillBar.getLayoutParams()).weight = dd;
			((LinearLayout.LayoutParams)remainBar.getLayoutParams()).weight = 1.0f - dd;

			remainText.setText("");
			
		} else {
			
			// The percent is truncated, e.g. 2.5 of 3 gives 83. That yields fill weight 0.83 and
			// remain weight about 0.17.
			int progress = (int) (doneAmount / totalAmount * 100);
			
			percentText.setText(progress + "%");
			
			//进度条的背景进度条
			float dd = progress / 100.0f; //这里需要把百分比转换成小数点形式
			((LinearLayout.LayoutParams)fillBar.getLayoutParams()).weight = dd;
			((LinearLayout.LayoutParams)remainBar.getLayoutParams()).weight = 1.0f - dd;
			
			double updateRemain = totalAmount - doneAmount;
			// At or below 100%, the remainder shows two decimals, e.g. 3 - 2.5 shows "0.50", or
			// "0" when nothing remains; above 100% it shows "0".
			if (progress <= 100) {
				if (updateRemain != 0) {
					String strRemain = String.format(Locale.CHINA, "%.2f", updateRemain);
					remainText.setText(strRemain);
				}else {
					remainText.setText("0");
				}
				
			} else {
				remainText.setText("0");
			}
		}
    }

	public ProgressItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
