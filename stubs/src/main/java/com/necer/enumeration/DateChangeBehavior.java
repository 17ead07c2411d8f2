// Stand-in for NCalendar's com.necer.enumeration.DateChangeBehavior (NCalendar is not served by
// any registry here).
package com.necer.enumeration;

/** What moved the calendar's date: the first display, a tap, a page swipe or a call (jumpDate). */
public enum DateChangeBehavior {
    INITIALIZE,
    CLICK,
    PAGE,
    API
}
