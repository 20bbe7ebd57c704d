/*
 * Shows a collapsible section saying whether location is on, with checkboxes for the GPS and
 * network providers, all read from string extras of the host activity's intent. An extra counts as
 * true only when Boolean.parseBoolean accepts it, so a missing one reads as off. A static
 * container and a static flag are shared by all instances: onResume re-binds and collapses the
 * section, onPause releases the container, and the expand button and the public static toggle flip
 * the flag.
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

public class DetailsLocationFragment extends Fragment {

    private static final String TAG = DetailsLocationFragment.class.getSimpleName();
    /**
     * Shared by every instance and read by the static toggle; onResume always leaves it false.
     */
    private static boolean locationContainerIsVisible = false;

    /**
     * Holds the resumed fragment's container, and null while none is resumed.
     */
    private static RelativeLayout itemLocationContainer;
    private        ImageButton    itemLocationExpand;
    private        ImageView      itemLocationEnabledDrawable;
    private        TextView       itemLocationEnabled;
    private        ImageView      itemLocationNetworkProviderDrawable;
    private        TextView       itemLocationNetworkProvider;
    private        CheckBox       itemLocationNetworkProviderCheckbox;
    private        TextView       itemLocationGpsProvider;
    private        CheckBox       itemLocationGpsProviderCheckbox;
    private        ImageView      itemLocationGpsProviderDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.details_location, container, false);

        // Set here too, so the static field points at this view before the first onResume.
        itemLocationContainer = (RelativeLayout) rootView.findViewById(R.id.details_location_container);
        itemLocationExpand = (ImageButton) rootView.findViewById(R.id.details_location_expand);
        itemLocationEnabledDrawable = (ImageView) rootView.findViewById(R.id.details_location_enabled_drawable);
        itemLocationEnabled = (TextView) rootView.findViewById(R.id.details_location_enabled);
        itemLocationNetworkProviderDrawable = (ImageView) rootView.findViewById(R.id.details_location_network_provider_drawable);
        itemLocationNetworkProvider = (TextView) rootView.findViewById(R.id.details_location_network_provider);
        itemLocationNetworkProviderCheckbox = (CheckBox) rootView.findViewById(R.id.details_location_network_provider_checkbox);
        itemLocationGpsProvider = (TextView) rootView.findViewById(R.id.details_location_gps_provider);
        itemLocationGpsProviderCheckbox = (CheckBox) rootView.findViewById(R.id.details_location_gps_provider_checkbox);
        itemLocationGpsProviderDrawable = (ImageView) rootView.findViewById(R.id.details_location_gps_provider_drawable);

        return rootView;
    }

    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        itemLocationContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        itemLocationContainer = (RelativeLayout) getView().findViewById(R.id.details_location_container);
        // Flipping a flag left true makes it false again, matching the collapse that
        // setUpLocationDetails forces next.
        if (locationContainerIsVisible) {
            toggleLocationContainer();
        }
        setUpLocationDetails();
        super.onResume();
    }

    private void setUpLocationDetails() {
        itemLocationContainer.setVisibility(View.GONE);
        // Set again on each resume, replacing the previous listener on the same button.
        itemLocationExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsLocationFragment.class.getSimpleName(), "itemLocationExpand");
                toggleLocationContainer();
            }
        });
        // Enabled when either provider parses as true; Boolean.parseBoolean accepts "true" in any
        // letter case and returns false for null or anything else, so "TRUE" counts and "yes" does
        // not.
        if (Boolean.parseBoolean(getLocationGpsProvider()) || Boolean.parseBoolean(getLocationNetworkProvider())) {
            itemLocationEnabled.setText(getActivity().getResources().getString(R.string.enabled));
            itemLocationEnabledDrawable.setImageResource(R.drawable.ic_location_on_white_48dp);
        } else if (!Boolean.parseBoolean(getLocationGpsProvider()) && !Boolean.parseBoolean(getLocationNetworkProvider())) {
            itemLocationEnabledDrawable.setImageResource(R.drawable.ic_location_off_white_48dp);
            itemLocationEnabled.setText(getActivity().getResources().getString(R.string.disabled));
        }
        // Each getter reads the intent again; the checkboxes show the same parsed values as the
        // test above.
        itemLocationGpsProviderCheckbox.setChecked(Boolean.parseBoolean(getLocationGpsProvider()));
        itemLocationNetworkProviderCheckbox.setChecked(Boolean.parseBoolean(getLocationNetworkProvider()));
    }

    /**
     * Flips the shared flag and shows or hides the container to match; while itemLocationContainer
     * is null, as after onPause, the call throws NullPointerException.
     */
    public static void toggleLocationContainer() {
        locationContainerIsVisible = !locationContainerIsVisible;
        itemLocationContainer.setVisibility(locationContainerIsVisible ? View.VISIBLE : View.GONE);
    }

    private String getLocationGpsProvider() {
        // Returns null when the extra is absent, which the callers read as false.
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_location_gps_provider));
    }

    private String getLocationNetworkProvider() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_location_network_provider));
    }
}
