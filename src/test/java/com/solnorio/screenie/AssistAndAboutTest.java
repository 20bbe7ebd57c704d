/*
 * Robolectric tests of two entry points. One checks that the assist intent resolves to
 * AssistOverrideActivity, and that launching it while DeviceAdministratorReceiver is an active
 * admin leaves the keyguard locked and the activity finishing. The other clicks an item in the
 * about settings fragment and checks the activity intent it starts.
 */
package com.solnorio.screenie;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.solnorio.screenie.deviceAdministrator.DeviceAdministratorReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssistAndAboutTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void assistGestureLocksTheScreenWhenTheAppIsAnAdministrator() {
        Intent assist = new Intent(Intent.ACTION_ASSIST);
        // Resolving the bare assist intent through the package manager checks that the manifest
        // routes it to this activity, before the test names the class directly.
        assertEquals(AssistOverrideActivity.class.getName(),
                app.getPackageManager().resolveActivity(assist, 0).activityInfo.name);
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Marks the receiver as an active admin in the shadow device policy manager, so the
        // activity runs as an administrator.
        shadowOf(devicePolicyManager).setActiveAdmin(new ComponentName(app, DeviceAdministratorReceiver.class));

        // setClass keeps the assist action but fixes the component; setup runs create, start and
        // resume.
        AssistOverrideActivity activity = Robolectric.buildActivity(AssistOverrideActivity.class,
                assist.setClass(app, AssistOverrideActivity.class)).setup().get();

        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutItemStartsItsIntent() {
        AboutSettingsActivity activity = Robolectric.buildActivity(AboutSettingsActivity.class).setup().get();
        // Looked up by the tag the activity adds the fragment under; a changed tag gives null here
        // and a failure on the next line.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentByTag("tag_about_settings_fragment");
        PreferenceScreen github = (PreferenceScreen) fragment.findPreference(app.getString(R.string.key_settings_about_github));

        github.performClick(fragment.getPreferenceScreen());

        // The shadow records started intents instead of launching them, so the intent can be
        // inspected.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse(app.getString(R.string.github_account)), started.getData());
    }
}
