/*
 * Supplies the seven weekday header cells, Sunday first. This matches CalendarAdapter, whose grid
 * always starts on a Sunday. The two weekend columns, positions 0 and 6, use the title background
 * color for their text and the other five use the week background color.
 */
package calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import androidx.core.content.ContextCompat;

public final class WeekHeaderAdapter extends BaseAdapter {
    /**
     * Index 0 is Sunday and index 6 is Saturday, so the grid's column order and the weekend
     * coloring below both depend on this order.
     */
    public final String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};

    public Context context;

    @Override
    public int getCount() {
        return this.weekNames.length;
    }

    @Override
    public Object getItem(int position) {
        return this.weekNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public WeekHeaderAdapter(Context context) {
        this.context = context;
    }

    /**
     * A new TextView is built on each call, so each header cell is independent and nothing is
     * reused between positions.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(this.context);
        // -1 is MATCH_PARENT for both width and height, so the text fills its grid cell and
        // centers in it.
        textView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        textView.setPadding(0, 0, 0, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setFocusable(false);
        textView.setBackgroundColor(Color.TRANSPARENT);

        // Positions 0 and 6 are Sunday and Saturday in weekNames.
        if (position == 0 || position == 6) {
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.date_calendar_title_background));
        } else {
            textView.setTextColor(ContextCompat.getColor(this.context, R.color.date_calendar_week_background));
        }

        textView.setText("" + weekNames[position]);
        return textView;
    }

}
