package com.solnorio.screenie.sqlite;

import android.util.Log;

/**
 * A recorded entry of the device state.
 */
public class Item {
    /**
     * Used only by getId, the one accessor here with a side effect.
     */
    private static final String TAG = Item.class.getSimpleName();

    /**
     * Every numeric field stays 0 until its setter runs, so a zero id cannot be told apart from
     * one never set.
     */
    private long id;

    /**
     * Held as a raw long; this class neither fixes its unit nor formats it.
     */
    private long date;

    /**
     * Fields are filled only through the plain setters below, with no checks. A skipped setter
     * leaves a String null and an int 0.
     */
    private String action;
    private int batteryPercentage;
    /**
     * On/off states like this are kept as Strings, not booleans. The text is whatever the caller
     * supplied, and an unset one reads as null, not false.
     */
    private String batteryCharging;
    private String batteryChargingMode;
    private String batteryHealth;
    /**
     * Stored as the given int; no unit conversion or range check happens here.
     */
    private int batteryTemperature;
    private String batteryStatus;
    private int batteryVoltage;

    private String connectivityConnected;
    private String connectivityConnectedWifi;
    private String connectivityConnectedMobile;
    private String connectivityConnectedBlueTooth;
    /**
     * Kept as a raw int code, like wifiState, bluetoothState and soundNotificationRingerMode. This
     * class does not map any code to a name.
     */
    private int connectivityMobileConnectionType;
    private String connectivityAirplaneModeEnabled;
    private String connectivityNfcEnabled;
    private String connectivityDataRoamingEnabled;

    private String wifiEnabled;
    private int wifiState;
    private String wifiScanAlwaysAvailable;
    private String wifiSleepPolicy;

    private String bluetoothEnabled;
    private String bluetoothDiscovering;
    private int bluetoothState;

    private String locationGpsProvider;
    private String locationNetworkProvider;

    private String soundNotificationHapticFeedback;
    private String soundNotificationSoundEffects;
    private String soundNotificationDmtf;
    /**
     * Each volume is a separate int with no bound enforced here; the valid range depends on the
     * caller.
     */
    private int soundNotificationVolumeAlarm;
    private int soundNotificationVolumeMusic;
    private int soundNotificationVolumeNotification;
    private int soundNotificationVolumeRinger;
    private int soundNotificationVolumeSystem;
    private int soundNotificationVolumeVoice;
    private int soundNotificationVolumeDmtf;
    private int soundNotificationRingerMode;

    private String displayBrightness;
    private String displayBrightnessMode;
    private String displayScreenOffTimeout;

    private String deviceAdbEnabled;
    private String deviceStayOnWhilePluggedIn;

    /**
     * Millisecond counts are Strings, so arithmetic needs parsing first; for example, "90000" is
     * 90 seconds.
     */
    private String upTimeMillis;
    private String elapsedRealTime;
    /**
     * Memory figures are Strings too. Compared as text, "9" sorts after "10", so parse them before
     * comparing sizes.
     */
    private String totalMemory;
    private String availableMemory;
    private String lowMemory;
    private String threshold;
    /**
     * Each size is set separately; nothing here keeps it in step with the matching list String.
     */
    private String runningAppProcessesSize;
    /**
     * A whole list held as one String; its layout is decided by the caller, not by this class.
     */
    private String runningAppProcessesList;
    private String runningServicesSize;
    private String runningServicesList;

    /**
     * Get the id.
     *
     * @return the id as long.
     */
    public long getId() {
        // Unlike every other accessor, this one logs, so each read of the id writes one log line.
        Log.d(TAG, "getId: " + id);
        return id;
    }

    /**
     * Set the id.
     *
     * @param id the id.
     */
    public void setId(long id) {
        // Any long is accepted, including negatives; the id is not checked for uniqueness here.
        this.id = id;
    }

    /**
     * Get the action.
     *
     * @return the action as String.
     */
    public String getAction() {
        return action;
    }

    /**
     * Set the action.
     *
     * @param action the action.
     */
    public void setAction(String action) {
        // Stores the reference as given; passing null clears the action.
        this.action = action;
    }

    /**
     * Get the date.
     *
     * @return the date as long.
     */
    public long getDate() {
        return date;
    }

    /**
     * Set the date.
     *
     * @param date the date.
     */
    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Get the battery percentage.
     *
     * @return the battery percentage as int.
     */
    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    /**
     * Set the battery percentage.
     *
     * @param batteryPercentage the battery percentage.
     */
    public void setBatteryPercentage(int batteryPercentage) {
        // No range check: a value outside 0..100 is stored unchanged.
        this.batteryPercentage = batteryPercentage;
    }

    /**
     * Get if battery is charging status.
     *
     * @return the battery is charging status as String.
     */
    public String getBatteryCharging() {
        return batteryCharging;
    }

    /**
     * Set if battery is charging status.
     *
     * @param batteryCharging the battery is charging status.
     */
    public void setBatteryCharging(String batteryCharging) {
        this.batteryCharging = batteryCharging;
    }

    /**
     * Get the battery charging mode.
     *
     * @return the battery charging mode as String.
     */
    public String getBatteryChargingMode() {
        return batteryChargingMode;
    }

    /**
     * Set the battery charging mode.
     *
     * @param batteryChargingMode the battery charging mode.
     */
    public void setBatteryChargingMode(String batteryChargingMode) {
        this.batteryChargingMode = batteryChargingMode;
    }

    /**
     * Get the battery health.
     *
     * @return the battery health as String.
     */
    public String getBatteryHealth() {
        return batteryHealth;
    }

    /**
     * Set the battery health.
     *
     * @param batteryHealth the battery health.
     */
    public void setBatteryHealth(String batteryHealth) {
        this.batteryHealth = batteryHealth;
    }

    /**
     * Get the battery temperature.
     *
     * @return the battery temperature as int.
     */
    public int getBatteryTemperature() {
        return batteryTemperature;
    }

    /**
     * Set the battery temperature.
     *
     * @param batteryTemperature the battery temperature.
     */
    public void setBatteryTemperature(int batteryTemperature) {
        // Stored unchanged, so the int keeps whatever scale the caller used.
        this.batteryTemperature = batteryTemperature;
    }

    /**
     * Get the battery status.
     *
     * @return the battery status as String.
     */
    public String getBatteryStatus() {
        return batteryStatus;
    }

    /**
     * Set the battery status.
     *
     * @param batteryStatus the battery status.
     */
    public void setBatteryStatus(String batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    /**
     * Get the battery voltage.
     *
     * @return the battery voltage as int.
     */
    public int getBatteryVoltage() {
        return batteryVoltage;
    }

    /**
     * Set the battery voltage.
     *
     * @param batteryVoltage the battery voltage.
     */
    public void setBatteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    /**
     * Get connectivity connected status.
     *
     * @return if connectivity is connected as String.
     */
    public String getConnectivityConnected() {
        return connectivityConnected;
    }

    /**
     * Set connectivity connected status.
     *
     * @param connectivityConnected the connectivity connected status.
     */
    public void setConnectivityConnected(String connectivityConnected) {
        this.connectivityConnected = connectivityConnected;
    }

    /**
     * Get connectivity connected to wi-fi.
     *
     * @return if connectivity connected to wi-fi as String.
     */
    public String getConnectivityConnectedWifi() {
        return connectivityConnectedWifi;
    }

    /**
     * Set connectivity connected to wi-fi.
     *
     * @param connectivityConnectedWifi the connectivity connected to wi-fi.
     */
    public void setConnectivityConnectedWifi(String connectivityConnectedWifi) {
        this.connectivityConnectedWifi = connectivityConnectedWifi;
    }

    /**
     * Get connectivity connected to mobile.
     *
     * @return if connectivity connected to mobile as String.
     */
    public String getConnectivityConnectedMobile() {
        return connectivityConnectedMobile;
    }

    /**
     * Set connectivity connected to mobile.
     *
     * @param connectivityConnectedMobile the connectivity connected to mobile.
     */
    public void setConnectivityConnectedMobile(String connectivityConnectedMobile) {
        this.connectivityConnectedMobile = connectivityConnectedMobile;
    }

    /**
     * Get connectivity connected to Bluetooth.
     *
     * @return if connectivity connected to Bluetooth as String.
     */
    public String getConnectivityConnectedBlueTooth() {
        return connectivityConnectedBlueTooth;
    }

    /**
     * Set connectivity connected to Bluetooth.
     *
     * @param connectivityConnectedBlueTooth the connectivity connected to Bluetooth.
     */
    public void setConnectivityConnectedBlueTooth(String connectivityConnectedBlueTooth) {
        this.connectivityConnectedBlueTooth = connectivityConnectedBlueTooth;
    }

    /**
     * Get connectivity mobile connection type.
     *
     * @return the connectivity type as int.
     */
    public int getConnectivityMobileConnectionType() {
        return connectivityMobileConnectionType;
    }

    /**
     * Set the connectivity mobile connection type.
     *
     * @param connectivityMobileConnectionType the connectivity mobile connection type.
     */
    public void setConnectivityMobileConnectionType(int connectivityMobileConnectionType) {
        this.connectivityMobileConnectionType = connectivityMobileConnectionType;
    }

    /**
     * Get the airplane mode enabled.
     *
     * @return the airplane mode enabled as String.
     */
    public String getConnectivityAirplaneModeEnabled() {
        return connectivityAirplaneModeEnabled;
    }

    /**
     * Set the airplane mode enabled.
     *
     * @param connectivityAirplaneModeEnabled true if the airplane mode is enabled.
     */
    public void setConnectivityAirplaneModeEnabled(String connectivityAirplaneModeEnabled) {
        this.connectivityAirplaneModeEnabled = connectivityAirplaneModeEnabled;
    }

    /**
     * Get the NFC enabled.
     *
     * @return the NFC's status as String.
     */
    public String getConnectivityNfcEnabled() {
        return connectivityNfcEnabled;
    }

    /**
     * Set the NFC enabled.
     *
     * @param connectivityNfcEnabled true if the NFC is enabled.
     */
    public void setConnectivityNfcEnabled(String connectivityNfcEnabled) {
        this.connectivityNfcEnabled = connectivityNfcEnabled;
    }

    /**
     * Get the data roaming enabled.
     *
     * @return the data roaming enabled as String.
     */
    public String getConnectivityDataRoamingEnabled() {
        return connectivityDataRoamingEnabled;
    }

    /**
     * Set the data roaming enabled.
     *
     * @param connectivityDataRoamingEnabled true if the data roaming enabled.
     */
    public void setConnectivityDataRoamingEnabled(String connectivityDataRoamingEnabled) {
        this.connectivityDataRoamingEnabled = connectivityDataRoamingEnabled;
    }

    /**
     * Get wi-fi enabled.
     *
     * @return if the wi-fi is enabled as String.
     */
    public String getWifiEnabled() {
        return wifiEnabled;
    }

    /**
     * Set wi-fi enabled.
     *
     * @param wifiEnabled the wi-fi is enabled.
     */
    public void setWifiEnabled(String wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
    }

    /**
     * Get wi-fi state.
     *
     * @return the wi-fi state as Int.
     */
    public int getWifiState() {
        return wifiState;
    }

    /**
     * Set wi-fi state.
     *
     * @param wifiState the wi-fi state.
     */
    public void setWifiState(int wifiState) {
        this.wifiState = wifiState;
    }

    /**
     * Get wi-fi scan always available.
     *
     * @return wi-fi scan always available as String.
     */
    public String getWifiScanAlwaysAvailable() {
        return wifiScanAlwaysAvailable;
    }

    /**
     * Set wi-fi scan always available.
     *
     * @param wifiScanAlwaysAvailable wi-fi scan always available.
     */
    public void setWifiScanAlwaysAvailable(String wifiScanAlwaysAvailable) {
        this.wifiScanAlwaysAvailable = wifiScanAlwaysAvailable;
    }

    /**
     * Get wi-fi sleep policy.
     *
     * @return wi-fi sleep policy as String.
     */
    public String getWifiSleepPolicy() {
        return wifiSleepPolicy;
    }

    /**
     * Set wi-fi sleep policy.
     *
     * @param wifiSleepPolicy wi-fi sleep policy.
     */
    public void setWifiSleepPolicy(String wifiSleepPolicy) {
        this.wifiSleepPolicy = wifiSleepPolicy;
    }

    /**
     * Get Bluetooth enabled.
     *
     * @return if the Bluetooth is enabled as String.
     */
    public String getBluetoothEnabled() {
        return bluetoothEnabled;
    }

    /**
     * Set Bluetooth enabled.
     *
     * @param bluetoothEnabled the Bluetooth is enabled.
     */
    public void setBluetoothEnabled(String bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
    }

    /**
     * Get Bluetooth discovering.
     *
     * @return the Bluetooth discovering as String.
     */
    public String getBluetoothDiscovering() {
        return bluetoothDiscovering;
    }

    /**
     * Set Bluetooth discovering.
     *
     * @param bluetoothDiscovering the Bluetooth discovering.
     */
    public void setBluetoothDiscovering(String bluetoothDiscovering) {
        this.bluetoothDiscovering = bluetoothDiscovering;
    }

    /**
     * Get Bluetooth state.
     *
     * @return Bluetooth state as int.
     */
    public int getBluetoothState() {
        return bluetoothState;
    }

    /**
     * Set Bluetooth state.
     *
     * @param bluetoothState Bluetooth state.
     */
    public void setBluetoothState(int bluetoothState) {
        this.bluetoothState = bluetoothState;
    }

    /**
     * Get location GPS provider.
     *
     * @return the GPS provider as String.
     */
    public String getLocationGpsProvider() {
        return locationGpsProvider;
    }

    /**
     * Set location GPS provider.
     *
     * @param locationGpsProvider the location GPS provider.
     */
    public void setLocationGpsProvider(String locationGpsProvider) {
        this.locationGpsProvider = locationGpsProvider;
    }

    /**
     * Get location network provider.
     *
     * @return location network provider as String.
     */
    public String getLocationNetworkProvider() {
        return locationNetworkProvider;
    }

    /**
     * Set location network provider.
     *
     * @param locationNetworkProvider location network provider.
     */
    public void setLocationNetworkProvider(String locationNetworkProvider) {
        this.locationNetworkProvider = locationNetworkProvider;
    }

    /**
     * Get the time that the device has been on since the last boot in milliseconds but doesn't include time spent
     * in deep sleep.
     *
     * @return the uptime in millis as String.
     */
    public String getUpTimeMillis() {
        return upTimeMillis;
    }

    /**
     * Set the time that the device has been on since the last boot in milliseconds but doesn't include time spent
     * in deep sleep.
     *
     * @param upTimeMillis the uptime in millis.
     */
    public void setUpTimeMillis(String upTimeMillis) {
        // Takes the String unparsed; a non-numeric value is stored as is and only fails where it
        // is later parsed.
        this.upTimeMillis = upTimeMillis;
    }

    /**
     * Get the time that the device has been running since the last boot in milliseconds, and it includes in deep sleep.
     *
     * @return time that the device has been running since the last boot in milliseconds as String.
     */
    public String getElapsedRealTime() {
        return elapsedRealTime;
    }

    /**
     * Set the time that the device has been running since the last boot in milliseconds, and it includes in deep sleep.
     *
     * @param elapsedRealTime the time that the device has been running since the last boot in milliseconds.
     */
    public void setElapsedRealTime(String elapsedRealTime) {
        this.elapsedRealTime = elapsedRealTime;
    }

    /**
     * Get the total memory.
     *
     * @return the total memory as String.
     */
    public String getTotalMemory() {
        return totalMemory;
    }

    /**
     * Set the total memory.
     *
     * @param totalMemory the total memory.
     */
    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }

    /**
     * Get the available memory.
     *
     * @return the available memory as String.
     */
    public String getAvailableMemory() {
        return availableMemory;
    }

    /**
     * Set the available memory.
     *
     * @param availableMemory the available memory.
     */
    public void setAvailableMemory(String availableMemory) {
        this.availableMemory = availableMemory;
    }

    /**
     * Get low memory.
     *
     * @return low memory as String.
     */
    public String getLowMemory() {
        return lowMemory;
    }

    /**
     * Set low memory.
     *
     * @param lowMemory low memory.
     */
    public void setLowMemory(String lowMemory) {
        this.lowMemory = lowMemory;
    }

    /**
     * Get the threshold.
     *
     * @return the threshold as String.
     */
    public String getThreshold() {
        return threshold;
    }

    /**
     * Set the threshold.
     *
     * @param threshold the threshold.
     */
    public void setThreshold(String threshold) {
        // Kept apart from lowMemory and availableMemory; nothing here relates the three values.
        this.threshold = threshold;
    }

    /**
     * Get the running app processes size.
     *
     * @return the running app processes size as String.
     */
    public String getRunningAppProcessesSize() {
        return runningAppProcessesSize;
    }

    /**
     * Set the running app processes size.
     *
     * @param runningAppProcessesSize the running app processes size.
     */
    public void setRunningAppProcessesSize(String runningAppProcessesSize) {
        this.runningAppProcessesSize = runningAppProcessesSize;
    }

    /**
     * Get the running app processes list.
     *
     * @return the running app processes list as String.
     */
    public String getRunningAppProcessesList() {
        return runningAppProcessesList;
    }

    /**
     * Set the running app processes list.
     *
     * @param runningAppProcessesList the running apps processes list.
     */
    public void setRunningAppProcessesList(String runningAppProcessesList) {
        // Replaces the whole list String; there is no append.
        this.runningAppProcessesList = runningAppProcessesList;
    }

    /**
     * Get the running services size.
     *
     * @return the running service size as String.
     */
    public String getRunningServicesSize() {
        return runningServicesSize;
    }

    /**
     * Set the running services size.
     *
     * @param runningServicesSize the running services size.
     */
    public void setRunningServicesSize(String runningServicesSize) {
        this.runningServicesSize = runningServicesSize;
    }

    /**
     * Get the running services list.
     *
     * @return the running services list as String.
     */
    public String getRunningServicesList() {
        return runningServicesList;
    }

    /**
     * Set the running services list.
     *
     * @param runningServicesList the running service list.
     */
    public void setRunningServicesList(String runningServicesList) {
        this.runningServicesList = runningServicesList;
    }

    /**
     * Get the ADB enabled.
     *
     * @return if ADB enabled as String.
     */
    public String getDeviceAdbEnabled() {
        return deviceAdbEnabled;
    }

    /**
     * Set the ADB enabled.
     *
     * @param deviceAdbEnabled ADB is enabled.
     */
    public void setDeviceAdbEnabled(String deviceAdbEnabled) {
        this.deviceAdbEnabled = deviceAdbEnabled;
    }

    /**
     * Get the device stay on while plugged in.
     *
     * @return device stay on while plugged in as String.
     */
    public String getDeviceStayOnWhilePluggedIn() {
        return deviceStayOnWhilePluggedIn;
    }

    /**
     * Set the device stay on while plugged in.
     *
     * @param deviceStayOnWhilePluggedIn the device stay on while plugged in.
     */
    public void setDeviceStayOnWhilePluggedIn(String deviceStayOnWhilePluggedIn) {
        this.deviceStayOnWhilePluggedIn = deviceStayOnWhilePluggedIn;
    }

    /**
     * Get the display brightness.
     *
     * @return display brightness as String.
     */
    public String getDisplayBrightness() {
        return displayBrightness;
    }

    /**
     * Set the display brightness.
     *
     * @param displayBrightness the display brightness.
     */
    public void setDisplayBrightness(String displayBrightness) {
        this.displayBrightness = displayBrightness;
    }

    /**
     * Get the display brightness mode.
     *
     * @return the display brightness mode as String.
     */
    public String getDisplayBrightnessMode() {
        return displayBrightnessMode;
    }

    /**
     * Set the display brightness mode.
     *
     * @param displayBrightnessMode 0 display brightness mode set to manual, 1 display brightness mode set to automatic.
     */
    public void setDisplayBrightnessMode(String displayBrightnessMode) {
        // The mode arrives as a String, so compare it with "0" or "1", not with an int.
        this.displayBrightnessMode = displayBrightnessMode;
    }

    /**
     * Get the display screen off timeout.
     *
     * @return the display screen off timeout as String.
     */
    public String getDisplayScreenOffTimeout() {
        return displayScreenOffTimeout;
    }

    /**
     * Set the display screen off timeout.
     *
     * @param displayScreenOffTimeout the display screen off timeout.
     */
    public void setDisplayScreenOffTimeout(String displayScreenOffTimeout) {
        this.displayScreenOffTimeout = displayScreenOffTimeout;
    }

    /**
     * Get sound notification haptic feedback.
     *
     * @return sound notification haptic feedback as String.
     */
    public String getSoundNotificationHapticFeedback() {
        return soundNotificationHapticFeedback;
    }

    /**
     * Set sound notification haptic feedback.
     *
     * @param soundNotificationHapticFeedback the sound notification haptic feedback.
     */
    public void setSoundNotificationHapticFeedback(String soundNotificationHapticFeedback) {
        this.soundNotificationHapticFeedback = soundNotificationHapticFeedback;
    }

    /**
     * Get sound notification sound effects.
     *
     * @return the sound notification sound effects as String.
     */
    public String getSoundNotificationSoundEffects() {
        return soundNotificationSoundEffects;
    }

    /**
     * Set the sound notification sound effects.
     *
     * @param soundNotificationSoundEffects the sound notification sound effects.
     */
    public void setSoundNotificationSoundEffects(String soundNotificationSoundEffects) {
        this.soundNotificationSoundEffects = soundNotificationSoundEffects;
    }

    /**
     * Get sound notification dmtf tone.
     *
     * @return the sound notification dmtf tone as String.
     */
    public String getSoundNotificationDmtf() {
        return soundNotificationDmtf;
    }

    /**
     * Set the sound notification dmtf tone.
     *
     * @param soundNotificationDmtf the sound notification dmtf tone.
     */
    public void setSoundNotificationDmtf(String soundNotificationDmtf) {
        this.soundNotificationDmtf = soundNotificationDmtf;
    }

    /**
     * Get the sound notification volume alarm.
     *
     * @return sound notification volume alarm as int.
     */
    public int getSoundNotificationVolumeAlarm() {
        return soundNotificationVolumeAlarm;
    }

    /**
     * Set the sound notification volume alarm.
     *
     * @param soundNotificationVolumeAlarm the sound notification volume alarm.
     */
    public void setSoundNotificationVolumeAlarm(int soundNotificationVolumeAlarm) {
        this.soundNotificationVolumeAlarm = soundNotificationVolumeAlarm;
    }

    /**
     * Get the sound notification volume music.
     *
     * @return sound notification volume music as int.
     */
    public int getSoundNotificationVolumeMusic() {
        return soundNotificationVolumeMusic;
    }

    /**
     * Set the sound notification volume music.
     *
     * @param soundNotificationVolumeMusic the sound notification volume music.
     */
    public void setSoundNotificationVolumeMusic(int soundNotificationVolumeMusic) {
        this.soundNotificationVolumeMusic = soundNotificationVolumeMusic;
    }

    /**
     * Get the sound notification volume notification.
     *
     * @return sound notification volume notification as int.
     */
    public int getSoundNotificationVolumeNotification() {
        return soundNotificationVolumeNotification;
    }

    /**
     * Set the sound notification volume notification.
     *
     * @param soundNotificationVolumeNotification the sound notification volume notification.
     */
    public void setSoundNotificationVolumeNotification(int soundNotificationVolumeNotification) {
        this.soundNotificationVolumeNotification = soundNotificationVolumeNotification;
    }

    /**
     * Get the sound notification volume ringer.
     *
     * @return sound notification volume ringer as int.
     */
    public int getSoundNotificationVolumeRinger() {
        return soundNotificationVolumeRinger;
    }

    /**
     * Set the sound notification volume ringer.
     *
     * @param soundNotificationVolumeRinger the sound notification volume ringer.
     */
    public void setSoundNotificationVolumeRinger(int soundNotificationVolumeRinger) {
        this.soundNotificationVolumeRinger = soundNotificationVolumeRinger;
    }

    /**
     * Get the sound notification volume system.
     *
     * @return sound notification volume system as int.
     */
    public int getSoundNotificationVolumeSystem() {
        return soundNotificationVolumeSystem;
    }

    /**
     * Set the sound notification volume system.
     *
     * @param soundNotificationVolumeSystem the sound notification volume system.
     */
    public void setSoundNotificationVolumeSystem(int soundNotificationVolumeSystem) {
        this.soundNotificationVolumeSystem = soundNotificationVolumeSystem;
    }

    /**
     * Get the sound notification volume voice.
     *
     * @return sound notification volume voice as int.
     */
    public int getSoundNotificationVolumeVoice() {
        return soundNotificationVolumeVoice;
    }

    /**
     * Set the sound notification volume voice.
     *
     * @param soundNotificationVolumeVoice the sound notification volume voice.
     */
    public void setSoundNotificationVolumeVoice(int soundNotificationVolumeVoice) {
        this.soundNotificationVolumeVoice = soundNotificationVolumeVoice;
    }

    /**
     * Get the sound notification volume dmtf.
     *
     * @return sound notification volume dmtf as int.
     */
    public int getSoundNotificationVolumeDmtf() {
        return soundNotificationVolumeDmtf;
    }

    /**
     * Set the sound notification volume dmtf.
     *
     * @param soundNotificationVolumeDmtf the sound notification volume dmtf.
     */
    public void setSoundNotificationVolumeDmtf(int soundNotificationVolumeDmtf) {
        this.soundNotificationVolumeDmtf = soundNotificationVolumeDmtf;
    }

    /**
     * Get sound notification ringer mode.
     *
     * @return sound notification ringer mode as int.
     */
    public int getSoundNotificationRingerMode() {
        return soundNotificationRingerMode;
    }

    /**
     * Set sound notification ringer mode.
     *
     * @param soundNotificationRingerMode the sound notification ringer mode.
     */
    public void setSoundNotificationRingerMode(int soundNotificationRingerMode) {
        // A raw int; this class does not check it against any set of modes.
        this.soundNotificationRingerMode = soundNotificationRingerMode;
    }
}
