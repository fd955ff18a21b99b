/*
 * Supplies exactly one list cell, a DragableImageView showing m_imageId as its background. The
 * cell gets a drop id from the controller and a size derived from the given width and height. The
 * Context is cast to the touch, click and long-click listener types, so it must implement all
 * three. A recycled view skips setup, but dragging is re-enabled and the listeners are reattached
 * on every bind.
 */
package com.obdavik.tech.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class DragableImageViewAdapter extends BaseAdapter {

	/**
	 * Holds the parent from the most recent getView call.
	 */
	public ViewGroup m_parentView = null;
	public static final int DEFAULT_NUM_IMAGES = 8;
	private Integer m_imageId;
	private Context m_context;
	private int m_imageWidth;
	private int m_imageHeight;
	private DragController m_dragController;

	public DragableImageViewAdapter(Context context,
			DragController dragController, Integer imageId, int imageWidth,
			int imageHeight) {
		this.m_imageId = imageId;
		this.m_context = context;
		this.m_imageWidth = imageWidth;
		this.m_imageHeight = imageHeight;
		this.m_dragController = dragController;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DragableImageView dragableImageView = null;
		m_parentView = parent;

		if (convertView == null) {
			dragableImageView = new DragableImageView(m_context);
			dragableImageView.setDropId(m_dragController
					.getDropId(m_imageId));
			// 5% of the width on each side; for example, width 200 gives padding 10 and a layout
			// width of 180, with 10 px inset on each side inside it.
			int padding = m_imageWidth * 5 / 100;
			dragableImageView.setBackgroundResource(m_imageId);
			dragableImageView.setLayoutParams(new AbsListView.LayoutParams(
					m_imageWidth - 2 * padding, m_imageHeight - 2 * padding));
			dragableImageView.setPadding(padding, padding, padding, padding);
			dragableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			dragableImageView.setDragController(m_dragController);
		} else {
			dragableImageView = (DragableImageView) convertView;
		}
		// Re-enabled on every bind, so a view disabled by a completed drop becomes draggable again
		// when rebound.
		dragableImageView.m_enableDrag = true;
		// Throws ClassCastException if the context does not implement the listener interface.
		dragableImageView.setOnTouchListener((View.OnTouchListener) m_context);
		dragableImageView.setOnClickListener((View.OnClickListener) m_context);
		dragableImageView.setOnLongClickListener((View.OnLongClickListener) m_context);
		return dragableImageView;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// No data object backs the single item.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
