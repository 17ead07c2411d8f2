package app.main;

import android.annotation.SuppressLint;
import android.widget.TextView;

import e.h_2;

@SuppressLint({"Registered"})
public class TitledActivity extends h_2 {

    // Title and subtitle views for subclasses to fill in; they may be null until set.
    public TextView titleView;
    public TextView subtitleView;

}
