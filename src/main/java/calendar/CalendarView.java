/*
 * A month calendar built entirely in code: a title bar whose arrows and label page months or open
 * a picker, a fixed week header, and a ViewFlipper holding two month grids. year and month name
 * the shown month, and currentCalendar is kept in step with them; selectedCalendar holds the
 * tapped day. refresh gives the flipper's current grid a new adapter and reports the grid's date
 * range. showMonth only rebuilds the grid, which is all a tap inside the shown month needs.
 * markDates carries over from month to month because every new adapter is built with it.
 */
package calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 月历控件：标题栏（上月、年月、下月），星期表头，以及放在 ViewFlipper 里的月份网格（6 周 42 天）。
 * Tapping a day selects it and tells dateListener; every month shown (first display, paging, the
 * year/month picker) tells rangeListener the first and last day of the grid, so the host can load
 * the marks for those days and hand them to setMarkDates.
 */
public class CalendarView extends LinearLayout {

    /** 选中日期回调 */
    public interface DateListener {
        void onDateSelected(CalendarView view, Date date);
    }

    /** 显示的日期范围回调 */
    public interface RangeListener {
        void onRangeSelected(CalendarView view, Date startDate, Date endDate);
    }

    public Context context;
    public ViewFlipper flipper;
    public TextView titleView;
    public Calendar currentCalendar = Calendar.getInstance(); // 当前显示的月份，日为选中日
    public Calendar selectedCalendar = Calendar.getInstance(); // 选中的日期
    /**
     * Shown year and zero-based month (Calendar.MONTH, 0 for January); refresh copies them into
     * currentCalendar.
     */
    public int year;
    public int month;
    /**
     * Days to mark with a dot; each new CalendarAdapter receives it, and setMarkDates replaces it.
     */
    public List<Date> markDates;
    public DateListener dateListener;
    public RangeListener rangeListener;
    /**
     * Slide animations: a next month comes in from the right and the old one leaves to the left,
     * and previous months slide the other way.
     */
    public Animation nextInAnimation;
    public Animation nextOutAnimation;
    public Animation previousInAnimation;
    public Animation previousOutAnimation;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // year and month start at the current month, so the first refresh shows today's month.
        this.year = currentCalendar.get(Calendar.YEAR);
        this.month = currentCalendar.get(Calendar.MONTH);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        TextView previousView = titleButton("‹", padding);
        previousView.setOnClickListener(new PreviousMonthListener(this));
        titleView = titleButton("", padding);
        titleView.setOnClickListener(new OpenDatePickerListener(this));
        TextView nextView = titleButton("›", padding);
        nextView.setOnClickListener(new NextMonthListener(this));
        titleBar.addView(previousView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the title take all the space between the two arrows.
        titleBar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(nextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        GridView weekHeader = new GridView(context);
        // Seven columns, one per weekday, labelled by WeekHeaderAdapter.
        weekHeader.setNumColumns(7);
        weekHeader.setAdapter(new WeekHeaderAdapter(context));
        addView(weekHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        flipper = new ViewFlipper(context);
        // The flipper holds two grids, and showMonth always fills whichever one is current.
        flipper.addView(newMonthGrid());
        flipper.addView(newMonthGrid());
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        nextInAnimation = slide(1f, 0f);
        nextOutAnimation = slide(0f, -1f);
        previousInAnimation = slide(-1f, 0f);
        previousOutAnimation = slide(0f, 1f);

        // This refresh runs inside the constructor, before any listener can be set, so its range
        // report reaches no one. A host that needs the first range sets rangeListener and then
        // calls refresh itself.
        refresh();
    }

    private TextView titleButton(String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setTextSize(18);
        return view;
    }

    private static Animation slide(float fromX, float toX) {
        // Offsets are fractions of the view's own width; e.g. slide(1f, 0f) starts one full width
        // to the right and ends in place, over 300 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        return animation;
    }

    private MonthGridView newMonthGrid() {
        MonthGridView grid = new MonthGridView(context);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each cell's item is the Date it shows, which can fall in the previous or next
                // month among the grid's 42 cells.
                Date date = (Date) parent.getAdapter().getItem(position);
                selectDate(date);
            }
        });
        return grid;
    }

    private void selectDate(Date date) {
        selectedCalendar.setTime(date);
        // The comparison uses the shown year and month before they change. A tap on a leading or
        // trailing day of a neighbouring month therefore switches months, with refresh and a range
        // report. A tap inside the month only rebuilds the grid.
        boolean otherMonth = selectedCalendar.get(Calendar.YEAR) != year || selectedCalendar.get(Calendar.MONTH) != month;
        // currentCalendar takes the whole tapped date, so its day becomes the day that moveMonth
        // keeps when paging.
        currentCalendar.setTime(date);
        year = currentCalendar.get(Calendar.YEAR);
        month = currentCalendar.get(Calendar.MONTH);
        if (otherMonth) {
            refresh();
        } else {
            showMonth();
        }
        if (dateListener != null) {
            dateListener.onDateSelected(this, date);
        }
    }

    public void nextMonth() {
        moveMonth(1);
    }

    public void previousMonth() {
        moveMonth(-1);
    }

    private void moveMonth(int amount) {
        // the selected day of month is kept, cut to the new month's length
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        // Moving to day 1 first makes the month step independent of the day; the kept day is then
        // cut to the new month's length. E.g. 31 March moved back becomes 28 or 29 February, and
        // moving forward from there stays on that day, not 31.
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        currentCalendar.add(Calendar.MONTH, amount);
        currentCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        year = currentCalendar.get(Calendar.YEAR);
        month = currentCalendar.get(Calendar.MONTH);
        refresh();
    }

    /** Shows the month of currentCalendar and reports its date range. */
    public void refresh() {
        // Copies year and month into currentCalendar and keeps its day, so code that sets year and
        // month and then calls refresh gets that month shown.
        currentCalendar.set(Calendar.YEAR, year);
        currentCalendar.set(Calendar.MONTH, month);
        CalendarAdapter adapter = showMonth();
        if (rangeListener != null) {
            // The range runs from the grid's first cell to its last, items 0 and 41 for 42 cells,
            // and either end can lie in an adjacent month.
            rangeListener.onRangeSelected(this, (Date) adapter.getItem(0), (Date) adapter.getItem(adapter.getCount() - 1));
        }
    }

    private CalendarAdapter showMonth() {
        // month is zero-based, hence the +1: month 0 is titled 1月.
        titleView.setText(year + "年" + (month + 1) + "月");
        // The adapter gets a clone, so building the grid cannot move currentCalendar.
        Calendar gridCalendar = (Calendar) currentCalendar.clone();
        CalendarAdapter adapter = new CalendarAdapter(context, gridCalendar, markDates);
        ((MonthGridView) flipper.getCurrentView()).setAdapter(adapter);
        return adapter;
    }

    /** Marks the given days with a dot in the shown month and in months shown later. */
    public void setMarkDates(List<Date> dates) {
        this.markDates = dates;
        // Only the current grid's adapter is updated in place; months shown later pick up the list
        // through showMonth.
        GridView grid = (GridView) flipper.getCurrentView();
        if (grid.getAdapter() instanceof CalendarAdapter) {
            CalendarAdapter adapter = (CalendarAdapter) grid.getAdapter();
            // After this assignment the adapter's markedDates is the caller's list object itself.
            adapter.markedDates = dates;
            adapter.notifyDataSetChanged();
        }
    }
}
