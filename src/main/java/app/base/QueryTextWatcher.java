/*
 * Keeps a query box's search icon in step with its text and, with autoQuery on, posts message 1 to
 * the box's handler 2000 ms after each non-empty edit.
 */
package app.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixrilor.android.control.LKQueryEditText;

// Shows the clear button while there is text and schedules a delayed query when auto query is on.
public final class QueryTextWatcher implements TextWatcher {

    public final LKQueryEditText editText;

    public QueryTextWatcher(LKQueryEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            // Empty text only hides the icon; no query is scheduled, so clearing the box triggers
            // none.
            editText.binding.searchIcon.setVisibility(View.GONE);
        } else {
            editText.binding.searchIcon.setVisibility(View.VISIBLE);
            if (editText.autoQuery) {
                // cancelPendingClick runs before each new post, then message 1 is sent with a 2000
                // ms delay.
                editText.cancelPendingClick();
                editText.handler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    }

}
