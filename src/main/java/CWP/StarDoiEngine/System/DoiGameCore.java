package CWP.StarDoiEngine.System;

import CWP.StarDoiEngine.IAudio;
import CWP.StarDoiEngine.IFileIO;
import CWP.StarDoiEngine.IGame;
import CWP.StarDoiEngine.IGraphic;
import CWP.StarDoiEngine.IInput;
import CWP.StarDoiEngine.IScreen;
import CWP.StarDoiEngine.TwoD.DoiGraphic;
import CWP.StarDoiEngine.TwoD.DoiQuickRenderView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * The game's Activity: it builds the frame buffer, the render view on it and the engine parts,
 * then runs the start screen. The render loop reads the fade members below on every frame.
 */
public abstract class DoiGameCore extends Activity implements IGame {

	DoiQuickRenderView renderView;
	IGraphic graphics;
	IAudio audio;
	IInput input;
	IFileIO fileIO;
	volatile IScreen screen;

	public volatile boolean m_bFading = false;
	public volatile boolean m_bFadeFinish = false;
	public volatile float m_fadeStartTime;
	public volatile float m_fadeTime;
	// 1 fades the overlay away; any other value fades it in.
	public volatile int m_fadeSwitch;
	public volatile int m_fadeColorAlpha;
	public volatile int m_fadeColorRed;
	public volatile int m_fadeColorGreen;
	public volatile int m_fadeColorBlue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bitmap frameBuffer = Bitmap.createBitmap(setFrameBufferWidth(), setFrameBufferHeight(),
				Bitmap.Config.ARGB_8888);
		renderView = new DoiQuickRenderView(this, frameBuffer);
		graphics = new DoiGraphic(getAssets(), frameBuffer);
		fileIO = new DoiFileIO(this);
		audio = new DoiAudio(this);
		input = new DoiInput(renderView, frameBuffer.getWidth(), frameBuffer.getHeight());
		screen = getStartScreen();
		setContentView(renderView);
	}

	@Override
	public void onResume() {
		super.onResume();
		screen.resume();
		renderView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		renderView.pause();
		screen.pause();

		if (isFinishing())
			screen.dispose();
	}

	public IInput getInput() {
		return input;
	}

	public IFileIO getFileIO() {
		return fileIO;
	}

	public IGraphic getGraphics() {
		return graphics;
	}

	public IAudio getAudio() {
		return audio;
	}

	public void setScreen(IScreen screen) {
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
	}

	public IScreen getCurrentScreen() {
		return screen;
	}

	public void fadeToBlackTime(float time) {
		startFade(time, 0, 0);
	}

	public void fadeToWhiteTime(float time) {
		startFade(time, 0, 255);
	}

	/**
	 * Fades the overlay of the last fade colour away.
	 */
	public void fadeToNormalTime(float time) {
		startFade(time, 1, m_fadeColorRed);
	}

	private void startFade(float time, int fadeSwitch, int color) {
		m_fadeColorRed = color;
		m_fadeColorGreen = color;
		m_fadeColorBlue = color;
		m_fadeSwitch = fadeSwitch;
		m_fadeTime = time;
		m_bFadeFinish = false;
		// The render loop's clock: milliseconds from System.nanoTime.
		m_fadeStartTime = System.nanoTime() / 1000000.0f;
		m_bFading = true;
	}

	public boolean isFading() {
		return m_bFading;
	}

	public boolean isFadeDisplay() {
		return m_bFading || m_bFadeFinish;
	}
}
