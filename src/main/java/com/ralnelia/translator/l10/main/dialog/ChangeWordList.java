package com.ralnelia.translator.l10.main.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralnelia.translator.l10.main.AppStrings;
import com.ralnelia.translator.l10.main.ChangeWordClickListener;
import com.ralnelia.translator.l10.main.DTO;
import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.vo.UserAddWord;

import java.util.ArrayList;

/**
 * The choices for one change word of a sentence: its candidates, the words the user added for it,
 * "add a word" and, while an added word is shown, dropping it. A pick goes to the listener's
 * onWordChagned with the action of its row.
 */
public class ChangeWordList {
	private Context mContext;
	private int mSentenceId;
	private int mTag;
	private String[] mItems;
	private ChangeWordClickListener mListener;
	private boolean isUsedUserWord;

	public ChangeWordList(Context context, int sentenceId, int tag) {
		mContext = context;
		mSentenceId = sentenceId;
		mTag = tag;
	}

	/**
	 * items are the candidates "user ( other ) "; position i is candidate i + 1 of the row.
	 */
	public void setItems(String[] items, ChangeWordClickListener listener) {
		mItems = items;
		mListener = listener;
	}

	/**
	 * true while the change word shows a word the user added, which adds the row that drops it.
	 */
	public void setUsedUserWord(boolean used) {
		isUsedUserWord = used;
	}

	/**
	 * Rows in order: candidates (action 1), added words as "word ( translation )" (action 2), add
	 * a word (action 3), drop the added word (action 4). The list closes on a pick.
	 */
	public Dialog create() {
		final ArrayList<String> rows = new ArrayList<String>();
		final ArrayList<Integer> actions = new ArrayList<Integer>();
		for (String item : mItems) {
			rows.add(item);
			actions.add(1);
		}
		DatabaseHelper db = new DatabaseHelper(mContext, DTO.getUser_lang(), DTO.getOther_lang(), false);
		db.openDataBase();
		ArrayList<UserAddWord> words = db.getUserAddWords(mSentenceId, mTag, false);
		db.close();
		for (UserAddWord word : words) {
			rows.add(word.getWord() + " ( " + word.getTranslatedWord() + " )");
			actions.add(2);
		}
		rows.add(AppStrings.DO_INPUT_TRAN_TEXT);
		actions.add(3);
		if (isUsedUserWord) {
			rows.add(AppStrings.DELETE_STRING);
			actions.add(4);
		}
		return new AlertDialog.Builder(mContext).setItems(rows.toArray(new String[rows.size()]),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mListener.onWordChagned(which, mTag, rows.get(which), actions.get(which));
					}
				}).create();
	}
}
