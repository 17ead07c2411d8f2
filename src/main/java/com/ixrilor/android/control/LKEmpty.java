/*
 * Placeholder view for empty lists, inflated from an empty-state layout, whose message text can be
 * read and changed. DelayBindAdapter.setEmptyView takes it as the view shown when there are no
 * rows.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

public class LKEmpty extends LinearLayout {

    public TextView messageView;

    public LKEmpty(Context context) {
        super(context);
        inflate(context, R.layout.ll_empty_gone, this);
        // Both constructors inflate the same layout, so messageView is set whether the view is
        // built in code or from XML.
        messageView = (TextView) findViewById(R.id.text_addProduct_remind);
    }

    public LKEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ll_empty_gone, this);
        messageView = (TextView) findViewById(R.id.text_addProduct_remind);
    }

    public void setMessage(CharSequence text) {
        messageView.setText(text);
    }

    public String getMessage() {
        return messageView.getText().toString();
    }

}
