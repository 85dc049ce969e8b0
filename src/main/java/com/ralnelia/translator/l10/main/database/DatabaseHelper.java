package com.ralnelia.translator.l10.main.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralnelia.translator.l10.main.util.CopyFile;
import com.ralnelia.translator.l10.main.vo.DetailPIN;
import com.ralnelia.translator.l10.main.vo.DetailVO;
import com.ralnelia.translator.l10.main.vo.UserAddWord;

import java.util.ArrayList;

/**
 * The sentence database: the copy CopyFile makes of the asset (or an older file named with
 * setDBFileName). Opening never creates a file. Texts are stored in the markup written down at the
 * top of src/main/db/sentence.sql: plain words and change words {tag:candidate1|candidate2}.
 * Cursors come back filled, so they can be read after close().
 */
public class DatabaseHelper {
	/** Columns _id, user raw text, target raw text; takes the user and target language. */
	private static final String TEXTS = "SELECT s._id AS _id, u.text AS user_text, o.text AS other_text"
			+ " FROM sentence s JOIN sentence_text u ON u.sentence = s._id AND u.lang = ?"
			+ " JOIN sentence_text o ON o.sentence = s._id AND o.lang = ?";

	private Context mContext;
	private int mUserLang;
	private int mOtherLang;
	private boolean mIsOldFile;
	private String mFileName = CopyFile.DB_NAME;
	private SQLiteDatabase mDb;

	/** isOldFile: an older database file, opened read-only to take its user-added words. */
	public DatabaseHelper(Context context, int userLang, int otherLang, boolean isOldFile) {
		mContext = context;
		mUserLang = userLang;
		mOtherLang = otherLang;
		mIsOldFile = isOldFile;
	}

	/** The file under the app's database folder that the next openDataBase() opens. */
	public void setDBFileName(String name) {
		mFileName = name;
	}

	public void openDataBase() {
		int flags = mIsOldFile ? SQLiteDatabase.OPEN_READONLY : SQLiteDatabase.OPEN_READWRITE;
		mDb = SQLiteDatabase.openDatabase(mContext.getDatabasePath(mFileName).getPath(), null,
				flags | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	public void close() {
		mDb.close();
	}

	/** Sentences whose user or target text contains keyword, ordered by id. */
	public Cursor Search(String keyword) {
		String like = "%" + keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
		return query(TEXTS + " WHERE u.text LIKE ? ESCAPE '\\' OR o.text LIKE ? ESCAPE '\\' ORDER BY s._id",
				mUserLang, mOtherLang, like, like);
	}

	/**
	 * The sentences of a sub-category (with those of its second-level sub-categories), ordered by
	 * id; same columns as Search.
	 */
	public Cursor getSentencesTheme(String theme, int category, int subCategory) {
		return query(TEXTS + " JOIN subcategory c ON c._id = s.subcategory"
				+ " WHERE c.theme = ? AND c.category = ? AND (s.subcategory = ? OR c.parent = ?) ORDER BY s._id",
				mUserLang, mOtherLang, theme, category, subCategory, subCategory);
	}

	/** The answers of a question: columns _id, user raw text, target raw text. */
	public Cursor getAnswerItemsNew(int sentenceId) {
		return query(TEXTS + " JOIN answer a ON a.answer = s._id WHERE a.question = ? ORDER BY a.ord",
				mUserLang, mOtherLang, sentenceId);
	}

	/** First-level sub-categories of a category in order: columns _id, name (user language), theme. */
	public Cursor getSubCategories(int category) {
		return query("SELECT c._id AS _id, n.name AS name, c.theme AS theme FROM subcategory c"
				+ " JOIN subcategory_name n ON n.subcategory = c._id AND n.lang = ?"
				+ " WHERE c.category = ? AND c.parent = 0 ORDER BY c.ord", mUserLang, category);
	}

	/** Name in the user language; empty when there is none. */
	public String getSubCategoryName(int subCategory) {
		Cursor c = mDb.rawQuery("SELECT name FROM subcategory_name WHERE subcategory = ? AND lang = ?",
				args(subCategory, mUserLang));
		String name = c.moveToFirst() ? c.getString(0) : "";
		c.close();
		return name;
	}

	public DetailVO getSentenceDatail(int id) {
		Cursor c = mDb.rawQuery("SELECT s._id, c.theme, c.category, s.subcategory,"
				+ " (SELECT COUNT(*) FROM sentence t WHERE t.subcategory = s.subcategory AND t._id <= s._id),"
				+ " s.text_type, u.text, o.text, o.voice FROM sentence s JOIN subcategory c ON c._id = s.subcategory"
				+ " LEFT JOIN sentence_text u ON u.sentence = s._id AND u.lang = ?"
				+ " LEFT JOIN sentence_text o ON o.sentence = s._id AND o.lang = ?"
				+ " WHERE s._id = ?", args(mUserLang, mOtherLang, id));
		DetailVO vo;
		if (c.moveToFirst()) {
			vo = new DetailVO(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3), c.getInt(4),
					c.getInt(5), getDetail(c.getString(6), false, null),
					getDetail(c.getString(7), false, null), getDetail(c.getString(8), false, null));
		} else {
			vo = new DetailVO(0, null, 0, 0, 0, 0, new ArrayList<String[]>(),
					new ArrayList<String[]>(), new ArrayList<String[]>());
		}
		c.close();
		return vo;
	}

	/** The pronunciation line of the target text for a user language; id 0 when there is none. */
	public DetailPIN getSentenceDatailPin(int id, int userLang, int otherLang) {
		Cursor c = mDb.rawQuery("SELECT _id, text FROM pin WHERE sentence = ? AND user_lang = ? AND other_lang = ?",
				args(id, userLang, otherLang));
		DetailPIN pin = c.moveToFirst() ? new DetailPIN(c.getInt(0), getDetail(c.getString(1), false, null))
				: new DetailPIN(0, null);
		c.close();
		return pin;
	}

	/** True when the sentence's sub-category is a second-level one. */
	public boolean isNeedSubCategoryDetail(int id) {
		return queryInt("SELECT c.parent FROM sentence s JOIN subcategory c ON c._id = s.subcategory"
				+ " WHERE s._id = ?", id) != 0;
	}

	/** The first-level sub-category of subCategory (itself or its parent), plus 2. */
	public int getSubCategoryID(int id, int subCategory) {
		return queryInt("SELECT CASE parent WHEN 0 THEN _id ELSE parent END FROM subcategory WHERE _id = ?",
				subCategory) + 2;
	}

	/** subCategory when it is a second-level sub-category, else 0. */
	public int getSubCategoryID2(int id, int subCategory) {
		return queryInt("SELECT _id FROM subcategory WHERE _id = ? AND parent != 0", subCategory);
	}

	/** A word the user added for a change word; the same word again replaces its translation. */
	public void insertUserAddWord(String word, String translated, int sentenceId, int buttonPosition) {
		ContentValues values = new ContentValues();
		values.put("sentence", sentenceId);
		values.put("button_position", buttonPosition);
		values.put("word", word);
		values.put("translated", translated);
		mDb.insertWithOnConflict("user_add_word", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The words added for a sentence's change word, oldest first; all: every added word. */
	public ArrayList<UserAddWord> getUserAddWords(int sentenceId, int buttonPosition, boolean all) {
		String sql = "SELECT sentence, button_position, word, translated FROM user_add_word";
		Cursor c = all ? mDb.rawQuery(sql + " ORDER BY _id", null)
				: mDb.rawQuery(sql + " WHERE sentence = ? AND button_position = ? ORDER BY _id",
						args(sentenceId, buttonPosition));
		ArrayList<UserAddWord> words = new ArrayList<UserAddWord>();
		while (c.moveToNext()) {
			words.add(new UserAddWord(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3)));
		}
		c.close();
		return words;
	}

	public void backupUserAddedWords(ArrayList<UserAddWord> words) {
		for (UserAddWord w : words) {
			insertUserAddWord(w.getWord(), w.getTranslatedWord(), w.getSentenceId(), w.getButtonPosition());
		}
	}

	/**
	 * Parses a stored text into word rows: {"0", word} for a plain word, {tag, candidate1, ...}
	 * for a change word. keepBlank keeps the blanks that come before a word in the text (on every
	 * candidate of a change word), so the rows can be joined as they are; otherwise words are
	 * trimmed. A brace that is not a well-formed change word is read as plain text. Needs no open
	 * database; keyword is not used for parsing (getKeywordIndex matches it).
	 */
	public ArrayList<String[]> getDetail(String rawText, boolean keepBlank, String keyword) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		if (rawText == null) {
			return rows;
		}
		int n = rawText.length();
		int i = 0;
		while (i < n) {
			int start = i;
			while (i < n && Character.isWhitespace(rawText.charAt(i))) {
				i++;
			}
			if (i == n) {
				break;
			}
			String blank = keepBlank ? rawText.substring(start, i) : "";
			String[] row = null;
			int end = rawText.indexOf('}', i);
			if (rawText.charAt(i) == '{' && end > 0) {
				row = changeWord(rawText.substring(i + 1, end), blank);
			}
			if (row != null) {
				i = end + 1;
			} else {
				end = i + 1;
				while (end < n && !Character.isWhitespace(rawText.charAt(end)) && rawText.charAt(end) != '{') {
					end++;
				}
				row = new String[] { "0", blank + rawText.substring(i, end) };
				i = end;
			}
			rows.add(row);
		}
		return rows;
	}

	/** The row of "tag:candidate1|candidate2..." with tag 1 to 4, or null. */
	private static String[] changeWord(String body, String blank) {
		int colon = body.indexOf(':');
		String tag = colon < 0 ? "" : body.substring(0, colon).trim();
		if (!tag.matches("[1-4]")) {
			return null;
		}
		String[] candidates = body.substring(colon + 1).split("\\|");
		String[] row = new String[candidates.length + 1];
		row[0] = tag;
		for (int k = 0; k < candidates.length; k++) {
			row[k + 1] = blank + candidates[k].trim();
		}
		return row;
	}

	/**
	 * The index (from 1) of the candidate of userRow that contains keyword, else of otherRow's
	 * candidate, else 1; kept within both rows. Case is ignored. Needs no open database.
	 */
	public int getKeywordIndex(String[] userRow, String[] otherRow, String keyword) {
		int max = userRow.length - 1;
		if (otherRow != null) {
			max = Math.min(max, otherRow.length - 1);
		}
		String key = keyword.trim().toLowerCase();
		for (int i = 1; i <= max; i++) {
			if (userRow[i].toLowerCase().contains(key)) {
				return i;
			}
		}
		for (int i = 1; otherRow != null && i <= max; i++) {
			if (otherRow[i].toLowerCase().contains(key)) {
				return i;
			}
		}
		return 1;
	}

	/**
	 * The text as it is shown: the first candidate of each change word, the blanks of the stored
	 * text kept between words; keepBlank keeps the blanks at both ends too.
	 */
	public String getSentence(String rawText, boolean keepBlank) {
		StringBuilder sb = new StringBuilder();
		for (String[] row : getDetail(rawText, true, null)) {
			sb.append(row[1]);
		}
		return keepBlank ? sb.toString() : sb.toString().trim();
	}

	private Cursor query(String sql, Object... values) {
		Cursor c = mDb.rawQuery(sql, args(values));
		MatrixCursor m = new MatrixCursor(c.getColumnNames(), c.getCount());
		while (c.moveToNext()) {
			Object[] row = new Object[c.getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = c.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) c.getLong(i) : c.getString(i);
			}
			m.addRow(row);
		}
		c.close();
		return m;
	}

	/** The first column of the first row, 0 when there is no row. */
	private int queryInt(String sql, Object... values) {
		Cursor c = mDb.rawQuery(sql, args(values));
		int result = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return result;
	}

	private static String[] args(Object... values) {
		String[] a = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			a[i] = String.valueOf(values[i]);
		}
		return a;
	}
}
