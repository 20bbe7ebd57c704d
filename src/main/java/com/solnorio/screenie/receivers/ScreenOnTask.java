package com.solnorio.screenie.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.solnorio.screenie.R;
import com.solnorio.screenie.deviceHelpers.ConnectivityHelper;
import com.solnorio.screenie.deviceHelpers.DeviceHelper;
import com.solnorio.screenie.resources.SettingsConstants;

/**
 * Runs in the background the screen-on tasks chosen by the user, through the method
 * {@link ScreenOnTask#setUpScreenOnTasks(Context)}.
 */
public class ScreenOnTask extends AsyncTask<Context, Void, Void> {
    private static final String TAG = ScreenOnTask.class.getSimpleName();

    /**
     * This is the only context the steps use. It is set once in the constructor.
     */
    private Context context;

    /**
     * Constructor method. It initialize the context for the method {@link ScreenOnTask#setUpScreenOnTasks(Context)}.
     *
     * @param context The context used to read the tasks and to apply them.
     */
    public ScreenOnTask(final Context context) {

        this.context = context;

        Log.d(TAG, "ScreenOnTask");
    }

    /**
     * These callbacks run on the main thread and only log. All the work happens in doInBackground
     * on a worker thread.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        Log.d(TAG, "onPreExecute");
    }

    @Override
    protected void onPostExecute(final Void aVoid) {
        super.onPostExecute(aVoid);

        Log.d(TAG, "onPostExecute");
    }

    /**
     * publishProgress is never called in this class, so this callback does not run.
     */
    @Override
    protected void onProgressUpdate(final Void... values) {
        super.onProgressUpdate(values);

        Log.d(TAG, "onProgressUpdate");
    }

    /**
     * The default onCancelled(Void) calls onCancelled(), so a cancelled task logs "onCancelled"
     * twice. onPostExecute is not called for a cancelled task.
     */
    @Override
    protected void onCancelled(final Void aVoid) {
        super.onCancelled(aVoid);

        Log.d(TAG, "onCancelled");
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        Log.d(TAG, "onCancelled");
    }

    @Override
    protected Void doInBackground(final Context... params) {

        // The contexts passed to execute() are ignored; the one given to the constructor is always
        // used. isCancelled() is never checked, so once this starts every step runs to the end
        // even if the task is cancelled.
        setUpScreenOnTasks(context);

        return null;
    }

    /**
     * Applies every screen-on task in a fixed order. Each step reads its own stored task and
     * changes only its own setting, but several steps may each start a settings screen in the same
     * run. A runtime exception thrown by one step ends doInBackground, so the steps after it are
     * skipped.
     */
    private void setUpScreenOnTasks(Context context) {

        setUpAdbEnabled(context);
        setUpStayOnWhilePluggedIn(context);
        // The level is written before the mode. They are separate Settings.System keys, so neither
        // write replaces the other.
        setUpBrightnessLevel(context);
        setUpBrightnessMode(context);
        setUpHapticFeedback(context);
        setUpSoundEffects(context);
        setUpDtmf(context);
        // The stream levels are set before the ringer mode. This makes the user's chosen mode the
        // last audio change applied.
        setUpVolumeAlarmLevel(context);
        setUpVolumeMusicLevel(context);
        setUpVolumeNotificationLevel(context);
        setUpVolumeRingerLevel(context);
        setUpVolumeSystemLevel(context);
        setUpVolumeVoiceLevel(context);
        setUpVolumeDtmfLevel(context);
        setUpRingerMode(context);
        setUpWifi(context);
        setUpWifiScanAlwaysEnabled(context);
        setUpWifiSleepPolicy(context);
        setUpBluetooth(context);
        setUpLocation(context);
        setUpAirplaneMode(context);
        setUpNfc(context);
        setUpDataRoaming(context);
    }

    /**
     * Reads the task the user has chosen for STAY ON WHILE PLUGGED IN.
     * <p/>
     * If the task is "OPEN SYSTEM PREFERENCE IF ENABLED", the developer settings are opened only if
     * STAY ON WHILE PLUGGED IN is enabled; if the task is "OPEN SYSTEM PREFERENCE IF DISABLED", they are opened
     * only if it is disabled. Otherwise nothing is done.
     */
    private void setUpStayOnWhilePluggedIn(Context context) {

        final String screenOnTaskStayOnWhilePluggedIn = SettingsConstants
                .getScreenOnTaskStayOnWhilePluggedIn(context);

        Log.d(TAG, "setUpStayOnWhilePluggedIn:" + "\nTask is: " + screenOnTaskStayOnWhilePluggedIn);

        // Any nonzero value counts as enabled, because the setting is a bitmask of plug types. For
        // example, 3 means AC (1) plus USB (2) and is treated as enabled. A missing value reads as
        // 0, so it counts as disabled.
        final boolean deviceStayOnWhilePluggedIn = DeviceHelper.getStayOnWhilePluggedIn(context);

        // The activity is started with a context that may not be an Activity, and such a context
        // needs FLAG_ACTIVITY_NEW_TASK to start one. Every settings intent in this class sets the
        // flag for this reason.
        final Intent stayOnWhilePluggedInSystemIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        stayOnWhilePluggedInSystemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (deviceStayOnWhilePluggedIn) {
            // The stored task must not be null, since equals is called on it. It matches only when
            // it equals the resource text in the current locale; any other value falls through to
            // doing nothing.
            if (screenOnTaskStayOnWhilePluggedIn.equals(context.getResources().getString(R.string
                    .open_system_preference_if_enabled))) {
                context.startActivity(stayOnWhilePluggedInSystemIntent);
            } else {
                Log.d(TAG, "setUpStayOnWhilePluggedIn:" + "\nDO NOTHING");
            }
        } else if (!deviceStayOnWhilePluggedIn) {
            if (screenOnTaskStayOnWhilePluggedIn.equals(context.getResources().getString(R.string
                    .open_system_preference_if_disabled))) {
                context.startActivity(stayOnWhilePluggedInSystemIntent);
            } else {
                Log.d(TAG, "setUpStayOnWhilePluggedIn:" + "\nDO NOTHING");
            }
        } else {
            Log.d(TAG, "setUpStayOnWhilePluggedIn:" + "\nDO NOTHING");
        }
    }

    /**
     * Opens the developer settings when the stored ADB task matches the current ADB state. The "if
     * enabled" task opens them while ADB is on, and the "if disabled" task opens them while it is
     * off. Any other task does nothing.
     */
    private void setUpAdbEnabled(final Context context) {

        final String screenOnTaskAdbEnabled = SettingsConstants.getScreenOnTaskAdbEnabled(context);

        Log.d(TAG, "setUpAdbEnabled:" + "\nTask is: " + screenOnTaskAdbEnabled);

        // A missing ADB_ENABLED value reads as 0, so ADB counts as disabled.
        final boolean deviceAdbEnabled = DeviceHelper.getAdbEnabled(context);

        final Intent adbEnabledSystemIntent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        adbEnabledSystemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (deviceAdbEnabled) {
            if (screenOnTaskAdbEnabled.equals(context.getResources().getString(R.string.open_system_preference_if_enabled))) {
                context.startActivity(adbEnabledSystemIntent);
            } else {
                Log.d(TAG, "setUpAdbEnabled:" + "\nDO NOTHING");
            }
        } else if (!deviceAdbEnabled) {
            if (screenOnTaskAdbEnabled.equals(context.getResources().getString(R.string.open_system_preference_if_disabled))) {
                context.startActivity(adbEnabledSystemIntent);
            } else {
                Log.d(TAG, "setUpAdbEnabled:" + "\nDO NOTHING");
            }
        } else {
            Log.d(TAG, "setUpAdbEnabled:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for DATA ROAMING.
     * <p/>
     * If the task is "OPEN SYSTEM PREFERENCE IF ENABLED", the data roaming settings are opened only if
     * DATA ROAMING is enabled; if the task is "OPEN SYSTEM PREFERENCE IF DISABLED", they are opened
     * only if it is disabled. Otherwise nothing is done.
     */
    private void setUpDataRoaming(final Context context) {

        final String screenOnTaskDataRoaming = SettingsConstants.getScreenOnTaskDataRoaming(context);

        Log.d(TAG, "setUpDataRoaming:" + "\nTask is: " + screenOnTaskDataRoaming);

        // A missing DATA_ROAMING value reads as 0, so roaming counts as disabled.
        final boolean deviceDataRoamingEnabled = ConnectivityHelper.getConnectivityDataRoamingEnabled(context);

        // This literal is the action held by Settings.ACTION_DATA_ROAMING_SETTINGS.
        final Intent dataRoamingSystemIntent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
        dataRoamingSystemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (deviceDataRoamingEnabled) {
            if (screenOnTaskDataRoaming.equals(context.getResources().getString(R.string.open_system_preference_if_enabled))) {
                context.startActivity(dataRoamingSystemIntent);
            } else {
                Log.d(TAG, "setUpDataRoaming:" + "\nDO NOTHING");
            }
        } else if (!deviceDataRoamingEnabled) {
            if (screenOnTaskDataRoaming.equals(context.getResources().getString(R.string.open_system_preference_if_disabled))) {
                context.startActivity(dataRoamingSystemIntent);
            } else {
                Log.d(TAG, "setUpDataRoaming:" + "\nDO NOTHING");
            }
        } else {
            Log.d(TAG, "setUpDataRoaming:" + "\nDO NOTHING");
        }
    }

    /**
     * Opens the NFC settings when the stored task matches the NFC state. It follows the same "if
     * enabled" / "if disabled" rule as the other toggles, and any other task does nothing.
     */
    private void setUpNfc(Context context) {

        final String screenOnTaskNfc = SettingsConstants.getScreenOnTaskNfc(context);

        Log.d(TAG, "setUpNfc:" + "\nTask is: " + screenOnTaskNfc);

        final NfcManager deviceNfcManager = (NfcManager) context.getSystemService(context.NFC_SERVICE);
        final NfcAdapter nfcAdapter = deviceNfcManager.getDefaultAdapter();
        // A device without an NFC adapter gives null here and is treated as NFC disabled. The "if
        // disabled" task still opens the NFC settings on such a device.
        final boolean deviceNfcEnabled = nfcAdapter != null && nfcAdapter.isEnabled();

        final Intent nfcSystemIntent = new Intent(Settings.ACTION_NFC_SETTINGS);
        nfcSystemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (deviceNfcEnabled) {
            if (screenOnTaskNfc.equals(context.getResources().getString(R.string.open_system_preference_if_enabled))) {
                context.startActivity(nfcSystemIntent);
            } else {
                Log.d(TAG, "setUpNfc:" + "\nDO NOTHING");
            }
        } else if (!deviceNfcEnabled) {
            if (screenOnTaskNfc.equals(context.getResources().getString(R.string.open_system_preference_if_disabled))) {
                context.startActivity(nfcSystemIntent);
            } else {
                Log.d(TAG, "setUpNfc:" + "\nDO NOTHING");
            }
        } else {
            Log.d(TAG, "setUpNfc:" + "\nDO NOTHING");
        }

    }

    /**
     * Reads the task the user has chosen for AIRPLANE MODE.
     * <p/>
     * If the task is "OPEN SYSTEM PREFERENCE IF ENABLED", the airplane mode settings are opened only if
     * AIRPLANE MODE is enabled; if the task is "OPEN SYSTEM PREFERENCE IF DISABLED", they are opened
     * only if it is disabled. Otherwise nothing is done.
     */
    private void setUpAirplaneMode(final Context context) {

        final String screenOnTaskAirplaneMode = SettingsConstants.getScreenOnTaskAirplaneMode(context);

        Log.d(TAG, "setUpAirplaneMode:" + "\nTask is: " + screenOnTaskAirplaneMode);

        // A missing AIRPLANE_MODE_ON value reads as 0, so airplane mode counts as off.
        final boolean deviceAirplaneModeEnabled = ConnectivityHelper.getConnectivityAirplaneModeEnabled(context);

        final Intent airplaneModeSystemIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        airplaneModeSystemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (deviceAirplaneModeEnabled) {
            if (screenOnTaskAirplaneMode.equals(context.getResources().getString(R.string.open_system_preference_if_enabled))) {
                context.startActivity(airplaneModeSystemIntent);
            } else {
                Log.d(TAG, "setUpAirplaneMode:" + "\nDO NOTHING");
            }
        } else if (!deviceAirplaneModeEnabled) {
            if (screenOnTaskAirplaneMode.equals(context.getResources().getString(R.string.open_system_preference_if_disabled))) {
                context.startActivity(airplaneModeSystemIntent);
            } else {
                Log.d(TAG, "setUpAirplaneMode:" + "\nDO NOTHING");
            }
        } else {
            Log.d(TAG, "setUpAirplaneMode:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for LOCATION.
     * <p/>
     * The location settings are opened only if the task matches the providers currently enabled:
     * GPS only, network only, both, or none. Otherwise nothing is done.
     */
    private void setUpLocation(final Context context) {

        final String screenOnTaskLocation = SettingsConstants.getScreenOnTaskLocation(context);

        Log.d(TAG, "setUpLocation:" + "\nTask is: " + screenOnTaskLocation);

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final boolean deviceLocationProviderSetToGpsProvider = locationManager.isProviderEnabled(LocationManager.
                GPS_PROVIDER);
        final boolean deviceLocationProviderSetToNetworkProvider = locationManager.isProviderEnabled(LocationManager.
                NETWORK_PROVIDER);

        final Intent locationSystemIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        locationSystemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Log.d(TAG, "DeviceLocationProvider is GPSProvider: " + deviceLocationProviderSetToGpsProvider + "\nDeviceLocationProvider is NetworkProvider: " + deviceLocationProviderSetToNetworkProvider);

        // Each provider is checked on its own. The four branches cover every pair of values, and
        // each pair matches exactly one stored task: GPS only, network only, both, or none.
        if (deviceLocationProviderSetToGpsProvider && !deviceLocationProviderSetToNetworkProvider) {
            if (screenOnTaskLocation.equals(context.getResources().getString(R.string.open_system_preference_if_location_gps_provider))) {
                context.startActivity(locationSystemIntent);
            } else {
                Log.d(TAG, "setUpLocation:" + "\nDO NOTHING");
            }
        } else if (deviceLocationProviderSetToNetworkProvider && !deviceLocationProviderSetToGpsProvider) {
            if (screenOnTaskLocation.equals(context.getResources().getString(R.string.open_system_preference_if_location_network_provider))) {
                context.startActivity(locationSystemIntent);
            } else {
                Log.d(TAG, "setUpLocation:" + "\nDO NOTHING");
            }
        } else if (deviceLocationProviderSetToNetworkProvider && deviceLocationProviderSetToGpsProvider) {
            if (screenOnTaskLocation.equals(context.getResources().getString(R.string.open_system_preference_if_location_both))) {
                context.startActivity(locationSystemIntent);
            } else {
                Log.d(TAG, "setUpLocation:" + "\nDO NOTHING");
            }
        } else if (!deviceLocationProviderSetToNetworkProvider && !deviceLocationProviderSetToGpsProvider) {
            if (screenOnTaskLocation.equals(context.getResources().getString(R.string.open_system_preference_if_location_none))) {
                context.startActivity(locationSystemIntent);
            } else {
                Log.d(TAG, "setUpLocation:" + "\nDO NOTHING");
            }
        } else {
            Log.d(TAG, "setUpLocation:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for BLUETOOTH.
     * <p/>
     * If the task is "ENABLED", the BLUETOOTH is enabled, "DISABLED", the BLUETOOTH is disabled,
     * otherwise nothing is done.
     */
    private void setUpBluetooth(final Context context) {

        final String screenOnTaskBluetooth = SettingsConstants.getScreenOnTaskBluetooth(context);

        Log.d(TAG, "setUpBluetooth:" + "\nTask is: " + screenOnTaskBluetooth);

        // enable() and disable() only start the change and return at once. The adapter reaches its
        // new state later.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // This acts on the task alone and never reads the current Bluetooth state, unlike the
        // toggles that open a settings screen.
        if (bluetoothAdapter == null) {
            // A device without Bluetooth has no adapter to change.
            Log.d(TAG, "setUpBluetooth:" + "\nNO BLUETOOTH");
        } else if (screenOnTaskBluetooth.equals(context.getResources().getString(R.string.enabled))) {
            bluetoothAdapter.enable();
        } else if (screenOnTaskBluetooth.equals(context.getResources().getString(R.string.disabled))) {
            bluetoothAdapter.disable();
        } else if (screenOnTaskBluetooth.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpBluetooth:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpBluetooth:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for the Wifi Sleep Policy.
     * <p/>
     * The Wifi settings are opened only if the task matches the current device policy:
     * "NEVER" for the default policy, "ALWAYS" for the never-sleep policy and "ONLY WHEN PLUGGED IN"
     * for the never-while-plugged policy.
     */
    private void setUpWifiSleepPolicy(final Context context) {

        final String screenOnWifiSleepPolicy = SettingsConstants.getScreenOnTaskWifiSleepPolicy(context);

        Log.d(TAG, "setUpWifiSleepPolicy:" + "\nTask is: " + screenOnWifiSleepPolicy);

        final Intent wifiSleepPolicySystemIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        wifiSleepPolicySystemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // WIFI_SLEEP_POLICY is read as a string, so each constant is turned into its decimal text
        // before comparing. For example, WIFI_SLEEP_POLICY_NEVER (2) becomes "2".
        final String deviceWifiSleepPolicy = Settings.Global.getString(context.getContentResolver(), Settings.Global.
                WIFI_SLEEP_POLICY);

        // A value that matches none of the three constants leaves every branch untaken, and
        // nothing is opened or logged as DO NOTHING.
        Log.d(TAG, "DeviceWifiSleepPolicy is: " + deviceWifiSleepPolicy);

        // The policy may be unset, so the comparison is made on the constant side
        if (Integer.toString(Settings.Global.WIFI_SLEEP_POLICY_DEFAULT).equals(deviceWifiSleepPolicy)) {

            Log.d(TAG, "DeviceWifiSleepPolicy is: POLICY DEFAULT");

            if (screenOnWifiSleepPolicy.equals(context.getResources().getString(R.string.open_system_preference_if_never))) {
                context.startActivity(wifiSleepPolicySystemIntent);
            } else {
                Log.d(TAG, "setUpWifiSleepPolicy:" + "\nDO NOTHING");
            }
        } else if (Integer.toString(Settings.Global.WIFI_SLEEP_POLICY_NEVER).equals(deviceWifiSleepPolicy)) {

            Log.d(TAG, "DeviceWifiSleepPolicy is: POLICY NEVER");

            // Policy NEVER means Wifi never sleeps, which is why it pairs with the "always" task.
            if (screenOnWifiSleepPolicy.equals(context.getResources().getString(R.string.open_system_preference_if_always))) {
                context.startActivity(wifiSleepPolicySystemIntent);
            } else {
                Log.d(TAG, "setUpWifiSleepPolicy:" + "\nDO NOTHING");
            }
        } else if (Integer.toString(Settings.Global.WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED).equals(deviceWifiSleepPolicy)) {

            Log.d(TAG, "DeviceWifiSleepPolicy is: POLICY PLUGGED");

            if (screenOnWifiSleepPolicy.equals(context.getResources().getString(R.string.open_system_preference_if_only_when_plugged_in))) {
                context.startActivity(wifiSleepPolicySystemIntent);
            } else {
                Log.d(TAG, "setUpWifiSleepPolicy:" + "\nDO NOTHING");
            }
        }
    }

    /**
     * Reads the task the user has chosen for WIFI SCAN ALWAYS ENABLED.
     * <p/>
     * If the task is "OPEN SYSTEM PREFERENCE IF DISABLED", the Wifi settings are opened only if scanning is not
     * always available; if the task is "OPEN SYSTEM PREFERENCE IF ENABLED", they are opened only if it is.
     * Otherwise nothing is done.
     */
    private void setUpWifiScanAlwaysEnabled(Context context) {

        final String screenOnWifiScanAlwaysEnabled = SettingsConstants.getScreenOnTaskWifiScanAlwaysEnabled(context);

        Log.d(TAG, "setUpWifiScanAlwaysEnabled:" + "\nTask is: " + screenOnWifiScanAlwaysEnabled);

        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // isScanAlwaysAvailable() reports whether Wifi scanning stays available while Wifi itself
        // is off.
        final boolean deviceWifiScanAlwaysEnabled = wifiManager.isScanAlwaysAvailable();

        final Intent wifiScanAlwaysSystemIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        wifiScanAlwaysSystemIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Here the task is checked first and the device state second, the reverse of the other
        // toggles. The outcome follows the same rule.
        if (screenOnWifiScanAlwaysEnabled.equals(context.getResources().getString(R.string.open_system_preference_if_disabled))) {
            if (deviceWifiScanAlwaysEnabled == false) {
                // The activity is started from the application context. That context is not an
                // Activity, so the FLAG_ACTIVITY_NEW_TASK set above is needed here too.
                context.getApplicationContext().startActivity(wifiScanAlwaysSystemIntent);
            }
        } else if (screenOnWifiScanAlwaysEnabled.equals(context.getResources().getString(R.string.open_system_preference_if_enabled))) {
            if (deviceWifiScanAlwaysEnabled == true) {
                context.getApplicationContext().startActivity(wifiScanAlwaysSystemIntent);
            }
        } else if (screenOnWifiScanAlwaysEnabled.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpWifiScanAlwaysEnabled:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpWifiScanAlwaysEnabled:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for WIFI.
     * <p/>
     * If the task is "ENABLED", the WIFI is enabled, "DISABLED", the WIFI is disabled,
     * otherwise nothing is done.
     */
    private void setUpWifi(Context context) {

        final String screenOnWifi = SettingsConstants.getScreenOnTaskWifi(context);

        Log.d(TAG, "setUpWifi:" + "\nTask is: " + screenOnWifi);

        // setWifiEnabled only requests the change and can return before Wifi has finished
        // switching.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (screenOnWifi.equals(context.getResources().getString(R.string.enabled))) {
            wifiManager.setWifiEnabled(true);
        } else if (screenOnWifi.equals(context.getResources().getString(R.string.disabled))) {
            wifiManager.setWifiEnabled(false);
        } else if (screenOnWifi.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpWifi:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpWifi:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for the RINGER MODE.
     * <p/>
     * If the task is "NORMAL", "VIBRATE" or "SILENT", the ringer mode is set accordingly,
     * otherwise nothing is done.
     */
    private void setUpRingerMode(Context context) {

        final String screenOnRingerMode = SettingsConstants.getScreenOnTaskVolumeRingerMode(context);

        Log.d(TAG, "setUpRingerMode:" + "\nTask is: " + screenOnRingerMode);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.
                AUDIO_SERVICE);

        // The mode is set whatever the current mode is, so choosing the mode already in effect
        // simply writes it again.
        if (screenOnRingerMode.equals(context.getResources().getString(R.string.ringer_mode_normal))) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        } else if (screenOnRingerMode.equals(context.getResources().getString(R.string.ringer_mode_vibrate))) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        } else if (screenOnRingerMode.equals(context.getResources().getString(R.string.ringer_mode_silent))) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else if (screenOnRingerMode.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpRingerMode:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpRingerMode:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for the DTMF volume level.
     * <p/>
     * If the task is "MAX", the level is set to the stream max, "MIN" sets it to 1.
     */
    private void setUpVolumeDtmfLevel(Context context) {

        final String screenOnVolumeDtmfLevel = SettingsConstants.getScreenOnTaskVolumeDtmfLevel(context);

        Log.d(TAG, "setUpVolumeDtmfLevel:" + "\nTask is: " + screenOnVolumeDtmfLevel);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.
                AUDIO_SERVICE);

        // The maximum differs by stream and by device, so it is read at run time. For example, on
        // a stream whose maximum is 15, MAX sets it to 15.
        final int dtmfMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_DTMF);

        if (screenOnVolumeDtmfLevel.equals(context.getResources().getString(R.string.max))) {
            // Flags 0 means no volume panel is shown and no sound is played for the change.
            audioManager.setStreamVolume(AudioManager.STREAM_DTMF, dtmfMaxVolume, 0);
        } else if (screenOnVolumeDtmfLevel.equals(context.getResources().getString(R.string.min))) {
            // MIN writes 1 rather than 0, so the stream is turned down but not muted. The same
            // rule holds for every stream level below.
            audioManager.setStreamVolume(AudioManager.STREAM_DTMF, 1, 0);
        } else if (screenOnVolumeDtmfLevel.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeDtmfLevel:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeDtmfLevel:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for the VOICE CALL volume level.
     * <p/>
     * If the task is "MAX", the level is set to the stream max, "MIN" sets it to 1.
     */
    private void setUpVolumeVoiceLevel(Context context) {

        final String screenOnVolumeVoiceLevel = SettingsConstants.getScreenOnTaskVolumeVoiceLevel(context);

        Log.d(TAG, "setUpVolumeVoiceLevel:" + "\nTask is: " + screenOnVolumeVoiceLevel);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.
                AUDIO_SERVICE);

        final int voiceMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        if (screenOnVolumeVoiceLevel.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, voiceMaxVolume, 0);
        } else if (screenOnVolumeVoiceLevel.equals(context.getResources().getString(R.string.min))) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 0);
        } else if (screenOnVolumeVoiceLevel.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeVoiceLevel:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeVoiceLevel:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for the SYSTEM volume level.
     * <p/>
     * If the task is "MAX", the level is set to the stream max, "MIN" sets it to 1.
     */
    private void setUpVolumeSystemLevel(Context context) {

        final String screenOnVolumeSystemLevel = SettingsConstants.getScreenOnTaskVolumeSystemLevel(context);

        Log.d(TAG, "setUpVolumeRingerLevel:" + "\nTask is: " + screenOnVolumeSystemLevel);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.
                AUDIO_SERVICE);

        final int systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);

        if (screenOnVolumeSystemLevel.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, systemMaxVolume, 0);
        } else if (screenOnVolumeSystemLevel.equals(context.getResources().getString(R.string.min))) {
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 1, 0);
        } else if (screenOnVolumeSystemLevel.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeRingerLevel:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeRingerLevel:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for the RINGER volume level.
     * <p/>
     * If the task is "MAX", the level is set to the stream max, "MIN" sets it to 1.
     */
    private void setUpVolumeRingerLevel(Context context) {

        final String screenOnVolumeRingerLevel = SettingsConstants.getScreenOnTaskVolumeRingerLevel(context);

        Log.d(TAG, "setUpVolumeRingerLevel:" + "\nTask is: " + screenOnVolumeRingerLevel);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.
                AUDIO_SERVICE);

        final int ringerMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

        if (screenOnVolumeRingerLevel.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, ringerMaxVolume, 0);
        } else if (screenOnVolumeRingerLevel.equals(context.getResources().getString(R.string.min))) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        } else if (screenOnVolumeRingerLevel.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeRingerLevel:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeRingerLevel:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for the NOTIFICATION volume level.
     * <p/>
     * If the task is "MAX", the level is set to the stream max, "MIN" sets it to 1.
     */
    private void setUpVolumeNotificationLevel(Context context) {

        final String screenOnVolumeNotificationLevel = SettingsConstants.getScreenOnTaskVolumeNotificationLevel(context);

        Log.d(TAG, "setUpVolumeNotificationLevel:" + "\nTask is: " + screenOnVolumeNotificationLevel);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.
                AUDIO_SERVICE);

        final int notificationMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

        if (screenOnVolumeNotificationLevel.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, notificationMaxVolume, 0);
        } else if (screenOnVolumeNotificationLevel.equals(context.getResources().getString(R.string.min))) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 1, 0);
        } else if (screenOnVolumeNotificationLevel.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeNotificationLevel:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeNotificationLevel:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for the MUSIC volume level.
     * <p/>
     * If the task is "MAX", the level is set to the stream max, "MIN" sets it to 1.
     */
    private void setUpVolumeMusicLevel(Context context) {

        final String screenOnVolumeMusicLevel = SettingsConstants.getScreenOnTaskVolumeMusicLevel(context);

        Log.d(TAG, "setUpVolumeMusicLevel:" + "\nTask is: " + screenOnVolumeMusicLevel);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.
                AUDIO_SERVICE);

        final int musicMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        if (screenOnVolumeMusicLevel.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicMaxVolume, 0);
        } else if (screenOnVolumeMusicLevel.equals(context.getResources().getString(R.string.min))) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        } else if (screenOnVolumeMusicLevel.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeMusicLevel:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeMusicLevel:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for the ALARM volume level.
     * <p/>
     * If the task is "MAX", the level is set to the stream max, "MIN" sets it to 1.
     */
    private void setUpVolumeAlarmLevel(Context context) {

        final String screenOnVolumeAlarmLevel = SettingsConstants.getScreenOnTaskVolumeAlarmLevel(context);

        Log.d(TAG, "setUpVolumeAlarmLevel:" + "\nTask is: " + screenOnVolumeAlarmLevel);

        final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        final int alarmMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        if (screenOnVolumeAlarmLevel.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmMaxVolume, 0);
        } else if (screenOnVolumeAlarmLevel.equals(context.getResources().getString(R.string.min))) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 1, 0);
        } else if (screenOnVolumeAlarmLevel.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeAlarmLevel:" + "\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeAlarmLevel:" + "\nDO NOTHING");
        }
    }

    /**
     * Reads the task the user has chosen for DTMF tones.
     * <p/>
     * If the task is "ENABLED", the DTMF tones are enabled, "DISABLED", they are disabled,
     * otherwise nothing is done.
     */
    private void setUpDtmf(Context context) {

        final String screenOnDtmf = SettingsConstants.getScreenOnTaskDtmf(context);

        Log.d(TAG, "setUpDtmf:" + "\nTask is: " + screenOnDtmf);

        if (screenOnDtmf.equals(context.getResources().getString(R.string.enabled))) {

            // 1 turns dial-pad tones on, and 0 turns them off.
            Settings.System.putInt(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1);

        } else if (screenOnDtmf.equals(context.getResources().getString(R.string.disabled))) {

            Settings.System.putInt(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 0);

        } else if (screenOnDtmf.equals(context.getResources().getString(R.string.do_nothing))) {

            Log.d(TAG, "setUpDtmf:" + "\nDO NOTHING");

        } else {

            Log.d(TAG, "setUpDtmf:" + "\nDO NOTHING");

        }

    }

    /**
     * Reads the task the user has chosen for SOUND EFFECTS.
     * <p/>
     * If the task is "ENABLED", the SOUND EFFECTS are enabled, "DISABLED", they are disabled,
     * otherwise nothing is done.
     */
    private void setUpSoundEffects(Context context) {

        final String screenOnSoundEffects = SettingsConstants.getScreenOnTaskSoundEffects(context);

        Log.d(TAG, "setUpSoundEffects:" + "\nTask is: " + screenOnSoundEffects);

        if (screenOnSoundEffects.equals(context.getResources().getString(R.string.enabled))) {

            Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);

        } else if (screenOnSoundEffects.equals(context.getResources().getString(R.string.disabled))) {

            Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 0);

        } else if (screenOnSoundEffects.equals(context.getResources().getString(R.string.do_nothing))) {

            Log.d(TAG, "setUpSoundEffects:" + "\nDO NOTHING");

        } else {

            Log.d(TAG, "setUpSoundEffects:" + "\nDO NOTHING");

        }

    }

    /**
     * Reads the task the user has chosen for HAPTIC FEEDBACK.
     * <p/>
     * If the task is "ENABLED", the HAPTIC FEEDBACK is enabled, "DISABLED", it is disabled,
     * otherwise nothing is done.
     */
    private void setUpHapticFeedback(Context context) {

        final String screenOnHapticFeedback = SettingsConstants.getScreenOnTaskHapticFeedback(context);

        Log.d(TAG, "setUpHapticFeedback:" + "\nTask is: " + screenOnHapticFeedback);

        if (screenOnHapticFeedback.equals(context.getResources().getString(R.string.enabled))) {

            Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);

        } else if (screenOnHapticFeedback.equals(context.getResources().getString(R.string.disabled))) {

            Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);

        } else if (screenOnHapticFeedback.equals(context.getResources().getString(R.string.do_nothing))) {

            Log.d(TAG, "setUpHapticFeedback:" + "\nDO NOTHING");

        } else {

            Log.d(TAG, "setUpHapticFeedback:" + "\nDO NOTHING");

        }

    }

    /**
     * Reads the task the user has chosen for the BRIGHTNESS MODE.
     * <p/>
     * If the task is "AUTOMATIC", the BRIGHTNESS MODE is set to automatic, "MANUAL" sets it to manual,
     * otherwise nothing is done.
     */
    private void setUpBrightnessMode(Context context) {

        final String screenOnBrightnessMode = SettingsConstants.getScreenOnTaskBrightnessMode(context);

        Log.d(TAG, "setUpBrightnessMode:" + "\nTask is: " + screenOnBrightnessMode);

        if (screenOnBrightnessMode.equals(context.getResources().getString(R.string.brightness_mode_automatic))) {

            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

        } else if (screenOnBrightnessMode.equals(context.getResources().getString(R.string.brightness_mode_manual))) {

            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

        } else if (screenOnBrightnessMode.equals(context.getResources().getString(R.string.do_nothing))) {

            Log.d(TAG, "setUpBrightnessMode:" + "\nDO NOTHING");

        } else {

            Log.d(TAG, "setUpBrightnessMode:" + "\nDO NOTHING");

        }
    }

    /**
     * Reads the task the user has chosen for the BRIGHTNESS LEVEL.
     * <p/>
     * If the task is "MIN", the BRIGHTNESS LEVEL is set to 1, "MAX" sets it to 255,
     * otherwise nothing is done.
     */
    private void setUpBrightnessLevel(Context context) {

        final String screenOnBrightnessLevel = SettingsConstants.getScreenOnTaskBrightnessLevel(context);

        Log.d(TAG, "setUpBrightnessLevel:" + "\nTask is: " + screenOnBrightnessLevel);

        if (screenOnBrightnessLevel.equals(context.getResources().getString(R.string.min))) {

            // SCREEN_BRIGHTNESS takes values from 0 to 255. MIN uses 1, the lowest nonzero value,
            // and MAX uses 255, the top of the range. Writing Settings.System needs the
            // WRITE_SETTINGS permission; without it putInt throws a SecurityException, and the
            // later steps do not run.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 1);

        } else if (screenOnBrightnessLevel.equals(context.getResources().getString(R.string.max))) {

            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);

        } else if (screenOnBrightnessLevel.equals(context.getResources().getString(R.string.do_nothing))) {

            Log.d(TAG, "setUpBrightnessLevel:" + "\nDO NOTHING");

        } else {

            Log.d(TAG, "setUpBrightnessLevel:" + "\nDO NOTHING");

        }
    }
}
