/*
 * Delegates to LocalDate.compareTo, so sorting a list with it puts the days in ascending order.
 */
package app.datepicker.util;

import org.joda.time.LocalDate;

import java.util.Comparator;

/** Orders calendar days from the earliest to the latest (checked days of a range picker). */
public class DateComparator implements Comparator<LocalDate> {
    @Override
    public int compare(LocalDate first, LocalDate second) {
        return first.compareTo(second);
    }
}
