/*
 * Applies the user's chosen screen-off preferences to the device. doInBackground hands the
 * constructor's context to setUpScreenOffTasks, which calls one setter per setting in a fixed
 * order: brightness level and mode, the haptic, sound-effect and DTMF switches, seven stream
 * volumes, ringer mode, then Wi-Fi and Bluetooth. Each setter reads its stored choice as a string
 * from SettingsConstants and compares it with string resources. A match writes a system setting,
 * an AudioManager value or a radio state, and anything else only logs. No setter catches
 * exceptions, so one that throws ends the run and the setters after it are skipped.
 */
package com.solnorio.screenie.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.solnorio.screenie.R;
import com.solnorio.screenie.resources.SettingsConstants;

/**
 * This class is responsible to run the necessary tasks that
 * the user selected when the device is entering sleep mode.
 * This class is using AsyncTask, in a worker thread, in order to
 * fullfill the task. This class is called by class {@link ScreenStateReceiver}.
 * <p>
 * Does receive (as constructor) the {@link Context} the tasks are run with.
 */
public class ScreenOffTask extends AsyncTask<Context, Void, Void> {
    /**
     * Log tag built from the simple class name, so renaming the class changes the tag seen in
     * logcat.
     */
    private static final String TAG = ScreenOffTask.class.getSimpleName();
    /**
     * Context captured at construction; doInBackground reads this field rather than the values
     * passed to execute, so the task works with whatever context the caller gave the constructor.
     */
    private Context context;

    /**
     * Constructor for this class.
     *
     * @param context the context the tasks are run with.
     */
    public ScreenOffTask(final Context context) {
        super();
        this.context = context;
        Log.d(TAG, "ScreenOffTask");
    }

    /**
     * onPreExecute() - overriden from {@link AsyncTask}
     * Prior to the run in background tasks, things can be run here (UI).
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(TAG, "onPreExecute");
    }

    /**
     * onPostExecute() - overriden from {@link AsyncTask}
     * Upon completion of the task, results are sent here.
     * This is on the UI thread.
     *
     * @param aVoid nothing is returned from {@link ScreenOffTask#doInBackground(Context...)}.
     */
    @Override
    protected void onPostExecute(final Void aVoid) {
        super.onPostExecute(aVoid);
        Log.d(TAG, "onPostExecute");
    }

    /**
     * onProgressUpdate() - overriden from {@link AsyncTask}
     * This method is invoked when a call to publishProgress is done in doInBackground.
     * This is on the UI thread.
     *
     * @param values nothing is returned from {@link ScreenOffTask#doInBackground(Context...)}.
     */
    @Override
    protected void onProgressUpdate(final Void... values) {
        super.onProgressUpdate(values);
        Log.d(TAG, "onProgressUpdate");
    }

    /**
     * onCancelled(Void) - overriden from {@link AsyncTask}
     * This method is invoked by the framework in the UI thread after cancel
     * has been invoked and doInBackground(Results) has finished. Upon invocation
     * of onCancelled, onPostExecute will not be invoked.
     *
     * @param aVoid nothing is returned from {@link ScreenOffTask#doInBackground(Context...)}.
     */
    @Override
    protected void onCancelled(final Void aVoid) {
        super.onCancelled(aVoid);
        Log.d(TAG, "onCancelled");
    }

    /**
     * onCancelled() - overriden from {@link AsyncTask}
     * This method is invoked by the framework in the UI thread after cancel
     * has been invoked and doInBackground(Results) has finished. Upon invocation
     * of onCancelled, onPostExecute will not be invoked.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.d(TAG, "onCancelled");
    }

    /**
     * DoInBackground(Context) - overriden from {@link AsyncTask}
     * This code won't run in UI thread, it's for worker threads only.
     * Cannot directly change anything in UI from here. Publish progress to
     * do this in {@link ScreenOffTask#onProgressUpdate(Void...)}.
     * Return results from here to {@link ScreenOffTask#onPostExecute(Void)}.
     *
     * @param params this is the Context
     * @return nothing (doInBackground is mandatory, therefore have to return Void)
     */
    @Override
    protected Void doInBackground(final Context... params) {
        // The params varargs are not read; the stored field supplies the context. Returning null
        // is the only possible Void value, and it reaches onPostExecute unless the task was
        // cancelled, in which case onCancelled gets it instead.
        setUpScreenOffTasks(context);
        return null;
    }

    /**
     * Runs each setter in turn on the worker thread. Every setter looks up its own stored choice,
     * so no step depends on another's result, but an exception from any of them skips all that
     * follow; for example a throw from setUpDtmf leaves the volumes, ringer mode, Wi-Fi and
     * Bluetooth unchanged.
     */
    private void setUpScreenOffTasks(final Context context) {
        setUpBrightnessLevel(context);
        setUpBrightnessMode(context);
        setUpHapticFeedback(context);
        setUpSoundEffects(context);
        setUpDtmf(context);
        setUpVolumeAlarmLevel(context);
        setUpVolumeMusicLevel(context);
        setUpVolumeNotificationLevel(context);
        setUpVolumeRingerLevel(context);
        setUpVolumeSystemLevel(context);
        setUpVolumeVoiceLevel(context);
        setUpVolumeDtmfLevel(context);
        // Ringer mode is applied after all seven volume levels, so it is the last audio change
        // made in a run.
        setUpRingerMode(context);
        // Radio changes come last, after every settings and audio write.
        setUpWifi(context);
        setUpBluetooth(context);
    }

    /**
     * Switches Bluetooth on or off according to the stored choice; the suppression covers the
     * deprecated adapter calls below.
     */
    @SuppressWarnings("deprecation")
    private void setUpBluetooth(final Context context) {
        String task = SettingsConstants.getScreenOffTaskBluetooth(context);
        Log.d(TAG, "setUpBluetooth:\nTask is: " + task);
        // getDefaultAdapter returns null on a device without Bluetooth hardware, and that case is
        // tested before any string comparison, so there the stored value is never dereferenced.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (bluetoothAdapter == null) {
            // A device without Bluetooth has no adapter to change.
            Log.d(TAG, "setUpBluetooth:\nNO BLUETOOTH");
        } else if (task.equals(context.getResources().getString(R.string.enabled))) {
            // enable() only starts the switch and returns before the radio is actually on; its
            // boolean result is not examined.
            bluetoothAdapter.enable();
        } else if (task.equals(context.getResources().getString(R.string.disabled))) {
            bluetoothAdapter.disable();
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpBluetooth:\nDO NOTHING");
        } else {
            // Any other stored value lands here. Every setter in this class ends with the same
            // fallback, so an unrecognised choice, like do_nothing, leaves the device as it was.
            Log.d(TAG, "setUpBluetooth:\nDO NOTHING");
        }
    }

    private void setUpWifi(final Context context) {
        String task = SettingsConstants.getScreenOffTaskWifi(context);
        Log.d(TAG, "setUpWifi:\nTask is: " + task);
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // The stored string must be non-null, because equals is called on it directly; the same
        // holds in each setter that follows.
        if (task.equals(context.getResources().getString(R.string.enabled))) {
            wifiManager.setWifiEnabled(true);
        } else if (task.equals(context.getResources().getString(R.string.disabled))) {
            wifiManager.setWifiEnabled(false);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpWifi:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpWifi:\nDO NOTHING");
        }
    }

    private void setUpRingerMode(final Context context) {
        String task = SettingsConstants.getScreenOffTaskVolumeRingerMode(context);
        Log.d(TAG, "setUpRingerMode:\nTask is: " + task);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // Exactly one of the three AudioManager ringer modes is chosen by matching the stored
        // string against its resource; do_nothing keeps whatever mode the device already has.
        if (task.equals(context.getResources().getString(R.string.ringer_mode_normal))) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        } else if (task.equals(context.getResources().getString(R.string.ringer_mode_vibrate))) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        } else if (task.equals(context.getResources().getString(R.string.ringer_mode_silent))) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpRingerMode:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpRingerMode:\nDO NOTHING");
        }
    }

    /**
     * Sets the DTMF stream volume to its device maximum or to index 1, depending on the stored
     * choice.
     */
    private void setUpVolumeDtmfLevel(final Context context) {
        String task = SettingsConstants.getScreenOffTaskVolumeDtmfLevel(context);
        Log.d(TAG, "setUpVolumeDtmfLevel:\nTask is: " + task);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The maximum is read from the device because step counts differ between streams and
        // devices; for example a stream with 15 steps gets index 15 under max.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_DTMF);

        if (task.equals(context.getResources().getString(R.string.max))) {
            // Flag value 0 requests no volume panel and no sound along with the change.
            audioManager.setStreamVolume(AudioManager.STREAM_DTMF, maxVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.min))) {
            // Index 1 is the lowest step above zero, so min turns the stream down without muting
            // it; every stream in this class uses this same value.
            int minimumVolume = 1;
            audioManager.setStreamVolume(AudioManager.STREAM_DTMF, minimumVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeDtmfLevel:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeDtmfLevel:\nDO NOTHING");
        }
    }

    private void setUpVolumeVoiceLevel(final Context context) {
        String task = SettingsConstants.getScreenOffTaskVolumeVoiceLevel(context);
        Log.d(TAG, "setUpVolumeVoiceLevel:\nTask is: " + task);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Same max, min and do_nothing scheme as the DTMF level, applied to the in-call voice
        // stream.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

        if (task.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.min))) {
            int minimumVolume = 1;
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, minimumVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeVoiceLevel:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeVoiceLevel:\nDO NOTHING");
        }
    }

    private void setUpVolumeSystemLevel(final Context context) {
        String task = SettingsConstants.getScreenOffTaskVolumeSystemLevel(context);
        Log.d(TAG, "setUpVolumeSystemLevel:\nTask is: " + task);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The system stream follows the same scheme; its maximum is queried separately because it
        // need not match the other streams.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);

        if (task.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, maxVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.min))) {
            int minimumVolume = 1;
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, minimumVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeSystemLevel:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeSystemLevel:\nDO NOTHING");
        }
    }

    private void setUpVolumeRingerLevel(final Context context) {
        String task = SettingsConstants.getScreenOffTaskVolumeRingerLevel(context);
        Log.d(TAG, "setUpVolumeRingerLevel:\nTask is: " + task);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Ring stream volume; ringer mode, set later in setUpScreenOffTasks, is a separate setting
        // from this level.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

        if (task.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, maxVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.min))) {
            int minimumVolume = 1;
            audioManager.setStreamVolume(AudioManager.STREAM_RING, minimumVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeRingerLevel:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeRingerLevel:\nDO NOTHING");
        }
    }

    private void setUpVolumeNotificationLevel(final Context context) {
        String task = SettingsConstants.getScreenOffTaskVolumeNotificationLevel(context);
        Log.d(TAG, "setUpVolumeNotificationLevel:\nTask is: " + task);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Notification stream, same max and min handling.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);

        if (task.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.min))) {
            int minimumVolume = 1;
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, minimumVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeNotificationLevel:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeNotificationLevel:\nDO NOTHING");
        }
    }

    private void setUpVolumeMusicLevel(final Context context) {
        String task = SettingsConstants.getScreenOffTaskVolumeMusicLevel(context);
        Log.d(TAG, "setUpVolumeMusicLevel:\nTask is: " + task);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Music stream, same max and min handling.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        if (task.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.min))) {
            int minimumVolume = 1;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, minimumVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeMusicLevel:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeMusicLevel:\nDO NOTHING");
        }
    }

    private void setUpVolumeAlarmLevel(final Context context) {
        String task = SettingsConstants.getScreenOffTaskVolumeAlarmLevel(context);
        Log.d(TAG, "setUpVolumeAlarmLevel:\nTask is: " + task);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Alarm stream, the first volume applied in a run.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);

        if (task.equals(context.getResources().getString(R.string.max))) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.min))) {
            int minimumVolume = 1;
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, minimumVolume, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpVolumeAlarmLevel:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpVolumeAlarmLevel:\nDO NOTHING");
        }
    }

    private void setUpDtmf(final Context context) {
        String task = SettingsConstants.getScreenOffTaskDtmf(context);
        Log.d(TAG, "setUpDtmf:\nTask is: " + task);

        if (task.equals(context.getResources().getString(R.string.enabled))) {
            // DTMF_TONE_WHEN_DIALING is a flag where 1 plays keypad tones while dialling and 0
            // silences them. Writes to Settings.System need write-settings access; without it
            // putInt can throw, and with no catch here the rest of setUpScreenOffTasks is skipped.
            Settings.System.putInt(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1);
        } else if (task.equals(context.getResources().getString(R.string.disabled))) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpDtmf:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpDtmf:\nDO NOTHING");
        }
    }

    /**
     * Writes SOUND_EFFECTS_ENABLED as 1 or 0, the same on/off encoding the DTMF setting uses.
     */
    private void setUpSoundEffects(final Context context) {
        String task = SettingsConstants.getScreenOffTaskSoundEffects(context);
        Log.d(TAG, "setUpSoundEffects:\nTask is: " + task);

        if (task.equals(context.getResources().getString(R.string.enabled))) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
        } else if (task.equals(context.getResources().getString(R.string.disabled))) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpSoundEffects:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpSoundEffects:\nDO NOTHING");
        }
    }

    /**
     * Writes HAPTIC_FEEDBACK_ENABLED as 1 or 0 using the same encoding.
     */
    private void setUpHapticFeedback(final Context context) {
        String task = SettingsConstants.getScreenOffTaskHapticFeedback(context);
        Log.d(TAG, "setUpHapticFeedback:\nTask is: " + task);

        if (task.equals(context.getResources().getString(R.string.enabled))) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        } else if (task.equals(context.getResources().getString(R.string.disabled))) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpHapticFeedback:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpHapticFeedback:\nDO NOTHING");
        }
    }

    /**
     * Brightness mode is written with the platform constants rather than raw numbers. In automatic
     * mode the system adjusts brightness itself, while manual mode makes SCREEN_BRIGHTNESS the
     * level in effect.
     */
    private void setUpBrightnessMode(final Context context) {
        String task = SettingsConstants.getScreenOffTaskBrightnessMode(context);
        Log.d(TAG, "setUpBrightnessMode:\nTask is: " + task);

        if (task.equals(context.getResources().getString(R.string.brightness_mode_automatic))) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else if (task.equals(context.getResources().getString(R.string.brightness_mode_manual))) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpBrightnessMode:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpBrightnessMode:\nDO NOTHING");
        }
    }

    /**
     * Writes SCREEN_BRIGHTNESS, whose platform range is 0 to 255; this runs before the mode is
     * set.
     */
    private void setUpBrightnessLevel(final Context context) {
        String task = SettingsConstants.getScreenOffTaskBrightnessLevel(context);
        Log.d(TAG, "setUpBrightnessLevel:\nTask is: " + task);

        if (task.equals(context.getResources().getString(R.string.min))) {
            // 1 is the dimmest nonzero level, mirroring the index-1 volume minimum.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 1);
        } else if (task.equals(context.getResources().getString(R.string.max))) {
            // 255 is the top of the 0 to 255 SCREEN_BRIGHTNESS range.
            int maxValue = 255;
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, maxValue);
        } else if (task.equals(context.getResources().getString(R.string.do_nothing))) {
            Log.d(TAG, "setUpBrightnessLevel:\nDO NOTHING");
        } else {
            Log.d(TAG, "setUpBrightnessLevel:\nDO NOTHING");
        }
    }
}
