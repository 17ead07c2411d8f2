/*
 * Robolectric tests of the bill reprint screen. Each test opens the screen from its home cell and
 * taps a stored print text whose djnr content holds a bill number. It then checks the preview, the
 * printer output and the DYCS print count in the test server's XS_DJNR rows. Helpers add texts of
 * earlier days under the server's lock, pick days in the calendar dialog's grid and read print
 * counts. The tests also move the day with the arrow buttons and switch the preview and print
 * rights off.
 */
package com.ixrilor.melrozo.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import app.dialog.CalendarDialog;
import app.table.Row;
import app.ui.OrderPrintInfoFragment2;
import app.ui.PrintPreviewFragment;
import com.ixrilor.melrozo.AppDriver;
import com.ixrilor.melrozo.R;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 10, job 24: reprint of any bill from the day lists of stored print texts. */
@RunWith(RobolectricTestRunner.class)
public class BillReprintJobsTest {

    /**
     * Right id checked by the reprint screen: its Field1 gates the preview and its Field2 the
     * print.
     */
    static final String RIGHT = "D5095329-76DA-4AEC-BEBB-9C053A47B687";
    /**
     * ID of the XS_DJNR row holding DB00002's text; its DYCS starts at 1, and addText copies its
     * other columns.
     */
    static final String TRANSFER_TEXT = "a5000000-0000-4000-8000-000000000003";

    /** The server's print count of a stored print text. */
    static int printCount(AppDriver d, String textId) {
        return ((Number) ReturnJobsTest.bill(d, "XS_DJNR", "ID", textId).get("DYCS")).intValue();
    }

    /** Opens the reprint screen from its home cell; waits for today's list. */
    static OrderPrintInfoFragment2 open(AppDriver d) {
        OrderPrintInfoFragment2 page = (OrderPrintInfoFragment2) d.open("djbd");
        // Three of the server's texts are dated today, so waiting on this count also waits for the
        // list to load.
        d.waitUntil("today's texts", () -> page.orderAdapter.getCount() == 3);
        // The date label shows the day in LocalDate's yyyy-MM-dd form.
        assertEquals(LocalDate.now().toString(), page.dateText.getText().toString());
        return page;
    }

    /** Taps the list row of the text whose content holds this; returns the preview it opened, if any. */
    static PrintPreviewFragment tapText(AppDriver d, OrderPrintInfoFragment2 page, String text) {
        for (int i = 0; i < page.orderAdapter.getCount(); i++) {
            // A substring match on djnr, so the first row whose content holds the text is the one
            // tapped.
            if (((Row) page.orderAdapter.getItem(i)).getString("djnr").contains(text)) {
                final int position = i;
                // The position doubles as the item id; if the preview right is off no "edit"
                // fragment is added and null is returned.
                d.act(() -> page.orderList.performItemClick(page.orderList.getChildAt(position), position, position));
                return (PrintPreviewFragment) d.activity.getSupportFragmentManager().findFragmentByTag("edit");
            }
        }
        throw new AssertionError("no text " + text);
    }

    /** A stored print text of another day (the demo keeper's). */
    static String addText(AppDriver d, int daysAgo, String content) {
        synchronized (d.server.lock()) {
            // Case-insensitive keys, so the copied row's columns are found however they are cased.
            Map<String, Object> row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            row.putAll(ReturnJobsTest.bill(d, "XS_DJNR", "ID", TRANSFER_TEXT));
            // The ID ends with "f" and the day count; a one-digit daysAgo keeps the last group at
            // twelve characters, e.g. 2 gives ...0000000000f2.
            row.put("ID", "a5000000-0000-4000-8000-0000000000f" + daysAgo);
            // An RQ of that day at 09:00 puts the text on that day's list and marks that day in
            // the calendar.
            row.put("RQ", LocalDate.now().minusDays(daysAgo) + " 09:00:00");
            row.put("DJNR", content);
            // A fresh print count of 0, so one print makes it 1.
            row.put("DYCS", 0);
            d.server.rows("XS_DJNR").add(row);
            return (String) row.get("ID");
        }
    }

    /**
     * Job 24: today's stored texts are listed; a tapped one is previewed with its print line and
     * printed, and the server counts the print. A day chosen in the calendar dialog (which marks the
     * days with texts) lists that day's text, which is printed too.
     */
    @Test
    public void storedBillTextIsPreviewedAndReprinted() {
        try (AppDriver d = AppDriver.home()) {
            String older = addText(d, 2, "退货单\r\n单号：TH00009\r\n清泉橙汁 3瓶\r\n");
            OrderPrintInfoFragment2 page = open(d);
            PrintPreviewFragment preview = tapText(d, page, "DB00002");
            assertEquals("打印预览", preview.titleView.getText().toString());
            assertTrue(preview.content, preview.content.startsWith("调拨单\r\n单号：DB00002\r\n"));
            Printer printer = ReturnSteps.printer();
            d.click(preview.getView().findViewById(R.id.btnPrint));
            d.waitUntil("printed", () -> printer.text().contains("清泉可乐 2箱"));
            // TRANSFER_TEXT already counted one print, so this print brings it to 2.
            d.waitUntil("print counted", () -> printCount(d, TRANSFER_TEXT) == 2);

            d.click(page.dateText);
            CalendarDialog dialog = d.waitFor("calendar dialog", () -> d.latestDialog(CalendarDialog.class));
            // java.sql.Date.valueOf gives local midnight of that day; sameDay ignores the time in
            // any case.
            Date day = java.sql.Date.valueOf(LocalDate.now().minusDays(2));
            // Two marked days: today and the day of the text added two days back.
            d.waitUntil("days marked", () -> dialog.calendarView.markDates != null && dialog.calendarView.markDates.size() == 2);
            chooseDay(d, dialog, day);
            assertFalse(dialog.isShowing());
            d.waitUntil("that day's texts", () -> page.orderAdapter.getCount() == 1);
            assertEquals(LocalDate.now().minusDays(2).toString(), page.dateText.getText().toString());
            Printer printer2 = ReturnSteps.printer();
            preview = tapText(d, page, "TH00009");
            d.click(preview.getView().findViewById(R.id.btnPrint));
            d.waitUntil("printed", () -> printer2.text().contains("清泉橙汁 3瓶"));
            d.waitUntil("print counted", () -> printCount(d, older) == 1);
        }
    }

    /** Taps a day of the calendar dialog's month grid. */
    static void chooseDay(AppDriver d, CalendarDialog dialog, Date day) {
        // Only the month the flipper shows is searched; a day outside it ends in the
        // AssertionError below.
        GridView grid = (GridView) dialog.calendarView.flipper.getCurrentView();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (sameDay((Date) grid.getAdapter().getItem(i), day)) {
                final int position = i;
                d.act(() -> grid.performItemClick(grid.getChildAt(position), position, position));
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /**
     * Compares the year and the day of the year in the default time zone, so 09:00 and midnight of
     * one date match.
     */
    static boolean sameDay(Date a, Date b) {
        Calendar x = Calendar.getInstance();
        Calendar y = Calendar.getInstance();
        x.setTime(a);
        y.setTime(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The day buttons move the list one day back and forth; a cancelled preview prints nothing.
     */
    @Test
    public void dayButtonsChangeTheListAndCancelPrintsNothing() {
        try (AppDriver d = AppDriver.home()) {
            OrderPrintInfoFragment2 page = open(d);
            d.click(R.id.btnLeft);
            // No texts are dated yesterday, so the list empties.
            d.waitUntil("yesterday's list", () -> page.orderAdapter.getCount() == 0);
            assertEquals(LocalDate.now().minusDays(1).toString(), page.dateText.getText().toString());
            d.click(R.id.btnRight);
            d.waitUntil("today's list", () -> page.orderAdapter.getCount() == 3);
            PrintPreviewFragment preview = tapText(d, page, "CGRK00002");
            // The print-count update calls are counted before cancel; the same number afterwards
            // shows that none was sent.
            int calls = d.calls("api_KgDataUpload2_updateDjDycs");
            d.click(preview.getView().findViewById(R.id.btnCancel));
            d.idle();
            assertNull(d.activity.getSupportFragmentManager().findFragmentByTag("edit"));
            assertEquals(calls, d.calls("api_KgDataUpload2_updateDjDycs"));
        }
    }

    /** Right D5095329 Field1 (preview) and Field2 (print) are each checked: refused with a dialog. */
    @Test
    public void previewAndPrintNeedTheirRights() {
        try (AppDriver d = AppDriver.home()) {
            OrderPrintInfoFragment2 page = open(d);
            AppDriver.right(RIGHT, "Field1", false);
            AppDriver.right(RIGHT, "Field2", true);
            assertNull(tapText(d, page, "DB00002"));
            d.waitForDialog("您没有单据补打预览的权限。");

            AppDriver.right(RIGHT, "Field1", true);
            AppDriver.right(RIGHT, "Field2", false);
            PrintPreviewFragment preview = tapText(d, page, "DB00002");
            d.click(preview.getView().findViewById(R.id.btnPrint));
            d.waitForDialog("您没有单据补打的权限。");
            // Lets any print request run before the count is read; the count stays at the 1 it
            // started with.
            d.idle();
            assertEquals(1, printCount(d, TRANSFER_TEXT));
        }
    }
}
