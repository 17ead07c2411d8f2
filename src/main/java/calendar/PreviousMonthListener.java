/*
 * On click, sets the flipper's backward animations, shows its previous child, then asks the
 * calendar view to move back one month.
 */
package calendar;

import android.view.View;


public final class PreviousMonthListener implements View.OnClickListener {
    public final CalendarView calendarView;

    public PreviousMonthListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onClick(View paramView) {
        // The animations are set before showPrevious, so the flip plays the backward pair and not
        // whatever pair was set last.
        this.calendarView.flipper.setInAnimation(this.calendarView.previousInAnimation);
        this.calendarView.flipper.setOutAnimation(this.calendarView.previousOutAnimation);
        this.calendarView.flipper.showPrevious();
        this.calendarView.previousMonth();
    }
}
