/*
 * Static fields hold every image, sound and music handle that the game's screens draw or play, so
 * screens share them without passing them around. LoadingScreen.processNext assigns every field
 * here except gameNetworkOF, so each field is null until that method has run and readers must come
 * after it. gameNetworkOF is read by NWOpenFeint.openLeaderBoard and must be set before that call.
 */
package game.CasaWProduction.WayOfSamurai;

import CWP.StarDoiEngine.IMusic;
import CWP.StarDoiEngine.IPixelMap;
import CWP.StarDoiEngine.ISound;

public class GameAssets 
{
	public static IPixelMap img_TrailerButton;//trailer
	public static IPixelMap img_TrailerBG;
	/**
	 * LoadingScreen creates this from one file and sets it to loop; it is not started there.
	 */
	public static IMusic musicBG;
	//How to image
	public static IPixelMap img_HowBG;
	public static IPixelMap img_HowText;	
	public static IPixelMap img_HowArrow;	
	//Open Feint
	public static IPixelMap img_LinkButton;	
	/**
	 * LoadingScreen never assigns this field; NWOpenFeint.openLeaderBoard reads leaderBoardID
	 * through it, so that call needs this set first.
	 */
	public static NWOpenFeint gameNetworkOF;
	
	//Main Menu
	public static IPixelMap img_conAndLoad; //Continue and Loading	
	public static IPixelMap img_mainmenuBG;
	public static IPixelMap img_gameLogo;
	public static IPixelMap img_menubutton;
	public static IPixelMap img_howto;
	
	public static IPixelMap img_MainMenuButton;
	/**
	 * Loaded with 10 and 1 as its two extra grid arguments.
	 */
	public static IPixelMap img_textNumber;
	public static IPixelMap img_gameCenter;
	public static IPixelMap img_load;
	public static IPixelMap instructionBG;
	
	//Play game
	public static IPixelMap img_gameBg1; //main background
	public static IPixelMap img_gameBg2;
	public static IPixelMap img_gameBg3;
	public static IPixelMap img_gameBg4;
	public static IPixelMap img_gameBg5;
	public static IPixelMap img_gameBg6;
	
	public static IPixelMap img_gameSmoke;
	public static IPixelMap img_gameButton_Hit;
	public static IPixelMap img_UIBar;
	public static IPixelMap img_HpBar;
	public static IPixelMap img_scoreText; //Bar
	public static IPixelMap img_pauseButton;	
	
	public static IPixelMap img_enemySymbol;
	public static IPixelMap img_updownButton;
	public static IPixelMap img_arrowBar;
	public static IPixelMap img_arrowBar_Over;
	
	public static IPixelMap img_StateText;// Great
	
	public static IPixelMap img_Samurai; //Main character
	
	public static IPixelMap img_Effect1;// O	
	public static IPixelMap img_Effect2; //X	
	public static IPixelMap img_Effect3; // -	
	public static IPixelMap img_Effect4; //run	
	public static IPixelMap img_Effect5; // punching	
	
	//Enemy Protect
	public static IPixelMap img_Enemy_1; //normal	
	public static IPixelMap img_Enemy_2; //hit first & attack	
	public static IPixelMap img_Enemy_3; //small boss attack	
	public static IPixelMap img_Enemy_4;
	public static IPixelMap img_Enemy_Weapon; 
	
	public static IPixelMap img_Boss; //Boss
	
	public static IPixelMap img_Bom; // Bomb
	
	public static IPixelMap img_ClearBG;
	public static IPixelMap img_OverBG;
	
	public static IPixelMap img_SplashBG; //website
	
	public static IPixelMap img_ssd_coming;
	
	/**
	 * Sized to LoadingScreen.MAX_EFFECT (30) and indexed by SFXID constants; any slot that
	 * LoadingScreen does not load stays null.
	 */
	public static ISound[] effect_id; //Effect sound

}
