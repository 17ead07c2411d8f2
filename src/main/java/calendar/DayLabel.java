/*
 * Turns a Gregorian date into a Chinese lunar day label. The constructor reads the lunar month,
 * day and leap flag once through ChineseCalendar. toString then uses two fixed character tables to
 * give a month name on the first day and a day name on every other day.
 */
package calendar;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 农历日期标签：初一显示月份（如"正月"、"闰四月"），其余日子显示日名（如"初二"、"廿三"）。
 * The lunar date comes from the platform's ChineseCalendar. dateFormat compares days without the
 * time of day.
 */
public final class DayLabel {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public final int lunarMonth;
    public final int lunarDay;
    public final boolean leapMonth;

    public DayLabel(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        // ChineseCalendar counts months from 0, so adding 1 gives 1..12, and
        // MONTH_NAMES[lunarMonth - 1] in toString lines up with it.
        this.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        this.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        this.leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    @Override
    public String toString() {
        if (lunarDay == 1) {
            return (leapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
        }
        if (lunarDay <= 10) {
            return "初" + DIGITS[lunarDay - 1];
        }
        // Days 11..19 index DIGITS from 0: day 15 gives DIGITS[4], which makes "十五". Days 20 and
        // 30 are spelled out on their own below.
        if (lunarDay < 20) {
            return "十" + DIGITS[lunarDay - 11];
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay < 30) {
            return "廿" + DIGITS[lunarDay - 21];
        }
        return "三十";
    }
}
