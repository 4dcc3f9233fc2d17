/*
 * Wraps one MediaPlayer that is prepared at construction, and keeps in isPrepared whether it must
 * be prepared again before it starts. stop clears that flag, play sets it again and isStopped
 * reports it. A paused track therefore resumes without a new prepare, while a stopped one is
 * prepared again first.
 */
package CWP.StarDoiEngine.System;

import CWP.StarDoiEngine.IMusic;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A stopped player is prepared again on the next play. The render thread and the UI thread
 * both use it, so state changes lock this object.
 */
public class DoiMusic implements IMusic {

	private final MediaPlayer mediaPlayer;
	private boolean isPrepared;

	public DoiMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music");
		}
	}

	/**
	 * Returns at once when already playing, so a second call does not restart the track. A prepare
	 * that fails becomes a RuntimeException.
	 */
	public synchronized void play() {
		if (mediaPlayer.isPlaying())
			return;
		try {
			if (!isPrepared)
				mediaPlayer.prepare();
			isPrepared = true;
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't play music");
		}
	}

	public synchronized void stop() {
		mediaPlayer.stop();
		isPrepared = false;
	}

	public synchronized void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public synchronized boolean isStopped() {
		return !isPrepared;
	}

	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	/**
	 * Stops only a playing player before releasing it; after release the player cannot be used
	 * again.
	 */
	public synchronized void dispose() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.release();
	}
}
