package game.CasaWProduction.WayOfSamurai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part of a SurfaceView: a valid surface whose canvas draws into a bitmap, so the
 * render loop runs for real. Counts the frames posted and keeps the last one.
 */
@Implements(SurfaceView.class)
public class HostSurfaceView extends ShadowSurfaceView {

	public static volatile int frames;
	public static volatile Bitmap lastFrame;

	private final SurfaceHolder holder = new FakeSurfaceHolder() {
		private final Surface surface = new Surface() {
			@Override
			public boolean isValid() {
				return true;
			}
		};
		private Bitmap bitmap;

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Canvas lockCanvas() {
			bitmap = Bitmap.createBitmap(Math.max(realView.getWidth(), 1), Math.max(realView.getHeight(), 1),
					Bitmap.Config.ARGB_8888);
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			lastFrame = bitmap;
			frames++;
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}
}
