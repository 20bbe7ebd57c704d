/*
 * Shows device state that the host activity received in its launch Intent: whether and how the
 * battery is charging, whether ADB is enabled, and whether the screen stays on while plugged in.
 * It follows the same life cycle as the connectivity details. onCreateView finds the views.
 * onResume points the static container at this fragment's view, collapses it and fills the rows
 * from the Intent extras. onPause clears the container. The static flag and toggleDeviceContainer
 * keep the expanded state at class level, so the toggle needs a resumed fragment to act on.
 */
package com.solnorio.screenie.detailsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorio.screenie.R;
import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;

/**
 * The plugged-in row has no checkbox and shows its state by icon and text only. The ADB and
 * stay-on rows use checkboxes.
 */
public class DetailsDeviceFragment extends Fragment {

    private static final String TAG = DetailsDeviceFragment.class.getSimpleName();

    /**
     * This class-level flag is shared by all instances, lasts across pause and resume, and is read
     * in onResume.
     */
    private static boolean deviceContainerIsVisible = false;

    /**
     * It is static so the static toggle can reach it. It is set in onCreateView, set again in
     * onResume, and cleared in onPause.
     */
    private static RelativeLayout itemDeviceContainer;
    private ImageButton itemDeviceExpand;

    private ImageView itemDevicePluggedInDrawable, itemDeviceAdbDrawable, itemDeviceStayOnWhilePluggedInDrawable;
    private TextView itemDevicePluggedIn, itemDeviceAdb, itemDeviceStayOnWhilePluggedIn;
    private CheckBox itemDeviceAdbCheckbox, itemDeviceStayOnWhilePluggedInCheckbox;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.details_device, container, false);
        itemDeviceContainer = (RelativeLayout) rootView.findViewById(R.id.details_device_container);
        itemDeviceExpand = (ImageButton) rootView.findViewById(R.id.details_device_expand);
        // PLUGGED IN
        itemDevicePluggedInDrawable = (ImageView) rootView.findViewById(R.id.details_device_plugged_in_drawable);
        itemDevicePluggedIn = (TextView) rootView.findViewById(R.id.details_device_plugged_in);
        // ADB
        itemDeviceAdbDrawable = (ImageView) rootView.findViewById(R.id.details_device_adb_drawable);
        itemDeviceAdb = (TextView) rootView.findViewById(R.id.details_device_adb);
        itemDeviceAdbCheckbox = (CheckBox) rootView.findViewById(R.id.details_device_adb_checkbox);
        // STAY ON WHILE PLUGGED IN
        itemDeviceStayOnWhilePluggedInDrawable = (ImageView) rootView.findViewById(R.id.details_device_stay_on_while_plugged_in_drawable);
        itemDeviceStayOnWhilePluggedIn = (TextView) rootView.findViewById(R.id.details_device_stay_on_while_plugged_in);
        itemDeviceStayOnWhilePluggedInCheckbox = (CheckBox) rootView.findViewById(R.id.details_device_stay_on_while_plugged_in_checkbox);
        // RETURN
        return rootView;
    }

    // ON RESUME ------------------------------------------------------------------------
    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        itemDeviceContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        itemDeviceContainer = (RelativeLayout) getView().findViewById(R.id.details_device_container);
        // SET THE INFO
        if (deviceContainerIsVisible) {
            // A true flag is flipped to false here to match the GONE that setUpDeviceDetails
            // applies next, so every resume starts collapsed.
            toggleDeviceContainer();
        }
        // This runs after the container is reassigned because its first step uses that container.
        setUpDeviceDetails();
        super.onResume();
    }

    // ACTIVITY START FUNCTIONS ------------------------------------------------------------------------
    private void setUpDeviceDetails() {
        // DEVICE
        itemDeviceContainer.setVisibility(View.GONE);
        // This replaces any listener from an earlier resume, so only one click handler is attached
        // at a time.
        itemDeviceExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsDeviceFragment.class.getSimpleName(), "itemDeviceExpand");
                toggleDeviceContainer();
            }
        });
        setDevicePluggedIn();
        // A missing extra comes back as null, and parseBoolean turns it into false, so the box is
        // cleared. The same holds for the stay-on checkbox below.
        itemDeviceAdbCheckbox.setChecked(Boolean.parseBoolean(getDeviceAdbEnabled()));
        itemDeviceStayOnWhilePluggedInCheckbox.setChecked(Boolean.parseBoolean(getDeviceStayOnWhilePluggedIn()));
    }

    // TOGGLE THE CONTAINER'S VISIBILITY ------------------------------------------------------------------------
    public static void toggleDeviceContainer() {
        // Static and acts on the resumed fragment's container. A fragment must be resumed, or
        // itemDeviceContainer is null.
        deviceContainerIsVisible = !deviceContainerIsVisible;
        itemDeviceContainer.setVisibility(deviceContainerIsVisible ? View.VISIBLE : View.GONE);
    }

    // PLUGGED IN ----------------------------------------------------------------------------------------------------
    private void setDevicePluggedIn() {
        // Both names refer to the same host Intent. The charging flag and the mode are read from
        // it under two keys taken from string resources.
        Intent intentBatteryCharging = getActivity().getIntent();
        Intent intentBatteryChargingMode = getActivity().getIntent();
        String batteryCharging = intentBatteryCharging.getStringExtra(
                getResources().getString(R.string.intent_battery_charging));
        String batteryChargingMode = intentBatteryChargingMode.getStringExtra(
                getResources().getString(R.string.intent_battery_charging_mode));
        // The defaults are the unplugged icon and text, which stay whenever no known charging mode
        // matches.
        int chargingDrawable = R.drawable.ic_battery_std_white_48dp;
        String chargingText = getActivity().getResources().getString(R.string.unplugged);
        // Example: charging "true" with a mode equal to the battery_charging_USB string gives the
        // USB icon and the plugged_in_usb text. Charging "true" with any other mode text, or
        // charging missing or "false", gives the battery icon and the unplugged text.
        if (Boolean.parseBoolean(batteryCharging)) {
            // The mode extra is compared with equals against the resource strings, so the sender
            // must put exactly those texts.
            if (batteryChargingMode.equals(getResources().getString(R.string.battery_charging_AC))) {
                chargingDrawable = R.drawable.ic_plug_white_48dp;
                chargingText = getActivity().getResources().getString(R.string.plugged_in_ac);
            } else if (batteryChargingMode.equals(getResources().getString(R.string.battery_charging_USB))) {
                chargingDrawable = R.drawable.ic_usb_white_48dp;
                chargingText = getActivity().getResources().getString(R.string.plugged_in_usb);
            } else {
                chargingDrawable = R.drawable.ic_battery_std_white_48dp;
                chargingText = getActivity().getResources().getString(R.string.unplugged);
            }
        } else if (!Boolean.parseBoolean(batteryCharging)) {
            chargingDrawable = R.drawable.ic_battery_std_white_48dp;
            chargingText = getActivity().getResources().getString(R.string.unplugged);
        }
        itemDevicePluggedInDrawable.setImageResource(chargingDrawable);
        itemDevicePluggedIn.setText(chargingText);
    }

    // ACTIVITY START GET DATA FUNCTIONS ------------------------------------------------------------------------
    private String getDeviceAdbEnabled() {
        // Returns the raw extra, or null when it is absent; setUpDeviceDetails parses it into a
        // boolean.
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_device_adb_enabled));
    }

    private String getDeviceStayOnWhilePluggedIn() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_device_stay_on_while_plugged_in));
    }
}
