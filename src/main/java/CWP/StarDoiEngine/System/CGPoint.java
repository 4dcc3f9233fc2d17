/*
 * Holds a mutable 2D point as two public floats, defaulting to the origin.
 */
package CWP.StarDoiEngine.System;

public class CGPoint {

	public float x;
	public float y;

	public CGPoint() {
		x = 0;
		y = 0;
	}

	public CGPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
