/*
 * Robolectric tests of the recent and bookmark lists as a user reaches them from a sentence
 * detail. Each test starts the tab main and keeps its "sentence" tab group, opens details there
 * through the BrowseTest helpers, then opens RecentAndBookMark from a detail's menu by building
 * the started intent into a real activity. Rows are read back through the list's adapter, and the
 * stores are checked directly with AddBookMarkSentences and AddRecentSentences. The recent list is
 * shared through DTO's static field, which setUp clears so a list built by an earlier test can't
 * leak in. openSentence must come before openNext, because openNext first goes back from a detail.
 */
package com.ralnelia.translator.l10.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.exception.BookMarkSizeFullException;
import com.ralnelia.translator.l10.main.util.AddBookMarkSentences;
import com.ralnelia.translator.l10.main.util.AddRecentSentences;
import com.ralnelia.translator.l10.main.vo.Sentence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent and bookmark lists: filled from the detail, opened from its menu, and their delete
 * mode.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedListTest
{
	/**
	 * Activity group of the main screen's "sentence" tab. The helpers push details onto it, and
	 * BrowseTest.top reads whichever child is current.
	 */
	private ActivityGroup first;

	@Before
	public void setUp()
	{
		TestSupport.startedApp(2);
		// As in a new process: no detail has built a recent list yet.
		DTO.setRecen_data(null);
		SentenceTabMain main = Robolectric.buildActivity(SentenceTabMain.class).setup().get();
		// The cast assumes the tab was registered under the tag "sentence" as an ActivityGroup.
		// Any other tag gives null, and every helper that uses first then fails.
		first = (ActivityGroup) main.getLocalActivityManager().getActivity("sentence");
	}

	/** Opens RecentAndBookMark from the detail's menu item and returns the list of its tab. */
	private static SavedSentenceList openFromMenu(SentenceDetail detail, int menuItem)
	{
		shadowOf(detail).clickMenuItem(menuItem);
		// Under Robolectric the menu click only records the intent. getNextStartedActivity
		// consumes it, so each call needs a new menu click before it.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		RecentAndBookMark saved = Robolectric.buildActivity(RecentAndBookMark.class, intent).setup().get();
		// The current tab tag picks which tab's group holds the list. For the two menu items that
		// is the recent tab or the bookmark tab.
		String tag = saved.getTabHost().getCurrentTabTag();
		TestSupport.settle(100);
		return (SavedSentenceList) BrowseTest.top((ActivityGroup) saved.getLocalActivityManager().getActivity(tag));
	}

	/** The sentence ids of the rows of a saved list, in the order shown. */
	private static List<Integer> rows(SavedSentenceList screen)
	{
		ListView list = (ListView) screen.findViewById(R.id.sentenceList);
		List<Integer> out = new ArrayList<Integer>();
		// A list with no adapter yields an empty result instead of a null dereference, and the
		// count is re-read on every pass.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
		{
			// The id text is parsed as an integer, so a row whose id is not numeric makes the test
			// fail here.
			out.add(Integer.valueOf(idOf(list.getAdapter().getView(i, null, list)).toString()));
		}
		return out;
	}

	private static CharSequence idOf(View row)
	{
		TextView id = (TextView) row.findViewById(R.id.RecentIdText);
		// Normal rows carry the id in RecentIdText. Delete-mode rows have no such view, so the id
		// is read from the checkbox's hint instead.
		return id != null ? id.getText() : ((CheckBox) row.findViewById(R.id.delete_list_check)).getHint();
	}

	/** The checkbox of row position in delete mode. */
	private static CheckBox box(SavedSentenceList screen, int position)
	{
		ListView list = (ListView) screen.findViewById(R.id.sentenceList);
		// A null convertView makes the adapter build a fresh row on each call. The test still sees
		// a click on this box in the delete, so the box's click changes the adapter's own
		// selection state.
		return (CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.delete_list_check);
	}

	private static String rowText(SavedSentenceList screen, int position)
	{
		ListView list = (ListView) screen.findViewById(R.id.sentenceList);
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.mytextview2)).getText().toString();
	}

	private SentenceDetail openSentence(int position)
	{
		SentenceDetail detail = BrowseTest.openSentence(first, position);
		TestSupport.settle(300);
		return detail;
	}

	/** Back to the sentence list, then the sentence at position: the detail of the same list. */
	private SentenceDetail openNext(int position)
	{
		BrowseTest.back(first);
		BrowseTest.pick(BrowseTest.top(first), R.id.sentenceList, position);
		TestSupport.settle(300);
		// The cast assumes that picking a row pushes a SentenceDetail onto first.
		return (SentenceDetail) BrowseTest.top(first);
	}

	private static void menu(SavedSentenceList screen, int item)
	{
		shadowOf(screen).clickMenuItem(item);
	}

	private static void confirm()
	{
		((AlertDialog) TestSupport.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the dialog's click handler and the list refresh run before the caller reads rows.
		TestSupport.settle(100);
	}

	@Test
	public void threeOpenedSentencesTopTheRecentListNewestFirst()
	{
		openSentence(0);
		openNext(1);
		// Positions 0, 1 and 3 open the sentences with ids 1, 2 and 4. Newest first gives [4, 2,
		// 1]. Only the first three rows are checked, since the list may hold more.
		SentenceDetail detail = openNext(3);
		SavedSentenceList recent = openFromMenu(detail, R.id.main_recentWord_menu);
		assertTrue(recent instanceof RecentList);
		assertEquals(List.of(4, 2, 1), rows(recent).subList(0, 3));

		// The recent list's parent is the group of its own tab, so a detail picked from it stacks
		// there and not in first.
		ActivityGroup fourth = (ActivityGroup) recent.getParent();
		BrowseTest.pick(recent, R.id.sentenceList, 2);
		assertTrue(BrowseTest.shows(fourth, "I am from Korea"));
		BrowseTest.back(fourth);
		assertSame(recent, BrowseTest.top(fourth));
		// The detail it came from was closed at the first row, and a second row leaves tab 1's list.
		Activity list = BrowseTest.top(first);
		assertTrue(list instanceof SentenceList);
		// Picking a second row must leave tab 1's list on top of first: no new detail is pushed
		// there.
		BrowseTest.pick(recent, R.id.sentenceList, 1);
		assertSame(list, BrowseTest.top(first));
	}

	@Test
	public void theBookmarkBoxAddsAndRemovesTheSentence()
	{
		SentenceDetail detail = openSentence(1);
		CheckBox box = (CheckBox) detail.findViewById(R.id.interrestWord);
		assertFalse(box.isChecked());
		box.performClick();
		// One click both ticks the box and stores the sentence; the toast confirms the add.
		assertEquals(AppStrings.BOOKMARK_ADDED, ShadowToast.getTextOfLatestToast());
		SavedSentenceList bookmarks = openFromMenu(detail, R.id.main_interestWord_menu);
		assertTrue(bookmarks instanceof BookMarkList);
		assertEquals(List.of(2), rows(bookmarks));

		box.performClick();
		assertFalse(box.isChecked());
		assertEquals(AppStrings.BOOKMARK_DELETED, ShadowToast.getTextOfLatestToast());
		// The list is built again from storage, so an empty result shows the untick removed the
		// stored bookmark.
		assertEquals(List.of(), rows(openFromMenu(detail, R.id.main_interestWord_menu)));

		box.performClick();
		bookmarks = openFromMenu(detail, R.id.main_interestWord_menu);
		// Menu item 1 deletes every row once its dialog is confirmed. Both the shown list and the
		// stored bookmarks end up empty.
		menu(bookmarks, 1);
		confirm();
		assertEquals(List.of(), rows(bookmarks));
		assertEquals(0, new AddBookMarkSentences(detail).loadInterest().size());
	}

	@Test
	public void oneUntickInABookmarkedSentenceReachedByTheArrowRemovesIt()
	{
		((CheckBox) openSentence(1).findViewById(R.id.interrestWord)).performClick();
		// Row 0 opens id 1, and the right arrow moves on to id 2, which was bookmarked above. The
		// box must show that state when the detail is reached this way.
		openNext(0).findViewById(R.id.rightpage).performClick();
		TestSupport.settle(300);
		SentenceDetail detail = (SentenceDetail) BrowseTest.top(first);
		CheckBox box = (CheckBox) detail.findViewById(R.id.interrestWord);
		assertTrue(box.isChecked());
		box.performClick();
		assertEquals(AppStrings.BOOKMARK_DELETED, ShadowToast.getTextOfLatestToast());
		AddBookMarkSentences store = new AddBookMarkSentences(detail);
		// The store reads its entries only in loadInterest, so isExisits before that call would
		// see none.
		store.loadInterest();
		assertFalse(store.isExisits(2));
	}

	@Test
	public void aFullRecentListDropsTheOldest()
	{
		ArrayList<Sentence> full = new ArrayList<Sentence>();
		for (int i = 0; i < 50; i++)
		{
			// Fills the recent store to 50 entries with ids 1000 to 1049, oldest last.
			full.add(new Sentence(1000 + i, 2, null));
		}
		new AddRecentSentences(RuntimeEnvironment.getApplication()).saveRecent(full);
		openSentence(0);
		// The recent list is rebuilt in the background, so this waits up to 3000 ms for id 1 to
		// appear at the front.
		assertTrue(TestSupport.waitFor(() -> DTO.getRecen_data() != null && DTO.getRecen_data().get(0).getId() == 1, 3000));
		assertEquals(50, DTO.getRecen_data().size());
		// With id 1 in front, every old entry moves down one place and the last, 1049, is dropped.
		// So 1024 moves from index 24 to 25, 1048 ends at 49, and the size stays 50.
		assertEquals(1024, DTO.getRecen_data().get(25).getId());
		assertEquals(1048, DTO.getRecen_data().get(49).getId());
	}

	@Test
	public void aFullBookmarkListShowsTheWarningAndLeavesTheBoxUnchecked()
	{
		AddBookMarkSentences store = new AddBookMarkSentences(RuntimeEnvironment.getApplication());
		store.loadInterest();
		for (int i = 0; i < AddBookMarkSentences.MAX_SIZE; i++)
		{
			try
			{
				store.addData(new Sentence(1000 + i, 2, null), 2);
			}
			catch (BookMarkSizeFullException e)
			{
				// Any exception before MAX_SIZE entries fails the test, so the store is exactly
				// full when the detail opens.
				fail("full at " + i);
			}
		}
		SentenceDetail detail = openSentence(1);
		CheckBox box = (CheckBox) detail.findViewById(R.id.interrestWord);
		box.performClick();
		assertEquals(AppStrings.BOOKMARK_FULL_WARNING, ShadowToast.getTextOfLatestToast());
		// The warning leaves the box unticked, and after a reload the store still lacks id 2.
		assertFalse(box.isChecked());
		store.loadInterest();
		assertFalse(store.isExisits(2));
	}

	@Test
	public void frenchChosenFromTheRecentListsMenuShowsTheRecentListInFrench()
	{
		SavedSentenceList recent = openFromMenu(openSentence(0), R.id.main_recentWord_menu);
		// Menu item 2 opens the language choice. Choosing French finishes the RecentAndBookMark
		// that holds the list, its grandparent, and starts a new one.
		menu(recent, 2);
		BrowseTest.chooseFrench();
		assertTrue(recent.getParent().getParent().isFinishing());
		Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		RecentAndBookMark saved = Robolectric.buildActivity(RecentAndBookMark.class, again).setup().get();
		// The restarted screen opens again on the recent tab and shows its French title.
		assertEquals("recent", saved.getTabHost().getCurrentTabTag());
		assertTrue(BrowseTest.shown(saved).contains(saved.getString(R.string.recently_fra)));
	}

	@Test
	public void deleteModeRemovesTheCheckedRowsAndDeleteAllEmptiesTheList()
	{
		openSentence(0);
		openNext(1);
		SentenceDetail detail = openNext(3);
		SavedSentenceList recent = openFromMenu(detail, R.id.main_recentWord_menu);
		String normalRow = rowText(recent, 0);
		// The first menu item 0 enters delete mode: rows gain checkboxes but keep their text.
		menu(recent, 0);
		assertNotNull(box(recent, 0));
		assertEquals(normalRow, rowText(recent, 0));
		menu(recent, 0);
		// A second press with nothing checked only shows the no-selection toast and deletes
		// nothing.
		assertEquals("[" + AppStrings.NO_SELECTED_ITEM + "]", BrowseTest.toast());

		// Checking row 1, the sentence with id 2, then deleting leaves [4, 1]. A newly opened list
		// shows the same rows, so the deletion was stored.
		box(recent, 1).performClick();
		menu(recent, 0);
		confirm();
		assertEquals(List.of(4, 1), rows(recent));
		assertEquals(List.of(4, 1), rows(openFromMenu(detail, R.id.main_recentWord_menu)));

		// Delete all empties the list. After that, both delete actions only report that there is
		// nothing to delete.
		menu(recent, 1);
		confirm();
		assertEquals(List.of(), rows(recent));
		menu(recent, 0);
		assertEquals("[" + AppStrings.NO_DELETE_ITEM + "]", BrowseTest.toast());
		// Clears the toasts shown so far, so the next assertion can only pass on the toast raised
		// by delete all.
		ShadowToast.reset();
		menu(recent, 1);
		assertEquals("[" + AppStrings.NO_DELETE_ITEM + "]", BrowseTest.toast());
	}
}
