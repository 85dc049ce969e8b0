package com.ralnelia.translator.l10.main.vo;

/**
 * The change word of one button (tag 1 to 4) and the position of its shown candidate in the word
 * row (1 = first candidate).
 */
public class ButtonInfo {
	private int buttonPosition;
	private int listPosition;

	public ButtonInfo(int buttonPosition, int listPosition) {
		this.buttonPosition = buttonPosition;
		this.listPosition = listPosition;
	}

	public int getListPosition() {
		return listPosition;
	}

	public void setListPosition(int listPosition) {
		this.listPosition = listPosition;
	}
}
