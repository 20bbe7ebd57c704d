package com.solnorio.screenie.deviceHelpers;

import android.os.SystemClock;

/**
 * Both clocks in milliseconds as text: uptime stops while the device sleeps, elapsed real time
 * does not.
 */
public class SystemClockHelper {

    public static String getElapsedRealTime() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    public static String getUpTimeMillis() {
        return String.valueOf(SystemClock.uptimeMillis());
    }
}
