/*
 * Drives the screen-off and screen-on services under Robolectric and checks what their tasks
 * change. Each service test follows the same order. It makes AsyncTask work run inline, commits
 * the master switch and each task choice as string preferences, and starts the service. It then
 * sends the matching screen broadcast and drains the main looper, so every posted step has run
 * before the asserts. The asserts read the audio manager, system settings, Wi-Fi, the Bluetooth
 * adapter and the next started activity. The last test instead opens the screen-off tasks screen
 * and checks the choices it lists.
 */
package com.solnorio.screenie;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.solnorio.screenie.services.ScreenOffService;
import com.solnorio.screenie.services.ScreenOnService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceTasksTest {

    /**
     * The Robolectric application of the current test, whose preferences, resources and system
     * services every test reads and writes.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every test, so each test starts from whatever state this call sets up for
        // the app.
        Device.prepare(app);
    }

    /**
     * Stores the text of the value resource under the text of the key resource, the same strings
     * the tasks screen's list entries hold. commit() writes synchronously, so the choice is in
     * place before the service is started.
     */
    private void choose(int key, int value) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(key), app.getString(value)).commit();
    }

    /**
     * Replaces the executor of Robolectric's paused AsyncTask shadow with one that runs each
     * command on the calling thread. Background work then finishes inside the broadcast handling
     * and idling the main looper, and the asserts that follow see its result.
     */
    private static void runTasksAtOnce() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    @Test
    public void screenOffAppliesTheChosenTasksAndLeavesTheOthers() {
        runTasksAtOnce();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Alarm volume starts at a known 3; no alarm choice is made, so the final check expects it
        // unchanged.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 3, 0);
        // Bluetooth starts on so that the "disabled" choice makes a visible change.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The master switch for screen-off tasks; each task choice below is tested with it set to
        // true.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_settings_screen_off_service_tasks_enabled), true).commit();
        choose(R.string.key_settings_screen_off_task_ringer_mode, R.string.ringer_mode_silent);
        choose(R.string.key_settings_screen_off_task_volume_music_level, R.string.max);
        choose(R.string.key_settings_screen_off_task_brightness_level, R.string.min);
        choose(R.string.key_settings_screen_off_task_brightness_mode, R.string.brightness_mode_manual);
        choose(R.string.key_settings_screen_off_task_wifi, R.string.disabled);
        choose(R.string.key_settings_screen_off_task_bluetooth, R.string.disabled);
        // Brightness mode starts at 1 (automatic), so the "manual" choice shows as a change to 0.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);

        // create() then startCommand(flags 0, startId 1) brings the service up before the
        // broadcast is sent.
        Robolectric.buildService(ScreenOffService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Runs the work posted by the broadcast; with the inline executor this includes each task.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The "min" brightness choice is expected to store 1, not 0.
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // "Do nothing" leaves the alarm volume as it was.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void screenOnAppliesTheChosenTasksAndOpensTheMatchingSettings() {
        runTasksAtOnce();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 3 and gets no choice, so it must stay 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Bluetooth starts off so that the "enabled" choice is observable.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_settings_screen_on_service_tasks_enabled), true).commit();
        choose(R.string.key_settings_screen_on_task_volume_alarm_level, R.string.max);
        choose(R.string.key_settings_screen_on_task_bluetooth, R.string.enabled);
        // The airplane-mode choice opens a settings screen instead of changing the mode itself;
        // the host's airplane mode is off.
        choose(R.string.key_settings_screen_on_task_airplane_mode, R.string.open_system_preference_if_disabled);

        Robolectric.buildService(ScreenOnService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();

        // "max" sets the stream to the audio manager's own maximum for that stream.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // Airplane mode is off, so "open if disabled" opens its settings screen.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // "Do nothing" leaves the music volume as it was.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void withoutBluetoothTheTasksGoOnPastTheBluetoothChoice() {
        runTasksAtOnce();
        // With Bluetooth unsupported, Robolectric's BluetoothAdapter.getDefaultAdapter() returns
        // null, so both Bluetooth steps meet a missing adapter.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_settings_screen_on_service_tasks_enabled), true)
                .putBoolean(app.getString(R.string.key_settings_screen_off_service_tasks_enabled), true).commit();
        choose(R.string.key_settings_screen_on_task_bluetooth, R.string.enabled);
        choose(R.string.key_settings_screen_on_task_airplane_mode, R.string.open_system_preference_if_disabled);
        choose(R.string.key_settings_screen_off_task_bluetooth, R.string.disabled);

        // Both services run, and both broadcasts are sent. The test passes only if neither
        // service's Bluetooth step throws and the later screen-on airplane step is still reached.
        Robolectric.buildService(ScreenOnService.class).create().startCommand(0, 1);
        Robolectric.buildService(ScreenOffService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        // The airplane-mode step comes after Bluetooth's, and still opens its settings screen.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void tasksScreenListsEachTaskWithTheValuesItComparesWith() {
        // setup() drives the activity through create, start and resume, so its preference fragment
        // is attached and can be found by tag.
        ScreenOffServiceTasksActivity activity = Robolectric.buildActivity(ScreenOffServiceTasksActivity.class).setup().get();
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("tag_screen_off_service_task_fragment");

        // Entry values run "do nothing", then min, then max. These are the strings that choose()
        // stores and the services compare with.
        ListPreference brightness = (ListPreference) fragment.findPreference(app.getString(R.string.key_settings_screen_off_task_brightness_level));
        assertArrayEquals(new CharSequence[]{app.getString(R.string.do_nothing), app.getString(R.string.min), app.getString(R.string.max)},
                brightness.getEntryValues());
        ListPreference music = (ListPreference) fragment.findPreference(app.getString(R.string.key_settings_screen_off_task_volume_music_level));
        // With no stored choice, a task's list shows "do nothing".
        assertEquals(app.getString(R.string.do_nothing), music.getValue());
        ListPreference bluetooth = (ListPreference) fragment.findPreference(app.getString(R.string.key_settings_screen_off_task_bluetooth));
        assertEquals(Arrays.asList(app.getString(R.string.do_nothing), app.getString(R.string.enabled), app.getString(R.string.disabled)),
                Arrays.asList(bluetooth.getEntryValues()));
        // The host has no telephony: the phone-only tasks are removed.
        assertNull(fragment.findPreference(app.getString(R.string.key_settings_screen_off_task_ringer_mode)));
        // The sound-effects task is not removed with the phone-only ones.
        assertNotNull(fragment.findPreference(app.getString(R.string.key_settings_screen_off_task_sound_effects)));
    }
}
