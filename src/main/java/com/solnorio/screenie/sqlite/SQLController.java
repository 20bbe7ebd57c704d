package com.solnorio.screenie.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solnorio.screenie.R;
import com.solnorio.screenie.resources.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite Controller Class
 */

public class SQLController {

    private Context context;
    /**
     * Log tag taken from the class name, so it reads "SQLController".
     */
    private String TAG = SQLController.class.getSimpleName();

    /**
     * Set by openDatabase and used by the query and insert methods; it refers to a closed database
     * once closeDatabase has run.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Owned by this controller and replaced on every openDatabase call.
     */
    private SQLiteHelper sqLiteHelper;

    // Create arrayList items
    private ArrayList<Item> items;

    // SQLController Constructor
    @SuppressWarnings("JavaDoc")
    public SQLController(Context context) {
        // The context is kept because openDatabase builds a new helper from it on each call.
        Log.d(TAG, "SQLController");
        // assign context to context variable
        this.context = context;
    }

    // Open database
    @SuppressWarnings("UnusedReturnValue")
    public SQLController openDatabase() throws SQLException {
        // Every call builds a new helper and replaces both fields, so the database reference is
        // valid only until the matching closeDatabase. Returns this so the call can be chained.
        Log.d(TAG, "openDatabase");
        // Creating SQLHelper class instance
        sqLiteHelper = new SQLiteHelper(this.context);
        // Open writable mode of SQLHelper class instance
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        // Return SQLController class object
        return this;
    }

    // Close database
    public void closeDatabase() {
        // Closes only the helper created by the latest openDatabase call. Calling this before any
        // openDatabase throws NullPointerException because sqLiteHelper is still null.
        Log.d(TAG, "closeDatabase");
        // Closing SQLHelper class instance
        sqLiteHelper.close();
    }

    // Add new item to database
    @SuppressWarnings("JavaDoc")
    public void addDatabaseItem(String action, long date, String upTimeMillis, String elapsedRealTime,
                                int batteryPercentage, String batteryCharging, String batteryChargingMode, String batteryHealth,
                                int batteryTemperature, String batteryStatus, int batteryVoltage,
                                String connected, String connectedWifi, String connectedMobile,
                                String connectedBlueTooth, int mobileConnectionType,
                                String airplaneMode, String connectivityNfcEnabled, String dataRoaming,
                                String wifiEnabled, int wifiState, String wifiScanAlwaysAvailable, String wifiSleepPolicy,
                                String bluetoothEnabled, String bluetoothDiscovering, int bluetoothState,
                                String locationGpsProvider, String locationNetworkProvider,
                                long totalMemory, long availableMemory, String lowMemory, long threshold,
                                long runningAppProcessesSize, String runningAppProcessesList,
                                long runningServicesSize, String runningServicesList,
                                String deviceAdbEnabled, String deviceStayOnWhilePluggedIn,
                                String displayBrightness, String displayBrightnessMode, String displayScreenOffTimeout,
                                String soundNotificationHapticFeedback, String soundNotificationSoundEffects,
                                String soundNotificationDmtf,
                                int soundNotificationVolumeAlarm, int soundNotificationVolumeMusic,
                                int soundNotificationVolumeNotification, int soundNotificationVolumeRinger,
                                int soundNotificationVolumeSystem, int soundNotificationVolumeVoice,
                                int soundNotificationVolumeDmtf, int soundNotificationRingerMode) {
        // Each call opens its own connection, inserts exactly one row into member and closes
        // again. Callers do not need to open the database beforehand. SQLiteDatabase.insert
        // returns -1 on failure instead of throwing, so a row that cannot be written is not
        // reported to the caller.
        Log.d(TAG, "addDatabaseItem");

        // Open database
        openDatabase();

        // Create a new ContentValues object
        ContentValues contentValues = new ContentValues();

        // Add items to ContentValues object
        contentValues.put("member_action", action);
        // Stored as a long and read back with getLong at index 2, so the value survives unchanged.
        contentValues.put("member_date", date);
        // Uptime and elapsed real time arrive as strings and are stored and read back as text at
        // indexes 3 and 4.
        contentValues.put("member_uptime_millis", upTimeMillis);
        contentValues.put("member_elapsed_real_time", elapsedRealTime);
        // Battery percentage is stored as an int and read back with getInt at index 5.
        contentValues.put("member_battery_percentage", batteryPercentage);
        contentValues.put("member_battery_charging", batteryCharging);
        contentValues.put("member_battery_charging_mode", batteryChargingMode);
        contentValues.put("member_battery_health", batteryHealth);
        // Temperature and voltage are stored as ints and read back with getInt at indexes 9 and
        // 11.
        contentValues.put("member_battery_temperature", batteryTemperature);
        contentValues.put("member_battery_status", batteryStatus);
        contentValues.put("member_battery_voltage", batteryVoltage);
        contentValues.put("member_connectivity_connected", connected);
        contentValues.put("member_connectivity_connected_wifi", connectedWifi);
        contentValues.put("member_connectivity_connected_mobile", connectedMobile);
        contentValues.put("member_connectivity_connected_bluetooth", connectedBlueTooth);
        // Mobile connection type is stored as an int and read back with getInt at index 16.
        contentValues.put("member_connectivity_mobile_connection_type", mobileConnectionType);
        contentValues.put("member_connectivity_airplane_mode_enabled", airplaneMode);
        contentValues.put("member_connectivity_nfc_enabled", connectivityNfcEnabled);
        contentValues.put("member_connectivity_data_roaming_enabled", dataRoaming);
        contentValues.put("member_wifi_enabled", wifiEnabled);
        // Wifi state is stored as an int and read back with getInt at index 21.
        contentValues.put("member_wifi_state", wifiState);
        contentValues.put("member_wifi_scan_always_available", wifiScanAlwaysAvailable);
        contentValues.put("member_wifi_sleep_policy", wifiSleepPolicy);
        contentValues.put("member_bluetooth_enabled", bluetoothEnabled);
        contentValues.put("member_bluetooth_discovering", bluetoothDiscovering);
        // Bluetooth state is stored as an int and read back with getInt at index 26.
        contentValues.put("member_bluetooth_state", bluetoothState);
        contentValues.put("member_location_gps_provider", locationGpsProvider);
        contentValues.put("member_location_network_provider", locationNetworkProvider);
        // Total and available memory are stored as longs but read back as strings at indexes 29
        // and 30.
        contentValues.put("member_total_memory", totalMemory);
        contentValues.put("member_available_memory", availableMemory);
        contentValues.put("member_low_memory", lowMemory);
        // Threshold is stored as a long but read back as a string at index 32.
        contentValues.put("member_threshold", threshold);
        // The list sizes are stored as longs and read back as strings. Each list is a single text
        // value in the next column.
        contentValues.put("member_running_app_processes_size", runningAppProcessesSize);
        contentValues.put("member_running_app_processes_list", runningAppProcessesList);
        contentValues.put("member_running_services_size", runningServicesSize);
        contentValues.put("member_running_services_list", runningServicesList);
        contentValues.put("member_device_adb_enabled", deviceAdbEnabled);
        contentValues.put("member_device_stay_on_while_plugged_in", deviceStayOnWhilePluggedIn);
        contentValues.put("member_display_brightness", displayBrightness);
        contentValues.put("member_display_brightness_mode", displayBrightnessMode);
        contentValues.put("member_display_screen_off_timeout", displayScreenOffTimeout);
        contentValues.put("member_sound_notification_haptic_feedback", soundNotificationHapticFeedback);
        contentValues.put("member_sound_notification_sound_effects", soundNotificationSoundEffects);
        contentValues.put("member_sound_notification_dmtf", soundNotificationDmtf);
        // The eight volume and ringer mode values from here on are stored as ints and read back
        // with getInt at indexes 45 to 52.
        contentValues.put("member_sound_notification_volume_alarm", soundNotificationVolumeAlarm);
        contentValues.put("member_sound_notification_volume_music", soundNotificationVolumeMusic);
        contentValues.put("member_sound_notification_volume_notification", soundNotificationVolumeNotification);
        contentValues.put("member_sound_notification_volume_ringer", soundNotificationVolumeRinger);
        contentValues.put("member_sound_notification_volume_system", soundNotificationVolumeSystem);
        contentValues.put("member_sound_notification_volume_voice", soundNotificationVolumeVoice);
        contentValues.put("member_sound_notification_volume_dmtf", soundNotificationVolumeDmtf);
        // Last column written; its index 52 is the highest one cursorToItem reads.
        contentValues.put("member_sound_notification_ringer_mode", soundNotificationRingerMode);

        // Insert new item
        sqLiteDatabase.insert("member", null, contentValues);

        // Show debug message with added item
        Log.d(TAG, "In addDatabaseItem" +
                "\nAction: " + action +
                "\nDate: " + date +
                "\nUpTimeMillis: " + upTimeMillis +
                "\nElapsedRealTime: " + elapsedRealTime +
                "\nBatteryPercentage: " + batteryPercentage +
                "\nBatteryCharging: " + batteryCharging +
                "\nBatteryChargingMode: " + batteryChargingMode +
                "\nBatteryHealth: " + batteryHealth +
                "\nBatteryTemperature: " + batteryTemperature +
                "\nBatteryStatus: " + batteryStatus +
                "\nBatteryVoltage: " + batteryVoltage +
                "\nConnected: " + connected +
                "\nConnectedWifi: " + connectedWifi +
                "\nConnectedMobile: " + connectedMobile +
                "\nConnectedBlueTooth: " + connectedBlueTooth +
                "\nMobileConnectionType: " + mobileConnectionType +
                "\nAirplaneMode: " + airplaneMode +
                "\nNFC: " + connectivityNfcEnabled +
                "\nDataRoaming: " + dataRoaming +
                "\nWifiEnable: " + wifiEnabled +
                "\nWifiState: " + wifiState +
                "\nWifiScanAlwaysAvailable: " + wifiScanAlwaysAvailable +
                "\nWifiSleepPolicy: " + wifiSleepPolicy +
                "\nBluetoothEnable: " + bluetoothEnabled +
                "\nBluetoothDiscovering: " + bluetoothDiscovering +
                "\nBluetoothState: " + bluetoothState +
                "\nGpsProvider: " + locationGpsProvider +
                "\nNetworkProvider: " + locationNetworkProvider +
                "\nTotalMemory: " + totalMemory +
                "\nAvailableMemory: " + availableMemory +
                "\nLowMemory: " + lowMemory +
                "\nThreshold: " + threshold +
                "\nRunningAppProcessesSize: " + runningAppProcessesSize +
                "\nRunningAppProcessesList: " + runningAppProcessesList +
                "\nRunningServicesSize: " + runningServicesSize +
                "\nRunningServicesList: " + runningServicesList +
                "\nDeviceAdbEnabled: " + deviceAdbEnabled +
                "\nDeviceStayOnWhilePluggedIn: " + deviceStayOnWhilePluggedIn +
                "\nBrightness: " + displayBrightness +
                "\nBrightnessMode: " + displayBrightnessMode +
                "\nScreenOffTimeout: " + displayScreenOffTimeout +
                "\nHapticFeedback: " + soundNotificationHapticFeedback +
                "\nSoundEffects: " + soundNotificationSoundEffects +
                "\nDMTF: " + soundNotificationDmtf +
                "\nVolumeAlarm: " + soundNotificationVolumeAlarm +
                "\nVolumeMusic: " + soundNotificationVolumeMusic +
                "\nVolumeNotification: " + soundNotificationVolumeNotification +
                "\nVolumeRinger: " + soundNotificationVolumeRinger +
                "\nVolumeSystem: " + soundNotificationVolumeSystem +
                "\nVolumeVoice: " + soundNotificationVolumeVoice +
                "\nVolumeDTMF: " + soundNotificationVolumeDmtf +
                "\nRingerMode: " + soundNotificationRingerMode);

        // Close database
        closeDatabase();
    }

    // Delete the database item with the given id
    public void deleteDatabaseItem(long itemId) {
        // Show delete message
        Log.d(TAG, "deleteDatabaseItem" +
                "\nItem id: " + itemId);

        // Open database
        openDatabase();

        // Delete item
        sqLiteDatabase.delete("member", "member_id=" + itemId, null);

        // Close database
        closeDatabase();
    }

    // Get first database item
    public Item getFirstItem(Context context) {
        // Reads every row in ascending member_id order and returns the first, so the result is the
        // row with the lowest id. On an empty table the list stays empty and get(0) throws
        // IndexOutOfBoundsException. The items field is replaced on each call, and getItemCount
        // filters whatever list the most recent query left there.
        Log.d(TAG, "getFirstItem");
        // Open database
        openDatabase();

        // Create a new items array list
        items = new ArrayList<>();

        // Create sql query
        String sqlQuery = "SELECT * FROM member ORDER BY member_id ASC";

        // Execute sql query
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery, null);

        // Move cursor to first entry
        cursor.moveToFirst();

        // While cursor isn't past the last entry
        while (!cursor.isAfterLast()) {
            // Grab item from cursor
            Item item = cursorToItem(cursor);
            // Add item to items list
            items.add(item);
            // Move to the next item to add to list
            cursor.moveToNext();
        }

        // Close cursor
        cursor.close();

        // Close database
        closeDatabase();

        // Return first item
        return items.get(0);
    }

    // Get last database item
    public Item getLastItem(Context context) {
        // Same as getFirstItem but with DESC ordering, so index 0 holds the highest member_id.
        // With increasing ids that is the row inserted last. An empty table makes get(0) throw
        // IndexOutOfBoundsException.
        Log.d(TAG, "getLastItem");
        // Open database
        openDatabase();

        // Create a new items array list
        items = new ArrayList<>();

        // Create sql query
        String sqlQuery = "SELECT * FROM member ORDER BY member_id DESC";

        // Execute sql query
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery, null);

        // Move cursor to first entry
        cursor.moveToFirst();

        // While cursor isn't past the last entry
        while (!cursor.isAfterLast()) {
            // Grab item from cursor
            Item item = cursorToItem(cursor);
            // Add item to items list
            items.add(item);
            // Move to the next item to add to list
            cursor.moveToNext();
        }

        // Close cursor
        cursor.close();

        // Close database
        closeDatabase();

        // Return last item
        return items.get(0);
    }

    // Get all database items
    public List<Item> getAllDatabaseItems(Context context) {
        // The sort order comes from settings and is compared against the localized ascending and
        // descending strings. A value matching neither is appended to the ORDER BY clause
        // unchanged.
        Log.d(TAG, "getAllDatabaseItems");
        // Open database
        openDatabase();

        // Create a new items array list
        items = new ArrayList<>();

        // String sort order
        String sortOrder = SettingsConstants.getDatabaseSortOrder(context);

        // If sort order string is "ascendent" sets sort order value to "ASC"
        if (sortOrder.equals(context.getResources().getString(R.string.ascendent))) {
            // Turns the ascending setting into the SQL keyword, so the list starts with the lowest
            // member_id.
            sortOrder = "ASC";
        } else if (sortOrder.equals(context.getResources().getString(R.string.descendent))) {
            // Turns the descending setting into the SQL keyword, so the newest row by member_id
            // comes first.
            sortOrder = "DESC";
        }

        // Create sql query
        String sqlQuery = "SELECT * FROM member ORDER BY member_id " + sortOrder;

        // Execute sql query
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery, null);

        // Move cursor to first entry
        cursor.moveToFirst();

        // While cursor isn't past the last entry
        while (!cursor.isAfterLast()) {
            // Grab item from cursor
            Item item = cursorToItem(cursor);
            // Add item to items list
            items.add(item);
            // Move to the next item to add to list
            cursor.moveToNext();
        }

        // Close cursor
        cursor.close();

        // Close database
        closeDatabase();

        // Return filled items array list
        return items;
    }

    // Get all items in the database by sort time
    public List<Item> getAllItemsSortTime() {
        // Create a new items array list
        items = new ArrayList<>();

        // Sort direction
        String sort = " DESC";
        // String to store all SQL Query values
        String sqlQuery = "SELECT * FROM member ORDER BY datestamp " + sort + ", timestamp " + sort;

        // Execute SQL Query
        Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery, null);

        // Move cursor to first entry
        cursor.moveToFirst();
        // While cursor isn't past the last entry
        while (!cursor.isAfterLast()) {
            // Grab item from cursor
            Item item = cursorToItem(cursor);
            // Add item to items list
            items.add(item);
            // Move to the next item to add to list
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();

        // Return filled items array list
        return items;
    }

    // Grab item
    private Item cursorToItem(Cursor cursor) {
        // Create a new item object
        Item item = new Item();

        // Set all items to value grabbed from cursor
        item.setId(cursor.getLong(0));
        // Column indexes depend on the column order of the member table. Index 0 is member_id, and
        // 1 to 52 follow the same order as the put calls in addDatabaseItem. A column added or
        // moved in the table must be matched here, or every later field is read from the wrong
        // column.
        item.setAction(cursor.getString(1));
        item.setDate(cursor.getLong(2));
        item.setUpTimeMillis(cursor.getString(3));
        item.setElapsedRealTime(cursor.getString(4));
        item.setBatteryPercentage(cursor.getInt(5));
        item.setBatteryCharging(cursor.getString(6));
        item.setBatteryChargingMode(cursor.getString(7));
        item.setBatteryHealth(cursor.getString(8));
        item.setBatteryTemperature(cursor.getInt(9));
        item.setBatteryStatus(cursor.getString(10));
        item.setBatteryVoltage(cursor.getInt(11));
        item.setConnectivityConnected(cursor.getString(12));
        item.setConnectivityConnectedWifi(cursor.getString(13));
        item.setConnectivityConnectedMobile(cursor.getString(14));
        item.setConnectivityConnectedBlueTooth(cursor.getString(15));
        item.setConnectivityMobileConnectionType(cursor.getInt(16));
        item.setConnectivityAirplaneModeEnabled(cursor.getString(17));
        item.setConnectivityNfcEnabled(cursor.getString(18));
        item.setConnectivityDataRoamingEnabled(cursor.getString(19));
        item.setWifiEnabled(cursor.getString(20));
        item.setWifiState(cursor.getInt(21));
        item.setWifiScanAlwaysAvailable(cursor.getString(22));
        item.setWifiSleepPolicy(cursor.getString(23));
        item.setBluetoothEnabled(cursor.getString(24));
        item.setBluetoothDiscovering(cursor.getString(25));
        item.setBluetoothState(cursor.getInt(26));
        item.setLocationGpsProvider(cursor.getString(27));
        item.setLocationNetworkProvider(cursor.getString(28));
        // Total memory, available memory, threshold and both list sizes were inserted as long
        // values but are read back with getString. The cursor returns the number as text, so 4096
        // comes back as "4096".
        item.setTotalMemory(cursor.getString(29));
        item.setAvailableMemory(cursor.getString(30));
        item.setLowMemory(cursor.getString(31));
        item.setThreshold(cursor.getString(32));
        item.setRunningAppProcessesSize(cursor.getString(33));
        item.setRunningAppProcessesList(cursor.getString(34));
        item.setRunningServicesSize(cursor.getString(35));
        item.setRunningServicesList(cursor.getString(36));
        item.setDeviceAdbEnabled(cursor.getString(37));
        item.setDeviceStayOnWhilePluggedIn(cursor.getString(38));
        item.setDisplayBrightness(cursor.getString(39));
        item.setDisplayBrightnessMode(cursor.getString(40));
        item.setDisplayScreenOffTimeout(cursor.getString(41));
        item.setSoundNotificationHapticFeedback(cursor.getString(42));
        item.setSoundNotificationSoundEffects(cursor.getString(43));
        item.setSoundNotificationDmtf(cursor.getString(44));
        item.setSoundNotificationVolumeAlarm(cursor.getInt(45));
        item.setSoundNotificationVolumeMusic(cursor.getInt(46));
        item.setSoundNotificationVolumeNotification(cursor.getInt(47));
        item.setSoundNotificationVolumeRinger(cursor.getInt(48));
        item.setSoundNotificationVolumeSystem(cursor.getInt(49));
        item.setSoundNotificationVolumeVoice(cursor.getInt(50));
        item.setSoundNotificationVolumeDmtf(cursor.getInt(51));
        item.setSoundNotificationRingerMode(cursor.getInt(52));
        // Return item
        return item;
    }


    // Get current item count given a item name
    public List<Item> getItemCount(String itemName) {
        // Create a new empty items array list
        List<Item> items = new ArrayList<>();

        // Go through the loaded items
        for (Item item : this.items) {
            // If the current item is the same as the passed in name
            if (item.getAction().equals(itemName)) {
                // Add the current item to the array list
                items.add(item);
                // Show how many of the passed in items have been saved
                Log.d(TAG, itemName + " count is " + items.size());
            }
        }
        // Return the items array list
        return items;
    }
}
