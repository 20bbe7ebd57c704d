/*
 * Records a device-state snapshot for every broadcast this receiver gets and, for screen-on and
 * screen-off, optionally starts the matching background task. onReceive first opens the
 * SQLController database, writes one row holding the action, a timestamp from getDate and dozens
 * of readings from the device helper classes, and then closes it. Only after that does it compare
 * the action with ACTION_SCREEN_ON and ACTION_SCREEN_OFF and, if the user's switch in
 * SettingsConstants is on, run ScreenOnTask or ScreenOffTask. Because the row is written before
 * that task is started, it holds the state from before the task's changes.
 */
package com.solnorio.screenie.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solnorio.screenie.deviceHelpers.BatteryHelper;
import com.solnorio.screenie.deviceHelpers.BluetoothHelper;
import com.solnorio.screenie.deviceHelpers.ConnectivityHelper;
import com.solnorio.screenie.deviceHelpers.DeviceHelper;
import com.solnorio.screenie.deviceHelpers.DisplayHelper;
import com.solnorio.screenie.deviceHelpers.LocationHelper;
import com.solnorio.screenie.deviceHelpers.RamUsageHelper;
import com.solnorio.screenie.deviceHelpers.SoundNotificationHelper;
import com.solnorio.screenie.deviceHelpers.SystemClockHelper;
import com.solnorio.screenie.deviceHelpers.WifiHelper;
import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.sqlite.SQLController;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Screen State Receiver under the receivers package.
 * This class is responsible to "listen" for incoming {@link Intent} sent by
 * broadcasters. Every received broadcast is logged to the database together
 * with a snapshot of the device state.
 * <p>
 * Class does extend {@link BroadcastReceiver}, overrides
 * {@link BroadcastReceiver#onReceive(Context, Intent)}.
 * <p>
 * At this point only {@link Intent} that will trigger tasks are
 * {@link android.content.Intent#ACTION_SCREEN_ON} -> {@link ScreenOnTask} and
 * {@link android.content.Intent#ACTION_SCREEN_OFF} -> {@link ScreenOffTask}.
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    private static String TAG = ScreenStateReceiver.class.getSimpleName();

    protected Context context;

    /**
     * onReceive(Context, Intent) - overriden from {@link BroadcastReceiver}
     * This is here code that has to run everytime a broadcast is received.
     *
     * @param context the context in which the receiver is running.
     * @param intent is the broadcast intent sent to this class.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // This method is called when the BroadcastReceiver is receiving an Intent broadcast.
        Log.d(TAG, "onReceive\nIntent is " + intent.getAction());

        Log.d(TAG, "*********************\n*********************\n*********************\n" +
                "*********************\n*********************");

        // A new controller is created for each broadcast. The database is opened before
        // addDatabaseItem and closed right after, so no connection is kept between broadcasts.
        SQLController sqlController = new SQLController(context);
        sqlController.openDatabase();
        // Arguments are evaluated left to right before the insert, so each reading is taken once
        // per broadcast in this order. Boolean readings become the strings "true" or "false"
        // through String.valueOf, and the rest are passed as the helpers return them. The snapshot
        // and insert run synchronously inside onReceive.
        sqlController.addDatabaseItem(
                intent.getAction(),
                getDate(),
                SystemClockHelper.getUpTimeMillis(),
                SystemClockHelper.getElapsedRealTime(),
                BatteryHelper.getBatteryPercentage(context),
                String.valueOf(BatteryHelper.getBatteryCharging(context)),
                BatteryHelper.getBatteryChargingMode(context),
                BatteryHelper.getBatteryHealth(context),
                BatteryHelper.getBatteryTemperature(context),
                BatteryHelper.getBatteryStatus(context),
                BatteryHelper.getBatteryVoltage(context),
                String.valueOf(ConnectivityHelper.getConnectivityConnected(context)),
                String.valueOf(ConnectivityHelper.getConnectivityConnectedWifi(context)),
                String.valueOf(ConnectivityHelper.getConnectivityConnectedMobile(context)),
                String.valueOf(ConnectivityHelper.getConnectivityConnectedBlueTooth(context)),
                ConnectivityHelper.getConnectivityMobileConnectionType(context),
                String.valueOf(ConnectivityHelper.getConnectivityAirplaneModeEnabled(context)),
                String.valueOf(ConnectivityHelper.getConnectivityNfcEnabled(context)),
                String.valueOf(ConnectivityHelper.getConnectivityDataRoamingEnabled(context)),
                String.valueOf(WifiHelper.getWifiEnabled(context)),
                WifiHelper.getWifiState(context),
                String.valueOf(WifiHelper.getWifiScanAlwaysEnabled(context)),
                WifiHelper.getWifiSleepPolicy(context),
                String.valueOf(BluetoothHelper.getBluetoothEnabled()),
                String.valueOf(BluetoothHelper.getBluetoothDiscovering()),
                BluetoothHelper.getBluetoothState(context),
                String.valueOf(LocationHelper.getGpsProvider(context)),
                String.valueOf(LocationHelper.getNetworkProvider(context)),
                RamUsageHelper.getRamUsageTotalMemory(context),
                RamUsageHelper.getRamUsageAvailableMemory(context),
                String.valueOf(RamUsageHelper.getRamUsageLowMemory(context)),
                RamUsageHelper.getRamUsageThreshold(context),
                RamUsageHelper.getRamUsageRunningAppProcessesSize(context),
                RamUsageHelper.getRamUsageRunningProcessesList(context),
                RamUsageHelper.getRamUsageRunningServicesSize(context),
                RamUsageHelper.getRamUsageRunningServicesList(context),
                String.valueOf(DeviceHelper.getAdbEnabled(context)),
                String.valueOf(DeviceHelper.getStayOnWhilePluggedIn(context)),
                DisplayHelper.getScreenBrightness(context),
                DisplayHelper.getScreenBrightnessMode(context),
                DisplayHelper.getScreenOffTimeout(context),
                String.valueOf(SoundNotificationHelper.getHapticFeedbackEnabled(context)),
                String.valueOf(SoundNotificationHelper.getSoundEffectsEnabled(context)),
                String.valueOf(SoundNotificationHelper.getDtmf(context)),
                SoundNotificationHelper.getVolumeAlarm(context),
                SoundNotificationHelper.getVolumeMusic(context),
                SoundNotificationHelper.getVolumeNotification(context),
                SoundNotificationHelper.getVolumeRinger(context),
                SoundNotificationHelper.getVolumeSystem(context),
                SoundNotificationHelper.getVolumeVoice(context),
                SoundNotificationHelper.getVolumeDtmf(context),
                SoundNotificationHelper.getRingerMode(context));

        sqlController.closeDatabase();

        this.context = context;
        // Only the two screen actions lead to tasks; any other action is recorded in the database
        // and then ignored.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            Log.d(TAG, "onReceive\nIntent: " + intent.getAction());
            // The switch is read again for each check and log message, so every branch uses the
            // stored value at that moment.
            if (SettingsConstants.getScreenOnServiceTasksEnabled(context)) {
                Log.d(TAG, "onReceive\nIntent: " + intent.getAction() + "ScreenOnServiceTasks: " + SettingsConstants.getScreenOnServiceTasksEnabled(context) + "\nRUN TASKS");
                ScreenOnTask screenOnTask = new ScreenOnTask(context);
                // execute hands the task to AsyncTask's default executor, which runs queued tasks
                // one at a time, and returns at once, so onReceive finishes before the task's
                // work.
                screenOnTask.execute(context);
            } else if (!SettingsConstants.getScreenOnServiceTasksEnabled(context)) {
                Log.d(TAG, "onReceive\nIntent: " + intent.getAction() + "ScreenOnServiceTasks: " + SettingsConstants.getScreenOnServiceTasksEnabled(context) + "\nDO NOT RUN TASKS");
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Log.d(TAG, "onReceive\nIntent: " + intent.getAction());
            if (SettingsConstants.getScreenOffServiceTasksEnabled(context)) {
                Log.d(TAG, "onReceive\nIntent: " + intent.getAction() + "ScreenOffServiceTasks: " + SettingsConstants.getScreenOffServiceTasksEnabled(context) + "\nRUN TASKS");
                ScreenOffTask screenOffTask = new ScreenOffTask(context);
                // ScreenOffTask applies its settings on a worker thread after onReceive has
                // returned.
                screenOffTask.execute(context);
            } else if (!SettingsConstants.getScreenOffServiceTasksEnabled(context)) {
                Log.d(TAG, "onReceive\nIntent: " + intent.getAction() + "ScreenOffServiceTasks: " + SettingsConstants.getScreenOffServiceTasksEnabled(context) + "\nDO NOT RUN TASKS");
            }
        }
    }

    /**
     * Returns the current time as milliseconds since the Unix epoch. The default time zone and
     * locale only affect the calendar fields, so the stored number equals what
     * System.currentTimeMillis gives at that instant.
     */
    private long getDate() {
        return Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).getTimeInMillis();
    }
}
