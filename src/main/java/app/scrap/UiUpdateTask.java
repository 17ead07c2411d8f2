/*
 * Applies background results on the UI thread, with the action chosen by type. Types 0 and 2 mark
 * the dates from the rq column of the first table on a search fragment's date picker and calendar.
 * Type 1 opens a StocktakeListFragment for a warehouse with a freshly generated check id. Any
 * other type moves a calendar view vertically to the position computed for a date. target and data
 * must be the kinds each type casts them to, or run throws ClassCastException.
 */
package app.scrap;

import org.joda.time.LocalDate;
import calendarview.CalendarLayoutHelper;
import app.table.Dataset;
import app.table.Row;
import app.table.Table;
import app.orderdetail.PsbhSearchFragment;
import app.stock.model.Warehouse;
import com.necer.painter.InnerPainter;
import app.stocktake.StockCheckFragment;
import app.stocktake.StocktakeFragment2;
import app.stocktake.StocktakeListFragment;
import app.util.CommonUtils;
import app.util.IdGenerator;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class UiUpdateTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object data;

    public UiUpdateTask(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ScrapSearchFragment fragment = (ScrapSearchFragment) target;
                Dataset dataset = (Dataset) data;
                Table table = dataset.getTable(0);
                ArrayList<Date> markDates = new ArrayList<Date>();
                // One date per row, duplicates included, and the picker receives them all.
                for (Row row : (ArrayList<Row>) table.rows) markDates.add(row.getDate("rq"));
                // The picker is skipped when null, while the calendar painter is updated whenever
                // there are marks.
                if (fragment.datePicker != null) fragment.datePicker.calendarView.setMarkDates(markDates);
                // The painter's points are replaced only when there are marks, so an empty result
                // keeps earlier marks on the calendar, unlike type 2.
                if (markDates.size() > 0) {
                    InnerPainter painter = (InnerPainter) fragment.binding.calendar.getCalendarPainter();
                    ArrayList<String> days = new ArrayList<String>();
                    HashMap<String, Integer> map = new HashMap<String, Integer>();
                    for (Date date : markDates) {
                        // Days are keyed by their formatted string, so two rows on the same day
                        // give one map entry but two list entries.
                        String day = CommonUtils.formatDay(date);
                        days.add(day);
                        // Every marked day gets the same lunar-text color value.
                        map.put(day, -65536);
                    }
                    painter.setPointList(days);
                    painter.setReplaceLunarColorMap(map);
                }
                break;
            }
            case 1: {
                StocktakeFragment2 fragment = (StocktakeFragment2) target;
                Warehouse warehouse = (Warehouse) data;
                StockCheckFragment fragment4 = new StocktakeListFragment();
                fragment4.orderInfo = warehouse;
                // Each run assigns a newly generated check id.
                fragment4.checkId = IdGenerator.newId();
                fragment.mainActivity.pushFragment(fragment4, false);
                break;
            }
            case 2: {
                PsbhSearchFragment fragment = (PsbhSearchFragment) target;
                Dataset dataset1 = (Dataset) data;
                Table table = dataset1.getTable(0);
                ArrayList<Date> markDates = new ArrayList<Date>();
                for (Row row : (ArrayList<Row>) table.rows) markDates.add(row.getDate("rq"));
                if (fragment.datePicker != null) fragment.datePicker.calendarView.setMarkDates(markDates);
                // The calendar's marks are set even when there are none, so a new range or tab
                // clears the old ones.
                    InnerPainter painter = (InnerPainter) fragment.binding.calendar.getCalendarPainter();
                    ArrayList<String> days = new ArrayList<String>();
                    HashMap<String, Integer> map = new HashMap<String, Integer>();
                    for (Date date : markDates) {
                        String day = CommonUtils.formatDay(date);
                        days.add(day);
                        map.put(day, -65536);
                    }
                    painter.setPointList(days);
                    painter.setReplaceLunarColorMap(map);
                break;
            }
            default: {
                CalendarLayoutHelper holder = (CalendarLayoutHelper) target;
                LocalDate date = (LocalDate) data;
                // data is a LocalDate here, and the helper's computeY turns it into the view's Y
                // position.
                holder.view.setY(holder.computeY(date));
                break;
            }
        }
    }
}
