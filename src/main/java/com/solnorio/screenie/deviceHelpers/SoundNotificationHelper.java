/*
 * Reads the device's sound and notification setup: three on/off system settings, whether telephony
 * and a vibrator exist, the current volume of seven audio streams, and the ringer mode. The on/off
 * settings share one reader, and the volumes and ringer mode use an AudioManager looked up on each
 * call. Every getter reads live values and keeps no state.
 */
package com.solnorio.screenie.deviceHelpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Vibrator;
import android.provider.Settings;

/**
 * The on/off settings read a missing value as off. Volumes are the current index of each stream.
 */
public class SoundNotificationHelper {

    public static boolean getHapticFeedbackEnabled(Context context) {
        return getSystemSetting(context, Settings.System.HAPTIC_FEEDBACK_ENABLED);
    }

    public static boolean getSoundEffectsEnabled(Context context) {
        return getSystemSetting(context, Settings.System.SOUND_EFFECTS_ENABLED);
    }

    public static boolean getDtmf(Context context) {
        return getSystemSetting(context, Settings.System.DTMF_TONE_WHEN_DIALING);
    }

    /**
     * A hardware feature check on the package manager; it does not look at whether a SIM or
     * network is present.
     */
    public static boolean getPhoneIsAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean getVibratorIsAvailable(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // If the vibrator service is missing, the result is false instead of a null dereference.
        return vibrator != null && vibrator.hasVibrator();
    }

    public static int getVolumeAlarm(Context context) {
        // Each volume is an index whose range depends on the stream and the device, not a
        // percentage.
        return getAudioManager(context).getStreamVolume(AudioManager.STREAM_ALARM);
    }

    public static int getVolumeMusic(Context context) {
        return getAudioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getVolumeNotification(Context context) {
        return getAudioManager(context).getStreamVolume(AudioManager.STREAM_NOTIFICATION);
    }

    public static int getVolumeRinger(Context context) {
        return getAudioManager(context).getStreamVolume(AudioManager.STREAM_RING);
    }

    public static int getVolumeSystem(Context context) {
        return getAudioManager(context).getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public static int getVolumeVoice(Context context) {
        return getAudioManager(context).getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public static int getVolumeDtmf(Context context) {
        return getAudioManager(context).getStreamVolume(AudioManager.STREAM_DTMF);
    }

    public static int getRingerMode(Context context) {
        // One of the AudioManager RINGER_MODE_* values.
        return getAudioManager(context).getRingerMode();
    }

    /**
     * Any nonzero stored value counts as on, so 1 and 2 both give true.
     */
    private static boolean getSystemSetting(Context context, String name) {
        return Settings.System.getInt(context.getContentResolver(), name, 0) != 0;
    }

    private static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
