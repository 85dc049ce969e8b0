/*
 * Robolectric tests of start-up in SettingConfigue. It checks or copies the database in the
 * background, shows the language dialog on a first start, saves the choice in the "LANGUAGE" and
 * "FIRST" preferences, then offers any missing voice pack before it opens SentenceTabMain. The
 * helpers poll until a dialog view appears, since the database check ends on its own thread.
 * Dialogs are found through TestSupport.latestDialog, so helpers that capture views must do so
 * before a newer dialog opens. The last tests cover the information dialog of a detail and the
 * update title of LanguageSelectDialog.
 */
package com.ralnelia.translator.l10.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.dialog.LanguageSelectDialog;
import com.ralnelia.translator.l10.main.util.CopyFile;
import com.ralnelia.translator.l10.main.vo.UserAddWord;
import com.ralnelia.translator.l10.main.voice.VoiceFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Start-up: the database put in place, the first start's language dialog, the voice-pack offer. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	/** Launches SettingConfigue and waits until the database check led to the language dialog. */
	private SettingConfigue start()
	{
		SettingConfigue a = Robolectric.buildActivity(SettingConfigue.class).setup().get();
		// The language dialog shows only after the database check, so this polls for its confirm
		// view for up to 5000 ms.
		assertTrue(TestSupport.waitFor(() -> view(R.id.langsel_confirm) != null, 5000));
		return a;
	}

	/** A view of the dialog shown last, or null. */
	private static TextView view(int id)
	{
		Dialog d = TestSupport.latestDialog();
		// A dismissed dialog counts as absent, so tests can assert that a dialog closed.
		return d == null || !d.isShowing() ? null : (TextView) d.findViewById(id);
	}

	/** Makes the named database file: the asset's database holding one user-added word. */
	private File databaseWithWord(String name, String word)
	{
		// Runs the asset copy with a no-op callback and then renames the copy. Unless name equals
		// CopyFile.DB_NAME, the current database file is absent afterwards.
		new CopyFile(context, result -> { }).run();
		File file = context.getDatabasePath(name);
		context.getDatabasePath(CopyFile.DB_NAME).renameTo(file);
		DatabaseHelper db = new DatabaseHelper(context, 0, 0, false);
		// Points the helper at the renamed file, so the word goes into that file and not the
		// current database.
		db.setDBFileName(name);
		db.openDataBase();
		// currentWords prints this entry as "10 1 word كلمة", so 10 is read back as the sentence
		// id and 1 as the button position.
		db.insertUserAddWord(word, "كلمة", 10, 1);
		db.close();
		return file;
	}

	private List<String> currentWords()
	{
		// No file name is set here, so this reads whatever file start-up left as the current
		// database.
		DatabaseHelper db = new DatabaseHelper(context, 0, 0, false);
		db.openDataBase();
		List<String> words = new ArrayList<String>();
		for (UserAddWord w : db.getUserAddWords(0, 0, true))
		{
			words.add(w.getSentenceId() + " " + w.getButtonPosition() + " " + w.getWord() + " " + w.getTranslatedWord());
		}
		db.close();
		return words;
	}

	@Test
	public void firstStartCopiesDatabaseAndAsksForLanguage()
	{
		RuntimeEnvironment.setQualifiers("nl");
		start();
		DatabaseHelper db = new DatabaseHelper(context, 2, 11, false);
		db.openDataBase();
		// Reading sentence 100 shows the asset database was copied in place.
		assertEquals(100, db.getSentenceDatail(100).get_Id());
		db.close();
		List<String> texts = TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("Language settings"));
		assertTrue(texts.toString(), texts.contains("Choose"));
	}

	@Test
	public void firstStartOnEnglishPhonePreselectsEnglish()
	{
		// PROGRESS_STATE is static, so it is cleared first. A value left by an earlier test could
		// otherwise pass the assertion.
		SettingConfigue.PROGRESS_STATE = null;
		RuntimeEnvironment.setQualifiers("en");
		start();
		List<String> texts = TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("English"));
		assertEquals(context.getString(R.string.prepare_db_eng), SettingConfigue.PROGRESS_STATE);
	}

	@Test
	public void firstStartTakesSystemLanguageUnlessItIsTheTarget()
	{
		RuntimeEnvironment.setQualifiers("ko");
		start();
		List<String> texts = TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("언어 설정", "한국어")));
		// An Arabic phone does not get Arabic texts: the dialog falls back to English.
		RuntimeEnvironment.setQualifiers("ar");
		start();
		texts = TestSupport.texts(TestSupport.latestDialog().getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Language settings", "Choose")));
	}

	@Test
	public void olderDatabaseWordsMoveIntoTheNewOne()
	{
		File old = databaseWithWord("sentence05.db", "museum");
		start();
		// The words of the older file are moved into the new database, and the older file is
		// deleted.
		assertFalse(old.exists());
		assertEquals("[10 1 museum كلمة]", currentWords().toString());
	}

	@Test
	public void existingCurrentDatabaseIsKept() throws Exception
	{
		File current = databaseWithWord(CopyFile.DB_NAME, "kept");
		File old = context.getDatabasePath("sentence.db");
		// The older "sentence.db" is a byte copy of the current file. The assertions show start-up
		// neither rewrites the current file nor deletes or merges the old one.
		Files.copy(current.toPath(), old.toPath());
		byte[] before = Files.readAllBytes(current.toPath());
		start();
		assertArrayEquals(before, Files.readAllBytes(current.toPath()));
		assertTrue(old.exists());
		assertEquals("[10 1 kept كلمة]", currentWords().toString());
	}

	@Test
	public void failedCopyShowsToast() throws Exception
	{
		File dir = context.getDatabasePath(CopyFile.DB_NAME).getParentFile();
		dir.delete();
		// A plain file replaces the databases directory, so the copy can't create its target.
		// Start-up then shows a toast and no language dialog.
		assertTrue(dir.createNewFile());
		Robolectric.buildActivity(SettingConfigue.class).setup();
		assertTrue(TestSupport.waitFor(() -> "db Check Fail!!".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertNull(view(R.id.langsel_confirm));
	}

	@Test
	public void laterStartWithArabicPackGoesToMainTabs() throws Exception
	{
		context.getSharedPreferences("LANGUAGE", 0).edit().putInt("user_lang", 2).putInt("other_lang", 11).commit();
		// The language preferences are set and the first start is marked done. With the Arabic
		// pack already in place, start-up should go straight to the tabs with no dialog.
		SettingConfigue.setFirstStart(context);
		File pack = new File(VoiceFile.getVoiceFilePath(context, "arabic.trvoice"));
		pack.getParentFile().mkdirs();
		assertTrue(pack.createNewFile());
		SettingConfigue a = Robolectric.buildActivity(SettingConfigue.class).setup().get();
		assertTrue(TestSupport.waitFor(() -> {
			// Each poll advances the main looper by 100 ms, so work posted with a delay can run
			// and start the next activity.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			return shadowOf(a).peekNextStartedActivity() != null;
		}, 5000));
		assertEquals(SentenceTabMain.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertNull(view(R.id.langsel_confirm));
		assertNull(view(R.id.normal_dialog_message));
	}

	@Test
	public void confirmWithoutLanguageShowsAlert()
	{
		RuntimeEnvironment.setQualifiers("nl");
		start();
		view(R.id.langsel_confirm).performClick();
		assertEquals("Please choose your language.", ShadowToast.getTextOfLatestToast());
		assertNotNull(view(R.id.langsel_confirm));
		// The preference keeps its default of 0, so nothing was saved without a choice.
		assertEquals(0, context.getSharedPreferences("LANGUAGE", 0).getInt("user_lang", 0));
	}

	/** On a Dutch phone, picks the named language in the language dialog and confirms. */
	private SettingConfigue choose(String language)
	{
		RuntimeEnvironment.setQualifiers("nl");
		SettingConfigue a = start();
		// Captured before the selection list opens, because latestDialog then returns the list and
		// not the language dialog.
		TextView confirm = view(R.id.langsel_confirm);
		view(R.id.user_language_selection).performClick();
		AlertDialog list = (AlertDialog) TestSupport.latestDialog();
		int item = 0;
		// Looks up the index of the item whose text matches. A name not in the list runs past the
		// end and throws.
		while (!language.equals(list.getListView().getAdapter().getItem(item).toString()))
			item++;
		shadowOf(list).clickOnItem(item);
		confirm.performClick();
		assertTrue(TestSupport.waitFor(() -> view(R.id.normal_dialog_message) != null, 2000));
		return a;
	}

	@Test
	public void offerListsMissingPackAndNoNetworkNoticeIsInChosenLanguage()
	{
		choose("German");
		// The message is the localized header, a blank line, then each missing pack's file name.
		assertEquals(context.getString(R.string.dlg_files_deu) + "\n\narabic.trvoice", view(R.id.normal_dialog_message).getText().toString());
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		// With both network types removed, pressing OK finds no network and shows the notice in
		// the chosen German texts.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		view(R.id.normal_dialog_ok).performClick();
		AlertDialog notice = (AlertDialog) TestSupport.latestDialog();
		List<String> texts = TestSupport.texts(notice.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains(context.getString(R.string.network_fail_deu)));
		assertEquals(context.getString(R.string.ok_deu), notice.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void choosingLanguageSavesItAndOffersArabicPack()
	{
		choose("Korean");
		SharedPreferences langs = context.getSharedPreferences("LANGUAGE", 0);
		// Korean is saved as 1, the other language as 11, and the first-start flag is cleared.
		assertEquals(1, langs.getInt("user_lang", 0));
		assertEquals(11, langs.getInt("other_lang", 0));
		assertFalse(context.getSharedPreferences("FIRST", 0).getBoolean("FirstStart", true));
		String message = view(R.id.normal_dialog_message).getText().toString();
		assertTrue(message, message.startsWith(context.getString(R.string.dlg_files_kor)));
		assertTrue(message, message.endsWith("\narabic.trvoice"));
		assertEquals(context.getString(R.string.cancel_kor), view(R.id.normal_dialog_cancel).getText().toString());
	}

	@Test
	public void decliningThePackOpensMainTabs()
	{
		SettingConfigue a = choose("Korean");
		view(R.id.normal_dialog_cancel).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SentenceTabMain.class.getName(), next.getComponent().getClassName());
		// Declining the pack opens the tabs and finishes the start screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void infoDialogShowsTitleAndVersionAndBackClosesIt()
	{
		TestSupport.startedApp(1);
		TabHost_FirstTab host = Robolectric.buildActivity(TabHost_FirstTab.class).setup().get();
		Intent intent = new Intent(host, SentenceDetail.class);
		intent.putExtra(SentenceDetail.SEN_ID_INTENT_KEY, 100);
		host.startChildActivity("SentenceDetail", intent);
		TestSupport.settle(300);
		// The menu click goes to the host, and the assertion shows it reaches the information item
		// while the detail is the child on top.
		assertTrue(shadowOf((Activity) host).clickMenuItem(R.id.main_infomation_menu));
		AlertDialog info = (AlertDialog) TestSupport.latestDialog();
		assertTrue(info.isShowing());
		List<String> texts = TestSupport.texts(info.getWindow().getDecorView());
		String title = context.getString(R.string.info_title_kor);
		assertTrue(texts.toString(), texts.contains(title));
		assertTrue(texts.toString(), texts.contains(context.getResources().getStringArray(R.array.info_words_kor)[0]));
		// One text must begin with the title, " 1.0", then "Google Play Store", each on its own
		// line.
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith(title + " 1.0\nGoogle Play Store\n")));
		// A full down and up pair of back keys is sent, and the dialog closes on them.
		info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(info.isShowing());
	}

	@Test
	public void optionTextsInKoreanFallBackToEnglish()
	{
		DTO.setUser_lang(1);
		assertEquals("업데이트", LanguageSelectDialog.getUpdateTitle(context));
		DTO.setUser_lang(5);
		// User language 1 gets the Korean title, while 5 falls back to the English one.
		assertEquals("Update available", LanguageSelectDialog.getUpdateTitle(context));
	}
}
