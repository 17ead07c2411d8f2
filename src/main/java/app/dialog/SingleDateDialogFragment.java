/*
 * Inflates the calendar layout through data binding and keeps the binding for the subclass that
 * wires its listeners. The date click listener reads and writes selectedDate and dateListener.
 * binding stays null until onCreateView runs.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.databinding.CalendarBinding;

import com.ixrilor.melrozo.R;

import java.util.Date;

/**
 * Bottom sheet with a month calendar for picking one date (a product line's production date).
 * A tap on a day (DateClickListener) stores it in selectedDate, hands it to dateListener and
 * closes the sheet. DateCalendarDialogFragment wires the views.
 */
public class SingleDateDialogFragment extends BottomSheetDialogBase {

    public static final int DEFAULT_FLAG = 0;

    public CalendarBinding binding = null;

    public Date selectedDate = null;

    public DateSelectListener dateListener = null;

    public interface DateSelectListener {
        void onDateSelected(Date date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed before the layout is inflated, because a window feature must be
        // requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_date_single, container, false);
        return this.binding.getRoot();
    }
}
