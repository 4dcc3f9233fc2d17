package CWP.StarDoiEngine.System;

import CWP.StarDoiEngine.IInput.TouchEvent;
import CWP.StarDoiEngine.ITouchHandler;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the view's touches into TouchEvents in frame-buffer coordinates. The UI thread adds
 * events and the render thread takes them, so both sides lock this object.
 */
public class DoiTouchHandler implements ITouchHandler {

	private static final int MAX_POINTERS = 10;

	private final boolean[] isTouched = new boolean[MAX_POINTERS];
	private final int[] touchX = new int[MAX_POINTERS];
	private final int[] touchY = new int[MAX_POINTERS];
	private List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	private final int frameBufferWidth;
	private final int frameBufferHeight;

	public DoiTouchHandler(View view, int frameBufferWidth, int frameBufferHeight) {
		this.frameBufferWidth = frameBufferWidth;
		this.frameBufferHeight = frameBufferHeight;
		view.setOnTouchListener(this);
	}

	public synchronized boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		// The view may be stretched to any size; the frame buffer keeps its own.
		float scaleX = (float) frameBufferWidth / v.getWidth();
		float scaleY = (float) frameBufferHeight / v.getHeight();

		for (int i = 0; i < event.getPointerCount(); i++) {
			int type;
			if (action == MotionEvent.ACTION_MOVE) {
				type = TouchEvent.TOUCH_DRAGGED;
			} else if (i != event.getActionIndex()) {
				continue;
			} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				type = TouchEvent.TOUCH_DOWN;
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
					|| action == MotionEvent.ACTION_CANCEL) {
				type = TouchEvent.TOUCH_UP;
			} else {
				continue;
			}

			int pointer = event.getPointerId(i);
			if (pointer >= MAX_POINTERS)
				continue;

			TouchEvent touchEvent = new TouchEvent();
			touchEvent.type = type;
			touchEvent.x = touchX[pointer] = (int) (event.getX(i) * scaleX);
			touchEvent.y = touchY[pointer] = (int) (event.getY(i) * scaleY);
			isTouched[pointer] = type != TouchEvent.TOUCH_UP;
			touchEventsBuffer.add(touchEvent);
		}
		return true;
	}

	public synchronized boolean isTouchDown(int pointer) {
		return isTouched[pointer];
	}

	public synchronized int getTouchX(int pointer) {
		return touchX[pointer];
	}

	public synchronized int getTouchY(int pointer) {
		return touchY[pointer];
	}

	/**
	 * Hands out the events gathered since the last call; each event is handed out once.
	 */
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> touchEvents = touchEventsBuffer;
		touchEventsBuffer = new ArrayList<TouchEvent>();
		return touchEvents;
	}
}
