/*
 * Supplies SavedSentenceList with the bookmark store: rows come from AddBookMarkSentences, each
 * chosen sentence is deleted under the current user language, and the reload check reads DTO's
 * bookmark flag and clears it.
 */
package com.ralnelia.translator.l10.main;

import com.ralnelia.translator.l10.main.util.AddBookMarkSentences;
import com.ralnelia.translator.l10.main.vo.Sentence;

import java.util.ArrayList;

/**
 * The bookmarked sentences, first screen of TabHost_thirdTab.
 */
public class BookMarkList extends SavedSentenceList
{
	@Override
	protected ArrayList<Sentence> loadItems() {
		return new AddBookMarkSentences(this).loadInterest();
	}

	@Override
	protected void deleteItems(ArrayList<Sentence> items) {
		AddBookMarkSentences bookMarks = new AddBookMarkSentences(this);
		bookMarks.loadInterest();
		for (Sentence s : items) {
			bookMarks.deleteData(s, DTO.getUser_lang());
		}
	}

	@Override
	protected boolean takeChanged() {
		// Reading and clearing the flag together means one change causes one reload only.
		boolean changed = DTO.isBookMarkChanged();
		DTO.setBookMarkChanged(false);
		return changed;
	}
}
