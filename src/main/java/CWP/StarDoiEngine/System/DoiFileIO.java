/*
 * Hands the engine its streams through the Android Context. Assets are opened read-only from the
 * packaged assets, while named files are opened in the app's private storage, where writeFile
 * replaces any earlier file of that name.
 */
package CWP.StarDoiEngine.System;

import CWP.StarDoiEngine.IFileIO;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Assets come from the APK; files live in the app's own storage.
 */
public class DoiFileIO implements IFileIO {

	private final Context context;

	public DoiFileIO(Context context) {
		this.context = context;
	}

	public InputStream readAsset(String fileName) throws IOException {
		return context.getAssets().open(fileName);
	}

	public InputStream readFile(String fileName) throws IOException {
		return context.openFileInput(fileName);
	}

	public OutputStream writeFile(String fileName) throws IOException {
		return context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
