package com.ralnelia.translator.l10.main;

import java.util.ArrayList;

/**
 * One answer sentence of a question: its id, the parsed user-language rows and the target text.
 */
public class AnswerItems {
	public int ID;
	public ArrayList<String[]> USER_TEXT;
	public String TARGET_TEXT;
}
