/*
 * Declares a framed image: its full and per-frame size, grid shape and format, shared opacity and
 * flip effect, drawing of one frame plain, rotated or scaled at a position, and reloading from
 * assets with the same or a new grid.
 */
package CWP.StarDoiEngine;

import CWP.StarDoiEngine.System.CGPoint;

import android.content.res.AssetManager;

public interface IPixelMap {

	public void setOpacity(float value);

	public void setEffect(int value);

	public int getWidth();

	public int getHeight();

	public int getRow();

	public int getColumn();

	public int getFrameWidth();

	public int getFrameHeight();

	public void reloadImage(AssetManager assets, String fileName);

	public IGraphic.PixelMapFormat getFormat();

	public void dispose();

	public void drawAtPoint(IGraphic g, float x, float y);

	public void drawAtPoint(IGraphic g, CGPoint point);

	/**
	 * Frames count from 1; DoiPixelMap draws nothing for a frame outside 1 to column times row.
	 */
	public void drawAtPoint(IGraphic g, float x, float y, int frame);

	public void drawAtPoint(IGraphic g, CGPoint point, int frame);

	public void drawAtPointAngle(IGraphic g, float x, float y, int AngleDegree,
			int frame);

	public void drawAtPointAngle(IGraphic g, CGPoint point, int AngleDegree,
			int frame);

	public void drawAtPointScal(IGraphic g, float x, float y, float scaleX,
			float scaleY, int frame);

	public void drawAtPointScal(IGraphic g, CGPoint point, float scaleX,
			float scaleY, int frame);

	public void reloadImage(AssetManager assets, String fileName, int column,
			int row);

}
