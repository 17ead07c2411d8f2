/*
 * On click, sets the flipper's forward animations, shows its next child, then asks the calendar
 * view to move on one month.
 */
package calendar;

import android.view.View;


public final class NextMonthListener implements View.OnClickListener {
    public final CalendarView calendarView;

    public NextMonthListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View paramView) {
        // The animations must be set before showNext, or the flip plays whatever animations were
        // set last, such as the backward ones.
        this.calendarView.flipper.setInAnimation(this.calendarView.nextInAnimation);
        this.calendarView.flipper.setOutAnimation(this.calendarView.nextOutAnimation);
        this.calendarView.flipper.showNext();
        this.calendarView.nextMonth();
    }


}
