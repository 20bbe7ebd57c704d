/*
 * Locks the screen through the device policy service, first asking the user to make the app a
 * device administrator when it is not one yet. On creation the labels are set for the current
 * admin state; if the app is already admin, it locks at once and finishes. Otherwise the button
 * starts the system activation screen, and onActivityResult either finishes on refusal or redraws
 * the UI. In the enabled state the button locks the screen and the activity closes itself after a
 * configured delay.
 */
package com.solnorio.screenie;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.deviceAdministrator.DeviceAdministratorReceiver;
import com.solnorio.screenie.resources.SettingsConstants;

public class AssistOverrideActivity extends Activity {

    private final static String TAG = AssistOverrideActivity.class.getSimpleName();

    DevicePolicyManager devicePolicyManager;
    ComponentName deviceAdministratorComponent;

    private TextView assistTv, assistSummary;
    private ImageButton assistFab;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult to recognise
     * the activation result.
     */
    static final int ACTIVATION_REQUEST = 47; // identifies our request id

    @Override
    public void onCreate(Bundle savedInstanceState) {

        setTheme(SettingsConstants.getAppTheme(this));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_override);

        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Names this app's admin receiver; the same component is used for the activation request
        // and for the isAdminActive check, so both refer to one admin.
        deviceAdministratorComponent = new ComponentName(this, DeviceAdministratorReceiver.class);

        assistFab = (ImageButton) findViewById(R.id.assist_override_fab);

        assistTv = (TextView) findViewById(R.id.assist_override_tv);

        assistSummary = (TextView) findViewById(R.id.assist_override_summary);

        // Runs before the branch below, so when the app is already admin it also posts the delayed
        // auto-exit, although lockScreen finishes immediately.
        updateOverrideUi();

        if (isActiveAdmin()) {

            lockScreen();

        } else {

            // Only reached while not admin; if activation succeeds, updateOverrideUi replaces this
            // listener with one that locks the screen.
            assistFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    setUpDeviceAdministrator();

                }
            });

        }
    }

    /**
     * Sets icon, title and summary for the current admin state; in the enabled state it also
     * rebinds the button to lockScreen and schedules finish after auto_exit_activity_delay
     * milliseconds.
     */
    private void updateOverrideUi() {

        if (!isActiveAdmin()) {

            assistFab.setImageResource(R.drawable.ic_verified_user_white_48dp);

            assistTv.setText(getResources().getString(R.string.device_administrator_disabled));

            assistSummary.setText(getResources().getString(R.string.device_administrator_extra_explanation));

        } else {

            assistFab.setImageResource(R.drawable.ic_power_settings_new_white_48dp);

            assistTv.setText(getResources().getString(R.string.device_administrator_enabled));

            assistSummary.setText(getResources().getString(R.string.device_administrator_enabled_explanation));

            assistFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    lockScreen();

                }
            });

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Auto exit from activity after the device admin is enabled
                    finish();

                }
            }, getResources().getInteger(R.integer.auto_exit_activity_delay));

        }
    }

    private void lockScreen() {

        AnalyticsEventHelper.sendAnalyticsUXClickEvent(AssistOverrideActivity.class.getSimpleName(), "lockScreen");

        // lockNow needs an active admin; both callers reach this only after isActiveAdmin returned
        // true.
        devicePolicyManager.lockNow();

        finish();
    }

    private void setUpDeviceAdministrator() {

        AnalyticsEventHelper.sendAnalyticsUXClickEvent(AssistOverrideActivity.class.getSimpleName(), "setUpDeviceAdministrator");

        Log.d(TAG, "setUpDeviceAdministrator");

        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdministratorComponent);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getResources().getString(R.string.device_administrator_extra_explanation));
        // The system screen shows the explanation extra and returns its result under
        // ACTION_ACTIVATION_REQUEST to onActivityResult.
        startActivityForResult(intent, ACTIVATION_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case (ACTIVATION_REQUEST): {

                if (resultCode == Activity.RESULT_OK) {

                    Log.d(TAG, "onActivityResult. Administration enabled!");

                } else {

                    Log.d(TAG, "onActivityResult. Administration enable FAILED!");

                    // On refusal the activity is finishing, but updateOverrideUi below still runs
                    // and sets the disabled labels.
                    finish();
                }

                updateOverrideUi();

                return;
            }

            default: {

                // Unknown request codes go to the default handling.
                super.onActivityResult(requestCode, resultCode, data);
            }

        }

    }

    private boolean isActiveAdmin() {

        return devicePolicyManager.isAdminActive(deviceAdministratorComponent);

    }

}
