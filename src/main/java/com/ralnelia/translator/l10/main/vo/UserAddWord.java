package com.ralnelia.translator.l10.main.vo;

/**
 * A word the user added to a change word of a sentence (button position = the change word's tag),
 * with its translation into the target language (null when the translation failed).
 */
public class UserAddWord {
	private int sentenceId;
	private int buttonPosition;
	private String word;
	private String translatedWord;

	public UserAddWord(int sentenceId, int buttonPosition, String word, String translatedWord) {
		this.sentenceId = sentenceId;
		this.buttonPosition = buttonPosition;
		this.word = word;
		this.translatedWord = translatedWord;
	}

	public int getSentenceId() {
		return sentenceId;
	}

	public int getButtonPosition() {
		return buttonPosition;
	}

	public String getWord() {
		return word;
	}

	public String getTranslatedWord() {
		return translatedWord;
	}
}
