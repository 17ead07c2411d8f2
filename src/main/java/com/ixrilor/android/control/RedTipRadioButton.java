/*
 * A radio button that can paint a filled red dot of 4 dp radius over its content. setTipVisibility
 * toggles a flag and redraws only on a change, and onDraw paints the dot after the normal drawing.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 底部标签按钮：有未处理事项时在图标右上角画一个红点（setTipVisibility）。
 */
public class RedTipRadioButton extends AppCompatRadioButton {

    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tipRadius;
    private boolean tipVisible;

    public RedTipRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipPaint.setColor(Color.RED);
        tipPaint.setStyle(Paint.Style.FILL);
        tipRadius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setTipVisibility(boolean visible) {
        if (tipVisible != visible) {
            tipVisible = visible;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!tipVisible) {
            return;
        }
        // the dot sits at the top right of the top drawable (the tab icon), or of the button
        float cx = getWidth() - getPaddingRight() - tipRadius;
        float cy = getPaddingTop() + tipRadius;
        // With a top drawable, cx moves to that drawable's right edge, on the assumption that it
        // is centred horizontally; cy stays at the top padding plus the radius. Example: width 100
        // px and an icon 48 px wide give cx = 50 + 24 = 74.
        Drawable top = getCompoundDrawables()[1];
        if (top != null) {
            cx = getWidth() / 2f + top.getBounds().width() / 2f;
        }
        canvas.drawCircle(cx, cy, tipRadius, tipPaint);
    }
}
