/*
 * Starts the game's Activity under Robolectric and checks each engine part through the objects
 * DoiGameCore built. Drawing is checked by reading the frame buffer, and the render loop and fades
 * by reading the frames HostSurfaceView counts and keeps. Input, files, sound and music are
 * checked through their interfaces. Tests that read the buffer directly pause the render loop
 * first, so its thread cannot draw over what they check.
 */
package CWP.StarDoiEngine.TwoD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import CWP.StarDoiEngine.IFileIO;
import CWP.StarDoiEngine.IGraphic;
import CWP.StarDoiEngine.IGraphic.PixelMapFormat;
import CWP.StarDoiEngine.IInput;
import CWP.StarDoiEngine.IMusic;
import CWP.StarDoiEngine.IPixelMap;
import CWP.StarDoiEngine.IScreen;
import CWP.StarDoiEngine.ITouchHandler;
import game.CasaWProduction.WayOfSamurai.HostSoundPool;
import game.CasaWProduction.WayOfSamurai.HostSurfaceView;
import game.CasaWProduction.WayOfSamurai.LoadingScreen;
import game.CasaWProduction.WayOfSamurai.WayOfSamuraiGame;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The engine's parts as DoiGameCore makes them for the game's Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	private ActivityController<WayOfSamuraiGame> controller;
	private WayOfSamuraiGame game;
	private DoiQuickRenderView view;
	private IGraphic g;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(WayOfSamuraiGame.class).setup();
		game = controller.get();
		view = (DoiQuickRenderView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		g = game.getGraphics();
	}

	/**
	 * Polls every 10 ms for up to 1000 tries, about ten seconds, then asserts the condition, so a
	 * timeout fails the test.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Waits for n frames posted after the call, counted from the frame total on entry.
	 */
	private void waitFrames(int n) throws InterruptedException {
		int start = HostSurfaceView.frames;
		waitFor(() -> HostSurfaceView.frames >= start + n);
	}

	private int pixel(int x, int y) {
		return view.framebuffer.getPixel(x, y);
	}

	/**
	 * Takes a point as fractions of the last posted frame, so 0.5, 0.5 is its centre whatever the
	 * view's size.
	 */
	private static int shown(float fx, float fy) {
		Bitmap frame = HostSurfaceView.lastFrame;
		return frame.getPixel((int) (fx * frame.getWidth()), (int) (fy * frame.getHeight()));
	}

	@After
	public void stop() {
		view.pause();
	}

	@Test
	public void renderLoopStepsScreenScalesBufferAndFollowsPauseAndResume() throws Exception {
		waitFor(() -> !(game.getCurrentScreen() instanceof LoadingScreen));
		// Counts processNext calls; paint notes any frame where there was not exactly one before it.
		final int[] steps = new int[3];
		game.setScreen(new IScreen(game) {
			public void processNext(float deltaTime) {
				steps[0]++;
			}

			public void paint(float deltaTime) {
				// steps[1] holds the step count at the previous paint, so zero steps or two steps
				// since then both show up as a difference other than one.
				if (steps[0] != steps[1] + 1)
					steps[2]++;
				steps[1] = steps[0];
				g.clear(Color.BLUE);
				// A rectangle 240 wide starting at x 240 covers the right half of the 480 wide
				// buffer, so the left half stays blue.
				g.drawRect(240, 0, 240, 320, Color.RED);
			}

			public void pause() {
			}

			public void resume() {
			}

			public void dispose() {
			}
		});
		waitFrames(3);
		assertEquals(0, steps[2]);
		// The 480 x 320 buffer fills the whole view, whatever its size.
		assertEquals(view.getWidth(), HostSurfaceView.lastFrame.getWidth());
		// A quarter and three quarters of the way across fall in the blue half and the red half
		// once the buffer is stretched to the frame.
		assertEquals(Color.BLUE, shown(0.25f, 0.5f));
		assertEquals(Color.RED, shown(0.75f, 0.5f));

		// Pausing the Activity pauses the render view through onPause, so no frame is posted
		// during the 150 ms wait; resume brings frames back.
		controller.pause();
		int frames = HostSurfaceView.frames;
		Thread.sleep(150);
		assertEquals(frames, HostSurfaceView.frames);
		controller.resume();
		waitFrames(2);
	}

	@Test
	public void fadesCoverTheScreenAndUncoverIt() throws Exception {
		waitFrames(2);
		// isFading turns true inside the call itself, before any frame has run.
		game.fadeToBlackTime(100);
		assertTrue(game.isFading());
		waitFor(() -> !game.isFading());
		waitFrames(2);
		// A finished fade still counts as displayed, and its overlay covers the centre in black.
		assertTrue(game.isFadeDisplay());
		assertEquals(Color.BLACK, shown(0.5f, 0.5f));

		game.fadeToNormalTime(100);
		waitFor(() -> !game.isFading());
		// Fading back to normal leaves nothing displayed, so the game shows through again at a
		// corner.
		assertFalse(game.isFadeDisplay());
		waitFrames(2);
		assertNotEquals(Color.BLACK, shown(0.02f, 0.02f));

		game.fadeToWhiteTime(100);
		waitFor(() -> !game.isFading());
		waitFrames(2);
		assertEquals(Color.WHITE, shown(0.5f, 0.5f));
	}

	@Test
	public void pixelMapsCutFramesAndDrawThemFlippedRotatedScaledAndFaded() {
		view.pause();
		// Two columns and one row: the 60 pixel wide image gives frames 60 / 2 = 30 wide.
		IPixelMap arrows = g.newPixelMap("HowTo/Next_Back_Button.png", PixelMapFormat.ARGB_ALL8, 2, 1);
		assertEquals(60, arrows.getWidth());
		assertEquals(30, arrows.getFrameWidth());
		assertEquals(PixelMapFormat.ARGB_ALL8, arrows.getFormat());

		g.clear(Color.BLACK);
		// Frames 1 and 2 are the two cells and differ at their top left. With only two cells,
		// frame 3 leaves the black background untouched.
		arrows.drawAtPoint(g, 0, 0, 1);
		arrows.drawAtPoint(g, 40, 0, 2);
		arrows.drawAtPoint(g, 80, 0, 3);
		assertNotEquals(pixel(1, 1), pixel(41, 1));
		assertEquals(Color.BLACK, pixel(81, 1));

		arrows.setEffect(TPP2D_EFFECT.LEFTRIGHT);
		arrows.drawAtPoint(g, 0, 40, 1);
		arrows.setEffect(TPP2D_EFFECT.UPDOWN);
		arrows.drawAtPoint(g, 0, 80, 1);
		arrows.setEffect(TPP2D_EFFECT.NORMAL);
		arrows.drawAtPointAngle(g, 0, 120, 180, 1);
		// Each check compares with the plain frame at the top left. LEFTRIGHT mirrors x as 29 - x,
		// UPDOWN mirrors y as 29 - y, and a 180 degree turn mirrors both.
		for (int x = 0; x < 30; x++) {
			for (int y = 0; y < 30; y++) {
				assertEquals(pixel(29 - x, y), pixel(x, 40 + y));
				assertEquals(pixel(x, 29 - y), pixel(x, 80 + y));
				assertEquals(pixel(29 - x, 29 - y), pixel(x, 120 + y));
			}
		}

		g.clear(Color.BLACK);
		// At half scale the 30 pixel frame covers 1, 1 but stops short of 20, 20, which stays
		// black.
		arrows.drawAtPointScal(g, 0, 0, 0.5f, 0.5f, 1);
		assertNotEquals(Color.BLACK, pixel(1, 1));
		assertEquals(Color.BLACK, pixel(20, 20));
		// An enlarged frame is drawn whole.
		arrows.drawAtPointScal(g, 0, 0, 2f, 2f, 1);
		assertEquals(pixel(1, 1), pixel(50, 50));

		// At opacity 0.5 over black, the green channel is about half of the full-opacity frame's,
		// with 2 allowed for rounding.
		arrows.setOpacity(0.5f);
		arrows.drawAtPoint(g, 100, 0, 1);
		assertEquals(Color.green(pixel(1, 1)) / 2, Color.green(pixel(101, 1)), 2);

		// The image is swapped in place for a new one with a grid of one column and two rows.
		arrows.reloadImage(g.getAssetsManager(), "MainMenu/back-button.png", 1, 2);
		assertEquals(2, arrows.getRow());
		assertEquals(40, arrows.getFrameHeight());
	}

	@Test
	public void graphicsDrawIntoTheFrameBuffer() {
		view.pause();
		assertEquals(480, g.getWidth());
		assertEquals(320, g.getHeight());
		g.clear(Color.BLACK);
		g.drawPixel(5, 5, Color.RED);
		g.drawLine(0, 10, 100, 10, Color.GREEN);
		g.drawRect(20, 20, 10, 10, Color.BLUE);
		Bitmap square = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		square.eraseColor(Color.YELLOW);
		g.drawPixelMap(square, 50, 50);
		// Only the top-left 2 by 2 of the square is copied to 60, 50, so 61, 51 is yellow and 62,
		// 52 stays black.
		g.drawPixelMap(square, 60, 50, 0, 0, 2, 2);

		assertEquals(Color.RED, pixel(5, 5));
		assertEquals(Color.BLACK, pixel(6, 6));
		assertEquals(Color.GREEN, pixel(50, 10));
		assertEquals(Color.BLUE, pixel(29, 29));
		assertEquals(Color.BLACK, pixel(30, 30));
		assertEquals(Color.YELLOW, pixel(53, 53));
		assertEquals(Color.YELLOW, pixel(61, 51));
		assertEquals(Color.BLACK, pixel(62, 52));
	}

	@Test
	public void touchesAndKeysBecomeEventsInFrameBufferCoordinates() {
		view.pause();
		IInput input = game.getInput();
		// Drains the touches left over from startup, so the list below holds only this test's
		// events.
		input.getTouchEvents();
		// The scale runs from buffer to view. A touch at 240.5 * sx maps back through 480 / width
		// to 240.5, and the int cast gives 240. The extra half pixel keeps float rounding from
		// dropping the result to 239.
		float sx = view.getWidth() / 480f, sy = view.getHeight() / 320f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 240.5f * sx, 160.5f * sy, 0));
		ITouchHandler handler = (ITouchHandler) shadowOf(view).getOnTouchListener();
		assertTrue(handler.isTouchDown(0));
		assertEquals(240, handler.getTouchX(0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300.5f * sx, 100.5f * sy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300.5f * sx, 100.5f * sy, 0));
		assertFalse(handler.isTouchDown(0));

		List<IInput.TouchEvent> events = input.getTouchEvents();
		assertEquals(3, events.size());
		assertEquals(0, events.get(0).type);
		assertEquals(240, events.get(0).x);
		assertEquals(160, events.get(0).y);
		assertEquals(2, events.get(1).type);
		assertEquals(1, events.get(2).type);
		assertEquals(300, events.get(2).x);
		assertEquals(100, events.get(2).y);
		assertTrue(input.getTouchEvents().isEmpty());

		// Back is passed on to Android, and still reaches the game as a key event.
		assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		List<IInput.KeyEvent> keys = input.getKeyEvents();
		assertEquals(1, keys.size());
		assertEquals(KeyEvent.KEYCODE_BACK, keys.get(0).keyCode);
		assertEquals(0, keys.get(0).type);
		assertTrue(input.getKeyEvents().isEmpty());
	}

	@Test
	public void fileIOReadsAssetsAndWritesFilesToReadBack() throws Exception {
		view.pause();
		IFileIO io = game.getFileIO();
		try (InputStream in = io.readAsset("cc.png")) {
			assertEquals(0x89, in.read());
			assertEquals('P', in.read());
		}
		try (OutputStream out = io.writeFile("engine.txt")) {
			out.write("42".getBytes());
		}
		try (InputStream in = io.readFile("engine.txt")) {
			assertEquals("42", new String(in.readAllBytes()));
		}
		try {
			// openFileInput throws FileNotFoundException for a name never written, and readFile
			// lets it through.
			io.readFile("missing.txt");
			throw new AssertionError("a missing file was read");
		} catch (FileNotFoundException expected) {
		}
	}

	@Test
	public void soundsPlayAndMusicKeepsItsState() throws Exception {
		view.pause();
		long boom;
		// HostSoundPool gives a sound loaded from an asset that asset's start offset as its id, so
		// the expected id is read from the same asset's descriptor.
		try (AssetFileDescriptor fd = game.getAssets().openFd("Sound/Boom.wav")) {
			boom = fd.getStartOffset();
		}
		HostSoundPool.played.clear();
		game.getAudio().newSound("Sound/Boom.wav").play(0.5f);
		assertEquals(List.of((int) boom), HostSoundPool.played);

		IMusic music = game.getAudio().newMusic("Sound/Wind.wav");
		assertFalse(music.isPlaying());
		// The constructor prepares the music, so a new one is not stopped even though it is not
		// playing.
		assertFalse(music.isStopped());
		music.setLooping(true);
		music.setVolume(0.5f);
		assertTrue(music.isLooping());
		music.play();
		assertTrue(music.isPlaying());
		music.pause();
		assertFalse(music.isPlaying());
		// Pause keeps the player prepared. Only stop makes isStopped true and forces a prepare on
		// the next play.
		assertFalse(music.isStopped());
		music.stop();
		assertTrue(music.isStopped());
		music.play();
		assertTrue(music.isPlaying());
		music.dispose();
		assertFalse(music.isPlaying());
	}

	@Test
	public void boundTellsPointsInsideAndDrawsItself() {
		view.pause();
		// The assertions below fix the box's edges: 8, 8 and 13, 12 lie inside it, while 14, 10
		// and 10, 7 lie outside.
		Doi2DBound bound = new Doi2DBound(10, 10, 5, 4, Color.RED);
		assertFalse(bound.isTouchPress());
		// A touch inside sets the pressed state, which stays until isPressUp clears it.
		assertTrue(bound.isTouchTrig(8, 8));
		assertTrue(bound.isTouchPress());
		bound.isPressUp();
		assertFalse(bound.isTouchPress());
		assertTrue(bound.getInBound(13, 12));
		assertFalse(bound.isTouchTrig(14, 10));
		assertFalse(bound.isTouchTrig(10, 7));
		g.clear(Color.BLACK);
		bound.draw(g);
		assertEquals(Color.RED, pixel(8, 8));
		assertEquals(Color.RED, pixel(12, 11));
		assertEquals(Color.BLACK, pixel(13, 12));
	}
}
