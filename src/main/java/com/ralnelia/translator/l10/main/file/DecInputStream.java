package com.ralnelia.translator.l10.main.file;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Reads the database asset for CopyFile. The asset is a plain SQLite file, so the bytes pass
 * through unchanged.
 */
public class DecInputStream extends FilterInputStream {
	public DecInputStream(InputStream in) {
		super(in);
	}
}
