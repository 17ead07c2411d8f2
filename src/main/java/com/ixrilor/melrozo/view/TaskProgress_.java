/*
 * On its first onFinishInflate the view inflates its row layout into itself and assigns the
 * superclass's view fields from it. Only then does it let ProgressItemView finish, so those fields
 * are already set when the superclass's onFinishInflate runs.
 */
package com.ixrilor.melrozo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import app.ui.item.ProgressItemView;

/**
 * The layout-inflated form of ProgressItemView (the task progress row: name, done amount,
 * percentage, filled and remaining bar, remainder): inflates view_task_progress into itself and
 * binds the row's parts.
 */
public final class TaskProgress_ extends ProgressItemView {
    private boolean alreadyInflated_ = false;

    public TaskProgress_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout again and adding
        // a duplicate set of children under this view.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_task_progress, this);
            nameText = (TextView) findViewById(R.id.tvTaskName);
            quantityText = (TextView) findViewById(R.id.tvTaskDone);
            percentText = (TextView) findViewById(R.id.tvTaskPercent);
            fillBar = (LinearLayout) findViewById(R.id.llTaskFill);
            remainBar = (LinearLayout) findViewById(R.id.llTaskRemain);
            remainText = (TextView) findViewById(R.id.tvTaskRemain);
        }
        // Called on every pass, after the fields have been bound.
        super.onFinishInflate();
    }
}
