package game.CasaWProduction.WayOfSamurai;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's part of a SoundPool: a sound loaded from an asset gets that asset's offset in the
 * APK as its id, and every play is recorded.
 */
@Implements(SoundPool.class)
public class HostSoundPool extends ShadowSoundPool {

	public static final List<Integer> played = new CopyOnWriteArrayList<Integer>();

	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) {
		return (int) afd.getStartOffset();
	}

	@Implementation
	protected int play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		played.add(soundID);
		return 1;
	}
}
