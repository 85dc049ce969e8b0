package com.ralnelia.translator.l10.main.vo;

import java.util.ArrayList;

/**
 * One sentence as the detail screen shows it: the word rows of the user and target texts, the
 * voice ids of the target words (same row shape), and where the sentence is listed. Id 0 means the
 * sentence was not found (rows empty).
 */
public class DetailVO {
	private int _id;
	private String theme;
	private int category;
	private int subCategory;
	private int contentsList;
	private int textType;
	private ArrayList<String[]> userLangs;
	private ArrayList<String[]> otherLangs;
	private ArrayList<String[]> voiceFiles;

	public DetailVO(int id, String theme, int category, int subCategory, int contentsList,
			int textType, ArrayList<String[]> userLangs, ArrayList<String[]> otherLangs,
			ArrayList<String[]> voiceFiles) {
		this._id = id;
		this.theme = theme;
		this.category = category;
		this.subCategory = subCategory;
		this.contentsList = contentsList;
		this.textType = textType;
		this.userLangs = userLangs;
		this.otherLangs = otherLangs;
		this.voiceFiles = voiceFiles;
	}

	public int get_Id() {
		return _id;
	}

	public String getTheme() {
		return theme;
	}

	public int getCategory() {
		return category;
	}

	public int getSubCategory() {
		return subCategory;
	}

	/** Position of the sentence in its sub-category's list, from 1. */
	public int getContentsList() {
		return contentsList;
	}

	/** 0 a plain sentence, 1 a question with answers. */
	public int getTextType() {
		return textType;
	}

	public ArrayList<String[]> getUserLangs() {
		return userLangs;
	}

	public ArrayList<String[]> getOtherLangs() {
		return otherLangs;
	}

	public ArrayList<String[]> getVoiceFiles() {
		return voiceFiles;
	}
}
