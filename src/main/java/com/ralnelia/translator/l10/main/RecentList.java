package com.ralnelia.translator.l10.main;

import com.ralnelia.translator.l10.main.util.AddRecentSentences;
import com.ralnelia.translator.l10.main.vo.Sentence;

import java.util.ArrayList;

/**
 * The recently viewed sentences, first screen of TabHost_fourthTab.
 */
public class RecentList extends SavedSentenceList
{
	/**
	 * The list the last detail screen built in DTO, with its own sentence in front (it saves it
	 * only when it pauses); the saved file before any detail was shown.
	 */
	@Override
	protected ArrayList<Sentence> loadItems() {
		if (DTO.getRecen_data() != null) {
			return new ArrayList<Sentence>(DTO.getRecen_data());
		}
		return new AddRecentSentences(this).loadRecent();
	}

	@Override
	protected void deleteItems(ArrayList<Sentence> items) {
		ArrayList<Sentence> kept = new ArrayList<Sentence>();
		for (Sentence s : loadItems()) {
			boolean deleted = false;
			for (Sentence d : items) {
				if (d.getId() == s.getId()) {
					deleted = true;
				}
			}
			if (!deleted) {
				kept.add(s);
			}
		}
		new AddRecentSentences(this).saveRecent(kept);
		// The detail screen saves DTO's list again when it pauses: it must not bring them back.
		if (DTO.getRecen_data() != null) {
			DTO.getRecen_data().retainAll(kept);
		}
	}

	@Override
	protected boolean takeChanged() {
		boolean changed = DTO.isRecentChanged();
		DTO.setRecentChanged(false);
		return changed;
	}
}
