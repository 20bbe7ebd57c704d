/*
 * Checks the statistics screen against rows logged before it opens. Three logged events, two
 * screen-on and one screen-off, must give the count in the toolbar, the per-kind counts, and the
 * first and last actions. The empty view stays hidden then. The second test logs no rows and
 * expects the empty view to be shown.
 */
package com.solnorio.screenie;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    /**
     * Reads a TextView's current text by id, as a String for assertEquals.
     */
    private static String text(StatisticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void countsTheRowsAndNamesTheFirstAndTheLast() {
        Application app = RuntimeEnvironment.getApplication();
        Device.prepare(app);
        // Order matters: the first logged action is screen-on and the last is screen-off, which is
        // what the asserts expect.
        Device.log(app, Intent.ACTION_SCREEN_ON);
        Device.log(app, Intent.ACTION_SCREEN_ON);
        Device.log(app, Intent.ACTION_SCREEN_OFF);

        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.statistics_dude).getVisibility());
        // The toolbar title holds the total row count, 2 + 1 = 3.
        assertEquals("3", text(activity, R.id.statistics_toolbar_title));
        assertEquals("2", text(activity, R.id.statistics_screeen_on_count));
        assertEquals("1", text(activity, R.id.statistics_screeen_off_count));
        assertEquals(app.getString(R.string.screen_on), text(activity, R.id.statistics_first_action));
        assertEquals(app.getString(R.string.screen_off), text(activity, R.id.statistics_last_action));
    }

    @Test
    public void showsTheEmptyViewWithoutRows() {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // This test logs nothing, so the activity finds no rows and shows its empty view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.statistics_dude).getVisibility());
    }
}
