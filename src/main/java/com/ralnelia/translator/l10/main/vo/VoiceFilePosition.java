package com.ralnelia.translator.l10.main.vo;

/**
 * The voice candidate chosen for one change word (button position = tag).
 */
public class VoiceFilePosition {
	private int buttonPosition;
	private int index;

	public VoiceFilePosition(int buttonPosition, int index) {
		this.buttonPosition = buttonPosition;
		this.index = index;
	}

	public void setVoiceFilePosition(int index) {
		this.index = index;
	}
}
