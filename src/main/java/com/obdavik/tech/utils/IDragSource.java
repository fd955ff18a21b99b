/*
 * Callbacks a drag source gives the drag controller, including its drop outcome and thumbnail.
 */
package com.obdavik.tech.utils;

import android.view.View;

public interface IDragSource {
	boolean allowDrag();

	void setDragController(DragController dragController);

	void onDropCompleted(View target, boolean success);

	int getDropId();

	int getThumbIdResource();
}
