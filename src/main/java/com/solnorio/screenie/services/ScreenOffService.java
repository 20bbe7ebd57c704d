package com.solnorio.screenie.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.solnorio.screenie.receivers.ScreenStateReceiver;
import com.solnorio.screenie.resources.SettingsConstants;

/**
 * This is the 'Screen OFF' service.
 */
public class ScreenOffService extends Service {
    /**
     * One receiver object serves the whole service life: onStartCommand registers it and onDestroy
     * unregisters the same instance, and unregisterReceiver needs that instance to match.
     */
    ScreenStateReceiver screenStateReceiver;
    /**
     * True once onStartCommand has registered the receiver, so a later start registers it no
     * second time and onDestroy unregisters only a registered one.
     */
    private boolean screenStateReceiverRegistered = false;
    private final IBinder iBinder = new ScreenOffBinder();
    private String TAG = ScreenOffService.class.getSimpleName();

    public ScreenOffService() {
        screenStateReceiver = new ScreenStateReceiver();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind");
        return iBinder;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();
    }

    /**
     * Called when the service is destroyed: unregisterReceiver for screenStateReceiver and set the
     * SharedPreferences false since the service is stopped.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (screenStateReceiverRegistered) {
            unregisterReceiver(screenStateReceiver);
        }
        // Writing false here is what stops onTaskRemoved from scheduling a restart once the
        // service has been stopped.
        saveSharedPreferences(false);
        super.onDestroy();
    }

    /**
     * This method save the shared preferences according to "Screen OFF" enabled or not (set or unset service).
     *
     * @param value save on or off shared preferences for this setting.
     */
    private void saveSharedPreferences(boolean value) {
        SettingsConstants.setScreenOffEnabled(getApplicationContext(), value);
    }

    /**
     * This will register the screenStateReceiver for the screen off broadcast.
     *
     * @param intent The Intent supplied to startService(Intent).
     * @param flags Additional data about this start request.
     * @param startId A unique integer representing this specific request to start.
     *
     * @return {@link Service#START_STICKY}: if this service's process is killed while it is started (after
     *          returning from onStartCommand(Intent, int, int)), then leave it in the started state but don't
     *          retain this delivered intent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        final IntentFilter screenOffIntent = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        if (!screenStateReceiverRegistered) {
            registerReceiver(screenStateReceiver, screenOffIntent);
            screenStateReceiverRegistered = true;
        }
        // This flag is read by onTaskRemoved to decide whether the service comes back after the
        // task is swiped away.
        saveSharedPreferences(true);
        return START_STICKY;
    }

    /**
     * The user has swiped the app's task away; if the setting is still enabled, an alarm restarts
     * the service one second later.
     *
     * @param rootIntent The original root Intent that was used to launch the task that is being removed.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "onTaskRemoved");
        if (SettingsConstants.getScreenOffEnabled(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), this.getClass());
            intent.setPackage(getPackageName());
            // ScreenOnService also uses request code 1, but the explicit component class keeps the
            // two PendingIntents apart. FLAG_ONE_SHOT lets this one fire only once.
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
            // ELAPSED_REALTIME does not wake the device. With the clock at 50000 ms the alarm is
            // due at 51000, or at the next wake if the device is asleep then.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, pendingIntent);
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * This class is a companion for services that are run on the same process as the code calling them.
     */
    public class ScreenOffBinder extends Binder {
        /**
         * Returns this same service object, so it works only for callers in the same process.
         */
        public ScreenOffService getService() {
            Log.d(TAG, "ScreenOffService getService");
            return ScreenOffService.this;
        }
    }
}
