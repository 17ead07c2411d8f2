/*
 * Fills each list item's tvTitle text with the "title" string of the Row bound to it; the item
 * data must be a Row.
 */
package app.dialog;

import android.widget.TextView;

import app.recycler.ActionMenu;
import app.recycler.ViewHolder;
import app.table.Row;
import com.ixrilor.melrozo.R;

public final class TitleItemBinder implements ActionMenu.ItemBinder
{
	@Override
	public final void bindItem(ViewHolder items, Object itemData, int arg2) {
		Row row;
		TextView tvTitle;

		row = (Row)itemData;
		tvTitle = (TextView) items.findView(R.id.tvTitle);
		tvTitle.setText(row.getString("title"));
	}
	
	public TitleItemBinder(){
	}
}
