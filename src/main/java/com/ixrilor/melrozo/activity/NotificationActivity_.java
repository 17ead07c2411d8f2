/*
 * Shows the title and message carried by a notification's intent and removes that notification
 * from the status bar. onCreate attaches this activity to its own OnViewChangedNotifier while the
 * parent's onCreate runs, then sets notification_main. Each setContentView overload notifies that
 * notifier, which calls onViewChanged. onViewChanged binds the two TextViews, fills them from the
 * intent extras and cancels the notification by id.
 */
package com.ixrilor.melrozo.activity;

import app.main.TitledActivity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

@SuppressLint({"Registered"})
public final class NotificationActivity_ extends TitledActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injectHelper_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in injectHelper_ makes the registration below attach to this activity's
        // notifier. The old notifier is put back once the parent has been created.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.injectHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
        setContentView(R.layout.notification_main);
    }

    @Override
    public final void setContentView(int layoutResourceID) {
        super.setContentView(layoutResourceID);
        this.injectHelper_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectHelper_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injectHelper_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // titleView and subtitleView are inherited fields. They are bound here, so they stay unset
        // until a content view has been set.
        this.titleView = (TextView) viewFinder.internalFindViewById(R.id.notificationTitle);
        this.subtitleView = (TextView) viewFinder.internalFindViewById(R.id.notificationMessage);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String msg = intent.getStringExtra("msg");
        // If the id extra is missing it defaults to 0, and the cancel call below then targets
        // notification id 0.
        int id = intent.getIntExtra("id", 0);
        this.titleView.setText(title);
        this.subtitleView.setText(msg);
        // "notification" is the NOTIFICATION_SERVICE key. Cancelling an id that is no longer shown
        // has no effect, so reopening the same intent does no harm.
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        notificationManager.cancel(id);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public NotificationActivity_() {
        new HashMap();
    }
}
