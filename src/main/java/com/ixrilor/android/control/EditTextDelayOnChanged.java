/*
 * Text field that debounces text changes. Each edit cancels any pending message and posts a new
 * one delayed by delayMillis, so the listener hears only once typing pauses. It also attaches a
 * DecimalDigitsWatcher and reapplies a custom highlight colour on every selection change.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.base.DecimalDigitsWatcher;

import com.ixrilor.melrozo.R;

public class EditTextDelayOnChanged extends AppCompatEditText {

    public TextChangedDelayListener changeListener = null;
    // Delivers the delayed text-change notification
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (changeListener != null) {
                getText();
                changeListener.onDelayedTextChanged(EditTextDelayOnChanged.this);
            }

        }
    };
    /**
     * Quiet period in milliseconds; with 200, edits at 0, 100 and 250 ms give one callback at
     * about 450 ms.
     */
    public int delayMillis = 200;
    public int digits = 0;

    /**
     * Field initialisers run after the superclass constructor, so the colour is ready when the
     * constructor body applies it.
     */
    public int highlightColor = getResources().getColor(R.color.edittext_text_height_color);

    public EditTextDelayOnChanged(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        addTextChangedListener(new DecimalDigitsWatcher(this));
        setHighlightColor(getCustomHighlightColor());
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public int getCustomHighlightColor() {
        return highlightColor;
    }

    public void setCustomHighlightColor(int color) {
        // Only stored; it takes effect at the next selection change.
        this.highlightColor = color;
    }

    /**
     * Configure delayed listener
     */
    public void setOnTextChangedDelayListener(final TextChangedDelayListener changeListener) {
        // Each call restores the default 200 ms delay.
        this.delayMillis = 200;
        this.changeListener = changeListener;

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Reapplied here so a colour set through setCustomHighlightColor takes effect.
        setHighlightColor(getCustomHighlightColor());
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);

        // Delayed response
        if (handler != null) {
            // Dropping pending messages restarts the quiet period on every edit.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, delayMillis);
        }

    }

    public interface TextChangedDelayListener {
        void onDelayedTextChanged(EditTextDelayOnChanged editText);
    }
}
