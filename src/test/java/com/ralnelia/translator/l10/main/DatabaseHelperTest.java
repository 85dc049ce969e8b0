/*
 * Tests DatabaseHelper on its own against the bundled database, copied fresh before each test and
 * opened for the language numbers 2 and 11. They cover how getDetail splits a sentence's markup
 * into word rows, how Search matches either language's text, how getKeywordIndex picks a
 * candidate, and how added words are stored and read back. Each test opens and closes the helper
 * itself.
 */
package com.ralnelia.translator.l10.main;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;

import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.util.CopyFile;
import com.ralnelia.translator.l10.main.vo.UserAddWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data rules of the sentence database: the text markup, search, keyword index, added words. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private DatabaseHelper db;

	@Before
	public void copyDatabase()
	{
		// CopyFile is run on the test thread with a callback that does nothing, so the database
		// file exists before the helper is built.
		new CopyFile(context, result -> { }).run();
		db = new DatabaseHelper(context, 2, 11, false);
	}

	private static List<String> rows(List<String[]> rows)
	{
		List<String> out = new ArrayList<String>();
		for (String[] row : rows)
		{
			// Arrays.toString turns each row into one string, so a whole result can be compared as
			// a single literal.
			out.add(Arrays.toString(row));
		}
		return out;
	}

	@Test
	public void getDetailParsesWordsChangeWordsAndPunctuation()
	{
		String text = "I am from {1:Korea|Japan|bus stop}.";
		// Each row starts with its tag: 0 for a plain word or a punctuation mark, 1 to 4 for a
		// "{n:a|b}" change word followed by its candidates. The "." is split off the change word
		// before it.
		assertEquals("[[0, I], [0, am], [0, from], [1, Korea, Japan, bus stop], [0, .]]",
				rows(db.getDetail(text, false, null)).toString());
		// With true, every token after the first keeps its leading space.
		assertEquals("[[0, I], [0,  am], [0,  from], [1,  Korea,  Japan,  bus stop], [0, .]]",
				rows(db.getDetail(text, true, "Japan")).toString());
		assertEquals("[[2, 우유, 설탕], [0, 넣은], [3, 커피, 차], [0, 주세요.]]",
				rows(db.getDetail("{2:우유|설탕} 넣은 {3:커피|차} 주세요.", false, null)).toString());
		// Punctuation that directly follows a change word still gets a row of its own.
		assertEquals("[[4, أصغر, أكبر], [0, ؟]]", rows(db.getDetail("{4:أصغر|أكبر}؟", false, null)).toString());
		// Braces that are no change word (no tag 1 to 4, not closed) stay plain text.
		assertEquals("[[0, a], [0, {x}], [0, {5:b|c}], [0, {1:d]]",
				rows(db.getDetail("a {x} {5:b|c} {1:d", false, null)).toString());
		// getSentence draws each change word with its first candidate.
		assertEquals("I am from Korea.", db.getSentence(text, false));
	}

	@Test
	public void searchMatchesUserOrTargetTextAndIsReadAfterClose()
	{
		db.openDataBase();
		Cursor inUser = db.Search("station");
		Cursor inTarget = db.Search("شكرا");
		Cursor otherLanguage = db.Search("감사");
		// The cursors are read only after close(), so Search's results stay readable once the
		// helper is closed.
		db.close();
		assertEquals("_id", inUser.getColumnName(0));
		List<String> found = new ArrayList<String>();
		while (inUser.moveToNext())
		{
			found.add(inUser.getInt(0) + " " + inUser.getString(1) + " / " + inUser.getString(2));
		}
		assertEquals(Arrays.asList(
				"10 Where is the {1:station|airport|bus stop}? / أين {1:المحطة|المطار|موقف الحافلات}؟",
				"11 Please take me to {1:the airport|the station|this hotel}. / من فضلك خذني إلى {1:المطار|المحطة|هذا الفندق}."),
				found);
		assertTrue(inTarget.moveToFirst());
		assertEquals(1, inTarget.getCount());
		assertEquals("Thank you very much.", inTarget.getString(1));
		// A keyword in neither of the two opened languages finds nothing.
		assertEquals(0, otherLanguage.getCount());
	}

	@Test
	public void getKeywordIndexPicksTheCandidateHoldingTheKeyword()
	{
		db.openDataBase();
		db.close();
		String[] user = { "1", "the airport", "the station", "this hotel" };
		String[] target = { "1", "المطار", "المحطة", "هذا الفندق" };
		// The match ignores case: "Station" picks index 2, because index 0 of a row holds the tag.
		assertEquals(2, db.getKeywordIndex(user, target, "Station"));
		assertEquals(3, db.getKeywordIndex(user, target, "الفندق"));
		// With no target row, only the user candidates are checked.
		assertEquals(3, db.getKeywordIndex(user, null, "hotel"));
		// With no match, the index falls back to 1, the first candidate.
		assertEquals(1, db.getKeywordIndex(user, target, "museum"));
		// An index the target row does not have is never returned.
		assertEquals(1, db.getKeywordIndex(user, new String[] { "1", "المطار", "المحطة" }, "hotel"));
	}

	@Test
	public void userAddedWordsRoundTrip()
	{
		db.openDataBase();
		db.insertUserAddWord("museum", "متحف", 10, 1);
		db.insertUserAddWord("park", null, 10, 1);
		db.insertUserAddWord("bank", "بنك", 11, 1);
		// A second insert of "museum" for the same two numbers leaves a single row with the later
		// translation, as the sorted list below shows.
		db.insertUserAddWord("museum", "المتحف", 10, 1);
		db.close();
		db.openDataBase();
		List<String> words = new ArrayList<String>();
		for (UserAddWord w : db.getUserAddWords(10, 1, false))
		{
			words.add(w.getWord() + "=" + w.getTranslatedWord());
		}
		// true lists all three stored words, whatever numbers they were stored with.
		assertEquals(3, db.getUserAddWords(0, 0, true).size());
		assertEquals(0, db.getUserAddWords(10, 2, false).size());
		db.close();
		// The words are sorted first, because the order of the returned list is not checked.
		words.sort(null);
		assertEquals("[museum=المتحف, park=null]", words.toString());
	}
}
