/*
 * Main screen activity that shows the activity_frm_master layout and runs the privacy policy check
 * whenever its content view is set. onCreate makes injectHelper_ the current OnViewChangedNotifier
 * and registers this activity as its listener. Every setContentView overload then calls
 * notifyViewChanged, which reaches onViewChanged. The menu adds a home item that jumps to the
 * device launcher, and fragment pushes are moved onto the UI thread.
 */
package com.ixrilor.melrozo.activity;

import app.main.MainActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.base.BaseFragment;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;

import app.util.UiHelper;

import org.androidannotations.api.UiThreadExecutor;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

@SuppressLint({"Registered"})
public final class FrmMaster_ extends MainActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injectHelper_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be restored right after
        // super.onCreate. The registration below attaches to injectHelper_ because it is current
        // at that moment.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.injectHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so anything reading UiHelper.currentActivity during the
        // parent's creation already gets this instance.
        UiHelper.currentActivity = this;
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
        // Runs after the previous notifier is restored. The overridden setContentView still
        // notifies injectHelper_, which triggers onViewChanged and with it checkPrivacyPolicy.
        setContentView(R.layout.activity_frm_master);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void setContentView(int layoutResourceID) {
        super.setContentView(layoutResourceID);
        // Every content change re-runs onViewChanged, so calling any setContentView overload again
        // repeats the privacy policy check.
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
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.miHome) {
            // ACTION_MAIN with CATEGORY_HOME opens the launcher, and NEW_TASK is needed because
            // the home screen runs in its own task. Returning true marks the item as handled so
            // the superclass never sees it.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        FrameLayout pnlMain = (FrameLayout) viewFinder.internalFindViewById(R.id.pnlMain);
        checkPrivacyPolicy();
    }

    @Override
    public final void pushFragment(final BaseFragment fragment, final boolean flag) {
        // The superclass push is wrapped in a Runnable and handed to UiThreadExecutor with a zero
        // delay, so callers on any thread get the fragment pushed on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                FrmMaster_.super.pushFragment(fragment, flag);
            }
        }, 0L);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so if the found view does not match the caller's declared
        // type, the ClassCastException surfaces at the caller's assignment.
        return (T) findViewById(id);
    }

    public FrmMaster_() {
        new HashMap();
    }
}
