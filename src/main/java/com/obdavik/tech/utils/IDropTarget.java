/*
 * Methods a drop target implements for each stage of a drag over it. Each receives the same
 * arguments: the source, the point, the offsets, the dragged picture and the drag info. The last
 * four methods match View's own public methods, so a View subclass that implements this interface
 * already has them.
 */
package com.obdavik.tech.utils;

public interface IDropTarget {
	boolean acceptDrop(IDragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo);

	void onDrop(IDragSource source, int x, int y, int xOffset, int yOffset,
			DragView dragView, Object dragInfo);

	void onDragEnter(IDragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo);

	void onDragOver(IDragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo);

	void onDragExit(IDragSource source, int x, int y, int xOffset,
			int yOffset, DragView dragView, Object dragInfo);

	// as View has them: the controller finds the target under the finger with these
	void getLocationOnScreen(int[] location);

	int getWidth();

	int getHeight();

	boolean isShown();
}
