package com.solnorio.screenie.detailsFragments;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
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
import com.solnorio.screenie.deviceHelpers.SoundNotificationHelper;

/**
 * DetailsSoundNotificationFragment.
 * <p/>
 * System sound and notifications details, obtained from intent.
 */
public class DetailsSoundNotificationFragment extends Fragment {

    private static final String TAG = DetailsSoundNotificationFragment.class.getSimpleName();
    /**
     * Static, so every instance and the static toggle share it; it holds the resumed fragment's
     * container, and null while none is resumed.
     */
    private static RelativeLayout itemSoundNotificationContainer;
    /**
     * Expanded state is static, so it outlives a single fragment instance. onResume always brings
     * it back to false.
     */
    private static boolean soundNotificationContainerIsVisible = false;
    private ImageButton itemSoundNotificationExpand;
    private TextView itemSoundNotificationDmtf;
    private ImageView itemSoundNotificationDmtfDrawable;
    private CheckBox itemSoundNotificationDmtfCheckbox;
    private TextView itemSoundNotificationVolumeAlarm;
    private TextView itemSoundNotificationVolumeAlarmSummary;
    private ImageView itemSoundNotificationVolumeAlarmDrawable;
    private TextView itemSoundNotificationVolumeMusic;
    private TextView itemSoundNotificationVolumeMusicSummary;
    private ImageView itemSoundNotificationVolumeMusicDrawable;
    private TextView itemSoundNotificationVolumeNotification;
    private TextView itemSoundNotificationVolumeNotificationSummary;
    private ImageView itemSoundNotificationVolumeNotificationDrawable;
    private TextView itemSoundNotificationVolumeRinger;
    private TextView itemSoundNotificationVolumeRingerSummary;
    private ImageView itemSoundNotificationVolumeRingerDrawable;
    private TextView itemSoundNotificationVolumeSystem;
    private TextView itemSoundNotificationVolumeSystemSummary;
    private ImageView itemSoundNotificationVolumeSystemDrawable;
    private TextView itemSoundNotificationVolumeVoice;
    private TextView itemSoundNotificationVolumeVoiceSummary;
    private ImageView itemSoundNotificationVolumeVoiceDrawable;
    private TextView itemSoundNotificationVolumeDtmf;
    private TextView itemSoundNotificationVolumeDtmfSummary;
    private ImageView itemSoundNotificationVolumeDtmfDrawable;
    private TextView itemSoundNotificationRingerMode;
    private ImageView itemSoundNotificationRingerModeDrawable;
    private ImageView itemSoundNotificationHapticFeedbackDrawable;
    private TextView itemSoundNotificationHapticFeedback;
    private CheckBox itemSoundNotificationHapticFeedbackCheckbox;
    private CheckBox itemSoundNotificationSoundEffectsCheckbox;
    private TextView itemSoundNotificationSoundEffects;
    private ImageView itemSoundNotificationSoundEffectsDrawable;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself. Only
        // lookups happen here; values are filled in onResume, so they are re-read from the
        // activity intent each time the fragment comes back.
        final View rootView = inflater.inflate(R.layout.details_sound_notification, container, false);
        itemSoundNotificationContainer = (RelativeLayout) rootView.findViewById(R.id.details_sound_notification_container);
        itemSoundNotificationExpand = (ImageButton) rootView.findViewById(R.id.details_sound_notification_expand);

        itemSoundNotificationHapticFeedbackDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_haptic_feedback_drawable);
        itemSoundNotificationHapticFeedback = (TextView) rootView.findViewById(R.id.details_sound_notification_haptic_feedback);
        itemSoundNotificationHapticFeedbackCheckbox = (CheckBox) rootView.findViewById(R.id.details_sound_notification_haptic_feedback_checkbox);

        itemSoundNotificationSoundEffectsDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_sound_effects_drawable);
        itemSoundNotificationSoundEffects = (TextView) rootView.findViewById(R.id.details_sound_notification_sound_effects);
        itemSoundNotificationSoundEffectsCheckbox = (CheckBox) rootView.findViewById(R.id.details_sound_notification_sound_effects_checkbox);

        itemSoundNotificationDmtfDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_dtmf_drawable);
        itemSoundNotificationDmtf = (TextView) rootView.findViewById(R.id.details_sound_notification_dtmf);
        itemSoundNotificationDmtfCheckbox = (CheckBox) rootView.findViewById(R.id.details_sound_notification_dtmf_drawable_checkbox);

        itemSoundNotificationVolumeAlarmDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_volume_alarm_drawable);
        itemSoundNotificationVolumeAlarm = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_alarm);
        itemSoundNotificationVolumeAlarmSummary = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_alarm_summary);

        itemSoundNotificationVolumeMusicDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_volume_music_drawable);
        itemSoundNotificationVolumeMusic = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_music);
        itemSoundNotificationVolumeMusicSummary = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_music_summary);

        itemSoundNotificationVolumeNotificationDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_volume_notification_drawable);
        itemSoundNotificationVolumeNotification = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_notification);
        itemSoundNotificationVolumeNotificationSummary = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_notification_summary);

        itemSoundNotificationVolumeRingerDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_volume_ringer_drawable);
        itemSoundNotificationVolumeRinger = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_ringer);
        itemSoundNotificationVolumeRingerSummary = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_ringer_summary);

        itemSoundNotificationVolumeSystemDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_volume_system_drawable);
        itemSoundNotificationVolumeSystem = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_system);
        itemSoundNotificationVolumeSystemSummary = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_system_summary);

        itemSoundNotificationVolumeVoiceDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_volume_voice_drawable);
        itemSoundNotificationVolumeVoice = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_voice);
        itemSoundNotificationVolumeVoiceSummary = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_voice_summary);

        itemSoundNotificationVolumeDtmfDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_volume_dtmf_drawable);
        itemSoundNotificationVolumeDtmf = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_dtmf);
        itemSoundNotificationVolumeDtmfSummary = (TextView) rootView.findViewById(R.id.details_sound_notification_volume_dtmf_summary);

        itemSoundNotificationRingerModeDrawable = (ImageView) rootView.findViewById(R.id.details_sound_notification_ringer_mode_drawable);
        itemSoundNotificationRingerMode = (TextView) rootView.findViewById(R.id.details_sound_notification_ringer_mode);
        return rootView;
    }

    @Override
    public void onPause() {
        // Released while the screen is away, so the static field keeps no left activity alive.
        itemSoundNotificationContainer = null;
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume"); //NON-NLS
        // The static container is taken back from this fragment's own view, for the static
        // toggle to act on the screen the user sees.
        itemSoundNotificationContainer = (RelativeLayout) getView().findViewById(R.id.details_sound_notification_container);
        // If the section was left expanded, toggling flips the flag back to false, and setup then
        // hides the container. After every resume the section is collapsed and the flag agrees
        // with the view. Without this step the flag would stay true while the view is GONE, and
        // the first tap would hide an already hidden container.
        if (soundNotificationContainerIsVisible) {
            toggleSoundNotificationContainer();
        }
        setUpSoundNotificationDetails();
        super.onResume();
    }

    /**
     * Used to set up detail report.
     */
    private void setUpSoundNotificationDetails() {
        // The section always starts collapsed; only the expand button opens it.
        itemSoundNotificationContainer.setVisibility(View.GONE);
        // Setting the listener again on each resume replaces the previous one, so one tap toggles
        // once.
        itemSoundNotificationExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two strings identify this click in the analytics event.
                AnalyticsEventHelper.sendAnalyticsUXClickEvent(DetailsSoundNotificationFragment.class.getSimpleName(), "itemSoundNotificationExpand");
                toggleSoundNotificationContainer();
            }
        });

        // Check if haptic feedback exists (available vibrator) or not
        itemSoundNotificationHapticFeedback.setVisibility(SoundNotificationHelper.getVibratorIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        // The same availability check is repeated for each view, so a row's label, icon and
        // checkbox always share one visibility.
        itemSoundNotificationHapticFeedbackDrawable.setVisibility(SoundNotificationHelper.getVibratorIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationHapticFeedbackCheckbox.setVisibility(SoundNotificationHelper.getVibratorIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        // parseBoolean gives false for a missing extra (null) or any text other than "true" (case
        // ignored), so absent data shows as unchecked. The checked state is set even when the row
        // is hidden.
        itemSoundNotificationHapticFeedbackCheckbox.setChecked(Boolean.parseBoolean(getSoundNotificationHapticFeedback()));

        // Sound effects: whether sounds play on Touch/Keyboard/Navigation keys and when selecting on-screen options
        itemSoundNotificationSoundEffectsCheckbox.setChecked(Boolean.parseBoolean(getSoundNotificationSoundEffects()));

        // Dmtf, if the device has radio capability (phone calls, text messages...)
        itemSoundNotificationDmtf.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationDmtfDrawable.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationDmtfCheckbox.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        // Same rule as haptic feedback: a missing or non-"true" extra leaves the box unchecked.
        itemSoundNotificationDmtfCheckbox.setChecked(Boolean.parseBoolean(getSoundNotificationSoundDmtf()));

        // Alarm, music and notification volumes are shown on every device. A missing extra shows
        // "0", which looks the same as a real zero volume.
        itemSoundNotificationVolumeAlarmSummary.setText(Integer.toString(getSoundNotificationVolumeAlarm()));
        itemSoundNotificationVolumeMusicSummary.setText(Integer.toString(getSoundNotificationVolumeMusic()));
        itemSoundNotificationVolumeNotificationSummary.setText(Integer.toString(getSoundNotificationVolumeNotification()));

        // Ringer and voice/dmtf volume (controlled by rings and calls) are only available if the device has radio capability (phone calls, text messages...)
        itemSoundNotificationVolumeRinger.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationVolumeRingerDrawable.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationVolumeRingerSummary.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationVolumeRingerSummary.setText(Integer.toString(getSoundNotificationVolumeRinger()));
        // System volume is not tied to phone availability, unlike the ringer, voice and dtmf rows
        // around it.
        itemSoundNotificationVolumeSystemSummary.setText(Integer.toString(getSoundNotificationVolumeSystem()));
        itemSoundNotificationVolumeVoice.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationVolumeVoiceDrawable.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationVolumeVoiceSummary.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationVolumeVoiceSummary.setText(Integer.toString(getSoundNotificationVolumeVoice()));
        itemSoundNotificationVolumeDtmf.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationVolumeDtmfDrawable.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationVolumeDtmfSummary.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        itemSoundNotificationVolumeDtmfSummary.setText(Integer.toString(getSoundNotificationVolumeDmtf()));

        // Only available if the device has radio capability (phone calls, text messages...)
        itemSoundNotificationRingerMode.setVisibility(SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.VISIBLE : View.GONE);
        // The negated form gives the same result as the line above, so icon and label stay in
        // step.
        itemSoundNotificationRingerModeDrawable.setVisibility(!SoundNotificationHelper.getPhoneIsAvailable(getActivity()) ? View.GONE : View.VISIBLE);
        itemSoundNotificationRingerMode.setText(getSoundNotificationRingerMode());
    }

    /**
     * Used to set the sound notification container to visible or gone.
     */
    public static void toggleSoundNotificationContainer() {
        // Static so it can be called without an instance. The container must already be set by
        // onResume, otherwise this throws a NullPointerException. The flag flips first and the
        // view follows the new value.
        soundNotificationContainerIsVisible = !soundNotificationContainerIsVisible;
        itemSoundNotificationContainer.setVisibility(!soundNotificationContainerIsVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Used to get haptic feedback, obtained from intent.
     *
     * @return A String containing haptic feedback.
     */
    private String getSoundNotificationHapticFeedback() {
        // These getters run from onResume, while the fragment is attached and getActivity is
        // non-null. Each call reads the current activity intent.
        final Intent intent = getActivity().getIntent();
        // Extra keys come from string resources, so the sender must put each value under the same
        // resource string. getStringExtra returns null when the key is absent.
        return intent.getStringExtra(getResources().getString(R.string.intent_sound_notification_haptic_feedback));
    }

    /**
     * Used to get sound effects, obtained from intent.
     *
     * @return A String containing sound effects.
     */
    private String getSoundNotificationSoundEffects() {
        final Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_sound_notification_sound_effects));
    }

    /**
     * Used to get sound dmtf, obtained from intent.
     *
     * @return A String containing sound dmtf.
     */
    private String getSoundNotificationSoundDmtf() {
        final Intent intent = getActivity().getIntent();
        return intent.getStringExtra(getResources().getString(R.string.intent_sound_notification_dmtf));
    }

    /**
     * Used to get alarm volume, obtained from intent.
     *
     * @return A int containing alarm volume.
     */
    private int getSoundNotificationVolumeAlarm() {
        final Intent intent = getActivity().getIntent();
        // A missing volume extra reads as 0.
        return intent.getIntExtra(getResources().getString(R.string.intent_sound_notification_volume_alarm), 0);
    }

    /**
     * Used to get music volume, obtained from intent.
     *
     * @return A int containing music volume.
     */
    private int getSoundNotificationVolumeMusic() {
        final Intent intent = getActivity().getIntent();
        return intent.getIntExtra(getResources().getString(R.string.intent_sound_notification_volume_music), 0);
    }

    /**
     * Used to get notification volume, obtained from intent.
     *
     * @return A int containing notification volume.
     */
    private int getSoundNotificationVolumeNotification() {
        final Intent intent = getActivity().getIntent();
        return intent.getIntExtra(getResources().getString(R.string.intent_sound_notification_volume_notification), 0);
    }

    /**
     * Used to get ringer volume, obtained from intent.
     *
     * @return A int containing ringer volume.
     */
    private int getSoundNotificationVolumeRinger() {
        final Intent intent = getActivity().getIntent();
        return intent.getIntExtra(getResources().getString(R.string.intent_sound_notification_volume_ringer), 0);
    }

    /**
     * Used to get system volume, obtained from intent.
     *
     * @return A int containing system volume.
     */
    private int getSoundNotificationVolumeSystem() {
        final Intent intent = getActivity().getIntent();
        return intent.getIntExtra(getResources().getString(R.string.intent_sound_notification_volume_system), 0);
    }

    /**
     * Used to get voice volume, obtained from intent.
     *
     * @return A int containing voice volume.
     */
    private int getSoundNotificationVolumeVoice() {
        final Intent intent = getActivity().getIntent();
        return intent.getIntExtra(getResources().getString(R.string.intent_sound_notification_volume_voice), 0);
    }

    /**
     * Used to get dmtf volume, obtained from intent.
     *
     * @return A int containing dmtf volume.
     */
    private int getSoundNotificationVolumeDmtf() {
        final Intent intent = getActivity().getIntent();
        return intent.getIntExtra(getResources().getString(R.string.intent_sound_notification_volume_dmtf), 0);
    }

    /**
     * Used to get ringer mode, obtained from intent.
     *
     * @return A String containing ringer mode.
     */
    private String getSoundNotificationRingerMode() {
        final Intent intent = getActivity().getIntent();
        // A missing extra reads as 0 and is shown as silent, not as not available.
        final int ringerModeValue = intent.getIntExtra(getResources().getString(R.string.intent_sound_notification_ringer_mode), 0);
        String ringerMode;
        switch (ringerModeValue) {
            case AudioManager.RINGER_MODE_SILENT:
                ringerMode = getActivity().getResources().getString(R.string.ringer_mode_silent);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                ringerMode = getActivity().getResources().getString(R.string.ringer_mode_vibrate);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                ringerMode = getActivity().getResources().getString(R.string.ringer_mode_normal);
                break;
            // Any other value, for example -1 or 3, is shown as not available.
            default:
                ringerMode = getActivity().getResources().getString(R.string.not_available);
                break;
        }
        return ringerMode;
    }
}
