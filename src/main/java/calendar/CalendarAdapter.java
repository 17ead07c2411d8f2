/*
 * Backs a month grid with 42 dates, six rows of seven, starting on the Sunday before the Monday on
 * or before the 1st. Each cell is a new DayCell colored against the selected and current dates.
 * The current date gets its own background, and a red dot appears on cells whose calendar day
 * matches any entry in markedDates.
 */
package calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixrilor.melrozo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import app.util.CommonUtils;

public final class CalendarAdapter extends BaseAdapter {
    public Context context;
    public Calendar gridCalendar = Calendar.getInstance(); // 当前显示的日历
    public Calendar todayCalendar = Calendar.getInstance();
    public Calendar selectedCalendar = Calendar.getInstance();
    /**
     * Set when the adapter is created and handed to each cell as the date it highlights in its own
     * constructor.
     */
    public Calendar cellCalendar = Calendar.getInstance();
    public List<Date> markedDates;
    public ArrayList<java.util.Date> days; // 每个GridView中显示的天数

    public CalendarAdapter(Context context, Calendar gridCalendar, List<Date> markedDates) {
        // 当月的1号

        this.gridCalendar = gridCalendar;
        // This copy must come before the moves below, which change the same Calendar. That keeps
        // the originally passed date as the selected one.
        selectedCalendar.setTime(gridCalendar.getTime());
        this.context = context;
        // The passed Calendar is changed in place, not copied. It is moved to the 1st, shifted
        // back to the Monday on or before it, then back one more day. If the 1st is a Wednesday
        // (DAY_OF_WEEK 4), moveBack is 2, reaching Monday, and the grid starts on the Sunday
        // before.
        this.gridCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // 向后推一天，直到当月第一天是星期日
        int moveBack = this.gridCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        // Sunday is DAY_OF_WEEK 1, giving -1. Adding 7 makes it 6, so a month starting on Sunday
        // is moved back to the previous Monday, and the grid begins a full week before the 1st.
        if (moveBack < 0) { //周日
            moveBack = moveBack + 7;
        }
        this.gridCalendar.add(Calendar.DAY_OF_WEEK, -moveBack);

        this.gridCalendar.add(Calendar.DAY_OF_MONTH, -1);
        days = new ArrayList<>();

        // 42:TOTAL_DAY 显示6个星期
        for (int i = 1; i <= 42; i++) {
            // After the loop the Calendar sits one day past the last cell, 42 days after the grid
            // start.
            days.add(this.gridCalendar.getTime());
            this.gridCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        this.markedDates = markedDates;

    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell's day highlight uses cellCalendar, fixed when the adapter was created. The
        // check below uses todayCalendar, so the two can differ after midnight.
        DayCell cellView = new DayCell(this.context, (Date) getItem(position), position,
                cellCalendar, selectedCalendar);
        Date todayDate=todayCalendar.getTime();
        if(CommonUtils.isSameDay(todayDate,(Date) getItem(position))){//当前时间
            cellView.dayText.setTextColor(ContextCompat.getColor(cellView.context,R.color.white));
            cellView.lunarText.setTextColor(ContextCompat.getColor(cellView.context,R.color.white));
            cellView.setBackgroundResource(R.drawable.date_calendar_background_shape);
        }
        if(markedDates!=null){
            // Dates are compared as yyyy-MM-dd text, so time of day is ignored. The loop stops at
            // the first matching marked date.
            DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
            for (Date date : markedDates) {
                if(fmt.format((Date) getItem(position)).equals(fmt.format(date))){
                    cellView.markDot.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        return cellView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
