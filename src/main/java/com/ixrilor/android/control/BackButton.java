/*
 * Compound header control that inflates a title/subtitle layout into itself and fills both texts
 * from XML attributes. It shows the subtitle row only while that row's text is non-empty. The
 * constructor and setSubtitle both end by calling refreshSubtitleVisibility, so visibility always
 * follows the text.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import app.util.TextEllipsis;

public class BackButton extends LinearLayout {

    public TextView titleView, subtitleView;
    public String title = "", subtitle = "";

    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.back_button_layout, this);
        // Attribute index 1 is read as the title and index 0 as the subtitle; either is null when
        // the XML does not set it.
        TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.BackButton);
        title = typedArray.getString(1);
        subtitle = typedArray.getString(0);
        typedArray.recycle();

        titleView = (TextView) findViewById(R.id.tv_backButton_title);
        subtitleView = (TextView) findViewById(R.id.tv_backButton_title_sub);
        // When an attribute is empty, the text already in the inflated layout stays in place.
        if (!TextEllipsis.isEmpty(title))
            titleView.setText(title);
        if (!TextEllipsis.isEmpty(subtitle))
            subtitleView.setText(subtitle);
        refreshSubtitleVisibility();
    }

    public final void refreshSubtitleVisibility() {
        // Checks the text actually shown rather than the subtitle field, which setSubtitle does
        // not update.
        if ("".equalsIgnoreCase(subtitleView.getText().toString())) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
        }
    }
    public final void setSubtitle(String subtitle) {
        this.subtitleView.setText(subtitle);
        // The refreshSubtitleVisibility call right after decides the final state, so passing ""
        // still hides the row.
        subtitleView.setVisibility(VISIBLE);
        refreshSubtitleVisibility();
    }
}
