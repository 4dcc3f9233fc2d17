package game.CasaWProduction.WayOfSamurai;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a MediaPlayer: every source is known media, so prepare and play work.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

	@Override
	public void doSetDataSource(DataSource dataSource) {
		addMediaInfo(dataSource, new MediaInfo());
		super.doSetDataSource(dataSource);
	}
}
