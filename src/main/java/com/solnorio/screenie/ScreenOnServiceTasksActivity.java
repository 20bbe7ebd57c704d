/*
 * Shows the settings for tasks run when the screen turns on, and prunes entries the device cannot
 * support. The activity sets the saved theme before inflating its layout, makes a toolbar image go
 * back after a resource-defined delay, and adds the nested preference fragment only when none is
 * found under its tag. The fragment builds its hierarchy from XML, fetches categories and list
 * entries by their string-resource keys, and then removes whatever the sound, Wi-Fi, Bluetooth and
 * connectivity helpers report as unavailable. A missing phone affects two categories: sound and
 * notification, and connectivity. Toolbar and system back presses each send their own analytics
 * event.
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
import com.solnorio.screenie.deviceHelpers.ConnectivityHelper;
import com.solnorio.screenie.deviceHelpers.SoundNotificationHelper;
import com.solnorio.screenie.deviceHelpers.WifiHelper;
import com.solnorio.screenie.resources.SettingsConstants;

public class ScreenOnServiceTasksActivity extends AppCompatActivity {


    private static final String TAG = ScreenOnServiceTasksActivity.class.getSimpleName();
    /**
     * The FragmentManager uses this key both to add the fragment and to find it again after
     * recreation, which prevents a duplicate instance.
     */
    private static final String TAG_SCREEN_ON_SERVICE_TASK_FRAGMENT = "tag_screen_on_service_task_fragment";

    Toolbar toolbar;
    ImageView toolbarDrawable;

    private ScreenOnServiceTasksSettingsFragment screenOnTaskSettingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView, or the views would
        // inflate with the manifest theme instead.
        setTheme(SettingsConstants.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_on_service_tasks_settings);

        toolbar = (Toolbar) findViewById(R.id.activity_screen_on_service_tasks_settings_toolbar);

        toolbarDrawable = (ImageView) findViewById(R.id.activity_screen_on_service_tasks_settings_toolbar_drawable);

        toolbarDrawable.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(ScreenOnServiceTasksActivity.class.getSimpleName(), "toolbarDrawable");

                // The back step is posted on the main thread with a delay equal to the integer
                // resource fab_animation_duration, in milliseconds.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Calling the superclass directly bypasses the onBackPressed override
                        // below, so this path logs only the toolbarDrawable event.
                        ScreenOnServiceTasksActivity.super.onBackPressed();
                    }
                }, getResources().getInteger(R.integer.fab_animation_duration));
            }

        });

        FragmentManager fragmentManager = getFragmentManager();
        screenOnTaskSettingsFragment = (ScreenOnServiceTasksSettingsFragment) fragmentManager.findFragmentByTag(TAG_SCREEN_ON_SERVICE_TASK_FRAGMENT);

        // A retained or restored fragment is reused as is. A new one is built and committed only
        // when the tag lookup returns null.
        if (screenOnTaskSettingsFragment == null) {
            screenOnTaskSettingsFragment = new ScreenOnServiceTasksSettingsFragment();

            // The add is committed asynchronously and runs later on the main thread.
            fragmentManager.beginTransaction()
                    .add(screenOnTaskSettingsFragment, TAG_SCREEN_ON_SERVICE_TASK_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass finishes the back handling before the onBackPressed analytics event is
        // sent.
        super.onBackPressed();
        AnalyticsEventHelper.sendAnalyticsUXClickEvent(ScreenOnServiceTasksActivity.class.getSimpleName(), "onBackPressed");
    }

    /**
     * The fields hold the entries that may be pruned. They are assigned once in onCreate and read
     * by the availability checks that follow.
     */
    public static class ScreenOnServiceTasksSettingsFragment extends PreferenceFragment {

        PreferenceScreen mainPreferenceScreen;

        PreferenceCategory soundAndNotificationCategory;
        PreferenceCategory wifiCategory;
        PreferenceCategory bluetoothCategory;
        PreferenceCategory connectivityCategory;

        ListPreference hapticFeedbackListPreference;
        ListPreference dtmfListPreference;
        ListPreference ringerVolumeListPreference;
        ListPreference voiceVolumeListPreference;
        ListPreference dtmfVolumeListPreference;
        ListPreference ringerModeListPreference;
        ListPreference nfcListPreference;
        ListPreference dataRoamingListPreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Every findPreference call below depends on this inflation having already built the
            // hierarchy.
            addPreferencesFromResource(R.xml.screen_on_service_tasks_settings);

            mainPreferenceScreen = (PreferenceScreen) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_main_preference_screen));

            soundAndNotificationCategory = (PreferenceCategory) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_sound_notification_category));

            // Every lookup happens before the first removal, because findPreference only searches
            // entries still present in the hierarchy.
            hapticFeedbackListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_haptic_feedback));
            dtmfListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_dtmf));
            ringerVolumeListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_volume_ringer_level));
            voiceVolumeListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_volume_voice_level));
            dtmfVolumeListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_volume_dtmf_level));
            ringerModeListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_ringer_mode));

            wifiCategory = (PreferenceCategory)  findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_wifi_category));

            bluetoothCategory =  (PreferenceCategory) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_bluetooth_category));

            // The connectivity category is looked up along with its NFC and data-roaming entries,
            // since the phone and NFC checks remove entries from it rather than the whole
            // category.
            connectivityCategory =  (PreferenceCategory) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_connectivity_category));
            nfcListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_nfc));
            dataRoamingListPreference = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_screen_on_task_data_roaming));

            // A device without phone support loses the five call-related sound entries and also
            // data roaming from the connectivity category. Haptic feedback and NFC depend on their
            // own checks below.
            if (!SoundNotificationHelper.getPhoneIsAvailable(getActivity())) {
                soundAndNotificationCategory.removePreference(dtmfListPreference);
                soundAndNotificationCategory.removePreference(ringerVolumeListPreference);
                soundAndNotificationCategory.removePreference(voiceVolumeListPreference);
                soundAndNotificationCategory.removePreference(dtmfVolumeListPreference);
                soundAndNotificationCategory.removePreference(ringerModeListPreference);
                connectivityCategory.removePreference(dataRoamingListPreference);
            }

            if (!SoundNotificationHelper.getVibratorIsAvailable(getActivity())) {
                soundAndNotificationCategory.removePreference(hapticFeedbackListPreference);
            }

            // Wi-Fi and Bluetooth are taken off the main screen as whole categories. Only the
            // Bluetooth helper is called without the activity.
            if (!WifiHelper.getWifiIsAvailable(getActivity())) {
                mainPreferenceScreen.removePreference(wifiCategory);
            }

            if (!BluetoothHelper.getBluetoothIsAvailable())  {
                mainPreferenceScreen.removePreference(bluetoothCategory);
            }

            // When NFC is unavailable, only the NFC entry goes, and the connectivity category
            // itself stays on the screen.
            if (!ConnectivityHelper.getConnectivityNfcIsAvalable(getActivity())) {
                connectivityCategory.removePreference(nfcListPreference);
            }
        }
    }
}
