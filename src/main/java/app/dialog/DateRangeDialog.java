/*
 * Bottom-sheet dialog hosting a calendar whose layout is inflated through data binding. Callers
 * pass dates with setSelectedDates, and these are painted as marked days once the binding exists.
 * DatePageChangeListener reads this dialog's binding and rangeListener to report each page's date
 * span. selectShortcut moves the selected state among the shortcut buttons.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.databinding.CalendarBaseBinding;
import app.util.CommonUtils;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DateRangeDialog extends BottomSheetDialogBase {

    public CalendarBaseBinding binding;
    public static final int DEFAULT_INDEX = 0;
    public String titleText;
    public DateRangeListener rangeListener;
    /**
     * Dates to mark on the calendar; null or empty means nothing is painted.
     */
    public List<Date> selectedDates;
    public Date startDate;
    public Date endDate;
    public DateRangeCallback rangeCallback;
    public Calendar calendar;
    public Button shortcutButton1;
    public Button shortcutButton2;
    public Button shortcutButton3;
    public Button shortcutButton4;
    public Button shortcutButton5;
    public Button shortcutButton6;
    public Button shortcutButton7;
    public Button shortcutButton8;
    public Button shortcutButton9;
    public Button shortcutButton10;

    public DateRangeDialog() {
        this.calendar = Calendar.getInstance();
        this.binding = null;
        this.titleText = "日历";
        this.rangeListener = null;
        this.selectedDates = null;
        // Both range ends start at the moment of construction until something assigns them.
        this.startDate = new Date();
        this.endDate = new Date();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(1);
        // Kept in a field because setSelectedDates, highlightSelectedDates and
        // DatePageChangeListener all reach the calendar through it; it is null before this runs.
        this.binding = (CalendarBaseBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_select_date_shortcut_new,
                container, false);
        return this.binding.getRoot();
    }

    public final void setSelectedDates(List<Date> list) {
        this.selectedDates = list;
        // Before the view exists the list is only stored, so calling this early does not touch the
        // calendar.
        if (binding == null || binding.calendar == null) {
            return;
        }
        if (this.getShowsDialog()) {
            highlightSelectedDates();
        }
    }

    /**
     * Clears the selected state of shortcut buttons 1 through 9, then sets it on the given button;
     * those buttons must already be assigned or this throws a NullPointerException.
     */
    public final void selectShortcut(Button button) {
        shortcutButton1.setSelected(false);
        shortcutButton2.setSelected(false);
        shortcutButton3.setSelected(false);
        shortcutButton4.setSelected(false);
        shortcutButton5.setSelected(false);
        shortcutButton6.setSelected(false);
        shortcutButton7.setSelected(false);
        shortcutButton8.setSelected(false);
        shortcutButton9.setSelected(false);
        button.setSelected(true);
    }

    public final void highlightSelectedDates() {
        List<Date> list = this.selectedDates;
        // A null or empty list leaves the painter untouched, so previously marked days stay
        // visible.
        if (list != null && list.size() > 0) {
            com.necer.painter.InnerPainter painter = (com.necer.painter.InnerPainter) binding.calendar.getCalendarPainter();
            ArrayList arrayList = new ArrayList();
            HashMap hashMap = new HashMap();
            for (Date date : this.selectedDates) {
                String formatDay = CommonUtils.formatDay(date);
                arrayList.add(formatDay);
                // Each day is keyed by its formatted string; a repeated date adds a duplicate
                // point to the list but collapses to one map entry.
                hashMap.put(formatDay, -65536);
            }
            painter.setPointList(arrayList);
            painter.setReplaceLunarColorMap(hashMap);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    public interface DateRangeListener {
        void onRangeSelected(Date startDate, Date endDate);
    }

    public interface DateRangeCallback {
        void onRangeConfirmed(Date startDate, Date endDate);
    }
}
