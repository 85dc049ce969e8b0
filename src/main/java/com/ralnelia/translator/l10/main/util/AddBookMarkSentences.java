package com.ralnelia.translator.l10.main.util;

import android.content.Context;

import com.ralnelia.translator.l10.main.exception.BookMarkSizeFullException;
import com.ralnelia.translator.l10.main.vo.Sentence;

import java.io.File;
import java.util.ArrayList;

/**
 * The bookmarked sentences, newest first, at most MAX_SIZE, kept like the recent list in a file of
 * the app's files directory. loadInterest must run before the other methods.
 */
public class AddBookMarkSentences
{
	public static final int MAX_SIZE = 50;
	private static final String FILE_NAME = "bookmark_sentences.dat";

	private File mFile;
	private ArrayList<Sentence> mItems = new ArrayList<Sentence>();

	public AddBookMarkSentences(Context context) {
		mFile = new File(context.getFilesDir(), FILE_NAME);
	}

	/**
	 * Loads the saved bookmarks and returns them (the list this object works on).
	 */
	public ArrayList<Sentence> loadInterest() {
		mItems = AddRecentSentences.readSentences(mFile);
		return mItems;
	}

	public boolean isExisits(int sentenceId) {
		return indexOf(sentenceId) >= 0;
	}

	/**
	 * Adds the sentence at the front and saves. userLang is the language of the sentence's user
	 * texts, which the Sentence carries. False when it is already bookmarked.
	 */
	public boolean addData(Sentence sentence, int userLang) throws BookMarkSizeFullException {
		if (isExisits(sentence.getId())) {
			return false;
		}
		if (mItems.size() >= MAX_SIZE) {
			throw new BookMarkSizeFullException(MAX_SIZE);
		}
		mItems.add(0, sentence);
		AddRecentSentences.writeSentences(mFile, mItems);
		return true;
	}

	/**
	 * Removes the bookmark with the sentence's id and saves. False when there was none.
	 */
	public boolean deleteData(Sentence sentence, int userLang) {
		int index = indexOf(sentence.getId());
		if (index < 0) {
			return false;
		}
		mItems.remove(index);
		AddRecentSentences.writeSentences(mFile, mItems);
		return true;
	}

	private int indexOf(int sentenceId) {
		for (int i = 0; i < mItems.size(); i++) {
			if (mItems.get(i).getId() == sentenceId) {
				return i;
			}
		}
		return -1;
	}
}
