/*
 * Runs the whole game as one screen whose behaviour is chosen by game_mode: title menu, how-to
 * pages, play, game over, clear, trailer and splash, each with its own touch, update and draw
 * method. On each engine tick processNext passes only the first touch event to the current mode's
 * handler and then runs that mode's update, and paint draws the same mode's scene from the fields
 * the updates left behind. Play mode has its own sub-state in game_play_mode: one enemy at a time,
 * a run to the boss, the boss's arrow prompts, a finishing slash and a run back into the next of
 * six stages. Per-stage tables are read at game_state - 1.
 */
package game.CasaWProduction.WayOfSamurai;

import CWP.StarDoiEngine.IGame;
import CWP.StarDoiEngine.IGraphic;
import CWP.StarDoiEngine.IInput;
import CWP.StarDoiEngine.IPixelMap;
import CWP.StarDoiEngine.IScreen;
import CWP.StarDoiEngine.System.CGPoint;
import CWP.StarDoiEngine.System.DoiGameCore;
import CWP.StarDoiEngine.TwoD.TPP2D_EFFECT;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.view.ViewGroup;

import java.util.List;
import java.util.Random;

/**
 * Holds all game state in instance fields shared by the update and draw methods. The goto_*
 * methods reset the fields a mode needs and then set game_mode, so the next tick's update and
 * paint use the new mode.
 */
public class GameScreen extends IScreen {
	/**
	 * Values of game_mode. inputCore, processNextCore and paintCore switch on them; VDO_MODE has
	 * no touch handler and draws nothing, and only its update acts.
	 */
	private class GAME {
		public static final int MENU_MODE 		= 0;
		public static final int PLAY_MODE 		= 1;
		public static final int VDO_MODE		= 2;
		public static final int HOW_MODE 		= 3;
		public static final int OVER_MODE 		= 4;
		public static final int CLEAR_MODE 		= 5;
		public static final int TRAILER_MODE 	= 6;
		public static final int SPLASH_MODE		= 7;
	}
	
	/**
	 * Opacity change per tick for the menu fades, so a full fade from 1 to 0 or back takes about
	 * 50 ticks.
	 */
	public static final float	OPA_FPS = 0.02f;
	
	public static final int GAME_FPS		= 30;
	public static final int MENU_FPS		= 10;
	/**
	 * Deceleration unit for the menu slide-ins, used as DE_MENU_FPS*3, so the slide speed drops by
	 * 3 px each tick.
	 */
	public static final int DE_MENU_FPS		= 1;
	
	public static final float MAX_MUSIC_VOLUME		= 1;
	
	/**
	 * Pixels the two smoke copies move left per tick; each wraps from -480 back to 480, so a copy
	 * crosses the screen in 20 ticks.
	 */
	public static final int SPEED_SMOKE		= 24;
	/**
	 * Pixels the boss arrow strip moves left per tick in update_BossAction.
	 */
	public static final int GAME_ARROW_SPEED = 2;
	
	/**
	 * Offset of the second background copy and the scroll wrap point for stages 1 to 3;
	 * BGLOOP_WIDTH2 plays the same role for stages 4 to 6. With a 2 px step, the stage 1
	 * background repeats every 240 ticks.
	 */
	public static final int BGLOOP_WIDTH	= 480;
	public static final int BGLOOP_WIDTH2	= 888;
	
	/**
	 * Screen y of every enemy sprite; bullet_Add starts the thrown weapon 31 px lower, at 214.
	 */
	public static final int ENEMY_POS_Y		= 183;
	public static final int ENEMY_STEP_SIZE	= 15;
	/**
	 * Pixels per tick of an enemy's thrown weapon, both on its way in and after a guard sends it
	 * off.
	 */
	public static final int BULLET_SPEED	= 30;
	/**
	 * Speed passed to directionPosition_Speed for boss shots, so each moves about 25 px per tick.
	 */
	public static final int BOSS_BULLET_SPEED	= 25;
	
	/**
	 * Starting and maximum hit points; draw_interface draws one pip per point, 7 px apart from x
	 * 89.
	 */
	public static final int MAX_SAMURAI_HP		= 17;
	/**
	 * Number of stages; the per-stage arrays have this many rows and goto_nextState ends the run
	 * after the last.
	 */
	public static final int MAX_STAGE			= 6;
	
	/**
	 * Minimum swipe length in pixels before a normal-mode swipe counts; LINE_BOSS_RANG is the same
	 * threshold during the boss.
	 */
	public static final int LINE_RANG			= 4;
	public static final int LINE_BOSS_RANG		= 3;
	
	/**
	 * Size of the play and how-to hit boxes in touchMainMenu, anchored at the buttons' final slide
	 * positions.
	 */
	public static final int MENU_BUTTON_WIDTH	= 150;
	public static final int MENU_BUTTON_HEIGHT	= 30;
	
	static final float TICK_INITIAL		= 0.5f;
	static final float TICK_DECREMENT	= 0.05f;
	static float tick = TICK_INITIAL;
	
	/**
	 * Values of game_play_mode inside PLAY_MODE. A stage goes NORMAL, then W_BOSS while the
	 * samurai runs to the center, BOSS, KILLBOSS and RUNBACK, after which goto_nextState starts
	 * the next stage at NORMAL.
	 */
	private class GAME_PLAYING	{
		public static final int NORMAL 		= 0;
		public static final int W_BOSS 		= 1;
		public static final int BOSS			= 2;
		public static final int KILLBOSS		= 3;
		public static final int RUNBACK		= 4;
	}	
	
	/**
	 * Slide positions for the menu buttons. playButtonPosX is also reused by other modes as a
	 * slide offset: the how-to panel, the trailer buttons and the second button on the over and
	 * splash screens.
	 */
	private int playButtonPosX;
	private int playButtonPosY;
	private int instrucButtonPosX;
	private int instrucButtonPosY;
	
	private int trailerButtonPosX;
	private int trailerButtonPosY;
	
	private int tempMenuCnt;
	/**
	 * Step counter of the current mode's scripted animation. Its values mean different things per
	 * mode, for example 0, 1, 2, 3, 301, 302, 303 and 4 in the menu, where 4 is the only step that
	 * accepts button presses.
	 */
	private int menuStep;
	private float loadingOpa;
	private float gameCenterOpa;
	
	/**
	 * Frame of the continue/loading image: 2 on entry, switched to 1 when the first fade-in
	 * starts.
	 */
	private int frameTouchToCon;
	
	// -------- Touch Event -----------
	private boolean game_touch = false;
	
	/**
	 * Button frames: 1 and 3 are the normal play and how-to frames, 2 and 4 their pressed frames,
	 * restored on release in touchMainMenu.
	 */
	private int play_Frame;
	private int instruc_Frame;
	private int playButton_Frame;
	private int trailer_Frame;
	
	private int gameLogoPosX;
	private int gameLogoPosY;
	
	/**
	 * Current slide speed in the menu intro, reduced by 3 each tick. From 42 the logo moves 42 +
	 * 39 + ... + 3 = 315 px, so it stops at y -297 + 315 = 18.
	 */
	private int d_Menu_FPS;
	private int game_mode;
	/**
	 * Set by any press in the menu; step 2 of updateMainMenu waits for it before fading the prompt
	 * out.
	 */
	private boolean touchToCon;
	/**
	 * Target chosen by the last menu button press, 1 for play and 2 for how-to, handed to
	 * goto_Index on release.
	 */
	private int menuIndex;
	private float lbScale;

	/**
	 * Sub-state within PLAY_MODE. gotoOpenVideo also stores its id here, which updateVDO reads: 0
	 * starts a new game and any other value advances the stage.
	 */
	private int game_play_mode = 0;
	
	/**
	 * Current stage, 1 to 6 during play and 0 until the first game starts; tables are read at
	 * game_state - 1.
	 */
	private int game_state = 0;
	
	/**
	 * Only bg_posX[0] drives scrolling and drawing; the second background copy is drawn at a fixed
	 * offset from it.
	 */
	private int[] bg_posX = new int[2];
	private int[] smoke_posX = new int[2];
	/**
	 * Smoke y, pushed down 2 px per run step on the way to the boss, set to 300 for the run back
	 * and lifted again as the samurai returns.
	 */
	private int smoke_posY = 236;
	private int samurai_hp = MAX_SAMURAI_HP;
	/**
	 * Enemies still to spawn in this stage. enemy_Add decrements it, so starting from 10 the tenth
	 * enemy leaves it at 0, and that enemy's death or exit starts the boss run.
	 */
	private int enemy_many = 12;
	private int game_score = 0;
	/**
	 * Per-stage counts of boss arrows and of enemies to spawn. game_bossArrow holds 20 entries,
	 * enough for the largest arrow count of 19.
	 */
	private int[] game_maxArrow = new int[] {10, 15, 19, 19, 19, 19};
	private int[] game_maxEnemy = new int[] {10, 15, 20, 20, 20, 20};
	
	/**
	 * x of boss arrow 0; arrow i is drawn at game_arrowPosX + 51*i, and the hit zone spans 176 to
	 * 210.
	 */
	private int game_arrowPosX = 480;
	private int[] game_barLang = new int[] {6, 4, 2, 2, 2, 2};
	
	/**
	 * Boss phase: 0 while the boss figures fade in, 1 while arrows scroll and touches are taken.
	 */
	private int boss_step;
	private float boss_Opa;
	
	/**
	 * The current enemy's single thrown weapon. bullet_step is 0 while it flies left at the
	 * samurai and 1 after a guard sends it off along direction.
	 */
	private float bullet_posX;
	private float bullet_posY;
	private int bullet_step;
	private boolean draw_bullet;
	/**
	 * Makes one incoming weapon hit the samurai only once, on the first tick it reaches x 60 or
	 * less.
	 */
	private boolean check_hit;
	private float bullet_rot;
	float tickTime = 0;
	
	/**
	 * samuraiAction picks the branch of update_SamuraiAction. samuraiFrame indexes the current
	 * animation array, samuraiPlayFrame is the sprite frame taken from it, and samuraiDelay counts
	 * ticks between frame steps.
	 */
	private int samuraiAction;
	private int samuraiFrame;
	private int samuraiDelay;
	private int samuraiPlayFrame;
	private int[] samuraiPos = new int[2];
	/**
	 * Which of the two guard animations is used, toggled by samuraiTo_Def.
	 */
	private int samuraiDefType;
	
	/**
	 * Idle sway in STAND: mode 0 moves right and mode 1 left, 1 px per step, switching after 11
	 * steps.
	 */
	private int samurai_StandMode;
	private int samurai_StandCount;
	
	private int enemy_type;
	private int enemy_frame;
	private int enemy_Delay;
	private int enemy_PlayFrame = 1;
	private int enemy_posX;
	private int enemy_Action;
	private boolean enemy_have;
	
	/**
	 * Column in the enemy's script row. Each column is one full walk or attack cycle, and past
	 * column 14 the enemy only walks.
	 */
	private int enemy_step;
	
	private int[] enemy_die_pos1 = new int[2];
	private int[] enemy_die_pos2 = new int[2];
	
	/**
	 * Row, 0 to 3, of the enemy's script table, picked at random in enemy_Add.
	 */
	private int enemy_move_type;
	
	/**
	 * Per-type scripts: one row per movement pattern and 15 columns of ENEMY_ACT codes, 0 walk, 1
	 * attack, 2 feint.
	 */
	private int[][] enemy1_step;
	private int[][] enemy2_step;
	private int[][] enemy3_step;
	private int[][] enemy4_step;
	
	/**
	 * Effect overlay shared by attack, guard and hit. effect_frame is the frame drawn, and each
	 * action's update ends the overlay once it passes that action's last frame.
	 */
	private boolean drawsamurai_effect = false;
	private int effect_frame =0;
	
	/**
	 * Throw flash over the enemy, shown for flash frames 0 to 2 while it attacks.
	 */
	private boolean drawenemy_effect = false;
	private int effectenemy_frame =0;
	private int effectenemy_delay =0;
	
	private int scoreFontSpace = 10;
	
	/**
	 * Per stage, the two enemy types enemy_Add can choose from.
	 */
	private int[][] enemy_random_type;
	
	/**
	 * Animation tables whose entries are sprite frame numbers; update_SamuraiAction steps through
	 * them by samuraiFrame.
	 */
	private int[] ani_samurai_run;
	private int[] ani_samurai_atk;
	private int[][] ani_samurai_def;
	private int[] ani_samurai_hit;
	
	private int[] ani_enemy_walk;
	private int[] ani_enemy_atk;
	
	private int[] effect_id = new int[SFXID.MAX_EFFECT];

	/**
	 * Number of boss figures per stage; maxBossBullet holds the same counts, so each shot slot
	 * matches a figure.
	 */
	private int[] max_SuperBoss;
	
	/**
	 * Per-arrow prompt: 1 or 2 for the swipe it needs, 0 once cleared or passed.
	 */
	private int[] game_bossArrow = new int[20];
	private int[] maxBossBom;
	private boolean[] drawbossBom;
	private int[][] bossBomPos;
	private float[] bossBomScale;
	private int[] bossBomProofAngle;
	private int[] bossBomStep;
	private int[] bossBompush;
	private float[] bossBomGravity;
	private int[] bossBomFrame;
	
	private boolean drawBomEffect =false;
	private int bomEffectFrame =0;
	private int bomEffectDelay =0;


	private int[] drawBossBomX = new int[2];
	private int[] drawBossBomY = new int[2];
	private int[] angleBom = new int[2];
	
	/**
	 * Boss shots, one slot per figure. For slot i the start position and angle come from row
	 * game_state - 1, column i, of bossMainIndex_X, bossMainIndex_Y and bossBulletAngle_State.
	 */
	private int[] maxBossBullet;
	private boolean[] drawbossBullet;
	private int[] drawbossBulletPosX = new int[8];
	private int[] drawbossBulletPosY = new int[8];
	private int[][] bossMainIndex_X;
	private int[][] bossMainIndex_Y;
	private int[][] bossBulletAngle_State;
	private int[] angleBullet = new int[8];
	/**
	 * bossBulletStep is 0 while a shot flies in and 1 after it is blocked; bossBulletpush counts
	 * its ticks in flight until check_BossBulletProof judges it at 4.
	 */
	private int[] bossBulletStep;
	private int[] bossBulletpush;
	/**
	 * Set by a correct swipe in game_touch_in_bossMode and cleared by add_BossBullet.
	 */
	private boolean bossBulletProof = false;
	
	/**
	 * Phase of update_KillBoss: 0 steps back, 1 leaps across the figures, 2 returns to the center,
	 * 3 is done.
	 */
	private int kill_boss_step;
	
	/**
	 * Vertical speed of the finishing leap, starting at -10 and rising by 1 per tick up to 10.
	 */
	private int samurai_gravity;
	
	/**
	 * Whether each boss figure is still drawn; cleared when its blood effect reaches frame 1.
	 */
	private boolean[] draw_boss_enemy;
	
	/**
	 * Blood effect per figure, played as the finishing leap passes it; the position tables match
	 * the figures' drawn positions in draw_Boss.
	 */
	private boolean[] boss_blood_Effect;
	private int[][] boss_blood_PosX;
	private int[][] boss_blood_PosY;
	private int[] boss_blood_EffectFrame;
	private int[] boss_blood_EffectDelay;
	
	/**
	 * Which of the four cut sounds plays next during the finishing leap.
	 */
	private int playSoundIndex =0;
	
	/**
	 * Alpha of a black overlay, 0 to 1, shared by play, over, clear and splash. draw_fade marks a
	 * stage-intro fade during play.
	 */
	private float fade_lv = 0;
	private boolean draw_fade =false;
	
	private int back_buttonPosX =0;
	
	/**
	 * Step counter for the over, clear and splash sequences. overButton_Frame is 1 while the back
	 * button shows pressed and is drawn as overButton_Frame + 1.
	 */
	private int overStep_animate =0;
	private int overButton_Frame =0;
	
	private int overDelay =0;
	
	/**
	 * Pause flag toggled by the pause box; updatePlaygame does nothing while it is set.
	 */
	private boolean stop_game =false;
	
	/**
	 * Set only when pause stopped music that was playing, so resume restarts music only in that
	 * case.
	 */
	private boolean musicPaused =false;
	
	/**
	 * Best score of this session, compared in CheckHScore.
	 */
	private int gameHScore;
	
	/**
	 * Hit marker drawn after a correct swipe: two sprites that update_BossAction moves 2 px apart
	 * each tick until the first reaches y 262, 14 ticks from 290.
	 */
	private boolean drawArrow_animate =false;
	private int arrow_type =0;
	
	private int[] arrow_animatePos = new int[2];
	private int[] arrow_animatePos2 = new int[2];
	
	private int howto_page =1;
	
	/**
	 * In how-to, the page frame 1 to 4. In the trailer, the button pressed: 0 and 1 for the two
	 * upper buttons, 2 for the menu button.
	 */
	private int text_Frame;
	
	private int arrow_L_Frame;
	private int arrow_R_Frame;
	
	private int touch_Index =0;
	private boolean how_Touch =false;
	private char how_backFrame =0;
	private char how_leftFrame =0;
	private char how_rightFrame =0;
	
	char countstep =0;
	int gotoDelay =0;
	/**
	 * Splash flags. showBack makes the splash play its full image fade before offering the button;
	 * backToMenu chooses where the button leads, menu or trailer.
	 */
	private boolean showBack =false;
	private boolean backToMenu =false;
	/**
	 * Opacity of the splash overlay image, raised 0.01 per tick.
	 */
	private float ssdOpa;
	

	/**
	 * When it is 3 at goto_MenuMode, the menu skips its intro and starts at the logo drop.
	 * updateHowto also uses it as a 10-tick exit delay, counting from the 0 set by goto_HowTo.
	 */
	private int gotoMenuStep;
	private boolean haveLogin_LB;

	private Random s_lRandomGen = new Random();
	/**
	 * Start and current points of a swipe, both reset on each press during play.
	 */
	CGPoint startTouch_point = new CGPoint();
	CGPoint endTouch_point = new CGPoint();
	
	/**
	 * Builds the per-stage and per-enemy tables and then enters the menu, which also loads the
	 * menu images; the tables must exist before any play code runs.
	 */
	public GameScreen(IGame _game) {
		super(_game);
		
		// Pattern 0 of type 1 walks, walks, attacks, walks, attacks three times, then walks. One
		// walk column covers 64 px, so from x 480 the enemy reaches 352 before its first throw.
		enemy1_step = new int[][] {
				{ 0, 0, 1, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 1, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 1, 1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0}
		};

		enemy2_step = new int[][] {
				{ 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0}
		};

		enemy3_step = new int[][] {
				{ 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 1, 1, 1, 1, 0, 1, 0, 1, 0, 0, 0, 0, 0},
				{ 0, 0, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 0, 0, 0},
				{ 0, 0, 1, 1, 1, 1, 1, 0, 1, 1, 1, 0, 0, 0, 0}
		};

		// Type 4 scripts mix in code 2, a feint that plays the attack animation without the flash
		// or a throw.
		enemy4_step = new int[][] {
				{ 0, 0, 2, 1, 0, 0, 2, 1, 0, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 2, 2, 1, 2, 0, 1, 0, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 1, 1, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0},
				{ 0, 0, 2, 2, 0, 0, 1, 2, 2, 0, 0, 0, 0, 0, 0}
		};
		// Row per stage: stage 1 chooses type 0 or 1, stage 2 type 1 or 2, later stages type 2 or
		// 3.
		enemy_random_type = new int[][] {
			{ 0, 1},
			{ 1, 2},
			{ 2, 3},
			{ 2, 3},
			{ 2, 3},
			{ 2, 3}
		};
		
		ani_samurai_run	= new int[] {1, 2, 3, 4};
		// Attack: frame 7 appears at index 2 and moves the sprite to x 20, then frame 8 holds it
		// at x 40 until index 11, after which the samurai runs again.
		ani_samurai_atk	= new int[] {5, 6, 7, 8, 8, 8, 8, 8, 8, 8, 8, 8};
		// Two guard variants. The final pose repeats from index 3 to 7, and check_BulletProof runs
		// on steps 1 to 6 of this sequence.
		ani_samurai_def	= new int[][] {
			{9, 10, 11, 12, 12, 12, 12, 12},
			{13, 14, 15, 16, 16, 16, 16, 16}
		};
		ani_samurai_hit	= new int[] {17, 18, 19, 19};

		// Enemy walk: 8 entries, one every 2 ticks and 8 px each, so one walk column covers 64 px
		// in 16 ticks.
		ani_enemy_walk	= new int[] {1, 1, 2, 2, 1, 1, 2, 2};
		// Enemy attack: 16 entries, 32 ticks; index 1 starts the flash and index 2 throws.
		ani_enemy_atk	= new int[] {3, 3, 4, 4, 4, 4, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3};
		
		max_SuperBoss = new int[]{ 4, 5, 8, 8, 8, 8 };
		
		maxBossBom = new int[]{ 1, 1, 2, 2, 2, 2 };
		drawbossBom = new boolean[2];
		bossBomPos = new int[][] {
			{ 125, 350},
			{ 110, 100}
			
		};
		bossBomScale = new float[]{0, 0};
		bossBomProofAngle = new int[]{ 280, 280};
		bossBomStep	= new int[2];
		bossBompush	= new int[2];
		bossBomGravity = new float[]{0, 0};
		bossBomFrame = new int[2];
		

		maxBossBullet	= new int[]{  4, 5, 8, 8, 8, 8  };
		drawbossBullet	= new boolean[8];
		// Start point of each figure's shot, per stage.
		bossMainIndex_X = new int[][] {
			{ 60,  170  , 305, 415, 0  , 0  , 0  , 0  },
			{ 55,  145  , 255, 350 , 430, 0, 0, 0  },
			{ 40,  75   , 145, 190 , 255, 330   , 385 , 440  },
			{ 40,  75   , 145, 190 , 255, 330   , 385 , 440  },
			{ 40,  75   , 145, 190 , 255, 330   , 385 , 440  },
			{ 40,  75   , 145, 190 , 255, 330   , 385 , 440  }
		};
		bossMainIndex_Y = new int[][] {
			{ 215, 145  , 190, 185, 0  , 0  , 0  , 0  },
			{ 200, 155  , 148, 185, 175, 0  , 0  , 0  },
			{ 225, 140  , 180, 130, 130 , 168   , 190 , 190  },
			{ 225, 140  , 180, 130, 130 , 168   , 190 , 190  },
			{ 225, 140  , 180, 130, 130 , 168   , 190 , 190  },
			{ 225, 140  , 180, 130, 130 , 168   , 190 , 190  }
		};
		// Shot angles in degrees. Incoming shots subtract the speed vector, so -177 gives about
		// (-25, -1.3) and the shot from x 60 moves right toward the samurai, while -8 sends the
		// shot from x 415 left. A blocked shot adds the vector and goes back the way it came.
		bossBulletAngle_State	= new int[][] {
			{ -177, -130, -22 , -8 , 0  , 0  , 0  , 0  },
			{ -174, -143, -67 , -19, -12, 0  , 0  , 0  },
			{ -180, -155, -150, -105, -65 ,-28   , -10 , -5  },
			{ -180, -155, -150, -105, -65 ,-28   , -10 , -5  },
			{ -180, -155, -150, -105, -65 ,-28   , -10 , -5  },
			{ -180, -155, -150, -105, -65 ,-28   , -10 , -5  }
		};

		bossBulletStep	= new int[ 8 ];
		bossBulletpush	= new int[ 8 ];
		bossBulletProof = false;
		

		kill_boss_step		= 0;

		samurai_gravity		= 0;
		
		draw_boss_enemy		= new boolean[8];
		boss_blood_Effect	= new boolean[8];
		// Blood positions per figure; during the leap figure i bleeds once samuraiPos[0] reaches
		// its boss_blood_PosX entry.
		boss_blood_PosX = new int[][] {
			{ 24  , 134 , 272, 384, 0  , 0  , 0  , 0  },
			{ 20  , 109 , 223, 314 , 400, 0, 0, 0  },
			{ 6   , 35 , 104, 153 , 227, 298   , 357 , 410  },
			{ 6   , 35 , 104, 153 , 227, 298   , 357 , 410  },
			{ 6   , 35 , 104, 153 , 227, 298   , 357 , 410  },
			{ 6   , 35 , 104, 153 , 227, 298   , 357 , 410  }
		};
		boss_blood_PosY = new int[][] {
			{ 168, 139 , 143, 176, 0  , 0  , 0  , 0  },
			{ 165, 153 , 142, 147, 170, 0  , 0   , 0  },
			{ 188, 134 , 140, 118, 116 , 133   , 149 , 187  },
			{ 188, 134 , 140, 118, 116 , 133   , 149 , 187  },
			{ 188, 134 , 140, 118, 116 , 133   , 149 , 187  },
			{ 188, 134 , 140, 118, 116 , 133   , 149 , 187  }
		};
		boss_blood_EffectFrame = new int[8];
		boss_blood_EffectDelay  = new int[8];
		playSoundIndex =0;
		
		HideAds();
		
		goto_MenuMode();
		
		game_touch = false;
		
		// updateVDO and trailer step 5 act only while skipVDO is false.
		skipVDO =false;
	}
	
	/**
	 * Loads the menu and how-to images; goto_MenuMode calls it on every entry to the menu,
	 * including after goto_PlayGame has replaced them.
	 */
	private void load_menuimage() {

		AssetManager am = game.getGraphics().getAssetsManager();
		
		GameAssets.img_gameCenter.reloadImage(am, "MainMenu/gamecenter_OF.png");
		GameAssets.img_conAndLoad.reloadImage(am, "MainMenu/conAndLoad.png", 1, 2);
		GameAssets.img_gameLogo.reloadImage(am, "MainMenu/gameLogo.png");
		GameAssets.instructionBG.reloadImage(am, "HowTo/instructionBG.png");
		GameAssets.img_mainmenuBG.reloadImage(am, "MainMenu/mainmenuBG.png");
		GameAssets.img_menubutton.reloadImage(am, "MainMenu/menubutton.png", 2, 3);
		GameAssets.img_howto.reloadImage(am, "HowTo/howto_text.png", 2, 2);
	}

	/**
	 * Loads the play images together with the over, clear and stage-text pictures; goto_PlayGame
	 * calls it once per new game.
	 */
	private void load_playgameImage() {

		AssetManager am = game.getGraphics().getAssetsManager();
		
		GameAssets.img_gameBg1.reloadImage(am, "PlaygameImage/BG01.png");
		GameAssets.img_gameBg2.reloadImage(am, "PlaygameImage/BG02.png");
		GameAssets.img_gameBg3.reloadImage(am, "PlaygameImage/BG03.png");	
		GameAssets.img_gameBg4.reloadImage(am, "PlaygameImage/BG04.jpg");
		GameAssets.img_gameBg5.reloadImage(am, "PlaygameImage/BG05.jpg");
		GameAssets.img_gameBg6.reloadImage(am, "PlaygameImage/BG06.jpg");
		GameAssets.img_gameSmoke.reloadImage(am, "PlaygameImage/Game_Play_Cloud.png");
		GameAssets.img_UIBar.reloadImage(am, "PlaygameImage/menu-bar.png", 1, 2);
		GameAssets.img_HpBar.reloadImage(am, "PlaygameImage/Ui/Game_Play_HP.png");
		GameAssets.img_scoreText.reloadImage(am, "PlaygameImage/Ui/Game_Play_Score.png");
		GameAssets.img_pauseButton.reloadImage(am, "PlaygameImage/Ui/Game_Play_StopButton.png", 1, 2);
		GameAssets.img_enemySymbol.reloadImage(am, "PlaygameImage/Ui/Game_Play_Enemy_Symbol.png");
		GameAssets.img_updownButton.reloadImage(am, "PlaygameImage/ButtonUpDown.png", 2, 1);
		GameAssets.img_arrowBar.reloadImage(am, "PlaygameImage/arrow-bar.png");
		GameAssets.img_arrowBar_Over.reloadImage(am, "PlaygameImage/arrow-bar-over.png");
		GameAssets.img_Samurai.reloadImage(am, "PlaygameImage/Character/MainCharacter.png", 3, 7);
		GameAssets.img_Effect1.reloadImage(am, "PlaygameImage/Effect/Effect1.png", 4, 2);
		GameAssets.img_Effect2.reloadImage(am, "PlaygameImage/Effect/Effect2.png", 3, 1);
		GameAssets.img_Effect3.reloadImage(am, "PlaygameImage/Effect/Effect3.png", 2, 3);
		GameAssets.img_Effect4.reloadImage(am, "PlaygameImage/Effect/Effect4.png");
		GameAssets.img_Effect5.reloadImage(am, "PlaygameImage/Effect/Effect5.png", 3, 1);
		GameAssets.img_Enemy_1.reloadImage(am, "PlaygameImage/Enemy/Enemy1.png", 3, 2);
		GameAssets.img_Enemy_2.reloadImage(am, "PlaygameImage/Enemy/Enemy2.png", 3, 2);
		GameAssets.img_Enemy_3.reloadImage(am, "PlaygameImage/Enemy/Enemy3.png", 3, 2);
		GameAssets.img_Enemy_4.reloadImage(am, "PlaygameImage/Enemy/Enemy4.png", 3, 2);
		GameAssets.img_Enemy_Weapon.reloadImage(am, "PlaygameImage/Enemy/Weapon.png", 2, 2);
		GameAssets.img_Boss.reloadImage(am, "PlaygameImage/Boss.png", 4, 2);
		GameAssets.img_Bom.reloadImage(am, "PlaygameImage/Boom.png");
		GameAssets.img_OverBG.reloadImage(am, "Over_Clear/GameOver.png");
		GameAssets.img_ClearBG.reloadImage(am, "Over_Clear/GameClear.png");
		GameAssets.img_StateText.reloadImage(am, "text/Game_Play_Stage.png", 2, 4);
		GameAssets.img_gameButton_Hit.reloadImage(am, "PlaygameImage/ButtonUpDown_Hit.png", 2, 2);
		GameAssets.img_ssd_coming.reloadImage(am, "SSD_comingsoon.png");
	}

	/**
	 * Reloads each menu image from cc.png with the same extra arguments, replacing the menu
	 * pictures before the play set loads.
	 */
	private void clear_menuimage() {
		AssetManager am = game.getGraphics().getAssetsManager();
		
		GameAssets.img_gameCenter.reloadImage(am, "cc.png");
		GameAssets.img_conAndLoad.reloadImage(am, "cc.png", 1, 2);
		GameAssets.img_gameLogo.reloadImage(am, "cc.png");
		GameAssets.instructionBG.reloadImage(am, "cc.png");
		GameAssets.img_mainmenuBG.reloadImage(am, "cc.png");
		GameAssets.img_menubutton.reloadImage(am, "cc.png", 2, 3);
		GameAssets.img_howto.reloadImage(am, "cc.png", 2, 2);
	}

	private void clear_playgameImage() {
		AssetManager am = game.getGraphics().getAssetsManager();
		
		GameAssets.img_gameBg1.reloadImage(am, "cc.png");
		GameAssets.img_gameBg2.reloadImage(am, "cc.png");
		GameAssets.img_gameBg3.reloadImage(am, "cc.png");		
		GameAssets.img_gameBg4.reloadImage(am, "cc.png");
		GameAssets.img_gameBg5.reloadImage(am, "cc.png");
		GameAssets.img_gameBg6.reloadImage(am, "cc.png");
		GameAssets.img_gameSmoke.reloadImage(am, "cc.png");
		GameAssets.img_UIBar.reloadImage(am, "cc.png", 1, 2);
		GameAssets.img_HpBar.reloadImage(am, "cc.png");
		GameAssets.img_scoreText.reloadImage(am, "cc.png");
		GameAssets.img_pauseButton.reloadImage(am, "cc.png", 1, 2);
		GameAssets.img_enemySymbol.reloadImage(am, "cc.png");
		GameAssets.img_updownButton.reloadImage(am, "cc.png", 2, 1);
		GameAssets.img_arrowBar.reloadImage(am, "cc.png");
		GameAssets.img_arrowBar_Over.reloadImage(am, "cc.png");
		GameAssets.img_Samurai.reloadImage(am, "cc.png", 3, 7);
		GameAssets.img_Effect1.reloadImage(am, "cc.png", 4, 2);
		GameAssets.img_Effect2.reloadImage(am, "cc.png", 3, 1);
		GameAssets.img_Effect3.reloadImage(am, "cc.png", 2, 3);
		GameAssets.img_Effect4.reloadImage(am, "cc.png");
		GameAssets.img_Effect5.reloadImage(am, "cc.png", 3, 1);
		GameAssets.img_Enemy_1.reloadImage(am, "cc.png", 3, 2);
		GameAssets.img_Enemy_2.reloadImage(am, "cc.png", 3, 2);
		GameAssets.img_Enemy_3.reloadImage(am, "cc.png", 3, 2);
		GameAssets.img_Enemy_4.reloadImage(am, "cc.png", 3, 2);
		GameAssets.img_Enemy_Weapon.reloadImage(am, "cc.png", 2, 2);
		GameAssets.img_Boss.reloadImage(am, "cc.png", 4, 2);
		GameAssets.img_Bom.reloadImage(am, "cc.png");
		GameAssets.img_OverBG.reloadImage(am, "cc.png");
		GameAssets.img_ClearBG.reloadImage(am, "cc.png");
		GameAssets.img_StateText.reloadImage(am, "cc.png", 2, 4);
		GameAssets.img_gameButton_Hit.reloadImage(am, "cc.png", 2, 2);
		GameAssets.img_ssd_coming.reloadImage(am, "cc.png");
	}
	
	/**
	 * Enters the trailer screen with both button rows off screen; updateTrailer slides them in.
	 */
	private void goto_Trailer () {
		
		game_mode = GAME.TRAILER_MODE;

		playButtonPosX 		= -120;
		back_buttonPosX 	= 480;
		
		menuStep = 0;
		overButton_Frame = 0;
		overStep_animate = 0;
		text_Frame = 0;
	}
	
	/**
	 * Enters the menu: reloads its images, puts the logo and buttons off screen and resets the
	 * fades, ready for updateMainMenu's steps.
	 */
	private void goto_MenuMode() {
		
		load_menuimage();

		game_mode = GAME.MENU_MODE;

		frameTouchToCon = 2;
		gameLogoPosX 		= 142;
		gameLogoPosY 		= -297;
		playButtonPosX 		= -120;
		playButtonPosY 		= 184;
		instrucButtonPosX 	= 533;
		instrucButtonPosY 	= 197;
		
		tempMenuCnt = 0;

		loadingOpa 		= 1;
		gameCenterOpa	= 0;
		menuStep 		= 0;
		touchToCon 		= false;
		
 		d_Menu_FPS 		= 42;
		
		play_Frame 		= 1;
		instruc_Frame  	= 3;
		menuIndex 		= 0;
		
		if (!GWLoadGameScore()) {
			gameHScore = 0;
			GWSaveGameScore( 0 );
		}
		
		// A return from how-to or the trailer sets gotoMenuStep to 3, so the menu starts at the
		// logo drop with the prompt hidden and no wait for a touch.
		if (gotoMenuStep == 3) {
			menuStep		= 3;
			GWPlaySoundEffect(SFXID.SAMURAI_DEF);
			loadingOpa 		= 0;
		}
	}
	
	/**
	 * Maps menuIndex to a mode: 1 play, 2 how-to, 3 trailer; other values do nothing.
	 */
	private void goto_Index(int _indexPath) {
		switch (_indexPath) {
			case 1:
				goto_PlayGame();
				break;
			case 2:
				goto_HowTo();
				break;
			case 3:
				goto_Trailer();
				break;
		}
	}
	
	private void goto_PlayGame() {
		
		// Draws the loading image straight to the graphics before the image swap that runs in this
		// same call.
		GameAssets.img_load.drawAtPoint(game.getGraphics(), Helper.CGPointMake(0, 0));
		
		clear_menuimage();
		load_playgameImage();
		gotoNewGame();

	}
	
	private boolean skipVDO;
	
	private void gotoOpenVideo(int VDO_ID) {
		
		game_mode = GAME.VDO_MODE;
		game_play_mode = VDO_ID;
	}
	
	/**
	 * Starts stage 1 from a zero score with full hit points and the stage intro fade; enemy_many
	 * comes from game_maxEnemy[0], which is 10.
	 */
	private void gotoNewGame() {

		game_score = 0;
		game_state = 1;
		
		bg_posX[0] 		= 0;
		bg_posX[1] 		= 512;
		
		smoke_posX[0]	= 0;
		smoke_posX[1]	= 480;
		
		samurai_hp 		= MAX_SAMURAI_HP; 
		enemy_many 		= game_maxEnemy[game_state - 1];
		smoke_posY 		= 236;
		enemy_have 		= false;

		// ****** Reset Boss Bom ******
		bossBomFrame[0]	= 0;
		bossBomFrame[1]	= 0;

		// ****** Reset samurai state ******
		samuraiAction 	= SAMURAI.RUN;
		samuraiFrame	= 0;
		samuraiDelay		= 0;
		samuraiPlayFrame= 1;
		samuraiPos[0] 	= 0;
		samuraiPos[1] 	= 135;
		
		game_mode			= GAME.PLAY_MODE;
		game_play_mode		= GAME_PLAYING.NORMAL;
		
		fade_lv			= 1;
		draw_fade 			= true;
		
		drawsamurai_effect	= false;
		effect_frame		= 1;
		drawBomEffect		= false;
		
		enemy_frame = 0;
		
		GameAssets.musicBG.play();
	}

	/**
	 * Advances to the next stage, healing 1 point up to MAX_SAMURAI_HP: 15 becomes 16, 17 stays
	 * 17.
	 */
	private void goto_nextState() {

		game_state++;
		
		// After stage 6 the run ends, the score is submitted and the splash opens. showBack and
		// backToMenu are set after goto_Splash because goto_Splash clears backToMenu.
		if (game_state > MAX_STAGE) {
			CheckHScore();
			goto_Splash();
			showBack =true;
			backToMenu =true;
			return;
		} else if (samurai_hp < MAX_SAMURAI_HP) {
			samurai_hp++;
		}
		
		bg_posX[0] 		= 0;
		bg_posX[1] 		= 512;
		
		smoke_posX[0]	= 0;
		smoke_posX[1]	= 480;

		enemy_many 		= game_maxEnemy[game_state - 1];
		smoke_posY 		= 236;
		
		// ****** Reset Boss Bom ******
		bossBomFrame[0]	= 0;
		bossBomFrame[1]	= 0;
		
		
		// ****** Reset samurai state ******
		samuraiAction 	= SAMURAI.RUN;
		samuraiFrame	= 0;
		samuraiDelay		= 0;
		samuraiPlayFrame= 1;
		samuraiPos[0] 	= 0;
		samuraiPos[1] 	= 135;
		
		game_mode			= GAME.PLAY_MODE;
		game_play_mode		= GAME_PLAYING.NORMAL;
		enemy_have 			= false;	
		
		fade_lv			= 1;
		draw_fade 			= true;
		
		GameAssets.musicBG.play();
	}
	
	private void goto_clearGame() {

		GameAssets.musicBG.stop();
		
		game_mode			= GAME.CLEAR_MODE;
		
		fade_lv			= 1;
		back_buttonPosX		= 480;
		overStep_animate	= 0;
		overButton_Frame	= 0;
		overDelay			= 0;
		
		CheckHScore();
	}
	
	/**
	 * Stops the music and fades the game-over picture in from black; updateGameOver then leads to
	 * the splash. The score is checked at once.
	 */
	private void goto_gameOver() {

		GameAssets.musicBG.stop();
		
		game_mode			= GAME.OVER_MODE;
		
		fade_lv			= 1;
		back_buttonPosX		= -64;
		playButtonPosX		= 480;
		
		overStep_animate	= 0;
		overButton_Frame	= 0;
		playButton_Frame	= 0;
		overDelay			= 0;
		
		menuStep			= 0;
		
		CheckHScore();
	}
	
	/**
	 * Enters how-to on page 1 with the panel 300 px to the left and the menu button off the right
	 * edge.
	 */
	private void goto_HowTo() {
		
		how_Touch 			= false;
		howto_page			= 1;
		touch_Index			= 0;
		game_mode 			= GAME.HOW_MODE;
		menuStep 			= 0;
		arrow_L_Frame 		=  1;
		arrow_R_Frame 		=  1;
		text_Frame			=  1;
		overButton_Frame 	=  0;
		gotoMenuStep 		= 0;
		playButtonPosX 		= -300;
		back_buttonPosX 	= 480;
	}

	/**
	 * Resets the splash sequence. It clears backToMenu, so callers that want the menu set it
	 * afterwards; showBack is left as the caller set it.
	 */
	private void goto_Splash() {

		game_mode			= GAME.SPLASH_MODE;
		
		fade_lv			= 1;
		overDelay			= 0;
		overStep_animate	= 0;
		ssdOpa				= 0;
		playButtonPosX		= 480;
		back_buttonPosX		= -64;
		overButton_Frame	= 0;
		playButton_Frame	= 0;
		backToMenu			= false;
	}
	
	/**
	 * The first trailer button stops at x 61 while playButtonPosX slides on to 118 for the second,
	 * so they end staggered. A button shows its pressed frame when overButton_Frame is 1 and
	 * text_Frame names it.
	 */
	private void draw_trailer(IGraphic g) {

		GameAssets.img_TrailerBG.drawAtPoint(g, Helper.CGPointMake(0, 0), 1);
		
		int tr1X = (playButtonPosX>61?61:playButtonPosX);
		GameAssets.img_TrailerButton.drawAtPoint(g, Helper.CGPointMake( tr1X, 153), (overButton_Frame == 1 && text_Frame == 0?2:1));
		GameAssets.img_TrailerButton.drawAtPoint(g, Helper.CGPointMake( playButtonPosX, 196), (overButton_Frame == 1 && text_Frame == 1?4:3));
		
		GameAssets.img_MainMenuButton.drawAtPoint(g, Helper.CGPointMake( back_buttonPosX, 280), (overButton_Frame == 1 && text_Frame == 2?2:1));

	}

	/**
	 * The continue prompt fades with loadingOpa and the corner network button with gameCenterOpa;
	 * the prompt is drawn before the logo and buttons, so they cover it.
	 */
	private void draw_mainMenu(IGraphic g) {
		
		GameAssets.img_mainmenuBG.drawAtPoint(g, Helper.CGPointMake(0, 0), 1);

		GameAssets.img_conAndLoad.setOpacity(loadingOpa);
		GameAssets.img_conAndLoad.drawAtPoint(g, Helper.CGPointMake(113, 164), frameTouchToCon);
		
		GameAssets.img_gameLogo.drawAtPoint(g, Helper.CGPointMake(gameLogoPosX, gameLogoPosY), 1);

		GameAssets.img_menubutton.drawAtPoint(g, Helper.CGPointMake( playButtonPosX, 	  playButtonPosY), 	   play_Frame);
		GameAssets.img_menubutton.drawAtPoint(g, Helper.CGPointMake( instrucButtonPosX,  instrucButtonPosY),  instruc_Frame);

		GameAssets.img_gameCenter.setOpacity( gameCenterOpa ); 

		GameAssets.img_gameCenter.drawAtPoint(g, Helper.CGPointMake(429, 271), 1);
		
	}
	
	/**
	 * Every panel part is placed relative to playButtonPosX, so the whole panel slides in as one.
	 * At 0 the arrows sit at (63, 29) and (259, 29), the boxes touchHowTo tests.
	 */
	private void draw_HowTo(IGraphic g) {
		
		int instPosX = playButtonPosX + 35;
		int instPosY = 14;
		GameAssets.img_HowBG.drawAtPoint(g, Helper.CGPointMake( 0, 0), 1);
		GameAssets.instructionBG.drawAtPoint(g, Helper.CGPointMake( instPosX, instPosY), 1);
		
		int textPosX = playButtonPosX + 66;
		int textPosY = 82;
		GameAssets.img_howto.drawAtPoint(g, Helper.CGPointMake( textPosX, textPosY), text_Frame);
		
		int leftPosX = playButtonPosX + 63;
		int leftPosY = 29;
		int rightPosX = playButtonPosX + 259;
		int rightPosY = 29;
		// Both arrows use one image: the left is mirrored, and the effect is set back to NORMAL
		// before the right one is drawn.
		GameAssets.img_HowArrow.setEffect(TPP2D_EFFECT.LEFTRIGHT);
		GameAssets.img_HowArrow.drawAtPoint(g, Helper.CGPointMake( leftPosX, leftPosY), arrow_L_Frame);
		GameAssets.img_HowArrow.setEffect(TPP2D_EFFECT.NORMAL);
		GameAssets.img_HowArrow.drawAtPoint(g, Helper.CGPointMake( rightPosX, rightPosY), arrow_R_Frame);
		
		GameAssets.img_MainMenuButton.drawAtPoint(g, Helper.CGPointMake( back_buttonPosX, 280), overButton_Frame + 1);
	}

	/**
	 * Draw order sets the layering: later calls paint over earlier ones, so smoke covers the
	 * samurai and the fade overlay covers the field, while the UI bars, drawn after it in
	 * draw_interface, stay on top.
	 */
	private void draw_playGame(IGraphic g) {
		draw_playgameBG	(g);
		draw_Enemy		(g);
		draw_Boss		(g);
		drawBossBlood	(g);
		draw_Samurai	(g);
		draw_Smoke		(g);
		draw_interface	(g);
		draw_FrontPage	(g);
		drawArrow		(g);
		draw_Effect		(g);
	}

	private void draw_clearGame(IGraphic g) {

		GameAssets.img_ClearBG.drawAtPoint(g, Helper.CGPointMake( 0, 0));
		
		drawNumberImage(g, GameAssets.img_textNumber, game_score, "%d", Helper.CGPointMake( 100, 205), scoreFontSpace);
		GameAssets.img_MainMenuButton.drawAtPoint(g, Helper.CGPointMake( back_buttonPosX, 280), overButton_Frame + 1);
		
		Paint		paintFX	= new Paint();
		// fade_lv becomes the alpha of a full-screen black rectangle drawn last, so the picture
		// appears as updateClearGame lowers it.
		paintFX.setARGB(Helper.convertGLRangeToRGBRange(fade_lv), 0, 0, 0);
		
		g.drawRect(0, 0, 480, 320, paintFX.getColor());		
	}
	
	private void draw_SplashGame(IGraphic g) {

		GameAssets.img_SplashBG.drawAtPoint(g, Helper.CGPointMake( 0, 0));
		
		// The overlay picture fades in over the splash background as updateSplash raises ssdOpa.
		GameAssets.img_ssd_coming.setOpacity( ssdOpa );
		GameAssets.img_ssd_coming.drawAtPoint(g, Helper.CGPointMake( 0, 0));
		GameAssets.img_MainMenuButton.drawAtPoint(g, Helper.CGPointMake( back_buttonPosX, 285), overButton_Frame + 1);
		Paint		paintFX	= new Paint();
		paintFX.setARGB(Helper.convertGLRangeToRGBRange(fade_lv), 0, 0, 0);
		
		g.drawRect(0, 0, 480, 320, paintFX.getColor());		
	}
	
	private void draw_overGame(IGraphic g) {

		GameAssets.img_OverBG.drawAtPoint(g, Helper.CGPointMake( 0, 0));
		
		drawNumberImage(g, GameAssets.img_textNumber, game_score, "%d", Helper.CGPointMake( 100, 205), scoreFontSpace);
		GameAssets.img_MainMenuButton.drawAtPoint(g, Helper.CGPointMake( back_buttonPosX, 285), overButton_Frame + 1);
		// The second button slides with playButtonPosX; its frame is playButton_Frame + 1.
		GameAssets.img_LinkButton	.drawAtPoint(g, Helper.CGPointMake( playButtonPosX, 287), playButton_Frame + 1);
		
		Paint		paintFX	= new Paint();
		paintFX.setARGB(Helper.convertGLRangeToRGBRange(fade_lv), 0, 0, 0);
		
		g.drawRect(0, 0, 480, 360, paintFX.getColor());		
	}

	
	
	/**
	 * Draws two copies of the stage background so the scroll has no gap; the offset matches the
	 * wrap width update_playgameBG uses for the same stage.
	 */
	private void draw_playgameBG(IGraphic g) {

		if (game_state == 1) {
			GameAssets.img_gameBg1.drawAtPoint(g, bg_posX[0], 40);
			GameAssets.img_gameBg1.drawAtPoint(g, bg_posX[0] + BGLOOP_WIDTH, 40);
		} else if (game_state == 2) {
			GameAssets.img_gameBg2.drawAtPoint(g, bg_posX[0], 40);
			GameAssets.img_gameBg2.drawAtPoint(g, bg_posX[0] + BGLOOP_WIDTH, 40);
		} else if (game_state == 3) {
			GameAssets.img_gameBg3.drawAtPoint(g, bg_posX[0], 40);
			GameAssets.img_gameBg3.drawAtPoint(g, bg_posX[0] + BGLOOP_WIDTH, 40);
		} else if (game_state == 4) {
			GameAssets.img_gameBg4.drawAtPoint(g, bg_posX[0], 40);
			GameAssets.img_gameBg4.drawAtPoint(g, bg_posX[0] + BGLOOP_WIDTH2, 40);
		} else if (game_state == 5) {
			GameAssets.img_gameBg5.drawAtPoint(g, bg_posX[0], 40);
			GameAssets.img_gameBg5.drawAtPoint(g, bg_posX[0] + BGLOOP_WIDTH2, 40);
		} else if (game_state == 6) {
			GameAssets.img_gameBg6.drawAtPoint(g, bg_posX[0], 40);
			GameAssets.img_gameBg6.drawAtPoint(g, bg_posX[0] + BGLOOP_WIDTH2, 40);
		}
	}
	
	/**
	 * Draws the samurai and then the effect overlay for the current action, at offsets tied to its
	 * pose.
	 */
	private void draw_Samurai(IGraphic g) {

		GameAssets.img_Samurai.drawAtPoint(g, samuraiPos[0], samuraiPos[1], samuraiPlayFrame);

		if (samuraiAction == SAMURAI.ATK) {
			if (drawsamurai_effect) {
				// Attack effect frame 1 sits at (-3, 33) from the samurai and later frames at (25,
				// 41).
				if (effect_frame >= 2) {
					GameAssets.img_Effect1.drawAtPoint(g, samuraiPos[0] + 25, samuraiPos[1] + 41, effect_frame);
				}
				else {
					GameAssets.img_Effect1.drawAtPoint(g, samuraiPos[0] - 3, samuraiPos[1] + 33, effect_frame);
				}
			}
		} else if (samuraiAction == SAMURAI.DEF) {
			if (drawsamurai_effect) {
				GameAssets.img_Effect2.drawAtPoint(g, samuraiPos[0] + 10, samuraiPos[1] + 10, effect_frame);
			}
		} else if (samuraiAction == SAMURAI.HIT) {
			if (drawsamurai_effect) {
				GameAssets.img_Effect1.drawAtPoint(g, samuraiPos[0] + 8, samuraiPos[1] + 41, effect_frame);
			}
		}
	}
	
	private void draw_Smoke(IGraphic g) {

		GameAssets.img_gameSmoke.drawAtPoint(g, smoke_posX[0], smoke_posY);
		GameAssets.img_gameSmoke.drawAtPoint(g, smoke_posX[1], smoke_posY);
	}
	
	private void draw_interface(IGraphic g) {

		// Stage intro overlay. The stage title uses StateText frame game_state and fades with the
		// same alpha, but only in NORMAL, so the darkening during RUNBACK shows no title.
		if (fade_lv > 0) {

			Paint paintFX = new Paint();
			paintFX.setARGB(Helper.convertGLRangeToRGBRange(fade_lv), 0, 0, 0);
			
			g.drawRect(0, 0, 480, 360, paintFX.getColor());
			
			if (game_play_mode == GAME_PLAYING.NORMAL) {
				GameAssets.img_StateText.setOpacity(fade_lv);
				GameAssets.img_StateText.drawAtPoint(g, 156, 126, game_state);
			}
		}
		
		// Pause overlay: StateText frame 7 at full opacity.
		if (stop_game) {

			Paint paintFX = new Paint();
			paintFX.setARGB(Helper.convertGLRangeToRGBRange(0.8f), 0, 0, 0);
			
			g.drawRect(0, 0, 480, 360, paintFX.getColor());

			GameAssets.img_StateText.setOpacity(1);
			GameAssets.img_StateText.drawAtPoint(g, 156, 126, 7);
		}
		
		GameAssets.img_UIBar.drawAtPoint(g, 0, -3, 1);
		GameAssets.img_UIBar.drawAtPoint(g, 0, 267, 2);
		
		int indexEnemy;
		// One symbol per enemy still to spawn, right to left from x 427 in 12 px steps; with 10
		// left the last sits at 319.
		for( indexEnemy = 0; indexEnemy < enemy_many; indexEnemy ++ ) {
			GameAssets.img_enemySymbol.drawAtPoint( g, 427 - indexEnemy*12, 270 );
		}
		
		for( indexEnemy = 0; indexEnemy < samurai_hp; indexEnemy ++ ) {
			GameAssets.img_HpBar.drawAtPoint(g, 89 + (indexEnemy * 7), 296 , 1);
		}

		drawNumberImage(g, GameAssets.img_textNumber, game_score, "%d", Helper.CGPointMake( 295, 298), scoreFontSpace);
		GameAssets.img_pauseButton.drawAtPoint(g, 0, 289, (stop_game?2:1));
	}

	/**
	 * Red flash while the hit effect is at frame 5 or less. samuraiTo_Hit sets frame 5 and the HIT
	 * update moves it to 6 on the second tick, so the flash lasts about two ticks.
	 */
	private void draw_FrontPage(IGraphic g) {
		if (samuraiAction == SAMURAI.HIT) {
			if (drawsamurai_effect) {
				if (effect_frame <= 5) {
					
					Paint		paintFX	= new Paint();
					paintFX.setARGB(Helper.convertGLRangeToRGBRange(0.2f), Helper.convertGLRangeToRGBRange(1f), 0, 0);
					
					g.drawRect(0, 0, 480, 320, paintFX.getColor());					
				}
			}
		}
	}	
	
	/**
	 * Draws the thrown weapon, then the current enemy, then its throw flash. The weapon frame is
	 * enemy_type + 1, so each type throws its own sprite.
	 */
	private void draw_Enemy(IGraphic g) {

		if (draw_bullet) {
			GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, bullet_posX, bullet_posY, (int) bullet_rot, enemy_type + 1);
		}

		if (enemy_have) {

			if (enemy_type == ENEMY.ENEMY_1) {
				// Death: frame 6 is moved up and right and turned 0, 30, 60 and 90 degrees over
				// enemy frames 0 to 3 while frame 5 stays in place. Frame 3 sets the image to half
				// opacity, which lasts until enemy_Add sets it back to 1; at frames 4 and 5 no
				// body is drawn.
				if (enemy_Action == ENEMY_ACT.DIE) {
					if (enemy_frame == 0) {
						GameAssets.img_Enemy_1.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 6);
						GameAssets.img_Enemy_1.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					} else if (enemy_frame == 1) {
						GameAssets.img_Enemy_1.drawAtPointAngle(g, enemy_posX + 5, 173, 30, 6);
						GameAssets.img_Enemy_1.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					} else if (enemy_frame == 2) {
						GameAssets.img_Enemy_1.drawAtPointAngle(g, enemy_posX + 25, 153, 60, 6);
						GameAssets.img_Enemy_1.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);

					} else if (enemy_frame == 3) {
						GameAssets.img_Enemy_1.setOpacity(0.5f);
						GameAssets.img_Enemy_1.drawAtPointAngle(g, enemy_posX + 45, 133, 90, 6);
						GameAssets.img_Enemy_1.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					}
					
					// The blood overlay shows for enemy frames 0 to 4, with enemy frame 0 using
					// overlay frame 1.
					if (enemy_frame + 8 <= 12) {
						GameAssets.img_Effect3.drawAtPoint(g, enemy_posX + 5, 155, enemy_frame + (enemy_frame == 0?1:0));
					}
				} else {
					GameAssets.img_Enemy_1.drawAtPoint(g, enemy_posX, ENEMY_POS_Y, enemy_PlayFrame);
				}

			} else if (enemy_type == ENEMY.ENEMY_2) {
				if (enemy_Action == ENEMY_ACT.DIE) {
					if (enemy_frame == 0) {
						GameAssets.img_Enemy_2.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 6);
						GameAssets.img_Enemy_2.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					} else if (enemy_frame == 1) {
						GameAssets.img_Enemy_2.drawAtPointAngle(g, enemy_posX + 5, 173, 30, 6);
						GameAssets.img_Enemy_2.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					} else if (enemy_frame == 2) {
						GameAssets.img_Enemy_2.drawAtPointAngle(g, enemy_posX + 25, 153, 60, 6);
						GameAssets.img_Enemy_2.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);

					} else if (enemy_frame == 3) {
						GameAssets.img_Enemy_2.setOpacity(0.5f);
						GameAssets.img_Enemy_2.drawAtPointAngle(g, enemy_posX + 45, 133, 90, 6);
						GameAssets.img_Enemy_2.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					}

					if (enemy_frame + 8 <= 12) {
						GameAssets.img_Effect3.drawAtPoint(g, enemy_posX + 5, 155, enemy_frame + (enemy_frame == 0?1:0));
					}
				} else {
					GameAssets.img_Enemy_2.drawAtPoint(g, enemy_posX, ENEMY_POS_Y, enemy_PlayFrame);
				}

			} else if (enemy_type == ENEMY.ENEMY_3) {
				if (enemy_Action == ENEMY_ACT.DIE) {
					if (enemy_frame == 0) {
						GameAssets.img_Enemy_3.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 6);
						GameAssets.img_Enemy_3.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					} else if (enemy_frame == 1) {
						GameAssets.img_Enemy_3.drawAtPointAngle(g, enemy_posX + 5, 173, 30, 6);
						GameAssets.img_Enemy_3.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					} else if (enemy_frame == 2) {
						GameAssets.img_Enemy_3.drawAtPointAngle(g, enemy_posX + 25, 153, 60, 6);
						GameAssets.img_Enemy_3.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);

					} else if (enemy_frame == 3) {
						GameAssets.img_Enemy_3.setOpacity(0.5f);
						GameAssets.img_Enemy_3.drawAtPointAngle(g, enemy_posX + 45, 133, 90, 6);
						GameAssets.img_Enemy_3.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					}

					if (enemy_frame + 8 <= 12) {
						GameAssets.img_Effect3.drawAtPoint(g, enemy_posX + 5, 155, enemy_frame + (enemy_frame == 0?1:0));
					}
				} else {
					GameAssets.img_Enemy_3.drawAtPoint(g, enemy_posX, ENEMY_POS_Y, enemy_PlayFrame);
				}

			} else if (enemy_type == ENEMY.ENEMY_4) {
				if (enemy_Action == ENEMY_ACT.DIE) {
					if (enemy_frame == 0) {
						GameAssets.img_Enemy_4.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 6);
						GameAssets.img_Enemy_4.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					} else if (enemy_frame == 1) {
						GameAssets.img_Enemy_4.drawAtPointAngle(g, enemy_posX + 5, 173, 30, 6);
						GameAssets.img_Enemy_4.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					} else if (enemy_frame == 2) {
						GameAssets.img_Enemy_4.drawAtPointAngle(g, enemy_posX + 25, 153, 60, 6);
						GameAssets.img_Enemy_4.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);

					} else if (enemy_frame == 3) {
						GameAssets.img_Enemy_4.setOpacity(0.5f);
						GameAssets.img_Enemy_4.drawAtPointAngle(g, enemy_posX + 45, 133, 90, 6);
						GameAssets.img_Enemy_4.drawAtPointAngle(g, enemy_posX, ENEMY_POS_Y, 0, 5);
					}

					if (enemy_frame + 8 <= 12) {
						GameAssets.img_Effect3.drawAtPoint(g, enemy_posX + 5, 155, enemy_frame + (enemy_frame == 0?1:0));
					}
				} else {
					GameAssets.img_Enemy_4.drawAtPoint(g, enemy_posX, ENEMY_POS_Y, enemy_PlayFrame);
				}
			}
		}
		// Throw flash placed per type, following enemy_posX.
		if (drawenemy_effect) {
			if (enemy_Action == ENEMY_ACT.ATK) {
				if (enemy_type == ENEMY.ENEMY_1) {
					GameAssets.img_Effect5.drawAtPointScal(g, enemy_posX + 16, 203, 1, 1, effectenemy_frame + 1);					
				}else if (enemy_type == ENEMY.ENEMY_2) {
					GameAssets.img_Effect5.drawAtPointScal(g, enemy_posX + 12, 159, 1, 1, effectenemy_frame + 1);					
				}else if (enemy_type == ENEMY.ENEMY_3) {
					GameAssets.img_Effect5.drawAtPointScal(g, enemy_posX + 3, 156, 1, 1, effectenemy_frame + 1);					
				}else if (enemy_type == ENEMY.ENEMY_4) {
					GameAssets.img_Effect5.drawAtPointScal(g, enemy_posX - 7, 186, 1, 1, effectenemy_frame + 1);					
				}
			}
		}
	}
	
	/**
	 * Shown in BOSS and KILLBOSS. Each figure is drawn only while draw_boss_enemy holds, and its
	 * frame moves up by 1 while its shot slot is active. The flip effect is set before every
	 * figure because figures face both ways.
	 */
	private void draw_Boss(IGraphic g) {

		if (game_play_mode == GAME_PLAYING.BOSS || game_play_mode == GAME_PLAYING.KILLBOSS) {
			if (game_state == 1) {
				if (draw_boss_enemy[0]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.NORMAL);
					GameAssets.img_Boss.drawAtPoint(g, 24, 168, 1 +(drawbossBullet[0] ? 1 : 0));
				}
				if (draw_boss_enemy[1]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.NORMAL);
					GameAssets.img_Boss.drawAtPoint(g, 134, 139, 3 + (drawbossBullet[1] ? 1 : 0));
				}
				if (draw_boss_enemy[2]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.LEFTRIGHT);
					GameAssets.img_Boss.drawAtPoint(g, 272,143 , 1 + (drawbossBullet[2] ? 1 : 0));
				}
				if (draw_boss_enemy[3]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.LEFTRIGHT);
					GameAssets.img_Boss.drawAtPoint(g, 384, 172, 3 + (drawbossBullet[3] ? 1 : 0));
				}

			} else if (game_state == 2) {
				if (draw_boss_enemy[0]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.NORMAL);
					GameAssets.img_Boss.drawAtPoint(g, 20, 165, 1 +(drawbossBullet[0] ? 1 : 0));
				}
				if (draw_boss_enemy[1]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.NORMAL);
					GameAssets.img_Boss.drawAtPoint(g, 109, 153, 3 + (drawbossBullet[1] ? 1 : 0));
				}
				if (draw_boss_enemy[2]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.LEFTRIGHT);
					GameAssets.img_Boss.drawAtPoint(g, 223, 142, 5 + (drawbossBullet[2] ? 1 : 0));
				}
				if (draw_boss_enemy[3]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.LEFTRIGHT);
					GameAssets.img_Boss.drawAtPoint(g, 314, 147, 1+ (drawbossBullet[3] ? 1 : 0));
				}
				if (draw_boss_enemy[4]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.LEFTRIGHT);
					GameAssets.img_Boss.drawAtPoint(g, 400, 170, 3 + (drawbossBullet[4] ? 1 : 0));
				}
			} else if (game_state == 3 || game_state == 4 || game_state == 5 || game_state == 6) {
				// Stages 3 to 6 draw figure 1 before figure 0, so figure 0 is painted over it.
				if (draw_boss_enemy[1]) {	
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.NORMAL);
					GameAssets.img_Boss.drawAtPoint(g, 35, 134, 5 + (drawbossBullet[1] ? 1 : 0));
				}
				if (draw_boss_enemy[0]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.NORMAL);
					GameAssets.img_Boss.drawAtPoint(g, 6, 188	, 1 +(drawbossBullet[0] ? 1 : 0));
				}	
				if (draw_boss_enemy[2]) {	
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.LEFTRIGHT);
					GameAssets.img_Boss.drawAtPoint(g, 104, 140, 7 + (drawbossBullet[2] ? 1 : 0));
				}
				if (draw_boss_enemy[3]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.NORMAL);
					GameAssets.img_Boss.drawAtPoint(g, 153, 118 , 3 + (drawbossBullet[3] ? 1 : 0));
				}	
				if (draw_boss_enemy[4]) {	
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.LEFTRIGHT);
					GameAssets.img_Boss.drawAtPoint(g, 227, 116, 5 + (drawbossBullet[4] ? 1 : 0));
				}
				if (draw_boss_enemy[5]) {	
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.LEFTRIGHT);
					GameAssets.img_Boss.drawAtPoint(g, 298, 133, 1 + (drawbossBullet[5] ? 1 : 0));
				}
				if (draw_boss_enemy[6]) {
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.NORMAL);
					GameAssets.img_Boss.drawAtPoint(g, 357, 149, 7 + (drawbossBullet[6] ? 1 : 0));
				}
				if (draw_boss_enemy[7]) {	
					GameAssets.img_Boss.setEffect(TPP2D_EFFECT.LEFTRIGHT);
					GameAssets.img_Boss.drawAtPoint(g, 410, 187, 3 + (drawbossBullet[7] ? 1 : 0));
				}
			}

			drawBossBullet(g);

		}
	}
	
	/**
	 * Draws each active boss shot with a weapon frame chosen by stage and figure index.
	 */
	private void drawBossBullet(IGraphic g) {

		for (int index =0; index < maxBossBullet[game_state-1]; index++) {

			if (drawbossBullet[index]) {
				if (game_state == 1) {
					if (index == 0 || index == 2) {
						GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, drawbossBulletPosX[index], drawbossBulletPosY[index], angleBullet[index], 1);	
					} else {
						GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, drawbossBulletPosX[index], drawbossBulletPosY[index], angleBullet[index], 2);	
					}
				} else if (game_state == 2) {
					if (index == 0 || index == 3) {
						GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, drawbossBulletPosX[index], drawbossBulletPosY[index], angleBullet[index], 1);	
					} else if (index == 1 || index == 4) {
						GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, drawbossBulletPosX[index], drawbossBulletPosY[index], angleBullet[index], 2);	
					} else {
						GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, drawbossBulletPosX[index], drawbossBulletPosY[index], angleBullet[index], 3);	
					}
				} else if (game_state == 3 || game_state == 4 || game_state == 5 || game_state == 6) {
					if (index == 0 || index == 5) {
						GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, drawbossBulletPosX[index], drawbossBulletPosY[index], angleBullet[index], 1);	
					} else if (index == 3 || index == 7) {
						GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, drawbossBulletPosX[index], drawbossBulletPosY[index], angleBullet[index], 2);	
					} else if (index == 1 || index == 4) {
						GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, drawbossBulletPosX[index], drawbossBulletPosY[index], angleBullet[index], 3);	
					} else {
						GameAssets.img_Enemy_Weapon.drawAtPointAngle(g, drawbossBulletPosX[index], drawbossBulletPosY[index], angleBullet[index], 4);	
					}
				}
			}
		}

	}
	
	private void drawBossBom(IGraphic g) {
		
		for (int index =0; index < maxBossBom[game_state-1]; index++) {
			if (drawbossBom[index]) {
				GameAssets.img_Bom.drawAtPointScal(g, drawBossBomX[index], drawBossBomY[index], bossBomScale[index], bossBomScale[index] ,1);	
			}	
		}
	}	

	/**
	 * Arrow bar for the boss phase. Cleared arrows (0) are skipped, and the value 1 or 2 is the
	 * frame drawn. The over-bar is drawn last, on top of the arrows.
	 */
	private void drawArrow(IGraphic g) {

		if (game_play_mode == GAME_PLAYING.BOSS) {		
			GameAssets.img_arrowBar.drawAtPoint(g, 176, 290);
			
			for (int i =0; i < game_maxArrow[game_state-1]; i++){
				if (game_bossArrow[i] > 0) {
					GameAssets.img_updownButton.drawAtPoint(g, game_arrowPosX + (51*i), 292, game_bossArrow[i]);	
				}
			}
			
			if (drawArrow_animate) {
				GameAssets.img_gameButton_Hit.drawAtPoint(g, arrow_animatePos[0], arrow_animatePos[1], arrow_type);	
				GameAssets.img_gameButton_Hit.drawAtPoint(g, arrow_animatePos2[0], arrow_animatePos2[1], arrow_type +2 );	
			}
			
			GameAssets.img_arrowBar_Over.drawAtPoint(g, 302, 280);
		}	
	}
	
	/**
	 * Blood effect per figure, drawn at boss_blood_EffectFrame + 1.
	 */
	private void drawBossBlood(IGraphic g) {

		for (int index =0; index < max_SuperBoss[game_state-1]; index++) {
			if (boss_blood_Effect[index]) {
				GameAssets.img_Effect3.drawAtPoint(g, boss_blood_PosX[game_state-1][index], boss_blood_PosY[game_state-1][index], boss_blood_EffectFrame[index] + 1);
			}
		}
	}

	private void draw_Effect(IGraphic g) {

		if (drawBomEffect) {
			GameAssets.img_Effect3.drawAtPoint(g, 216, 96, bomEffectFrame);	
		}
	}

	/**
	 * Leaves video mode on its first update: id 0 starts a new game and any other id advances the
	 * stage.
	 */
	private void updateVDO() {
		if (!skipVDO) {
			switch(game_play_mode) {
			case 0:
				gotoNewGame();
				break;
			default:
				goto_nextState();
				break;
			}	
		}
	}
	
	/**
	 * Trailer steps: 0 slides the buttons in, 1 slides the menu button, 3 waits for touchTrailer,
	 * 4 waits 10 ticks and acts on text_Frame, and 5 hands over to the splash.
	 */
	private void updateTrailer() {
		if (menuStep == 5) {
			if (!skipVDO) {
				goto_Splash();
				
				Paint paintFX = new Paint();
				paintFX.setARGB(Helper.convertGLRangeToRGBRange(fade_lv), 0, 0, 0);
				game.getGraphics().drawRect(0, 0, 480, 320, paintFX.getColor());
				
				showBack =true;
			}
		} else if (menuStep == 0) {
			// From -120 at 16 px per tick the buttons arrive after 15 ticks, clamped to 118.
			playButtonPosX += 16;
			if (playButtonPosX >= 118) {
				playButtonPosX = 118;
				menuStep = 1;
				GWPlaySoundEffect(SFXID.SAMURAI_DEF_MISS);
			}
		} else if (menuStep == 1 ) {
			back_buttonPosX -= 8;
			if ( back_buttonPosX <= 400 ) {
				back_buttonPosX  = 400;
				menuStep = 3;
			}
		}else if (menuStep == 4) {
			overStep_animate ++;
			if (overStep_animate == 10) {
				switch(text_Frame) {
					case 0:
					case 1:
						// Choices 0 and 1 store id 5 or 6 through gotoOpenVideo but put game_mode
						// back to TRAILER_MODE at once. Step 5 then opens the splash, whose button
						// leads back here because backToMenu stays false.
						gotoOpenVideo(text_Frame + 5);
						game_mode	= GAME.TRAILER_MODE;
						menuStep	= 5;
						break;
					case 2:
						// Choice 2 returns to the menu at its logo-drop step.
						gotoMenuStep = 3;
						goto_MenuMode();
						break;
				}
			}
		}
	}
	
	/**
	 * Menu intro: step 0 fades the prompt out, 1 fades it back in with the continue frame, 2 waits
	 * for a touch and fades it out, 3 drops the logo, 301 and 302 slide the two buttons in, and
	 * 303 leads to 4, the ready state.
	 */
	private void updateMainMenu() {
		if (menuStep == 0) {
			loadingOpa -= OPA_FPS;
			if (loadingOpa <= 0) {
				menuStep = 1;
			}
		} else if (menuStep == 1) {
			loadingOpa += OPA_FPS;
			frameTouchToCon = 1;
			if (loadingOpa >= 1) {
				menuStep = 2;
			}
		} else if (menuStep == 2) {
			if (touchToCon) {
				loadingOpa -= OPA_FPS;
				if (loadingOpa <= 0) {
					menuStep = 3;
				}
				// The band from 0.2 to 0.3 is wider than one 0.02 step, so the sound call is made
				// on each tick that lands inside it.
				if (loadingOpa <= 0.3f && loadingOpa >= 0.2f) {
					GWPlaySoundEffect(SFXID.SAMURAI_DEF);
				}
			}
		} else if (menuStep == 3) {
			gameLogoPosY 	+= d_Menu_FPS;
			d_Menu_FPS 		-= DE_MENU_FPS*3;
			if (d_Menu_FPS <= 0) {
				menuStep = 301;
				d_Menu_FPS = 33;
				GWPlaySoundEffect(SFXID.SAMURAI_ATK_MISS);
			}
		} else if (menuStep == 301) {
			// From -120 with speed 33, the play button travels 33 + 30 + ... + 3 = 198 px and
			// stops at 78, the left edge of its hit box.
			playButtonPosX		+= d_Menu_FPS;
			d_Menu_FPS			-= DE_MENU_FPS*3;
			if (d_Menu_FPS <= 0) {
				menuStep 		= 302;
				d_Menu_FPS		= 13*3;
				GWPlaySoundEffect(SFXID.SAMURAI_DEF_MISS);
			}
		} else if (menuStep == 302) {
			// From 533 with speed 39, the how-to button travels 273 px and stops at 260, matching
			// its hit box.
			instrucButtonPosX		-= d_Menu_FPS;
			d_Menu_FPS				-= DE_MENU_FPS*3;
			if (d_Menu_FPS <= 0) {
				menuStep 			= 303;
				d_Menu_FPS			= 13*3;
			}
		} else if (menuStep ==  303) {
			menuStep = 4;
		}
		
		// The network button fades in from step 3 on; steps 301 to 303 and 4 also pass this test.
		if (menuStep >= 3) {
			if (gameCenterOpa < 1) {
				gameCenterOpa += OPA_FPS;
			} else {
				gameCenterOpa = 1;
			}
		}
	}
	
	/**
	 * How-to steps: 0 slides the panel in, 1 slides the menu button and plays a sound, 2 takes
	 * page touches, and 4 waits 10 ticks before returning to the menu.
	 */
	private void updateHowto() {
		
		if (menuStep == 0) {
			// From -300 at 24 px per tick the panel lands after 13 ticks, clamped to 0.
			playButtonPosX += 24;
			if (playButtonPosX >= 0) {
				playButtonPosX = 0;
				menuStep 	= 1;
			}
		} else if (menuStep == 1 ) {
			back_buttonPosX -= 8;
			if ( back_buttonPosX <= 400 ) {
				GWPlaySoundEffect(SFXID.SAMURAI_DEF_MISS);
				back_buttonPosX  = 400;
				menuStep = 2;
			}
		} else if (menuStep == 4) {
			gotoMenuStep++;
			if (gotoMenuStep >= 10) {
				gotoMenuStep = 3;
				goto_MenuMode();
			}
		}
	}
	
	/**
	 * One play tick. The background scrolls in every sub-state but BOSS and KILLBOSS, the samurai
	 * updates in all, and enemies and the thrown weapon only in NORMAL. The samurai update runs
	 * first, so an attack or guard is judged against the enemy and weapon positions from the
	 * previous tick.
	 */
	private void updatePlaygame() {
		if (!stop_game) {
			
			if (game_play_mode != GAME_PLAYING.BOSS && game_play_mode != GAME_PLAYING.KILLBOSS) {
				update_playgameBG	();
			}
			if (game_play_mode == GAME_PLAYING.BOSS) {
				update_BossAction();
				update_BossBullet();
				update_BossBom();
				update_Effect();
			}
			if (game_play_mode == GAME_PLAYING.KILLBOSS) {
				update_KillBoss();
			}
			
			update_SamuraiAction();
			if (game_play_mode == GAME_PLAYING.NORMAL) {
				update_EnemyAction	();
				update_bullet		();
			}
			// Stage intro: fade_lv falls by 0.01 per tick from 1, about 100 ticks. Only then is
			// the stage's first enemy spawned, and gestures are ignored while draw_fade is set.
			if (draw_fade) {
				if (fade_lv > 0) {
					fade_lv -= 0.01;
				} else {
					drawsamurai_effect	= false;
					effect_frame		= 1;
					draw_fade 			= false;
					enemy_Add();
				}
			}
		}
		
	}
	
	/**
	 * Clear screen: fades in from black, then slides the menu button to x 400; step 4 slides it
	 * back out and returns to the menu.
	 */
	private void updateClearGame() {
		if (overStep_animate == 0) {
			if (fade_lv > 0) {
				fade_lv -= 0.01;
			} else {
				fade_lv = 0;
				if (back_buttonPosX > 400) {
					back_buttonPosX -= 8;
				} else {
					back_buttonPosX  = 400;
					overStep_animate = 2;
				}
			}
		} else if (overStep_animate == 4) {
			if (overDelay > 3) {
				if (back_buttonPosX < 480) {
					back_buttonPosX += 8;
				} else {
					goto_MenuMode();
				}
			} else {
				overDelay ++;
			}
		}
	}
	
	/**
	 * Splash sequence with showBack: a fade from black of about 100 ticks, a 30-tick wait, the
	 * overlay image fading in over about 100 ticks, another 30-tick wait, then the back button
	 * sliding from -64 to 24 in about 11 ticks, after which step 5 waits for touchSplash.
	 */
	private void updateSplash() {
		if (overStep_animate == 0) {
			if (fade_lv > 0) {
				fade_lv -= 0.01;
			} else {
				fade_lv = 0;
				if (showBack) {
					overStep_animate = 1;
				} else {
					overStep_animate = 5;
				}
			}
		} else if (overStep_animate == 1) {
			overDelay ++;
			if (overDelay >= 30) {
				overStep_animate = 2;
			}
		} else if (overStep_animate == 2) {
			ssdOpa += 0.01f;
			if (ssdOpa >= 1) {
				ssdOpa = 1;
				overStep_animate = 3;
				overDelay = 0;
			}
		} else if (overStep_animate == 3) {
			overDelay ++;
			if (overDelay >= 30) {
				overStep_animate = 4;
			}
		} else if (overStep_animate == 4) {
			if (back_buttonPosX < 24) {
				back_buttonPosX += 8;
			} else {
				back_buttonPosX = 24;
				overStep_animate = 5;
			}
		} else if (overStep_animate == 6) {
			if (overDelay > 5) {
				// Buttons slide out 8 px per tick while both are still inside this range; once
				// either is outside, a pressed button leads to the menu or the trailer according
				// to backToMenu.
				if (back_buttonPosX > -64 && playButtonPosX < 480) {
					back_buttonPosX -= 8;
					playButtonPosX  += 8;
				} else {
					if (overButton_Frame == 1) {
						if (backToMenu) {
							goto_MenuMode();
						} else {
							goto_Trailer();
						}
					}
				}
			} else {
				overDelay ++;
			}
		}
	}
	
	/**
	 * Game over: fades in from black over about 100 ticks, shows the score for 45 ticks, fades
	 * back to black, then opens the splash with the full sequence and a return to the menu.
	 */
	private void updateGameOver() {
		if (overStep_animate == 0) {
			if (fade_lv > 0) {
				fade_lv -= 0.01;
			} else {
				fade_lv = 0;
				overStep_animate = 1;
				menuStep = 0;
			}
		} else if (overStep_animate == 1) {
			menuStep++;
			if (menuStep == 45) {
				overStep_animate = 2;
			}
		} else if (overStep_animate == 2) {
			fade_lv += 0.01;
			if (fade_lv >= 1) {
				fade_lv = 1;
				
				// The flags are set after goto_Splash for the same reason as in goto_nextState.
				goto_Splash();
				showBack =true;
				backToMenu =true;
			}
		}
	}
	
	/**
	 * Menu touches. Any press sets touchToCon, even during the opening fade, so step 2 then
	 * carries on at once. Buttons respond only at step 4, where a press on one shows its pressed
	 * frame and arms game_touch.
	 */
	private void touchMainMenu(IInput.TouchEvent _event) {
		if (_event.type == IInput.TouchEvent.TOUCH_DOWN) {
			if (!touchToCon) {
				touchToCon = true;
			}
			
			if (menuStep == 4) {
				startTouch_point =  new CGPoint(_event.x, _event.y);
				if ( startTouch_point.x > 78 && startTouch_point.x < 78 + MENU_BUTTON_WIDTH &&
					 startTouch_point.y > 184 && startTouch_point.y < 184 + MENU_BUTTON_HEIGHT) {
					
					GWPlaySoundEffect(SFXID.SAMURAI_ATK);
					play_Frame = 2;
					game_touch = true;
					menuIndex = 1;
					
				} else if (startTouch_point.x > 260 && startTouch_point.x < 260 + MENU_BUTTON_WIDTH &&
						 	  startTouch_point.y > 197 && startTouch_point.y < 197 + MENU_BUTTON_HEIGHT) {
					GWPlaySoundEffect(SFXID.SAMURAI_ATK);
					instruc_Frame = 4;
					game_touch = true;
					menuIndex  = 2;
				} else if (startTouch_point.x > 429 && startTouch_point.y > 271) {
					if (GameAssets.gameNetworkOF != null) {
						haveLogin_LB = GameAssets.gameNetworkOF.isUserAuthenticated();
						if (haveLogin_LB) {
							GameAssets.gameNetworkOF.openLeaderBoard();
						} else {
							GameAssets.gameNetworkOF.openDashBoard();
						}    					
					}
				}
			}
		} 
		// goto_Index runs on the release of a press that landed on a button.
		if (game_touch) {
			if (_event.type == IInput.TouchEvent.TOUCH_UP) {
				game_touch = false;
				play_Frame = 1;
				instruc_Frame = 3;
				goto_Index(menuIndex);
			} 
		}
	}

	/**
	 * How-to touches are taken only at step 2. The menu button starts the exit at step 4; the
	 * arrows turn pages, wrapping 1 back to 4 and 4 on to 1.
	 */
	private void touchHowTo(IInput.TouchEvent _event) {
		int ARROW_HEIGHT = 30;
		
		if (menuStep == 2) {
			if (_event.type == IInput.TouchEvent.TOUCH_DOWN) {
				if (_event.y > 280 && _event.y < 320 &&
					_event.x > 400 && _event.x < 480) {
					GWPlaySoundEffect(SFXID.SAMURAI_ATK);
					game_touch = true;
					overButton_Frame = 1;
					menuStep  = 4;
				} else if (_event.y > 29 && _event.y < ARROW_HEIGHT + 29 &&
						 	_event.x > 63 && _event.x < ARROW_HEIGHT + 63) {
					GWPlaySoundEffect(SFXID.SAMURAI_DEF_MISS);
					game_touch = true;
					arrow_L_Frame = 2;
					if (text_Frame == 1) {
						text_Frame = 4;
					} else {
						text_Frame--;
					}
				} else if (_event.y > 29 && _event.y < ARROW_HEIGHT + 29 &&
					 	 	 _event.x > 259 && _event.x < ARROW_HEIGHT + 259) {
					GWPlaySoundEffect(SFXID.SAMURAI_DEF_MISS);
					game_touch = true;
					arrow_R_Frame = 2;
					if (text_Frame == 4) {
						text_Frame = 1;
					} else {
						text_Frame++;
					}
				}
			}
		}
		
		// Release restores the arrow frames; the menu button keeps its pressed frame through the
		// exit.
		if (game_touch) {
			if (_event.type == IInput.TouchEvent.TOUCH_UP) {
				game_touch = false;
				arrow_L_Frame = 1;
				arrow_R_Frame = 1;
			}
		}
	}

	/**
	 * Only NORMAL and BOSS take touches; W_BOSS, KILLBOSS and RUNBACK ignore them, pause box
	 * included.
	 */
	private void touchPlaygame(IInput.TouchEvent _event) {
		if (game_play_mode == GAME_PLAYING.NORMAL) {
			game_touch_in_normalMode(_event);
		} else if (game_play_mode == GAME_PLAYING.BOSS) {
			game_touch_in_bossMode(_event);
		}
	}

	private void touchGameOver(IInput.TouchEvent _event) {
		
	}

	/**
	 * Trailer touches count only at step 3, and each button moves to step 4, so only one choice is
	 * taken. text_Frame records it for updateTrailer.
	 */
	private void touchTrailer(IInput.TouchEvent _event) {
		if (menuStep == 3) {
			if (_event.type == IInput.TouchEvent.TOUCH_DOWN) {
				int x = _event.x;
				int y = _event.y;
				
				if( x >= 384 && x <= 480 && 
						y >= 280 && y <= 320) { 
					GWPlaySoundEffect(SFXID.SAMURAI_ATK);
					overButton_Frame = 1;
					menuStep 	= 4;
					text_Frame  = 2;
				} else if( x >= 45 && x <= 221 && 
								y >= 145 && y <= 182) { 
					GWPlaySoundEffect(SFXID.SAMURAI_ATK);
					overButton_Frame = 1;
					menuStep 	= 4;
					text_Frame  = 0;
				} else if( x >= 102 && x <= 278 && 
								y >= 188 && y <= 225) { 
					GWPlaySoundEffect(SFXID.SAMURAI_ATK);
					overButton_Frame = 1;
					menuStep 	= 4;
					text_Frame  = 1;
				}
			}
		}
	
	}
	
	/**
	 * Any press at step 5 starts the exit and marks the button pressed.
	 */
	private void touchSplash(IInput.TouchEvent _event) {
		if (overStep_animate == 5) {
			if (_event.type == IInput.TouchEvent.TOUCH_DOWN) {
				GWPlaySoundEffect(SFXID.SAMURAI_ATK);
				overStep_animate 	= 6;
				overButton_Frame 	= 1;
				overDelay 			= 0;
			}
		}
	}

	/**
	 * Swipes in NORMAL. A press outside the pause box records its point, and the samurai acts once
	 * a drag carries it LINE_RANG px away. A drag toward larger y attacks from RUN or ATK, so an
	 * attack can restart; a drag toward smaller y guards, and only from RUN. Nothing counts while
	 * paused or during the stage intro.
	 */
	private void game_touch_in_normalMode(IInput.TouchEvent _event) {

		// Touch event from player
		if (_event.type == IInput.TouchEvent.TOUCH_DOWN) { 
			
			if (_event.x >= 2 && _event.x <= 60  &&
				_event.y >= 289 && _event.y <= 349) {

				// Toggles pause; the samurai does not act on this press.
				stop_game =! stop_game;
				
			} else {
				game_touch = true;
				startTouch_point = new CGPoint(_event.x, _event.y);
				endTouch_point	  = new CGPoint(_event.x, _event.y);
			}

		}
		if (game_touch && !stop_game && !draw_fade) {

			if (_event.type == IInput.TouchEvent.TOUCH_DRAGGED) {
				endTouch_point = new CGPoint(_event.x, _event.y);
			}

			// A press sets both points equal, so this test passes only after drags; each action
			// clears game_touch, so one drag triggers one action and the next needs a new press.
			if (distanceBetweenTwoPoints(startTouch_point, endTouch_point) >= LINE_RANG) {
				if (startTouch_point.y < endTouch_point.y && (samuraiAction == SAMURAI.RUN || samuraiAction == SAMURAI.ATK)) {

					if (_event.type == IInput.TouchEvent.TOUCH_DRAGGED) {
						endTouch_point = new CGPoint(_event.x, _event.y);
						startTouch_point = new CGPoint(_event.x, _event.y);
					}
					samuraiTo_ATK();
					game_touch = false;
				} else if (startTouch_point.y > endTouch_point.y && samuraiAction == SAMURAI.RUN) {
					if (_event.type == IInput.TouchEvent.TOUCH_DRAGGED) {
						endTouch_point = new CGPoint(_event.x, _event.y);
						startTouch_point = new CGPoint(_event.x, _event.y);
					}
					
					samuraiTo_Def();
					game_touch = false;
				}
			}
		}
		if (game_touch) { 
			if (_event.type == IInput.TouchEvent.TOUCH_UP) {
				game_touch = false;
			}		
		}
	}

	int		curArrow;
	/**
	 * Swipes during the boss, taken only once the figures have faded in. A swipe counts when the
	 * arrow in the hit zone matches its direction. A wrong direction, a cleared arrow, an arrow
	 * outside the zone or a swipe before any arrow arrives puts the samurai in guard with a miss
	 * sound and leaves bossBulletProof unchanged.
	 */
	private void game_touch_in_bossMode(IInput.TouchEvent _event) {
		// Touch event from player
		if (boss_step == 1) {
			if (_event.type == IInput.TouchEvent.TOUCH_DOWN) { 
				if (_event.x >= 2 && _event.x <= 60 &&
					_event.y >= 289 && _event.y <= 349) {
					
					stop_game =! stop_game;
					
				} else {
					game_touch = true;
					startTouch_point = new CGPoint(_event.x, _event.y);
					endTouch_point	   = new CGPoint(_event.x, _event.y);
				}
			}

			if (game_touch && !stop_game && !draw_fade) {

				if (_event.type == IInput.TouchEvent.TOUCH_DRAGGED) {
					endTouch_point = new CGPoint(_event.x, _event.y);
				}

				if (distanceBetweenTwoPoints(startTouch_point, endTouch_point) >= LINE_BOSS_RANG) {
					// index of the arrow currently inside the hit zone (176..210)
					curArrow = Math.abs((game_arrowPosX - 210) / 51); 
					// While game_arrowPosX is above 210 no arrow has reached the zone, and any
					// swipe only guards.
					if (game_arrowPosX <= 210) {
						if (startTouch_point.y < endTouch_point.y) {
							if (_event.type == IInput.TouchEvent.TOUCH_DRAGGED) {
								endTouch_point = new CGPoint(_event.x, _event.y);
								startTouch_point = new CGPoint(_event.x, _event.y);
							}
							// Confirms the arrow lies in 176 to 210; the zone is 35 px wide and
							// arrows are 51 apart. With game_arrowPosX 130, (130 - 210) / 51
							// truncates to -1, so arrow 1 at 181 passes; with 124 the same arrow
							// sits at 175 and the swipe misses.
							if (game_arrowPosX + (curArrow * 51) <= 210 && game_arrowPosX + (curArrow * 51) >= 176) {
								// A drag toward larger y needs arrow value 2; the branch below
								// needs value 1 for a drag toward smaller y.
								if (game_bossArrow[curArrow] == 2) {
									// add_BossBullet resets bossBulletProof to false, so it must
									// run before the flag is set true here. With the two lines
									// swapped, the bullet just fired would count as unblocked.
									add_BossBullet();
									bossBulletProof 		= true;
									game_bossArrow[curArrow] = 0;
									
									drawArrow_animate = true;
									arrow_type = 2;
									arrow_animatePos[0] = game_arrowPosX + (curArrow * 51);
									arrow_animatePos[1] = 290;
									arrow_animatePos2[0] = game_arrowPosX + (curArrow * 51);
									arrow_animatePos2[1] = 290;
									
									GWPlaySoundEffect(SFXID.SAMURAI_ATK_MISS);
								} else {
									if (samuraiAction != SAMURAI.DEF) {
										samuraiTo_Def();
										GWPlaySoundEffect(SFXID.SAMURAI_ATK_MISS);
									}
								}					
							} else {
								if (samuraiAction != SAMURAI.DEF) {
									samuraiTo_Def();
									GWPlaySoundEffect(SFXID.SAMURAI_ATK_MISS);
								}
							}
							game_touch = false;
						} else if (startTouch_point.y > endTouch_point.y) {
							if (_event.type == IInput.TouchEvent.TOUCH_DRAGGED) {
								endTouch_point = new CGPoint(_event.x, _event.y);
								startTouch_point = new CGPoint(_event.x, _event.y);
							}
							if (game_arrowPosX + (curArrow * 51) <= 210 && game_arrowPosX + (curArrow * 51) >= 176) {
								if (game_bossArrow[curArrow] == 1) {
									add_BossBullet();
									bossBulletProof = true;
									game_bossArrow[curArrow] = 0;
									
									drawArrow_animate = true;
									arrow_type = 1;
									arrow_animatePos[0] = game_arrowPosX + (curArrow * 51);
									arrow_animatePos[1] = 290;
									arrow_animatePos2[0] = game_arrowPosX + (curArrow * 51);
									arrow_animatePos2[1] = 290;
									GWPlaySoundEffect(SFXID.SAMURAI_ATK_MISS);
								} else {
									if (samuraiAction != SAMURAI.DEF) {
										samuraiTo_Def();
										GWPlaySoundEffect(SFXID.SAMURAI_ATK_MISS);
									}
								}
							} else {
								if (samuraiAction != SAMURAI.DEF) {
									samuraiTo_Def();
									GWPlaySoundEffect(SFXID.SAMURAI_ATK_MISS);
								}
							}
							game_touch = false;
						}
					} else {
						if (samuraiAction != SAMURAI.DEF) {
							samuraiTo_Def();
							GWPlaySoundEffect(SFXID.SAMURAI_ATK_MISS);
						}
					}
				}
				if (game_touch) { 
					if (_event.type == IInput.TouchEvent.TOUCH_UP) {
						game_touch = false;
					}		
				}
			}
		}
	}

	private void update_Effect() {
		if (drawBomEffect) {
			bomEffectDelay++;
			if (bomEffectDelay > 2) {
				bomEffectDelay = 0;
				bomEffectFrame += 1;
				
				if (bomEffectFrame > 7) {
					drawBomEffect = false;
				}
			}
		}
	}

	private void update_playgameBG() {

		// Stages 4 to 6 wrap at BGLOOP_WIDTH2 and stages 1 to 3 at BGLOOP_WIDTH. The wrap point
		// must match the second copy's offset in draw_playgameBG.
		if (game_state >=4) {
			bg_posX[0] -= 2;
			if (bg_posX[0] <= -BGLOOP_WIDTH2) {
				bg_posX[0] = 0;
			}
		} else {
			bg_posX[0] -= 2;
			if (bg_posX[0] <= -BGLOOP_WIDTH) {
				bg_posX[0] = 0;
			}
		}
		
		// Each smoke copy moves 24 px and jumps from -480 to 480; starting at 0 and 480, the two
		// stay 480 px apart and swap places every 20 ticks.
		for (int index =0;index < 2;index ++) {

			smoke_posX[index] -= SPEED_SMOKE;
			if (smoke_posX[index] <= -480) {
				smoke_posX[index] = 480;
			}
		}
	}
	
	/**
	 * Advances the samurai one tick for its current action. RUN, DEF, HIT, RUN_BOSS and RUN_BACK
	 * step every second tick, ATK every tick and STAND's sway every third; KILL has no branch
	 * here, so update_KillBoss alone moves the samurai then.
	 */
	private void update_SamuraiAction() {
		if (samuraiAction == SAMURAI.RUN) {
			samuraiDelay++;
			if (samuraiDelay > 1) {
				samuraiDelay = 0;
				samuraiFrame ++;
				if (samuraiFrame > ani_samurai_run.length -1) {
					samuraiFrame = 0;
				}
				samuraiPlayFrame = ani_samurai_run[samuraiFrame];
			}
		} else if (samuraiAction == SAMURAI.ATK) {

			if(drawsamurai_effect) {
				effect_frame++;
				if (effect_frame > 4) {
					drawsamurai_effect = false;
				}
			}
			// ATK steps every tick. After index 11, samuraiTo_Run puts samuraiFrame back to 0
			// before the array read below, which keeps the index in range.
			samuraiFrame ++;
			if (samuraiFrame > ani_samurai_atk.length -1) {
				samuraiTo_Run();
			}
			// Indices 2 to 4 are the striking window, three ticks in which an enemy inside
			// check_Attack's range dies; skipped once the enemy is already dying.
			if (samuraiFrame >= 2 && samuraiFrame <= 4 && enemy_Action != ENEMY_ACT.DIE) {
				check_Attack();
			}
			samuraiPlayFrame = ani_samurai_atk[samuraiFrame];
			// Frame 7 starts the slash effect from frame 1 and moves the sprite to x 20; frame 8
			// holds it at 40.
			if (samuraiPlayFrame == 7) {
				samuraiPos[0] = 20;
				effect_frame = 1;
				drawsamurai_effect = true;
			}  else if (samuraiPlayFrame == 8) {
				samuraiPos[0] = 40;
			} else {
				samuraiPos[0] = 0;
			}
		} else if (samuraiAction == SAMURAI.DEF) {
			samuraiDelay++;
			if (samuraiDelay > 1){
				samuraiDelay = 0;
				
				if(drawsamurai_effect) {
					effect_frame++;
					if (effect_frame > 3) {
						drawsamurai_effect = false;
					}
				}
				
				samuraiFrame ++;
				// In BOSS the guard ends in the stand pose instead of running, and no thrown
				// weapon is checked.
				if (game_play_mode == GAME_PLAYING.BOSS) {
					if (samuraiFrame > ani_samurai_def[0].length - 1) {
						samuraiPlayFrame = 13;
						samuraiAction = SAMURAI.STAND;
					}
				} else {
					// samuraiFrame has already been stepped, so check_BulletProof runs on steps 1
					// to 6, one call every 2 ticks.
					if (samuraiFrame >= 0 && samuraiFrame <= 6) {
						check_BulletProof();
					}					
					if (samuraiFrame > ani_samurai_def[0].length - 1) {
						samuraiTo_Run();
					}
				}
				// Holds the index at the last pose, since the BOSS branch lets samuraiFrame reach
				// 8.
				if (samuraiFrame > 7) {
					samuraiFrame = 7;
				}
				samuraiPlayFrame = ani_samurai_def[samuraiDefType][samuraiFrame];
			}
		} else if (samuraiAction == SAMURAI.HIT) {
			samuraiDelay++;
			if (samuraiDelay > 1){
				samuraiDelay = 0;
				samuraiFrame ++;
				effect_frame++;
				
				// A hit plays 4 poses. Hit points drop by 1 on pose 1 and the outcome is decided
				// after pose 3, so with 1 point left pose 1 brings it to 0 and the end of the same
				// animation calls goto_gameOver.
				if (game_play_mode == GAME_PLAYING.BOSS) {
					if (samuraiFrame > ani_samurai_hit.length - 1) {
						if( samurai_hp <= 0 ) { 
							GWPlaySoundEffect(SFXID.SAMURAI_HIT2);
							goto_gameOver();
						}
						else {
							drawsamurai_effect 	= false;
							samuraiPlayFrame 	= 13;
							samuraiAction 		= SAMURAI.STAND;
						}
					}
				} else {
					if (samuraiFrame > ani_samurai_hit.length - 1) {
						if( samurai_hp <= 0 ) { 
							GWPlaySoundEffect(SFXID.SAMURAI_HIT2);
							goto_gameOver();
						}
						else {
							drawsamurai_effect = false;
							samuraiTo_Run();
						}
					}
				}
				if (samuraiFrame == 1) {
					if( samurai_hp > 0 )
						samurai_hp--;
				}
				if (samuraiFrame > 3) {
					samuraiFrame = 3;
				}
				samuraiPlayFrame = ani_samurai_hit[samuraiFrame];
			}
		} else if (samuraiAction == SAMURAI.RUN_BOSS) {
			// Runs toward the center 4 px every 2 ticks while lowering the smoke 2 px. From x 0
			// the sprite reaches 184 after 46 steps, 92 ticks; then BOSS begins and
			// samuraiTo_Stand spawns the boss.
			samuraiDelay++;
			if (samuraiDelay > 1){
				samuraiDelay = 0;
				samuraiFrame += 1;
				if (samuraiFrame > ani_samurai_run.length -1) {
					samuraiFrame = 0;
				}
				samuraiPlayFrame = ani_samurai_run[samuraiFrame];
				if (samuraiPos[0] < 182) {
					samuraiPos[0] += 4;
					smoke_posY += 2;
				} else {
					game_play_mode = GAME_PLAYING.BOSS;
					GameAssets.musicBG.stop();
					GameAssets.musicBG.pause();
					samuraiTo_Stand();
				}
			}
		} else if (samuraiAction == SAMURAI.STAND) {
			samuraiPlayFrame = 13;
			
			if (game_play_mode != GAME_PLAYING.KILLBOSS) {
				samuraiDelay++;
				if (samuraiDelay > 2) {
					samuraiDelay = 0;
					if (samurai_StandMode == 0) {
						samuraiPos[0]++;
						samurai_StandCount += 1;
						if (samurai_StandCount > 10) {
							samurai_StandMode = 1;
							samurai_StandCount = 0;
						}
					} else if (samurai_StandMode == 1) {
						samuraiPos[0]--;
						samurai_StandCount += 1;
						if (samurai_StandCount > 10) {
							samurai_StandMode = 0;
							samurai_StandCount = 0;
						}
					}
				}
			}
		} else if (samuraiAction == SAMURAI.RUN_BACK) {
			// Runs back left 4 px every 2 ticks while fade_lv rises 0.02 per step and the smoke
			// rises back toward 236; at x 10 or less goto_nextState starts the next stage.
			samuraiDelay++;
			if (samuraiDelay > 1){
				samuraiDelay = 0;
				if (fade_lv < 1) {
					fade_lv += 0.02;
				}
				samuraiFrame += 1;
				if (samuraiFrame > ani_samurai_run.length -1) {
					samuraiFrame = 0;
				}
				samuraiPlayFrame = ani_samurai_run[samuraiFrame];
				if (samuraiPos[0] > 10) {
					samuraiPos[0] -= 4;
					if (smoke_posY > 236) {
						smoke_posY -= 2;	
					}
				} else {
					goto_nextState();
				}
			}
		}
	}
	
	/**
	 * Enemy tick. The throw flash runs on its own counter. A dying enemy plays 6 frames of 3 ticks
	 * each, then the next enemy spawns or, with none left, the boss run begins. Otherwise the
	 * script column picks the action.
	 */
	private void update_EnemyAction() {
		
		if (drawenemy_effect) {
			if (enemy_Action == ENEMY_ACT.ATK) {
				effectenemy_delay++;
				if (effectenemy_delay > 1) {
					effectenemy_delay  = 0;
					effectenemy_frame += 1;
					if (effectenemy_frame > 2) {
						drawenemy_effect = false;
					}
				}
			}
		}
		
		if (enemy_have) {
			if (enemy_Action == ENEMY_ACT.DIE) {
				enemy_Delay++;
				if (enemy_Delay > 2) {
					enemy_Delay = 0;
					if (enemy_frame < 5) {
						enemy_frame++;
					} else {
						if (enemy_many > 0) {
							enemy_Add();
						} else {
							enemy_have = false;
							samuraiTo_RunBoss();
						}
					}
				}
			} else {

				if (enemy_type == ENEMY.ENEMY_1) { 
					if (enemy_step > 14) {
						enemy_Action = 0;
					} else {						
						enemy_Action = enemy1_step[enemy_move_type][enemy_step];
					}
				} else if (enemy_type == ENEMY.ENEMY_2) { 
					if (enemy_step > 14) {
						enemy_Action = 0;
					} else {
						enemy_Action = enemy2_step[enemy_move_type][enemy_step];
					}
				} else if (enemy_type == ENEMY.ENEMY_3) {
					if (enemy_step > 14) {
						enemy_Action = 0;
					} else {
						enemy_Action = enemy3_step[enemy_move_type][enemy_step];
					}
				} else if (enemy_type == ENEMY.ENEMY_4) {
					if (enemy_step > 14) {
						enemy_Action = 0;
					} else {
						enemy_Action = enemy4_step[enemy_move_type][enemy_step];
					}
				}
				
				// An enemy that walks past x -100 unharmed ends the same way as a killed one.
				if (enemy_posX < -100) {
					if (enemy_many > 0) {
						enemy_Add();
					} else {
						enemy_have = false;
						samuraiTo_RunBoss();
					}
				}
				// WALK moves 8 px every 2 ticks; after 8 frames the script moves to its next
				// column.
				if (enemy_Action == ENEMY_ACT.WALK) {
					enemy_Delay++;
					if (enemy_Delay > 1) {
						enemy_Delay = 0;
						enemy_PlayFrame = ani_enemy_walk[enemy_frame];
						enemy_frame++;
						if (enemy_frame > ani_enemy_walk.length - 1) {
							enemy_step++;
							enemy_frame = 0;
							enemy_Delay  = 0;
						}
						enemy_posX -= 8;
					}
				} else if (enemy_Action == ENEMY_ACT.ATK) {
					// ATK holds position: frame 1 starts the flash and frame 2 throws from the
					// enemy's current x.
					enemy_Delay++;
					if (enemy_Delay > 1) {
						enemy_Delay = 0;
						enemy_PlayFrame = ani_enemy_atk[enemy_frame];
						if (enemy_frame == 1) {
							 drawenemy_effect = true;
							 effectenemy_frame = 0;
							 effectenemy_delay  = 0;
						}
						if (enemy_frame == 2) {
							 bullet_Add();
						}
						enemy_frame++;
						if (enemy_frame > ani_enemy_atk.length - 1) {
							enemy_step ++;
							enemy_frame = 0;
							enemy_Delay  = 0;
						}
					}
				} else if (enemy_Action == ENEMY_ACT.FAKE) {
					// FAKE plays the attack animation with no flash and no throw, taking the same
					// 32 ticks.
					enemy_Delay++;
					if (enemy_Delay > 1) {
						enemy_Delay = 0;
						enemy_PlayFrame = ani_enemy_atk[enemy_frame];
						
						enemy_frame++;
						if (enemy_frame > ani_enemy_atk.length - 1) {
							enemy_step++;
							enemy_frame = 0;
							enemy_Delay  = 0;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Incoming weapon: from a throw at x 352 it passes 322, 292, ..., 112, 82 and hits at 52. Only
	 * 112 and 82 lie in check_BulletProof's window, and the guard checks every second tick, so the
	 * guard has to be up on one of those two ticks.
	 */
	private void update_bullet() {
		if (draw_bullet) {
			if (bullet_step == 0) {
				// The weapon is dropped once it passes x -300.
				if (bullet_posX > -300) {
				
					bullet_posX -= BULLET_SPEED;
					if (bullet_posX <= 60 && !check_hit) {
						check_hit = true;
						samuraiTo_Hit();
					}
				} else {
					draw_bullet = false;
				}
			} else if (bullet_step == 1) {
				// A deflected bullet follows direction until y drops to -100. Example at -30
				// degrees: 15 px up per tick, so from y = 214 it leaves in about 21 ticks.
				if (bullet_posY > -100) {
					
					bullet_posX += direction.x;
					bullet_posY += direction.y;
				} else {
					draw_bullet = false;
				}
			} 
		}
	}
	
	/**
	 * Boss tick. Step 0 fades the figures in at 0.02 per tick, about 50 ticks. Step 1 moves the
	 * arrows 2 px left until the last has passed x 176 and then starts the finishing slash; with
	 * stage 1's 10 arrows that takes (480 + 510 - 176) / 2 = 407 ticks.
	 */
	private void update_BossAction() {
		if (boss_step == 0) {
			if (boss_Opa < 1) {
				boss_Opa += 0.02;
			} else {
				boss_step = 1;
			}
			GameAssets.img_Boss.setOpacity(boss_Opa);
		} else if (boss_step == 1) {
			if (game_arrowPosX + (game_maxArrow[game_state - 1] * 51) > 176) {
				game_arrowPosX -= GAME_ARROW_SPEED;
			} else {
				samuraiTo_KillBoss();
			}			
					
			for (int i =0; i < game_maxArrow[game_state -1]; i++) {
				// An arrow that drifts left of 176 without being swiped makes the boss fire.
				// Because add_BossBullet clears bossBulletProof, that bullet hits unless a correct
				// swipe follows first. Both arrow values take the same path here.
				if (game_arrowPosX + (i * 51) < 176) {
					if (game_bossArrow[i] != 0) {
						if (game_bossArrow[i] == 1) {
							add_BossBullet();
							game_bossArrow[i] = 0;
						} else if (game_bossArrow[i] == 2) {
							add_BossBullet();
							game_bossArrow[i] = 0;
						}
					}
				}
			}
			
			if (drawArrow_animate) {
				if (arrow_animatePos[1] > 262) {
					arrow_animatePos[1] -= 2;
					arrow_animatePos2[1] += 2;
				} else {
					drawArrow_animate = false;
				}
			}
		}
	}
	
	/**
	 * Moves each active shot: incoming ones subtract the speed vector, blocked ones add it and are
	 * dropped once off screen. Positions are int, so each step truncates: from (60, 215) at -177
	 * degrees a shot passes (84, 216), (108, 217), (132, 218), (156, 219) before it is judged.
	 */
	private void update_BossBullet() {
		if (boss_step == 1) {
			for (int index =0; index < maxBossBullet[game_state-1] ; index++) {
				if (drawbossBullet[index]) {

					if ( bossBulletStep[index] == 0) {
						drawbossBulletPosX[index] -= directionPosition_Speed(BOSS_BULLET_SPEED, angleBullet[index]).x;
						drawbossBulletPosY[index] -= directionPosition_Speed(BOSS_BULLET_SPEED, angleBullet[index]).y;
					} else if (bossBulletStep[index] == 1) {

						drawbossBulletPosX[index] += directionPosition_Speed(BOSS_BULLET_SPEED, angleBullet[index]).x;
						drawbossBulletPosY[index] += directionPosition_Speed(BOSS_BULLET_SPEED, angleBullet[index]).y;
						
						if ( drawbossBulletPosY[index] < -50 || 
							drawbossBulletPosX[index] < -10 ||
							drawbossBulletPosX[index] > 490) {
							drawbossBullet[index] = false;
							bossBulletStep[index] = 0;
						}
					}
				}
			}
			
			check_BossBulletProof();
		}
	}
	
	private void update_BossBom() {

		if (boss_step == 1) {
			for (int index =0; index < maxBossBom[game_state-1] ; index++) {
				
				if (bossBomStep[index] == 0) {
					if (drawbossBom[index]) {
						drawBossBomY[index] += bossBomGravity[index];
						if (index == 0) {
							drawBossBomX[index]	+= 6;
						} else {
							drawBossBomX[index]	-= 6;
						}
					}
					if (bossBomScale[index] < 0.8) {
						bossBomScale[index] += 0.1;
					}
					
					bossBomGravity[index] += 2;
					
				} else if (bossBomStep[index] == 1) {
					if (drawBossBomY[index] > -100) {
						
						drawBossBomY[index] += directionPosition_Speed(30, bossBomProofAngle[index]).y;
						drawBossBomX[index] += directionPosition_Speed(30, bossBomProofAngle[index]).x;
						
					} else {
						drawbossBom[index] = false;
						bossBomStep[index] = 0;
					}
				}
			}
			
			check_BossBomProof();
		}
	}
	
	/**
	 * Finishing slash. Step 0 pulls back to x 30 at 15 px a tick, step 1 leaps right 20 px a tick
	 * along an arc and bleeds each figure it passes, and step 2 returns to x 182 or less at 15 px
	 * and starts the run back. Blood effects advance each tick in every step.
	 */
	private void update_KillBoss() {
		if (kill_boss_step == 0) {
			if (samuraiPos[0] > 30) {
				samuraiPos[0] -= 15;
			} else {
				samuraiPos[0] = 30;
				kill_boss_step = 1;
				playSoundIndex = 0;
			}
		} else if (kill_boss_step == 1) {
			// From x 30 the leap passes 400 after 19 ticks, at x 410; the vertical speeds -10
			// through 8 add up to -19, so it ends 19 px higher than it began.
			samuraiPos[0] += 20;
			samuraiPos[1] += samurai_gravity;
			
			if (samurai_gravity < 10) {
				samurai_gravity++;
			}
			
			for (int index =0; index < max_SuperBoss[game_state-1] ; index++) {
				if (!boss_blood_Effect[index]) {
					if (samuraiPos[0] >= boss_blood_PosX[game_state-1][index]) {
						boss_blood_Effect[index] = true;
						
						// The four cut sounds cycle through SAMURAI_ATK to SAMURAI_ATK4.
						if (playSoundIndex == 0) {
							GWPlaySoundEffect(SFXID.SAMURAI_ATK);
						} else if (playSoundIndex == 1) {
							GWPlaySoundEffect(SFXID.SAMURAI_ATK2);	
						} else if (playSoundIndex == 2) {
							GWPlaySoundEffect(SFXID.SAMURAI_ATK3);
						} else if (playSoundIndex == 3) {
							GWPlaySoundEffect(SFXID.SAMURAI_ATK4);	
						}
						
						playSoundIndex += 1;
						if (playSoundIndex > 3) {
							playSoundIndex = 0;
						}
						
						boss_blood_EffectDelay[index] = 0;
						boss_blood_EffectFrame[index] = 0;
					}
				}
			}
			
			if (samuraiPos[0] > 400) {
				kill_boss_step = 2;
			}
		} else if (kill_boss_step == 2) {
			// samuraiPos[1] is put back to 135 and every blood flag cleared before
			// samuraiTo_RunBack.
			if (samuraiPos[0] <= 182) {
				samuraiAction 		= SAMURAI.STAND;
				samuraiPlayFrame 	= 13;
				samuraiPos[1]		= 135;
				kill_boss_step 		= 3;
				for (int index=0; index < 8; index++) {
					if (boss_blood_Effect[index]) {
						boss_blood_Effect[index] = false;
					}
				}
				samuraiTo_RunBack();
				
			} else {
				samuraiPos[0] -= 15;
				
			}
		}
		
		// Each blood effect steps every 3 ticks; at frame 1 its figure is hidden, and after frame
		// 4 the effect ends.
		for (int index =0; index < max_SuperBoss[game_state-1] ; index++) {
			if (boss_blood_Effect[index]) {
				
				boss_blood_EffectDelay[index] += 1;
				if (boss_blood_EffectDelay[index] > 2) {
					boss_blood_EffectDelay[index] = 0;
					boss_blood_EffectFrame[index]++;
					
					if (boss_blood_EffectFrame[index] == 1) {
						draw_boss_enemy[index] = false;
					}
					
					if (boss_blood_EffectFrame[index] > 4) {
						boss_blood_EffectFrame[index] = 0;
						boss_blood_Effect[index]	  = false;
					}
				}
			}
		}
	}
	
	/**
	 * Back to running at x 0 with the effect cleared. Resetting samuraiFrame keeps the array reads
	 * in the animation updates in range when they call this mid-sequence.
	 */
	private void samuraiTo_Run() {
		samuraiFrame = 0;
		samuraiDelay = 0;
		samuraiPos[0] = 0;
		drawsamurai_effect	= false;
		effect_frame		= 1;
		samuraiPlayFrame = ani_samurai_run[samuraiFrame];
		samuraiAction = SAMURAI.RUN;
	}
	
	private void samuraiTo_ATK() {
		samuraiAction = SAMURAI.ATK;
		samuraiDelay = 0;
		samuraiFrame = 0;
		samuraiPlayFrame = ani_samurai_atk[samuraiFrame];
	}
	
	private void samuraiTo_Def() {
		samuraiAction = SAMURAI.DEF;
		samuraiDelay = 0;
		samuraiFrame = 0;
		// samuraiDefType toggles between 0 and 1 on every call, before the first pose is read.
		samuraiDefType += 1;
		if (samuraiDefType > 1) {
			samuraiDefType = 0;
		}
		samuraiPlayFrame = ani_samurai_def[samuraiDefType][samuraiFrame];
	}
	
	/**
	 * Starts the hit animation; effect_frame 5 makes draw_FrontPage show the red flash. Hit points
	 * fall later, on pose 1 in update_SamuraiAction.
	 */
	private void samuraiTo_Hit() {
		samuraiAction = SAMURAI.HIT;
		
		GWPlaySoundEffect(SFXID.SAMURAI_HIT1);
		
		samuraiDelay = 0;
		samuraiFrame = 0;
		samuraiPlayFrame = ani_samurai_hit[samuraiFrame];
		drawsamurai_effect = true;

		effect_frame = 5;
	}
	
	/**
	 * Ends the enemy part of a stage: the samurai runs toward the boss, and touches are ignored
	 * until BOSS.
	 */
	private void samuraiTo_RunBoss() {
		game_play_mode	= GAME_PLAYING.W_BOSS;
		samuraiAction 	= SAMURAI.RUN_BOSS;
		
		drawsamurai_effect	= false;
		effect_frame		= 1;
		
		samuraiDelay 	= 0;
		samuraiFrame 	= 0;
	}
	
	/**
	 * Starts the run back with the smoke at 300; the fade rises in the RUN_BACK update.
	 */
	private void samuraiTo_RunBack() {
		samuraiDelay 	= 0;
		samuraiFrame	= 0;
		smoke_posY		= 300;
		samuraiAction 	= SAMURAI.RUN_BACK;
		game_play_mode	= GAME_PLAYING.RUNBACK;
		
		drawsamurai_effect	= false;
		effect_frame		= 1;
		
		draw_fade 			= true;	
	}
	
	/**
	 * Called when the run to the boss ends; switches to the stand pose and spawns the boss.
	 */
	private void samuraiTo_Stand() {
		samuraiAction = SAMURAI.STAND;
		samuraiPos[1] = 135;
		samuraiPlayFrame = 13;
		samurai_StandMode = 0;
		samurai_StandCount = 0;
		
		samuraiDelay = 0;
		
		add_Boss();
	}
	
	/**
	 * Ends the arrow phase. SAMURAI.KILL has no update branch, and samurai_gravity -10 starts the
	 * leap toward smaller y.
	 */
	private void samuraiTo_KillBoss() {
		samuraiAction = SAMURAI.KILL;
		samuraiPlayFrame = 15;
		game_play_mode = GAME_PLAYING.KILLBOSS;
		kill_boss_step = 0;
		samurai_gravity = -10;
		
		drawsamurai_effect = false;
		effect_frame = 1;
	}
	
	/**
	 * Fires a boss shot from a random free slot, whose figure's start point and angle for this
	 * stage it copies, and plays the gun sound.
	 */
	private void add_BossBullet() {
		int index = s_lRandomGen.nextInt(maxBossBullet[game_state-1]);

		if (drawbossBullet[index]) {
			while (drawbossBullet[index]) {
				index = s_lRandomGen.nextInt(maxBossBullet[game_state-1]);
			}
			drawbossBullet[index] = true;
		} else {
			drawbossBullet[index] = true;
		}

		drawbossBulletPosX[index] = bossMainIndex_X[game_state-1][index];
		drawbossBulletPosY[index] = bossMainIndex_Y[game_state-1][index];
		angleBullet[index] = bossBulletAngle_State[game_state-1][index];
		bossBulletStep[index] = 0;
		bossBulletpush[index] = 0;
		
		GWPlaySoundEffect(SFXID.SOUND_GUN);
		
		bossBulletProof = false;
	}
	
	private void add_BossBom() {

		int index = s_lRandomGen.nextInt(maxBossBom[game_state-1]);

		drawbossBom[index] = true;
		drawBossBomX[index] 	= bossBomPos[0][index];
		drawBossBomY[index] 	= bossBomPos[1][index];
		bossBomScale[index] 	= 0.5f;
		bossBomStep[index] 		= 0;
		bossBompush[index] 		= 0;
		bossBomGravity[index] 	= -10;
		
		bossBulletProof = false;
		
		bossBomFrame[index] =1;
	}
	
	private void check_BossBulletProof() {
		for (int index =0; index < maxBossBullet[game_state-1]; index++) {
			if (drawbossBullet[index]) {
				if (bossBulletStep[index] == 0) {
					bossBulletpush[index]++;
					if (bossBulletpush[index] >= 4) {
						// bossBulletProof is one flag shared by every slot. Each bullet is judged
						// by the flag's value on the tick its counter reaches 4. Any later
						// add_BossBullet, including one fired for a missed arrow in
						// update_BossAction, sets it back to false.
						if (bossBulletProof) {
							bossBulletStep[index] = 1;
							GWPlaySoundEffect(SFXID.SAMURAI_DEF);
							game_score += 100;
							samuraiTo_Def();
						} else {
							drawbossBullet[index] = false;
							bossBulletStep[index] = 0;
							
							samuraiTo_Hit();
						}
					}
				}
			}
		}
	}
	
	private void check_BossBomProof() {
		
		for (int index =0; index < maxBossBom[game_state-1]; index++) {
			if (drawbossBom[index]) {
				if (bossBomStep[index] == 0) {
					bossBompush[index]++;
					if (bossBompush[index] >= 14) {
						bossBomFrame[index] = 0;
						
						if (bossBulletProof) {
							bossBomStep[index] = 1;
							GWPlaySoundEffect(SFXID.SAMURAI_DEF);
							game_score += 100;
							samuraiTo_Def();
						} else {
							drawbossBom[index] 	= false;
							drawBomEffect 		= true;
							bomEffectFrame 		= 3;
							bomEffectDelay  		= 0;
							bossBomStep[index] 	= 0;
							GWPlaySoundEffect(SFXID.BOOM);
							samuraiTo_Hit();
						}
					}
				}
			}
		}
	}

	/**
	 * Spawns the boss: figures start at opacity 0 for the fade-in, the arrow strip starts at x
	 * 480, each arrow is randomly 1 or 2, and every figure of this stage is set to be drawn.
	 */
	private void add_Boss() {
		boss_step =0;
		boss_Opa =0;
		GameAssets.img_Boss.setOpacity(0);
		
		game_arrowPosX = 480;
		
		for (int index=0; index < max_SuperBoss[game_state-1]; index++) {
			draw_boss_enemy[index] = true;
		}
		
		for (int index=0; index < game_maxArrow[game_state-1] ; index++) {
			game_bossArrow[index] = s_lRandomGen.nextInt(2) + 1;
		}
		
	}
	
	/**
	 * A kill scores 50, and the death animation starts at frame 0.
	 */
	private void enemyTo_Die() {
		game_score +=50;
		enemy_die_pos1[0] = 212;
		enemy_die_pos1[1] = 217;
		
		enemy_die_pos2[0] = 212;
		enemy_die_pos2[1] = 217;
		
		enemy_Delay = 0;
		enemy_frame = 0;
		enemy_Action = ENEMY_ACT.DIE;
	}
	
	/**
	 * Enemy type ids; the type also picks the weapon frame, type + 1.
	 */
	private class ENEMY {
		public static final int ENEMY_1 =0;
		public static final int ENEMY_2 =1;
		public static final int ENEMY_3 =2;
		public static final int ENEMY_4 =3;
	}
	
	/**
	 * Enemy actions. Codes 0 to 2 appear in the script tables; DIE is set only by enemyTo_Die.
	 */
	private class ENEMY_ACT {
		public static final int WALK  =0;
		public static final int ATK   =1;
		public static final int FAKE  =2;
		public static final int DIE	  =3;
	}
	
	/**
	 * Samurai actions read by update_SamuraiAction.
	 */
	private class SAMURAI {
		public static final int RUN 		 = 0;
		public static final int ATK 		 = 1;
		public static final int DEF 		 = 2;
		public static final int HIT 		 = 3;
		public static final int RUN_BOSS 	 = 4;
		public static final int STAND 		 = 5;
		public static final int KILL 	 	 = 6;
		public static final int RUN_BACK	 = 7;
	}
	
	/**
	 * Spawns the next enemy at x 480, walking from script column 0. All four enemy images go back
	 * to full opacity, undoing the half opacity of the death animation.
	 */
	private void enemy_Add() {

		enemy_Action = ENEMY_ACT.WALK;
		
		GameAssets.img_Enemy_1.setOpacity(1);
		GameAssets.img_Enemy_2.setOpacity(1);
		GameAssets.img_Enemy_3.setOpacity(1);
		GameAssets.img_Enemy_4.setOpacity(1);
		
		enemy_have 				= true;
		enemy_posX 				= 480;
		enemy_step 				= 0;
		
		enemy_many--;
		
		// Each stage row of enemy_random_type lists two enemy types, and nextInt(2) picks one of
		// them. nextInt(4) picks one of the four movement rows.
		enemy_type = enemy_random_type[game_state -1][s_lRandomGen.nextInt(2)];
		enemy_move_type = s_lRandomGen.nextInt(4);
	}
	
	/**
	 * Throws the current enemy's weapon from its x, resetting check_hit so the new weapon can hit
	 * once.
	 */
	private void bullet_Add() {

		GWPlaySoundEffect(SFXID.SOUND_GUN);
		
		bullet_step = 0;
		check_hit 	= false;
		draw_bullet = true;
		bullet_posX = enemy_posX;
		// The weapon is thrown 31 px below the enemy's y.
		bullet_posY = ENEMY_POS_Y + 31;
		bullet_rot 	= 0;
	}

	private void check_BulletProof() {
		// A weapon not yet deflected is guarded in the window x in (60, 140], just right of the
		// hit line at 60, so it scores once. Inside it, 80 to below 110 scores 200 and deflects
		// at -45 degrees. 110 and up scores 100 at -30 degrees. The rest scores 100 at -60 degrees.
		if (bullet_step == 0 && bullet_posX > 60 && bullet_posX <= 60 + 80) {
			bullet_step = 1;
			drawsamurai_effect = true;
			GWPlaySoundEffect(SFXID.SAMURAI_DEF);
			effect_frame = 1;
			if (bullet_posX >= 110 && bullet_posX <= 145) {
				bullet_rot = -30;
				game_score +=100; 
			} else if (bullet_posX >= 80 && bullet_posX < 110) {
				bullet_rot = -45;
				game_score +=200; 
			} else {
				bullet_rot = -60;
				game_score +=100; 
			}
			
			// direction is computed once here, and update_bullet adds it every tick; at -45
			// degrees it is about (21.2, -21.2).
			direction 		= directionPosition_Speed( BULLET_SPEED, bullet_rot);
		} else {
			// The miss sound plays only on guard step 3, so a guard that catches nothing sounds
			// once.
			if (samuraiFrame == 3) {
				GWPlaySoundEffect(SFXID.SAMURAI_DEF_MISS);
			}
		}
	}
	
	private CGPoint direction = new CGPoint();
	
	/**
	 * The enemy dies when its x is between 20 and 110 on a checked attack tick. A miss plays its
	 * sound only on step 3, once per attack.
	 */
	private void check_Attack() {
		if (enemy_posX >= 20 && enemy_posX <= 110) {
			enemyTo_Die();
			GWPlaySoundEffect(SFXID.SAMURAI_ATK);
		} else {
			if (samuraiFrame == 3) {
				GWPlaySoundEffect(SFXID.SAMURAI_ATK_MISS);
			}
		}
	}

	/**
	 * Converts degrees to a velocity of length bulletspeed, using 3.14 for pi; speed 30 at -30
	 * degrees gives about (26.0, -15.0).
	 */
	private CGPoint directionPosition_Speed(float bulletspeed,float _angle ) {
		
		float angle = _angle / 360f * 2 * 3.14f;
		float directionX =(float) (bulletspeed * Math.cos(angle));
		float directionY =(float) (bulletspeed * Math.sin(angle));
		
		return new CGPoint(directionX,directionY);
	}
 
	/**
	 * Euclidean length of the swipe so far.
	 */
	private float distanceBetweenTwoPoints(CGPoint fromPoint, CGPoint toPoint)
    {
        float dx = toPoint.x - fromPoint.x;
        float dy = toPoint.y - fromPoint.y;
 
        return (float)Math.sqrt(dx * dx + dy * dy);
    }
	
	/**
	 * Input runs before the mode's update, so a touch taken this tick is seen by the same tick's
	 * update.
	 */
	@Override
	public void processNext (float time)
	{
		List<IInput.TouchEvent> touchEvents = game.getInput ().getTouchEvents ();
		game.getInput ().getKeyEvents ();
		
		inputCore(touchEvents);
		processNextCore();
	}

	@Override
	public void paint (float time)
	{
		IGraphic g = game.getGraphics ();
		
		paintCore(g);
	}
	
	/**
	 * Pauses the music only if it was playing and records that for resume.
	 */
	@Override
	public void pause ()
	{
		if (GameAssets.musicBG.isPlaying())
		{
			GameAssets.musicBG.pause();
			musicPaused = true;
		}
	}
	
	@Override
	public void resume ()
	{
		if (musicPaused)
		{
			musicPaused = false;
			GameAssets.musicBG.play();
		}
	}
	
	@Override
	public void dispose ()
	{
		
	}

	
	/**
	 * Draws number as digit sprites: characters '0' to '9', codes 48 to 57, use frames 1 to 10 and
	 * anything else frame 0. With space 10, 350 draws frames 4, 6 and 1 at x, x + 10 and x + 20.
	 */
	private void drawNumberImage(IGraphic g, IPixelMap img, int number, String nType, CGPoint point , int space) {
		
		String		temp					= String.format(nType, number);
		
		int sizeChar = temp.length();
		for( int i = 0; i < sizeChar; i ++ ) {
			char ch		= temp.charAt(i);
			int  code 	= ch;
			if(code >= 48 && code <= 57) {
				img.drawAtPoint(g, point.x + (i*space), point.y, (code - 47));
			} else {
				img.drawAtPoint(g, point.x + (i*space), point.y, 0);
			}
		}
	}
	
	private void GWPlaySoundEffect(int sfxIDX) {
		// sfxIDX is an SFXID value indexing GameAssets.effect_id, played at half volume.
		GameAssets.effect_id[sfxIDX].play(0.5f);
	}
	
	/**
	 * Writes the save file only when score beats the stored high score.
	 */
	private void GWSaveGameScore( int score ) {
		if(GameSaveData.m_lHighScore < score) {
			GameSaveData.m_lHighScore = score;
			GameSaveData.save(game.getFileIO());
		}
	}
	
	private boolean GWLoadGameScore() {
		return true;
	}
	
	/**
	 * Any positive score is sent to the leaderboard when gameNetworkOF exists; the session best
	 * and the save update only on a new best.
	 */
	private void CheckHScore() {
		if ( game_score > 0 && GameAssets.gameNetworkOF != null ) {
			GameAssets.gameNetworkOF.sendScoreToLeaderBoard( game_score );
		}
		
		
		if (game_score > gameHScore) {
			
			gameHScore = game_score;
			
			GWSaveGameScore( gameHScore );
		}
	}
	
	// only the first touch event of each frame is handled
	private void inputCore(List<IInput.TouchEvent> touchEvents) {
		int len = touchEvents.size ();
		for (int i = 0; i < len; i++)
		{
			if(i > 0)
				continue;
			
			IInput.TouchEvent touchEvent = touchEvents.get (i);
			// Routes the event by game_mode; CLEAR_MODE shares OVER_MODE's handler and VDO_MODE
			// has none.
			switch(game_mode) {
			case GAME.MENU_MODE		:
				touchMainMenu(touchEvent);
				break;
			case GAME.PLAY_MODE		:
				touchPlaygame(touchEvent);
				break;
			case GAME.HOW_MODE		:
				touchHowTo(touchEvent);
				break;
			case GAME.OVER_MODE		:
				touchGameOver(touchEvent);
				break;
			case GAME.CLEAR_MODE	:
				touchGameOver(touchEvent);
				break;
			case GAME.TRAILER_MODE	:
				touchTrailer(touchEvent);
				break;
			case GAME.SPLASH_MODE	:
				touchSplash(touchEvent);
				break;
			}
			return;
		}
	}
	
	/**
	 * Runs exactly one mode update per tick.
	 */
	private void processNextCore() {
		switch(game_mode) 
		{
		case GAME.MENU_MODE		:
			updateMainMenu		();
			break;
		case GAME.PLAY_MODE		:
			updatePlaygame	();
			break;
		case GAME.VDO_MODE		:
			updateVDO		();
			break; 
		case GAME.HOW_MODE		:
			updateHowto		();
			break; 
		case GAME.OVER_MODE		:
			updateGameOver	();
			break; 
		case GAME.CLEAR_MODE		:
			updateClearGame	();
			break; 
		case GAME.TRAILER_MODE		:
			updateTrailer	();
			break; 
		case GAME.SPLASH_MODE		:
			updateSplash	();
			break; 
		}
	}
	
	/**
	 * Draws the scene for the current mode; VDO_MODE paints nothing.
	 */
	private void paintCore(IGraphic g) {
		switch(game_mode) 
		{
		case GAME.MENU_MODE			:
			draw_mainMenu	(g);
			break;
		case GAME.PLAY_MODE		:
			draw_playGame	(g);
			break;
		case GAME.VDO_MODE		:
			break;
		case GAME.HOW_MODE		:
			draw_HowTo		(g);
			break; 
		case GAME.OVER_MODE		:
			draw_overGame	(g);
			break; 
		case GAME.CLEAR_MODE		:
			draw_clearGame	(g);
			break; 
		case GAME.TRAILER_MODE		:
			draw_trailer	(g);
			break; 
		case GAME.SPLASH_MODE		:
			draw_SplashGame	(g);
			break; 
		}
	}
	
	private void ShowAds() {
		((ViewGroup) ((DoiGameCore) game).findViewById(android.R.id.content)).getChildAt(1);
	}
	
	private void HideAds() {
		
	}
}
