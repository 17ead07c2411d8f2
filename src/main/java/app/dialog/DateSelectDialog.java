/*
 * Bottom-sheet calendar dialog base class. onCreateView inflates the data-binding layout and
 * stores it in binding, which markDates and subclasses read, so both must run only after the view
 * exists. Public fields carry the title, the dates to highlight, the chosen start and end dates
 * and two callbacks that subclasses cast and call. markDates turns each highlighted date into a
 * day string and gives the painter that list plus a red color for each day.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.necer.painter.InnerPainter;
import app.databinding.CalendarBinding2;
import app.util.CommonUtils;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateSelectDialog extends BottomSheetDialogBase {

    public static final int defaultColor = 0;

    public CalendarBinding2 binding = null;

    public String title = "日历";


    public interface RangeCallback {

    }

    public SelectListener listener;

    public RangeCallback rangeSource = null;

    public List<Date> highlightDates = null;

    /**
     * startDate and endDate both start as the construction time, and they keep their values when a
     * subclass finds nothing checked.
     */
    public Date startDate = new Date();

    public Date endDate = new Date();

    public interface SelectListener {

    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so the title bar is removed
        // before inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.binding =
                DataBindingUtil.inflate(inflater, R.layout.peisong_dialog_select_date_single, container, false, null);
        return binding.getRoot();
    }

    public final void markDates() {
        // A null or empty list returns without touching the painter, so marks that were set
        // earlier stay.
        if (this.highlightDates != null && this.highlightDates.size() > 0) {
            // The cast throws if the calendar uses any painter other than InnerPainter.
            InnerPainter painter = (InnerPainter) binding.calendarView.getCalendarPainter();
            ArrayList<String> list = new ArrayList<>();
            // A date listed twice adds two list entries but only one map key.
            Map<String, Integer> map = new HashMap<>();
            for (Date date : this.highlightDates) {
                String dateString = CommonUtils.formatDay(date);
                list.add(dateString);
                map.put(dateString, android.graphics.Color.RED);
            }
            painter.setPointList(list);
            painter.setReplaceLunarColorMap(map);
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
