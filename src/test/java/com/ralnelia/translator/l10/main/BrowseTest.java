/*
 * Robolectric tests that drive SentenceTabMain through its two tab groups, "sentence" and
 * "search". Each test starts the main activity, takes the current child screen of a tab's
 * ActivityGroup, taps list rows, buttons, menu items and dialogs, then checks the text shown.
 * Drawing and searching run off the test thread, so the helpers wait through TestSupport.settle
 * and waitFor before reading anything. Some helpers read private fields by reflection: the search
 * thread mEngine to know when a search ended, and the underline ranges of a result row to show
 * which part is underlined. Tests also change shared DTO state, such as the id list or the user
 * language.
 */
package com.ralnelia.translator.l10.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.util.SearchEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The main tabs: browsing to a sentence, the arrows, back, search (keyboard and speech) on the
 * three search screens, and the options screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest
{
	/**
	 * The tab activity built by startMain; it is null until a test calls startMain, so tab(),
	 * tabLabel() and menuTitles() only work after that call.
	 */
	private SentenceTabMain main;

	@Before
	public void setUp()
	{
		// Runs before every test, so each test starts from the app state TestSupport prepares
		// rather than from what an earlier test left.
		TestSupport.startedApp(2);
	}

	private void startMain()
	{
		// setup() runs create, start and resume, so the tab host and both child groups exist
		// before tab() looks them up.
		main = Robolectric.buildActivity(SentenceTabMain.class).setup().get();
	}

	/** The group of a tab of the main screen ("sentence" or "search"). */
	private ActivityGroup tab(String tag)
	{
		// The main activity's local activity manager keeps each tab's group under its tag; the
		// cast fails if that activity is not an ActivityGroup.
		return (ActivityGroup) main.getLocalActivityManager().getActivity(tag);
	}

	static Activity top(ActivityGroup group)
	{
		// The group's current child is the screen the tab shows; it changes whenever pick, the
		// arrows or back start or finish a child.
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Taps row position of the list listId of screen. */
	static void pick(Activity screen, int listId, int position)
	{
		ListView list = (ListView) screen.findViewById(listId);
		// performItemClick needs a row view, so one is built from the adapter with no recycled
		// view; position also serves as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// The click may start a child activity or redraw in the background; settling first keeps
		// the next top() or findViewById from seeing the old screen.
		TestSupport.settle(200);
	}

	/** Categories, first sub-category, then the sentence at position: tab 1 shows its detail. */
	static SentenceDetail openSentence(ActivityGroup first, int position)
	{
		// Row 0 of the main screen's category list opens CateList, and its row 0 opens the
		// sentence list; there row position opens SentenceDetail. For example, position 1 opens
		// the second sentence of the first sub-category. The cast below fails if the last tap did
		// not open a detail.
		pick(top(first), R.id.categoryList, 0);
		pick(top(first), R.id.sentenceList, 0);
		pick(top(first), R.id.sentenceList, position);
		return (SentenceDetail) top(first);
	}

	static String shown(Activity screen)
	{
		// Joins every text found under the decor view into one string, so a contains check matches
		// any visible text on the screen.
		return TestSupport.texts(screen.getWindow().getDecorView()).toString();
	}

	/** Whether the top screen of group shows text, once its worker threads have drawn it. */
	static boolean shows(ActivityGroup group, String text)
	{
		// Polls for up to 5000 ms and returns false instead of throwing, which is why callers wrap
		// it in assertTrue.
		return TestSupport.waitFor(() -> shown(top(group)).contains(text), 5000);
	}

	/** Types keyword into the search field of screen, presses search and waits for the engine. */
	static ListView search(Activity screen, String keyword)
	{
		((EditText) screen.findViewById(R.id.MainSearch)).setText(keyword);
		// The click starts the search on its own thread, which awaitSearch then waits for.
		screen.findViewById(R.id.searchButton).performClick();
		return awaitSearch(screen);
	}

	static ListView awaitSearch(Activity screen)
	{
		// The field is read once, just after the search was started; if the screen holds no thread
		// it is null and the wait below ends at once.
		final Thread engine = ReflectionHelpers.getField(screen, "mEngine");
		// Waits up to 5000 ms for the thread to end; the settle after it lets the results it
		// posted reach the list.
		TestSupport.waitFor(() -> engine == null || !engine.isAlive(), 5000);
		TestSupport.settle(100);
		return (ListView) screen.findViewById(R.id.searchResults);
	}

	/** The text of the first result row, with its underlined parts in brackets. */
	static String firstRow(ListView results)
	{
		View row = results.getAdapter().getView(0, null, results);
		TextView user = (TextView) row.findViewById(R.id.mytextview2);
		String text = user.getText().toString();
		StringBuilder marked = new StringBuilder(text);
		List<?> ranges = ReflectionHelpers.getField(user, "mUnderLineRanges");
		// Walks the ranges from last to first, so the brackets inserted at later offsets do not
		// shift the earlier ones. With no ranges (null) the loop does not run and the row comes
		// back unmarked.
		for (int i = ranges == null ? -1 : ranges.size() - 1; i >= 0; i--)
		{
			int start = ReflectionHelpers.getField(ranges.get(i), "nStart");
			int end = ReflectionHelpers.getField(ranges.get(i), "nEnd");
			marked.insert(end, ']').insert(start, '[');
		}
		// trim drops the leading space that the drawn text keeps before its first word.
		return marked.toString().trim();
	}

	/** The back key, which goes to the screen a tab shows. */
	static void back(ActivityGroup group)
	{
		Activity screen = top(group);
		// A full down and up pair is sent, so the screen reacts whether it handles back on the
		// press or on the release.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		TestSupport.settle(200);
	}

	static String toast()
	{
		// The toast's texts come as a list whose toString adds brackets, which is why the callers
		// compare against "[" + the message + "]".
		return TestSupport.texts(ShadowToast.getLatestToast().getView()).toString();
	}

	@Test
	public void browseOpensDetailAndRightArrowWrapsAndBackReturnsToList()
	{
		startMain();
		ActivityGroup first = tab("sentence");
		assertTrue(top(first) instanceof SentenceMain);
		pick(top(first), R.id.categoryList, 0);
		assertTrue(top(first) instanceof CateList);
		// The first category row opens a list of its sub-categories, among them "Greetings".
		assertTrue(shown(top(first)).contains("Greetings"));
		pick(top(first), R.id.sentenceList, 0);
		Activity list = top(first);
		assertTrue(shown(list).contains("Basic phrases"));
		// Row 4 of the first sub-category is the sentence "Not bad.".
		pick(list, R.id.sentenceList, 4);
		SentenceDetail detail = (SentenceDetail) top(first);
		assertTrue(shows(first, "Not bad."));

		// The right arrow starts a new detail screen instead of redrawing the same one, as
		// assertNotSame checks.
		detail.findViewById(R.id.rightpage).performClick();
		TestSupport.settle(300);
		SentenceDetail next = (SentenceDetail) top(first);
		assertNotSame(detail, next);
		assertTrue(shows(first, "I am from Korea"));
		next.findViewById(R.id.rightpage).performClick();
		TestSupport.settle(300);
		assertTrue(shows(first, "Thank you very much."));

		back(first);
		// One back press after two arrow moves returns straight to the list, so the details that
		// the arrows opened do not pile up in the tab.
		assertSame(list, top(first));
	}

	@Test
	public void searchOnTheMainScreenAndTheSearchTab()
	{
		startMain();
		ActivityGroup first = tab("sentence");
		SentenceMain sentenceMain = (SentenceMain) top(first);
		// No speech recognizer is registered in this test, so the speech button stays hidden; the
		// recognizer test registers one and sees it shown.
		assertEquals(View.GONE, sentenceMain.findViewById(R.id.speechInputBtn).getVisibility());
		// An empty keyword starts no listing; it only shows the SEARCH_ALERT toast.
		search(sentenceMain, "");
		assertEquals("[" + AppStrings.SEARCH_ALERT + "]", toast());

		// A keyword with no match shows the emptyList label with NO_RESULT.
		search(sentenceMain, "qwxz");
		assertEquals(View.VISIBLE, sentenceMain.findViewById(R.id.emptyList).getVisibility());
		assertEquals(AppStrings.NO_RESULT, ((TextView) sentenceMain.findViewById(R.id.emptyList)).getText().toString());

		// A hit shows the result list and hides the category list and the empty label.
		ListView results = search(sentenceMain, "Japan");
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(View.GONE, sentenceMain.findViewById(R.id.categoryList).getVisibility());
		assertEquals(View.GONE, sentenceMain.findViewById(R.id.emptyList).getVisibility());
		assertEquals(1, results.getAdapter().getCount());
		assertEquals("I am from[ Japan] .", firstRow(results));
		// The result opens its detail in the same tab as the main screen.
		pick(sentenceMain, R.id.searchResults, 0);
		assertTrue(shows(first, "I am from Japan"));

		// The search tab's group is looked up only after switching to it.
		main.getTabHost().setCurrentTab(1);
		ActivityGroup second = tab("search");
		SearchMain searchMain = (SearchMain) top(second);
		results = search(searchMain, "station");
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("Where is the[ station] ?", firstRow(results));
		// Row 1 of the two station results is "Please take me to the station".
		pick(searchMain, R.id.searchResults, 1);
		assertTrue(top(second) instanceof SentenceDetail);
		assertTrue(shows(second, "Please take me to the station"));
		back(second);
		assertSame(searchMain, top(second));
	}

	@Test
	public void aSearchShowsItsOwnResultsWhenAnOlderSearchFinishesAfterIt()
	{
		startMain();
		main.getTabHost().setCurrentTab(1);
		SearchMain searchMain = (SearchMain) top(tab("search"));
		// Both engines are built for the same screen: the older one for "Japan", the newer one for
		// "station".
		SearchEngine older = new SearchEngine(searchMain, searchMain, "Japan");
		SearchEngine newer = new SearchEngine(searchMain, searchMain, "station");
		// run() is called directly on the test thread, in reverse order, so the older search
		// finishes last.
		newer.run();
		older.run();
		TestSupport.settle(100);
		// The list still shows the newer search's result, so a late older search must not replace
		// it.
		assertEquals("Where is the[ station] ?", firstRow((ListView) searchMain.findViewById(R.id.searchResults)));
	}

	/** Searches "station" in the search tab and opens the first result; returns the tab. */
	private ActivityGroup openStationFromSearch()
	{
		main.getTabHost().setCurrentTab(1);
		ActivityGroup second = tab("search");
		SearchMain searchMain = (SearchMain) top(second);
		// The first station result is "Where is the station".
		search(searchMain, "station");
		pick(searchMain, R.id.searchResults, 0);
		return second;
	}

	@Test
	public void aSwipeInADetailOpenedFromSearchWalksTheSentencesOfItsSubCategory()
	{
		// As in a new process: no list has been browsed yet.
		DTO.setIdList(new int[0]);
		startMain();
		ActivityGroup second = openStationFromSearch();
		((SentenceDetail) top(second)).onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0),
				MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0), -1000, 0);
		// The leftward fling (x from 300 to 100, x velocity -1000) moved to the next sentence of
		// the station's sub-category, even though DTO's id list is empty.
		TestSupport.settle(300);
		assertTrue(shows(second, "Please take me to the airport"));
		top(second).findViewById(R.id.rightpage).performClick();
		TestSupport.settle(300);
		assertTrue(shows(second, "Where is the station"));
	}

	@Test
	public void afterBrowsingAListTheArrowOfASearchResultWalksItsOwnSubCategory()
	{
		// Browsing sentence 1 of the first sub-category sets the browsed list before the search
		// result is opened.
		startMain();
		openSentence(tab("sentence"), 1);
		ActivityGroup second = openStationFromSearch();
		top(second).findViewById(R.id.rightpage).performClick();
		TestSupport.settle(300);
		// The arrow still walks the station sentence's own sub-category and not the list browsed
		// before.
		assertTrue(shows(second, "Please take me to the airport"));
	}

	@Test
	public void searchInTheDetail()
	{
		startMain();
		SentenceDetail detail = openSentence(tab("sentence"), 1);
		// The detail's search menu item shows its searchArea, which holds the same search field
		// and button that search() uses.
		shadowOf(detail).clickMenuItem(R.id.main_Search_menu);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.searchArea).getVisibility());
		search(detail, "");
		assertEquals("[" + AppStrings.SEARCH_ALERT + "]", toast());

		search(detail, "qwxz");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.emptyList).getVisibility());
		// With no result, the detail page is hidden and the empty label is shown in its place.
		assertEquals(View.GONE, detail.findViewById(R.id.detail_page).getVisibility());

		// A phrase chosen from the speech results is searched as well.
		ArrayList<String> phrases = new ArrayList<String>();
		phrases.add("France");
		detail.onActivityResult(1234, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, phrases));
		((AlertDialog) TestSupport.latestDialog()).getListView().performItemClick(null, 0, 0);
		// Choosing the only phrase in the speech dialog starts a search thread, so the results are
		// read only after awaitSearch.
		ListView results = awaitSearch(detail);
		assertEquals(View.VISIBLE, results.getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.emptyList).getVisibility());
		assertEquals("I am from[ France] .", firstRow(results));
		// A result opens in the same tab, and back returns to the detail that searched.
		pick(detail, R.id.searchResults, 0);
		assertTrue(shows(tab("sentence"), "I am from France"));
		back(tab("sentence"));
		// Back returns to the same detail instance that ran the search.
		assertSame(detail, top(tab("sentence")));
	}

	@Test
	public void aRecognisedPhraseChosenFromTheSpeechResultsRunsTheSearch()
	{
		// Registering an activity for ACTION_RECOGNIZE_SPEECH makes the speech button visible when
		// the main screen starts.
		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new ActivityInfo();
		recognizer.activityInfo.packageName = "com.example.speech";
		recognizer.activityInfo.name = "com.example.speech.Recognizer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
		startMain();
		SentenceMain sentenceMain = (SentenceMain) top(tab("sentence"));
		View speech = sentenceMain.findViewById(R.id.speechInputBtn);
		assertEquals(View.VISIBLE, speech.getVisibility());
		speech.performClick();
		ShadowActivity.IntentForResult asked =
				shadowOf((Activity) tab("sentence")).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());

		ArrayList<String> phrases = new ArrayList<String>();
		phrases.add("tank you");
		phrases.add("thank you");
		// The result goes back to SentenceMain under the request code the group recorded.
		sentenceMain.onActivityResult(asked.requestCode, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, phrases));
		AlertDialog choices = (AlertDialog) TestSupport.latestDialog();
		// Item 1, "thank you", is picked rather than the first phrase, and the field then holds
		// exactly that phrase.
		choices.getListView().performItemClick(null, 1, 1);
		ListView results = awaitSearch(sentenceMain);
		assertEquals("thank you", ((EditText) sentenceMain.findViewById(R.id.MainSearch)).getText().toString());
		assertEquals(View.VISIBLE, results.getVisibility());
		// This result row shows no bracketed part.
		assertEquals("Thank you very much.", firstRow(results));
	}

	/** The detail's menu item "language settings" opens SentenceOptions. */
	private static SentenceOptions openOptions(SentenceDetail detail)
	{
		shadowOf(detail).clickMenuItem(R.id.main_languageSet_menu);
		// The menu item only starts the activity; Robolectric does not launch it, so the test
		// builds SentenceOptions itself from the captured intent.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Robolectric.buildActivity(SentenceOptions.class, intent).setup().get();
	}

	@Test
	public void shakeToPlayOffInTheOptionsHidesTheShakeHintInTheDetail()
	{
		startMain();
		ActivityGroup first = tab("sentence");
		SentenceDetail detail = openSentence(first, 0);
		// The shake hint is shown while the shake option is on, which is its state at the start.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.info_text).getVisibility());
		SentenceOptions options = openOptions(detail);
		CheckBox shake = (CheckBox) options.findViewById(R.id.optionShake);
		assertTrue(shake.isChecked());
		shake.performClick();
		options.finish();

		// The detail that was open is left alone; going back and opening row 0 again builds a new
		// detail, and that one reads the unchecked option.
		back(first);
		pick(top(first), R.id.sentenceList, 0);
		assertEquals(View.GONE, top(first).findViewById(R.id.info_text).getVisibility());
	}

	@Test
	public void aLanguageChangeInTheOptionsRelabelsTheTabs()
	{
		startMain();
		SentenceOptions options = openOptions(openSentence(tab("sentence"), 0));
		String before = tabLabel(0);
		// The first tab's label matches AppStrings.LEFT_TITLE for the current language.
		assertEquals(AppStrings.LEFT_TITLE, before);
		options.findViewById(R.id.optionLanguage).performClick();
		chooseFrench();

		assertEquals(5, DTO.getUser_lang());
		// LEFT_TITLE follows the new language, because it still matches the label after the label
		// has changed.
		assertEquals(AppStrings.LEFT_TITLE, tabLabel(0));
		assertNotEquals(before, tabLabel(0));
		// The second tab's label is item 2 of DETAIL_MENU_STRINGS.
		assertEquals(AppStrings.DETAIL_MENU_STRINGS[2], tabLabel(1));
	}

	/** In the language dialog shown last, picks French as the user language and confirms. */
	static void chooseFrench()
	{
		AlertDialog languages = (AlertDialog) TestSupport.latestDialog();
		// This opens a second, list dialog, which becomes the latest dialog.
		languages.findViewById(R.id.user_language_selection).performClick();
		ListView list = ((AlertDialog) TestSupport.latestDialog()).getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			if ("French".equals(list.getAdapter().getItem(i).toString()))
			{
				// Every row whose text is "French" is clicked.
				list.performItemClick(null, i, i);
			}
		}
		// Confirm is clicked on the first dialog, kept in languages, since the list dialog is now
		// the latest one.
		languages.findViewById(R.id.langsel_confirm).performClick();
		TestSupport.settle(100);
	}

	/** The titles of the options menu the main screen builds now, in order. */
	private List<String> menuTitles()
	{
		// A fresh RoboMenu on each call means the titles come from whatever screen the first tab
		// shows at that moment.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++)
		{
			titles.add(menu.getItem(i).getTitle().toString());
		}
		return titles;
	}

	@Test
	public void theCategoriesASubCategoryAndASentenceListShowTheMenuOfTheirArray()
	{
		startMain();
		ActivityGroup first = tab("sentence");
		// The titles change with the screen shown in the first tab: the categories screen, a
		// sub-category, then a sentence list.
		assertEquals(List.of("Languages", "Info"), menuTitles());
		pick(top(first), R.id.categoryList, 0);
		assertEquals(List.of("Search", "Languages"), menuTitles());
		pick(top(first), R.id.sentenceList, 0);
		assertEquals(List.of("Languages"), menuTitles());
	}

	@Test
	public void frenchChosenFromTheCategoriesMenuShowsTheCategoriesInFrenchInTab1()
	{
		startMain();
		ActivityGroup first = tab("sentence");
		Activity categories = top(first);
		shadowOf(categories).clickMenuItem(R.id.main_languageSet_menu);
		chooseFrench();
		// After the language change the categories screen finishes and a new SentenceMain takes
		// its place, while the tab group stays alive.
		assertTrue(categories.isFinishing());
		assertTrue(top(first) instanceof SentenceMain);
		assertTrue(shows(first, "Salutations"));
		assertEquals(main.getString(R.string.title_fra), tabLabel(0));
		assertFalse(first.isFinishing());
	}

	private String tabLabel(int index)
	{
		// Each tab indicator shows its label in the standard android.R.id.title view.
		return ((TextView) main.getTabHost().getTabWidget().getChildTabViewAt(index)
				.findViewById(android.R.id.title)).getText().toString();
	}
}
