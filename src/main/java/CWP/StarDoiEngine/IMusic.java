/*
 * Declares control of one music track: play, pause, stop, looping, volume, state queries and
 * release through dispose.
 */
package CWP.StarDoiEngine;

public interface IMusic {

	public void play();

	public void stop();

	public void pause();

	public void setLooping(boolean looping);

	public void setVolume(float volume);

	public boolean isPlaying();

	public boolean isStopped();

	public boolean isLooping();

	public void dispose();
}
