/*
 * Runs the game loop on its own thread: each pass updates and paints the current screen, draws any
 * fade overlay from fade fields shared with DoiGameCore, stretches the framebuffer onto the
 * surface canvas, then sleeps toward 31 ms per pass. pause stops and joins the thread that resume
 * starts.
 */
package CWP.StarDoiEngine.TwoD;

import CWP.StarDoiEngine.System.DoiGameCore;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class DoiQuickRenderView extends SurfaceView implements Runnable {

	Thread renderThread = null;
	SurfaceHolder holder;
	DoiGameCore game;
	Bitmap framebuffer;
	/**
	 * Volatile so the render thread sees pause's write and leaves the loop.
	 */
	volatile boolean running = false;

	public DoiQuickRenderView(DoiGameCore game, Bitmap framebuffer) {
		super(game);
		this.game = game;
		this.framebuffer = framebuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	public void run() {
		Rect dstRect = new Rect();
		Paint paintFX = new Paint();
		while (running) {
			if (!holder.getSurface().isValid())
				continue;

			float startTime = System.nanoTime() / 1000000.0f;

			// Screens always receive a delta of 0; pacing comes from the fixed sleep below.
			game.getCurrentScreen().processNext(0);
			game.getCurrentScreen().paint(0);

			if (game.m_bFading) {
				float lastTime = (System.nanoTime() / 1000000.0f);
				// Times are float milliseconds, so m_fadeTime is too; at the end, switch 1 leaves
				// no cover, others set m_bFadeFinish.
				if (lastTime - game.m_fadeStartTime >= game.m_fadeTime) {
					game.m_bFading = false;
					if (game.m_fadeSwitch != 1) {
						game.m_bFadeFinish = true;
					} else {
						game.m_bFadeFinish = false;
					}
				}
				float tempFadeTime = game.m_fadeTime;
				// With a 1000 ms fade 250 ms in, switch 1 gives alpha 191 and others 63.
				if (game.m_fadeSwitch == 1) {
					float temp = 1.0f - ((lastTime - game.m_fadeStartTime) / tempFadeTime);
					game.m_fadeColorAlpha = (int) (temp * 255.0f);
					if (game.m_fadeColorAlpha >= 255) {
						game.m_fadeColorAlpha = 255;
					} else if (game.m_fadeColorAlpha <= 0) {
						game.m_fadeColorAlpha = 0;
					}
				} else {
					float temp = ((lastTime - game.m_fadeStartTime) / tempFadeTime);
					game.m_fadeColorAlpha = (int) (temp * 255.0f);

					if (game.m_fadeColorAlpha >= 255) {
						game.m_fadeColorAlpha = 255;
					} else if (game.m_fadeColorAlpha <= 0) {
						game.m_fadeColorAlpha = 0;
					}

				}

				paintFX.setARGB(game.m_fadeColorAlpha, game.m_fadeColorRed, game.m_fadeColorGreen, game.m_fadeColorBlue);
				game.getGraphics().drawRect(0, 0, framebuffer.getWidth() + 1, framebuffer.getHeight() + 1, paintFX.getColor());
			}

			// After a completed fade to a color, every pass covers the screen in that opaque color
			// until m_bFadeFinish is cleared.
			if (game.m_bFadeFinish) {
				paintFX.setARGB(255, game.m_fadeColorRed, game.m_fadeColorGreen, game.m_fadeColorBlue);
				game.getGraphics().drawRect(0, 0, framebuffer.getWidth() + 1, framebuffer.getHeight() + 1, paintFX.getColor());

			}

			Canvas canvas = holder.lockCanvas();

			canvas.getClipBounds(dstRect);

			canvas.drawBitmap(framebuffer, null, dstRect, null);

			holder.unlockCanvasAndPost(canvas);

			float endTime = System.nanoTime() / 1000000.0f;
			// Fix Frame Rate ?
			float deltaTime = endTime - startTime;
			// A 10 ms pass sleeps 21 ms; passes over 31 ms go straight on.
			if (deltaTime < 31) {// 每秒30禎 前提：遊戲運算圖片繪製能在31毫秒內完成
				try {
					Thread.sleep((long) (31 - deltaTime));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * Requires an earlier resume, which creates renderThread; interrupted joins are retried until
	 * the thread ends.
	 */
	public void pause() {
		running = false;
		while (true) {
			try {
				renderThread.join();
				break;
			} catch (InterruptedException e) {
				// retry
			}
		}
	}

}
