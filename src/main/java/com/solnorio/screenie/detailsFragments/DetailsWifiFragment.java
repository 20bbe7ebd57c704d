/*
 * Shows Wifi details taken from the hosting activity's launch intent: whether Wifi is enabled, the
 * always-scan setting, the Wifi state and the sleep policy, each turned into a label and, for
 * some, an icon. onCreateView looks the views up once. onResume then rebinds the shared static
 * container and collapses it if the shared flag says it is open, and setUpWifiDetails fills the
 * views from the intent extras. The details container starts hidden, and the expand button flips
 * it through the static toggleWifiContainer, whose visible flag is shared across instances.
 * onPause drops the static container reference, so the toggle needs a resumed fragment.
 */
package com.solnorio.screenie.detailsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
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

public class DetailsWifiFragment extends Fragment {

    /**
     * Log tag built from the simple class name, used by the onResume trace.
     */
    private static final String TAG = DetailsWifiFragment.class.getSimpleName();

    /**
     * Static, so the container and its flag are shared by every instance of this fragment; the
     * resumed fragment sets the view that toggleWifiContainer acts on.
     */
    private static RelativeLayout itemWifiContainer;
    private static boolean wifiContainerIsVisible = false;

    /**
     * View references are set in onCreateView and read by setUpWifiDetails and setUpWifiState on
     * each resume, so they belong to the current view hierarchy.
     */
    private ImageButton itemWifiExpand;
    private ImageView itemWifiEnabledDrawable, itemWifiScanAlwaysEnabledDrawable, itemWifiStateDrawable, itemWifiPolicyDrawable;
    private TextView itemWifiEnabled, itemWifiScanAlwaysEnabled, itemWifiState, itemWifiPolicy, itemWifiPolicySummary;
    private CheckBox itemWifiScanAlwaysEnabledCheckBox;

    public DetailsWifiFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(R.layout.details_wifi, container, false);

        // The shared container is first set here and set again from getView in onResume; that
        // later reference is the one toggleWifiContainer acts on.
        itemWifiContainer = (RelativeLayout) rootView.findViewById(R.id.details_wifi_container);
        itemWifiExpand = (ImageButton) rootView.findViewById(R.id.details_wifi_expand);
        itemWifiEnabledDrawable = (ImageView) rootView.findViewById(R.id.details_wifi_enabled_drawable);
        itemWifiEnabled = (TextView) rootView.findViewById(R.id.details_wifi_enabled);
        itemWifiScanAlwaysEnabledDrawable = (ImageView) rootView.findViewById(R.id.details_wifi_scan_always_enabled_drawable);
        itemWifiScanAlwaysEnabled = (TextView) rootView.findViewById(R.id.details_wifi_scan_always_enabled);
        itemWifiScanAlwaysEnabledCheckBox = (CheckBox) rootView.findViewById(R.id.details_wifi_scan_always_enabled_checkbox);
        itemWifiStateDrawable = (ImageView) rootView.findViewById(R.id.details_wifi_status_drawable);
        itemWifiState = (TextView) rootView.findViewById(R.id.details_wifi_status);
        itemWifiPolicyDrawable = (ImageView) rootView.findViewById(R.id.details_wifi_sleep_policy_drawable);
        itemWifiPolicy = (TextView) rootView.findViewById(R.id.details_wifi_sleep_policy);
        itemWifiPolicySummary = (TextView) rootView.findViewById(R.id.details_wifi_sleep_policy_summary);

        return rootView;
    }

    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        itemWifiContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        itemWifiContainer = (RelativeLayout) getView().findViewById(R.id.details_wifi_container);

        //        If the container is visible, call toggleWifiContainer.
        //        It will get collapsed.
        if (wifiContainerIsVisible) {
            // After this call the flag is false, which agrees with the GONE that setUpWifiDetails
            // applies next. Whatever state an earlier instance left, the screen resumes collapsed
            // and the next expand click opens it.
            toggleWifiContainer();
        }
        //        Set up the wifi details.
        setUpWifiDetails();
        super.onResume();
    }

    private void setUpWifiDetails() {
        itemWifiContainer.setVisibility(View.GONE);
        // A new listener is set on each resume and replaces the previous one. Each click logs an
        // analytics UX event with the class name and button name before toggling.
        itemWifiExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsWifiFragment.class.getSimpleName(), "itemWifiExpand");
                toggleWifiContainer();
            }
        });
        // getWifiEnabled returns only the enabled or the disabled label, so comparing against
        // those resource strings always picks one of the two icons. For example, an extra of
        // "TRUE" gives the enabled label and the full-signal icon, and a missing extra gives the
        // disabled label and the off icon. Each call reads the intent again.
        itemWifiEnabled.setText(getWifiEnabled());
        if (getWifiEnabled().equals(getActivity().getResources().getString(R.string.enabled))) {
            itemWifiEnabledDrawable.setImageResource(R.drawable.ic_signal_wifi_4_bar_white_48dp);
        } else if (getWifiEnabled().equals(getActivity().getResources().getString(R.string.disabled))) {
            itemWifiEnabledDrawable.setImageResource(R.drawable.ic_signal_wifi_off_white_48dp);
        }
        itemWifiScanAlwaysEnabled.setText(getActivity().getResources().getString(R.string.wifi_scan_always_enabled));
        // Boolean.parseBoolean is true only for "true" in any letter case, so a missing extra
        // (null) or any other text leaves the box unchecked.
        if (Boolean.parseBoolean(getWifiScanAlwaysEnabled())) {
            itemWifiScanAlwaysEnabledCheckBox.setChecked(true);
        } else if (!Boolean.parseBoolean(getWifiScanAlwaysEnabled())) {
            itemWifiScanAlwaysEnabledCheckBox.setChecked(false);
        }
        setUpWifiState();
        itemWifiPolicySummary.setText(getWifiPolicy());
    }

    /**
     * Flips the shared flag and applies it to the container. A fragment must be resumed, or
     * itemWifiContainer is null.
     */
    public static void toggleWifiContainer() {
        wifiContainerIsVisible = !wifiContainerIsVisible;
        itemWifiContainer.setVisibility(wifiContainerIsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the Wifi-enabled extra as a string and replaces it with a label. A parseBoolean result
     * of true gives the enabled label; every other value, null included, gives the disabled one,
     * since the else-if test is then always true.
     */
    private String getWifiEnabled() {
        Intent intent = getActivity().getIntent();
        String wifiEnabled = intent.getStringExtra(getResources().getString(R.string.intent_wifi_enabled));
        if (Boolean.parseBoolean(wifiEnabled)) {
            wifiEnabled = getActivity().getResources().getString(R.string.enabled);
        } else if (!Boolean.parseBoolean(wifiEnabled)) {
            wifiEnabled = getActivity().getResources().getString(R.string.disabled);
        }
        return wifiEnabled;
    }

    /**
     * Returns the raw string extra, or null when the activity's intent lacks it; setUpWifiDetails
     * does the parsing.
     */
    private String getWifiScanAlwaysEnabled() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_wifi_scan_always_enabled));
    }

    /**
     * The extra must be a decimal integer string holding a sleep policy. Each policy is shown as
     * when Wifi stays on during sleep, so the default policy reads never and the never-sleep policy
     * reads always. Any other number is not available. Integer.parseInt throws
     * NumberFormatException for null or non-numeric text.
     */
    private String getWifiPolicy() {
        Intent intent = getActivity().getIntent();
        String wifiPolicyValue = intent.getStringExtra(getResources().getString(R.string.intent_wifi_sleep_policy));
        String wifiPolicy;
        // For example, "1" selects WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED and the
        // only-when-plugged-in label, while "7" falls through to not available.
        switch (Integer.parseInt(wifiPolicyValue)) {
            case Settings.Global.WIFI_SLEEP_POLICY_DEFAULT:
                wifiPolicy = getActivity().getResources().getString(R.string.wifi_sleep_policy_never);
                break;
            case Settings.Global.WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED:
                wifiPolicy = getActivity().getResources().getString(R.string.wifi_sleep_policy_only_when_plugged_in);
                break;
            case Settings.Global.WIFI_SLEEP_POLICY_NEVER:
                wifiPolicy = getActivity().getResources().getString(R.string.wifi_sleep_policy_always);
                break;
            default:
                wifiPolicy = getActivity().getResources().getString(R.string.not_available);
                break;
        }
        return wifiPolicy;
    }

    /**
     * Reads the Wifi state as an int extra, 0 when it is absent, and sets both the state text and
     * the icon. Cases 0 to 4 pair with the disabling, disabled, enabling, enabled and unknown
     * labels, the order of WifiManager's WIFI_STATE_* values. For example, 3 shows the enabled
     * label with the full-signal icon. A missing extra shows disabling, and any value outside 0 to
     * 4 shows the same as 4.
     */
    public void setUpWifiState() {
        Intent intent = getActivity().getIntent();
        int wifiStateValue = intent.getIntExtra(getActivity().getResources().getString(R.string.intent_wifi_state), 0);
        String wifiState;
        int wifiStateDrawable;
        switch (wifiStateValue) {
            case 0:
                wifiState = getActivity().getResources().getString(R.string.wifi_state_disabling);
                // Disabling and enabling share one icon, so only the label tells them apart.
                wifiStateDrawable = R.drawable.ic_signal_wifi_statusbar_connected_no_internet_2_white_48dp;
                break;
            case 1:
                wifiState = getActivity().getResources().getString(R.string.wifi_state_disabled);
                wifiStateDrawable = R.drawable.ic_signal_wifi_statusbar_null_white_48dp;
                break;
            case 2:
                wifiState = getActivity().getResources().getString(R.string.wifi_state_enabling);
                wifiStateDrawable = R.drawable.ic_signal_wifi_statusbar_connected_no_internet_2_white_48dp;
                break;
            case 3:
                wifiState = getActivity().getResources().getString(R.string.wifi_state_enabled);
                wifiStateDrawable = R.drawable.ic_signal_wifi_4_bar_white_48dp;
                break;
            case 4:
                wifiState = getActivity().getResources().getString(R.string.wifi_state_unknown);
                wifiStateDrawable = R.drawable.ic_signal_wifi_statusbar_not_connected_white_48dp;
                break;
            default:
                wifiState = getActivity().getResources().getString(R.string.wifi_state_unknown);
                wifiStateDrawable = R.drawable.ic_signal_wifi_statusbar_not_connected_white_48dp;
                break;
        }
        itemWifiState.setText(wifiState);
        itemWifiStateDrawable.setImageResource(wifiStateDrawable);
    }
}
