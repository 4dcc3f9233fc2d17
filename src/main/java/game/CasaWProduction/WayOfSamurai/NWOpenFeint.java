/*
 * The constructor initializes OpenFeint from the given name, id, key and secret. It then starts
 * two list requests whose success callbacks store their results in static fields, which stay null
 * until those callbacks arrive. Score submission and dashboard calls go directly to the OpenFeint
 * API. leaderBoardID selects the board both for submitting and for opening, although
 * openLeaderBoard reads it through GameAssets.gameNetworkOF rather than this instance.
 */
package game.CasaWProduction.WayOfSamurai;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps OpenFeint setup, score submission and dashboards. It extends Activity so the submit
 * callbacks can call setResult and finish. It is built, not launched, so the Toast uses the
 * context it is built with.
 */
public class NWOpenFeint extends Activity {
	
	/**
	 * Public and mutable; sendScoreToLeaderBoard reads it from this instance, and openLeaderBoard
	 * reads it through GameAssets.gameNetworkOF.
	 */
	public String leaderBoardID = "YOUR_LEADERBOARD_ID";
	
	/**
	 * Static and written from the list callbacks, so each new instance overwrites them when its
	 * request succeeds.
	 */
	public static List<Achievement> achievements = null;
	public static List<Leaderboard> leaderboards = null;
	
	private Context context;
	
	public NWOpenFeint(Context context, String gameName, String gameID, String gameKey, String gameSecret) {
		this.context = context;
		
		 Map<String, Object> options = new HashMap<String,Object>();
		 options.put("SettingCloudStorageCompressionStrategy","CloudStorageCompressionStrategyDefault");
		 options.put("RequestedOrientation", 0); //Landscape

		 // OpenFeintSettings takes its arguments in the order name, key, secret, id, which differs
		 // from this constructor's order of name, id, key, secret.
		 OpenFeintSettings settings = new OpenFeintSettings(gameName, gameKey, gameSecret, gameID,options);
	     // The delegate is an empty anonymous subclass that overrides no callbacks.
	     OpenFeint.initialize(context, settings, new OpenFeintDelegate() {
	     });
	     
	     // Only onSuccess is overridden in both list requests, so nothing here reacts when a
	     // request does not succeed.
	     Achievement.list(new Achievement.ListCB() {
	    	  @Override
	    	  public void onSuccess(final List<Achievement> _achievements) {
	    	    achievements = _achievements;
	    	  }
	    	});
	    	
	     Leaderboard.list(new Leaderboard.ListCB() {
	    	  @Override
	    	  public void onSuccess(final List<Leaderboard> _leaderboards) {
	    		  leaderboards = _leaderboards;
	    	  }
	    	});
	}	
	
	public boolean isUserAuthenticated() {
		return OpenFeint.isUserLoggedIn();
	}
	
	
	
	public void sendScoreToLeaderBoard(int score){
		Score s = new Score(score, null);
        Leaderboard l = new Leaderboard(leaderBoardID);
        s.submitTo(l, new Score.SubmitToCB() {
            @Override
            public void onSuccess(boolean newHighScore) {
                // Reached whether or not newHighScore is true; either way the result is RESULT_OK
                // and this activity finishes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String exceptionMessage) {
                Toast.makeText(context, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
                // A failed post still finishes the activity, but with RESULT_CANCELED after the
                // toast.
                setResult(RESULT_CANCELED);
        		finish();        
            }
        });
	}
	
	public void openLeaderBoard(){
		
		Dashboard.openLeaderboard(GameAssets.gameNetworkOF.leaderBoardID);
	}
	
	public void openDashBoard()
	{
		Dashboard.open();
	}
}
