/*
 * Declares a sound played at a chosen volume and released by dispose.
 */
package CWP.StarDoiEngine;

public interface ISound {

	public void play(float volume);

	public void dispose();
}
