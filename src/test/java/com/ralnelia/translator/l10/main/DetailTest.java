/*
 * Robolectric tests of the sentence detail screen, opened as a child of the first tab's host for a
 * sentence id. They read the drawn text of both sides and the pronunciation, and the underline
 * ranges that TSTextView keeps, reached by reflection. A tap on an underlined word calls
 * TSTextView's callback directly, and pick then chooses an item of the list dialog that appears.
 * Some tests point the translation service and the latest version at system properties, which
 * tearDown clears and whose local service it stops, so no later test sees them.
 */
package com.ralnelia.translator.l10.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnelia.host.LocalService;
import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.util.TSTextView;
import com.ralnelia.translator.l10.main.vo.UserAddWord;
import com.ralnelia.updateapi.UpdateAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sentence detail screen, run as the child of tab 1's host the way SentenceList opens it
 * (English user, Arabic target).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest
{
	private Context app;
	private SentenceTabMain tabs;
	private TabHost_FirstTab host;

	@Before
	public void setUp()
	{
		// The context the tests use for the database, the clipboard and strings.
		app = TestSupport.startedApp(2);
	}

	@After
	public void tearDown()
	{
		// Stops the local service started by the added-word test and clears both properties, so a
		// later test neither uses the service nor sees a newer version.
		LocalService.stop();
		System.clearProperty("rightnow.translate.url");
		System.clearProperty(UpdateAPI.LATEST_VERSION_PROPERTY);
	}

	/**
	 * Opens sentence id in tab 1 of the main tabs as SentenceList.onItemClick does, and waits for
	 * its drawing.
	 */
	private SentenceDetail open(int id)
	{
		// Each open builds a new tab activity, so tabs and host refer to the screens of the last
		// opened detail.
		tabs = Robolectric.buildActivity(SentenceTabMain.class).setup().get();
		host = (TabHost_FirstTab) tabs.getLocalActivityManager().getActivity("sentence");
		Intent intent = new Intent(host, SentenceDetail.class);
		intent.putExtra(SentenceDetail.SEN_ID_INTENT_KEY, id);
		// The child is started under the tag "SentenceDetail" through the host, as the sentence
		// list does.
		host.startChildActivity("SentenceDetail", intent);
		SentenceDetail detail = (SentenceDetail) host.getLocalActivityManager().getCurrentActivity();
		// Drawing happens off the test thread; this waits up to 3000 ms for the target side to get
		// text, and moves on without failing if it never does.
		TestSupport.waitFor(() -> text(detail, R.id.other_text).length() > 0, 3000);
		return detail;
	}

	private static String text(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void drawsBothSidesWithTheChangeWordsUnderlined()
	{
		SentenceDetail d = open(30);
		// The drawn text starts with a space and keeps a space before the final ".".
		assertEquals(" I would like a coffee with milk .", text(d, R.id.user_text));
		assertEquals(Arrays.asList("a coffee", "milk"), underlined(d, R.id.user_text));
		assertEquals(" أريد قهوة مع حليب .", text(d, R.id.other_text));
		assertEquals(Arrays.asList("قهوة", "حليب"), underlined(d, R.id.other_text));
		// The pronunciation follows the candidates shown on the target side.
		assertEquals("urid qahwa ma'a halib", text(d, R.id.pin_textView));
		assertEquals(View.GONE, d.findViewById(R.id.answerarea).getVisibility());
	}

	@Test
	public void secondCandidateRedrawsBothSidesAndThePronunciation()
	{
		SentenceDetail d = open(30);
		// Item 1 of the list is the second candidate, followed by its target word in parentheses.
		String[] items = tap(d, R.id.other_text, "حليب");
		assertEquals("sugar ( سكر ) ", items[1]);
		pick(1);
		assertEquals(" I would like a coffee with sugar .", text(d, R.id.user_text));
		assertEquals(" أريد قهوة مع سكر .", text(d, R.id.other_text));
		// Picking it redraws both sides and the pronunciation, and the underline moves to the new
		// word.
		assertEquals("urid qahwa ma'a sukkar", text(d, R.id.pin_textView));
		assertEquals(Arrays.asList("a coffee", "sugar"), underlined(d, R.id.user_text));
	}

	/** Picks "add a word" of the change word, types word and confirms the add-word dialog. */
	private static AlertDialog addWord(Activity d, String on, String word)
	{
		String[] items = tap(d, R.id.user_text, on);
		// The last item of a change word's list is always the "add a word" entry.
		assertEquals(AppStrings.DO_INPUT_TRAN_TEXT, items[items.length - 1]);
		pick(items.length - 1);
		AlertDialog add = (AlertDialog) TestSupport.latestDialog();
		((EditText) add.findViewById(R.id.add_word_et)).setText(word);
		add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return add;
	}

	@Test
	public void addedWordIsTranslatedStoredDrawnOfferedAndDropped() throws Exception
	{
		// The translation address comes from LocalService.start and is set before the detail
		// opens.
		System.setProperty("rightnow.translate.url", LocalService.start(Files.createTempDirectory("v").toFile()));
		SentenceDetail d = open(30);
		addWord(d, "milk", "honey");
		// The translation arrives in the background; this waits up to 5000 ms for the word on both
		// sides.
		assertTrue(TestSupport.waitFor(() -> text(d, R.id.other_text).contains("honey")
				&& text(d, R.id.user_text).contains("honey"), 5000));
		// The stand-in service echoes the text as its translation.
		assertEquals(" I would like a coffee with honey .", text(d, R.id.user_text));
		assertEquals(" أريد قهوة مع honey .", text(d, R.id.other_text));
		assertEquals("urid qahwa ma'a honey", text(d, R.id.pin_textView));
		// A separate helper reads what was stored for sentence 30: one word with its translation.
		DatabaseHelper db = new DatabaseHelper(app, 2, 11, false);
		db.openDataBase();
		List<UserAddWord> words = db.getUserAddWords(30, 2, false);
		db.close();
		assertEquals(1, words.size());
		assertEquals("honey", words.get(0).getWord());
		assertEquals("honey", words.get(0).getTranslatedWord());

		// While it is shown, the list offers it and its removal; removing brings milk back.
		String[] items = tap(d, R.id.user_text, "honey");
		assertEquals(Arrays.asList("honey ( honey )", AppStrings.DO_INPUT_TRAN_TEXT, AppStrings.DELETE_STRING),
				Arrays.asList(items).subList(3, 6));
		// Item 5 is the removal entry; removing the word brings back the first candidate and its
		// pronunciation.
		pick(5);
		assertEquals(" I would like a coffee with milk .", text(d, R.id.user_text));
		assertEquals("urid qahwa ma'a halib", text(d, R.id.pin_textView));

		// Picked again from the list, it is drawn on both sides.
		items = tap(d, R.id.user_text, "milk");
		// With milk shown, the list has five items and no removal entry; item 3 draws the added
		// word again.
		assertEquals(5, items.length);
		pick(3);
		assertTrue(text(d, R.id.user_text).contains(" honey"));
		assertTrue(text(d, R.id.other_text).contains(" honey"));
	}

	@Test
	public void emptyWordWarnsAndAsksAgain()
	{
		SentenceDetail d = open(30);
		AlertDialog add = addWord(d, "milk", "");
		TestSupport.settle(100);
		// An empty word only shows EMPTY_WARNING; the add dialog stays open and the sentence does
		// not change.
		assertEquals(Arrays.asList(AppStrings.EMPTY_WARNING), TestSupport.texts(ShadowToast.getLatestToast().getView()));
		assertTrue(add.isShowing());
		assertEquals(" I would like a coffee with milk .", text(d, R.id.user_text));
	}

	@Test
	public void questionShowsItsAnswersAndTheNoAnswerRowShows1011()
	{
		SentenceDetail d = open(3);
		LinearLayout rows = (LinearLayout) d.findViewById(R.id.answerarea2);
		// Sentence 3 is a question with two answer rows, each showing the user text and then the
		// target text, plus a third no-answer row.
		assertEquals(3, rows.getChildCount());
		assertEquals(Arrays.asList(" I'm fine.", "أنا بخير."), TestSupport.texts(rows.getChildAt(0)));
		assertEquals(Arrays.asList(" Not bad.", "لا بأس."), TestSupport.texts(rows.getChildAt(1)));
		assertEquals(Arrays.asList(d.getString(R.string.none_answert_ara)), TestSupport.texts(rows.getChildAt(2)));
		rows.getChildAt(2).performClick();
		Dialog dialog = TestSupport.latestDialog();
		// Tapping the no-answer row opens a dialog holding only the no-answer message and an OK
		// button.
		assertTrue(dialog.isShowing());
		assertEquals(Arrays.asList(d.getString(R.string.dlg_no_answer_eng), d.getString(R.string.ok_eng)),
				TestSupport.texts(dialog.getWindow().getDecorView()));
	}

	@Test
	public void copyPutsTheTargetSentenceAsShownOnTheClipboard()
	{
		SentenceDetail d = open(30);
		tap(d, R.id.user_text, "a coffee");
		// Choosing candidate 1 of "a coffee" changes the target text, so the copy must reflect the
		// choice.
		pick(1);
		d.findViewById(R.id.question).performClick();
		// Item 0 of the question button's list copies the target sentence exactly as drawn,
		// leading space included.
		pick(0);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(" أريد شايا مع حليب .", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void emailSendsTheImageThroughTheFileProviderOrShows1013() throws Exception
	{
		SentenceDetail d = open(30);
		File folder = new File(Environment.getExternalStorageDirectory(), ".tsApp");
		// No folder for the image can be made: dialog 1013.
		assertTrue(folder.createNewFile());
		d.findViewById(R.id.question).performClick();
		pick(2);
		assertEquals(Arrays.asList(d.getString(R.string.dlg_image_fail_eng), d.getString(R.string.ok_eng)),
				TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()));
		// With the file removed, the second attempt can make the folder and send the image.
		assertTrue(folder.delete());

		d.findViewById(R.id.question).performClick();
		pick(2);
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		// The mail intent carries the drawn target sentence as its subject and the image as its
		// stream.
		assertEquals("message/rfc822", sent.getType());
		assertEquals(" أريد قهوة مع حليب .", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.ralnelia.rightnow.ara.l10.fileprovider", uri.getAuthority());
		// The file provider's URI ends in the image's file name, which lies in the send-image
		// folder under the app's folder.
		File image = new File(folder, ".rightnow/.sendImage/" + uri.getLastPathSegment());
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(image))
		{
			in.read(head);
		}
		// The file starts with the PNG signature bytes.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head);
	}

	@Test
	public void updateBadgeShowsOnlyWhenTheLatestVersionIsNewer()
	{
		// Three cases: a newer version, the same version, and no version known.
		String[] latest = { "1.0.1", "1.0", null };
		for (String version : latest)
		{
			if (version != null)
				System.setProperty(UpdateAPI.LATEST_VERSION_PROPERTY, version);
			else
				System.clearProperty(UpdateAPI.LATEST_VERSION_PROPERTY);
			// What SettingConfigue.moveMainPage hands on before the tabs open.
			DTO.setCurVer(UpdateAPI.getCurrentVersion(app));
			DTO.setLatestVer(UpdateAPI.getLatestVersion(app));
			SentenceDetail d = open(30);
			View badge = d.findViewById(R.id.title_bar_img_new);
			// The version is passed as the assertion's message, so a failure names the case; the
			// badge shows only for "1.0.1".
			assertEquals(version, "1.0.1".equals(version) ? View.VISIBLE : View.GONE, badge.getVisibility());
			if (badge.getVisibility() == View.VISIBLE)
			{
				badge.performClick();
				String message = TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView()).toString();
				// The dialog's message holds the update text and then both versions.
				assertTrue(message, message.contains(app.getString(R.string.update_body_eng) + "\n\nCurrent version: 1.0\nLatest version: 1.0.1"));
			}
		}
	}

	@Test
	public void menuIsTitledInOrderAndRecentOpensRecentAndBookMarkWithRequest1()
	{
		open(30);
		Menu menu = new RoboMenu(tabs);
		assertTrue(tabs.onCreateOptionsMenu(menu));
		String[] titles = new String[menu.size()];
		for (int i = 0; i < titles.length; i++)
		{
			titles[i] = menu.getItem(i).getTitle().toString();
		}
		// The menu is checked title by title against DETAIL_MENU_STRINGS, in order.
		assertArrayEquals(AppStrings.DETAIL_MENU_STRINGS, titles);
		assertEquals(R.id.main_recentWord_menu, menu.getItem(1).getItemId());
		assertTrue(tabs.onOptionsItemSelected(menu.getItem(1)));
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(RecentAndBookMark.class.getName(), sent.getComponent().getClassName());
		// The request extra is read with 0 as its default, so a missing extra fails the check.
		assertEquals(1, sent.getIntExtra("request", 0));
	}

	@Test
	public void languageChangeFromTheMenuRedrawsTheDetailInTheNewLanguage()
	{
		SentenceDetail d = open(30);
		tap(d, R.id.user_text, "a coffee");
		pick(1);
		Menu menu = new RoboMenu(tabs);
		tabs.onCreateOptionsMenu(menu);
		tabs.onOptionsItemSelected(menu.findItem(R.id.main_languageSet_menu));
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The options screen covers the tab; its language dialog picks Korean.
		Instrumentation framework = new Instrumentation();
		framework.callActivityOnPause(d);
		SentenceOptions options = Robolectric.buildActivity(SentenceOptions.class, sent).setup().get();
		options.findViewById(R.id.optionLanguage).performClick();
		Dialog language = TestSupport.latestDialog();
		language.findViewById(R.id.user_language_selection).performClick();
		pick(0);
		language.findViewById(R.id.langsel_confirm).performClick();
		// Back on the tab, the host resumes its child.
		framework.callActivityOnResume(d);
		TestSupport.waitFor(() -> text(d, R.id.user_text).contains("차"), 3000);
		// The user side is now the Korean sentence and still shows the candidate picked earlier;
		// the target side keeps that choice as well.
		assertEquals(" 우유 넣은 차 주세요.", text(d, R.id.user_text));
		assertEquals(" أريد شايا مع حليب .", text(d, R.id.other_text));
		// The pronunciation is now written in Korean script.
		assertEquals("우리드 샤이얀 마아 할리브", text(d, R.id.pin_textView));
		assertEquals(d.getString(R.string.title_kor), text(d, R.id.left_text));
	}

	/** The underline ranges TSTextView keeps: [start, end, tag] each. */
	private static List<Object[]> ranges(Activity a, int id)
	{
		List<Object[]> out = new ArrayList<Object[]>();
		List<?> ranges = ReflectionHelpers.getField(a.findViewById(id), "mUnderLineRanges");
		for (Object r : ranges)
		{
			// Each range gives its start and end offsets in the drawn text and its Tag, the object
			// the underline callback receives.
			out.add(new Object[] { ReflectionHelpers.getField(r, "nStart"), ReflectionHelpers.getField(r, "nEnd"),
					ReflectionHelpers.getField(r, "Tag") });
		}
		return out;
	}

	private static List<String> underlined(Activity a, int id)
	{
		List<String> out = new ArrayList<String>();
		for (Object[] r : ranges(a, id))
		{
			// Ranges include the space before a word, which trim drops.
			out.add(text(a, id).substring((Integer) r[0], (Integer) r[1]).trim());
		}
		return out;
	}

	/**
	 * A tap on an underlined word: what TSTextView's touch listener does on ACTION_UP over its
	 * range (the host's LEGACY graphics give text no width, so no offset can be hit by x).
	 */
	private static String[] tap(Activity a, int id, String word)
	{
		TSTextView view = (TSTextView) a.findViewById(id);
		for (Object[] r : ranges(a, id))
		{
			// The first range whose trimmed text equals word is the one tapped.
			if (text(a, id).substring((Integer) r[0], (Integer) r[1]).trim().equals(word))
			{
				TSTextView.Callback callback = ReflectionHelpers.getField(view, "mCallback");
				// Calling the callback with the range's Tag does what a touch ending on that range
				// does.
				callback.onTSTextViewUnderlineClick(view, r[2]);
				TestSupport.settle(50);
				// The items of the list dialog that the tap opened are returned as plain strings.
				CharSequence[] items = shadowOf((AlertDialog) TestSupport.latestDialog()).getItems();
				String[] out = new String[items.length];
				for (int i = 0; i < items.length; i++)
				{
					out[i] = items[i].toString();
				}
				return out;
			}
		}
		// No range holds word, so the test stops here; the return after it only satisfies the
		// compiler.
		fail("no underline on " + word + " in " + text(a, id));
		return null;
	}

	private static void pick(int which)
	{
		// Clicks item which of the latest list dialog; the settle lets the redraw it triggers
		// finish.
		shadowOf((AlertDialog) TestSupport.latestDialog()).clickOnItem(which);
		TestSupport.settle(300);
	}
}
