/*
 * Sends one analytics event per UI click, with the action fixed as click.
 */
package com.solnorio.screenie.analyticsHelpers;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;

public class AnalyticsEventHelper {

    private static final String TAG = AnalyticsEventHelper.class.getSimpleName();

    public static void sendAnalyticsUXClickEvent(String context, String label) {
        Log.d(TAG, "sendAnalyticsUXClickEvent " + context + " " + label);
        // E.g. context DetailsBatteryFragment and label itemBatteryExpand give category
        // "DetailsBatteryFragment UX" and label "DetailsBatteryFragment itemBatteryExpand".
        AnalyticsScreenie.tracker().send(new HitBuilders.EventBuilder()
                .setCategory(context + " UX")
                .setAction("click")
                .setLabel(context + " " + label)
                .build());
    }
}
