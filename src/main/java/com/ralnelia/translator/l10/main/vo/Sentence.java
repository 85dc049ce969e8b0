package com.ralnelia.translator.l10.main.vo;

import com.ralnelia.translator.l10.main.DTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sentence kept in the recent and bookmark lists (saved by Java serialization): its id, the
 * language its user rows are in, and the word rows of both texts.
 */
public class Sentence implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private int userLang;
	private String newSentence;
	private boolean qa;
	private ArrayList<String[]> user_langs;
	private ArrayList<String[]> other_langs;

	/** newSentence: a target text made by the user, shown instead of the stored rows; may be null. */
	public Sentence(int id, int userLang, String newSentence) {
		this.id = id;
		this.userLang = userLang;
		this.newSentence = newSentence;
	}

	public int getId() {
		return id;
	}

	public ArrayList<String[]> getUser_langs() {
		return user_langs;
	}

	public void setUser_langs(ArrayList<String[]> rows) {
		user_langs = rows;
	}

	public void setOther_langs(ArrayList<String[]> rows) {
		other_langs = rows;
	}

	/** true for an answer sentence. */
	public boolean isQa() {
		return qa;
	}

	/**
	 * The target text with the first candidate of each change word. Words are joined with a space
	 * except in Japanese, Chinese and Thai, and punctuation gets no space before it.
	 */
	public String getOtherText() {
		if (newSentence != null) {
			return newSentence;
		}
		int lang = DTO.getOther_lang();
		boolean spaced = lang != 3 && lang != 4 && lang != 8;
		StringBuilder sb = new StringBuilder();
		for (String[] row : other_langs) {
			String word = row.length > 1 ? row[1] : row[0];
			if (spaced && sb.length() > 0 && !word.matches("\\p{P}+")) {
				sb.append(' ');
			}
			sb.append(word);
		}
		return sb.toString();
	}

	/** Text-to-speech is not offered when the target language is Thai. */
	public static boolean isThaiMode() {
		return DTO.getOther_lang() == 8;
	}
}
