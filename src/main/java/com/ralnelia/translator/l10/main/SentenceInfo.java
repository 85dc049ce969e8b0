package com.ralnelia.translator.l10.main;

/**
 * One word of a drawn sentence. word is the text shown (with its leading space for spaced
 * languages); candiates is the database row, [0] the tag and [1..] the candidates.
 */
public class SentenceInfo {
	public String word;
	public String[] candiates;
	/**
	 * 0 for a plain word, 1 to 4 for a change word.
	 */
	private int changedPosition;

	public SentenceInfo(String word, String[] candiates) {
		this.word = word;
		this.candiates = candiates;
	}

	public int getChangedPosition() {
		return changedPosition;
	}

	public void setChangedPosition(int changedPosition) {
		this.changedPosition = changedPosition;
	}
}
