/*
 * Shows the Bluetooth readings the hosting activity was started with, read from that activity's
 * intent extras, beneath an expandable container. onCreateView caches the views. onResume puts the
 * container into a static field, collapses it through the shared flag and calls
 * setUpBluetoothDetails, which wires the expand button and fills the enabled, state and
 * discovering rows. The static flag and toggle let other code expand the section without an
 * instance, but only between onResume and onPause, while the container is set.
 */
package com.solnorio.screenie.detailsFragments;

import android.bluetooth.BluetoothAdapter;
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

public class DetailsBluetoothFragment extends Fragment {

    private static final String TAG = DetailsBluetoothFragment.class.getSimpleName();
    /**
     * One flag for all instances; each resume resets it to false, as in onResume below.
     */
    private static boolean bluetoothContainerIsVisible = false;
    private static RelativeLayout itemBluetoothContainer;
    private ImageButton itemBluetoothExpand;
    private ImageView itemBluetoothEnabledDrawable;
    private TextView itemBluetoothEnabled;
    private ImageView itemBluetoothDiscoveringDrawable;
    private TextView itemBluetoothDiscovering;
    private ImageView itemBluetoothStateDrawable;
    private TextView itemBluetoothState;

    /**
     * Empty public constructor for the framework to re-create the fragment.
     */
    public DetailsBluetoothFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView;
        rootView = inflater.inflate(R.layout.details_bluetooth, container, false);

        itemBluetoothContainer = (RelativeLayout) rootView.findViewById(R.id.details_bluetooth_container);
        itemBluetoothExpand = (ImageButton) rootView.findViewById(R.id.details_bluetooth_expand);
        itemBluetoothEnabledDrawable = (ImageView) rootView.findViewById(R.id.details_bluetooth_enabled_drawable);
        itemBluetoothEnabled = (TextView) rootView.findViewById(R.id.details_bluetooth_enabled);
        itemBluetoothDiscoveringDrawable = (ImageView) rootView.findViewById(R.id.details_bluetooth_discovering_drawable);
        itemBluetoothDiscovering = (TextView) rootView.findViewById(R.id.details_bluetooth_discovering);
        itemBluetoothStateDrawable = (ImageView) rootView.findViewById(R.id.details_bluetooth_state_drawable);
        itemBluetoothState = (TextView) rootView.findViewById(R.id.details_bluetooth_state);

        return rootView;
    }

    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        itemBluetoothContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        itemBluetoothContainer = (RelativeLayout) getView().findViewById(R.id.details_bluetooth_container);
        // Toggling an expanded flag flips it to false and hides the container, so every resume
        // starts collapsed and the next click expands it.
        if (bluetoothContainerIsVisible) {
            toggleBluetoothContainer();
        }
        // Runs after the container is set above, since it hides that container first.
        setUpBluetoothDetails();
        super.onResume();
    }

    private void setUpBluetoothDetails() {
        itemBluetoothContainer.setVisibility(View.GONE);
        // Replaces any listener from an earlier resume; each click logs an analytics event before
        // toggling.
        itemBluetoothExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsBluetoothFragment.class.getSimpleName(), "itemBluetoothExpand");
                toggleBluetoothContainer();
            }
        });
        itemBluetoothEnabled.setText(getBluetoothEnabled());
        // The display string from getBluetoothEnabled is matched back against the same resource
        // strings to pick the icon; as that getter only returns one of the two, one icon is always
        // set.
        if (getBluetoothEnabled().equals(getActivity().getResources().getString(R.string.enabled))) {
            itemBluetoothEnabledDrawable.setImageResource(R.drawable.ic_bluetooth_white_48dp);
        } else if (getBluetoothEnabled().equals(getActivity().getResources().getString(R.string.disabled))) {
            itemBluetoothEnabledDrawable.setImageResource(R.drawable.ic_bluetooth_disabled_white_48dp);
        }
        setUpBluetoothState();
        itemBluetoothDiscovering.setText(getBluetoothDiscovering());
    }

    /**
     * Turns the discovering string extra into display text. Only a value parsing as true gives the
     * discovering string; anything else, a missing extra included, gives the not-discovering
     * string, so it never returns null.
     */
    private String getBluetoothDiscovering() {
        Intent intent = getActivity().getIntent();
        String extra = intent.getStringExtra(getResources().getString(R.string.intent_bluetooth_discovering));
        if (Boolean.parseBoolean(extra)) {
            extra = getActivity().getResources().getString(R.string.bluetooth_discovering);
        } else if (!Boolean.parseBoolean(extra)) {
            extra = getActivity().getResources().getString(R.string.bluetooth_not_discovering);
        }
        return extra;
    }

    /**
     * Fails if called while no fragment is resumed, since the container is then null; flips the
     * flag before applying it.
     */
    public static void toggleBluetoothContainer() {
        bluetoothContainerIsVisible = !bluetoothContainerIsVisible;
        itemBluetoothContainer.setVisibility(bluetoothContainerIsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Same conversion as getBluetoothDiscovering, giving the enabled or disabled resource string;
     * a missing extra reads as disabled.
     */
    private String getBluetoothEnabled() {
        Intent intent = getActivity().getIntent();
        String extra = intent.getStringExtra(getResources().getString(R.string.intent_bluetooth_enabled));
        if (Boolean.parseBoolean(extra)) {
            extra = getActivity().getResources().getString(R.string.enabled);
        } else if (!Boolean.parseBoolean(extra)) {
            extra = getActivity().getResources().getString(R.string.disabled);
        }
        return extra;
    }

    private void setUpBluetoothState() {
        String bluetoothStateOutcome;
        Intent intent = getActivity().getIntent();
        // A missing extra defaults to 0, which equals BluetoothAdapter.STATE_DISCONNECTED, so it
        // shows as disconnected rather than unknown.
        int extra = intent.getIntExtra(getResources().getString(R.string.intent_bluetooth_state), 0);
        int imageResourceId;
        // Connection states and adapter power states share one switch, as the constants are
        // distinct; connecting uses the connected icon and turning on uses the searching icon.
        switch (extra) {

            case BluetoothAdapter.STATE_CONNECTING:
                bluetoothStateOutcome = getResources().getString(R.string.bluetooth_state_connecting);
                imageResourceId = R.drawable.ic_bluetooth_connected_white_48dp;
                break;
            case BluetoothAdapter.STATE_CONNECTED:
                bluetoothStateOutcome = getResources().getString(R.string.bluetooth_state_connected);
                imageResourceId = R.drawable.ic_bluetooth_connected_white_48dp;
                break;
            case BluetoothAdapter.STATE_DISCONNECTING:
                bluetoothStateOutcome = getResources().getString(R.string.bluetooth_state_disconnecting);
                imageResourceId = R.drawable.ic_bluetooth_disabled_white_48dp;
                break;
            case BluetoothAdapter.STATE_DISCONNECTED:
                bluetoothStateOutcome = getResources().getString(R.string.bluetooth_state_disconnected);
                imageResourceId = R.drawable.ic_bluetooth_disabled_white_48dp;
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                bluetoothStateOutcome = getResources().getString(R.string.bluetooth_state_turning_off);
                imageResourceId = R.drawable.ic_bluetooth_disabled_white_48dp;
                break;
            case BluetoothAdapter.STATE_ON:
                bluetoothStateOutcome = getResources().getString(R.string.bluetooth_state_on);
                imageResourceId = R.drawable.ic_bluetooth_white_48dp;
                break;
            case BluetoothAdapter.STATE_OFF:
                bluetoothStateOutcome = getResources().getString(R.string.bluetooth_state_off);
                imageResourceId = R.drawable.ic_bluetooth_disabled_white_48dp;
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                bluetoothStateOutcome = getResources().getString(R.string.bluetooth_state_turning_on);
                imageResourceId = R.drawable.ic_bluetooth_searching_white_48dp;
                break;
            // Any other value shows the unknown text with the disabled icon.
            default:
                bluetoothStateOutcome = getResources().getString(R.string.bluetooth_state_unknown);
                imageResourceId = R.drawable.ic_bluetooth_disabled_white_48dp;
                break;
        }
        // Both outputs are assigned on every path of the switch, so text and icon always update
        // together.
        itemBluetoothState.setText(bluetoothStateOutcome);
        itemBluetoothStateDrawable.setImageResource(imageResourceId);

    }
}
