package CWP.StarDoiEngine.System;

import CWP.StarDoiEngine.IAudio;
import CWP.StarDoiEngine.IMusic;
import CWP.StarDoiEngine.ISound;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Sounds share one SoundPool; each music is its own MediaPlayer over an asset. Both take
 * their own copy of the asset's descriptor, so it is closed once loaded.
 */
public class DoiAudio implements IAudio {

	private final AssetManager assets;
	private final SoundPool soundPool;

	public DoiAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public IMusic newMusic(String fileName) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			return new DoiMusic(assetDescriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + fileName + "'");
		}
	}

	public ISound newSound(String fileName) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
			return new DoiSound(soundPool, soundPool.load(assetDescriptor, 1));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'");
		}
	}
}
