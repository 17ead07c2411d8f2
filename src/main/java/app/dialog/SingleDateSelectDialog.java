/*
 * Concrete date dialog that wires its views through an annotation notifier. onCreate registers the
 * dialog with its own notifier, onCreateView keeps the root, and onStart fires the notifier.
 * onViewChanged then sets the submit, select-all and back handlers, the header title, the page and
 * change listeners, the optional initial range callback and the highlights. Submit and select-all
 * both copy startDate and endDate into the fragment held by the listener, reload it, then dismiss.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.allocate.print.AllocationOfCargoTaskFragment;
import app.allocate.print.DateRangeListener;
import app.allocate.print.DateRangeSelectListener;
import app.datepicker.util.DateComparator;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.util.CommonUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.melrozo.R;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class SingleDateSelectDialog extends DateSelectDialog implements HasViews, OnViewChangedListener {


    public View rootView;

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public SingleDateSelectDialog() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater myInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A plain inflate is used only if the base returns null.
        this.rootView = super.onCreateView(myInflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = myInflater.inflate(R.layout.peisong_dialog_select_date_single, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rootView makes internalFindViewById return null once the view is gone.
        this.rootView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register with this dialog's own scope while the base class is created, then restore the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so rootView is set when onViewChanged looks views up.
        // Every start runs all of that wiring again.
        injector.notifyViewChanged(this);
    }


    @Nullable
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        View submit = finder.internalFindViewById(R.id.submit);
        View selectAll = finder.internalFindViewById(R.id.btnSelectAll);
        if (submit != null) {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With one checked day, start and end are both that day. With two or more, the
                    // list is ordered by DateComparator and entries 0 and 1 become start and end,
                    // so a third checked day is ignored. With none, the previous values stay.
                    if (binding.calendarView.getTotalCheckedDateList().size() > 0) {
                        if (binding.calendarView.getTotalCheckedDateList().size() == 1) {
                            startDate = binding.calendarView.getTotalCheckedDateList().get(0).toDate();
                            endDate = binding.calendarView.getTotalCheckedDateList().get(0).toDate();
                        } else {
                            Collections.sort(binding.calendarView.getTotalCheckedDateList(), new DateComparator());
                            startDate = binding.calendarView.getTotalCheckedDateList().get(0).toDate();
                            endDate = binding.calendarView.getTotalCheckedDateList().get(1).toDate();
                        }

                    }
                    if (listener != null) {
                        // The listener has to be a DateRangeSelectListener, or the cast throws.
                        AllocationOfCargoTaskFragment fragment = ((DateRangeSelectListener) listener).fragment;
                        fragment.startDate = startDate;
                        fragment.endDate = endDate;
                        fragment.reloadData();
                    }
                    dismiss();
                }
            });
        }
        if (selectAll != null) {
            selectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Date now = CommonUtils.now();
                    // Select-all spans from two years before now to one year after now.
                    startDate = CommonUtils.addYears(-2, now);
                    endDate = CommonUtils.addYears(1, now);
                    if (listener != null) {
                        AllocationOfCargoTaskFragment fragment = ((DateRangeSelectListener) listener).fragment;
                        fragment.startDate = startDate;
                        fragment.endDate = endDate;
                        fragment.reloadData();
                    }
                    dismiss();
                }
            });
        }
        binding.includeHeader.titleText.setText(title);
        binding.calendarView.addOnPageChangeListener(new CalendarPageListener(this));
        if (rangeSource != null) {
            // The initial window runs from 15 days before today to 15 days after, so it spans 30
            // days.
            Date start = CommonUtils.addDays(-15, CommonUtils.today());
            Date end = CommonUtils.addDays(15, CommonUtils.today());
            ((DateRangeListener) rangeSource).onRangeSelected(start, end);
        }
      // markDates reads binding, which onCreateView set before onStart.
      markDates();
        binding.includeHeader.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.calendarView.setOnCalendarChangedListener(new MonthChangeListener(this));
    }
}
