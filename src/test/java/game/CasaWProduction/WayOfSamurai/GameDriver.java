package game.CasaWProduction.WayOfSamurai;

import CWP.StarDoiEngine.IScreen;
import CWP.StarDoiEngine.TwoD.DoiQuickRenderView;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;

/**
 * Starts the game as its Activity and drives it as a user does: touches go to its view in view
 * coordinates. Once the render loop is paused, frames are stepped here as the loop steps them.
 */
class GameDriver {

	static final int MENU = 0, PLAY = 1, HOW = 3, OVER = 4, SPLASH = 7;

	final ActivityController<WayOfSamuraiGame> controller;
	final WayOfSamuraiGame game;
	final DoiQuickRenderView view;

	GameDriver() {
		// As in a new process: only the saved file holds a high score.
		GameSaveData.m_lHighScore = 0;
		controller = Robolectric.buildActivity(WayOfSamuraiGame.class).setup();
		game = controller.get();
		view = (DoiQuickRenderView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Started, render loop paused, on the main menu. */
	static GameDriver onMenu() {
		GameDriver d = new GameDriver();
		d.view.pause();
		if (d.game.getCurrentScreen() instanceof LoadingScreen)
			d.step(1);
		return d;
	}

	/** On the main menu with the intro run and the buttons slid in. */
	static GameDriver menuReady() {
		return onMenu().skipIntro();
	}

	/** Stage 1 after its intro, with the enemies' choices seeded. */
	static GameDriver playing() {
		return menuReady().play();
	}

	GameDriver skipIntro() {
		stepUntil(() -> get("menuStep") == 2, 200);
		tap(240, 100);
		stepUntil(() -> get("menuStep") == 4, 200);
		return this;
	}

	GameDriver play() {
		set("s_lRandomGen", new Random(3));
		tap(150, 199);
		stepUntil(() -> !flag("draw_fade"), 200);
		return this;
	}

	void step(int frames) {
		for (int i = 0; i < frames; i++) {
			IScreen screen = game.getCurrentScreen();
			screen.processNext(0);
			screen.paint(0);
		}
	}

	void stepUntil(BooleanSupplier done, int maxFrames) {
		for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
			step(1);
		if (!done.getAsBoolean())
			throw new AssertionError("not reached in " + maxFrames + " frames");
	}

	/** A touch at frame-buffer coordinates, sent to the view in its own coordinates. */
	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, (x + 0.5f) * view.getWidth() / 480f,
				(y + 0.5f) * view.getHeight() / 320f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		step(1);
		touch(MotionEvent.ACTION_UP, x, y);
		step(1);
	}

	void swipe(int x, int fromY, int toY) {
		touch(MotionEvent.ACTION_DOWN, x, fromY);
		step(1);
		touch(MotionEvent.ACTION_MOVE, x, toY);
		step(1);
		touch(MotionEvent.ACTION_UP, x, toY);
		step(1);
	}

	int get(String name) {
		return ((Number) read(name)).intValue();
	}

	boolean flag(String name) {
		return (Boolean) read(name);
	}

	Object read(String name) {
		try {
			return field(name).get(game.getCurrentScreen());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	void set(String name, Object value) {
		try {
			field(name).set(game.getCurrentScreen(), value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(String name) throws NoSuchFieldException {
		Field f = GameScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
