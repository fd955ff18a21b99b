/*
 * Animation helpers for views. They set alpha instantly with a fill-after animation, fade the real
 * alpha property with an ObjectAnimator, cycle image resources on a Handler timer, and scale about
 * the centre with reversing repeats.
 */
package com.obdavik.tech.utils;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class ViewAnimationService {

	/**
	 * Like DragableImageView.setAlpha, this leaves the View alpha property alone; a later view
	 * animation replaces the effect.
	 */
	public void setAlpha(View view, float alpha) {
		AlphaAnimation anim = new AlphaAnimation(alpha, alpha);
		anim.setDuration(0);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	public static void fade(View view, float fromAlpha, float toAlpha,
			int durationMillis, int repetitionsCount, int startDelay) {
		// Drives the view's actual alpha property, so the last value persists; with REVERSE it
		// ends at toAlpha for 0 repeats and back at fromAlpha for 1 repeat.
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", fromAlpha,
				toAlpha);
		anim.setStartDelay(startDelay);
		anim.setRepeatCount(repetitionsCount);
		anim.setRepeatMode(ObjectAnimator.REVERSE);
		anim.setDuration(durationMillis);
		anim.start();
	}

	public static void replaceImageSource(final ImageView imageView,
			final Integer imageId,
			final Integer startImageId, final Integer endImageId,
			final int duration, final int numRemainingLoops) {
		// Each call shows imageId, then startImageId, then endImageId, each for duration ms. It
		// then recurses with the first and last ids swapped and the count reduced by one, so 2
		// loops of (A,S,E) show A,S,E,E,S,A.
		if (numRemainingLoops == 0)
			return;
		imageView.setImageResource(imageId);
		// A new Handler binds to the calling thread's Looper, so this must be called on a thread
		// that has one.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				imageView.setImageResource(startImageId);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						imageView.setImageResource(endImageId);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								replaceImageSource(imageView, endImageId, startImageId,
										imageId, duration, numRemainingLoops - 1);
							}
						}, duration);

					}
				}, duration);
			}
		}, duration);
	}

	public static void scaleAnimation(View v, float fromX, float toX, float fromY, float toY, long duration,
			int repetitionsCount) {
		
		Animation anim = new ScaleAnimation(
		                                    fromX, toX, // Start and end values for the X axis scaling
		                                    fromY, toY, // Start and end values for the Y axis scaling
		                                    Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
		                                    Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
		// With REVERSE, each repeat plays the scale backwards, shrinking or growing the view back
		// toward its start.
		anim.setDuration(duration);
		anim.setRepeatCount(repetitionsCount);
		anim.setRepeatMode(Animation.REVERSE);
		v.startAnimation(anim);
    }
}
