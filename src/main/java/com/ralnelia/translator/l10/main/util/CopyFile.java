/*
 * Runs on its own thread to install the bundled database at the app's database path under DB_NAME,
 * carrying over user-added words from an older database file. It first reads the user words from
 * older files named in LastDbFiles. If the current file is missing, it streams the asset through
 * DecInputStream into that file, restores the saved words into the new database and deletes the
 * older file. The listener gets 1 on success or when the file already exists, and 2 on an
 * IOException.
 */
package com.ralnelia.translator.l10.main.util;

import android.content.Context;

import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.file.DatabaseCheckListener;
import com.ralnelia.translator.l10.main.file.DecInputStream;
import com.ralnelia.translator.l10.main.vo.UserAddWord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CopyFile extends Thread {
	public static final String DB_NAME = "sentence09.db";
	public static final String[] LastDbFiles = {"sentence.db",	"sentence01.db", "sentence02.db", "sentence03.db", "sentence04.db", "sentence05.db", "sentence06.db", "sentence07.db",	"sentence08.db", "sentence08.db" };

	private DatabaseCheckListener mDatabaseCheckListener;
	private File mDir;
	private File mFile;
	private Context context;

	final static String DB_FILE_SRC = "sentence_14L_10.png";

	public CopyFile(Context context, DatabaseCheckListener dcl) {
		this.context = context;
		this.mFile = context.getDatabasePath(DB_NAME);
		this.mDir = new File(mFile.getParent());
		mDatabaseCheckListener = dcl;
	}

	public void run() {
		File oldFile = null;
		boolean beforeDataExists = false;
		ArrayList<UserAddWord> userWords = new ArrayList();

		OutputStream myOutput = null; 
		InputStream assetStream = null;
		DecInputStream myInput = null;
		try {
			// keep the user-added words of the last existing older database
			for (int i = 0; i < LastDbFiles.length; i++) {
				File dbFile = context.getDatabasePath(LastDbFiles[i]);
				if (dbFile.exists()) {
					beforeDataExists = true;

					DatabaseHelper oldDb = new DatabaseHelper(context, 0, 0, true);
					oldDb.setDBFileName(LastDbFiles[i]);
					oldDb.openDataBase();
					userWords = oldDb.getUserAddWords(0, 0, true);
					oldDb.close();
					// Only this one file is deleted after the copy, because a later match in the
					// array overwrites both it and userWords.
					oldFile = dbFile;
				}
			}

			// An existing current database ends the run with code 1 before any copy, so the older
			// file read above stays in place.
			if (mFile.exists()) {
				mDatabaseCheckListener.onDatabaseCheckeFinish(1);
				return;
			}
			// mkdir returns true only when it created the directory; otherwise FileOutputStream
			// creates the file.
			if (mDir.mkdir()) {
				mFile.createNewFile(); 
			}

			// copy database file
			int readBytes = 0;
			byte[] buffer = new byte[4096];

			// Append mode adds nothing to old data here, since an existing file already returned
			// above and a newly created one is empty.
			myOutput = new FileOutputStream(mFile, true);
			assetStream = context.getResources().getAssets()
					.open(DB_FILE_SRC);
			myInput = new DecInputStream(assetStream);

			// Copies in chunks of up to 4096 bytes until read returns zero or -1.
			while ((readBytes = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, readBytes);
			}

			// The restore opens the newly copied database, so it has to come after the copy loop.
			if (beforeDataExists) {
				DatabaseHelper newDb = new DatabaseHelper(context, 0, 0, false);
				newDb.openDataBase();
				newDb.backupUserAddedWords(userWords);
				newDb.close();
			}

			if (oldFile != null) {
				oldFile.delete();
			}

			mDatabaseCheckListener.onDatabaseCheckeFinish(1);
		} catch (IOException e) {
			// A partly written copy is removed, so the next run copies again and restores the words.
			mFile.delete();
			mDatabaseCheckListener.onDatabaseCheckeFinish(2);
		} finally {
			// Each stream is closed separately, and an error on close is ignored without changing
			// the code already sent.
			try {
				if (assetStream != null) {
					assetStream.close();
				}
				if (myInput != null) {
					myInput.close();
				}
				if (myOutput != null) {
					myOutput.close();
				}
			} catch (IOException e2) {

			}
		}
	}
}
