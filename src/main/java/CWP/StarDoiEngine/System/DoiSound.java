/*
 * Plays one sample loaded into the shared pool at equal left and right volume, with no loop and at
 * normal rate; dispose unloads it from that pool.
 */
package CWP.StarDoiEngine.System;

import CWP.StarDoiEngine.ISound;

import android.media.SoundPool;

public class DoiSound implements ISound {

	private final SoundPool soundPool;
	private final int soundId;

	public DoiSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	public void dispose() {
		soundPool.unload(soundId);
	}
}
