package com.ralnelia.translator.l10.main.file;

/**
 * Told by CopyFile, on its worker thread, how the database check ended: 1 the current database is
 * in place, 2 an IOException stopped the copy.
 */
public interface DatabaseCheckListener {
	void onDatabaseCheckeFinish(int result);
}
