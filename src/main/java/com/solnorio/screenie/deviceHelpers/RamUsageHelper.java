/*
 * Reads memory and process figures from the ActivityManager for the given context. Each public
 * getter makes its own system call, so figures read through separate getters come from separate
 * snapshots and need not agree, such as available memory read after total memory. The count
 * getters measure the same lists that the list getters join into one string of process names or
 * service class names.
 */
package com.solnorio.screenie.deviceHelpers;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory figures are in bytes. The running lists are names joined by "_,_", the separator that
 * DetailsRamUsageFragment splits on.
 */
public class RamUsageHelper {

    /**
     * A name that itself contains this sequence would split into extra parts on the reading side.
     */
    private static final String SEPARATOR = "_,_";

    public static long getRamUsageTotalMemory(Context context) {
        return getMemoryInfo(context).totalMem;
    }

    public static long getRamUsageAvailableMemory(Context context) {
        return getMemoryInfo(context).availMem;
    }

    public static boolean getRamUsageLowMemory(Context context) {
        return getMemoryInfo(context).lowMemory;
    }

    public static long getRamUsageThreshold(Context context) {
        return getMemoryInfo(context).threshold;
    }

    public static long getRamUsageRunningAppProcessesSize(Context context) {
        return getRunningAppProcesses(context).size();
    }

    public static String getRamUsageRunningProcessesList(Context context) {
        List<String> names = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : getRunningAppProcesses(context)) {
            names.add(process.processName);
        }
        // Processes named a and b give "a_,_b"; a single process gives its name with no separator.
        return TextUtils.join(SEPARATOR, names);
    }

    public static long getRamUsageRunningServicesSize(Context context) {
        return getRunningServices(context).size();
    }

    public static String getRamUsageRunningServicesList(Context context) {
        List<String> names = new ArrayList<>();
        for (ActivityManager.RunningServiceInfo service : getRunningServices(context)) {
            // Takes the class name of the service's component, so two running instances of one
            // class add the same name twice.
            names.add(service.service.getClassName());
        }
        return TextUtils.join(SEPARATOR, names);
    }

    private static ActivityManager getActivityManager(Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * The platform call fills this MemoryInfo in place rather than returning one.
     */
    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        getActivityManager(context).getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    private static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        // The platform returns null instead of an empty list when nothing runs.
        List<ActivityManager.RunningAppProcessInfo> processes = getActivityManager(context).getRunningAppProcesses();
        return processes != null ? processes : new ArrayList<ActivityManager.RunningAppProcessInfo>();
    }

    @SuppressWarnings("deprecation")
    private static List<ActivityManager.RunningServiceInfo> getRunningServices(Context context) {
        // Integer.MAX_VALUE as the limit asks for every service the platform reports, not a capped
        // number.
        return getActivityManager(context).getRunningServices(Integer.MAX_VALUE);
    }
}
