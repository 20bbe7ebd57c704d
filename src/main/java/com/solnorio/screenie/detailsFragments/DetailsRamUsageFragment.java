/*
 * Shows a collapsible section of memory figures read as string extras from the host activity's
 * intent: total, used (total minus available), available, a low-memory flag, a threshold, and
 * counts of running processes and services. Byte figures go through readableByteCount with decimal
 * units. Two show buttons, wired in onCreateView, open a dialog listing the processes or services,
 * which arrive as one joined string that convertStringToArray splits before sorting. Visibility
 * uses a static container and flag shared by all instances: onResume re-binds and collapses the
 * section, onPause releases the container, and the static toggle needs it non-null. Missing or
 * non-numeric memory extras throw while resuming.
 */
package com.solnorio.screenie.detailsFragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnorio.screenie.R;
import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;

import java.util.Arrays;

public class DetailsRamUsageFragment extends Fragment {

    private static final String TAG = DetailsRamUsageFragment.class.getSimpleName();
    /**
     * Shared by every instance and read by the static toggle; onResume always leaves it false.
     */
    private static boolean ramUsageContainerIsVisible = false;

    /**
     * Static so the static toggleRamUsageContainer can reach it. It holds the resumed fragment's
     * container, null while none is resumed, and its visible flag is shared by all instances.
     */
    private static RelativeLayout ramUsageContainer;
    private        ImageButton    itemRamUsageExpand;
    private        ImageView      itemRamUsageTotalMemoryDrawable;
    private        TextView       itemRamUsageTotalMemory;
    private        TextView       itemRamUsageTotalMemorySummary;
    private        ImageView      itemRamUsageUsedMemoryDrawable;
    private        TextView       itemRamUsageUsedMemory;
    private        TextView       itemRamUsageUsedMemorySummary;
    private        ImageView      itemRamUsageAvailableMemoryDrawable;
    private        TextView       itemRamUsageAvailableMemory;
    private        TextView       itemRamUsageAvailableMemorySummary;
    private        ImageView      itemRamUsageLowMemoryDrawable;
    private        TextView       itemRamUsageLowMemory;
    private        CheckBox       itemRamUsageLowMemoryCheckBox;
    private        ImageView      itemRamUsageThresholdDrawable;
    private        TextView       itemRamUsageThreshold;
    private        TextView       itemRamUsageThresholdSummary;
    private        ImageView      itemRamUsageRunningProcessesDrawable;
    private        TextView       itemRamUsageRunningProcesses;
    private        TextView       itemRamUsageRunningProcessesSummary;
    private        ImageView      itemRamUsageRunningProcessesShow;
    private        ImageView      itemRamUsageRunningServicesDrawable;
    private        TextView       itemRamUsageRunningServices;
    private        TextView       itemRamUsageRunningServicesSummary;
    private        ImageView      itemRamUsageRunningServicesShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.details_ram_usage, container, false);

        // Set here too, so the static field points at this view before the first onResume.
        ramUsageContainer = (RelativeLayout) rootView.findViewById(R.id.details_ram_usage_container);
        itemRamUsageExpand = (ImageButton) rootView.findViewById(R.id.details_ram_usage__expand);
        itemRamUsageTotalMemoryDrawable = (ImageView) rootView.findViewById(R.id.details_ram_usage_total_memory_drawable);
        itemRamUsageTotalMemory = (TextView) rootView.findViewById(R.id.details_ram_usage_total_memory);
        itemRamUsageTotalMemorySummary = (TextView) rootView.findViewById(R.id.details_ram_usage_total_memory_summary);
        itemRamUsageUsedMemoryDrawable = (ImageView) rootView.findViewById(R.id.details_ram_usage_used_memory_drawable);
        itemRamUsageUsedMemory = (TextView) rootView.findViewById(R.id.details_ram_usage_used_memory);
        itemRamUsageUsedMemorySummary = (TextView) rootView.findViewById(R.id.details_ram_usage_used_memory_summary);
        itemRamUsageAvailableMemoryDrawable = (ImageView) rootView.findViewById(R.id.details_ram_usage_available_memory_drawable);
        itemRamUsageAvailableMemory = (TextView) rootView.findViewById(R.id.details_ram_usage_available_memory);
        itemRamUsageAvailableMemorySummary = (TextView) rootView.findViewById(R.id.details_ram_usage_available_memory_summary);
        itemRamUsageLowMemoryDrawable = (ImageView) rootView.findViewById(R.id.details_ram_usage_low_memory_drawable);
        itemRamUsageLowMemory = (TextView) rootView.findViewById(R.id.details_ram_usage_low_memory);
        itemRamUsageLowMemoryCheckBox = (CheckBox) rootView.findViewById(R.id.details_ram_usage_low_memory_checkbox);
        itemRamUsageThresholdDrawable = (ImageView) rootView.findViewById(R.id.details_ram_usage_threshold_drawable);
        itemRamUsageThreshold = (TextView) rootView.findViewById(R.id.details_ram_usage_threshold);
        itemRamUsageThresholdSummary = (TextView) rootView.findViewById(R.id.details_ram_usage_threshold_summary);
        itemRamUsageRunningProcessesDrawable = (ImageView) rootView.findViewById(R.id.details_ram_usage_running_processes_drawable);
        itemRamUsageRunningProcesses = (TextView) rootView.findViewById(R.id.details_ram_usage_running_processes);
        itemRamUsageRunningProcessesSummary = (TextView) rootView.findViewById(R.id.details_ram_usage_running_processes_summary);
        itemRamUsageRunningProcessesShow = (ImageView) rootView.findViewById(R.id.details_ram_usage_running_processes_show);
        // Each click reads the joined list from the intent again and opens a fresh dialog; these
        // listeners are set once per created view, unlike the expand listener, which is set on
        // every resume.
        itemRamUsageRunningProcessesShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsRamUsageFragment.class.getSimpleName(), "itemRamUsageRunningProcessesShow");
                showRunningDetailsList(getRunningProcessesList(), getActivity().getResources().getString(R.string.running_processes));
            }
        });
        itemRamUsageRunningServicesDrawable = (ImageView) rootView.findViewById(R.id.details_ram_usage_running_services_drawable);
        itemRamUsageRunningServices = (TextView) rootView.findViewById(R.id.details_ram_usage_running_services);
        itemRamUsageRunningServicesSummary = (TextView) rootView.findViewById(R.id.details_ram_usage_running_services_summary);
        itemRamUsageRunningServicesShow = (ImageView) rootView.findViewById(R.id.details_ram_usage_running_services_show);
        itemRamUsageRunningServicesShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsRamUsageFragment.class.getSimpleName(), "itemRamUsageRunningServicesShow");
                showRunningDetailsList(getRunningServicesList(), getActivity().getResources().getString(R.string.running_services));
            }
        });

        return rootView;
    }

    /**
     * Splits the joined string into entries, sorts them and shows them in a new cancelable dialog
     * titled with the given text; a null list string throws NullPointerException at the split.
     */
    private void showRunningDetailsList(String runningDetailsList, String title) {

        String data[] = convertStringToArray(runningDetailsList);
        // Sorts the array in place in natural String order, which is case-sensitive, so "Zeta"
        // comes before "alpha".
        Arrays.sort(data);

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.details_ram_usage_running_list_dialog);
        dialog.setTitle(title);
        dialog.setCancelable(true);

        // Looked up on the dialog after setContentView, since the list lives in the dialog's
        // layout rather than in the fragment's view.
        ListView listView = (ListView) dialog.findViewById(R.id.details_ram_usage_list);

        // Each entry's toString is drawn into the TextView with the given id inside each inflated
        // row.
        ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(getActivity(), R.layout.details_ram_usage_list_layout,
                                   R.id.details_ram_usage_list_text_view, data);

        listView.setAdapter(arrayAdapter);

        dialog.show();
    }

    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        ramUsageContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        ramUsageContainer = (RelativeLayout) getView().findViewById(R.id.details_ram_usage_container);
        // A flag left true is flipped back to false, matching the collapse that
        // setUpRamUsageDetails forces next, so the section always reopens collapsed.
        if (ramUsageContainerIsVisible) {
            toggleRamUsageContainer();
        }
        setUpRamUsageDetails();
        super.onResume();
    }

    private void setUpRamUsageDetails() {
        ramUsageContainer.setVisibility(View.GONE);
        // Set again on each resume, replacing the previous listener on the same button.
        itemRamUsageExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsRamUsageFragment.class.getSimpleName(), "itemRamUsageExpand");
                toggleRamUsageContainer();
            }
        });
        // Total, available and threshold go through Long.parseLong, so a missing or non-numeric
        // extra throws NumberFormatException while resuming; every size here uses decimal units.
        itemRamUsageTotalMemorySummary.setText(readableByteCount(Long.parseLong(getTotalMemory()), true));
        itemRamUsageUsedMemorySummary.setText(readableByteCount(getUsedMemory(), true));
        itemRamUsageAvailableMemorySummary.setText(readableByteCount(Long.parseLong(getAvailableMemory()), true));
        // Checked only when the extra is "true" in any letter case; a missing extra leaves it
        // unchecked.
        itemRamUsageLowMemoryCheckBox.setChecked(Boolean.parseBoolean(getLowMemory()));
        itemRamUsageThresholdSummary.setText(readableByteCount(Long.parseLong(getThreshold()), true));
        // The process and service counts are shown exactly as received.
        itemRamUsageRunningProcessesSummary.setText(getRunningProcessesSize());
        itemRamUsageRunningServicesSummary.setText(getRunningServicesSize());
    }

    /**
     * Flips the shared flag and shows or hides the container to match; throws NullPointerException
     * while ramUsageContainer is null, as after onPause.
     */
    public static void toggleRamUsageContainer() {
        ramUsageContainerIsVisible = !ramUsageContainerIsVisible;
        ramUsageContainer.setVisibility(ramUsageContainerIsVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Formats a byte count with one decimal and a unit prefix, using powers of 1000 with kMGTPE
     * prefixes when si is true, or powers of 1024 with KiB-style prefixes otherwise.
     */
    public static String readableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Counts below one unit, and any negative count, are returned as whole bytes, e.g. 999
        // with si gives "999 B".
        if (bytes < unit) {
            return bytes + " B";
        }
        // The exponent is the floor of the count's logarithm in base unit: 1536000 with si gives
        // about 2.06, so exp is 2.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp is at least 1 here and at most 6 for any long, so exp - 1 indexes one of the six
        // prefix letters; the binary form appends "i", giving e.g. "Ki".
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // Continuing, 1536000 / 1000^2 = 1.536 formats as 1.5 MB, and with si false 1536 bytes
        // gives 1536 / 1024 = 1.5, or 1.5 KiB; the decimal mark follows the default locale.
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    private String getTotalMemory() {
        // Each getter reads the activity's intent again and returns null when its extra is absent.
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_activity_manager_total_memory));
    }

    private String getAvailableMemory() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_activity_manager_available_memory));
    }

    private long getUsedMemory() {
        // Derived rather than read: total 2000000000 minus available 500000000 gives 1500000000,
        // shown as 1.5 GB; a larger available value gives a negative result, which
        // readableByteCount prints in plain bytes.
        return Long.parseLong(getTotalMemory()) - Long.parseLong(getAvailableMemory());
    }

    private String getLowMemory() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_activity_manager_low_memory));
    }

    private String getThreshold() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_activity_manager_threshold));
    }

    private String getRunningProcessesSize() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_activity_manager_running_processes));
    }

    private String getRunningProcessesList() {
        // The list extra holds all names in one string, joined by the separator that
        // convertStringToArray splits on.
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_activity_manager_running_processes_list));
    }

    private String getRunningServicesSize() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_activity_manager_running_services));
    }

    private String getRunningServicesList() {
        Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_activity_manager_running_services_list));
    }

    // List entries are joined with the "_,_" separator
    public static String[] convertStringToArray(String str) {
        // String.split takes a regular expression, and this separator has no special characters,
        // so it matches literally; trailing empty entries are dropped, an empty string yields one
        // empty entry, and null throws NullPointerException.
        String[] arr = str.split("_,_");
        return arr;
    }
}
