/*
 * Static helpers that start view animations: a pulsing scale called pump, a shake loaded from a
 * resource, a reversing scale, an alpha fade and a slide. A further helper totals the frame
 * durations of a frame animation. Each method starts its animation on the given view and returns
 * without waiting for it to finish. The pump overloads chain down to the five-argument form and
 * fill in the defaults: no delay, no repeats and a scale of 1.1.
 */
package com.obdavik.tech.general.utils;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.obdavik.tech.forqanserviceslib.R;

public class AnimationService
{

    public static void pump(View view, long duration)
    {
        pump(view, duration, 0);
    }

    public static void pump(View view, long duration, int repeats)
    {
        pump(view, duration, 0L, repeats);
    }

    public static void pump(View view, long duration, long delay, int repeats)
    {
        pump(view, 1.1f, duration, delay, repeats);
    }

    public static void pump(View view,
                            float amount,
                            long duration,
                            long delay,
                            int repeats)
    {
        Interpolator interpolator = new Interpolator()
        {
            @Override
            public float getInterpolation(float x)
            {
                // a rises with slope 2 over the first third and with slope 1/2 after it, both
                // reaching 2/3 at x = 1/3, so the curve has no jump. sin(aπ) peaks at x = 1/4 (a =
                // 0.5) and is back to 0 at x = 1. With amount 1.1 the view reaches 110% a quarter
                // of the way through, is about 108.7% at x = 1/3 (sin(2π/3) ≈ 0.87), and settles
                // back to normal size at the end.
                float a= x < 1.0f / 3.0f ? 2*x : ((x + 1.0f) / 2.0f);
                return (float) Math.sin((a)*Math.PI);
            }
        };

        // The pivot is at the centre of the view (0.5 of its own size on both axes), so the view
        // grows outward evenly.
        ScaleAnimation animation = new ScaleAnimation(1.0f, amount, 1.0f, amount, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        // A repeat count of 0 plays the animation once; with the default repeat mode each repeat
        // starts again from the beginning.
        animation.setRepeatCount(repeats);
        animation.setInterpolator(interpolator);
        animation.setStartOffset(delay);
        view.startAnimation(animation);
    }

    public static void shock(View view)
    {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.shock);
        view.startAnimation(animation);
    }

    /**
     * Adds up the duration of each frame in milliseconds; a drawable with no frames gives 0.
     */
    public static long getDuration(AnimationDrawable drawable)
    {
        long duration = 0;
        for (int i = 0; i < drawable.getNumberOfFrames(); i++)
        {
            duration += drawable.getDuration(i);
        }
        return duration;
    }
    public static void scaleAnimation(View iconToAnimate,
                                      float from,
                                      float to,
                                      float fromHeight,
                                      float toHeight,
                                      long duration,
                                      int count)
    {
        // from/to are the horizontal scale factors and fromHeight/toHeight the vertical ones,
        // pivoting on the centre; with REVERSE, a count of 1 grows once and then shrinks back.
        Animation scale = new ScaleAnimation(from, to, fromHeight, toHeight, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(duration); // animation duration
        scale.setRepeatCount(count); // animation repeat count
        scale.setRepeatMode(Animation.REVERSE); // repeat animation (left to right, right to left )
        iconToAnimate.startAnimation(scale);

    }
    public static void fade(View     viewToFade,
                            float    fromAlpha,
                            float    toAlpha,
                            int      duration,
                            int      repeatCount,
                            int      repeatDelay)
    {
        // ObjectAnimator sets the view's real alpha property, so the last value stays on the view
        // after the animation ends.
        ObjectAnimator fade = ObjectAnimator.ofFloat(viewToFade, "alpha", fromAlpha,toAlpha);
        // repeatDelay is used as a start delay, which applies once before the first run and not
        // between repeats.
        fade.setStartDelay(repeatDelay);
        fade.setRepeatCount(repeatCount);
        fade.setRepeatMode(ObjectAnimator.REVERSE);
        fade.setDuration(duration);
        fade.start();

    }
    public static void move(View viewToMove, int from_x,     int to_x,
                        int from_y,      int to_y,
                        long duration,   Animation.AnimationListener animationListener) {

        TranslateAnimation animation = new TranslateAnimation(from_x, to_x, from_y, to_y);
        animation.setDuration(duration);
        // fillAfter keeps the view drawn at its end offset after the animation; the view's
        // position in the layout does not change.
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        if (animationListener != null)
            animation.setAnimationListener(animationListener);
        viewToMove.startAnimation(animation);
        // The view is made visible after the animation starts, so a view that was hidden appears
        // as it begins to slide.
        viewToMove.setVisibility(View.VISIBLE);

    }
}
