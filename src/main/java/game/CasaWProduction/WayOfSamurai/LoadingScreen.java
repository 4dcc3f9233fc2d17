/*
 * Loads every game asset in one step and then hands control to the game screen. The engine's
 * processNext call fills each GameAssets field with pixel maps from the graphics object, fills the
 * sound-effect array and creates the looping background music. It then loads the saved high score
 * and, as its last step, replaces itself with a GameScreen. paint and the lifecycle hooks do
 * nothing, because all work is done synchronously inside that one processNext call.
 */
package game.CasaWProduction.WayOfSamurai;

import CWP.StarDoiEngine.IGame;
import CWP.StarDoiEngine.IGraphic;
import CWP.StarDoiEngine.IGraphic.PixelMapFormat;
import CWP.StarDoiEngine.IScreen;
import CWP.StarDoiEngine.ISound;

import android.util.Log;

public class LoadingScreen extends IScreen
{
    /**
     * Length of GameAssets.effect_id. Every SFXID index stored into it must be below 30, or the
     * assignment throws ArrayIndexOutOfBoundsException.
     */
    public static final int MAX_EFFECT = 30;

    public LoadingScreen(IGame _game)
    {   
        super(_game);
        Log.i("TUU","Constructor complete.\n");
    }

    /**
     * All loading happens in this single call, so the frame that runs it blocks until every file
     * has been read.
     */
    @Override
    public void processNext(float deltaTime)
    {
    	// The graphics object is fetched once and reused for every newPixelMap call below.
    	IGraphic g = game.getGraphics();
    	
    	// Every map uses ARGB_ALL8. Some calls pass two extra ints, such as 10 and 1 for the
    	// number font, and these are forwarded unchanged to the engine.
    	GameAssets.img_gameCenter = g.newPixelMap("MainMenu/gamecenter_OF.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_textNumber = g.newPixelMap("PlaygameImage/Text_Number.png",PixelMapFormat.ARGB_ALL8,10,1); //Font
    	GameAssets.img_MainMenuButton = g.newPixelMap("MainMenu/back-button.png",PixelMapFormat.ARGB_ALL8,1,2);
    	GameAssets.img_load = g.newPixelMap("MainMenu/Loading.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_HowBG = g.newPixelMap("HowTo/howto.png",PixelMapFormat.ARGB_ALL8); //How BG
    	GameAssets.img_HowText = g.newPixelMap("HowTo/howto_text.png",PixelMapFormat.ARGB_ALL8, 2, 2);
    	GameAssets.img_HowArrow = g.newPixelMap("HowTo/Next_Back_Button.png",PixelMapFormat.ARGB_ALL8, 2, 1);
        
    	//Main Menu
    	GameAssets.img_conAndLoad = g.newPixelMap("MainMenu/conAndLoad.png",PixelMapFormat.ARGB_ALL8, 1, 2); //Continue and Loading	
    	GameAssets.img_gameLogo = g.newPixelMap("MainMenu/gameLogo.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_TrailerBG = g.newPixelMap("Trailer/trailerBG.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.instructionBG = g.newPixelMap("HowTo/instructionBG.png",PixelMapFormat.ARGB_ALL8,1,1);
    	
    	GameAssets.img_mainmenuBG = g.newPixelMap("MainMenu/mainmenuBG.png",PixelMapFormat.ARGB_ALL8,1,1);
    	GameAssets.img_menubutton = g.newPixelMap("MainMenu/menubutton.png",PixelMapFormat.ARGB_ALL8,2,3);
    	
    	GameAssets.img_TrailerButton = g.newPixelMap("Trailer/trailer-button.png",PixelMapFormat.ARGB_ALL8,1,4);
    	
    	// Loads the same file with the same arguments as img_HowText, through a separate
    	// newPixelMap call.
    	GameAssets.img_howto = g.newPixelMap("HowTo/howto_text.png",PixelMapFormat.ARGB_ALL8, 2, 2);
    	
    	//Play game
    	GameAssets.img_gameBg1 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8); //main background
    	GameAssets.img_gameBg2 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_gameBg3 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_gameBg4 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_gameBg5 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_gameBg6 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_gameSmoke = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_gameButton_Hit = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_UIBar = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_HpBar = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_scoreText = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);//Bar
    	GameAssets.img_pauseButton = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_enemySymbol = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_updownButton = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_arrowBar = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_arrowBar_Over = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_StateText = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);//Great
    	
    	GameAssets.img_Samurai = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_Effect1 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_Effect2 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_Effect3 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_Effect4 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_Effect5 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_Enemy_1 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_Enemy_2 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_Enemy_3 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_Enemy_4 = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_Enemy_Weapon = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_Boss = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_Bom = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_ClearBG = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	GameAssets.img_OverBG = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_LinkButton = g.newPixelMap("Over_Clear/link.png",PixelMapFormat.ARGB_ALL8,1, 2);
    	
    	GameAssets.img_SplashBG = g.newPixelMap("Over_Clear/website.png",PixelMapFormat.ARGB_ALL8);
    	
    	GameAssets.img_ssd_coming = g.newPixelMap("cc.png",PixelMapFormat.ARGB_ALL8);
    	
    	//Load sound effect
    	GameAssets.effect_id = new ISound[MAX_EFFECT];
    	// The SFXID index, not the line order, decides which sound a slot holds. SAMURAI_ATK to
    	// SAMURAI_ATK4 all load Samurai_Atk.wav. Callers select sounds by these ids.
    	GameAssets.effect_id[SFXID.SOUND_GUN] = game.getAudio().newSound("Sound/SoundGun.wav");
    	GameAssets.effect_id[SFXID.SAMURAI_ATK] = game.getAudio().newSound("Sound/Samurai_Atk.wav");
    	GameAssets.effect_id[SFXID.SAMURAI_ATK2] = game.getAudio().newSound("Sound/Samurai_Atk.wav");
    	GameAssets.effect_id[SFXID.SAMURAI_ATK3] = game.getAudio().newSound("Sound/Samurai_Atk.wav");
    	GameAssets.effect_id[SFXID.SAMURAI_ATK4] = game.getAudio().newSound("Sound/Samurai_Atk.wav");
    	GameAssets.effect_id[SFXID.SAMURAI_ATK_MISS] = game.getAudio().newSound("Sound/Samurai_Atk_Miss.wav");
    	GameAssets.effect_id[SFXID.SAMURAI_DEF] = game.getAudio().newSound("Sound/DefGood.wav");
    	GameAssets.effect_id[SFXID.SAMURAI_DEF_MISS] = game.getAudio().newSound("Sound/DefMiss.wav");
    	GameAssets.effect_id[SFXID.SAMURAI_HIT1] = game.getAudio().newSound("Sound/Samurai_Hit1.wav");
    	GameAssets.effect_id[SFXID.SAMURAI_HIT2] = game.getAudio().newSound("Sound/Samurai_Hit2.wav");
    	GameAssets.effect_id[SFXID.BOOM] = game.getAudio().newSound("Sound/Boom.wav");
    	
    	//Music BG
    	GameAssets.musicBG = game.getAudio().newMusic("Sound/Wind.wav");
    	GameAssets.musicBG.setLooping(true);
    	
    	// The high score is read after the assets and before the screen switch, so
    	// GameSaveData.m_lHighScore already holds the saved value when GameScreen is constructed.
    	GameSaveData.load(game.getFileIO());
    	
        // Kept as the final step so that every GameAssets field above is already assigned when the
        // GameScreen constructor runs.
        game.setScreen(new GameScreen(game));
    }

    /**
     * Nothing is drawn because loading completes and the screen is replaced within processNext.
     */
    @Override
    public void paint(float deltaTime) { }

    @Override
    public void pause() { }

    @Override
    public void resume() { }

    @Override
    public void dispose() { }
    
   
}
