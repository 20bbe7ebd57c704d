/*
 * Opens the settings screen after logging one screen-on event and checks three of its actions. The
 * time and date format choices change what a main-screen card prints. "Delete all" asks for
 * confirmation, then empties the database and updates its summary. The device administrator button
 * requests activation when the app is not an administrator. Each test uses the fragment found by
 * tag in setUp.
 */
package com.solnorio.screenie;

import android.app.AlertDialog;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnorio.screenie.deviceAdministrator.DeviceAdministratorReceiver;
import com.solnorio.screenie.sqlite.SQLController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Application app;
    private SettingsActivity activity;
    private PreferenceFragment fragment;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.prepare(app);
        // The logged event gives the main screen a first card to read and gives "delete all"
        // something to delete.
        Device.log(app, Intent.ACTION_SCREEN_ON);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings preferences live in this tagged fragment; findPreference is called on it,
        // not on the activity.
        fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("tag_settings_fragment");
    }

    @Test
    public void timeAndDateFormatChoicesChangeWhatACardShows() {
        ListPreference timeFormat = (ListPreference) fragment.findPreference(app.getString(R.string.key_settings_time_format));
        ListPreference dateFormat = (ListPreference) fragment.findPreference(app.getString(R.string.key_settings_date_format));
        // The entries are today's time in each format, in the order of the values.
        assertTrue(timeFormat.getEntries()[2].toString().matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3}"));
        // setValue persists the choice, so the main screen built next reads the new formats.
        timeFormat.setValue(app.getString(R.string.time_format_standard));
        dateFormat.setValue(app.getString(R.string.date_format_numbers));

        // MainActivity is built after the formats change, so its first card is bound with them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = Device.card((RecyclerView) main.findViewById(R.id.main_recycler_view), 0);
        String time = ((TextView) card.findViewById(R.id.item_card_view_time)).getText().toString();
        String date = ((TextView) card.findViewById(R.id.item_card_view_date)).getText().toString();
        // The standard format prints seconds without milliseconds, and the numeric date format
        // prints year-month-day.
        assertTrue(time, time.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void deleteAllAsksThenEmptiesTheList() {
        PreferenceScreen deleteAll = (PreferenceScreen) fragment.findPreference(app.getString(R.string.key_settings_delete_all_database_items));
        // performClick takes the enclosing preference screen; the click shows a confirmation
        // dialog rather than deleting at once.
        deleteAll.performClick(fragment.getPreferenceScreen());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion and the summary update are checked only after the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new SQLController(app).getAllDatabaseItems(app).isEmpty());
        assertEquals(app.getString(R.string.nothing_to_delete), deleteAll.getSummary());
    }

    @Test
    public void administratorButtonAsksForActivationWhenTheAppIsNotOne() {
        TextView text = (TextView) activity.findViewById(R.id.settings_device_administrator_tv);
        // In the Robolectric host the app has not been activated as an administrator, so the label
        // shows the disabled text.
        assertEquals(app.getString(R.string.device_administrator_disabled), text.getText().toString());

        activity.findViewById(R.id.settings_device_administrator_fab).performClick();

        // The button starts the system activation screen; the request must name the app's own
        // administrator receiver.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(new ComponentName(app, DeviceAdministratorReceiver.class),
                request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
    }
}
