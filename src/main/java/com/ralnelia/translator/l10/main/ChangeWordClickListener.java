package com.ralnelia.translator.l10.main;

/**
 * Receives the choices made in the change-word list (dialog.ChangeWordList).
 */
public interface ChangeWordClickListener {
	/**
	 * action 1: candidate position picked, 2: an added word "word ( translation )" picked, 3: add a
	 * word, 4: drop the added word. buttonPosition is the change-word tag, 1 to 4.
	 */
	void onWordChagned(int position, int buttonPosition, String word, int action);

	/**
	 * false means the translation of an added word failed.
	 */
	void onTranslate(boolean isSuccess);
}
