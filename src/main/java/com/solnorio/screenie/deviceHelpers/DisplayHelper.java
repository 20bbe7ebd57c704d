/*
 * Reads four display settings from Settings.System as raw strings without parsing them.
 * Settings.System.getString returns null for a setting that is not stored, so callers must handle
 * null and convert values such as brightness or timeout to numbers themselves.
 */
package com.solnorio.screenie.deviceHelpers;

import android.content.Context;
import android.provider.Settings;

public class DisplayHelper {
    public static String getUserRotation(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.USER_ROTATION);
    }

    public static String getScreenBrightness(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

    }

    public static String getScreenOffTimeout(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
    }

    public static String getScreenBrightnessMode(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
    }
}
