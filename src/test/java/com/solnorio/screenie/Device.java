package com.solnorio.screenie;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.solnorio.screenie.receivers.ScreenStateReceiver;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: gives Robolectric's empty settings the values a device has, and logs screen events
 * through the app's own receiver.
 */
class Device {

    static void prepare(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
    }

    /** Lays the list out on a phone-sized screen and returns the card at the position. */
    static View card(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the target's centre with a finger-like touch sent to the card, so the view drawn on top
     * at that point takes it (performClick would reach the target whatever covers it).
     */
    static void tap(View card, View target) {
        // Lets the mask buttons' enter animation (twice 600 ms) end, so they are at full size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int[] cardAt = new int[2];
        int[] targetAt = new int[2];
        card.getLocationInWindow(cardAt);
        target.getLocationInWindow(targetAt);
        float x = targetAt[0] - cardAt[0] + target.getWidth() / 2f;
        float y = targetAt[1] - cardAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void log(Context context, String action) {
        new ScreenStateReceiver().onReceive(context, new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
