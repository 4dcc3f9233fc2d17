/*
 * Declares a drawing surface that loads pixel maps from assets, optionally cut into column-by-row
 * frames, and draws pixels, lines, rectangles and bitmaps, some with a Paint for effects.
 */
package CWP.StarDoiEngine;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Paint;

public interface IGraphic {

	public static enum PixelMapFormat {
		ARGB_ALL8, ARGB_ALL4, RGB565
	}

	public AssetManager getAssetsManager();

	public IPixelMap newPixelMap(String fileName, PixelMapFormat format);

	IPixelMap newPixelMap(String fileName, PixelMapFormat format, int column,
			int row);

	public void clear(int color);

	public void drawPixel(int x, int y, int color);

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height, int color);

	/**
	 * DoiPixelMap passes 0, 0 and the bitmap's full width and height as the source region.
	 */
	public void drawPixelMap(Bitmap Pixelmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight);

	public void drawPixelMap(Bitmap Pixelmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight, Paint paintFX);

	public void drawPixelMap(Bitmap Pixelmap, int x, int y);

	public void drawPixelMap(Bitmap Pixelmap, int x, int y, Paint paintFX);

	public int getWidth();

	public int getHeight();

}
