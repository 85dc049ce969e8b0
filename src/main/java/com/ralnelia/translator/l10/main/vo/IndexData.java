package com.ralnelia.translator.l10.main.vo;

import java.io.Serializable;

/**
 * The candidate chosen for each of the four change words of a sentence. Index 0 of a word row is
 * its tag, so the indexes start at 1 (the first candidate).
 */
public class IndexData implements Serializable {
	private static final long serialVersionUID = 1L;

	private int _id;
	private int changeWord1_index = 1;
	private int changeWord2_index = 1;
	private int changeWord3_index = 1;
	private int changeWord4_index = 1;

	public int get_Id() {
		return _id;
	}

	public void set_Id(int id) {
		_id = id;
	}

	public int getChangeWord1_index() {
		return changeWord1_index;
	}

	public void setChangeWord1_index(int index) {
		changeWord1_index = index;
	}

	public int getChangeWord2_index() {
		return changeWord2_index;
	}

	public void setChangeWord2_index(int index) {
		changeWord2_index = index;
	}

	public int getChangeWord3_index() {
		return changeWord3_index;
	}

	public void setChangeWord3_index(int index) {
		changeWord3_index = index;
	}

	public int getChangeWord4_index() {
		return changeWord4_index;
	}

	public void setChangeWord4_index(int index) {
		changeWord4_index = index;
	}
}
