/*
 * Uses the androidannotations notifier to run onViewChanged once the sheet's view exists. While
 * the base onCreate runs, onCreate installs this fragment's notifier and registers itself as a
 * listener, then restores the previous notifier. onViewCreated fires the notifier. onViewChanged
 * uses the binding that the base onCreateView inflated, so it must not run earlier.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.base.ClickHandler;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The single-date sheet the editors open: hands the calendar its day-tap and page listeners and
 * the title bar's close button once the views exist.
 */
public final class DateCalendarDialogFragment extends SingleDateDialogFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations elsewhere from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View root = getView();
        // Before the view exists or after it is torn down, lookups give null instead of throwing.
        return root == null ? null : root.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.binding.calendar.setOnCalendarChangedListener(new DateClickListener(this));
        this.binding.calendar.addOnPageChangeListener(new PageChangeListener(this));
        this.binding.header.backView.setOnClickListener(new ClickHandler(5, this));
    }
}
