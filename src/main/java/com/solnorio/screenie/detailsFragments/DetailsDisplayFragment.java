/*
 * Shows a collapsible section of display settings taken from string extras of the host activity's
 * intent: brightness as given, brightness mode as a named mode with an icon, and screen-off
 * timeout as mm:ss. onCreateView binds the views, and every onResume re-binds the static
 * container, collapses the section, wires the expand button and fills the texts. The expand button
 * and the public static toggle share a static flag and a static container, so the toggle needs
 * some instance between onResume and onPause. A missing or non-numeric mode or timeout extra
 * throws while resuming.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorio.screenie.R;
import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;

public class DetailsDisplayFragment extends Fragment {

    private static final String TAG = DetailsDisplayFragment.class.getSimpleName();
    /**
     * Visibility flag shared by every instance and read by the static toggle; onResume always
     * leaves it false, whatever it was before.
     */
    private static boolean displayContainerIsVisible = false;

    /**
     * Static so the static toggleDisplayContainer can reach it. It holds the resumed fragment's
     * container, and null while none is resumed.
     */
    private static RelativeLayout         itemDisplayContainer;
    private        ImageButton            itemDisplayExpand;
    private        ImageView              itemDisplayBrightnessDrawable;
    private        TextView               itemDisplayBrightness;
    private        TextView               itemDisplayBrightnessSummary;
    private        ImageView              itemDisplayBrightnessModeDrawable;
    private        TextView               itemDisplayBrightnessMode;
    private        ImageView              itemDisplayScreenOffTimeoutDrawable;
    private        TextView               itemDisplayScreenOffTimeout;
    private        TextView               itemDisplayScreenOffTimeoutSummary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.details_display, container, false);

        // Set here too, so the static field points at this view even before the first onResume.
        itemDisplayContainer = (RelativeLayout) rootView.findViewById(R.id.details_display_container);
        itemDisplayExpand = (ImageButton) rootView.findViewById(R.id.details_display_expand);
        itemDisplayBrightnessDrawable = (ImageView) rootView.findViewById(R.id.details_display_brightness_drawable);
        itemDisplayBrightness = (TextView) rootView.findViewById(R.id.details_display_brightness);
        itemDisplayBrightnessSummary = (TextView) rootView.findViewById(R.id.details_display_brightness_summary);
        itemDisplayBrightnessModeDrawable = (ImageView) rootView.findViewById(R.id.details_display_brightness_mode_drawable);
        itemDisplayBrightnessMode = (TextView) rootView.findViewById(R.id.details_display_brightness_mode);
        itemDisplayScreenOffTimeoutDrawable = (ImageView) rootView.findViewById(R.id.details_display_screen_off_timeout_drawable);
        itemDisplayScreenOffTimeout = (TextView) rootView.findViewById(R.id.details_display_screen_off_timeout);
        itemDisplayScreenOffTimeoutSummary = (TextView) rootView.findViewById(R.id.details_display_screen_off_timeout_summary);

        return rootView;
    }

    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        itemDisplayContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        itemDisplayContainer = (RelativeLayout) getView().findViewById(R.id.details_display_container);
        // A flag left true is flipped back to false here, so it agrees with the collapsed state
        // that setUpDisplayDetails forces next; the section always comes back collapsed.
        if (displayContainerIsVisible) {
            toggleDisplayContainer();
        }
        setUpDisplayDetails();
        super.onResume();
    }

    private void setUpDisplayDetails() {
        itemDisplayContainer.setVisibility(View.GONE);
        // The listener is set again on each resume, replacing the previous one on the same button.
        itemDisplayExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsDisplayFragment.class.getSimpleName(), "itemDisplayExpand");
                toggleDisplayContainer();
            }
        });
        // The brightness extra is shown exactly as received, with no parsing or unit.
        itemDisplayBrightnessSummary.setText(getDisplayBrightness());
        setUpDisplayBrightnessMode();
        itemDisplayScreenOffTimeoutSummary.setText(getDisplayScreenOffTimeout());
    }

    /**
     * Returns null when the extra is absent; the caller passes the result straight to setText.
     */
    private String getDisplayBrightness() {
        // Reads the activity's intent on every call, so the fragment must be attached; the other
        // getters here work the same way.
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_display_brightness));
    }

    /**
     * Flips the shared flag and shows or hides the container to match. A fragment must be
     * resumed, or itemDisplayContainer is null.
     */
    public static void toggleDisplayContainer() {
        displayContainerIsVisible = !displayContainerIsVisible;
        itemDisplayContainer.setVisibility(displayContainerIsVisible ? View.VISIBLE : View.GONE);
    }

    private void setUpDisplayBrightnessMode() {
        Intent intent = getActivity().getIntent();
        String brightnessModeValue = intent.getStringExtra(getResources().getString(R.string.intent_display_brightness_mode));
        String brightnessMode;
        // The brightness-mode extra must be a decimal integer. A number other than the automatic
        // and manual modes falls to not available. A missing or non-numeric extra makes parseInt
        // throw NumberFormatException.
        switch (Integer.parseInt(brightnessModeValue)) {
            // Compared with the platform's Settings.System brightness mode constants; each branch
            // sets the label and its matching icon together.
            case Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC:
                brightnessMode = getActivity().getResources().getString(R.string.brightness_mode_automatic);
                itemDisplayBrightnessModeDrawable.setImageResource(R.drawable.ic_brightness_auto_white_48dp);
                break;
            case Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL:
                brightnessMode = getActivity().getResources().getString(R.string.brightness_mode_manual);
                itemDisplayBrightnessModeDrawable.setImageResource(R.drawable.ic_brightness_low_white_48dp);
                break;
            default:
                brightnessMode = getActivity().getResources().getString(R.string.not_available);
                itemDisplayBrightnessModeDrawable.setImageResource(R.drawable.ic_brightness_high_white_48dp);
                break;
        }
        itemDisplayBrightnessMode.setText(brightnessMode);
    }

    private String getDisplayScreenOffTimeout() {
        Intent intent = getActivity().getIntent();
        String screenOffTimeoutValue = intent.getStringExtra(getResources().getString(R.string.intent_display_screen_off_timeout));
        // Convert the timeout in milliseconds to mm:ss
        long millis = Long.parseLong(screenOffTimeoutValue);
        // Whole hours are dropped: 90000 ms gives 90 % 60 = 30 seconds and 1 minute, shown as
        // 01:30, while 3600000 ms gives 60 % 60 = 0 minutes, shown as 00:00.
        long second = (millis / 1000) % 60;
        long minute = (millis / (1000 * 60)) % 60;
        String screenOffTimeOut = String.format("%02d:%02d", minute, second);
        return screenOffTimeOut;
    }
}
