/*
 * Handles a broadcast by reading two boot switches from SettingsConstants. It starts the screen-on
 * service, the screen-off service, or both, according to which switches are set; with both off it
 * only logs.
 */
package com.solnorio.screenie.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.services.ScreenOffService;
import com.solnorio.screenie.services.ScreenOnService;

/**
 * Starts, once the device has booted, each service whose "start at boot" switch is on.
 */
public class BootCompletedReceiver extends BroadcastReceiver {

    private static final String TAG = BootCompletedReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive\nIntent is " + intent.getAction());
        // The two switches are checked independently, so either service, both or neither may
        // start.
        if (SettingsConstants.getScreenOnBootCompleted(context)) {
            context.startService(new Intent(context, ScreenOnService.class));
        }
        if (SettingsConstants.getScreenOffBootCompleted(context)) {
            context.startService(new Intent(context, ScreenOffService.class));
        }
    }
}
