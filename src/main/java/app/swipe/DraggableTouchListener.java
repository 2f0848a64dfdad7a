/*
 * Lets a view be dragged by touch while keeping it inside a rectangle sized to its parent. On
 * ACTION_DOWN it measures the target and parent once, unless already prepared, and records how far
 * the touch point is from the view's position. While dragging, each event recomputes a clamped
 * position, moves the target on ACTION_MOVE, and ends the drag on ACTION_UP or ACTION_CANCEL. An
 * optional callback hears of the start, each move and the end.
 */
package app.swipe;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener which allows dragging in the view.
 */
public class DraggableTouchListener implements View.OnTouchListener {
	// drag boundaries
	private float minX;
	private float maxX;
	private float minY;
	private float maxY;

	private DragCallback callback;
	private View target;
	private View parentView;
	private boolean dragging;
	/**
	 * Offsets hold view position minus the raw touch point from ACTION_DOWN, so adding them to
	 * later raw coordinates keeps the grabbed spot under the finger.
	 */
	private float touchOffsetX, touchOffsetY, initialX, initialY;
	private int handleWidth, handleHeight;
	private boolean initialized = false;

	public interface DragCallback {
		// Called when the drag begins.
		void onDragStart(View view);

		// Called as soon as the drag has ended.
		void onDragEnd(View view);

		// Called as the target is moved, note that the view has already been moved.
		void onDragMove(View view);
	}

	public DraggableTouchListener(View target) {
		this(target, (View) target.getParent(), null);
	}

	public DraggableTouchListener(View target, View parentView, DragCallback callback) {
		setViews(target, parentView);
		setCallback(callback);
	}

	/**
	 * Clearing initialized makes the next touch-down re-measure the new views through prepare().
	 */
	public void setViews(View target, View parentView) {
		this.target = target;
		this.parentView = parentView;
		// allow all subsequent setViews to call prepare()
		this.dragging = false;
		this.initialized = false;
	}

	public void setCallback(DragCallback callback) {
		this.callback = callback;
	}

	// Usually unnecessary, as this is called on the initial touchdown
	public void prepare() {
		captureTargetSize();
		updateBounds();
		initialized = true;
	}

	/**
	 * Bounds run from 0 to the parent's width and height as read at call time, in the parent's own
	 * coordinates.
	 */
	public void updateBounds() {
		minX = 0.0f;
		maxX = minX + parentView.getWidth();

		minY = 0.0f;
		maxY = minY + parentView.getHeight();
	}

	public void captureTargetSize() {
		this.handleWidth = target.getWidth();
		this.initialX = target.getX();
		this.touchOffsetX = 0f;
		this.handleHeight = target.getHeight();
		this.initialY = target.getY();
		this.touchOffsetY = 0f;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (dragging) {
			float[] newXY = new float[4];
			newXY[0] = event.getRawX() + touchOffsetX;
			if (newXY[0] < minX) {
				newXY[0] = minX;
			}

			// The right edge is clamped after the left, so it wins: with maxX 300, width 44 and a
			// raw position plus offset of 280, the right edge 324 is cut to 300 and the left
			// becomes 256.
			newXY[2] = newXY[0] + handleWidth;
			if (newXY[2] > maxX) {
				newXY[2] = maxX;
				newXY[0] = newXY[2] - handleWidth;
			}

			newXY[1] = event.getRawY() + touchOffsetY;
			if (newXY[1] < minY) {
				newXY[1] = minY;
			}

			newXY[3] = newXY[1] + handleHeight;
			if (newXY[3] > maxY) {
				newXY[3] = maxY;
				newXY[1] = newXY[3] - handleHeight;
			}


			// The position is computed for every event but applied only on ACTION_MOVE; UP and
			// CANCEL go straight to finishDrag with no final move.
			switch (event.getAction()) {

				case MotionEvent.ACTION_MOVE:
					target.animate()
						.x(newXY[0])
						.y(newXY[1])
						.setDuration(0)
						.start();


					if (callback != null) {
						callback.onDragMove(target);
					}

					break;

				case MotionEvent.ACTION_UP:

				case MotionEvent.ACTION_CANCEL:
					finishDrag();
					break;
			}

			// Every event during a drag is consumed, including action types the switch ignores.
			return true;

		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// beginning a drag

			dragging = true;

			if (!initialized) {
				prepare();
			}

			// Offsets come from the view passed in, which is the target when the listener is
			// attached to it.
			touchOffsetX = view.getX() - event.getRawX();
			touchOffsetY = view.getY() - event.getRawY();

			if (callback != null) {
				callback.onDragStart(target);
			}

			return true;
		}

		// Anything other than ACTION_DOWN while not dragging is left for other handlers.
		return false;
	}

	private void finishDrag() {
		if (callback != null) {
			callback.onDragEnd(target);
		}

		this.touchOffsetX = 0f;
		this.touchOffsetY = 0f;
		this.dragging = false;
	}
}
