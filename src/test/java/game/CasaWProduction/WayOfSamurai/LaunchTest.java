/*
 * Checks that starting the game's render loop carries it from the loading screen to the main menu
 * with its assets loaded. The test builds a GameDriver, polls until the current screen is a
 * GameScreen and a few more frames have been drawn, then checks the loaded images, sounds and
 * music and one pixel of the last frame drawn.
 */
package game.CasaWProduction.WayOfSamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Polls up to 500 times, 20 ms apart, so it waits about ten seconds at most, then fails unless
	 * the condition has come true.
	 */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
			Thread.sleep(20);
		assertTrue(done.getAsBoolean());
	}

	private GameDriver d;

	@After
	public void stop() {
		d.view.pause();
	}

	@Test
	public void renderLoopRunsLoadingScreenIntoTheMainMenu() throws Exception {
		d = new GameDriver();
		int start = HostSurfaceView.frames;
		// Requiring more than three frames past the starting count makes lastFrame a frame drawn
		// after the switch to the menu.
		waitFor(() -> d.game.getCurrentScreen() instanceof GameScreen && HostSurfaceView.frames > start + 3);

		// The menu button sheet must be cut into six frames in all, whatever its column and row
		// split.
		assertEquals(6, GameAssets.img_menubutton.getColumn() * GameAssets.img_menubutton.getRow());
		assertNotNull(GameAssets.effect_id[SFXID.SAMURAI_ATK4]);
		assertTrue(GameAssets.musicBG.isLooping());
		assertNotNull(GameAssets.gameNetworkOF);
		// The menu background fills the screen while the logo and buttons are still off it.
		assertEquals(Color.rgb(60, 110, 70), HostSurfaceView.lastFrame.getPixel(2, 2));
	}
}
