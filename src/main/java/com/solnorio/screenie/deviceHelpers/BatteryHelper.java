/*
 * Reads battery facts from the sticky ACTION_BATTERY_CHANGED broadcast. Each method calls
 * registerReceiver with a null receiver, which registers nothing and only returns the last sticky
 * intent, so every call gets a fresh snapshot and there is nothing to unregister. When that intent
 * is null, each extra keeps the method's own fallback of 0. The string methods turn the raw codes
 * into labels from string resources.
 */
package com.solnorio.screenie.deviceHelpers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.solnorio.screenie.R;

public class BatteryHelper {

    public static int getBatteryPercentage(Context context) {
        IntentFilter intentFilterActionBatteryChanged = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, intentFilterActionBatteryChanged);

        int level = 0;
        if (batteryStatus != null) {
            level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        }
        int scale = 0;
        if (batteryStatus != null) {
            scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        }
        // Level is divided by scale in float, and the product is cast down, which truncates. For
        // example, level 1 of scale 3 gives 0.333 and returns 33, and level 50 of 100 returns 50.
        // With no intent both values stay 0; 0/0f is NaN, and the int cast turns that into 0.
        float batteryPct = level / (float) scale;
        return (int) (batteryPct * 100);
    }

    public static boolean getBatteryCharging(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, intentFilter);

        int status = 0;
        if (batteryStatus != null) {
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        }
        // A full status counts as charging here, so it returns true as well.
        return (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL);
    }

    public static String getBatteryChargingMode(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, intentFilter);

        int status = 0;
        if (batteryStatus != null) {
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        }
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        int chargePlug = 0;
        if (batteryStatus != null) {
            chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        }
        boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
        boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
        boolean wirelessCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS;

        String chargingMode = context.getString(R.string.battery_charging_mode);
        // When the status is charging or full but the plug is none of USB, AC or wireless, the
        // generic charging-mode label is kept. When not charging, the result is the empty string,
        // not a label.
        if (isCharging) {
            if (usbCharge) {
                chargingMode = context.getString(R.string.battery_charging_USB);
            } else if (acCharge) {
                chargingMode = context.getString(R.string.battery_charging_AC);
            } else if (wirelessCharge) {
                chargingMode = context.getString(R.string.battery_charging_wireless);
            }
        } else {
            chargingMode = "";
        }
        return chargingMode;
    }

    public static String getBatteryHealth(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, intentFilter);

        int health = 0;
        if (batteryStatus != null) {
            // Defaults to 0, a code that no case matches, so a missing extra or a missing intent
            // leaves the unknown label set above the switch.
            health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        }
        String batteryHealth = context.getString(R.string.battery_health_unknown);
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_COLD:
                batteryHealth = context.getString(R.string.battery_health_cold);
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                batteryHealth = context.getString(R.string.battery_health_dead);
                break;
            case BatteryManager.BATTERY_HEALTH_GOOD:
                batteryHealth = context.getString(R.string.battery_health_good);
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                batteryHealth = context.getString(R.string.battery_health_over_heat);
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                batteryHealth = context.getString(R.string.battery_health_over_voltage);
                break;
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                batteryHealth = context.getString(R.string.battery_health_unknown);
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                batteryHealth = context.getString(R.string.battery_health_failure);
                break;
        }

        return batteryHealth;
    }

    public static int getBatteryTemperature(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, intentFilter);

        int batteryTemp = 0;
        if (batteryStatus != null) {
            // The extra's integer is returned raw and unscaled, or 0 when there is no intent.
            batteryTemp = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        }
        return batteryTemp;
    }

    public static String getBatteryStatus(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, intentFilter);

        int status = 0;
        if (batteryStatus != null) {
            // As in getBatteryHealth, any value that no case matches, including the 0 fallback,
            // keeps the unknown label.
            status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        }

        String batteryStatusLabel = context.getString(R.string.battery_status_unknown);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                batteryStatusLabel = context.getString(R.string.battery_status_charging);
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                batteryStatusLabel = context.getString(R.string.battery_status_full);
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                batteryStatusLabel = context.getString(R.string.battery_status_discharging);
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                batteryStatusLabel = context.getString(R.string.battery_status_not_charging);
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                batteryStatusLabel = context.getString(R.string.battery_status_unknown);
                break;
        }
        return batteryStatusLabel;
    }

    public static int getBatteryVoltage(Context context) {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, intentFilter);

        int batteryVoltage = 0;
        if (batteryStatus != null) {
            // The raw, unscaled extra value, or 0 when there is no intent.
            batteryVoltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        }
        return batteryVoltage;
    }
}
