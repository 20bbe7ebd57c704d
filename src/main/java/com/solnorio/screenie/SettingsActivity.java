/*
 * Runs the settings screen, which turns the app's device administrator status on or off and hosts
 * a preference fragment for theme, time and date format, clearing stored items, and the about
 * screen. onCreate applies the theme, wires the toolbar back button and the two administrator
 * controls, and reuses the fragment found by its tag or adds a new one. The administrator label is
 * refreshed on every resume and again when the system add-admin screen returns its result. The
 * fragment rebuilds its time and date format previews from the current clock on each resume, and
 * keeps the delete preference's summary and enabled state matched to the number of stored items.
 */
package com.solnorio.screenie;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.deviceAdministrator.DeviceAdministratorReceiver;
import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.sqlite.SQLController;
import com.solnorio.screenie.sqlite.SQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class SettingsActivity extends AppCompatActivity {
    static final String TAG = SettingsActivity.class.getSimpleName();
    private static final String TAG_SETTINGS_FRAGMENT = "tag_settings_fragment";
    /**
     * Request code for the system add-admin screen; onActivityResult handles only this code itself
     * and passes every other code to super.
     */
    static final int ACTIVATION_REQUEST = 47;
    SettingsFragment settingsFragment;
    ComponentName deviceAdministratorComponent;
    DevicePolicyManager devicePolicyManager;
    Toolbar toolbar;
    ImageView toolbarDrawable;
    private ImageButton deviceAdministratorFab;
    private TextView deviceAdministratorTv;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would not use the theme the user chose.
        setTheme(SettingsConstants.getAppTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Defining the toolbar
        toolbar = (Toolbar) findViewById(R.id.settings_toolbar);
        toolbarDrawable = (ImageView) findViewById(R.id.settings_toolbar_drawable);

        // Setting up click listener for toolbar drawable
        toolbarDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(SettingsActivity.class.getSimpleName(), "toolbarDrawable");
                final Handler handler = new Handler();
                // Going back waits for the fab animation duration so the click animation can play
                // first. It calls super.onBackPressed directly, so the back analytics event in
                // this class's onBackPressed is not sent on this path.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SettingsActivity.super.onBackPressed();
                    }
                }, getApplicationContext().getResources().getInteger(R.integer.fab_animation_duration));

            }
        });

        // Defining the device administrator things
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        // The add-admin intent, isAdminActive and removeActiveAdmin all receive this same
        // component, so they all refer to one administrator.
        deviceAdministratorComponent = new ComponentName(this, DeviceAdministratorReceiver.class);

        // Defining the fabs and tvs for the device administrator
        deviceAdministratorFab = (ImageButton) findViewById(R.id.settings_device_administrator_fab);
        // The fab and the text label below both call the same toggle, so tapping either one has
        // the same effect.
        deviceAdministratorFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(SettingsActivity.class.getSimpleName(), "deviceAdministratorFab");
                setUpDeviceAdministrator();
            }
        });

        deviceAdministratorTv = (TextView) findViewById(R.id.settings_device_administrator_tv);
        deviceAdministratorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(SettingsActivity.class.getSimpleName(), "deviceAdministratorTv");
                setUpDeviceAdministrator();
            }
        });

        final FragmentManager fragmentManager = getFragmentManager();
        // After a configuration change the framework restores the fragment under its tag, so
        // looking it up first keeps a second copy from being added.
        settingsFragment = (SettingsFragment) fragmentManager.findFragmentByTag(TAG_SETTINGS_FRAGMENT);


        if (settingsFragment == null) {
            settingsFragment = new SettingsFragment();
            fragmentManager.beginTransaction().add(settingsFragment, TAG_SETTINGS_FRAGMENT).commit();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sent after super.onBackPressed, and only reached on a system back press, because the
        // toolbar button skips this override.
        AnalyticsEventHelper.sendAnalyticsUXClickEvent(SettingsActivity.class.getSimpleName(), "onBackPressed");
    }

    @Override
    protected void onResume() {
        // Update the device administrator UI
        updateDeviceAdministratorUI();

        super.onResume();
    }

    // Setting up the device administrator
    private void setUpDeviceAdministrator() {
        Log.d(TAG, "setUpDeviceAdministrator");

        // The same button toggles both ways: if the app is not an administrator it asks the system
        // to activate it, and if it is, it removes it.
        if (!isActiveAdmin()) {
            final Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdministratorComponent);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getResources().getString(R.string.device_administrator_extra_explanation));
            // The system screen's answer arrives in onActivityResult with ACTIVATION_REQUEST, and
            // the label is updated there.
            startActivityForResult(intent, ACTIVATION_REQUEST);
        } else {
            // Removing the device administration when activated
            devicePolicyManager.removeActiveAdmin(deviceAdministratorComponent);

            // Update UI
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateDeviceAdministratorUI();
                }
            }, getResources().getInteger(R.integer.fab_animation_duration));
        }
    }


    // Checks if the app is already an administrator app
    private boolean isActiveAdmin() {
        // Returns the result of isAdminActive unchanged.
        if (devicePolicyManager.isAdminActive(deviceAdministratorComponent)) {
            return true;
        } else {
            return false;
        }
    }

    // Function for updating the UI
    private void updateDeviceAdministratorUI() {
        if (isActiveAdmin()) {
            deviceAdministratorTv.setText(getResources().getString(R.string.device_administrator_enabled));
        } else {
            deviceAdministratorTv.setText(getResources().getString(R.string.device_administrator_disabled));
        }
    }

    // Getting the result from the setUpDeviceAdministrator() function
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case ACTIVATION_REQUEST:
                // Success and failure differ only in the log message; both paths update the label
                // from the real administrator state.
                if (resultCode == RESULT_OK) {
                    Log.d(TAG, "onActivityResult. Administration enabled!");
                } else {
                    Log.d(TAG, "onActivityResult. Administration enable FAILED!");
                }
                // Update UI
                updateDeviceAdministratorUI();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Must be public and static so the framework can recreate it by itself after the activity is
     * recreated.
     */
    public static class SettingsFragment extends PreferenceFragment {

        private PreferenceScreen appThemeHook;
        private PreferenceScreen aboutHook;
        private ListPreference timeFormat;
        private ListPreference dateFormat;
        private PreferenceScreen deleteAllDatabaseItems;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The preferences must be loaded before any findPreference call, or those lookups
            // return null.
            addPreferencesFromResource(R.xml.settings);
            appThemeHook = (PreferenceScreen) findPreference(getString(R.string.key_settings_app_theme_hook));
            // The summary is set only here, so it shows the theme that was current when the
            // fragment was created.
            appThemeHook.setSummary(SettingsConstants.getAppThemeLabel(getActivity()));
            appThemeHook.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference preference) {
                    AnalyticsEventHelper.sendAnalyticsUXClickEvent(SettingsFragment.class.getSimpleName(), "appThemeHook");
                    final Intent intent = new Intent(getActivity(), ThemeEngineActivity.class);
                    intent.putExtra(getActivity().getString(R.string.intent_theme_engine_mode), getActivity().getResources().getString(R.string.intent_theme_engine_mode_app_theme));
                    startActivity(intent);
                    // Returning false lets the preference's default click handling run after the
                    // theme screen has been started.
                    return false;
                }
            });

            // Time format preference
            timeFormat = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_time_format));

            // Date format preference
            dateFormat = (ListPreference) findPreference(getActivity().getResources().getString(R.string.key_settings_date_format));


            // Delete all database items
            deleteAllDatabaseItems = (PreferenceScreen) findPreference(getActivity().getResources().getString(R.string.key_settings_delete_all_database_items));

            // About screen
            aboutHook = (PreferenceScreen) findPreference(getString(R.string.key_settings_about_hook));
            aboutHook.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(final Preference preference) {
                    AnalyticsEventHelper.sendAnalyticsUXClickEvent(SettingsFragment.class.getSimpleName(), "aboutHook");
                    final Intent intent = new Intent(getActivity(), AboutSettingsActivity.class);
                    startActivity(intent);
                    return false;
                }
            });

            // Update the delete all database things
            updateDeleteAllDatabaseItems();
        }

        // Function for "Are you sure you want to DELETE?"
        private void showDeleteAllDatabaseItemsAlert() {
            // The count shown in the dialog is read from the database when the dialog opens, not
            // taken from the preference summary.
            final SQLController sqlController = new SQLController(getActivity());

            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            alertDialogBuilder.setTitle(getActivity().getResources().getString(R.string.settings_delete_all_database_items));

            // The message reads as the "currently" string, a colon and the item count, for example
            // ": 12" after that word. There is no negative button; because the dialog is
            // cancelable, back or a tap outside closes it.
            alertDialogBuilder
                    .setMessage(getActivity().getResources().getString(R.string.currently) + ": " + Integer.toString(sqlController.getAllDatabaseItems(getActivity()).size()))
                    .setCancelable(true)
                    .setPositiveButton(getActivity().getResources().getString(R.string.proceed), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            AnalyticsEventHelper.sendAnalyticsUXClickEvent(SettingsFragment.class.getSimpleName(), "delete database positive button");
                            // Deletes the whole database file by name instead of deleting rows.
                            // The refresh that follows then reads the count again and updates the
                            // preference.
                            getActivity().deleteDatabase(SQLiteHelper.DATABASE_NAME);
                            updateDeleteAllDatabaseItems();
                        }
                    });

            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

        // Updates summary and state of the delete all database items preference
        private void updateDeleteAllDatabaseItems() {
            final SQLController sqlController = new SQLController(getActivity());
            // When there are no items, the preference is disabled and cannot be selected. The
            // else-if branch covers the non-empty case; it queries every item again for its test
            // and once more for the count.
            if (sqlController.getAllDatabaseItems(getActivity()).isEmpty()) {
                deleteAllDatabaseItems.setSummary(getActivity().getResources().getString(R.string.nothing_to_delete));
                deleteAllDatabaseItems.setEnabled(false);
                deleteAllDatabaseItems.setSelectable(false);
            } else if (!sqlController.getAllDatabaseItems(getActivity()).isEmpty()) {
                deleteAllDatabaseItems.setSummary(getActivity().getResources().getString(R.string.currently) + ": " + Integer.toString(sqlController.getAllDatabaseItems(getActivity()).size()));
                deleteAllDatabaseItems.setEnabled(true);
                deleteAllDatabaseItems.setSelectable(true);
                // The click listener is attached only while there are items to delete.
                deleteAllDatabaseItems.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(final Preference preference) {
                        showDeleteAllDatabaseItemsAlert();
                        return false;
                    }
                });
            }
        }

        // Getting the date in milliseconds
        private long getDate() {
            // getTimeInMillis gives epoch milliseconds, so the time zone and locale passed here do
            // not change the value returned.
            final Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            final long currentDate = calendar.getTimeInMillis();
            return currentDate;
        }

        @Override
        public void onResume() {
            // Updating the time format stuff
            setUpTimeFormat();

            // Updating the date format stuff
            setUpDateFormat();

            super.onResume();
        }

        private void setUpTimeFormat() {
            // HH is the 24-hour clock and hh the 12-hour clock, shown with the a marker. SSS adds
            // milliseconds. At 13:05:09.250 the four entries are 13:05:09, 01:05:09 PM,
            // 13:05:09.250 and 01:05:09.250 PM, with the marker text depending on the locale.
            final SimpleDateFormat simpleTimeFormatStandard = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            final SimpleDateFormat simpleTimeFormatStandardAmPm = new SimpleDateFormat("hh:mm:ss a", Locale.getDefault());
            final SimpleDateFormat simpleTimeFormatMilliseconds = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
            final SimpleDateFormat simpleTimeFormatMillisecondsAmPm = new SimpleDateFormat("hh:mm:ss.SSS a", Locale.getDefault());

            // getDate is called once for each entry, so the entries can differ by a few
            // milliseconds. Only the shown entries are replaced; the preference's stored values
            // are left unchanged, so the order here decides which value each label stands for.
            final CharSequence[] charSequencesEntries = {simpleTimeFormatStandard.format(getDate()),
                    simpleTimeFormatStandardAmPm.format(getDate()),
                    simpleTimeFormatMilliseconds.format(getDate()),
                    simpleTimeFormatMillisecondsAmPm.format(getDate()),};

            if (timeFormat != null) {
                timeFormat.setEntries(charSequencesEntries);
            }
        }

        private void setUpDateFormat() {
            final SimpleDateFormat simpleDateFormatStandard = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            final SimpleDateFormat simpleDateFormatDayNameFirstLetter = new SimpleDateFormat("EEEEE, MMMM dd, yyyy", Locale.getDefault());
            final SimpleDateFormat simpleDateFormatDayNameShort = new SimpleDateFormat("E, MMM dd, yyyy", Locale.getDefault());
            final SimpleDateFormat simpleDateFormatDayNameLong = new SimpleDateFormat("EEEE, MMM dd, yyyy", Locale.getDefault());
            final SimpleDateFormat simpleDateFormatNumbers = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            // Five entries, in the same order as the formats above; as with time, only the shown
            // labels change and the stored values stay as they are.
            final CharSequence[] charSequencesEntries = {simpleDateFormatStandard.format(getDate()),
                    simpleDateFormatDayNameFirstLetter.format(getDate()),
                    simpleDateFormatDayNameShort.format(getDate()),
                    simpleDateFormatDayNameLong.format(getDate()),
                    simpleDateFormatNumbers.format(getDate())};

            if (dateFormat != null) {
                dateFormat.setEntries(charSequencesEntries);
            }
        }
    }
}
