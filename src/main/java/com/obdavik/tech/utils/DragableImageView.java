/*
 * An ImageView that serves as both a drag source and a drop target for a DragController.
 * m_enableDrag gates dragging and clicks. A drop is accepted only while m_acceptDrop is set and
 * the source's drop id equals this view's id. On a successful drop the source disables itself,
 * leaves the controller, and paints the target with the controller's drop background and a result
 * thumbnail looked up from the source's background id. setDragController must run before any drop
 * or id lookup, since those paths dereference m_dragController.
 */
package com.obdavik.tech.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.obdavik.tech.general.utils.ImageService;

public class DragableImageView extends ImageView implements IDragSource,
		IDropTarget {

	public DragController m_dragController;
	public boolean m_enableDrag = false;
	public boolean m_acceptDrop = false;
	/**
	 * Set only by setBackgroundResource(Integer) and null until then; getThumbIdResource unboxes
	 * it, so calling that earlier throws NullPointerException.
	 */
	private Integer m_backGroundResource;

	public DragableImageView(Context context) {
		super(context);
	}

	public DragableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean allowDrag() {
		return m_enableDrag;
	}

	@Override
	public void onDropCompleted(View target, boolean success) {
		// On failure nothing changes and the source stays draggable.
		if (success) {
			m_enableDrag = false;
			m_dragController.removeDragView(this);
			// The cast requires every target passed here to be a DragableImageView.
			DragableImageView imageTarget = (DragableImageView) target;
			imageTarget.setImageDrawable(null);
			imageTarget
					.setBackgroundResource(m_dragController.getDropBackgroundImageId());
			// The thumbnail comes from this source's background, not the target's.
			imageTarget.setImageDrawable(getResources().getDrawable(
					getResultThumbIdResource()));
		}
	}

	@Override
	public boolean acceptDrop(IDragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		// getDropId maps the source's own id through the controller; the result must equal this
		// target's view id as set by setDropId.
		return m_acceptDrop && source.getDropId() == getId();
	}

	public Rect estimateDropLocation(IDragSource source, int x, int y,
			int xOffset, int yOffset, DragView dragView, Object dragInfo,
			Rect recycle) {
		return null;
	}

	@Override
	public void onDrop(IDragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		// Clearing the flag makes this target reject later drops and ignore enter and exit
		// highlighting.
		m_acceptDrop = false;
		dragView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_bright));
	}

	@Override
	public void onDragEnter(IDragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		if (!m_acceptDrop)
			return;
		// Dims slightly while hovered; onDragExit restores full opacity.
		setAlpha(0.9f);
	}

	@Override
	public void onDragExit(IDragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
		if (!m_acceptDrop)
			return;
		setAlpha(1f);
	}

	@Override
	public void onDragOver(IDragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo) {
	}

	@Override
	public void setAlpha(float alpha) {
		// A zero-length animation with fillAfter keeps the alpha after it ends without touching
		// the View alpha property; because this overrides setAlpha, every caller gets this
		// behaviour.
		AlphaAnimation anim = new AlphaAnimation(alpha, alpha);
		anim.setDuration(0);
		anim.setFillAfter(true);
		this.startAnimation(anim);
	}

	public void fade(float fromAlpha, float toAlpha, int durationMillis,
			int repetitionsCount) {
		AlphaAnimation anim = new AlphaAnimation(fromAlpha, toAlpha);
		anim.setDuration(durationMillis);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(repetitionsCount);
		// REVERSE makes each repeat swing back; with a count of 1 the view goes from fromAlpha to
		// toAlpha and back again.
		anim.setRepeatMode(Animation.REVERSE);
		this.startAnimation(anim);
	}

	@Override
	public boolean performClick() {
		// While dragging is disabled, clicks and long clicks are swallowed and return false, so
		// their listeners never fire.
		if (m_enableDrag) {
			return super.performClick();
		}
		return false;
	}

	@Override
	public boolean performLongClick() {
		if (m_enableDrag) {
			return super.performLongClick();
		}
		return false;
	}

	@Override
	public void setDragController(DragController dragController) {
		m_dragController = dragController;
	}

	public void setDropId(int id) {
		// The drop id becomes the view's own id, which acceptDrop compares against.
		super.setId(id);
	}

	@Override
	public int getDropId() {
		return m_dragController.getDropId(this.getId());
	}

	public int getResultThumbIdResource() {
		int resultId = m_dragController
				.getDropResultTumbId(m_backGroundResource);
		// -1 means the controller has no mapped result, so the background id itself is used; for
		// example, background 42 with no mapping gives 42.
		return resultId == -1 ? m_backGroundResource : resultId;
	}

	/**
	 * Takes Integer, so it overloads View.setBackgroundResource(int) rather than overriding it;
	 * only calls with an Integer argument reach here and record the id.
	 */
	public void setBackgroundResource(Integer id) {
		ImageService.setBackground(this, id);
		m_backGroundResource = id;
	}

	@Override
	public int getThumbIdResource() {
		return m_backGroundResource;
	}

}
