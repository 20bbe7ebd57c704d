/*
 * Shows the settings for tasks run when the screen turns off, and hides entries the device cannot
 * support. The activity applies the saved theme, inflates its layout, wires a toolbar image that
 * goes back after a delay, and adds the nested preference fragment once, reusing it by tag when
 * the activity is recreated. The fragment inflates its entries from XML and looks each one up by
 * its string-resource key. It then drops the telephony entries, the haptic entry, the Wi-Fi
 * category or the Bluetooth category when the matching helper reports that hardware missing. Both
 * back paths send a click analytics event.
 */
package com.solnorio.screenie;

import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.deviceHelpers.BluetoothHelper;
import com.solnorio.screenie.deviceHelpers.SoundNotificationHelper;
import com.solnorio.screenie.deviceHelpers.WifiHelper;
import com.solnorio.screenie.resources.SettingsConstants;

public class ScreenOffServiceTasksActivity extends AppCompatActivity {

    private static final String TAG = ScreenOffServiceTasksActivity.class.getSimpleName();
    /**
     * The fragment is added and later found under this tag, so a recreated activity reuses the
     * restored fragment instead of adding a second one.
     */
    private static final String TAG_SCREEN_OFF_SERVICE_TASK_FRAGMENT = "tag_screen_off_service_task_fragment";

    Toolbar toolbar;
    ImageView toolbarDrawable;

    private ScreenOffServiceTasksSettingsFragment screenOffTaskSettingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the window and the
        // inflated views pick it up.
        setTheme(SettingsConstants.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_off_service_tasks_settings);

        toolbar = (Toolbar) findViewById(R.id.activity_screen_off_service_tasks_settings_toolbar);

        toolbarDrawable = (ImageView) findViewById(R.id.activity_screen_off_service_tasks_settings_toolbar_drawable);

        toolbarDrawable.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(ScreenOffServiceTasksActivity.class.getSimpleName(), "toolbarDrawable");

                // A new Handler bound to the main thread delays going back by the integer resource
                // fab_animation_duration, read as milliseconds by postDelayed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This calls the superclass back handling directly and skips this class's
                        // onBackPressed override, so a toolbar tap sends only the toolbarDrawable
                        // event and never a second onBackPressed event.
                        ScreenOffServiceTasksActivity.super.onBackPressed();
                    }
                }, getResources().getInteger(R.integer.fab_animation_duration));
            }

        });

        FragmentManager fragmentManager = getFragmentManager();
        screenOffTaskSettingsFragment = (ScreenOffServiceTasksSettingsFragment) fragmentManager.findFragmentByTag(TAG_SCREEN_OFF_SERVICE_TASK_FRAGMENT);

        // The lookup returns null on a first launch, or whenever no fragment with the tag was
        // restored, and only then is a new one created.
        if (screenOffTaskSettingsFragment == null) {
            screenOffTaskSettingsFragment = new ScreenOffServiceTasksSettingsFragment();

            // commit schedules the transaction on the main thread and does not run it at once.
            fragmentManager.beginTransaction()
                    .add(screenOffTaskSettingsFragment, TAG_SCREEN_OFF_SERVICE_TASK_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The normal back handling runs first, and then the analytics event records the system
        // back press.
        super.onBackPressed();
        AnalyticsEventHelper.sendAnalyticsUXClickEvent(ScreenOffServiceTasksActivity.class.getSimpleName(), "onBackPressed");
    }

    /**
     * The fields keep references to the entries this fragment may remove, and they are filled only
     * in onCreate.
     */
    public static class ScreenOffServiceTasksSettingsFragment extends PreferenceFragment {

        PreferenceScreen mainPreferenceScreen;

        PreferenceCategory soundAndNotificationCategory;
        PreferenceCategory wifiCategory;
        PreferenceCategory bluetoothCategory;

        ListPreference hapticFeedbackListPreference;
        ListPreference dtmfListPreference;
        ListPreference ringerVolumeListPreference;
        ListPreference voiceVolumeListPreference;
        ListPreference dtmfVolumeListPreference;
        ListPreference ringerModeListPreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The XML must be inflated first, because every findPreference lookup below searches
            // the hierarchy it builds.
            addPreferencesFromResource(R.xml.screen_off_service_tasks_settings);

            mainPreferenceScreen = (PreferenceScreen) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_main_preference_screen));

            soundAndNotificationCategory = (PreferenceCategory) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_sound_notification_category));

            // All entries are looked up before any removal, because findPreference searches the
            // current hierarchy and could not reach an entry that had already been removed.
            hapticFeedbackListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_haptic_feedback));

            dtmfListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_dtmf));
            ringerVolumeListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_volume_ringer_level));
            voiceVolumeListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_volume_voice_level));
            dtmfVolumeListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_volume_dtmf_level));
            ringerModeListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_ringer_mode));

            wifiCategory = (PreferenceCategory)  findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_wifi_category));

            bluetoothCategory =  (PreferenceCategory) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_off_task_bluetooth_category));

            // Without phone support, five call-related entries go: DTMF, the ringer, voice and
            // DTMF volume levels, and ringer mode. The haptic entry stays unless the vibrator
            // check below also fails.
            if (!SoundNotificationHelper.getPhoneIsAvailable(getActivity())) {
                soundAndNotificationCategory.removePreference(dtmfListPreference);
                soundAndNotificationCategory.removePreference(ringerVolumeListPreference);
                soundAndNotificationCategory.removePreference(voiceVolumeListPreference);
                soundAndNotificationCategory.removePreference(dtmfVolumeListPreference);
                soundAndNotificationCategory.removePreference(ringerModeListPreference);
            }

            if (!SoundNotificationHelper.getVibratorIsAvailable(getActivity())) {
                soundAndNotificationCategory.removePreference(hapticFeedbackListPreference);
            }

            // Wi-Fi and Bluetooth are removed as whole categories from the main screen rather than
            // entry by entry, and the Bluetooth check takes no Context.
            if (!WifiHelper.getWifiIsAvailable(getActivity())) {
                mainPreferenceScreen.removePreference(wifiCategory);
            }

            if (!BluetoothHelper.getBluetoothIsAvailable()) {
                mainPreferenceScreen.removePreference(bluetoothCategory);
            }
        }
    }
}
