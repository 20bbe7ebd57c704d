/*
 * Robolectric tests of how screen events reach the database. They start the screen-on and
 * screen-off services, send screen broadcasts and read the stored rows back through SQLController.
 * They check each row's action and snapshot values, that repeated starts leave a single listener,
 * and that the boot broadcast starts only the services whose switch is set.
 */
package com.solnorio.screenie;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.solnorio.screenie.services.ScreenOffService;
import com.solnorio.screenie.services.ScreenOnService;
import com.solnorio.screenie.sqlite.Item;
import com.solnorio.screenie.sqlite.SQLController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateLoggingTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Supplies the values the stored snapshot is compared against: 57%, brightness 120 and
        // timeout 30000.
        Device.prepare(app);
    }

    @Test
    public void startedServicesLogEachScreenOnAndOffWithTheSnapshot() {
        // Moves elapsed real time forward by an hour without moving uptime, before any row is
        // logged.
        ShadowSystemClock.simulateDeepSleep(Duration.ofHours(1));
        // startCommand runs the start path, where a service registers its screen receiver; create
        // alone registers none.
        Robolectric.buildService(ScreenOnService.class).create().startCommand(0, 1);
        Robolectric.buildService(ScreenOffService.class).create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Delivers the queued broadcasts on the main thread, so both rows are written before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Item> items = new SQLController(app).getAllDatabaseItems(app);
        assertEquals(2, items.size());
        // Newest first, the default sort order.
        assertEquals(Intent.ACTION_SCREEN_OFF, items.get(0).getAction());
        assertEquals(Intent.ACTION_SCREEN_ON, items.get(1).getAction());
        Item item = items.get(1);
        assertEquals(57, item.getBatteryPercentage());
        assertEquals("120", item.getDisplayBrightness());
        assertEquals("30000", item.getDisplayScreenOffTimeout());
        // The device slept an hour: elapsed real time counts it, uptime does not.
        long upTime = Long.parseLong(item.getUpTimeMillis());
        long elapsedRealTime = Long.parseLong(item.getElapsedRealTime());
        // The check is at least rather than equal, so any gap already present between the two
        // clocks before the simulated sleep cannot fail the test.
        assertTrue(elapsedRealTime - upTime >= Duration.ofHours(1).toMillis());
    }

    @Test
    public void aServiceListensOnceHoweverOftenItIsStarted() {
        ServiceController<ScreenOnService> on = Robolectric.buildService(ScreenOnService.class).create().startCommand(0, 1);
        // The main screen starts the enabled services again each time it resumes or stops.
        on.startCommand(0, 2);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new SQLController(app).getAllDatabaseItems(app).size());

        // Bound and unbound without a start, the service has registered no receiver to let go of.
        Robolectric.buildService(ScreenOffService.class).create().bind().unbind().destroy();
    }

    @Test
    public void bootStartsOnlyTheServicesWhoseSwitchIsOn() {
        // commit writes before the broadcast, so the receiver reads these values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.key_settings_screen_off_service_boot_completed), true)
                .putBoolean(app.getString(R.string.key_settings_screen_on_service_boot_completed), false)
                .commit();

        // Reaches BootCompletedReceiver through the manifest. The shadow application records the
        // services it starts instead of running them.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowApplication shadowApp = shadowOf(app);
        assertEquals(ScreenOffService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        // No second start was recorded, so the screen-on service stayed off.
        assertNull(shadowApp.getNextStartedService());
    }
}
