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
 * This is the 'Screen ON' service.
 */
public class ScreenOnService extends Service {
    /**
     * The single receiver instance is registered in onStartCommand and unregistered in onDestroy;
     * both calls must use this same object.
     */
    ScreenStateReceiver screenStateReceiver;
    /**
     * True once onStartCommand has registered the receiver, so a later start registers it no
     * second time and onDestroy unregisters only a registered one.
     */
    private boolean screenStateReceiverRegistered = false;
    private final IBinder iBinder = new ScreenOnBinder();
    private String TAG = ScreenOnService.class.getSimpleName();

    public ScreenOnService() {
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
        // Storing false means a later onTaskRemoved check finds the setting off and schedules no
        // restart.
        saveSharedPreferences(false);
        super.onDestroy();
    }

    /**
     * This method save the shared preferences according to "Screen On" enabled or not (set or unset service).
     *
     * @param value save on or off shared preferences for this setting.
     */
    private void saveSharedPreferences(boolean value) {
        SettingsConstants.setScreenOnEnabled(getApplicationContext(), value);
    }

    /**
     * This will register the screenStateReceiver for the screen on broadcast.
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
        final IntentFilter screenOnIntent = new IntentFilter(Intent.ACTION_SCREEN_ON);
        if (!screenStateReceiverRegistered) {
            registerReceiver(screenStateReceiver, screenOnIntent);
            screenStateReceiverRegistered = true;
        }
        // Setting the flag on lets onTaskRemoved know the service should be brought back.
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
        if (SettingsConstants.getScreenOnEnabled(getApplicationContext())) {
            Intent intent = new Intent(getApplicationContext(), this.getClass());
            intent.setPackage(getPackageName());
            // The request code is 1 in both services. The PendingIntents stay distinct only
            // because each names its own class, and FLAG_ONE_SHOT lets it be sent once.
            PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, intent,
                    PendingIntent.FLAG_ONE_SHOT);
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
            // This is a non-wakeup alarm. With elapsedRealtime at 20000 ms it becomes due at
            // 21000, or at the next wake if the device is sleeping.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, pendingIntent);
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * This class is a companion for services that are run on the same process as the code calling them.
     */
    public class ScreenOnBinder extends Binder {
        /**
         * Hands back the running instance itself, which only makes sense within the same process.
         */
        public ScreenOnService getService() {
            Log.d(TAG, "ScreenOnService getService");
            return ScreenOnService.this;
        }
    }
}
