/*
 * Turns a picked date into CommonUtils.formatDay's day string. It writes that string to the title,
 * to the fragment's dataRow and, when present, to the row stored under the "EditGwcRow" extra,
 * then commits. All writes come before commitEdit, so the commit sees the new produceDate.
 */
package app.product;

import app.dialog.SingleDateDialogFragment;
import app.table.Row;
import app.util.CommonUtils;

import java.util.Date;

/**
 * 日期选择回调：把选中的日期写入生产日期，并同步到购物车编辑行，然后提交编辑。
 */
public final class DateSelectedListener implements SingleDateDialogFragment.DateSelectListener {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment fragment;

    public DateSelectedListener(ProductScrapEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

	@Override
	final public void onDateSelected(Date date) {
		String str = CommonUtils.formatDay(date);
		fragment.binding.setTitleText(str);
		fragment.dataRow.setString("produceDate", str);
		Object object = fragment.dataRow.getExtra("EditGwcRow");
		// Without the extra, only dataRow and the title get the date.
		if (object != null) {
			object = fragment.dataRow.getExtra("EditGwcRow");
			((Row)object).setString("produceDate", str);
		}
		fragment.commitEdit();
	}
}
