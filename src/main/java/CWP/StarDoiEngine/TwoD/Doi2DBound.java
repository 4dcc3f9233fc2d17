/*
 * Models a center-and-size rectangle used as a touch area, with a latched pressed flag that
 * isTouchTrig sets, isTouchPress reads and isPressUp clears. Corners are computed only by the
 * constructors, so later edits to the public fields move neither the hit area nor the drawn
 * rectangle.
 */
package CWP.StarDoiEngine.TwoD;

import CWP.StarDoiEngine.IGraphic;

public class Doi2DBound {
	public int x; // center x
	public int y; // center y
	public int width;
	public int height;
	public int color;
	private int m_lLeftPos;
	private int m_lTopPos;
	private int m_lRightPos;
	private int m_lBottomPos;
	private boolean m_bPressing;

	public Doi2DBound() {
		x = 0;
		y = 0;
		width = 0;
		height = 0;
		color = 0xFF;
		cal4Corners();
		m_bPressing = false;
	}

	public Doi2DBound(int x, int y, int width, int height, int color) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.color = color;
		cal4Corners();
		m_bPressing = false;
	}

	private void cal4Corners() {
		// Half sizes truncate: x 100 and width 41 give left 80 and right 121.
		m_lLeftPos = x - (width / 2);
		m_lTopPos = y - (height / 2);
		m_lRightPos = m_lLeftPos + width;
		m_lBottomPos = m_lTopPos + height;
	}

	public boolean isTouchTrig(int x, int y) {
		if (getInBound(x, y))
			m_bPressing = true;
		return getInBound(x, y);
	}

	public boolean isTouchPress() {
		return m_bPressing;

	}

	public void isPressUp() {
		if (m_bPressing)
			m_bPressing = false;

	}

	public void draw(IGraphic g) {
		g.drawRect(m_lLeftPos, m_lTopPos, width, height, color);
	}

	public boolean getInBound(int x, int y) {
		// Both edges are inclusive, so a width-40 area accepts 41 columns.
		if (x >= m_lLeftPos && x <= m_lRightPos && y >= m_lTopPos
				&& y <= m_lBottomPos) {
			return true;
		} else {
			return false;
		}
	}

}
