package com.obdavik.tech.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

// The picture that follows the finger. It lies on the window's root view, above the
// layouts it passes over, and not in the stack of pictures (DragLayer counts that stack).
public class DragView extends ImageView {

	private int[] m_parentLocation = new int[2];

	public DragView(Context context, int imageId) {
		super(context);
		setImageResource(imageId);
		setScaleType(ScaleType.FIT_XY);
	}

	public void show(ViewGroup parent, int width, int height, int screenX,
			int screenY) {
		// The view is added before it is moved, because move() reads the parent's place on the
		// screen and needs a parent.
		parent.addView(this, new FrameLayout.LayoutParams(width, height));
		move(screenX, screenY);
	}

	// screenX, screenY: where the picture's top left corner goes on the screen
	public void move(int screenX, int screenY) {
		((ViewGroup) getParent()).getLocationOnScreen(m_parentLocation);
		// Screen points become parent points. With the parent at (0, 72) on the screen, screenY
		// 300 gives y 228.
		setX(screenX - m_parentLocation[0]);
		setY(screenY - m_parentLocation[1]);
	}

	/**
	 * This is only valid after show(). Before that getParent() is null.
	 */
	public void remove() {
		((ViewGroup) getParent()).removeView(this);
	}
}
