// Stand-in for NCalendar's default painter com.necer.painter.InnerPainter (NCalendar is not served
// by any registry here). Written from the app's calls: setPointList and setReplaceLunarColorMap.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws the day number, a filled circle behind a checked date, a ring round today, and a dot under
 * every date of the point list (dates as yyyy-MM-dd). The colour map gives a date's dot its own
 * colour. Changing either list redraws the calendars this painter is attached to.
 */
public class InnerPainter implements CalendarPainter {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final List<String> pointList = new ArrayList<>();
    private final Map<String, Integer> colorMap = new HashMap<>();
    private final List<View> hosts = new ArrayList<>();

    public InnerPainter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * density);
    }

    /** Redraws the given calendar whenever the marks change. */
    public void attach(View calendar) {
        if (!hosts.contains(calendar)) {
            hosts.add(calendar);
        }
    }

    public void setPointList(List<String> list) {
        pointList.clear();
        if (list != null) {
            pointList.addAll(list);
        }
        redraw();
    }

    public void setReplaceLunarColorMap(Map<String, Integer> map) {
        colorMap.clear();
        if (map != null) {
            colorMap.putAll(map);
        }
        redraw();
    }

    private void redraw() {
        for (View host : hosts) {
            host.invalidate();
            if (host instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) host;
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).invalidate();
                }
            }
        }
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, boolean today, boolean checked) {
        float cx = rect.centerX();
        float cy = rect.centerY();
        float radius = Math.min(rect.width(), rect.height()) * 0.4f;
        int textColor = inPage ? Color.BLACK : Color.LTGRAY;
        if (checked) {
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(inPage ? Color.rgb(0xFF, 0x66, 0x00) : Color.rgb(0xFF, 0xC0, 0x90));
            canvas.drawCircle(cx, cy, radius, shapePaint);
            textColor = Color.WHITE;
        } else if (today) {
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(density);
            shapePaint.setColor(Color.rgb(0xFF, 0x66, 0x00));
            canvas.drawCircle(cx, cy, radius, shapePaint);
        }
        textPaint.setColor(textColor);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - (metrics.ascent + metrics.descent) / 2, textPaint);
        String key = date.toString();
        if (pointList.contains(key)) {
            Integer color = colorMap.get(key);
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(color != null ? color : Color.RED);
            canvas.drawCircle(cx, cy + radius * 0.75f, 2 * density, shapePaint);
        }
    }
}
