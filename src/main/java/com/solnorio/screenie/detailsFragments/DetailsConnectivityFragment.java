/*
 * Shows the connectivity state that the host activity received in its launch Intent: airplane
 * mode, NFC, Wi-Fi, Bluetooth, mobile data with its network type, and data roaming. onCreateView
 * only looks up the views. onResume points the static container at this fragment's view, resets
 * the expand state, and then fills every row from the Intent extras through the private getters
 * and setUpMobileConnectionType. The expanded state lives in static fields so that the static
 * toggleConnectivityContainer can be called without an instance. The toggle works only between
 * onResume and onPause, while the container reference is set.
 */
package com.solnorio.screenie.detailsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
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
import com.solnorio.screenie.deviceHelpers.BluetoothHelper;
import com.solnorio.screenie.deviceHelpers.ConnectivityHelper;
import com.solnorio.screenie.deviceHelpers.SoundNotificationHelper;
import com.solnorio.screenie.deviceHelpers.WifiHelper;

/**
 * Helper classes decide whether each row is shown. The row's checkbox and icon show values read as
 * text from the Intent. The rows are display only: the expand button is the only view that gets a
 * listener.
 */
public class DetailsConnectivityFragment extends Fragment {

    private static final String TAG = DetailsConnectivityFragment.class.getSimpleName();

    /**
     * This expanded flag belongs to the class, so every instance shares it and it lasts across
     * pause and resume. toggleConnectivityContainer flips it, and onResume reads it to decide
     * whether to flip it back.
     */
    private static boolean connectivityContainerIsVisible = false;

    /**
     * Static so the static toggle can reach it. It points at the resumed fragment's container
     * and is null while none is resumed.
     */
    private static RelativeLayout itemConnectivityContainer;
    /**
     * Clicking this button sends an analytics event and toggles the container.
     * setUpConnectivityDetails sets its listener again on every resume.
     */
    private ImageButton itemConnectivityExpand;

    /**
     * Most rows have an icon, a label and a checkbox. The mobile network type row has only an icon
     * and a label, and setUpMobileConnectionType fills it.
     */
    private ImageView itemConnectivityAirplaneModeEnabledDrawable, itemConnectivityMobileDrawable, itemConnectivityWifiDrawable, itemConnectivityMobileNetworkTypeDrawable, itemConnectivityDataRoamingEnabledDrawable, itemConnectivityNfcEnabledDrawable, itemConnectivityBluetoothDrawable;
    private TextView itemConnectivityAirplaneModeEnabled, itemConnectivityMobile, itemConnectivityWifi, itemConnectivityMobileNetworkType, itemConnectivityDataRoamingEnabled, itemConnectivityNfcEnabled, itemConnectivityBluetooth;
    private CheckBox itemConnectivityAirplaneModeEnabledCheckbox, itemConnectivityMobileCheckbox, itemConnectivityWifiCheckbox, itemConnectivityDataRoamingEnabledCheckbox, itemConnectivityNfcEnabledCheckbox, itemConnectivityBluetoothCheckbox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.details_connectivity, container, false);
        // onResume assigns this field again from getView(), so that value replaces the one set
        // here before setUpConnectivityDetails uses it.
        itemConnectivityContainer = (RelativeLayout) rootView.findViewById(R.id.details_connectivity_container);
        itemConnectivityExpand = (ImageButton) rootView.findViewById(R.id.details_connectivity_expand);
        // AIRPLANE MODE
        itemConnectivityAirplaneModeEnabledDrawable = (ImageView) rootView.findViewById(R.id.details_connectivity_airplane_mode_enabled_drawable);
        itemConnectivityAirplaneModeEnabled = (TextView) rootView.findViewById(R.id.details_connectivity_airplane_mode_enabled);
        itemConnectivityAirplaneModeEnabledCheckbox = (CheckBox) rootView.findViewById(R.id.details_connectivity_airplane_mode_enabled_checkbox);
        // NFC
        itemConnectivityNfcEnabledDrawable = (ImageView) rootView.findViewById(R.id.details_connectivity_nfc_enabled_drawable);
        itemConnectivityNfcEnabled = (TextView) rootView.findViewById(R.id.details_connectivity_nfc_enabled);
        itemConnectivityNfcEnabledCheckbox = (CheckBox) rootView.findViewById(R.id.details_connectivity_nfc_enabled_checkbox);
        // WIFI
        itemConnectivityWifiDrawable = (ImageView) rootView.findViewById(R.id.details_connectivity_wifi_drawable);
        itemConnectivityWifi = (TextView) rootView.findViewById(R.id.details_connectivity_wifi);
        itemConnectivityWifiCheckbox = (CheckBox) rootView.findViewById(R.id.details_connectivity_wifi_checkbox);
        // BLUETOOTH
        itemConnectivityBluetoothDrawable = (ImageView) rootView.findViewById(R.id.details_connectivity_bluetooth_drawable);
        itemConnectivityBluetooth = (TextView) rootView.findViewById(R.id.details_connectivity_bluetooth);
        itemConnectivityBluetoothCheckbox = (CheckBox) rootView.findViewById(R.id.details_connectivity_bluetooth_checkbox);
        // MOBILE
        itemConnectivityMobileDrawable = (ImageView) rootView.findViewById(R.id.details_connectivity_mobile_drawable);
        itemConnectivityMobile = (TextView) rootView.findViewById(R.id.details_connectivity_mobile);
        itemConnectivityMobileNetworkTypeDrawable = (ImageView) rootView.findViewById(R.id.details_connectivity_mobile_network_type_drawable);
        itemConnectivityMobileNetworkType = (TextView) rootView.findViewById(R.id.details_connectivity_mobile_network_type);
        itemConnectivityMobileCheckbox = (CheckBox) rootView.findViewById(R.id.details_connectivity_mobile_checkbox);
        // DATA ROAMING
        itemConnectivityDataRoamingEnabledDrawable = (ImageView) rootView.findViewById(R.id.details_connectivity_data_roaming_enabled_drawable);
        itemConnectivityDataRoamingEnabled = (TextView) rootView.findViewById(R.id.details_connectivity_data_roaming_enabled);
        itemConnectivityDataRoamingEnabledCheckbox = (CheckBox) rootView.findViewById(R.id.details_connectivity_data_roaming_enabled_checkbox);
        // RETURN
        return rootView;
    }

    // ON RESUME ------------------------------------------------------------------------
    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        itemConnectivityContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        itemConnectivityContainer = (RelativeLayout) getView().findViewById(R.id.details_connectivity_container);
        // SET THE INFO
        if (connectivityContainerIsVisible) {
            // If the flag was left true, this flip sets it to false, which matches the GONE that
            // setUpConnectivityDetails applies next. After any resume the container starts
            // collapsed with the flag false.
            toggleConnectivityContainer();
        }
        // This must run after the container is reassigned above, because its first step uses
        // itemConnectivityContainer.
        setUpConnectivityDetails();
        super.onResume();
    }

    // ACTIVITY START FUNCTIONS ------------------------------------------------------------------------
    private void setUpConnectivityDetails() {
        // CONNECTIVITY
        itemConnectivityContainer.setVisibility(View.GONE);
        // setOnClickListener replaces the listener set on an earlier resume, so only one click
        // handler is attached at a time.
        itemConnectivityExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event label is built from the class simple name and this fixed view string.
                // Renaming either one changes what analytics records.
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsConnectivityFragment.class.getSimpleName(), "itemConnectivityExpand");
                toggleConnectivityContainer();
            }
        });
        // (AIRPLANE MODE) AIRPLANE MODE ENABLED ITEM
        if (Boolean.parseBoolean(getConnectivityAirplaneModeEnabled())) {
            itemConnectivityAirplaneModeEnabledDrawable.setImageResource(R.drawable.ic_airplanemode_on_white_48dp);
            itemConnectivityAirplaneModeEnabledCheckbox.setChecked(true);
        } else if (!Boolean.parseBoolean(getConnectivityConnectedMobile())) {
            itemConnectivityAirplaneModeEnabledDrawable.setImageResource(R.drawable.ic_airplanemode_off_white_48dp);
            itemConnectivityAirplaneModeEnabledCheckbox.setChecked(false);
        }
        // NFC ITEM
        itemConnectivityNfcEnabled.setVisibility(ConnectivityHelper.getConnectivityNfcIsAvalable(getActivity()) ? View.VISIBLE : View.GONE);
        // The label, icon and checkbox of the NFC row are shown or removed together. GONE also
        // frees their layout space, unlike INVISIBLE.
        itemConnectivityNfcEnabledDrawable.setVisibility(ConnectivityHelper.getConnectivityNfcIsAvalable(getActivity()) ? View.VISIBLE : View.GONE);
        itemConnectivityNfcEnabledCheckbox.setVisibility(ConnectivityHelper.getConnectivityNfcIsAvalable(getActivity()) ? View.VISIBLE : View.GONE);
        // Only the checkbox reflects the NFC state; the NFC icon keeps whatever image the layout
        // gives it.
        itemConnectivityNfcEnabledCheckbox.setChecked(getConnectivityNfcEnabled());
        // WIFI ITEM
        itemConnectivityWifi.setVisibility(WifiHelper.getWifiIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemConnectivityWifiDrawable.setVisibility(WifiHelper.getWifiIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemConnectivityWifiCheckbox.setVisibility(WifiHelper.getWifiIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        // A Wi-Fi row hidden by the availability check above still gets its checked state and
        // icon. If the extra is "true" (any case), the box is ticked and the Wi-Fi icon is shown;
        // a missing extra or any other text clears the box and shows the Wi-Fi off icon.
        if (Boolean.parseBoolean(getConnectivityConnectedWifi())) {
            itemConnectivityWifiCheckbox.setChecked(true);
            itemConnectivityWifiDrawable.setImageResource(R.drawable.ic_network_wifi_white_48dp);
        } else if (!Boolean.parseBoolean(getConnectivityConnectedWifi())) {
            itemConnectivityWifiCheckbox.setChecked(false);
            itemConnectivityWifiDrawable.setImageResource(R.drawable.ic_signal_wifi_off_white_48dp);
        }
        // BLUETOOTH ITEM
        itemConnectivityBluetooth.setVisibility(BluetoothHelper.getBluetoothIsAvailable() ? View.VISIBLE : View.GONE);
        itemConnectivityBluetoothDrawable.setVisibility(BluetoothHelper.getBluetoothIsAvailable() ? View.VISIBLE : View.GONE);
        itemConnectivityBluetoothCheckbox.setVisibility(BluetoothHelper.getBluetoothIsAvailable() ? View.VISIBLE : View.GONE);
        // "true" shows the connected Bluetooth icon and a ticked box. A missing extra or any other
        // text shows the disabled icon and clears the box.
        if (Boolean.parseBoolean(getConnectivityConnectedBluetooth())) {
            itemConnectivityBluetoothCheckbox.setChecked(true);
            itemConnectivityBluetoothDrawable.setImageResource(R.drawable.ic_bluetooth_connected_white_48dp);
        } else if (!Boolean.parseBoolean(getConnectivityConnectedBluetooth())) {
            itemConnectivityBluetoothCheckbox.setChecked(false);
            itemConnectivityBluetoothDrawable.setImageResource(R.drawable.ic_bluetooth_disabled_white_48dp);
        }
        // MOBILE ITEM
        itemConnectivityMobile.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        // The mobile, network type and data roaming rows all use the phone availability check from
        // SoundNotificationHelper, so they appear or disappear together.
        itemConnectivityMobileDrawable.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemConnectivityMobileCheckbox.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        if (Boolean.parseBoolean(getConnectivityConnectedMobile())) {
            itemConnectivityMobileDrawable.setImageResource(R.drawable.ic_network_cell_white_48dp);
            itemConnectivityMobileCheckbox.setChecked(true);
        } else if (!Boolean.parseBoolean(getConnectivityConnectedMobile())) {
            itemConnectivityMobileDrawable.setImageResource(R.drawable.ic_signal_cellular_off_white_48dp);
            itemConnectivityMobileCheckbox.setChecked(false);
        }
        // MOBILE ITEM CONNECTION TYPE
        setUpMobileConnectionType();
        // DATA ROAMING ITEM
        itemConnectivityDataRoamingEnabled.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemConnectivityDataRoamingEnabledDrawable.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemConnectivityDataRoamingEnabledCheckbox.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        // Only the checkbox shows the roaming state; its icon keeps the layout's image.
        itemConnectivityDataRoamingEnabledCheckbox.setChecked(Boolean.parseBoolean(getConnectivityDataRoamingEnabled()));
    }

    // TOGGLE THE CONTAINER'S VISIBILITY ------------------------------------------------------------------------
    public static void toggleConnectivityContainer() {
        // The shared flag is flipped first and then applied, so two calls in a row restore the
        // original visibility.
        connectivityContainerIsVisible = !connectivityContainerIsVisible;
        itemConnectivityContainer.setVisibility(connectivityContainerIsVisible ? View.VISIBLE : View.GONE);
    }

    // ACTIVITY START GET DATA FUNCTIONS ------------------------------------------------------------------------
    private String getConnectivityConnectedMobile() {
        // Returns the raw extra, or null when the Intent lacks the key. Callers pass it to
        // Boolean.parseBoolean, which turns null and any text other than "true" (any case) into
        // false.
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_connectivity_connected_mobile));
    }

    private String getConnectivityConnectedBluetooth() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_connectivity_connected_bluetooth));
    }

    private String getConnectivityConnectedWifi() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_connectivity_connected_wifi));
    }

    private String getConnectivityAirplaneModeEnabled() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_connectivity_airplane_mode_enabled));
    }

    private String getConnectivityDataRoamingEnabled() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_connectivity_data_roaming_enabled));
    }

    /**
     * Unlike the other getters, this one parses the extra itself and returns a boolean, so a
     * missing key gives false.
     */
    private boolean getConnectivityNfcEnabled() {
        Intent intent = getActivity().getIntent();
        return Boolean.parseBoolean(intent.getStringExtra(getResources().getString(R.string.intent_connectivity_nfc_enabled)));
    }

    /**
     * Reads the network type as an int extra and maps it through the switch to a label and an
     * icon. It then shows or hides the row by phone availability and sets both values. It is
     * public but needs an attached activity and the views found in onCreateView. Example:
     * NETWORK_TYPE_LTE gives the LTE label with the antenna icon, and a missing extra gives the
     * not-connected label with the null-signal icon.
     */
    public void setUpMobileConnectionType() {
        Intent intent = getActivity().getIntent();
        // Read with getIntExtra, so the sender must put an int under this key. A missing extra
        // defaults to NETWORK_TYPE_UNKNOWN, which is the not-connected case.
        int networkType = intent.getIntExtra(getResources().getString(R.string.intent_connectivity_connected_mobile_connection_type), TelephonyManager.NETWORK_TYPE_UNKNOWN);
        String mobileNetworkConnectionName;
        int mobileNetworkConnectionDrawable;
        // TelephonyManager network types, NETWORK_TYPE_UNKNOWN meaning no mobile connection
        switch (networkType) {
            // Each listed type differs only in its label and shares the antenna icon. Adding a
            // type means adding a case that points at its own string resource.
            case TelephonyManager.NETWORK_TYPE_GPRS:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_gprs);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_edge);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_umts);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_cdma);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_evdo_0);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_evdo_a);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_1xrtt);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_hsdpa);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_hsupa);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_hspa);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_iden);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_evdo_b);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_lte);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_ehrpd);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.network_type_hspap);
                mobileNetworkConnectionDrawable = R.drawable.ic_settings_input_antenna_white_48dp;
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.mobile_network_not_connected);
                mobileNetworkConnectionDrawable = R.drawable.ic_signal_cellular_null_white_48dp;
                break;
            // Types without a case, those above NETWORK_TYPE_HSPAP, show the same label and icon as
            // NETWORK_TYPE_UNKNOWN.
            default:
                mobileNetworkConnectionName = getActivity().getResources().getString(R.string.mobile_network_not_connected);
                mobileNetworkConnectionDrawable = R.drawable.ic_signal_cellular_null_white_48dp;
                break;
        }
        // Visibility follows phone availability, but the text and icon are set either way, so a
        // hidden row still holds the current values.
        itemConnectivityMobileNetworkType.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemConnectivityMobileNetworkTypeDrawable.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemConnectivityMobileNetworkType.setText(mobileNetworkConnectionName);
        itemConnectivityMobileNetworkTypeDrawable.setImageResource(mobileNetworkConnectionDrawable);
    }
}
