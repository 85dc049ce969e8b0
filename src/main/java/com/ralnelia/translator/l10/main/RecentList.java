package com.ralnelia.translator.l10.main;

import com.ralnelia.translator.l10.main.util.AddRecentSentences;
import com.ralnelia.translator.l10.main.vo.Sentence;

import java.util.ArrayList;

/**
 * The recently viewed sentences, first screen of TabHost_fourthTab.
 */
public class RecentList extends SavedSentenceList
{
	@Override
	protected ArrayList<Sentence> loadItems() {
		return new AddRecentSentences(this).loadRecent();
	}

	@Override
	protected void deleteItems(ArrayList<Sentence> items) {
		AddRecentSentences recent = new AddRecentSentences(this);
		ArrayList<Sentence> kept = new ArrayList<Sentence>();
		for (Sentence s : recent.loadRecent()) {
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
		recent.saveRecent(kept);
	}

	@Override
	protected boolean takeChanged() {
		boolean changed = DTO.isRecentChanged();
		DTO.setRecentChanged(false);
		return changed;
	}
}
