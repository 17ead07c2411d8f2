package com.ixrilor.melrozo.activity;

import app.main.ScannerActivity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import inject.BindingScope;

import view.ViewBindable;
import view.ViewFinder;

import widget.LoadingView;

public final class ScannerActivity_ extends ScannerActivity implements ViewFinder, ViewBindable {
    public final BindingScope injectHelper_ = new BindingScope(1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        BindingScope previousScope = BindingScope.current;
        BindingScope.current = this.injectHelper_;
        BindingScope.register(this);
        super.onCreate(savedInstanceState);
        BindingScope.current = previousScope;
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
    public final void onViewChanged(ViewFinder viewFinder) {
        this.previewLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.llRoot);
        this.scannerView = new LoadingView(this);
        this.previewLayout.addView(this.scannerView);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public ScannerActivity_() {
        new HashMap();
    }
}
