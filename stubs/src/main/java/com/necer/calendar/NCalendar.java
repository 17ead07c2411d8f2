// Stand-in for NCalendar's com.necer.calendar.NCalendar (NCalendar is not served by any registry
// here). Written from the app's calls: the calendarState field, setCalendarState, toWeek,
// setOnCalendarChangedListener, setOnCalendarStateChangedListener, get/setCalendarPainter,
// getCurrPagerDateList, getCurrPagerCheckDateList, getTotalCheckedDateList, jumpDate and
// addOnPageChangeListener.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * A month calendar and a week calendar stacked above the views the layout puts inside it; the
 * calendar state shows one of the two. Both share one painter, and a date checked in the one
 * shown is checked and shown in the other too, so switching keeps the date. Calls for the pages
 * go to the calendar shown.
 */
public class NCalendar extends LinearLayout {

    public CalendarState calendarState = CalendarState.MONTH;
    public final MonthCalendar monthCalendar;
    public final WeekCalendar weekCalendar;
    private OnCalendarChangedListener onCalendarChangedListener;
    private OnCalendarStateChangedListener onCalendarStateChangedListener;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Both child calendars get null attributes, and the state always starts at MONTH, so
        // calendar settings that a layout puts on this view reach neither of them; the library's
        // NCalendar reads its settings from attrs.
        monthCalendar = new MonthCalendar(context, null);
        weekCalendar = new WeekCalendar(context, null);
        CalendarPainter painter = monthCalendar.getCalendarPainter();
        weekCalendar.setCalendarPainter(painter);
        addView(monthCalendar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekCalendar, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        OnCalendarChangedListener relay = new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                if (baseCalendar != shownCalendar()) {
                    return;
                }
                BaseCalendar other = baseCalendar == monthCalendar ? weekCalendar : monthCalendar;
                if (localDate != null && !other.getTotalCheckedDateList().contains(localDate)) {
                    other.jumpDate(localDate.toString());
                }
                if (onCalendarChangedListener != null) {
                    onCalendarChangedListener.onCalendarChange(baseCalendar, year, month, localDate, dateChangeBehavior);
                }
            }
        };
        monthCalendar.setListenerQuietly(relay);
        weekCalendar.setListenerQuietly(relay);
        showState();
    }

    private BaseCalendar shownCalendar() {
        return calendarState == CalendarState.WEEK ? weekCalendar : monthCalendar;
    }

    private void showState() {
        monthCalendar.setVisibility(calendarState == CalendarState.MONTH ? VISIBLE : GONE);
        weekCalendar.setVisibility(calendarState == CalendarState.WEEK ? VISIBLE : GONE);
    }

    public void setCalendarState(CalendarState state) {
        if (state == calendarState) {
            return;
        }
        calendarState = state;
        showState();
        if (onCalendarStateChangedListener != null) {
            onCalendarStateChangedListener.onCalendarStateChange(state);
        }
    }

    public void toWeek() {
        setCalendarState(CalendarState.WEEK);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
        final BaseCalendar shown = shownCalendar();
        post(new Runnable() {
            @Override
            public void run() {
                shown.notifyCalendarChanged(DateChangeBehavior.INITIALIZE);
            }
        });
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        this.onCalendarStateChangedListener = listener;
    }

    public void setCalendarPainter(CalendarPainter painter) {
        monthCalendar.setCalendarPainter(painter);
        weekCalendar.setCalendarPainter(painter);
    }

    public CalendarPainter getCalendarPainter() {
        return monthCalendar.getCalendarPainter();
    }

    public List<LocalDate> getCurrPagerDateList() {
        return shownCalendar().getCurrPagerDateList();
    }

    public List<LocalDate> getCurrPagerCheckDateList() {
        return shownCalendar().getCurrPagerCheckDateList();
    }

    public List<LocalDate> getTotalCheckedDateList() {
        return shownCalendar().getTotalCheckedDateList();
    }

    public void jumpDate(String formatDate) {
        shownCalendar().jumpDate(formatDate);
    }

    /** Page changes of both calendars go to listener. */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        monthCalendar.addOnPageChangeListener(listener);
        weekCalendar.addOnPageChangeListener(listener);
    }
}
