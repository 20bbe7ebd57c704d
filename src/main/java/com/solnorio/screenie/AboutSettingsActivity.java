/*
 * Shows the app's About screen: a toolbar with a back icon and a preference fragment whose entries
 * open the store listing, a mail composer or one of three account links. The activity applies the
 * saved theme, wires the toolbar icon to a delayed back navigation and attaches the fragment once,
 * reusing the instance the FragmentManager keeps after recreation. The fragment inflates its
 * preferences from XML and then attaches click listeners; the three account entries share one
 * listener that picks the URI by comparing the clicked preference. Each click sends a UX analytics
 * event before starting its intent.
 */
package com.solnorio.screenie;

import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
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

public class AboutSettingsActivity extends AppCompatActivity {

    /**
     * Tag under which the fragment is registered, so onCreate can find the instance the
     * FragmentManager restored instead of adding a second copy.
     */
    private final static String TAG_ABOUT_SETTINGS_FRAGMENT = "tag_about_settings_fragment";

    Toolbar toolbar;

    ImageView toolbarDrawable;

    AboutSettingsFragment aboutSettingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be set before super.onCreate and setContentView, otherwise the inflated
        // views keep the theme declared for the activity.
        setTheme(SettingsConstants.getAppTheme(this));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        toolbar = (Toolbar) findViewById(R.id.about_settings_toolbar);
        toolbarDrawable = (ImageView) findViewById(R.id.about_settings_toolbar_drawable);
        toolbarDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnalyticsEventHelper.sendAnalyticsUXClickEvent(AboutSettingsActivity.class.getSimpleName(), "toolbarDrawable");

                // Navigation waits fab_animation_duration milliseconds so the click animation can
                // finish; calling the superclass's onBackPressed skips this class's override, so
                // only the "toolbarDrawable" event is sent and not "onBackPressed" as well.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        AboutSettingsActivity.super.onBackPressed();

                    }
                }, getApplicationContext().getResources().getInteger(R.integer.fab_animation_duration));

            }
        });

        FragmentManager fragmentManager = getFragmentManager();

        aboutSettingsFragment = (AboutSettingsFragment) fragmentManager.findFragmentByTag(TAG_ABOUT_SETTINGS_FRAGMENT);

        // Null only on first creation; after a configuration change the restored fragment is found
        // by its tag and reused.
        if (aboutSettingsFragment == null) {

            aboutSettingsFragment = new AboutSettingsFragment();

            fragmentManager.beginTransaction().add(aboutSettingsFragment, TAG_ABOUT_SETTINGS_FRAGMENT).commit();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // The event is sent after navigation has already been requested, so a back press is logged
        // even though the activity is finishing.
        AnalyticsEventHelper.sendAnalyticsUXClickEvent(AboutSettingsActivity.class.getSimpleName(), "onBackPressed");

    }


    /**
     * Static nested class so the framework can recreate it without an enclosing activity instance.
     */
    public static class AboutSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

        PreferenceScreen aboutTheApp, aboutGmail, aboutGPlus, aboutTwitter, aboutGithub;

        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);

            // Preferences must be inflated before any findPreference call; earlier lookups would
            // return null and the setOnPreferenceClickListener calls below would fail.
            addPreferencesFromResource(R.xml.about_settings);

            aboutTheApp = (PreferenceScreen) findPreference(getActivity().getResources().getString(R.string.key_settings_about_app));
            aboutTheApp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    AnalyticsEventHelper.sendAnalyticsUXClickEvent(AboutSettingsFragment.class.getSimpleName(), "aboutTheApp");

                    // Launch the app in Google Play
                    final String appPackageName = getActivity().getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));

                    // Returning false reports the click as unhandled, so the framework's own
                    // handling of the preference still runs after the intent starts.
                    return false;
                }
            });

            aboutGmail = (PreferenceScreen) findPreference(getActivity().getResources().getString(R.string.key_settings_about_gmail));
            aboutGmail.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    AnalyticsEventHelper.sendAnalyticsUXClickEvent(AboutSettingsFragment.class.getSimpleName(), "aboutGmail");

                    // Send an eMail to the developer's eMail address
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle mail
                    // addresses; the address comes from the gmail_account resource.
                    emailIntent.setData(Uri.parse("mailto:" + getActivity().getResources().getString(R.string.gmail_account)));
                    startActivity(Intent.createChooser(emailIntent, getActivity().getResources().getString(R.string.settings_send_email)));

                    return false;
                }
            });

            aboutGPlus = (PreferenceScreen) findPreference(getActivity().getResources().getString(R.string.key_settings_about_gplus));
            // The three account entries share the fragment's own onPreferenceClick, which tells
            // them apart by reference.
            aboutGPlus.setOnPreferenceClickListener(this);

            aboutTwitter = (PreferenceScreen) findPreference(getActivity().getResources().getString(R.string.key_settings_about_twitter));
            aboutTwitter.setOnPreferenceClickListener(this);

            aboutGithub = (PreferenceScreen) findPreference(getActivity().getResources().getString(R.string.key_settings_about_github));
            aboutGithub.setOnPreferenceClickListener(this);
        }

        @Override
        public void onResume() {

            super.onResume();

        }

        @Override
        public boolean onPreferenceClick(Preference preference) {

            // Each branch compares the clicked preference by identity and sets appAccount to its
            // resource string; at most one branch can match.
            String appAccount = null;
            Intent intent = new Intent(Intent.ACTION_VIEW);

            if(preference == aboutGPlus) {

                AnalyticsEventHelper.sendAnalyticsUXClickEvent(AboutSettingsFragment.class.getSimpleName(), "aboutGplus");

                appAccount = getString(R.string.gplus_account);

            }

            if(preference == aboutTwitter) {

                AnalyticsEventHelper.sendAnalyticsUXClickEvent(AboutSettingsFragment.class.getSimpleName(), "aboutTwitter");

                appAccount = getString(R.string.twitter_account);

            }

            if(preference == aboutGithub) {

                AnalyticsEventHelper.sendAnalyticsUXClickEvent(AboutSettingsFragment.class.getSimpleName(), "aboutGithub");

                appAccount = getString(R.string.github_account);

            }

            // The account resource is parsed as a complete URI and opened with ACTION_VIEW, so it
            // must hold a full scheme and path, not a bare user name.
            intent.setData(Uri.parse(appAccount));
            startActivity(intent);

            return false;
        }
    }

}
