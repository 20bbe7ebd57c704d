/*
 * Robolectric tests of the list of logged screen events and of the details screen it opens. Setup
 * fills in device settings and a battery broadcast, then logs screen on, off and on through the
 * app's receiver, giving three rows with ids 1 to 3. The tests read cards from the laid-out list
 * and drive each card's mask buttons. They check sort order, deletion behind a confirm dialog, the
 * details screen's values, its expandable sections and the temperature unit.
 */
package com.solnorio.screenie;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnorio.screenie.sqlite.Item;
import com.solnorio.screenie.sqlite.SQLController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Device.prepare(app);
        Device.log(app, Intent.ACTION_SCREEN_ON);
        Device.log(app, Intent.ACTION_SCREEN_OFF);
        // Three events make the newest row (id 3) and the oldest (id 1) differ, and leave two rows
        // after one is deleted.
        Device.log(app, Intent.ACTION_SCREEN_ON);
    }

    private static View card(MainActivity activity, int position) {
        // Device.card lays the list out first, because view holders exist only for positions that
        // have been laid out.
        return Device.card((RecyclerView) activity.findViewById(R.id.main_recycler_view), position);
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheLoggedRowsInTheStoredOrder() {
        MainActivity newestFirst = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In the default newest-first order, position 0 holds the last logged row, id 3. With rows
        // present, main_dude is gone.
        assertEquals("3", text(card(newestFirst, 0), R.id.item_card_view_id));
        assertEquals(View.GONE, newestFirst.findViewById(R.id.main_dude).getVisibility());

        // commit writes synchronously, unlike apply, so the activity built next already sees the
        // ascending order.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.key_settings_database_sort_order), app.getString(R.string.ascendent)).commit();
        MainActivity oldestFirst = Robolectric.buildActivity(MainActivity.class).setup().get();
        View first = card(oldestFirst, 0);
        assertEquals("1", text(first, R.id.item_card_view_id));
        assertEquals(app.getString(R.string.screen_on), text(first, R.id.item_card_view_action));
        assertEquals(app.getString(R.string.screen_off), text(card(oldestFirst, 1), R.id.item_card_view_action));
    }

    @Test
    public void deleteThroughACardAsksThenRemovesTheRow() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View newest = card(activity, 0);
        // Clicking the card's main area shows the mask that holds the open and delete buttons.
        newest.findViewById(R.id.item_card_view_main_container).performClick();
        assertEquals(View.VISIBLE, newest.findViewById(R.id.item_card_view_mask_container).getVisibility());
        View delete = newest.findViewById(R.id.item_card_view_mask_delete);
        Device.tap(newest, delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A second tap before the first dialog is answered asks again for the same row.
        Device.tap(newest, delete);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();

        // Both dialogs are confirmed, and the second one is for the row the first already removed;
        // the counts below check that only one row goes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the two confirmations before anything is counted.
        shadowOf(Looper.getMainLooper()).idle();

        List<Item> rows = new SQLController(app).getAllDatabaseItems(app);
        // Three rows minus the newest leaves two, and in newest-first order the first of them is
        // id 2.
        assertEquals(2, rows.size());
        assertEquals(2, rows.get(0).getId());
        // The adapter count must match the database, so the list on screen was updated as well as
        // the stored rows.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.main_recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Opens the newest card's mask with plain clicks and presses open, returning the intent the
     * shadow recorded instead of starting it.
     */
    private static Intent openNewest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View newest = card(activity, 0);
        newest.findViewById(R.id.item_card_view_main_container).performClick();
        newest.findViewById(R.id.item_card_view_mask_open).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openOnACardShowsTheRowInTheDetailsScreen() {
        Intent open = openNewest();
        assertEquals(ItemDetailsActivity.class.getName(), open.getComponent().getClassName());

        // Row 0 in the default order is the newest, the same row the card showed, so its stored
        // uptime must match the details text.
        Item row = new SQLController(app).getAllDatabaseItems(app).get(0);
        ItemDetailsActivity details = Robolectric.buildActivity(ItemDetailsActivity.class, open).setup().get();
        assertEquals(app.getString(R.string.screen_on), ((TextView) details.findViewById(R.id.item_details_toolbar_title)).getText().toString());
        assertEquals("3", ((TextView) details.findViewById(R.id.item_details_toolbar_id)).getText().toString());
        assertEquals(row.getUpTimeMillis(), ((TextView) details.findViewById(R.id.details_system_clock_uptime_summary)).getText().toString());
        // Device.prepare sends level 57 on a scale of 100, shown here as 57%.
        assertEquals("57%", ((TextView) details.findViewById(R.id.details_battery_percentage_summary)).getText().toString());

        View batterySection = details.findViewById(R.id.details_battery_container);
        // Sections start collapsed. The section's own button opens it, and after the floating
        // expand button the battery section is collapsed again while the system clock section is
        // shown.
        assertEquals(View.GONE, batterySection.getVisibility());
        details.findViewById(R.id.details_battery_expand).performClick();
        assertEquals(View.VISIBLE, batterySection.getVisibility());
        details.findViewById(R.id.fab_details_expand).performClick();
        assertEquals(View.GONE, batterySection.getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.details_system_clock_container).getVisibility());
    }

    @Test
    public void aDetailsScreenReturnedToExpandsItsOwnSections() {
        Intent open = openNewest();
        ActivityController<ItemDetailsActivity> first = Robolectric.buildActivity(ItemDetailsActivity.class, open).setup();
        // A second details screen opens over the first; back then closes it.
        first.pause();
        ActivityController<ItemDetailsActivity> second = Robolectric.buildActivity(ItemDetailsActivity.class, open).setup();
        first.stop();
        second.pause();
        first.restart().start().resume();
        second.stop().destroy();

        // Clicking a section on the first screen after the second was destroyed checks that the
        // first screen still acts on its own views.
        first.get().findViewById(R.id.details_sound_notification_expand).performClick();
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.details_sound_notification_container).getVisibility());
    }

    @Test
    public void detailsShowTheBatteryTemperatureInTheChosenUnit() {
        Intent open = openNewest();
        ItemDetailsActivity celsius = Robolectric.buildActivity(ItemDetailsActivity.class, open).setup().get();
        // The battery broadcast carries 312 in tenths of a degree, so 31.2 C.
        assertEquals("31.2 C", ((TextView) celsius.findViewById(R.id.details_battery_temperature_summary)).getText().toString());

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.key_settings_temperature_format), app.getString(R.string.temperature_fahrenheit)).commit();
        ItemDetailsActivity fahrenheit = Robolectric.buildActivity(ItemDetailsActivity.class, open).setup().get();
        // 31.2 times 9/5 plus 32 is 88.16, shown as 88.16 F.
        assertEquals("88.16 F", ((TextView) fahrenheit.findViewById(R.id.details_battery_temperature_summary)).getText().toString());
    }
}
