package com.ralnelia.translator.l10.main.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * File and folder checks, and the start-up move of the app's folder on external storage.
 */
public class FileSystem {
	/**
	 * Older versions kept the app's files in "tsApp/rightnow" on external storage; the current
	 * name is ".tsApp/.rightnow" (the shared-image folder lives under it). Renames whichever of
	 * the two folders still has its old name, unless the new one already exists.
	 */
	public static void renameDirs() {
		File app = rename(new File(Environment.getExternalStorageDirectory(), "tsApp"), ".tsApp");
		rename(new File(app, "rightnow"), ".rightnow");
	}

	/** Returns the folder under its new name. */
	private static File rename(File old, String newName) {
		File dir = new File(old.getParentFile(), newName);
		if (old.isDirectory() && !dir.exists()) {
			old.renameTo(dir);
		}
		return dir;
	}

	public static boolean isFileExists(Context context, String path) {
		return new File(path).isFile();
	}

	/** With create, a missing folder is made (with its parents); false when it still is missing. */
	public static boolean isDirExists(Context context, String path, boolean create) {
		File dir = new File(path);
		if (dir.isDirectory()) {
			return true;
		}
		return create && dir.mkdirs();
	}
}
