/*
 * Static helpers that animate views and drawables with the platform animator classes. Each method
 * that takes a view first logs that view's resource entry name, so the view needs an id with a
 * resource entry or getResourceEntryName throws. circularReveal hands back an animator that is not
 * started and transitionDrawable builds a color fade that is not started, while the enter and exit
 * methods start their own AnimatorSets at once. setUpTheDude shows a container and, after a delay,
 * starts the animated drawable in an ImageView through animateTheDude.
 */
package com.solnorio.screenie.deviceHelpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.ImageView;

import com.solnorio.screenie.R;

public class AnimationHelper {

    private static String TAG = AnimationHelper.class.getSimpleName();


    /**
     * Animate the Radial reveal of a View.
     *
     * @param context  Context.
     * @param view     View to reveal.
     * @param duration int of duration of animation.
     * @return Animator
     */
    public static Animator circularReveal(Context context, final View view, int duration) {
        Log.d(TAG, "circularReveal, view is " + context.getResources().getResourceEntryName(view.getId()));
        // Midpoint of the view in its own coordinates, as the reveal takes them, e.g. width 200
        // gives centerX 100.
        int centerX = view.getWidth() / 2;
        int centerY = view.getHeight() / 2;

        // get the final radius for the clipping circle
        int finalRadius = Math.max(view.getWidth(), view.getHeight());

        // The circle grows from radius 0, and the view is made visible right after so that the
        // clipped reveal is what appears. The animator is returned without being started, so it
        // shows nothing until start is called on it.
        Animator animator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0, finalRadius).setDuration(duration);
        view.setVisibility(View.VISIBLE);


        return animator;
    }

    /**
     * Builds a two-layer drawable that fades from colorStart to colorEnd; the view is read only
     * for the log line. The drawable does nothing until it is set on a view and startTransition is
     * called on it.
     */
    public static TransitionDrawable transitionDrawable(Context context, View view, int colorStart, int colorEnd) {
        Log.d(TAG, "transitionDrawable, view is " + context.getResources().getResourceEntryName(view.getId()));

        final ColorDrawable[] colorDrawableStartToEnd = {
                new ColorDrawable(colorStart),
                new ColorDrawable(colorEnd)};
        TransitionDrawable transitionStartToEnd = new TransitionDrawable(colorDrawableStartToEnd);

        return transitionStartToEnd;
    }


    public static void enterFabAnimation(Context context, final View view, int duration) {
        Log.d(TAG, "enterFabAnimation, view is " + context.getResources().getResourceEntryName(view.getId()));
        // Made visible before the animators run, so the fade from alpha 0 is seen. Alpha and scale
        // start at 0, whatever state the view had before.
        view.setVisibility(View.VISIBLE);

        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration);
        // Grows past full size to 1.25, then scaleSet settles it back to 1, which gives an
        // overshoot.
        ObjectAnimator objectAnimatorScaleXGrow = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.25f).setDuration(duration);
        ObjectAnimator objectAnimatorScaleYGrow = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.25f).setDuration(duration);
        ObjectAnimator objectAnimatorScaleXShrink = ObjectAnimator.ofFloat(view, "scaleX", 1.25f, 1f).setDuration(duration);
        ObjectAnimator objectAnimatorScaleYShrink = ObjectAnimator.ofFloat(view, "scaleY", 1.25f, 1f).setDuration(duration);

        final AnimatorSet growAndAlphaSet = new AnimatorSet();
        growAndAlphaSet.playTogether(objectAnimatorAlpha, objectAnimatorScaleXGrow, objectAnimatorScaleYGrow);

        final AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(objectAnimatorScaleXShrink, objectAnimatorScaleYShrink);

        // The shrink phase starts only when the grow set ends, so the whole entry takes twice the
        // duration, for example 600 ms for 300.
        growAndAlphaSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scaleSet.start();
                super.onAnimationEnd(animation);
            }
        });
        growAndAlphaSet.start();
    }

    public static void enterViewAnimation(Context context, final View view, int duration) {
        Log.d(TAG, "enterViewAnimation, view is " + context.getResources().getResourceEntryName(view.getId()));
        view.setVisibility(View.VISIBLE);
        // Same fade and grow as enterFabAnimation, but ending at scale 1 with no settle phase, so
        // it takes one duration.
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration);
        ObjectAnimator objectAnimatorScaleXGrow = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f).setDuration(duration);
        ObjectAnimator objectAnimatorScaleYGrow = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f).setDuration(duration);
        final AnimatorSet growAndAlphaSet = new AnimatorSet();
        growAndAlphaSet.playTogether(objectAnimatorAlpha, objectAnimatorScaleXGrow, objectAnimatorScaleYGrow);
        growAndAlphaSet.start();
    }

    public static void exitFabAnimation(Context context, final View view, int duration) {
        Log.d(TAG, "exitFabAnimation, view is " + context.getResources().getResourceEntryName(view.getId()));
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(duration);
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f).setDuration(duration);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f).setDuration(duration);
        final AnimatorSet shrinkAndAlphaSet = new AnimatorSet();
        shrinkAndAlphaSet.playTogether(objectAnimatorAlpha, objectAnimatorScaleX, objectAnimatorScaleY);
        // GONE is set only after the shrink ends, so the view keeps its layout space while it
        // fades. It is left at alpha and scale 0, and the enter methods start again from 0 anyway.
        shrinkAndAlphaSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                super.onAnimationEnd(animation);
            }
        });
        shrinkAndAlphaSet.start();
    }


    public static void animateTheDude(Context context, ImageView dudeDrawable) {
        Drawable drawable = dudeDrawable.getDrawable();
        // Only drawables that implement Animatable, such as animated vector drawables, are
        // started; any other drawable is left as it is.
        if (drawable instanceof Animatable) {
            Log.d(TAG, "In animateTheDude");
            ((Animatable) drawable).start();
        }
    }

    public static void setUpTheDude(final Context context, View dudeContainer, final ImageView dude) {
        dudeContainer.setVisibility(View.VISIBLE);
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread. The delay is the fab_animation_duration_long integer, read
        // as milliseconds.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTheDude(context, dude);
            }
        }, context.getResources().getInteger(R.integer.fab_animation_duration_long));
    }
}
