/*
 * Lets the user choose the theme used for the screen-on and screen-off services. The activity
 * themes itself before inflating, wires a toolbar image that goes back after an animation delay,
 * and adds the settings fragment only when none is found under its tag. The fragment shows two
 * entries whose summaries display the current theme labels. Tapping either entry opens
 * ThemeEngineActivity with a mode extra that selects which of the two themes is being edited.
 * onResume rewrites both summaries, so a label changed there is shown when the user returns.
 */
package com.solnorio.screenie;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.resources.SettingsConstants;

/**
 * Activity class that handles application's "Service Theme" Settings Activity.
 *
 * This class holds a Fragment instance of {@link ServiceColorSettingsFragment}.
 */
public class ServiceColorActivity extends AppCompatActivity {

    /** The debugging TAG for the activity. */
    private static final String TAG = ServiceColorActivity.class.getSimpleName();

    /** Constant TAG used by the FragmentManager to Add/Find the current {@link ServiceColorSettingsFragment} instance. */
    private static final String TAG_SERVICE_COLOR_SETTINGS_FRAGMENT = "tag_service_color_settings_fragment";

    /** The activity toolbar*/
    Toolbar toolbar;

    /** An ImageView in the toolbar whose click goes back after a short delay. */
    ImageView toolbarDrawable;

    /** The instance for {@link ServiceColorSettingsFragment}. */
    ServiceColorSettingsFragment serviceColorSettingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app theme has to be set before super.onCreate and setContentView so that the window
        // and layout inflate with it.
        setTheme(SettingsConstants.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_color);

        toolbar = (Toolbar) findViewById(R.id.services_color_toolbar);

        toolbarDrawable = (ImageView) findViewById(R.id.services_color_toolbar_drawable);
        toolbarDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(ServiceColorActivity.class.getSimpleName(), "toolbarDrawable");

                // The return to the previous screen is posted on the main thread, delayed by the
                // fab_animation_duration integer resource in milliseconds.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Because the superclass is called directly, this class's onBackPressed
                        // override and its analytics event are skipped on this path.
                        ServiceColorActivity.super.onBackPressed();
                    }
                }, getApplicationContext().getResources().getInteger(R.integer.fab_animation_duration));
            }
        });

        FragmentManager fragmentManager = getFragmentManager();
        // After a configuration change the FragmentManager can return the restored fragment here,
        // which keeps a second instance from being added.
        serviceColorSettingsFragment = (ServiceColorSettingsFragment) fragmentManager.findFragmentByTag(TAG_SERVICE_COLOR_SETTINGS_FRAGMENT);

        // If no Fragment with the "TAG_SERVICE_COLOR_SETTINGS_FRAGMENT" tag is found, create a new instance of "ServiceColorSettingsFragment".
        if (serviceColorSettingsFragment == null) {
            serviceColorSettingsFragment = new ServiceColorSettingsFragment();

            // Now, add the "ServiceColorSettingsFragment" instance using the FragmentManager and its related TAG "TAG_SERVICE_COLOR_SETTINGS_FRAGMENT".
            fragmentManager.beginTransaction()
                    .add(serviceColorSettingsFragment, TAG_SERVICE_COLOR_SETTINGS_FRAGMENT)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first, and then the onBackPressed click event is logged.
        super.onBackPressed();
        AnalyticsEventHelper.sendAnalyticsUXClickEvent(ServiceColorActivity.class.getSimpleName(), "onBackPressed");
    }

    /**
     * This class handles ServiceColor's Settings Fragment.
     */
    public static class ServiceColorSettingsFragment extends PreferenceFragment {

        /**
         * Both hooks are assigned in onCreate, which runs before onResume, so onResume can read
         * them without a null check.
         */
        private PreferenceScreen screenOnThemeHook;
        private PreferenceScreen screenOffThemeHook;

        @Override
        public void onResume() {
            super.onResume();
            // The summaries are rebuilt on every resume, so theme labels changed in
            // ThemeEngineActivity appear once this screen is visible again.
            screenOnThemeHook.setSummary(SettingsConstants.getScreenOnThemeLabel(getActivity()));
            screenOffThemeHook.setSummary(SettingsConstants.getScreenOffThemeLabel(getActivity()));
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The XML must be inflated before the findPreference lookups below, which depend on
            // the entries it creates.
            addPreferencesFromResource(R.xml.service_color_settings);

            screenOnThemeHook = (PreferenceScreen) findPreference(getString(R.string.key_settings_screen_on_theme_hook));
            // The summary is also set here, so the label is present as soon as the hierarchy is
            // built.
            screenOnThemeHook.setSummary(SettingsConstants.getScreenOnThemeLabel(getActivity()));
            screenOnThemeHook.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AnalyticsEventHelper.sendAnalyticsUXClickEvent(ServiceColorSettingsFragment.class.getSimpleName(), "screenOnThemeHook");
                    Intent intent = new Intent(getActivity(), ThemeEngineActivity.class);
                    // Both hooks use the same extra key and differ only in the mode value, which
                    // tells ThemeEngineActivity to edit the screen-on theme here.
                    intent.putExtra(getActivity().getString(R.string.intent_theme_engine_mode), getActivity().getResources().getString(R.string.intent_theme_engine_mode_screen_on_theme));
                    startActivity(intent);
                    // Returning false means this listener does not mark the click as handled.
                    return false;
                }
            });

            screenOffThemeHook = (PreferenceScreen) findPreference(getString(R.string.key_settings_screen_off_theme_hook));
            screenOffThemeHook.setSummary(SettingsConstants.getScreenOffThemeLabel(getActivity()));
            screenOffThemeHook.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AnalyticsEventHelper.sendAnalyticsUXClickEvent(ServiceColorSettingsFragment.class.getSimpleName(), "screenOffThemeHook");
                    Intent intent = new Intent(getActivity(), ThemeEngineActivity.class);
                    // This hook sends the screen-off mode value under the same extra key as the
                    // screen-on hook.
                    intent.putExtra(getActivity().getString(R.string.intent_theme_engine_mode), getActivity().getResources().getString(R.string.intent_theme_engine_mode_screen_off_theme));
                    startActivity(intent);
                    return false;
                }
            });
        }
    }
}
