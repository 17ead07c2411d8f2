/*
 * Header content for the pull-to-refresh layout, built in code as a horizontal, centred row: a
 * small progress bar, an arrow text and a hint text. setPullEnable sets both the arrow and the
 * hint. setDownloadImage changes only the arrow and setHeadText only the hint, so mixing them can
 * leave the two out of step.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新的头部：转圈进度和一行提示，作为 SuperSwipeRefreshLayout 的 header。
 * setPullEnable(true) (or setDownloadImage(true)) means letting go now starts the refresh: the
 * arrow turns up. setHeadText replaces the hint.
 */
public class RefreshHeaderView extends LinearLayout {

    public final ProgressBar progressBar;
    public final TextView arrowView;
    public final TextView textView;

    public RefreshHeaderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12 dp around the row; the arrow and hint each get half of that as left spacing.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrowView = new TextView(context);
        arrowView.setPadding(padding / 2, 0, 0, 0);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setPadding(padding / 2, 0, 0, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the not-yet-releasable state, with the down arrow and "下拉刷新".
        setPullEnable(false);
    }

    public void setPullEnable(boolean enable) {
        setDownloadImage(enable);
        setHeadText(enable ? "松开刷新" : "下拉刷新");
    }

    public void setDownloadImage(boolean release) {
        arrowView.setText(release ? "↑" : "↓");
    }

    public void setHeadText(String text) {
        textView.setText(text);
    }
}
