/*
 * Gives screens access to input, file, graphics and audio services, screen switching, frame-buffer
 * size, timed fades and an ads flag.
 */
package CWP.StarDoiEngine;

public interface IGame {
	IInput getInput();

	IFileIO getFileIO();

	IGraphic getGraphics();

	IAudio getAudio();

	void setScreen(IScreen screen);

	IScreen getCurrentScreen();

	IScreen getStartScreen();

	int setFrameBufferWidth();

	int setFrameBufferHeight();

	void fadeToBlackTime(float time);

	void fadeToNormalTime(float time);

	void fadeToWhiteTime(float time);

	boolean isFading();

	boolean isFadeDisplay();

	boolean isShowAds();

}
