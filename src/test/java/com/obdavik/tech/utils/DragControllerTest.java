/*
 * Robolectric tests that drive DragController with hand-made motion events and record each
 * callback of the views and the listener into one shared list, in order. setUp stacks a frame
 * holding the drag source above two targets, one that accepts drops and one that refuses them,
 * then registers both targets and a listener with the controller. Each test starts a drag from the
 * source, moves over a target, and ends it with an up, a tap or cancelDrag. It then compares the
 * recorded list with the expected order and checks that no DragView is left on top of the root
 * view.
 */
package com.obdavik.tech.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DragControllerTest {

	// every call to the test views and the listener, in order
	private final List<String> m_calls = new ArrayList<String>();
	private DragController m_controller;
	private Source m_source;
	private Target m_right;
	private Target m_wrong;

	/**
	 * Drag source that always allows a drag and records only the end of the drop: the target's
	 * tag, or null, and the success flag.
	 */
	class Source extends View implements IDragSource {
		Source(Activity a) { super(a); }
		public boolean allowDrag() { return true; }
		public void setDragController(DragController c) { }
		public void onDropCompleted(View target, boolean success) {
			// A null target is written as the text "null", which is what the tap test expects as
			// "completed null false".
			m_calls.add("completed " + (target == null ? null : target.getTag()) + " " + success);
		}
		public int getDropId() { return 0; }
		public int getThumbIdResource() { return 0; }
	}

	/**
	 * Drop target whose answer to acceptDrop is fixed when it is built, with its name as its tag;
	 * acceptDrop records nothing, so it never appears in the expected lists.
	 */
	class Target extends View implements IDropTarget {
		boolean m_accept;
		Target(Activity a, String name, boolean accept) { super(a); setTag(name); m_accept = accept; }
		private void call(String what) { m_calls.add(what + " " + getTag()); }
		public boolean acceptDrop(IDragSource s, int x, int y, int xo, int yo, DragView d, Object i) { return m_accept; }
		public void onDrop(IDragSource s, int x, int y, int xo, int yo, DragView d, Object i) { call("drop"); }
		public void onDragEnter(IDragSource s, int x, int y, int xo, int yo, DragView d, Object i) { call("enter"); }
		public void onDragOver(IDragSource s, int x, int y, int xo, int yo, DragView d, Object i) { call("over"); }
		public void onDragExit(IDragSource s, int x, int y, int xo, int yo, DragView d, Object i) { call("exit"); }
	}

	@Before
	public void setUp() {
		ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create();
		Activity a = activity.get();
		LinearLayout layout = new LinearLayout(a);
		layout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout stack = new FrameLayout(a);
		m_source = new Source(a);
		stack.addView(m_source, 100, 100);
		m_right = new Target(a, "right", true);
		m_wrong = new Target(a, "wrong", false);
		// In the vertical layout the three 100 by 100 views sit one below another, so a point
		// 10,20 inside one view lies inside no other.
		layout.addView(stack, 100, 100);
		layout.addView(m_right, 100, 100);
		layout.addView(m_wrong, 100, 100);
		a.setContentView(layout);
		// The activity is brought to visible so the views get laid out and getLocationOnScreen in
		// at gives each view its own position.
		activity.start().resume().visible();

		m_controller = new DragController(a);
		m_controller.setDragLayout(stack);
		m_controller.addDropTarget(m_right);
		m_controller.addDropTarget(m_wrong);
		// Only droppedWithinDropArea is recorded at the end; showNextImageImmediately is left out
		// of the expected lists.
		m_controller.setDragListener(new DragController.DragListener() {
			public void onDragStart(IDragSource source, Object info, int dragAction) {
				m_calls.add("start");
			}
			public void onDragEnd(boolean droppedWithinDropArea, boolean showNextImageImmediately) {
				m_calls.add("end " + droppedWithinDropArea);
			}
		});
	}

	// an event at the point 10,20 inside the view, in screen coordinates as a touch has them
	private MotionEvent at(View v, int action) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// For a view whose top left is at 0,100 on screen, the event lands at 10,120.
		return MotionEvent.obtain(0, 0, action, location[0] + 10, location[1] + 20, 0);
	}

	/**
	 * The down goes through onInterceptTouchEvent before startDrag, and the move through
	 * onTouchEvent, the order every test here uses to begin a drag.
	 */
	private void dragTo(View v) {
		m_controller.onInterceptTouchEvent(at(m_source, MotionEvent.ACTION_DOWN));
		m_controller.startDrag(m_source, m_source, null, DragController.DRAG_ACTION_MOVE);
		m_controller.onTouchEvent(at(v, MotionEvent.ACTION_MOVE));
	}

	/**
	 * Gives the root view's last child only when it is a DragView, so null means no drag picture
	 * is left on top of the window.
	 */
	private DragView dragView() {
		ViewGroup root = (ViewGroup) m_source.getRootView();
		View last = root.getChildAt(root.getChildCount() - 1);
		return last instanceof DragView ? (DragView) last : null;
	}

	@Test
	public void dropOnAcceptingTargetCompletesAndThePictureFollowsTheFinger() {
		dragTo(m_right);
		int[] picture = new int[2];
		int[] target = new int[2];
		dragView().getLocationOnScreen(picture);
		m_right.getLocationOnScreen(target);
		// held where it was taken: 10,20 inside both
		assertEquals(Arrays.toString(target), Arrays.toString(picture));

		// The expected order has the target's exit before its drop, and the source's completion
		// before the listener's end.
		m_controller.onTouchEvent(at(m_right, MotionEvent.ACTION_UP));

		assertEquals(Arrays.asList("start", "enter right", "exit right", "drop right",
				"completed right true", "end true"), m_calls);
		assertNull(dragView());
	}

	@Test
	public void dropOnRefusingTargetOrOnNothingDoesNotComplete() {
		// A refusing target still gets enter and exit but no drop; the source hears success false
		// while the listener's end still reports true.
		dragTo(m_wrong);
		m_controller.onTouchEvent(at(m_wrong, MotionEvent.ACTION_UP));
		// a tap on the picture: the drag starts at the down and ends at the up, which the intercept sees
		m_controller.onInterceptTouchEvent(at(m_source, MotionEvent.ACTION_DOWN));
		m_controller.startDrag(m_source, m_source, null, DragController.DRAG_ACTION_MOVE);
		m_controller.onInterceptTouchEvent(at(m_source, MotionEvent.ACTION_UP));

		// In the tap, no target was entered, so the source gets a null target and the listener
		// reports false.
		assertEquals(Arrays.asList("start", "enter wrong", "exit wrong", "completed wrong false", "end true",
				"start", "completed null false", "end false"), m_calls);
		assertNull(dragView());
	}

	@Test
	public void cancelDragDropsNothing() {
		dragTo(m_right);
		// A second move over the same target gives "over"; cancelDrag then gives "exit" and "end
		// false" with no drop or completion call.
		m_controller.onTouchEvent(at(m_right, MotionEvent.ACTION_MOVE));
		m_controller.cancelDrag();
		// over: still on the same target; exit: the drag left it
		assertEquals(Arrays.asList("start", "enter right", "over right", "exit right", "end false"), m_calls);
		assertNull(dragView());
	}
}
