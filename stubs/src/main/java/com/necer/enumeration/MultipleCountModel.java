// Stand-in for NCalendar's com.necer.enumeration.MultipleCountModel (NCalendar is not served by
// any registry here).
package com.necer.enumeration;

/** In MULTIPLE mode, what a tap does once the maximum count is checked: start over, or drop the oldest. */
public enum MultipleCountModel {
    FULL_CLEAR,
    FULL_REMOVE_FIRST
}
