package com.solnorio.screenie.deviceHelpers;

import android.content.Context;
import android.provider.Settings;

/**
 * A missing value reads as 0, which counts as disabled.
 */
public class DeviceHelper {

    public static boolean getAdbEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public static boolean getStayOnWhilePluggedIn(Context context) {
        // A bitmask of plug types, so any nonzero value is enabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.STAY_ON_WHILE_PLUGGED_IN, 0) != 0;
    }
}
