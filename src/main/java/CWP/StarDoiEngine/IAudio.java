/*
 * Declares factories that build music and sound objects from a file name.
 */
package CWP.StarDoiEngine;

public interface IAudio {

	IMusic newMusic(String fileName);

	ISound newSound(String fileName);

}
