package CWP.StarDoiEngine.TwoD;

/**
 * Effect values accepted by DoiPixelMap.setEffect.
 */
public class TPP2D_EFFECT {

	static public final int NORMAL = 0;
	static public final int LEFTRIGHT = 1;
	static public final int UPDOWN = 2;

}
