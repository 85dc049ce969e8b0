package com.ralnelia.translator.l10.main.util;

import android.content.Context;

import com.ralnelia.translator.l10.main.vo.Sentence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * The recently viewed sentences, most recent first, kept by Java serialization in a file of the
 * app's files directory. SentenceDetail loads and saves them on worker threads.
 */
public class AddRecentSentences
{
	private static final String FILE_NAME = "recent_sentences.dat";

	/**
	 * Held while a sentence file is read or written, so a reader never sees half a file.
	 */
	private static final Object LOCK = new Object();

	private File mFile;

	public AddRecentSentences(Context context) {
		mFile = new File(context.getFilesDir(), FILE_NAME);
	}

	/**
	 * The saved list; empty when nothing was saved yet or the file cannot be read.
	 */
	public ArrayList<Sentence> loadRecent() {
		return readSentences(mFile);
	}

	public void saveRecent(ArrayList<Sentence> sentences) {
		writeSentences(mFile, sentences);
	}

	/**
	 * Reads a list written by writeSentences; empty when the file is missing or unreadable.
	 */
	@SuppressWarnings("unchecked")
	static ArrayList<Sentence> readSentences(File file) {
		synchronized (LOCK) {
			if (!file.exists()) {
				return new ArrayList<Sentence>();
			}
			try {
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
				try {
					return (ArrayList<Sentence>) in.readObject();
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return new ArrayList<Sentence>();
			}
		}
	}

	/**
	 * Replaces the file with the list. A failed write is only logged.
	 */
	static void writeSentences(File file, ArrayList<Sentence> sentences) {
		synchronized (LOCK) {
			try {
				ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
				try {
					out.writeObject(new ArrayList<Sentence>(sentences));
				} finally {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
