package com.solnorio.screenie.deviceHelpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Wifi is available when the device declares the Wifi feature.
 */
public class WifiHelper {

    public static boolean getWifiIsAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }

    public static boolean getWifiEnabled(Context context) {
        return getWifiManager(context).isWifiEnabled();
    }

    public static int getWifiState(Context context) {
        // One of the WifiManager WIFI_STATE_* values.
        return getWifiManager(context).getWifiState();
    }

    public static boolean getWifiScanAlwaysEnabled(Context context) {
        return getWifiManager(context).isScanAlwaysAvailable();
    }

    public static String getWifiSleepPolicy(Context context) {
        // An unset policy counts as never sleeping, the platform's own default.
        return String.valueOf(Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.WIFI_SLEEP_POLICY, Settings.Global.WIFI_SLEEP_POLICY_NEVER));
    }

    private static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
