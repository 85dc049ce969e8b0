/*
 * Checks the today's-sentence widget under Robolectric: ShadowAppWidgetManager creates the widget
 * and its views, the test stores a sentence id in widget_prefs and calls
 * LanguageSelectDialog.widgetRefresh, then reads the visible texts. A tap is followed through the
 * intent the widget's root view starts, which is fed to a new SentenceTabMain; its "sentence" tab
 * is an ActivityGroup run by ShadowLocalActivityManager, whose current activity gives the detail
 * or list screen.
 */
package com.ralnelia.translator.l10.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.dialog.LanguageSelectDialog;
import com.ralnelia.translator.l10.main.widget.TodaySentenceWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Arrays;
import java.util.List;

/**
 * The today's-sentence widget: added through the app-widget manager, refreshed by a confirmed
 * language change, and its tap into tab 1's detail screen and back to the sentence's list.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest
{
	private Context context;
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp()
	{
		context = TestSupport.startedApp(2);
		widgets = shadowOf(AppWidgetManager.getInstance(context));
	}

	/** Adds a widget, then stores sentenceId as its sentence and refreshes it; returns its id. */
	private int addWidget(int sentenceId)
	{
		int id = widgets.createWidget(TodaySentenceWidget.class, R.layout.today_sentence_widget);
		// Stored before the refresh, so the refresh reads this id.
		context.getSharedPreferences("widget_prefs", 0).edit().putInt("widget_sentence_id", sentenceId).commit();
		LanguageSelectDialog.widgetRefresh(context);
		return id;
	}

	private int storedSentence()
	{
		// 0 when nothing has been stored yet.
		return context.getSharedPreferences("widget_prefs", 0).getInt("widget_sentence_id", 0);
	}

	private List<String> widgetTexts(int widgetId)
	{
		// Texts come in layout order, so each list compares as user-language line, then target
		// line.
		return TestSupport.texts(widgets.getViewFor(widgetId));
	}

	/** Taps the widget and starts the activity the tap asks for; returns tab 1's host. */
	private ActivityGroup tapWidget(int widgetId)
	{
		widgets.getViewFor(widgetId).findViewById(R.id.widget_root).performClick();
		// The tap starts its activity through the application context, so its intent is read from
		// the application's shadow.
		Intent started = shadowOf((Application) context).getNextStartedActivity();
		assertEquals(SentenceTabMain.class.getName(), started.getComponent().getClassName());
		Activity tabs = Robolectric.buildActivity(SentenceTabMain.class, started).setup().get();
		// Lets worker threads fill the tab's screens before they are read.
		TestSupport.settle(100);
		return (ActivityGroup) ((ActivityGroup) tabs).getLocalActivityManager().getActivity("sentence");
	}

	private static Activity shown(ActivityGroup tab)
	{
		return tab.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void refreshedWidgetShowsTheStoredSentenceInBothLanguages()
	{
		int id = addWidget(10);
		assertEquals(Arrays.asList("Where is the station?", "أين المحطة؟"), widgetTexts(id));
	}

	@Test
	public void anUpdateShowsAStoredSentenceOfTheDatabaseThatARefreshKeeps()
	{
		// Created without addWidget, so the shown sentence comes from the widget's own update and
		// its stored id.
		int id = widgets.createWidget(TodaySentenceWidget.class, R.layout.today_sentence_widget);
		int stored = storedSentence();
		DatabaseHelper db = new DatabaseHelper(context, 2, 11, false);
		db.openDataBase();
		Cursor all = db.Search("");
		db.close();
		List<String> texts = null;
		while (all.moveToNext())
		{
			if (all.getInt(0) == stored)
			{
				// Columns 1 and 2 of the row with the stored id give the two expected texts; texts
				// stays null if no row matches, which fails the check below.
				texts = Arrays.asList(db.getSentence(all.getString(1), false), db.getSentence(all.getString(2), false));
			}
		}
		assertEquals(texts, widgetTexts(id));
		// Five refreshes in a row must keep both the stored id and the shown texts.
		for (int i = 0; i < 5; i++)
		{
			LanguageSelectDialog.widgetRefresh(context);
			assertEquals(stored, storedSentence());
			assertEquals(texts, widgetTexts(id));
		}
	}

	@Test
	public void confirmedLanguageChangeRefreshesTheWidgetInTheNewLanguage()
	{
		int id = addWidget(10);
		Activity options = Robolectric.buildActivity(SentenceOptions.class).setup().get();
		options.findViewById(R.id.optionLanguage).performClick();
		Dialog languages = TestSupport.latestDialog();
		languages.findViewById(R.id.user_language_selection).performClick();
		ListView list = ((AlertDialog) TestSupport.latestDialog()).getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			if ("German".equals(list.getAdapter().getItem(i).toString()))
			{
				// Clicks the row whose adapter item reads "German"; no row is clicked if there is
				// none.
				list.performItemClick(null, i, i);
			}
		}
		languages.findViewById(R.id.langsel_confirm).performClick();
		TestSupport.settle(50);

		// Only the user-language line changes; the target line stays Arabic.
		assertEquals(Arrays.asList("Wo ist der Bahnhof?", "أين المحطة؟"), widgetTexts(id));
	}

	@Test
	public void tapOpensTheSentenceInTab1Detail()
	{
		ActivityGroup tab = tapWidget(addWidget(101));
		Activity detail = shown(tab);
		assertTrue(detail instanceof SentenceDetail);
		String texts = TestSupport.texts(detail.getWindow().getDecorView()).toString();
		assertTrue(texts, texts.contains("Do you have a smaller size"));
		assertTrue(texts, texts.contains("هل لديكم مقاس أصغر"));
	}

	/** One-level (hotel) and two-level (transport / taxi) sub-categories. */
	@Test
	public void backFromTheWidgetsDetailOpensTheListOfItsSubCategory()
	{
		// Each case holds the widget's sentence id, the expected list title, and one sentence that
		// list must show.
		String[][] cases = {
				{ "21", "Hotel", "I have a reservation for one night." },
				{ "11", "Taxi", "Please take me to the airport." } };
		for (String[] c : cases)
		{
			ActivityGroup tab = tapWidget(addWidget(Integer.parseInt(c[0])));
			Activity detail = shown(tab);
			detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			TestSupport.settle(100);
			// The list takes the detail's place, so back from the list leaves the tab.
			assertTrue(detail.isFinishing());
			Activity list = shown(tab);
			assertTrue(list instanceof SentenceList);
			assertEquals(c[1], ((TextView) list.findViewById(R.id.listTitle)).getText().toString());
			List<String> texts = TestSupport.texts(list.getWindow().getDecorView());
			assertTrue(texts.toString(), texts.contains(c[2]));
		}
	}
}
