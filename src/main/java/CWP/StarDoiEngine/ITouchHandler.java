/*
 * Declares a View touch listener reporting per-pointer press state, coordinates and a list of
 * touch events.
 */
package CWP.StarDoiEngine;

import android.view.View;

import java.util.List;

public interface ITouchHandler extends View.OnTouchListener {

	public boolean isTouchDown(int pointer);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	public List<IInput.TouchEvent> getTouchEvents();

}
