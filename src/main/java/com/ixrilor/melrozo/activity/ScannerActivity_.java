/*
 * Hosts a barcode scanner. After the parent's creation it sets fragment_scanner. Each content-view
 * change then reaches onViewChanged through injectHelper_, which finds the llRoot layout and adds
 * a new ZXingScannerView to it. injectHelper_ is made current only while the parent's onCreate
 * runs, so this activity's registration attaches to its own notifier.
 */
package com.ixrilor.melrozo.activity;

import app.main.ScannerActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ScannerActivity_ extends ScannerActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injectHelper_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previous notifier so it can be restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.injectHelper_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
        setContentView(R.layout.fragment_scanner);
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
        // previewLayout and scannerView are inherited fields, so they stay unset until a content
        // view has been set.
        this.previewLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.llRoot);
        // The scanner view is built in code rather than inflated and is recreated on every content
        // change, so scannerView refers to the view inside the current layout.
        this.scannerView = new ZXingScannerView(this);
        this.previewLayout.addView(this.scannerView);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so a type mismatch shows up as a ClassCastException where the
        // caller assigns the result.
        return (T) findViewById(id);
    }

    public ScannerActivity_() {
        new HashMap();
    }
}
