/*
 * Wraps the shared frame-buffer bitmap in one Canvas and draws pixels, lines, filled rectangles
 * and bitmaps onto it, all in frame-buffer coordinates. Pixel maps are decoded from assets in the
 * chosen bitmap config and wrapped in a DoiPixelMap, which can be cut into a grid of frames. One
 * Paint and two Rects are reused across calls, so each draw sets the fields it needs before
 * drawing.
 */
package CWP.StarDoiEngine.TwoD;

import CWP.StarDoiEngine.IGraphic;
import CWP.StarDoiEngine.IPixelMap;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer; the render loop then scales that buffer to the view.
 */
public class DoiGraphic implements IGraphic {

	private final AssetManager assets;
	private final Bitmap frameBuffer;
	private final Canvas canvas;
	// No anti-aliasing, so a pixel or a line lands on whole pixels.
	private final Paint paint = new Paint(0);
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	public DoiGraphic(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	public AssetManager getAssetsManager() {
		return assets;
	}

	public IPixelMap newPixelMap(String fileName, PixelMapFormat format) {
		return new DoiPixelMap(loadBitmap(fileName, format), format);
	}

	public IPixelMap newPixelMap(String fileName, PixelMapFormat format, int column, int row) {
		return new DoiPixelMap(loadBitmap(fileName, format), format, column, row);
	}

	/**
	 * RGB565 and ARGB_ALL4 get their own configs and any other format gets ARGB_8888. An asset
	 * that fails to open and an image that does not decode both end in the same RuntimeException
	 * naming the asset.
	 */
	private Bitmap loadBitmap(String fileName, PixelMapFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (format == PixelMapFormat.RGB565)
			options.inPreferredConfig = Bitmap.Config.RGB_565;
		else if (format == PixelMapFormat.ARGB_ALL4)
			options.inPreferredConfig = Bitmap.Config.ARGB_4444;
		else
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			if (bitmap != null)
				return bitmap;
		} catch (IOException e) {
		}
		throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
	}

	/**
	 * Keeps only the red, green and blue bytes, so the fill is opaque whatever the alpha. For
	 * example, Color.BLUE, 0xFF0000FF, gives 0, 0 and 255.
	 */
	public void clear(int color) {
		canvas.drawRGB((color & 0xff0000) >> 16, (color & 0xff00) >> 8, (color & 0xff));
	}

	public void drawPixel(int x, int y, int color) {
		paint.setColor(color);
		canvas.drawPoint(x, y, paint);
	}

	public void drawLine(int x, int y, int x2, int y2, int color) {
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	/**
	 * Width and height become an exclusive right and bottom edge, so 20, 20, 10, 10 fills pixels
	 * 20 to 29 on each axis.
	 */
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawPixelMap(Bitmap Pixelmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight) {
		drawPixelMap(Pixelmap, x, y, srcX, srcY, srcWidth, srcHeight, null);
	}

	/**
	 * The destination is exactly as large as the source, so the piece is copied without scaling. A
	 * 2 by 2 piece drawn at 60, 50 covers 60 to 61 and 50 to 51. A null paintFX draws with default
	 * settings.
	 */
	public void drawPixelMap(Bitmap Pixelmap, int x, int y, int srcX, int srcY,
			int srcWidth, int srcHeight, Paint paintFX) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(Pixelmap, srcRect, dstRect, paintFX);
	}

	public void drawPixelMap(Bitmap Pixelmap, int x, int y) {
		canvas.drawBitmap(Pixelmap, x, y, null);
	}

	public void drawPixelMap(Bitmap Pixelmap, int x, int y, Paint paintFX) {
		canvas.drawBitmap(Pixelmap, x, y, paintFX);
	}

	public int getWidth() {
		return frameBuffer.getWidth();
	}

	public int getHeight() {
		return frameBuffer.getHeight();
	}
}
