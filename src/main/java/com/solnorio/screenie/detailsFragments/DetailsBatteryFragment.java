/*
 * Shows the battery readings that the hosting activity was started with, under an expandable
 * details container. The readings are extras on that activity's intent, under keys held in string
 * resources. onCreateView inflates the layout and caches every view. onResume puts the container
 * into a static field, collapses it and calls setUpBatteryDetails, which wires the expand button
 * and fills each view from the getters. The expanded flag and the container are static, so
 * toggleBatteryContainer works without an instance and every instance shares one flag; onPause
 * clears the container, leaving the toggle nothing to act on until the next resume.
 */
package com.solnorio.screenie.detailsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorio.screenie.R;
import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.resources.SettingsConstants;

public class DetailsBatteryFragment extends Fragment {

    private static final String TAG = DetailsBatteryFragment.class.getSimpleName();
    /**
     * Shared by all instances and kept across fragment recreation within the process; onResume
     * reads it to reset the container before filling the details.
     */
    private static boolean batteryContainerIsVisible = false;
    /**
     * Static, so toggleBatteryContainer acts on the resumed fragment's container; null while
     * none is resumed.
     */
    private static RelativeLayout itemBatteryContainer;
    /**
     * Instance views cached in onCreateView and filled by setUpBatteryDetails; unlike the
     * container they are not cleared on pause.
     */
    private ImageButton itemBatteryExpand;
    private ImageView itemBatteryPercentageDrawable;
    private TextView itemBatteryPercentage;
    private TextView itemBatteryPercentageSummary;
    private ImageView itemBatteryChargingDrawable;
    private TextView itemBatteryCharging;
    private ImageView itemBatteryChargingModeDrawable;
    private TextView itemBatteryChargingMode;
    private TextView itemBatteryChargingModeSummary;
    private TextView itemBatteryHealth;
    private TextView itemBatteryTemperature;
    private TextView itemBatteryTemperatureSummary;
    private TextView itemBatteryStatus;
    private TextView itemBatteryVoltage;
    private TextView itemBatteryVoltageSummary;

    /**
     * Empty public constructor, which the framework uses to re-create the fragment.
     */
    public DetailsBatteryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.details_battery, container, false);
        // The static container is also set here, and onResume sets it again from the same view.
        itemBatteryContainer = (RelativeLayout) rootView.findViewById(R.id.details_battery_container);
        itemBatteryExpand = (ImageButton) rootView.findViewById(R.id.details_battery_expand);
        itemBatteryPercentageDrawable = (ImageView) rootView.findViewById(R.id.details_battery_percentage_drawable);
        itemBatteryPercentage = (TextView) rootView.findViewById(R.id.details_battery_percentage);
        itemBatteryPercentageSummary = (TextView) rootView.findViewById(R.id.details_battery_percentage_summary);
        itemBatteryChargingDrawable = (ImageView) rootView.findViewById(R.id.details_battery_charging_drawable);
        itemBatteryCharging = (TextView) rootView.findViewById(R.id.details_battery_charging);
        itemBatteryChargingModeDrawable = (ImageView) rootView.findViewById(R.id.details_battery_charging_mode_drawable);
        itemBatteryChargingMode = (TextView) rootView.findViewById(R.id.details_battery_charging_mode);
        itemBatteryChargingModeSummary = (TextView) rootView.findViewById(R.id.details_battery_charging_mode_summary);
        itemBatteryHealth = (TextView) rootView.findViewById(R.id.details_battery_health);
        itemBatteryTemperature = (TextView) rootView.findViewById(R.id.details_battery_temperature);
        itemBatteryTemperatureSummary = (TextView) rootView.findViewById(R.id.details_battery_temperature_summary);
        itemBatteryStatus = (TextView) rootView.findViewById(R.id.details_battery_status);
        itemBatteryVoltage = (TextView) rootView.findViewById(R.id.details_battery_voltage);
        itemBatteryVoltageSummary = (TextView) rootView.findViewById(R.id.details_battery_voltage_summary);
        return rootView;
    }

    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        itemBatteryContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        itemBatteryContainer = (RelativeLayout) getView().findViewById(R.id.details_battery_container);
        // An expanded flag is flipped to false and the container hidden, so after every resume the
        // flag is false and the next expand click shows the container; e.g. flag true gives toggle
        // to false and GONE, then setUpBatteryDetails sets GONE again.
        if (batteryContainerIsVisible) {
            toggleBatteryContainer();
        }
        // Must run after the container is reassigned above, since its first step dereferences it.
        setUpBatteryDetails();
        super.onResume();
    }

    private void setUpBatteryDetails() {

        // Collapsed on every setup, matching the flag left false by onResume.
        itemBatteryContainer.setVisibility(View.GONE);

        // A fresh listener is set on each resume, replacing the earlier one rather than adding a
        // second.
        itemBatteryExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsBatteryFragment.class.getSimpleName(), "itemBatteryExpand");
                toggleBatteryContainer();
            }
        });

        // A missing percentage extra gives 0, which maps to the unknown icon, and the summary then
        // reads 0%.
        itemBatteryPercentageDrawable.setImageResource(getBatteryIcon());
        itemBatteryPercentageSummary.setText(Integer.toString(getBatteryPercentage()) + "%");

        // Default for the charging-mode icon; the branches below replace it with a plug, USB or
        // wireless icon only when charging and the mode string matches that resource, and hide it
        // when not charging.
        itemBatteryChargingModeDrawable.setImageResource(getBatteryIconCharging());

        // The charging extra is a string; parseBoolean accepts only true in any letter case, so a
        // missing or other value takes the not-charging branch.
        if (Boolean.parseBoolean(getBatteryCharging())) {
            // When charging is true the charging-mode extra must be present, since equals is
            // called on it directly.
            if (getBatteryChargingMode().equals(getResources().getString(R.string.battery_charging_AC))) {
                itemBatteryChargingModeDrawable.setImageResource(R.drawable.ic_plug_white_48dp);
            } else if (getBatteryChargingMode().equals(getResources().getString(R.string.battery_charging_USB))) {
                itemBatteryChargingModeDrawable.setImageResource(R.drawable.ic_usb_white_48dp);
            } else if (getBatteryChargingMode().equals(getResources().getString(R.string.battery_charging_wireless))) {
                itemBatteryChargingModeDrawable.setImageResource(R.drawable.ic_settings_remote_white_48dp);
            }
            itemBatteryCharging.setText(getResources().getString(R.string.battery_charging));
            // Since charging is true here, this is the charging-bar variant of the percentage
            // icon.
            itemBatteryChargingDrawable.setImageResource(getBatteryIconCharging());
            itemBatteryChargingMode.setVisibility(View.VISIBLE);
            itemBatteryChargingModeSummary.setVisibility(View.VISIBLE);
            itemBatteryChargingModeDrawable.setVisibility(View.VISIBLE);
            itemBatteryChargingModeSummary.setText(getBatteryChargingMode());
        } else if (!Boolean.parseBoolean(getBatteryCharging())) {
            itemBatteryCharging.setText(getResources().getString(R.string.battery_not_charging));
            // Not charging shows an alert icon whatever the level, and the three mode views are
            // removed from layout with GONE.
            itemBatteryChargingDrawable.setImageResource(R.drawable.ic_battery_alert_white_48dp);
            itemBatteryChargingMode.setVisibility(View.GONE);
            itemBatteryChargingModeSummary.setVisibility(View.GONE);
            itemBatteryChargingModeDrawable.setVisibility(View.GONE);
        }

        // A missing health extra passes null to setText, which shows empty text.
        itemBatteryHealth.setText(getBatteryHealth());

        float temperatureCelsius = getBatteryTemperature() / 10f; // Stored in tenths of a degree Celsius
        // The saved format string is compared with the Fahrenheit resource string; any other value
        // shows Celsius.
        if ((SettingsConstants.getTemperatureFormat(getActivity())).equals(getActivity().getResources().getString(R.string.temperature_fahrenheit))) {
            // E.g. an extra of 250 gives 25.0 C, and 25.0 * 9 / 5 + 32 shows as 77.0 F; the math
            // is in float so tenths are kept.
            itemBatteryTemperatureSummary.setText(Float.toString(temperatureCelsius * 9 / 5 + 32) + " " + "F");
        } else {
            itemBatteryTemperatureSummary.setText(Float.toString(temperatureCelsius) + " " + "C");
        }

        itemBatteryStatus.setText(getBatteryStatus());
        // Voltage is the raw integer extra with an mV suffix; a missing extra shows 0 mV.
        itemBatteryVoltageSummary.setText(Integer.toString(getBatteryVoltage()) + " mV");
    }

    /**
     * Static, so it can be called without an instance. It needs a fragment to be resumed, or the
     * container is null.
     */
    public static void toggleBatteryContainer() {
        // Flips the shared flag first, then applies it, so each call alternates between shown and
        // hidden.
        batteryContainerIsVisible = !batteryContainerIsVisible;
        itemBatteryContainer.setVisibility(batteryContainerIsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the percentage to a bar icon by bands: 1-20, 21-30, 31-50, 51-60, 61-80 and 81-99 pick
     * the matching icon, 100 picks full, and 0, negatives or anything over 100 keep the unknown
     * icon. E.g. 45 falls in 31-50 and picks the 50 icon.
     */
    private int getBatteryIcon() {
        int batteryImageValue = R.drawable.ic_battery_unknown_white_48dp;
        int batteryPercentageValue = getBatteryPercentage();
        if (batteryPercentageValue > 0 && batteryPercentageValue <= 20) {
            batteryImageValue = R.drawable.ic_battery_20_white_48dp;
        } else if (batteryPercentageValue > 20 && batteryPercentageValue <= 30) {
            batteryImageValue = R.drawable.ic_battery_30_white_48dp;
        } else if (batteryPercentageValue > 30 && batteryPercentageValue <= 50) {
            batteryImageValue = R.drawable.ic_battery_50_white_48dp;
        } else if (batteryPercentageValue > 50 && batteryPercentageValue <= 60) {
            batteryImageValue = R.drawable.ic_battery_60_white_48dp;
        } else if (batteryPercentageValue > 60 && batteryPercentageValue <= 80) {
            batteryImageValue = R.drawable.ic_battery_80_white_48dp;
        } else if (batteryPercentageValue > 80 && batteryPercentageValue <= 99) {
            batteryImageValue = R.drawable.ic_battery_90_white_48dp;
        } else if (batteryPercentageValue == 100) {
            batteryImageValue = R.drawable.ic_battery_full_white_48dp;
        }
        return batteryImageValue;
    }

    /**
     * Same bands as getBatteryIcon, using the charging variants when the charging extra parses as
     * true and otherwise returning what getBatteryIcon would. E.g. 100 while charging picks the
     * charging-full icon; 0 or a missing percentage keeps the unknown icon either way.
     */
    private int getBatteryIconCharging() {
        int batteryChargingImageValue = R.drawable.ic_battery_unknown_white_48dp;
        boolean isCharging = Boolean.parseBoolean(getBatteryCharging());
        int batteryPercentageValue = getBatteryPercentage();
        if (isCharging) {
            if (batteryPercentageValue > 0 && batteryPercentageValue <= 20) {
                batteryChargingImageValue = R.drawable.ic_battery_charging_20_white_48dp;
            } else if (batteryPercentageValue > 20 && batteryPercentageValue <= 30) {
                batteryChargingImageValue = R.drawable.ic_battery_charging_30_white_48dp;
            } else if (batteryPercentageValue > 30 && batteryPercentageValue <= 50) {
                batteryChargingImageValue = R.drawable.ic_battery_charging_50_white_48dp;
            } else if (batteryPercentageValue > 50 && batteryPercentageValue <= 60) {
                batteryChargingImageValue = R.drawable.ic_battery_charging_60_white_48dp;
            } else if (batteryPercentageValue > 60 && batteryPercentageValue <= 80) {
                batteryChargingImageValue = R.drawable.ic_battery_charging_80_white_48dp;
            } else if (batteryPercentageValue > 80 && batteryPercentageValue <= 99) {
                batteryChargingImageValue = R.drawable.ic_battery_charging_90_white_48dp;
            } else if (batteryPercentageValue == 100) {
                batteryChargingImageValue = R.drawable.ic_battery_charging_full_white_48dp;
            }
        } else {
            if (batteryPercentageValue > 0 && batteryPercentageValue <= 20) {
                batteryChargingImageValue = R.drawable.ic_battery_20_white_48dp;
            } else if (batteryPercentageValue > 20 && batteryPercentageValue <= 30) {
                batteryChargingImageValue = R.drawable.ic_battery_30_white_48dp;
            } else if (batteryPercentageValue > 30 && batteryPercentageValue <= 50) {
                batteryChargingImageValue = R.drawable.ic_battery_50_white_48dp;
            } else if (batteryPercentageValue > 50 && batteryPercentageValue <= 60) {
                batteryChargingImageValue = R.drawable.ic_battery_60_white_48dp;
            } else if (batteryPercentageValue > 60 && batteryPercentageValue <= 80) {
                batteryChargingImageValue = R.drawable.ic_battery_80_white_48dp;
            } else if (batteryPercentageValue > 80 && batteryPercentageValue <= 99) {
                batteryChargingImageValue = R.drawable.ic_battery_90_white_48dp;
            } else if (batteryPercentageValue == 100) {
                batteryChargingImageValue = R.drawable.ic_battery_full_white_48dp;
            }
        }
        return batteryChargingImageValue;
    }

    /**
     * Each getter reads the intent that started the hosting activity on every call, so the
     * fragment must be attached; int getters default to 0 and string getters return null when the
     * extra is absent.
     */
    private int getBatteryPercentage() {
        Intent intent = getActivity().getIntent();
        return intent.getIntExtra(getResources().getString(R.string.intent_battery_percentage), 0);
    }

    /**
     * Read as a string extra; callers parse it with Boolean.parseBoolean.
     */
    private String getBatteryCharging() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_battery_charging));
    }

    private String getBatteryChargingMode() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_battery_charging_mode));
    }

    private String getBatteryHealth() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_battery_health));
    }

    private int getBatteryTemperature() {
        Intent intent = getActivity().getIntent();
        return intent.getIntExtra(getResources().getString(R.string.intent_battery_temperature), 0);
    }

    private String getBatteryStatus() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_battery_status));
    }

    private int getBatteryVoltage() {
        Intent intent = getActivity().getIntent();
        return intent.getIntExtra(getResources().getString(R.string.intent_battery_voltage), 0);
    }

}
