package game.CasaWProduction.WayOfSamurai;

import CWP.StarDoiEngine.System.CGPoint;
import CWP.StarDoiEngine.System.DoiGameCore;

import android.content.Intent;
import android.net.Uri;

public class Helper
{
	/**
	 * One point object is shared by every CGPointMake call.
	 */
	private static CGPoint CGPmaker = new CGPoint();

    /**
     * Convert a floating point RGB value (Range {@code 0.0f-1.0f} to a range ({@code 0-255}).
     * @param _gl A floating point GL RGB value
     * @return An {@link Integer} clamped in the range of 0-255 which represents the original value in RGB values.
     */
    public static int convertGLRangeToRGBRange(float _gl)
    {
        // The cast truncates. For example, 0.5f gives 127, and 1.2f gives 306, which is clamped to
        // 255.
        int result = (int)(255.0f * _gl);
        
        if(result > 255)
        {
        	result = 255;
        }
        else if(result < 0)
        {
        	result = 0;
        }
        
        return result;
    }
    
    /**
     * Returns the same shared object each time, so a later call overwrites x and y of any point a
     * caller still holds.
     */
    public static CGPoint CGPointMake(float _x, float _y)
    {
        CGPmaker.x = _x;
        CGPmaker.y = _y;
        
        return CGPmaker;
    }
    
    public static void openWebURL(final DoiGameCore _gameCore, final String inURL)
        {
        	// ACTION_VIEW lets the system choose an app for the URL. startActivity throws
        	// ActivityNotFoundException if no app can open it.
        	Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(inURL));
        	_gameCore.startActivity(browse);      
        }
}
