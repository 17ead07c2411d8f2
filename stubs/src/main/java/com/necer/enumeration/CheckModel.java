// Stand-in for NCalendar's com.necer.enumeration.CheckModel (NCalendar is not served by any
// registry here).
package com.necer.enumeration;

/**
 * How taps check dates: one date, checked from the start (today) and moved along when paging;
 * one date, unchecked until tapped; or several dates, each tap toggling one.
 */
public enum CheckModel {
    SINGLE_DEFAULT_CHECKED,
    SINGLE_DEFAULT_UNCHECKED,
    MULTIPLE
}
