package com.solnorio.screenie.analyticsHelpers;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application. It creates the analytics tracker once, which every screen's click events go
 * through.
 */
public class AnalyticsScreenie extends Application {

    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
    }

    public static Tracker tracker() {
        return tracker;
    }
}
