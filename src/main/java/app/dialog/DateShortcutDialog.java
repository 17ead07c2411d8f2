/*
 * Adds shortcut buttons to the date range dialog and wires its views through the
 * AndroidAnnotations notifier. onCreate registers this instance, onCreateView keeps or inflates
 * the root view, and onViewCreated triggers onViewChanged. onViewChanged looks up the buttons,
 * attaches their handlers and sets the calendar to hold two checked dates. Each shortcut computes
 * startDate and endDate on the shared calendar field, reports them to rangeCallback when it is
 * set, and dismisses; the submit button takes the range from the calendar's checked dates instead.
 * onDestroyView drops every view reference, so later lookups return null.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.joda.time.LocalDate;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.MultipleCountModel;
import app.datepicker.paint.RangeDatePainter;
import app.datepicker.util.DateComparator;
import com.necer.calendar.MonthCalendar;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.util.CommonUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.melrozo.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class DateShortcutDialog extends DateRangeDialog implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered during onCreate and fires them once the view exists.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Root of the inflated layout; it is null before onCreateView and after onDestroyView, and
     * internalFindViewById then returns null.
     */
    public View rootView;


    public DateShortcutDialog() {
        new HashMap<>();
    }

    // Makes this dialog the active binding scope while the superclass is created.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The active notifier is swapped out, so registering this dialog goes to injector instead
        // of whatever scope was active before.
        OnViewChangedNotifier cached = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so listeners created after this dialog are not
        // registered on it.
        OnViewChangedNotifier.replaceNotifier(cached);
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged only after onCreateView has set rootView, so the id lookups there can
        // find views.
        injector.notifyViewChanged(this);
    }


    @Override
    public final void onViewChanged(HasViews f) {
        // A lookup yields null when the layout lacks that id, which is why every listener below is
        // attached inside a null check.
        shortcutButton1 = f.internalFindViewById(R.id.jt);
        shortcutButton2 = f.internalFindViewById(R.id.zt);
        shortcutButton3 = f.internalFindViewById(R.id.qt);
        shortcutButton4 = f.internalFindViewById(R.id.bz);
        shortcutButton5 = f.internalFindViewById(R.id.sz);
        shortcutButton6 = f.internalFindViewById(R.id.ssz);
        shortcutButton7 = f.internalFindViewById(R.id.by);
        shortcutButton8 = f.internalFindViewById(R.id.sy);
        shortcutButton9 = f.internalFindViewById(R.id.ssy);
        shortcutButton10 = f.internalFindViewById(R.id.submit);

        if (shortcutButton1 != null) {
            // Today shortcut: the start and the end are both today.
            shortcutButton1.setOnClickListener(v -> {
                selectShortcut((Button) v);
                calendar.setTime(CommonUtils.today());
                startDate = calendar.getTime();
                endDate = calendar.getTime();
                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });
        }
        if (shortcutButton2!= null) {
            // One day back from today, giving a single-day range.
            shortcutButton2.setOnClickListener(v -> {
                selectShortcut((Button) v);
                calendar.setTime(CommonUtils.today());
                calendar.add(Calendar.DATE, -1);
                startDate = calendar.getTime();
                endDate = calendar.getTime();
                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });
        }
        // Two days back from today, again a single-day range.
        if (shortcutButton3!= null) {
            shortcutButton3.setOnClickListener(v -> {
                selectShortcut((Button) v);
                calendar.setTime(CommonUtils.today());
                calendar.add(Calendar.DATE, -2);
                startDate = calendar.getTime();
                endDate = calendar.getTime();
                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });
        }
        if (shortcutButton4!= null) {
            shortcutButton4.setOnClickListener(v -> {
                selectShortcut((Button) v);
                calendar.setTime(CommonUtils.today());
                // endDate is captured before the calendar is moved back, because the same Calendar
                // instance then becomes startDate.
                endDate = calendar.getTime();
                // Steps back to the most recent Monday (or stays on today if it is Monday),
                // regardless of the Calendar's first-day-of-week setting.
                calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                // Example: on a Wednesday DAY_OF_WEEK is 4, and (4 + 5) % 7 = 2, so the start is
                // two days earlier; on a Sunday it is 1, giving six days back.
                startDate = calendar.getTime();
                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });

        }
        if (shortcutButton5!= null) {
            shortcutButton5.setOnClickListener(v -> {
                selectShortcut((Button) v);
                calendar.setTime(CommonUtils.today());
                // set(DAY_OF_WEEK) resolves within the Calendar's current week. With weeks
                // starting on Sunday, a Wednesday moves to the Wednesday before, whose Monday is
                // the start; adding a week and setting Sunday then gives the Sunday just before
                // this week's Monday as the end.
                calendar.add(Calendar.WEEK_OF_YEAR, -1);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                startDate = calendar.getTime();
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                endDate = calendar.getTime();
                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });
        }
        if (shortcutButton6!= null) {
            shortcutButton6.setOnClickListener(v -> {
                selectShortcut((Button) v);
                calendar.setTime(CommonUtils.today());
                // Same steps as the previous shortcut, but two weeks are subtracted first, so the
                // range is the week before last.
                calendar.add(Calendar.WEEK_OF_YEAR, -2);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                startDate = calendar.getTime();
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                endDate = calendar.getTime();
                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });
        }
        if (shortcutButton7!= null) {
            shortcutButton7.setOnClickListener(v -> {
                selectShortcut((Button) v);
                calendar.setTime(CommonUtils.today());
                endDate = calendar.getTime();
                calendar.setTime(CommonUtils.today());
                // Current month so far: the range starts on the first of this month and ends
                // today.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                startDate = calendar.getTime();
                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });
        }
        if (shortcutButton8!= null) {
            shortcutButton8.setOnClickListener(v -> {
                selectShortcut((Button) v);
                calendar.setTime(CommonUtils.today());
                // Full previous month: the month is subtracted before day 1 is set, and
                // getActualMaximum then picks that month's last day, so February ends on the 28th
                // or the 29th depending on the year.
                calendar.add(Calendar.MONTH, -1);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                startDate = calendar.getTime();
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDate = calendar.getTime();
                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });

        }
        if (shortcutButton9!= null) {
            shortcutButton9.setOnClickListener(v -> {
                selectShortcut((Button) v);
                calendar.setTime(CommonUtils.today());
                // Same as the previous-month shortcut but two months back, covering that whole
                // month.
                calendar.add(Calendar.MONTH, -2);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                startDate = calendar.getTime();
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDate = calendar.getTime();
                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });

        }
        if (shortcutButton10!= null) {
            shortcutButton10.setOnClickListener(v -> {
                // Uses the checked dates from the calendar as the range
                if (binding.calendar.getTotalCheckedDateList().size() > 0) {
                    if (binding.calendar.getTotalCheckedDateList().size() == 1) {
                        startDate = ((LocalDate) binding.calendar.getTotalCheckedDateList().get(0)).toDate();
                        endDate = ((LocalDate) binding.calendar.getTotalCheckedDateList().get(0)).toDate();
                    } else {
                        // The calendar is set below to hold at most two checked dates; after
                        // sorting with DateComparator, the first and second become the start and
                        // the end.
                        Collections.sort(binding.calendar.getTotalCheckedDateList(), new DateComparator());
                        startDate = ((LocalDate) binding.calendar.getTotalCheckedDateList().get(0)).toDate();
                        endDate = ((LocalDate) binding.calendar.getTotalCheckedDateList().get(1)).toDate();
                    }
                }

                if (rangeCallback != null) {
                    rangeCallback.onRangeConfirmed(startDate, endDate);
                }
                dismiss();
            });
        }

        binding.header.titleText.setText(titleText);
        binding.calendar.addOnPageChangeListener(new DatePageChangeListener(this));
        // When rangeListener is set, it is told about a window running from 15 days before today
        // to 15 days after.
        if (rangeListener != null) {
            Date date = CommonUtils.addDays(-15, CommonUtils.today());
            Date date1 = CommonUtils.addDays(15, CommonUtils.today());
            rangeListener.onRangeSelected(date, date1);
        }
        highlightSelectedDates();
        MonthCalendar calendarView = binding.calendar;
        // MULTIPLE mode with a count of 2 and FULL_REMOVE_FIRST lets the user check a start and an
        // end date; checking a third drops the first one checked.
        calendarView.setCheckMode(CheckModel.MULTIPLE);
        calendarView.setMultipleCount(2, MultipleCountModel.FULL_REMOVE_FIRST);
        calendarView.setCalendarPainter(new RangeDatePainter(getContext(), binding.calendar));
        // ClickDispatcher kind 1 dismisses a DateRangeDialog, which this class is, so the back
        // arrow closes the dialog without reporting a range.
        binding.header.backView.setOnClickListener(new ClickDispatcher(1, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view when one is returned and inflates this dialog's own layout only
        // otherwise.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_select_date_shortcut_new, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView and the buttons after the view is destroyed keeps the dialog from
        // holding views of a dead layout.
        rootView = null;
        shortcutButton1 = null;
        shortcutButton2 = null;
        shortcutButton3 = null;
        shortcutButton4 = null;
        shortcutButton5 = null;
        shortcutButton6 = null;
        shortcutButton7 = null;
        shortcutButton8 = null;
        shortcutButton9 = null;
        shortcutButton10 = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int viewId) {
        View view = rootView;
        return view == null ? null : view.findViewById(viewId);
    }
}
