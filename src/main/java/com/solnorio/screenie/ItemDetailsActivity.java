/*
 * Shows one logged screen event whose values arrive as intent extras: action, id, icon and
 * timestamp. onCreate fills the toolbar and date and time fields from these extras, hides the
 * Bluetooth and Wifi sections when that hardware is absent, and wires the toolbar icon, the delete
 * button and the expand button. The two buttons are animated in one second after each resume.
 * Delete optionally asks for confirmation, removes the row through SQLController and then goes
 * back after the animation delay. Expand calls a static toggle on every detail section that is
 * currently visible.
 */
package com.solnorio.screenie;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.detailsFragments.DetailsBatteryFragment;
import com.solnorio.screenie.detailsFragments.DetailsBluetoothFragment;
import com.solnorio.screenie.detailsFragments.DetailsConnectivityFragment;
import com.solnorio.screenie.detailsFragments.DetailsDeviceFragment;
import com.solnorio.screenie.detailsFragments.DetailsDisplayFragment;
import com.solnorio.screenie.detailsFragments.DetailsLocationFragment;
import com.solnorio.screenie.detailsFragments.DetailsRamUsageFragment;
import com.solnorio.screenie.detailsFragments.DetailsSoundNotificationFragment;
import com.solnorio.screenie.detailsFragments.DetailsSystemClockFragment;
import com.solnorio.screenie.detailsFragments.DetailsWifiFragment;
import com.solnorio.screenie.deviceHelpers.AnimationHelper;
import com.solnorio.screenie.deviceHelpers.BluetoothHelper;
import com.solnorio.screenie.deviceHelpers.WifiHelper;
import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.sqlite.SQLController;

public class ItemDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle, toolbarId, itemDate, itemTime;
    private ImageView toolbarDrawable, itemDateDrawable, itemTimeDrawable;
    private ImageButton fabDelete, fabExpand;

    private View batteryFragment, bluetoothFragment, connectivityFragment, deviceFragment, displayFragment, locationFragment, ramUsageFragment,
            soundNotificationFragment, systemClockFragment, wifiFragment;

    /**
     * One handler shared by the back, delete and resume delays, all posted to the main thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must precede super.onCreate and setContentView so the inflated layout uses the saved
        // theme.
        setTheme(SettingsConstants.getAppTheme(this));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_details);

        handler = new Handler();

        // Set the toolbar
        toolbar = (Toolbar) findViewById(R.id.item_details_toolbar);

        toolbarTitle = (TextView) findViewById(R.id.item_details_toolbar_title);
        // getItemAction turns the screen off and on broadcast actions into readable labels; any
        // other action text is shown unchanged.
        toolbarTitle.setText(getItemAction());

        toolbarId = (TextView) findViewById(R.id.item_details_toolbar_id);
        // The id extra defaults to 0 when absent, so a missing extra shows "0".
        toolbarId.setText(Long.toString(getItemId()));

        toolbarDrawable = (ImageView) findViewById(R.id.item_details_toolbar_drawable);
        toolbarDrawable.setImageResource(getItemDrawable());
        toolbarDrawable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnalyticsEventHelper.sendAnalyticsUXClickEvent(ItemDetailsActivity.class.getSimpleName(), "toolbarDrawable");

                // Calling the superclass's onBackPressed skips this class's override, so this path
                // sends only the "toolbarDrawable" event and not "onBackPressed".
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // onBackPressed awaits to complete the fab animation
                        ItemDetailsActivity.super.onBackPressed();

                    }
                }, getResources().getInteger(R.integer.fab_animation_duration));

            }
        });

        itemDate = (TextView) findViewById(R.id.item_details_date);
        // Date and time are formatted from the same timestamp extra, so both fields describe one
        // instant.
        itemDate.setText(getItemDate());

        itemDateDrawable = (ImageView) findViewById(R.id.item_details_date_drawable);

        itemTime = (TextView) findViewById(R.id.item_details_time);
        itemTime.setText(getItemTime());

        itemTimeDrawable = (ImageView) findViewById(R.id.item_details_time_drawable);

        fabDelete = (ImageButton) findViewById(R.id.fab_details_delete);
        fabDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnalyticsEventHelper.sendAnalyticsUXClickEvent(ItemDetailsActivity.class.getSimpleName(), "fabDelete");

                deleteItemAlert();
            }
        });

        fabExpand = (ImageButton) findViewById(R.id.fab_details_expand);
        fabExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnalyticsEventHelper.sendAnalyticsUXClickEvent(ItemDetailsActivity.class.getSimpleName(), "fabExpand");

                toggleAllDetails();
            }
        });

        batteryFragment = findViewById(R.id.details_battery_fragment);

        bluetoothFragment = findViewById(R.id.details_bluetooth_fragment);

        connectivityFragment = findViewById(R.id.details_connectivity_fragment);

        deviceFragment = findViewById(R.id.details_device_fragment);

        displayFragment = findViewById(R.id.details_display_fragment);

        locationFragment = findViewById(R.id.details_location_fragment);

        ramUsageFragment = findViewById(R.id.details_ram_usage_fragment);

        soundNotificationFragment = findViewById(R.id.details_sound_notification_fragment);

        systemClockFragment = findViewById(R.id.details_system_clock_fragment);

        wifiFragment = findViewById(R.id.details_wifi_fragment);

        // The Bluetooth fragment is hidden when Bluetooth is not available in the device
        bluetoothFragment.setVisibility(
                BluetoothHelper.getBluetoothIsAvailable()
                        ?
                        View.VISIBLE : View.GONE);

        // The Wifi fragment is hidden when Wifi is not available in the device
        wifiFragment.setVisibility(
                WifiHelper.getWifiIsAvailable(getApplicationContext())
                        ?
                        View.VISIBLE : View.GONE);
    }

    /**
     * Skips every section whose view is not VISIBLE; the rest switch through static methods on the
     * fragment classes, so each call flips that section's current state.
     */
    private void toggleAllDetails() {

        if(batteryFragment.getVisibility() == View.VISIBLE) {

            DetailsBatteryFragment.toggleBatteryContainer();

        }

        if(bluetoothFragment.getVisibility() == View.VISIBLE) {

            DetailsBluetoothFragment.toggleBluetoothContainer();

        }

        if(connectivityFragment.getVisibility() == View.VISIBLE) {

            DetailsConnectivityFragment.toggleConnectivityContainer();

        }

        if(deviceFragment.getVisibility() == View.VISIBLE) {

            DetailsDeviceFragment.toggleDeviceContainer();

        }

        if(displayFragment.getVisibility() == View.VISIBLE) {

            DetailsDisplayFragment.toggleDisplayContainer();

        }

        if(locationFragment.getVisibility() == View.VISIBLE) {

            DetailsLocationFragment.toggleLocationContainer();

        }

        if(ramUsageFragment.getVisibility() == View.VISIBLE) {

            DetailsRamUsageFragment.toggleRamUsageContainer();

        }

        if(soundNotificationFragment.getVisibility() == View.VISIBLE) {

            DetailsSoundNotificationFragment.toggleSoundNotificationContainer();

        }

        if(systemClockFragment.getVisibility() == View.VISIBLE) {

            DetailsSystemClockFragment.toggleSystemClockContainer();

        }

        if(wifiFragment.getVisibility() == View.VISIBLE) {

            DetailsWifiFragment.toggleWifiContainer();

        }
    }

    /**
     * When confirmation is enabled the dialog lists action, id, date and time, for example an id
     * of 12 gives a second line of the unique_id label followed by " : 12".
     */
    private void deleteItemAlert() {

        if (SettingsConstants.getDeleteConfirmation(this)) {

            String deleteItemAction = getItemAction();
            String deleteItemUniqueId = getResources().getString(R.string.unique_id);
            long deleteItemId = getItemId();
            String deleteItemDate = getItemDate();
            String deleteItemTime = getItemTime();

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(getResources().getString(R.string.delete_item));
            alertDialogBuilder.setMessage(
                    deleteItemAction +
                            "\n" +
                            deleteItemUniqueId +
                            " : " +
                            deleteItemId +
                            "\n" +
                            deleteItemDate +
                            "\n" +
                            deleteItemTime)
                    .setCancelable(true)
                    .setPositiveButton(getResources().getString(R.string.proceed), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            deleteItem();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else

        if (!SettingsConstants.getDeleteConfirmation(this)) {

            deleteItem();
        }
    }

    private void deleteItem() {

        // Deletes the database row whose id came from the launching intent; with a missing id
        // extra this is id 0.
        SQLController sqLController = new SQLController(this);
        sqLController.deleteDatabaseItem(getItemId());

        // The delay lets the button animation complete before returning to the previous screen,
        // again bypassing this class's onBackPressed and its analytics event.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // onBackPressed awaits to complete the fab animation
                ItemDetailsActivity.super.onBackPressed();

            }
        }, getResources().getInteger(R.integer.fab_animation_duration));

    }

    @Override
    protected void onResume() {

        // Posted on every resume, so the buttons enter one second after each return to the screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                animateDeleteExpand();

            }
        }, 1000);

        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // The analytics event is sent after the superclass has already started finishing the
        // activity.
        super.onBackPressed();

        AnalyticsEventHelper.sendAnalyticsUXClickEvent(ItemDetailsActivity.class.getSimpleName(), "onBackPressed");

    }

    private void animateDeleteExpand() {

        // Both buttons use the same duration as the back navigation delays, so the animation and
        // the delayed back steps stay in step.
        AnimationHelper.enterFabAnimation(this, fabDelete, getResources().getInteger(R.integer.fab_animation_duration));

        AnimationHelper.enterFabAnimation(this, fabExpand, getResources().getInteger(R.integer.fab_animation_duration));

    }

    private String getItemAction() {

        Intent intent = getIntent();

        // The action extra must be present; equals is called on it directly.
        String itemAction = intent.getStringExtra(getResources().getString(R.string.intent_item_action));

        // For example, an extra of Intent.ACTION_SCREEN_OFF is replaced by the screen_off resource
        // text.
        if (itemAction.equals(Intent.ACTION_SCREEN_OFF)) {
            itemAction = getResources().getString(R.string.screen_off);
        } else if (itemAction.equals(Intent.ACTION_SCREEN_ON)) {
            itemAction = getResources().getString(R.string.screen_on);
        }

        return itemAction;
    }

    private long getItemId() {

        Intent intent = getIntent();

        return intent.getLongExtra(getResources().getString(R.string.intent_item_id), 0);
    }

    private int getItemDrawable() {

        Intent intent = getIntent();

        // Returns the drawable resource id for the toolbar icon, or 0 when the extra is absent.
        return intent.getIntExtra(getResources().getString(R.string.intent_item_drawable), 0);
    }

    private String getItemDate() {

        Intent intent = getIntent();

        long itemDate = intent.getLongExtra(getResources().getString(R.string.intent_item_date), 0);

        // Reads the stored timestamp, defaulting to 0 when absent, and formats it with the date
        // format from the app settings.
        return SettingsConstants.getDateFormat(getApplicationContext()).format(itemDate);
    }

    private String getItemTime() {

        Intent intent = getIntent();

        long itemDate = intent.getLongExtra(getResources().getString(R.string.intent_item_date), 0);

        // Uses the same timestamp as getItemDate but the settings' time format, giving the
        // time-of-day part.
        return SettingsConstants.getTimeFormat(getApplicationContext()).format(itemDate);
    }

}
