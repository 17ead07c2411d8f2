// Stand-in for NCalendar's com.necer.calendar.BaseCalendar (NCalendar is not served by any
// registry here). Written from the app's calls: getCurrPagerDateList, getCurrPagerCheckDateList,
// getTotalCheckedDateList, setOnCalendarChangedListener, get/setCalendarPainter, jumpDate,
// setCheckMode, setMultipleCount and the ViewPager it is.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.enumeration.MultipleCountModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of calendar pages (months or weeks, by subclass) between 1901-01-01 and 2099-12-31,
 * opening on today's page. Tapping a day checks it (by the check mode); swiping to another page
 * moves a single checked date to the same place in the new page. Each change is reported to the
 * OnCalendarChangedListener with the page's year and month.
 */
public abstract class BaseCalendar extends ViewPager {

    static final LocalDate START_DATE = new LocalDate(1901, 1, 1);
    static final LocalDate END_DATE = new LocalDate(2099, 12, 31);

    private final List<LocalDate> totalCheckedDateList = new ArrayList<>();
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private int multipleCount = Integer.MAX_VALUE;
    private MultipleCountModel multipleCountModel = MultipleCountModel.FULL_CLEAR;
    private CalendarPainter calendarPainter;
    private OnCalendarChangedListener onCalendarChangedListener;
    private int rowHeight;
    /** Set while the page is moved by a tap or a call, so onPageSelected does not move the check again. */
    private DateChangeBehavior pendingBehavior;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        InnerPainter painter = new InnerPainter(context);
        painter.attach(this);
        calendarPainter = painter;
        totalCheckedDateList.add(new LocalDate());
        setAdapter(new PageAdapter());
        setCurrentItem(getPosition(new LocalDate()), false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    /** First date shown on the page at position. */
    abstract LocalDate getPageStart(int position);

    /** Position of the page that shows date as one of its own days. */
    abstract int getPosition(LocalDate date);

    abstract int getPageCount();

    /** Number of week rows on a page. */
    abstract int getRowCount();

    /** The date the page is about (its month's first day or its week's first day). */
    abstract LocalDate getPageDate(int position);

    /** Whether date is one of the page's own days (not a neighbouring month's). */
    abstract boolean isInPage(int position, LocalDate date);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(rowHeight * getRowCount(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                notifyCalendarChanged(DateChangeBehavior.INITIALIZE);
            }
        });
    }

    /** Sets the listener without the first INITIALIZE report (NCalendar reports for its pair). */
    void setListenerQuietly(OnCalendarChangedListener listener) {
        this.onCalendarChangedListener = listener;
    }

    public void setCalendarPainter(CalendarPainter painter) {
        this.calendarPainter = painter;
        if (painter instanceof InnerPainter) {
            ((InnerPainter) painter).attach(this);
        }
        notifyCalendar();
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        totalCheckedDateList.clear();
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            totalCheckedDateList.add(getPageDate(getCurrentItem()));
        }
        notifyCalendar();
    }

    /**
     * NCalendar's setMultipleCount also switches the check mode to MULTIPLE. This stub only stores
     * the count and the model, so they take effect only after setCheckMode(CheckModel.MULTIPLE)
     * has been called.
     */
    public void setMultipleCount(int count, MultipleCountModel model) {
        this.multipleCount = count;
        this.multipleCountModel = model;
    }

    /** The dates shown on the current page, in order (for a month page, the whole 6-week grid). */
    public List<LocalDate> getCurrPagerDateList() {
        return getPageDates(getCurrentItem());
    }

    /** The checked dates that are the current page's own days. */
    public List<LocalDate> getCurrPagerCheckDateList() {
        List<LocalDate> list = new ArrayList<>();
        int position = getCurrentItem();
        for (LocalDate date : totalCheckedDateList) {
            if (isInPage(position, date)) {
                list.add(date);
            }
        }
        return list;
    }

    /** All checked dates, in the order they were checked (the calendar's own list). */
    public List<LocalDate> getTotalCheckedDateList() {
        return totalCheckedDateList;
    }

    /** Checks the date given as yyyy-MM-dd and shows its page. */
    public void jumpDate(String formatDate) {
        LocalDate date = LocalDate.parse(formatDate);
        // NCalendar's jumpDate does not throw for a date outside its range. It reports the date as
        // disabled, through its disable-date listener or a toast, and leaves the calendar
        // unchanged. This stub throws IllegalArgumentException instead.
        if (date.isBefore(START_DATE) || date.isAfter(END_DATE)) {
            throw new IllegalArgumentException(formatDate + " is outside the calendar's range");
        }
        checkDate(date);
        showPageOf(date, DateChangeBehavior.API);
    }

    /** Redraws the pages (after the painter's marks or the checked dates changed). */
    public void notifyCalendar() {
        invalidate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    List<LocalDate> getPageDates(int position) {
        List<LocalDate> dates = new ArrayList<>();
        LocalDate date = getPageStart(position);
        for (int i = 0; i < getRowCount() * 7; i++) {
            dates.add(date);
            date = date.plusDays(1);
        }
        return dates;
    }

    boolean isChecked(LocalDate date) {
        return totalCheckedDateList.contains(date);
    }

    /** A tap on a day cell of the page at position. */
    void onDateClicked(int position, LocalDate date) {
        if (date.isBefore(START_DATE) || date.isAfter(END_DATE)) {
            return;
        }
        if (checkModel == CheckModel.MULTIPLE) {
            if (totalCheckedDateList.contains(date)) {
                totalCheckedDateList.remove(date);
            } else {
                if (totalCheckedDateList.size() >= multipleCount) {
                    if (multipleCountModel == MultipleCountModel.FULL_CLEAR) {
                        totalCheckedDateList.clear();
                    } else {
                        totalCheckedDateList.remove(0);
                    }
                }
                totalCheckedDateList.add(date);
            }
        } else {
            checkDate(date);
        }
        if (isInPage(position, date)) {
            notifyCalendar();
            notifyCalendarChanged(DateChangeBehavior.CLICK);
        } else {
            showPageOf(date, DateChangeBehavior.CLICK);
        }
    }

    private void checkDate(LocalDate date) {
        if (checkModel == CheckModel.MULTIPLE) {
            if (!totalCheckedDateList.contains(date)) {
                totalCheckedDateList.add(date);
            }
        } else {
            totalCheckedDateList.clear();
            totalCheckedDateList.add(date);
        }
    }

    private void showPageOf(LocalDate date, DateChangeBehavior behavior) {
        int position = getPosition(date);
        if (position == getCurrentItem()) {
            notifyCalendar();
            notifyCalendarChanged(behavior);
        } else {
            pendingBehavior = behavior;
            setCurrentItem(position, false);
        }
    }

    private void onPageChanged(int position) {
        DateChangeBehavior behavior = pendingBehavior;
        pendingBehavior = null;
        if (behavior == null) {
            behavior = DateChangeBehavior.PAGE;
            if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
                // the check follows the page: the same day of the month (or weekday of the week)
                LocalDate old = totalCheckedDateList.isEmpty() ? getPageDate(position) : totalCheckedDateList.get(0);
                totalCheckedDateList.clear();
                totalCheckedDateList.add(samePlaceIn(position, old));
            }
        }
        notifyCalendar();
        notifyCalendarChanged(behavior);
    }

    /** The date of the page at position that stands where old stood in its own page. */
    abstract LocalDate samePlaceIn(int position, LocalDate old);

    void notifyCalendarChanged(DateChangeBehavior behavior) {
        if (onCalendarChangedListener == null) {
            return;
        }
        int position = getCurrentItem();
        LocalDate pageDate = getPageDate(position);
        List<LocalDate> checked = getCurrPagerCheckDateList();
        LocalDate localDate = checked.isEmpty() ? null : checked.get(checked.size() - 1);
        LocalDate shown = localDate != null ? localDate : pageDate;
        onCalendarChangedListener.onCalendarChange(this, shown.getYear(), shown.getMonthOfYear(), localDate, behavior);
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CalendarPageView page = new CalendarPageView(getContext(), BaseCalendar.this, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
