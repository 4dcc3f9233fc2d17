/*
 * Configures the game on top of DoiGameCore: a 480x320 frame buffer, ads shown, and a start screen
 * that first sets up the network service.
 */
package game.CasaWProduction.WayOfSamurai;

import CWP.StarDoiEngine.IScreen;
import CWP.StarDoiEngine.System.DoiGameCore;

public class WayOfSamuraiGame extends DoiGameCore {

	@Override
	public int setFrameBufferWidth() {
		return 480;
	}

	@Override
	public int setFrameBufferHeight() {
		return 320;
	}

	@Override
	public IScreen getStartScreen() {
		// The service is stored in the static GameAssets.gameNetworkOF before the loading screen
		// is built; arguments go name, ID, key, secret.
		GameAssets.gameNetworkOF =new NWOpenFeint(this, OFAppName, OFAppID, OFAppKey,
				OFAppSecret);
		return new LoadingScreen(this);
	} 

	private String OFAppName = "Way of the Samurai 3";
	private String OFAppKey = "YOUR_OPENFEINT_APP_KEY";
	private String OFAppSecret = "YOUR_OPENFEINT_APP_SECRET";
	private String OFAppID = "YOUR_OPENFEINT_APP_ID";

	@Override
	public boolean isShowAds() {
		return true;
	}
}
