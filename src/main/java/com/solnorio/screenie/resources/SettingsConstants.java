/*
 * Wraps the app's default SharedPreferences in static getters and setters, one per stored setting,
 * each reading its preference key from a string resource through the given Context. Every call
 * looks up the preferences again and keeps no state of its own, so the methods share only the
 * stored values. Setters write with apply(), which updates the in-memory values at once and writes
 * to disk in the background. Most getters return the raw stored value with a fixed default. The
 * two format methods turn a stored choice string into a new SimpleDateFormat.
 */
package com.solnorio.screenie.resources;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solnorio.screenie.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Has no fields and no constructor of its own, and every member is static. Each method needs a
 * non-null Context because it calls context.getString for the key before it touches the
 * preferences.
 */
public class SettingsConstants {

    public static boolean getScreenOffEnabled(Context context) {
        // A missing key reads as false, so on a fresh install the screen-off service flag is off.
        // getBoolean throws ClassCastException if the same key was ever stored with another type,
        // and the same holds for the int and string getters below.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getBoolean(context.getString(R.string.key_settings_screen_off_service_enabled), false);
    }

    public static boolean getScreenOffBootCompleted(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Shares its key with setScreenOffBootCompleted. Both must keep using the same R.string
        // entry, or writes will no longer be seen here.
        return sharedPref.getBoolean(context.getString(R.string.key_settings_screen_off_service_boot_completed), false);
    }

    public static boolean getScreenOnEnabled(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The screen-on counterpart of the enabled flag, paired with setScreenOnEnabled. It also
        // defaults to false when unset.
        return sharedPref.getBoolean(context.getString(R.string.key_settings_screen_on_service_enabled), false);
    }

    public static boolean getScreenOnBootCompleted(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false and is written only through setScreenOnBootCompleted, which uses the
        // same resource key.
        return sharedPref.getBoolean(context.getString(R.string.key_settings_screen_on_service_boot_completed), false);
    }

    public static int getScreenOnTheme(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns a style resource id stored as an int. When the key is unset it falls back to
        // R.style.TealThemeLight, which lines up with the teal default that getScreenOnThemeLabel
        // returns.
        return sharedPref.getInt(context.getString(R.string.key_settings_screen_on_theme), R.style.TealThemeLight);
    }

    public static int getScreenOffTheme(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Screen-off theme id. Its default, R.style.RedThemeLight, lines up with the red label
        // default in getScreenOffThemeLabel.
        return sharedPref.getInt(context.getString(R.string.key_settings_screen_off_theme), R.style.RedThemeLight);
    }

    public static void setScreenOnEnabled(Context context, boolean value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // apply() updates the in-memory values immediately, so a following getScreenOnEnabled sees
        // the new value at once. The disk write happens asynchronously, and a failure there is not
        // reported to the caller.
        editor.putBoolean(context.getString(R.string.key_settings_screen_on_service_enabled), value);
        editor.apply();
    }

    public static void setScreenOffEnabled(Context context, boolean value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Same write path as the screen-on setter, but under the screen-off enabled key.
        editor.putBoolean(context.getString(R.string.key_settings_screen_off_service_enabled), value);
        editor.apply();
    }

    public static void setScreenOnBootCompleted(Context context, boolean value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Uses the same key that getScreenOnBootCompleted reads. A value written here is visible
        // to that getter as soon as apply() returns.
        editor.putBoolean(context.getString(R.string.key_settings_screen_on_service_boot_completed), value);
        editor.apply();
    }

    public static void setScreenOffBootCompleted(Context context, boolean value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(context.getString(R.string.key_settings_screen_off_service_boot_completed), value);
        editor.apply();
    }

    public static void setScreenOnTheme(Context context, int value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stores only the style id. The display label lives under its own key and is written by
        // setScreenOnThemeLabel, so callers must set both or the label can differ from the stored
        // theme.
        editor.putInt(context.getString(R.string.key_settings_screen_on_theme), value);
        editor.apply();
    }

    public static void setScreenOnThemeLabel(Context context, String value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Plain display text for the screen-on theme. Nothing here checks that it matches the id
        // stored by setScreenOnTheme.
        editor.putString(context.getString(R.string.key_settings_screen_on_theme_label), value);
        editor.apply();
    }

    public static void setScreenOffThemeLabel(Context context, String value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(context.getString(R.string.key_settings_screen_off_theme_label), value);
        editor.apply();
    }

    public static String getScreenOnThemeLabel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The default label is resolved from resources at call time, so it follows the current
        // configuration. A stored label stays exactly as written.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_theme_label), context.getResources().getString(R.string.teal));
    }

    public static String getScreenOffThemeLabel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Screen-off label, with the red resource string as the default when unset.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_theme_label), context.getResources().getString(R.string.red));
    }

    public static void setScreenOffTheme(Context context, int value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Written under the same key that getScreenOffTheme reads as an int. Storing a value of
        // another type under this key would make that getter throw.
        editor.putInt(context.getString(R.string.key_settings_screen_off_theme), value);
        editor.apply();
    }

    public static String getTemperatureFormat (Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the raw stored choice string and does no conversion. The default is the
        // temperature_celsius resource string, resolved at call time.
        return sharedPref.getString(context.getString(R.string.key_settings_temperature_format), context.getResources().getString(R.string.temperature_celsius));
    }

    public static String getDatabaseSortOrder (Context context){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the stored sort-order text as is. It defaults to the descendent resource string
        // when the key is unset.
        return sharedPref.getString(context.getString(R.string.key_settings_database_sort_order), context.getResources().getString(R.string.descendent));
    }

    public static SimpleDateFormat getTimeFormat(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is the milliseconds-with-AM/PM choice, which is also the fallback chosen
        // below. An unset key and an unrecognised stored value therefore give the same pattern.
        String timeFormatSharedPref = sharedPref.getString(context.getString(R.string.key_settings_time_format), context.getResources().getString(R.string.time_format_millisecond_am_pm));
        SimpleDateFormat timeFormat;

        // All four formatters are built on every call using the locale current at that moment, and
        // only one is returned. Each call hands out a new instance, so callers never share a
        // SimpleDateFormat, a class that is not thread-safe.
        SimpleDateFormat simpleTimeFormatStandard = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        SimpleDateFormat simpleTimeFormatStandardAmPm = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
        SimpleDateFormat simpleTimeFormatMilliseconds = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        SimpleDateFormat simpleTimeFormatMillisecondsAmPm = new SimpleDateFormat("hh:mm:ss.SSS a", Locale.getDefault());

        // The fallback, kept when the stored string is null or equals none of the four choice
        // strings.
        timeFormat = simpleTimeFormatMillisecondsAmPm;

        if ((timeFormatSharedPref != null)) {
            // Compares the stored text with each choice resource string exactly and
            // case-sensitively, resolving each string at call time. Example at 14:05:09.123:
            // standard gives 14:05:09, standard AM/PM gives 02:05:09 followed by the locale's PM
            // marker, and milliseconds gives 14:05:09.123.
            if (timeFormatSharedPref.equals(context.getResources().getString(R.string.time_format_standard))) {
                timeFormat = simpleTimeFormatStandard;
            } else if (timeFormatSharedPref.equals(context.getResources().getString(R.string.time_format_standard_am_pm))) {
                // The hh pattern counts hours 01 to 12, so the a marker is what tells morning from
                // afternoon.
                timeFormat = simpleTimeFormatStandardAmPm;
            } else if (timeFormatSharedPref.equals(context.getResources().getString(R.string.time_format_millisecond))) {
                timeFormat = simpleTimeFormatMilliseconds;
            } else if (timeFormatSharedPref.equals(context.getResources().getString(R.string.time_format_millisecond_am_pm))) {
                // An explicit match for the default choice. It yields the same formatter as the
                // fallback set above.
                timeFormat = simpleTimeFormatMillisecondsAmPm;
            }
        }

        return timeFormat;
    }

    public static SimpleDateFormat getDateFormat(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to the date_format_standard resource string, which selects the same pattern as
        // the fallback below.
        String dateFormatSharedPref = sharedPref.getString(context.getString(R.string.key_settings_date_format), context.getResources().getString(R.string.date_format_standard));
        SimpleDateFormat dateFormat;

        // MMM gives the abbreviated month name and MMMM the full one. E gives the short weekday
        // and EEEE the full weekday, all in the default locale at call time.
        SimpleDateFormat simpleDateFormatStandard = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat simpleDateFormatDayNameLong = new SimpleDateFormat("EEEE, MMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat simpleDateFormatDayNameShort = new SimpleDateFormat("E, MMM dd, yyyy", Locale.getDefault());
        // Unlike the other named patterns, this one uses five E letters and a full month name
        // (MMMM). The numeric pattern on the next line uses no names at all.
        SimpleDateFormat simpleDateFormatDayNameFirstLetter = new SimpleDateFormat("EEEEE, MMMM dd, yyyy", Locale.getDefault());
        SimpleDateFormat simpleDateFormatNumbers = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // The fallback, also reached when the stored string is null or matches none of the five
        // choices.
        dateFormat = simpleDateFormatStandard;

        if ((dateFormatSharedPref != null)) {
            // Branches are checked by string equality in a fixed order. The order matters only if
            // two choice resources hold the same text, and then the earlier branch wins.
            if (dateFormatSharedPref.equals(context.getResources().getString(R.string.date_format_standard))) {
                dateFormat = simpleDateFormatStandard;
            } else if (dateFormatSharedPref.equals(context.getResources().getString(R.string.date_format_day_name_first_letter))) {
                dateFormat = simpleDateFormatDayNameFirstLetter;
            } else if (dateFormatSharedPref.equals(context.getResources().getString(R.string.date_format_day_name_short))) {
                dateFormat = simpleDateFormatDayNameShort;
            } else if (dateFormatSharedPref.equals(context.getResources().getString(R.string.date_format_day_name_long))) {
                dateFormat = simpleDateFormatDayNameLong;
            } else if (dateFormatSharedPref.equals(context.getResources().getString(R.string.date_format_numbers))) {
                dateFormat = simpleDateFormatNumbers;
            }
        }

        return dateFormat;
    }

    public static boolean getDeleteConfirmation(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, unlike the service flags, so this reads true until the key is written
        // with false.
        return sharedPref.getBoolean(context.getString(R.string.key_settings_delete_confirmation), true);
    }

    public static boolean getCardViewShowUptime(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // All three card-view flags default to true when their keys are unset.
        return sharedPref.getBoolean(context.getString(R.string.key_settings_card_view_show_uptime), true);
    }

    public static boolean getCardViewShowElapsedRealTime(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Same pattern as the uptime flag, read under its own key.
        return sharedPref.getBoolean(context.getString(R.string.key_settings_card_view_show_elapsed_real_time), true);
    }

    public static boolean getCardViewShowBattery(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The battery flag, also true when unset.
        return sharedPref.getBoolean(context.getString(R.string.key_settings_card_view_show_battery), true);
    }

    public static void setAppTheme(Context context, int value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stored apart from the label written by setAppThemeLabel, so both must be set together to
        // stay consistent.
        editor.putInt(context.getString(R.string.key_settings_app_theme), value);
        editor.apply();
    }

    public static int getAppTheme(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses the same default style as the screen-on theme, but under a separate key. Changing
        // one never changes the other.
        return sharedPref.getInt(context.getString(R.string.key_settings_app_theme), R.style.TealThemeLight);
    }

    public static void setAppThemeLabel(Context context, String value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Display text only. Nothing here checks it against the id stored by setAppTheme.
        editor.putString(context.getString(R.string.key_settings_app_theme_label), value);
        editor.apply();
    }

    public static String getAppThemeLabel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The default label is teal_light. This differs from the teal default of
        // getScreenOnThemeLabel, although both theme getters default to R.style.TealThemeLight.
        return sharedPref.getString(context.getString(R.string.key_settings_app_theme_label), context.getResources().getString(R.string.teal_light));
    }

    // Screenie Service → Screen On → Brightness Level
    public static String getScreenOnTaskBrightnessLevel(Context context) {
        // Every task getter returns the stored option text and defaults to the do_nothing resource
        // string. An unset key and an explicit do_nothing choice return the same value, so the two
        // cannot be told apart from the result.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_brightness_level), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskBrightnessLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Screen-off twin of the brightness-level getter. Each on/off pair differs only in the key
        // it reads.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_brightness_level), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Brightness Mode
    public static String getScreenOnTaskBrightnessMode(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Brightness mode is read as text like every other task option. No mapping to a platform
        // value happens here.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_brightness_mode), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskBrightnessMode(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads the screen-off brightness-mode key, with the same do_nothing default.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_brightness_mode), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Haptic Feedback
    public static String getScreenOnTaskHapticFeedback(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Haptic feedback setting for screen on, returned as stored text.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_haptic_feedback), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskHapticFeedback(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The screen-off haptic feedback key, with the do_nothing default.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_haptic_feedback), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Sound Effects
    public static String getScreenOnTaskSoundEffects(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Sound-effects option for screen on.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_sound_effects), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskSoundEffects(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Sound-effects option for screen off.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_sound_effects), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Dtmf
    public static String getScreenOnTaskDtmf(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Uses a different key from the DTMF volume level read by getScreenOnTaskVolumeDtmfLevel.
        // The two settings are stored independently.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_dtmf), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskDtmf(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Screen-off DTMF option, also independent of the screen-off DTMF volume level.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_dtmf), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Volume → Volume Alarm Level
    public static String getScreenOnTaskVolumeAlarmLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Volume levels come back as strings like every other task value. No parsing or range
        // check is done here, so callers must handle text that is not a number, including the
        // do_nothing default.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_volume_alarm_level), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskVolumeAlarmLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Screen-off alarm volume level, as unparsed text.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_volume_alarm_level), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Volume → Volume Music Level
    public static String getScreenOnTaskVolumeMusicLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Music volume level for screen on, as unparsed text.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_volume_music_level), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskVolumeMusicLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Music volume level for screen off.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_volume_music_level), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Volume → Volume Notifications Level
    public static String getScreenOnTaskVolumeNotificationLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Notification volume level for screen on.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_volume_notification_level), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskVolumeNotificationLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Notification volume level for screen off.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_volume_notification_level), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Volume → Volume Ringer Level
    public static String getScreenOnTaskVolumeRingerLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Ringer volume level for screen on. It is separate from the ringer mode getters below.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_volume_ringer_level), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskVolumeRingerLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Ringer volume level for screen off.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_volume_ringer_level), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Volume → System Volume Level
    public static String getScreenOnTaskVolumeSystemLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // System volume level for screen on.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_volume_system_level), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskVolumeSystemLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // System volume level for screen off.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_volume_system_level), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Volume → Voice Call Volume Level
    public static String getScreenOnTaskVolumeVoiceLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Voice call volume level for screen on.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_volume_voice_level), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskVolumeVoiceLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Voice call volume level for screen off.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_volume_voice_level), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Volume → DTMF Tone Volume Level
    public static String getScreenOnTaskVolumeDtmfLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // DTMF tone volume level for screen on.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_volume_dtmf_level), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskVolumeDtmfLevel(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // DTMF tone volume level for screen off.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_volume_dtmf_level), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Volume → Ringer Mode
    public static String getScreenOnTaskVolumeRingerMode(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads key_settings_screen_on_task_ringer_mode, whose name has no volume segment although
        // the method name has one. The stored value is tied to the key, not to the method name.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_ringer_mode), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskVolumeRingerMode(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The screen-off ringer mode key, which likewise has no volume segment.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_ringer_mode), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On
    public static boolean getScreenOnServiceTasksEnabled(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so screen-on tasks read as disabled until
        // setScreenOnServiceTasksEnabled writes true.
        return sharedPref.getBoolean(context.getString(R.string.key_settings_screen_on_service_tasks_enabled), false);
    }

    public static void setScreenOnServiceTasksEnabled(Context context, boolean value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Shares the key used by getScreenOnServiceTasksEnabled. apply() makes the new value
        // visible to it immediately.
        editor.putBoolean(context.getString(R.string.key_settings_screen_on_service_tasks_enabled), value);
        editor.apply();
    }

    // Screenie Service → Screen Off
    public static boolean getScreenOffServiceTasksEnabled(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // The screen-off tasks master flag, also false when unset.
        return sharedPref.getBoolean(context.getString(R.string.key_settings_screen_off_service_tasks_enabled), false);
    }

    public static void setScreenOffServiceTasksEnabled(Context context, boolean value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Writes the screen-off tasks flag through apply(), so the disk write is asynchronous.
        editor.putBoolean(context.getString(R.string.key_settings_screen_off_service_tasks_enabled), value);
        editor.apply();
    }

    // Screenie Service → Screen On → Wifi
    public static String getScreenOnTaskWifi(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Wi-Fi option for screen on, as stored text.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_wifi), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskWifi(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Wi-Fi option for screen off.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_wifi), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Wifi → Wifi always scan
    public static String getScreenOnTaskWifiScanAlwaysEnabled(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Screen-on only: this class has no screen-off getter for the always-scan option. The same
        // holds for the sleep policy, location, airplane mode, NFC, data roaming, ADB and
        // stay-on-while-plugged-in options below.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_wifi_scan_always_enabled), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Wifi → Wifi sleep policy
    public static String getScreenOnTaskWifiSleepPolicy(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Wi-Fi sleep policy choice, returned as text with the do_nothing default.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_wifi_sleep_policy), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Bluetooth
    public static String getScreenOnTaskBluetooth(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Bluetooth option for screen on.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_bluetooth), context.getResources().getString(R.string.do_nothing));
    }

    public static String getScreenOffTaskBluetooth(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Bluetooth option for screen off.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_off_task_bluetooth), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Location
    public static String getScreenOnTaskLocation(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Location option, read for screen on only.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_location), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Airplane mode
    public static String getScreenOnTaskAirplaneMode(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Airplane mode option, read for screen on only.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_airplane_mode), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Nfc
    public static String getScreenOnTaskNfc(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // NFC option, read for screen on only.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_nfc), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Data roaming
    public static String getScreenOnTaskDataRoaming(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Data roaming option, read for screen on only.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_data_roaming), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Adb enabled
    public static String getScreenOnTaskAdbEnabled(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // ADB option, returned as text like the other tasks.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_adb_enabled), context.getResources().getString(R.string.do_nothing));
    }

    // Screenie Service → Screen On → Stay on while plugged in
    public static String getScreenOnTaskStayOnWhilePluggedIn(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Stay-on-while-plugged-in option. It defaults to the do_nothing string like every other
        // task getter.
        return sharedPref.getString(context.getString(R.string.key_settings_screen_on_task_stay_on_while_plugged_in), context.getResources().getString(R.string.do_nothing));
    }
}
