/*
 * Holds an image as a column-by-row grid of equally sized frame bitmaps, numbered from 1 in
 * row-major order, and draws one frame at a time. Constructors and reloadImage fix the grid, frame
 * size and frames and reset flip and opacity; each draw checks the frame number, builds a
 * transformed copy with a Matrix and passes it to drawBitmap, which applies opacity through the
 * shared Paint.
 */
package CWP.StarDoiEngine.TwoD;

import CWP.StarDoiEngine.IGraphic;
import CWP.StarDoiEngine.IPixelMap;
import CWP.StarDoiEngine.System.CGPoint;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class DoiPixelMap implements IPixelMap {

	int row; // 操作圖片的列（雖然圖片是讀取處理 但此值為了操作後須分割 --避免問題）
	int column; // 操作圖片的欄（雖然圖片是讀取處理 但此值為了操作後須分割 --避免問題）
	int frameWidth; // 經過分割後的寬
	int frameHeight; // 經過分割後的高
	int oriWidth; // 原圖寬
	int oriHeight; // 原圖高
	int maxFrame; // 共幾禎
	IGraphic.PixelMapFormat format;
	float opacityValue; // 適用於所有禎的設定
	Bitmap[] bitmap; // 圖片最小單位 但使用者視為操作目標（不受分割影響）

	Paint paintFX;
	/**
	 * Each is 1 or -1 and becomes the scale factor of every draw's Matrix, so -1 mirrors along
	 * that axis.
	 */
	int flipXMultiplier;
	int flipYMultiplier;

	public DoiPixelMap(Bitmap bitmap, IGraphic.PixelMapFormat format) {// 單張圖片無須加入列
																// 欄資訊
		row = 1;
		column = 1;
		maxFrame = 1;
		this.bitmap = new Bitmap[maxFrame];
		oriWidth = bitmap.getWidth();
		oriHeight = bitmap.getHeight();
		calculateFrameArea();
		this.bitmap[0] = bitmap;
		this.format = format;
		this.flipXMultiplier = 1; // 不使用翻轉
		this.flipYMultiplier = 1; // 不使用翻轉
		opacityValue = 1.0f; // 不透明
		paintFX = new Paint();
	}

	/**
	 * Cuts the bitmap into column times row frames; e.g. 256x128 with 4 columns and 2 rows gives
	 * eight 64x64 frames.
	 */
	public DoiPixelMap(Bitmap bitmap, IGraphic.PixelMapFormat format, int column, int row) {
		this.row = row;
		this.column = column;
		this.maxFrame = column * row;
		this.bitmap = new Bitmap[maxFrame];

		oriWidth = bitmap.getWidth();
		oriHeight = bitmap.getHeight();
		calculateFrameArea();

		for (int i = 0; i < maxFrame; ++i)
			this.bitmap[i] = getSingleFrameBitmap(bitmap, i + 1);

		this.format = format;
		this.flipXMultiplier = 1; // 不使用翻轉
		this.flipYMultiplier = 1; // 不使用翻轉
		opacityValue = 1.0f; // 不透明
		paintFX = new Paint();
	}

	private void calculateFrameArea() {
		// Integer division drops leftover pixels: 100 wide over 3 columns gives 33-pixel frames,
		// and the last pixel column is never part of a frame.
		frameWidth = oriWidth / column;
		frameHeight = oriHeight / row;
	}

	public int getWidth() {
		return oriWidth;
	}

	public int getHeight() {
		return oriHeight;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public int getFrameWidth() {
		return frameWidth;
	}

	public int getFrameHeight() {
		return frameHeight;
	}

	public void reloadImage(AssetManager assets, String fileName) {
		reloadImage(assets, fileName, column, row);
	}

	/**
	 * The new image is decoded before the old frames are recycled, so a missing or undecodable
	 * asset throws a RuntimeException and leaves the current frames and grid unchanged.
	 */
	public void reloadImage(AssetManager assets, String fileName, int column,
			int row) {

		InputStream in = null;
		Bitmap tempBitmap;
		try {
			in = assets.open(fileName);
			tempBitmap = BitmapFactory.decodeStream(in);
			if (tempBitmap == null)
				throw new RuntimeException("Couldn't load bitmap from asset '"
						+ fileName + "'");
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '"
					+ fileName + "'");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		for (int i = 0; i < bitmap.length; ++i)
			bitmap[i].recycle();

		this.column = column;
		this.row = row;
		this.maxFrame = column * row;
		this.bitmap = new Bitmap[maxFrame];

		oriWidth = tempBitmap.getWidth();
		oriHeight = tempBitmap.getHeight();
		calculateFrameArea();

		for (int i = 0; i < maxFrame; ++i)
			this.bitmap[i] = getSingleFrameBitmap(tempBitmap, i + 1);
		// A single frame the size of the image may be the decoded image itself.
		if (this.bitmap[0] != tempBitmap)
			tempBitmap.recycle();

		flipXMultiplier = 1; // 不使用翻轉
		flipYMultiplier = 1; // 不使用翻轉
		opacityValue = 1.0f; // 不透明
		// A new Paint starts opaque black; this resets the shared Paint the same way after earlier
		// alpha changes.
		paintFX.setARGB(255, 0, 0, 0);
	}

	/**
	 * Stored as given; drawBitmap clamps it when converting to alpha.
	 */
	public void setOpacity(float value) {
		opacityValue = value;
	}

	/**
	 * Flips are exclusive, and any unknown value keeps the current flip.
	 */
	public void setEffect(int value) {
		switch (value) {
		case TPP2D_EFFECT.NORMAL:
			flipXMultiplier = 1; // 不使用翻轉
			flipYMultiplier = 1; // 不使用翻轉
			break;

		case TPP2D_EFFECT.LEFTRIGHT:
			flipXMultiplier = -1; // 左右翻轉
			flipYMultiplier = 1; // 不使用翻轉
			break;

		case TPP2D_EFFECT.UPDOWN:
			flipXMultiplier = 1; // 不使用翻轉
			flipYMultiplier = -1; // 上下翻轉
			break;

		default:
			break;
		}
	}

	/**
	 * Frame is 1-based, row-major; every branch matches the general formula, e.g. 4 columns, 2
	 * rows, frame 6: index 5 gives x one frame width, y one frame height.
	 */
	private Bitmap getSingleFrameBitmap(Bitmap bitmap, int frame) {
		int xInSrc, yInSrc;

		if (column >= row) {
			if (row == 1) {
				xInSrc = (frame - 1) * frameWidth;
				yInSrc = 0;
			} else {
				xInSrc = ((frame - 1) % column) * frameWidth;
				yInSrc = ((frame - 1) / column) * frameHeight;
			}
		} else {
			if (column == 1) {
				xInSrc = 0;
				yInSrc = (frame - 1) * frameHeight;
			} else {
				xInSrc = ((frame - 1) % column) * frameWidth;
				yInSrc = ((frame - 1) / column) * frameHeight;
			}
		}
		return Bitmap.createBitmap(bitmap, xInSrc, yInSrc, frameWidth,
				frameHeight);
	}

	private void drawBitmap(IGraphic g, Bitmap bitmap, float x, float y,
			int frame) {

		int tempOpa;

		// Opacity 0.5 becomes alpha 127 by truncation; 1.2 would give 306 and is clamped to 255.
		tempOpa = (int) (opacityValue * 255); // 透明度
		if (tempOpa > 255)
			tempOpa = 255;
		else if (tempOpa < 0)
			tempOpa = 0;

		paintFX.setAlpha(tempOpa);

		// The position is truncated to int and used as the top-left corner, with the whole given
		// bitmap as source.
		g.drawPixelMap(bitmap, (int) x, (int) y, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), paintFX);

	}

	public void drawAtPoint(IGraphic g, float x, float y) {
		drawAtPoint(g, x, y, 1);
	}

	public void drawAtPoint(IGraphic g, CGPoint point) {
		drawAtPoint(g, point.x, point.y, 1);
	}

	/**
	 * Out-of-range frames draw nothing; otherwise each call builds a new flipped copy of the
	 * frame.
	 */
	public void drawAtPoint(IGraphic g, float x, float y, int frame) {

		if ((frame < 1) || (frame > maxFrame))
			return;

		Bitmap modiBitmap;
		Matrix matrix = new Matrix();
		matrix.postScale(flipXMultiplier, flipYMultiplier);

		// createBitmap fits the output to the transformed bounds, so a mirrored copy keeps the
		// frame's size and position.
		modiBitmap = Bitmap.createBitmap(bitmap[frame - 1], 0, 0, frameWidth,
				frameHeight, matrix, true);
		drawBitmap(g, modiBitmap, x, y, 1);
	}

	public void drawAtPoint(IGraphic g, CGPoint point, int frame) {
		if ((frame < 1) || (frame > maxFrame))
			return;
		drawAtPoint(g, point.x, point.y, frame);
	}

	public void drawAtPointScal(IGraphic g, float x, float y, float scaleX,
			float scaleY, int frame) {

		if ((frame < 1) || (frame > maxFrame))
			return;
		// Scales at or below 0.001, including zero and negatives, draw nothing, so mirroring must
		// come from setEffect.
		if (scaleX == 0 || scaleX <= 0.001f)
			return;
		if (scaleY == 0 || scaleY <= 0.001f)
			return;
		Bitmap modiBitmap;

		Matrix matrix = new Matrix();
		// Flip and scale combine: LEFTRIGHT with scaleX 2 gives -2, a mirrored copy twice as wide,
		// e.g. 64 to 128 pixels.
		matrix.postScale(flipXMultiplier * scaleX, flipYMultiplier * scaleY);

		modiBitmap = Bitmap.createBitmap(bitmap[frame - 1], 0, 0, frameWidth,
				frameHeight, matrix, true);
		drawBitmap(g, modiBitmap, x, y, 1);
	}

	public void drawAtPointScal(IGraphic g, CGPoint point, float scaleX,
			float scaleY, int frame) {

		if ((frame < 1) || (frame > maxFrame))
			return;
		if (scaleX == 0 || scaleX <= 0.001f)
			return;
		if (scaleY == 0 || scaleY <= 0.001f)
			return;

		drawAtPointScal(g, point.x, point.y, scaleX, scaleY, frame);
	}

	public void drawAtPointAngle(IGraphic g, float x, float y, int AngleDegree,
			int frame) {

		if ((frame < 1) || (frame > maxFrame))
			return;

		Bitmap modiBitmap;
		Matrix matrix = new Matrix();
		matrix.postScale(flipXMultiplier, flipYMultiplier);
		// The output grows to the rotated bounds: a 64x64 frame at 45 degrees becomes about 91
		// pixels square, its top-left, not center, at x, y.
		matrix.postRotate(AngleDegree);
		modiBitmap = Bitmap.createBitmap(bitmap[frame - 1], 0, 0, frameWidth,
				frameHeight, matrix, true);
		drawBitmap(g, modiBitmap, x, y, 1);
	}

	public void drawAtPointAngle(IGraphic g, CGPoint point, int AngleDegree,
			int frame) {
		if ((frame < 1) || (frame > maxFrame))
			return;
		drawAtPointAngle(g, point.x, point.y, AngleDegree, frame);
	}

	public IGraphic.PixelMapFormat getFormat() {
		return format;
	}

	/**
	 * Frames are unusable for drawing after this until reloadImage replaces them.
	 */
	public void dispose() {
		for (int i = 0; i < bitmap.length; ++i)
			bitmap[i].recycle();
	}
}
