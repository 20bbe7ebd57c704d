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

/**
 * DetailsSystemClockFragment.
 * <p/>
 * System clock details, obtained from intent.
 */
public class DetailsSystemClockFragment extends Fragment {

    private static final String TAG = DetailsSystemClockFragment.class.getSimpleName();
    /**
     * Static, so every instance and the static toggle share it; it holds the resumed fragment's
     * container, and null while none is resumed.
     */
    private static RelativeLayout itemSystemClockContainer;
    /**
     * Static expanded flag; onResume always resets it to false.
     */
    private static boolean systemClockContainerIsVisible = false;
    private ImageButton itemSystemClockExpand;
    private TextView itemSystemClockUptime;
    private TextView itemSystemClockUptimeSummary;
    private ImageView itemSystemClockUptimeDrawable;
    private TextView itemSystemElapsedRealTime;
    private TextView itemSystemElapsedRealTimeSummary;
    private ImageView itemSystemElapsedRealTimeDrawable;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.details_system_clock, container, false);
        itemSystemClockContainer = (RelativeLayout) rootView.findViewById(R.id.details_system_clock_container);
        itemSystemClockExpand = (ImageButton) rootView.findViewById(R.id.details_system_clock_expand);
        itemSystemClockUptimeDrawable = (ImageView) rootView.findViewById(R.id.details_system_clock_uptime_drawable);
        itemSystemClockUptime = (TextView) rootView.findViewById(R.id.details_system_clock_uptime);
        itemSystemClockUptimeSummary = (TextView) rootView.findViewById(R.id.details_system_clock_uptime_summary);
        itemSystemElapsedRealTimeDrawable = (ImageView) rootView.findViewById(R.id.details_system_clock_elapsed_real_time_drawable);
        itemSystemElapsedRealTime = (TextView) rootView.findViewById(R.id.details_system_clock_elapsed_real_time);
        itemSystemElapsedRealTimeSummary = (TextView) rootView.findViewById(R.id.details_system_clock_elapsed_real_time_summary);
        return rootView;
    }

    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        itemSystemClockContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume"); //NON-NLS
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        itemSystemClockContainer = (RelativeLayout) getView().findViewById(R.id.details_system_clock_container);
        // Flips a leftover true flag back to false before setup hides the container, so the flag
        // and the view agree and the first tap expands.
        if (systemClockContainerIsVisible) {
            toggleSystemClockContainer();
        }
        setUpSystemClockDetails();
        super.onResume();
    }

    /**
     * Used to set up detail report.
     */
    private void setUpSystemClockDetails() {
        // The section always starts collapsed; the listener set below replaces any earlier one.
        itemSystemClockContainer.setVisibility(View.GONE);
        itemSystemClockExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsSystemClockFragment.class.getSimpleName(), "itemSystemClockExpand");
                toggleSystemClockContainer();
            }
        });
        // Both values arrive as preformatted strings and are shown exactly as received. A missing
        // extra gives null, and the row shows no text.
        itemSystemClockUptimeSummary.setText(getSystemClockUpTimeMillis());
        itemSystemElapsedRealTimeSummary.setText(getSystemClockElapsedRealTime());
    }

    /**
     * Used to set the system clock container to visible or gone.
     */
    public static void toggleSystemClockContainer() {
        // Must not run before onResume has set the container. The flag flips first and the
        // view follows it.
        systemClockContainerIsVisible = !systemClockContainerIsVisible;
        itemSystemClockContainer.setVisibility(!systemClockContainerIsVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Used to get system clock up time millis, obtained from intent.
     *
     * @return A String containing system clock up time millis.
     */
    private String getSystemClockUpTimeMillis() {
        final Intent intent = getActivity().getIntent();
        // The key is a string resource, so the sender must use the same resource string for this
        // extra.
        return intent.getStringExtra(getResources().getString(R.string.intent_item_up_time_millis));
    }

    /**
     * Used to get system clock elapsed real time, obtained from intent.
     *
     * @return A String containing system clock elapsed real time.
     */
    private String getSystemClockElapsedRealTime() {
        final Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_item_elapsed_real_time));
    }
}
