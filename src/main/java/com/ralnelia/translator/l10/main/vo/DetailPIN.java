package com.ralnelia.translator.l10.main.vo;

import java.util.ArrayList;

/**
 * The pronunciation line of a sentence for one user language. Id 0 (rows null) means there is
 * none. Rows have the shape of the target text rows.
 */
public class DetailPIN {
	private int _id;
	private ArrayList<String[]> pinLangs;

	public DetailPIN(int id, ArrayList<String[]> pinLangs) {
		this._id = id;
		this.pinLangs = pinLangs;
	}

	public int get_Id() {
		return _id;
	}

	public ArrayList<String[]> getPinLangs() {
		return pinLangs;
	}
}
