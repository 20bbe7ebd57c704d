/*
 * Robolectric tests of the service settings screen and its paid unlock. Setup builds the activity
 * and drains the main looper so the billing answers have arrived. Without a purchase, the no_dude
 * fragment shows with its task hooks disabled, and its switch turns the screen-on service and its
 * boot switch on and off. A failed purchase keeps that state and shows an error. An inventory
 * holding the purchase swaps in the full fragment, whose hook opens the tasks screen.
 */
package com.solnorio.screenie;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.solnorio.screenie.inAppBillingUtils.IabResult;
import com.solnorio.screenie.inAppBillingUtils.Inventory;
import com.solnorio.screenie.inAppBillingUtils.Purchase;
import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.services.ScreenOnService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceSettingsActivityTest {

    private Application app;
    /**
     * Rebuilt before each test, so each test starts from the state setup leaves.
     */
    private ServiceSettingsActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(ServiceSettingsActivity.class).setup().get();
        // The billing answers arrive on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PreferenceFragment fragment(String tag) {
        // Fragments are found by tag; the tests tell which one is shown by the visibility of their
        // container views.
        return (PreferenceFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void unpaidShowsLockedHooksAndASwitchStartsItsService() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.service_settings_no_dude_fragment).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.service_settings_fragment).getVisibility());
        PreferenceFragment noDude = fragment("tag_service_settings_no_dude_fragment");
        PreferenceScreen hook = (PreferenceScreen) noDude.findPreference(app.getString(R.string.key_settings_screen_on_service_tasks_enabled_hook));
        // Disabled and carrying the pro-only summary, the hook cannot be opened in the unpaid
        // state.
        assertFalse(hook.isEnabled());
        assertEquals(app.getString(R.string.pro_version_only), hook.getSummary());

        SwitchPreference screenOn = (SwitchPreference) noDude.findPreference(app.getString(R.string.key_settings_screen_on_service_enabled));
        // The first click turns the switch on, which stores the setting and starts the service.
        screenOn.performClick(noDude.getPreferenceScreen());
        assertTrue(SettingsConstants.getScreenOnEnabled(app));
        assertEquals(ScreenOnService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The boot switch is set by hand, so the next click can be seen turning it off along with
        // the service.
        SettingsConstants.setScreenOnBootCompleted(app, true);
        screenOn.performClick(noDude.getPreferenceScreen());
        assertEquals(ScreenOnService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Turning the service off also clears its boot switch, so BootCompletedReceiver will not
        // start it after the next boot.
        assertFalse(SettingsConstants.getScreenOnBootCompleted(app));
    }

    @Test
    public void purchaseEndsUnpaidWithAnError() {
        activity.findViewById(R.id.service_settings_in_app_fab).performClick();
        AlertDialog proDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the pro dialog starts the purchase, which in this environment ends in the
        // error checked below.
        proDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog error = ShadowDialog.getLatestDialog();
        String message = ((TextView) error.findViewById(android.R.id.message)).getText().toString();
        // Only the prefix is compared; the message argument shows the full text on failure.
        assertTrue(message, message.startsWith(app.getString(R.string.error) + ": " + app.getString(R.string.error_purchasing)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.service_settings_no_dude_fragment).getVisibility());
        // The in-app text view keeps the in_app_purchase_no_thanks string, as in the unpaid state.
        assertEquals(app.getString(R.string.in_app_purchase_no_thanks),
                ((TextView) activity.findViewById(R.id.service_settings_in_app_tv)).getText().toString());
    }

    @Test
    public void anInventoryWithTheProPurchaseUnlocksTheTasks() {
        // Calls the listener directly with an OK result, bypassing billing. The inventory stub
        // returns a purchase for every sku, so the pro sku counts as bought.
        activity.mGotInventoryListener.onQueryInventoryFinished(new IabResult(IabResult.RESPONSE_OK, "test"), new Inventory() {
            @Override
            public Purchase getPurchase(String sku) {
                return new Purchase(sku);
            }
        });

        assertEquals(View.VISIBLE, activity.findViewById(R.id.service_settings_fragment).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.service_settings_no_dude_fragment).getVisibility());
        PreferenceFragment pro = fragment("tag_service_settings_fragment");
        PreferenceScreen hook = (PreferenceScreen) pro.findPreference(app.getString(R.string.key_settings_screen_off_service_tasks_enabled_hook));
        assertTrue(hook.isEnabled());
        // Once enabled, clicking the screen-off hook starts the tasks activity.
        hook.performClick(pro.getPreferenceScreen());
        assertEquals(ScreenOffServiceTasksActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
