/*
 * Builds one calendar cell as a RelativeLayout. It holds the day-of-month number, a smaller
 * DayLabel text below it, and a hidden 8dp red dot in the top-right corner. The day number uses
 * one color for the selected date and another for the rest. A cell matching todayCalendar is then
 * recolored white on its choose background, overriding the earlier colors.
 */
package calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import java.util.Calendar;
import java.util.Date;

import androidx.core.content.ContextCompat;

import app.util.CommonUtils;
import app.util.UiHelper;

@SuppressLint("ViewConstructor")
public final class DayCell extends RelativeLayout {
    public Context context;
    public Date date;// 对应日期
    public int position;
    public Calendar todayCalendar; // 今天的日期
    public Calendar selectedCalendar;
    public int idBase = 0x00FF0000;
    public TextView dayText;
    public TextView lunarText;
    public MarkDotView markDot;

    public DayCell(Context context, Date date, int position, Calendar todayCalendar, Calendar selectedCalendar) {
        super(context);
        this.context = context;
        this.date = date;
        this.position = position;
        this.todayCalendar = todayCalendar;
        this.selectedCalendar = selectedCalendar;
        // Ids are the grid position offset by idBase, so position 3 gives 0x00FF0003. The day text
        // below gets the same value, and the lunar text is placed below by that id.
        setId(position + idBase);
        setGravity(Gravity.CENTER);
        setTag(this.date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.date);
        //阳历 dayText
        dayText = new TextView(this.context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        dayText.setGravity(Gravity.CENTER_HORIZONTAL);
        // Date.getDate returns the day of month, 1 to 31, in the default time zone.
        int day = date.getDate();
        dayText.setText(String.valueOf(day));
        dayText.setId(this.position + idBase);
        addView(dayText, relativeLayoutParams);

        this.lunarText = new TextView(this.context);
        relativeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeLayoutParams.addRule(RelativeLayout.BELOW, this.dayText.getId());
        lunarText.setGravity(Gravity.CENTER_HORIZONTAL);
        lunarText.setTextSize(9);
        String lunarString = new DayLabel(calendar).toString();
        lunarText.setText(lunarString);

        addView(this.lunarText, relativeLayoutParams);

        //标注
        markDot = new MarkDotView(this.context);
        // Sized in dp and converted to pixels. The margins set next are raw pixels, since
        // setMargins takes pixels.
        int width = UiHelper.dpToPx(8);
        relativeLayoutParams = new RelativeLayout.LayoutParams(width, width);
        relativeLayoutParams.setMargins(0,4,4,0);
        // -1 is RelativeLayout.TRUE, which turns the rule on.
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        markDot.setVisibility(GONE);
        addView(markDot,relativeLayoutParams);


        // Selection is decided by comparing the two dates as text formatted by
        // DayLabel.dateFormat, so they match when the formatted strings are equal.
        if(!DayLabel.dateFormat.format(this.selectedCalendar.getTime()).equals(DayLabel.dateFormat.format(this.date))){
            this.dayText.setTextColor(ContextCompat.getColor(this.context,R.color.date_calendar_week_background));
        }else{
            this.dayText.setTextColor(ContextCompat.getColor(this.context,R.color.productName_black));
        }
        lunarText.setTextColor(ContextCompat.getColor(this.context,R.color.date_calendar_week_background));

        // This runs last, so a cell on the same day as todayCalendar gets white text and the
        // choose background whether or not it is selected.
        if(CommonUtils.isSameDay( this.todayCalendar.getTime(),this.date)){//选中颜色
            dayText.setTextColor(ContextCompat.getColor(this.context,R.color.white));
            lunarText.setTextColor(ContextCompat.getColor(this.context,R.color.white));
            setBackgroundResource(R.drawable.date_calendar_choose_shape);
        }
    }


}
