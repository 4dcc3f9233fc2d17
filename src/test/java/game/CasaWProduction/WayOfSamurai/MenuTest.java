/*
 * Drives the menu through a GameDriver with taps and raw touch events, reading game fields by
 * name, and checks the intro animation, the play button, the how-to pages, the leaderboard button
 * and opening a web address. Each test first puts the driver in a known state with onMenu or
 * menuReady. It then steps frames until a named field reaches a value. Finally it checks fields,
 * the sounds recorded by HostSoundPool, the page last opened on Dashboard, or the activity start
 * recorded by Robolectric.
 */
package game.CasaWProduction.WayOfSamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void introRunsThenPlayStartsStageOne() {
		GameDriver d = GameDriver.onMenu();
		// At menuStep 2 the intro waits for a touch, with frameTouchToCon at 1, and the tap that
		// follows moves it on.
		d.stepUntil(() -> d.get("menuStep") == 2, 200);
		assertEquals(1, d.get("frameTouchToCon"));
		d.tap(240, 100);
		// By menuStep 4 the logo and buttons have reached their resting positions: 18, 78 and 260.
		d.stepUntil(() -> d.get("menuStep") == 4, 200);
		assertEquals(18, d.get("gameLogoPosY"));
		assertEquals(78, d.get("playButtonPosX"));
		assertEquals(260, d.get("instrucButtonPosX"));

		// A press away from the buttons does nothing.
		HostSoundPool.played.clear();
		// Sounds were cleared just before, so any entry in played would have come from these two
		// taps.
		d.tap(240, 120);
		d.tap(20, 300);
		assertEquals(GameDriver.MENU, d.get("game_mode"));
		assertTrue(HostSoundPool.played.isEmpty());

		// Pressing down on the play button only shows its pressed frame 2 and plays one sound. The
		// mode changes on release.
		d.touch(android.view.MotionEvent.ACTION_DOWN, 150, 199);
		d.step(1);
		assertEquals(2, d.get("play_Frame"));
		assertEquals(1, HostSoundPool.played.size());
		d.touch(android.view.MotionEvent.ACTION_UP, 150, 199);
		d.step(1);
		// The release starts play at stage 1 with full HP.
		assertEquals(GameDriver.PLAY, d.get("game_mode"));
		assertEquals(1, d.get("game_state"));
		assertEquals(GameScreen.MAX_SAMURAI_HP, d.get("samurai_hp"));
		assertEquals(21, GameAssets.img_Samurai.getColumn() * GameAssets.img_Samurai.getRow());
		assertTrue(GameAssets.musicBG.isPlaying());
	}

	@Test
	public void howToPagesWrapBothWaysAndBackReturnsToTheMenu() {
		GameDriver d = GameDriver.menuReady();
		// The tap at 330,210 opens the how-to screen, where the play button moves to x 0 once
		// menuStep reaches 2.
		d.tap(330, 210);
		assertEquals(GameDriver.HOW, d.get("game_mode"));
		d.stepUntil(() -> d.get("menuStep") == 2, 100);
		assertEquals(0, d.get("playButtonPosX"));

		// Five readings are taken: the first page, then the page after each of four taps at
		// 273,43. Pages 1 to 4 are followed by page 1 again. A tap at 77,43 from page 1 wraps back
		// to page 4.
		int[] pages = new int[5];
		pages[0] = d.get("text_Frame");
		for (int i = 1; i < 5; i++) {
			d.tap(273, 43);
			pages[i] = d.get("text_Frame");
		}
		assertEquals("[1, 2, 3, 4, 1]", java.util.Arrays.toString(pages));
		d.tap(77, 43);
		assertEquals(4, d.get("text_Frame"));

		// The tap at 440,300 returns to the menu, which restarts its animation at menuStep 3
		// rather than at the intro.
		d.tap(440, 300);
		d.stepUntil(() -> d.get("game_mode") == GameDriver.MENU, 20);
		// Back on the menu, it starts at the logo drop.
		assertEquals(3, d.get("menuStep"));
		d.stepUntil(() -> d.get("menuStep") == 4, 100);
	}

	@Test
	public void leaderboardButtonOpensDashboardOrLeaderboard() {
		GameDriver d = GameDriver.menuReady();
		OpenFeint.setUserLoggedIn(false);
		// Clearing lastOpened makes the check see only what this tap opened.
		Dashboard.lastOpened = null;
		d.tap(455, 300);
		assertEquals("dashboard", Dashboard.lastOpened);

		OpenFeint.setUserLoggedIn(true);
		d.tap(455, 300);
		assertEquals("leaderboard:YOUR_LEADERBOARD_ID", Dashboard.lastOpened);
		// The sign-in flag is static and outlives the test, so it is reset here.
		OpenFeint.setUserLoggedIn(false);
	}

	@Test
	public void openWebURLAsksTheSystemToViewTheAddress() {
		GameDriver d = GameDriver.onMenu();
		// Robolectric records the started activity instead of launching it, so the test reads back
		// the intent's action and address.
		Helper.openWebURL(d.game, "http://localhost/samurai");
		Intent intent = shadowOf(d.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/samurai", intent.getDataString());
	}
}
