package com.ralnelia.translator.l10.main;

/**
 * Character range [nStart, nEnd) of a change word in a TSTextView, with the word it stands for.
 */
public class UnderlineArea {
	public int nStart;
	public int nEnd;
	public SentenceInfo info;

	public UnderlineArea(int start, int end, SentenceInfo info) {
		nStart = start;
		nEnd = end;
		this.info = info;
	}
}
