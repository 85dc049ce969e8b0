package com.ralnelia.translator.l10.main.util;

import java.util.ArrayList;

/**
 * Told by LanguageSelectDialog when the language pair was confirmed or cancelled, and when voice
 * files of the chosen pair are missing.
 */
public interface LanguageChangedListener {
	/**
	 * isChanged false means the dialog was closed without a change.
	 */
	void onLanguageChanged(boolean isChanged, int userLang, int otherLang);

	/**
	 * isAvailable false: the .trvoice files in neededFiles are missing.
	 */
	void checkNeededFileDownload(boolean isAvailable, ArrayList<String> neededFiles);
}
