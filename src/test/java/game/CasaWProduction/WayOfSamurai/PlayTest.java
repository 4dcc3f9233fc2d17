/*
 * Plays stages through a GameDriver and checks score, HP, sounds, pausing, the boss fight, stage
 * end, game over, leaderboard posting, the saved high score and music across pause and resume. The
 * helpers read game fields by name, wait for a thrown weapon, a walking enemy or a boss arrow, and
 * answer with a swipe. Submitted scores go to the in-memory leaderboard, which lastSent reads
 * back. Refusals are answered on the main looper. Because OpenFeint keeps its sign-in flag in a
 * static field, signOut resets it after each test.
 */
package game.CasaWProduction.WayOfSamurai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.os.Looper;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * NORMAL and BOSS are values of game_play_mode, and RUN is a value of samuraiAction. NORMAL
	 * and RUN are both 0.
	 */
	static final int NORMAL = 0, BOSS = 2, RUN = 0;

	/** Swipes up as the next thrown weapon comes in. */
	static void guard(GameDriver d) {
		// Waits until a weapon is drawn in its first step at x 230 or less while the samurai runs,
		// so that the upward swipe lands in the guard window.
		d.stepUntil(() -> d.flag("draw_bullet") && d.get("bullet_step") == 0 && d.get("bullet_posX") <= 230
				&& d.get("samuraiAction") == RUN, 2000);
		d.swipe(240, 200, 150);
		// Bullet step 1 marks a deflected weapon. A weapon that is no longer drawn also ends the
		// short wait.
		d.stepUntil(() -> d.get("bullet_step") == 1 || !d.flag("draw_bullet"), 20);
	}

	/** Swipes down once the walking enemy is in reach; gives the points it made. */
	static int cut(GameDriver d) {
		// Enemy action 3 follows a cut, as the first test checks, so this waits for a live enemy
		// at x 100 or less.
		d.stepUntil(() -> d.flag("enemy_have") && d.get("enemy_Action") != 3 && d.get("enemy_posX") <= 100
				&& d.get("samuraiAction") == RUN, 2000);
		int score = d.get("game_score");
		d.swipe(240, 150, 200);
		d.step(3);
		// The score difference is taken three steps after the downward swipe. One cut gives 50.
		return d.get("game_score") - score;
	}

	/** In a boss fight, swipes along the arrow in the hit zone, if any. */
	static void followArrow(GameDriver d) {
		// Each slot of game_bossArrow is 0 for none, 1 for an upward swipe, or another value for a
		// downward one. Arrow i sits at x + 51*i, and only the first one found in 184..204 is
		// answered. For example, with x = 100, arrow 2 is at 202 and is in the zone.
		int[] arrows = (int[]) d.read("game_bossArrow");
		int x = d.get("game_arrowPosX");
		for (int i = 0; i < arrows.length; i++) {
			if (arrows[i] != 0 && x + 51 * i >= 184 && x + 51 * i <= 204) {
				if (arrows[i] == 1)
					d.swipe(240, 200, 150);
				else
					d.swipe(240, 150, 200);
				return;
			}
		}
		// With no arrow in the zone, one step is taken so that loops calling this helper still
		// advance.
		d.step(1);
	}

	static void toBossFight(GameDriver d) {
		d.set("enemy_many", 0);
		d.stepUntil(() -> d.get("game_play_mode") == BOSS && d.get("boss_step") == 1, 3000);
	}

	static void die(GameDriver d) {
		// At 1 HP the next hit ends the game, so the wait reaches OVER.
		d.set("samurai_hp", 1);
		d.stepUntil(() -> d.get("game_mode") == GameDriver.OVER, 2000);
	}

	static int sound(GameDriver d, String name) throws Exception {
		// HostSoundPool.played holds ints, which the tests compare with each sound asset's start
		// offset.
		try (AssetFileDescriptor fd = d.game.getAssets().openFd(name)) {
			return (int) fd.getStartOffset();
		}
	}

	static Score lastSent() {
		List<Leaderboard> boards = new ArrayList<Leaderboard>();
		// The in-memory Leaderboard.list calls back before returning, so boards is already filled
		// on the next line.
		Leaderboard.list(new Leaderboard.ListCB() {
			public void onSuccess(List<Leaderboard> leaderboards) {
				boards.addAll(leaderboards);
			}
		});
		assertEquals("YOUR_LEADERBOARD_ID", boards.get(0).resourceID);
		// submitTo appends each accepted score, so the last entry is the newest one.
		return boards.get(0).scores.get(boards.get(0).scores.size() - 1);
	}

	static String savedScore(GameDriver d) throws Exception {
		try (InputStream in = d.game.openFileInput(".CECPuzzleSlider")) {
			return new String(in.readAllBytes()).trim();
		}
	}

	@Test
	public void swipesCutGuardAndPauseInNormalPlay() throws Exception {
		GameDriver d = GameDriver.playing();
		HostSoundPool.played.clear();
		guard(d);
		int score = d.get("game_score");
		// A guard gives either 100 or 200 points.
		assertTrue(score == 100 || score == 200);
		assertEquals(GameScreen.MAX_SAMURAI_HP, d.get("samurai_hp"));
		assertTrue(HostSoundPool.played.contains(sound(d, "Sound/DefGood.wav")));
		// The deflected weapon scores once, though it may still be in the guard window.
		d.stepUntil(() -> d.get("samuraiAction") == RUN, 20);
		assertEquals(score, d.get("game_score"));

		// The next weapon is let through.
		d.stepUntil(() -> d.get("samurai_hp") == GameScreen.MAX_SAMURAI_HP - 1, 2000);
		assertTrue(HostSoundPool.played.contains(sound(d, "Sound/Samurai_Hit1.wav")));

		assertEquals(50, cut(d));
		assertEquals(3, d.get("enemy_Action"));
		assertTrue(HostSoundPool.played.contains(sound(d, "Sound/Samurai_Atk.wav")));

		// A tap at 30,300 toggles the pause. While stop_game is set, 30 steps move neither the
		// samurai frame nor the first smoke. After the second tap, the smoke moves within two
		// steps.
		d.tap(30, 300);
		assertTrue(d.flag("stop_game"));
		int frame = d.get("samuraiPlayFrame"), smoke = ((int[]) d.read("smoke_posX"))[0];
		d.step(30);
		assertEquals(frame, d.get("samuraiPlayFrame"));
		assertEquals(smoke, ((int[]) d.read("smoke_posX"))[0]);
		d.tap(30, 300);
		assertFalse(d.flag("stop_game"));
		d.step(2);
		assertTrue(smoke != ((int[]) d.read("smoke_posX"))[0]);
	}

	@Test
	public void bossArrowsDeflectOrHitAndTheStageEndsInTheNext() {
		GameDriver d = GameDriver.playing();
		toBossFight(d);
		assertFalse(GameAssets.musicBG.isPlaying());

		// The pause button is at the bottom left, as in the normal part.
		d.tap(30, 300);
		assertTrue(d.flag("stop_game"));
		int arrowX = d.get("game_arrowPosX");
		d.step(10);
		assertEquals(arrowX, d.get("game_arrowPosX"));
		d.tap(30, 300);
		// The tap at 30,30 is away from the pause button, so play stays running.
		d.tap(30, 30);
		assertFalse(d.flag("stop_game"));

		int score = d.get("game_score"), hp = d.get("samurai_hp");
		// The first arrow is answered as it nears the hit zone. After six steps it has added 100
		// points and cost no HP.
		d.stepUntil(() -> d.get("game_arrowPosX") <= 200, 200);
		followArrow(d);
		d.step(6);
		assertEquals(score + 100, d.get("game_score"));
		assertEquals(hp, d.get("samurai_hp"));

		// The second arrow is let pass.
		d.stepUntil(() -> d.get("samurai_hp") == hp - 1, 60);

		// Every boss's bullet starts beside it, on the screen.
		boolean[] fired = new boolean[4];
		// Runs until stage 1 ends, answering every later arrow. It records which of the four boss
		// bullets were ever drawn, and each drawn bullet must lie between x -60 and 540.
		while (d.get("game_state") == 1) {
			followArrow(d);
			boolean[] shown = (boolean[]) d.read("drawbossBullet");
			int[] x = (int[]) d.read("drawbossBulletPosX");
			for (int i = 0; i < 4; i++) {
				fired[i] |= shown[i];
				assertTrue(!shown[i] || (x[i] > -60 && x[i] < 540));
			}
		}
		assertEquals("[true, true, true, true]", java.util.Arrays.toString(fired));
		assertEquals(NORMAL, d.get("game_play_mode"));
		assertEquals(hp, d.get("samurai_hp"));
		// Every arrow but the one let pass adds 100. With game_maxArrow[0] at 10, for example,
		// nine arrows give 900.
		assertEquals(score + 100 * (((int[]) d.read("game_maxArrow"))[0] - 1), d.get("game_score"));
		assertTrue(GameAssets.musicBG.isPlaying());
	}

	@Test
	public void afterTheSixthStageTheSplashLeadsToTheMenu() throws Exception {
		GameDriver d = GameDriver.playing();
		OpenFeint.setUserLoggedIn(true);
		// game_state 6 starts play at the sixth stage, so clearing its boss fight ends the game
		// with the splash.
		d.set("game_state", 6);
		toBossFight(d);
		d.stepUntil(() -> {
			followArrow(d);
			return d.get("game_mode") == GameDriver.SPLASH;
		}, 3000);
		// The winning score is sent and kept as the high score.
		assertEquals(d.get("game_score"), lastSent().score);
		assertEquals(String.valueOf(d.get("game_score")), savedScore(d));
		// Taps are only tested once the over animation reaches step 5.
		d.stepUntil(() -> d.get("overStep_animate") == 5, 400);
		d.tap(240, 160);
		d.stepUntil(() -> d.get("game_mode") == GameDriver.MENU, 100);
	}

	@Test
	public void gameOverShowsTheScoreSendsItAndReturnsToTheMenu() {
		GameDriver d = GameDriver.playing();
		OpenFeint.setUserLoggedIn(true);
		guard(d);
		d.step(10);
		int score = d.get("game_score");
		die(d);
		// Game over stops the music rather than pausing it, unlike the activity pause in the last
		// test.
		assertTrue(GameAssets.musicBG.isStopped());
		assertFalse(GameAssets.musicBG.isPlaying());
		// When signed in, submitTo adds the score to the board before posting its answer, so
		// lastSent sees it right after dying.
		assertEquals(score, lastSent().score);

		d.stepUntil(() -> d.get("game_mode") == GameDriver.SPLASH, 400);
		d.stepUntil(() -> d.get("overStep_animate") == 5, 400);
		d.tap(240, 160);
		d.stepUntil(() -> d.get("game_mode") == GameDriver.MENU, 100);
	}

	@Test
	public void aHigherScoreIsSavedAndReadAtTheNextStartALowerOneIsNot() throws Exception {
		GameDriver d = GameDriver.playing();
		guard(d);
		cut(d);
		int best = d.get("game_score");
		die(d);
		assertEquals(String.valueOf(best), savedScore(d));

		GameDriver next = GameDriver.onMenu();
		// A fresh driver reads the saved file at start, so m_lHighScore holds the best score from
		// the first run.
		assertEquals(best, GameSaveData.m_lHighScore);

		next.skipIntro().play();
		cut(next);
		// A single cut scores less than the first run's guard plus cut, so the saved score must
		// stay unchanged.
		assertTrue(next.get("game_score") < best);
		die(next);
		assertEquals(String.valueOf(best), savedScore(next));

		// Signed out, the leaderboard refuses the score and the player is told.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("posting score."));
	}

	@After
	public void signOut() {
		OpenFeint.setUserLoggedIn(false);
	}

	@Test
	public void musicPausesWithTheActivityAndPlaysAgainOnResume() {
		GameDriver d = GameDriver.playing();
		assertTrue(GameAssets.musicBG.isPlaying());
		// Pausing the activity pauses the music without stopping it, so resume can play it again.
		// The finally block stops the view even if a check fails.
		d.controller.pause();
		assertFalse(GameAssets.musicBG.isPlaying());
		assertFalse(GameAssets.musicBG.isStopped());
		try {
			d.controller.resume();
			assertTrue(GameAssets.musicBG.isPlaying());
		} finally {
			d.view.pause();
		}
	}
}
