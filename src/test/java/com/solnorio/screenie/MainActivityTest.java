/*
 * Robolectric tests of the main screen. The first resolves the app's launch intent, starts
 * MainActivity from it, and checks that the toolbar, the list, the main_dude view and the plus
 * button are in place. The second clicks the toolbar's view mode control and reads the log to
 * confirm that exactly one analytics event hit went out.
 */
package com.solnorio.screenie;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms that the manifest makes MainActivity the launcher entry.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        assertNotNull(activity.findViewById(R.id.main_toolbar));
        // Compares the exact class, so a subclass of Toolbar would fail this check.
        assertEquals(Toolbar.class, activity.findViewById(R.id.main_toolbar).getClass());
        assertNotNull((RecyclerView) activity.findViewById(R.id.main_recycler_view));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_dude).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_fab_plus).getVisibility());
    }

    @Test
    public void aClickSendsOneEventHitToTheApplicationsTracker() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the log lines written during setup, so only the click's hits are counted.
        ShadowLog.clear();
        activity.findViewById(R.id.main_toolbar_view_mode).performClick();

        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
        assertEquals(1, hits.size());
        String hit = hits.get(0).msg;
        // The hit starts with the tracking id that AnalyticsScreenie's onCreate gives the tracker,
        // which is the package name, followed by its fields. The message argument shows the whole
        // hit on failure.
        assertTrue(hit, hit.startsWith(activity.getPackageName() + " {")
                && hit.contains("type=event") && hit.contains("category=MainActivity UX")
                && hit.contains("action=click") && hit.contains("label=MainActivity toolbarViewMode"));
    }
}
