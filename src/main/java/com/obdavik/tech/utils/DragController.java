/*
 * Runs drag and drop of pictures onto drop targets. onInterceptTouchEvent records where each touch
 * goes down. startDrag then lifts the pressed view into a floating DragView held at the same
 * finger offset. While a drag runs, moves update the view and send enter, over and exit calls to
 * the targets under the finger. Lifting drops the picture: the target may accept it, the source
 * hears the outcome, and the listener learns where it ended. Per-picture lookups set by callers
 * give the id each picture drops on, a result picture, and sounds with a delay for a completed
 * drop.
 */
package com.obdavik.tech.utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obdavik.tech.general.utils.CExamAudioPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class DragController {

	public static final int DRAG_ACTION_MOVE = 0;

	/**
	 * Outcomes of onDragEnd from drop: an accepted drop gives (true, false); a refused drop on a
	 * target gives (true, true); a drop off every target or a cancel gives (false, true).
	 */
	public interface DragListener {
		void onDragStart(IDragSource source, Object info, int dragAction);

		void onDragEnd(boolean droppedWithinDropArea,
				boolean showNextImageImmediately);
	}

	private Context m_context;
	private DragListener m_listener;
	// the stack of pictures to drag
	private FrameLayout m_dragLayout;
	/**
	 * Order matters: when targets overlap, findDropTarget picks the last one added.
	 */
	private ArrayList<IDropTarget> m_dropTargets = new ArrayList<IDropTarget>();
	/**
	 * Maps a picture id to the id it drops on. setDropMap replaces this with the caller's own map.
	 */
	private HashMap<Integer, Integer> m_dropMap = new HashMap<Integer, Integer>();
	/**
	 * Lookups keyed by the ids callers pass. A missing id reads as -1, an empty sound list or a 0
	 * delay.
	 */
	private HashMap<Integer, Integer> m_dropResultThumbIds = new HashMap<Integer, Integer>();
	private HashMap<Integer, Integer[]> m_dropRawResources = new HashMap<Integer, Integer[]>();
	private HashMap<Integer, Long> m_dropRawResourcesDelays = new HashMap<Integer, Long>();
	private int m_dropBackgroundImageId;
	private CExamAudioPlayer m_audioPlayer;

	/**
	 * True from startDrag until endDrag. It decides whether touches and keys are taken.
	 */
	private boolean m_dragging = false;
	// screen coordinates of the last ACTION_DOWN: a drag starts there
	private int m_motionDownX;
	private int m_motionDownY;
	// where the finger holds the dragged picture, from its top left corner
	private int m_touchOffsetX;
	private int m_touchOffsetY;
	private IDragSource m_dragSource;
	private Object m_dragInfo;
	/**
	 * Exists only during a drag; endDrag sets it to null.
	 */
	private DragView m_dragView;
	private IDropTarget m_lastDropTarget;
	// the finger's position inside the target found by findDropTarget
	private int[] m_dropCoordinates = new int[2];

	/**
	 * context must be an Activity, since the audio player is built with it cast to one.
	 */
	public DragController(Context context) {
		m_context = context;
		// only raw files are played here, so no language service is needed
		m_audioPlayer = new CExamAudioPlayer((Activity) context, null);
	}

	public void setDragListener(DragListener listener) {
		m_listener = listener;
	}

	public void setDragLayout(FrameLayout dragLayout) {
		m_dragLayout = dragLayout;
	}

	public void removeDragView(View view) {
		m_dragLayout.removeView(view);
	}

	public void addDropTarget(IDropTarget target) {
		m_dropTargets.add(target);
	}

	public void removeAllDropTargets() {
		m_dropTargets.clear();
	}

	public void startDrag(View v, IDragSource source, Object dragInfo,
			int dragAction) {
		// A refused drag leaves m_dragging false, so touches pass through untouched.
		if (!source.allowDrag())
			return;

		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Example: a press at screen (300, 500) on a view at (250, 420) gives an offset of (50,
		// 80), so a later move to (400, 600) places the drag view at (350, 520).
		m_touchOffsetX = m_motionDownX - location[0];
		m_touchOffsetY = m_motionDownY - location[1];
		m_dragSource = source;
		m_dragInfo = dragInfo;
		// Cleared so the first move sends onDragEnter even over the target the last drag ended on.
		m_lastDropTarget = null;
		m_dragging = true;

		// The listener hears of the drag before the floating view exists.
		if (m_listener != null)
			m_listener.onDragStart(source, dragInfo, dragAction);

		m_dragView = new DragView(m_context, source.getThumbIdResource());
		// The floating view goes in the root view with the pressed view's size and screen
		// position, so it first covers the original exactly.
		m_dragView.show((ViewGroup) v.getRootView(), v.getWidth(),
				v.getHeight(), location[0], location[1]);
	}

	public void cancelDrag() {
		if (!m_dragging)
			return;
		// Must come before endDrag, which sets the drag view, passed to onDragExit, to null.
		exitLastDropTarget();
		endDrag(false, true);
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		// keys are swallowed while dragging
		return m_dragging;
	}

	public boolean dispatchUnhandledMove(View focused, int direction) {
		return false;
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates, the same space as getLocationOnScreen, so they compare with
			// view locations directly.
			m_motionDownX = (int) event.getRawX();
			m_motionDownY = (int) event.getRawY();
			break;
		// a drag started at the down event can end before a move hands the events to onTouchEvent
		case MotionEvent.ACTION_UP:
			if (m_dragging) {
				drop((int) event.getRawX(), (int) event.getRawY());
				// taken, so that the picture under the finger gets no click
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelDrag();
			break;
		}
		// Returning true while dragging sends the rest of the gesture to onTouchEvent.
		return m_dragging;
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (!m_dragging)
			return false;

		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			m_dragView.move(x - m_touchOffsetX, y - m_touchOffsetY);
			// Moving from target A to B sends exit to A, then enter to B. Staying on one target
			// sends over; moving off all targets sends only the exit.
			IDropTarget target = findDropTarget(x, y);
			if (target != m_lastDropTarget) {
				exitLastDropTarget();
				if (target != null)
					target.onDragEnter(m_dragSource, m_dropCoordinates[0],
							m_dropCoordinates[1], m_touchOffsetX,
							m_touchOffsetY, m_dragView, m_dragInfo);
				m_lastDropTarget = target;
			} else if (target != null) {
				target.onDragOver(m_dragSource, m_dropCoordinates[0],
						m_dropCoordinates[1], m_touchOffsetX, m_touchOffsetY,
						m_dragView, m_dragInfo);
			}
			break;
		case MotionEvent.ACTION_UP:
			drop(x, y);
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelDrag();
			break;
		}
		// Every event is consumed while dragging.
		return true;
	}

	private void drop(int x, int y) {
		// The target entered last gets its exit before any drop is offered, even when the finger
		// lifts over it.
		exitLastDropTarget();
		IDropTarget target = findDropTarget(x, y);
		// onDrop runs only when the target under the finger accepts the picture.
		boolean success = target != null
				&& target.acceptDrop(m_dragSource, m_dropCoordinates[0],
						m_dropCoordinates[1], m_touchOffsetX, m_touchOffsetY,
						m_dragView, m_dragInfo);
		if (success)
			target.onDrop(m_dragSource, m_dropCoordinates[0],
					m_dropCoordinates[1], m_touchOffsetX, m_touchOffsetY,
					m_dragView, m_dragInfo);
		// The source always hears the outcome. With no target, it gets a null view and false.
		m_dragSource.onDropCompleted((View) target, success);
		// a successful drop waits for its sounds before the next picture shows
		endDrag(target != null, !success);
	}

	private void endDrag(boolean droppedWithinDropArea,
			boolean showNextImageImmediately) {
		m_dragging = false;
		m_dragView.remove();
		m_dragView = null;
		if (m_listener != null)
			m_listener.onDragEnd(droppedWithinDropArea,
					showNextImageImmediately);
	}

	private void exitLastDropTarget() {
		if (m_lastDropTarget != null)
			m_lastDropTarget.onDragExit(m_dragSource, 0, 0, m_touchOffsetX,
					m_touchOffsetY, m_dragView, m_dragInfo);
		m_lastDropTarget = null;
	}

	// the last added target that is shown under the screen point x, y
	private IDropTarget findDropTarget(int x, int y) {
		// Bounds are half open: a target at x 100 and 50 wide covers x 100..149, not 150. As a
		// side effect it writes the finger's position inside the target to m_dropCoordinates,
		// which callers read right after.
		int[] location = new int[2];
		for (int i = m_dropTargets.size() - 1; i >= 0; i--) {
			IDropTarget target = m_dropTargets.get(i);
			if (!target.isShown())
				continue;
			target.getLocationOnScreen(location);
			if (x >= location[0] && x < location[0] + target.getWidth()
					&& y >= location[1] && y < location[1] + target.getHeight()) {
				m_dropCoordinates[0] = x - location[0];
				m_dropCoordinates[1] = y - location[1];
				return target;
			}
		}
		return null;
	}

	public void setDropMap(HashMap<Integer, Integer> dropMap) {
		m_dropMap = dropMap;
	}

	// a picture that has no pair in the map is dropped on the same picture
	public int getDropId(int imageId) {
		// Example: with a map of {5: 9}, id 5 drops on 9 and id 7 drops on 7.
		Integer dropId = m_dropMap.get(imageId);
		return dropId == null ? imageId : dropId;
	}

	public void setDropResultTumbId(int id, int resultId) {
		m_dropResultThumbIds.put(id, resultId);
	}

	public int getDropResultTumbId(int id) {
		Integer resultId = m_dropResultThumbIds.get(id);
		return resultId == null ? -1 : resultId;
	}

	public void setDropBackgroundImageId(int imageId) {
		m_dropBackgroundImageId = imageId;
	}

	public int getDropBackgroundImageId() {
		return m_dropBackgroundImageId;
	}

	/**
	 * Sets both the sounds and their delay for an id. A later call replaces both.
	 */
	public void setRawResource(int id, Integer[] sounds, long delay) {
		m_dropRawResources.put(id, sounds);
		m_dropRawResourcesDelays.put(id, delay);
	}

	public Integer[] getDropCompleteRawAudioFile(int id) {
		Integer[] sounds = m_dropRawResources.get(id);
		return sounds == null ? new Integer[] {} : sounds;
	}

	public long getDropRawResourcesInbetweenDelay(int id) {
		Long delay = m_dropRawResourcesDelays.get(id);
		return delay == null ? 0 : delay;
	}

	public void playDropCompletedAudio(int id) {
		// Plays the id's sounds with the stored delay between them. An unset id gives an empty
		// list and a 0 delay.
		m_audioPlayer.playRawAudioFiles(getDropCompleteRawAudioFile(id),
				getDropRawResourcesInbetweenDelay(id));
	}
}
