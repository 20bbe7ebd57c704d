/*
 * Defines the schema of the app's SQLite database, which holds one table with an auto-assigned
 * integer key and many TEXT NOT NULL columns. The column names are public constants so that
 * callers can build inserts and queries without repeating the literal strings. The helper names
 * the database file and its schema version. The Android framework calls onCreate when the file is
 * first created and onUpgrade when the stored version is lower than DATABASE_VERSION. An upgrade
 * drops the table and builds it again, so every stored row is lost.
 */
package com.solnorio.screenie.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Every column except the id is declared TEXT NOT NULL, so an insert must give a non-null value
 * for all of them or SQLite rejects the row. Numbers and flags are stored as text, so ordering by
 * such a column compares strings: "10" sorts before "9".
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Used by both the CREATE and the DROP statement, so renaming it here renames the table in
     * both.
     */
    public static final String TABLE_MEMBER = "member";
    /**
     * As an INTEGER PRIMARY KEY AUTOINCREMENT column, SQLite assigns each new row a larger id than
     * any used before, and ids of deleted rows are not reused.
     */
    public static final String MEMBER_ID = "member_id";
    public static final String MEMBER_ACTION = "member_action";
    public static final String MEMBER_DATE = "member_date";
    public static final String MEMBER_UPTIME_MILLIS = "member_uptime_millis";
    public static final String MEMBER_ELAPSED_REAL_TIME = "member_elapsed_real_time";
    public static final String MEMBER_BATTERY_PERCENTAGE = "member_battery_percentage";
    public static final String MEMBER_BATTERY_CHARGING = "member_battery_charging";
    public static final String MEMBER_BATTERY_CHARGING_MODE = "member_battery_charging_mode";
    public static final String MEMBER_BATTERY_HEALTH = "member_battery_health";
    public static final String MEMBER_BATTERY_TEMPERATURE = "member_battery_temperature";
    public static final String MEMBER_BATTERY_STATUS = "member_battery_status";
    public static final String MEMBER_BATTERY_VOLTAGE = "member_battery_voltage";
    public static final String MEMBER_CONNECTIVITY_CONNECTED = "member_connectivity_connected";
    public static final String MEMBER_CONNECTIVITY_CONNECTED_WIFI = "member_connectivity_connected_wifi";
    public static final String MEMBER_CONNECTIVITY_CONNECTED_MOBILE = "member_connectivity_connected_mobile";
    public static final String MEMBER_CONNECTIVITY_CONNECTED_BLUETOOTH = "member_connectivity_connected_bluetooth";
    public static final String MEMBER_CONNECTIVITY_MOBILE_CONNECTION_TYPE = "member_connectivity_mobile_connection_type";
    public static final String MEMBER_CONNECTIVITY_AIRPLANE_MODE_ENABLED = "member_connectivity_airplane_mode_enabled";
    public static final String MEMBER_CONNECTIVITY_NFC_ENABLED = "member_connectivity_nfc_enabled";
    public static final String MEMBER_CONNECTIVITY_DATA_ROAMING_ENABLED = "member_connectivity_data_roaming_enabled";
    public static final String MEMBER_WIFI_ENABLED = "member_wifi_enabled";
    public static final String MEMBER_WIFI_STATE = "member_wifi_state";
    public static final String MEMBER_WIFI_SCAN_ALWAYS_AVAILABLE = "member_wifi_scan_always_available";
    public static final String MEMBER_WIFI_SLEEP_POLICY = "member_wifi_sleep_policy";
    public static final String MEMBER_BLUETOOTH_ENABLED = "member_bluetooth_enabled";
    public static final String MEMBER_BLUETOOTH_DISCOVERING = "member_bluetooth_discovering";
    public static final String MEMBER_BLUETOOTH_STATE = "member_bluetooth_state";
    public static final String MEMBER_LOCATION_GPS_PROVIDER = "member_location_gps_provider";
    public static final String MEMBER_LOCATION_NETWORK_PROVIDER = "member_location_network_provider";
    public static final String MEMBER_TOTAL_MEMORY = "member_total_memory";
    public static final String MEMBER_AVAILABLE_MEMORY = "member_available_memory";
    public static final String MEMBER_LOW_MEMORY = "member_low_memory";
    public static final String MEMBER_THRESHOLD = "member_threshold";
    public static final String MEMBER_RUNNING_APP_PROCESSES_SIZE = "member_running_app_processes_size";
    /**
     * Declared TEXT like the rest, so whatever the caller writes here must fit into a single text
     * value per row.
     */
    public static final String MEMBER_RUNNING_APP_PROCESSES_LIST = "member_running_app_processes_list";
    public static final String MEMBER_RUNNING_SERVICES_SIZE = "member_running_services_size";
    public static final String MEMBER_RUNNING_SERVICES_LIST = "member_running_services_list";
    public static final String MEMBER_DEVICE_ADB_ENABLED = "member_device_adb_enabled";
    public static final String MEMBER_DEVICE_STAY_ON_WHILE_PLUGGED_IN = "member_device_stay_on_while_plugged_in";
    public static final String MEMBER_DISPLAY_BRIGHTNESS = "member_display_brightness";
    public static final String MEMBER_DISPLAY_BRIGHTNESS_MODE = "member_display_brightness_mode";
    public static final String MEMBER_DISPLAY_SCREEN_OFF_TIMEOUT = "member_display_screen_off_timeout";
    public static final String MEMBER_SOUND_NOTIFICATION_HAPTIC_FEEDBACK = "member_sound_notification_haptic_feedback";
    public static final String MEMBER_SOUND_NOTIFICATION_SOUND_EFFECTS = "member_sound_notification_sound_effects";
    /**
     * The name is used exactly as written; any query must spell it the same way or SQLite reports
     * an unknown column.
     */
    public static final String MEMBER_SOUND_NOTIFICATION_DMTF = "member_sound_notification_dmtf";
    public static final String MEMBER_SOUND_NOTIFICATION_VOLUME_ALARM = "member_sound_notification_volume_alarm";
    public static final String MEMBER_SOUND_NOTIFICATION_VOLUME_MUSIC = "member_sound_notification_volume_music";
    public static final String MEMBER_SOUND_NOTIFICATION_VOLUME_NOTIFICATION = "member_sound_notification_volume_notification";
    public static final String MEMBER_SOUND_NOTIFICATION_VOLUME_RINGER = "member_sound_notification_volume_ringer";
    public static final String MEMBER_SOUND_NOTIFICATION_VOLUME_SYSTEM = "member_sound_notification_volume_system";
    public static final String MEMBER_SOUND_NOTIFICATION_VOLUME_VOICE = "member_sound_notification_volume_voice";
    public static final String MEMBER_SOUND_NOTIFICATION_VOLUME_DMTF = "member_sound_notification_volume_dmtf";
    public static final String MEMBER_SOUND_NOTIFICATION_RINGER_MODE = "member_sound_notification_ringer_mode";
    /**
     * This is the file name given to SQLiteOpenHelper. Changing it makes the helper open or create
     * a different, empty database rather than renaming the existing one.
     */
    public static final String DATABASE_NAME = "MEMBER.DB";
    /**
     * Raising this, for example from 1 to 2, makes the framework call onUpgrade the next time an
     * existing database is opened.
     */
    static final int DATABASE_VERSION = 1;
    /**
     * Built once from the column constants. The last column has no trailing comma, which SQL
     * requires. A new column has to be added here and DATABASE_VERSION raised, because onCreate
     * does not run again on a database that already exists.
     */
    private static final String CREATE_TABLE = "CREATE TABLE if not exists "
            + TABLE_MEMBER
            + "("
            + MEMBER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + MEMBER_ACTION + " TEXT NOT NULL, "
            + MEMBER_DATE + " TEXT NOT NULL, "
            + MEMBER_UPTIME_MILLIS + " TEXT NOT NULL, "
            + MEMBER_ELAPSED_REAL_TIME + " TEXT NOT NULL, "
            + MEMBER_BATTERY_PERCENTAGE + " TEXT NOT NULL, "
            + MEMBER_BATTERY_CHARGING + " TEXT NOT NULL, "
            + MEMBER_BATTERY_CHARGING_MODE + " TEXT NOT NULL, "
            + MEMBER_BATTERY_HEALTH + " TEXT NOT NULL, "
            + MEMBER_BATTERY_TEMPERATURE + " TEXT NOT NULL, "
            + MEMBER_BATTERY_STATUS + " TEXT NOT NULL, "
            + MEMBER_BATTERY_VOLTAGE + " TEXT NOT NULL, "
            + MEMBER_CONNECTIVITY_CONNECTED + " TEXT NOT NULL, "
            + MEMBER_CONNECTIVITY_CONNECTED_WIFI + " TEXT NOT NULL, "
            + MEMBER_CONNECTIVITY_CONNECTED_MOBILE + " TEXT NOT NULL, "
            + MEMBER_CONNECTIVITY_CONNECTED_BLUETOOTH + " TEXT NOT NULL, "
            + MEMBER_CONNECTIVITY_MOBILE_CONNECTION_TYPE + " TEXT NOT NULL, "
            + MEMBER_CONNECTIVITY_AIRPLANE_MODE_ENABLED + " TEXT NOT NULL, "
            + MEMBER_CONNECTIVITY_NFC_ENABLED + " TEXT NOT NULL, "
            + MEMBER_CONNECTIVITY_DATA_ROAMING_ENABLED + " TEXT NOT NULL, "
            + MEMBER_WIFI_ENABLED + " TEXT NOT NULL, "
            + MEMBER_WIFI_STATE + " TEXT NOT NULL, "
            + MEMBER_WIFI_SCAN_ALWAYS_AVAILABLE + " TEXT NOT NULL, "
            + MEMBER_WIFI_SLEEP_POLICY + " TEXT NOT NULL, "
            + MEMBER_BLUETOOTH_ENABLED + " TEXT NOT NULL, "
            + MEMBER_BLUETOOTH_DISCOVERING + " TEXT NOT NULL, "
            + MEMBER_BLUETOOTH_STATE + " TEXT NOT NULL, "
            + MEMBER_LOCATION_GPS_PROVIDER + " TEXT NOT NULL, "
            + MEMBER_LOCATION_NETWORK_PROVIDER + " TEXT NOT NULL, "
            + MEMBER_TOTAL_MEMORY + " TEXT NOT NULL, "
            + MEMBER_AVAILABLE_MEMORY + " TEXT NOT NULL, "
            + MEMBER_LOW_MEMORY + " TEXT NOT NULL, "
            + MEMBER_THRESHOLD + " TEXT NOT NULL, "
            + MEMBER_RUNNING_APP_PROCESSES_SIZE + " TEXT NOT NULL, "
            + MEMBER_RUNNING_APP_PROCESSES_LIST + " TEXT NOT NULL, "
            + MEMBER_RUNNING_SERVICES_SIZE + " TEXT NOT NULL, "
            + MEMBER_RUNNING_SERVICES_LIST + " TEXT NOT NULL, "
            + MEMBER_DEVICE_ADB_ENABLED + " TEXT NOT NULL, "
            + MEMBER_DEVICE_STAY_ON_WHILE_PLUGGED_IN + " TEXT NOT NULL, "
            + MEMBER_DISPLAY_BRIGHTNESS + " TEXT NOT NULL, "
            + MEMBER_DISPLAY_BRIGHTNESS_MODE + " TEXT NOT NULL, "
            + MEMBER_DISPLAY_SCREEN_OFF_TIMEOUT + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_HAPTIC_FEEDBACK + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_SOUND_EFFECTS + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_DMTF + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_VOLUME_ALARM + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_VOLUME_MUSIC + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_VOLUME_NOTIFICATION + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_VOLUME_RINGER + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_VOLUME_SYSTEM + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_VOLUME_VOICE + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_VOLUME_DMTF + " TEXT NOT NULL, "
            + MEMBER_SOUND_NOTIFICATION_RINGER_MODE + " TEXT NOT NULL"
            + ")";

    /**
     * The null argument selects the default cursor factory. The database file is not opened or
     * created until a readable or writable database is first requested from the helper.
     */
    public SQLiteHelper(Context context) {
        // The version passed here is compared with the version stored in the file to decide
        // whether onCreate or onUpgrade runs.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called by the framework only when the database file has no schema yet, before the first
     * request for the database returns.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // Because of "if not exists", running this on a database that already has the table does
        // nothing.
        database.execSQL(CREATE_TABLE);
    }

    /**
     * Runs for any increase in version, whatever oldVersion and newVersion are; no data is
     * migrated.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop must come first. CREATE_TABLE uses "if not exists", so without it the old table
        // would stay with its old columns.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMBER);
        // Reusing onCreate keeps the schema in one place, so a fresh install and an upgraded
        // install end up with the same table.
        onCreate(db);
    }
}
