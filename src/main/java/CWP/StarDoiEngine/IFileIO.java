package CWP.StarDoiEngine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Callers receive the streams and are responsible for closing them.
 */
public interface IFileIO {

	// can be read from the assets folder normally contains the game data
	InputStream readAsset(String fileName) throws IOException;

	// can be read from the internal / external storage
	InputStream readFile(String fileName) throws IOException;

	// can be write to the internal / external storage
	OutputStream writeFile(String fileName) throws IOException;
}
