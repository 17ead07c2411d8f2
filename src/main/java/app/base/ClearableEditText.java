/*
 * An EditText that shows its right-hand compound drawable as a clear button only while the field
 * has focus and holds text, and empties the field when a tap is released over that drawable. The
 * constructor registers the view as its own focus listener and text watcher, so focus changes and
 * typing both drive setClearIconVisible. clearIcon keeps the drawable so that it can be taken out
 * of the right slot and put back.
 */
package app.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class ClearableEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    public boolean hasFocus;
    /**
     * Taken from the right slot on the first setClearIconVisible call, while it is still in place,
     * so that later calls can restore it after the slot was set to null.
     */
    private Drawable clearIcon;

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        this.hasFocus = focused;
        if (focused) {
            boolean hasText = false;
            if (getText().length() > 0) {
                hasText = true;
            }
            setClearIconVisible(hasText);
            // In touch mode a focus gain also fires a click, so the click listener runs on the
            // same tap that focuses the field.
            if (view.isInTouchMode()) {
                view.performClick();
                return;
            }
            return;
        }
        // Losing focus hides the icon whatever the text is.
        setClearIconVisible(false);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // While unfocused, text changes leave the icon alone; onFocusChange sets it on the next
        // focus gain.
        if (this.hasFocus) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A tap released over the right-hand drawable clears the text.
        if (motionEvent.getAction() == 1 && getCompoundDrawables()[2] != null) {
            boolean inClearArea = true;
            // The clear area is the horizontal band from the width minus total right padding (the
            // drawable included) to the width minus plain right padding; the vertical position is
            // not checked, and super still gets the event afterwards.
            if (!(motionEvent.getX() > ((float) (getWidth() - getTotalPaddingRight())) && motionEvent.getX() < ((float) (getWidth() - getPaddingRight())))) {
                inClearArea = false;
            }
            if (inClearArea) {
                setText("");
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] compoundDrawables = getCompoundDrawables();
        if (this.clearIcon == null) {
            this.clearIcon = compoundDrawables[2];
        }
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], visible ? this.clearIcon : null, compoundDrawables[3]);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }
}
