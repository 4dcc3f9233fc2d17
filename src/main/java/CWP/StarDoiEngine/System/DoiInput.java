/*
 * Collects key presses into a list that the game takes whole, and leaves touches to a
 * DoiTouchHandler built over the same view. The view is made focusable and given focus, since a
 * view gets key events only while it holds focus.
 */
package CWP.StarDoiEngine.System;

import CWP.StarDoiEngine.IInput;
import CWP.StarDoiEngine.ITouchHandler;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches come from the touch handler registered on the view; keys from this listener, which
 * passes every key on so that Android still handles Back.
 */
public class DoiInput implements IInput, View.OnKeyListener {

	private final ITouchHandler touchHandler;
	private List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();

	public DoiInput(View view, int frameBufferWidth, int frameBufferHeight) {
		touchHandler = new DoiTouchHandler(view, frameBufferWidth, frameBufferHeight);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	/**
	 * Only down and up actions become events. The add is locked on this object because
	 * getKeyEvents swaps the list under the same lock from another thread.
	 */
	public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
		if (event.getAction() == android.view.KeyEvent.ACTION_DOWN
				|| event.getAction() == android.view.KeyEvent.ACTION_UP) {
			KeyEvent keyEvent = new KeyEvent();
			keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN
					: KeyEvent.KEY_UP;
			keyEvent.keyCode = keyCode;
			synchronized (this) {
				keyEventsBuffer.add(keyEvent);
			}
		}
		return false;
	}

	/**
	 * A fresh list is swapped in rather than cleared, so the caller owns the returned list and
	 * later keys go to the new one.
	 */
	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> keyEvents = keyEventsBuffer;
		keyEventsBuffer = new ArrayList<KeyEvent>();
		return keyEvents;
	}

	public List<TouchEvent> getTouchEvents() {
		return touchHandler.getTouchEvents();
	}
}
