/*
 * Drives the app's voice-pack paths under Robolectric against LocalService, which serves sample
 * packs of sine tones from a temporary folder whose URL goes into the rightnow.voice.url property.
 * Each test starts from the state TestSupport.startedApp(2) leaves, then either writes the pack
 * straight into place or lets the start screen or the detail screen download it. The media-player
 * shadow hooks record every player created and the target text shown when each player asked for
 * its file, so tests can check what played and in what order. What the speaker writes is checked
 * byte for byte against the pack's own clips by assertWav.
 */
package com.ralnelia.translator.l10.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralnelia.host.LocalService;
import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.util.TSTextView;
import com.ralnelia.translator.l10.main.voice.VoiceFile;
import com.ralnelia.tts.TTSEngine;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Voice packs: download at start-up and from the detail screen, speaker, play-all, shake, speech. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest
{
	/**
	 * Serves two roles: the download is looked up as PACK + ".zip" in the served folder, and
	 * VoiceFile.getVoiceFilePath maps it to the installed file; offer dialogs are recognised by
	 * containing this name.
	 */
	private static final String PACK = "arabic.trvoice";

	/**
	 * A fresh folder per test, so a zip written by one test is never served to the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Context context;
	/**
	 * The folder LocalService serves; tests write or delete PACK.zip here to make the download
	 * succeed or fail.
	 */
	private File served;
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
	/** The target text shown each time a player got its file. */
	private final List<String> played = new ArrayList<String>();
	/**
	 * The detail whose target text the media info provider records; while it is null the provider
	 * records "".
	 */
	private SentenceDetail shown;

	@Before
	public void setUp() throws IOException
	{
		context = TestSupport.startedApp(2);
		served = tmp.newFolder("served");
		// LocalService.start returns the base URL without a trailing slash, and the app reads the
		// download base from this property.
		System.setProperty("rightnow.voice.url", LocalService.start(served));
		// Each time a player asks for the info of its data source, the text then shown on the
		// detail screen is appended to played, and the player is told its clip lasts 500 ms with
		// no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(shown == null ? "" : target(shown));
			return new ShadowMediaPlayer.MediaInfo(500, 0);
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	@After
	public void tearDown()
	{
		// Stopping the server and clearing the property lets the next setUp start with a new port
		// and URL.
		LocalService.stop();
		System.clearProperty("rightnow.voice.url");
	}

	/** The voice ids of the Arabic sample data. */
	private static String[] voiceIds() throws IOException
	{
		// The path is relative to the working directory; the result holds each aNNN id once, in
		// first-seen order.
		return LocalService.sampleVoiceIds(new File("src/main/db/sentence.sql"));
	}

	private File installedPack()
	{
		return new File(VoiceFile.getVoiceFilePath(context, PACK));
	}

	private void installPack() throws IOException
	{
		// The pack's folder may not exist yet in a fresh app directory, and writing the file would
		// fail without it.
		installedPack().getParentFile().mkdirs();
		LocalService.writeSamplePack(installedPack(), voiceIds());
	}

	private static String message(Dialog dialog)
	{
		// Returns "" when there is no dialog or it has no normal message view, so waitFor
		// predicates can poll before any dialog appears without throwing.
		TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.normal_dialog_message);
		return text == null ? "" : text.getText().toString();
	}

	private static void ok(Dialog dialog)
	{
		dialog.findViewById(R.id.normal_dialog_ok).performClick();
	}

	/** Sentence 30 of the data: "أريد {1:قهوة|شايا} مع {2:حليب|سكر|ليمون}", voice "a033 {1:a034|a035} a036 {2:a037|a038|a039}". */
	private SentenceDetail openDetail() throws IOException
	{
		TabActivity tabs = Robolectric.buildActivity(SentenceTabMain.class).setup().get();
		TabHost_FirstTab group = (TabHost_FirstTab) tabs.getLocalActivityManager().getActivity("sentence");
		DTO.setIdList(new int[] { 30, 31 });
		DTO.setIdListPosition(0);
		// Through ShadowLocalActivityManager the child is created, started and resumed at once, so
		// getCurrentActivity returns it on the next line.
		group.startChildActivity("SentenceDetail", new Intent(group, SentenceDetail.class).putExtra(SentenceDetail.SEN_ID_INTENT_KEY, 30));
		SentenceDetail detail = (SentenceDetail) group.getLocalActivityManager().getCurrentActivity();
		assertTrue(TestSupport.waitFor(() -> target(detail).contains("مع"), 10000));
		// Set only after the text is loaded, so plays from now on record this detail's text.
		shown = detail;
		return detail;
	}

	private static String target(SentenceDetail detail)
	{
		return ((TextView) detail.findViewById(R.id.other_text)).getText().toString();
	}

	/** Taps the underlined change word of tag in the target text, as TSTextView reports a tap. */
	private static void tapChangeWord(SentenceDetail detail, String tag)
	{
		TSTextView view = (TSTextView) detail.findViewById(R.id.other_text);
		// Each underline range's Tag is a SentenceInfo; the tag asked for is compared with the
		// first entry of its candiates.
		List<Object> ranges = ReflectionHelpers.getField(view, "mUnderLineRanges");
		for (Object range : ranges)
		{
			Object info = ReflectionHelpers.getField(range, "Tag");
			if (((SentenceInfo) info).candiates[0].equals(tag))
			{
				// The callback is called directly, the way a tap is reported; settle(50) then lets
				// the choice dialog appear.
				detail.mTextViewTouchCallback.onTSTextViewUnderlineClick(view, info);
				TestSupport.settle(50);
				return;
			}
		}
		throw new AssertionError("no change word " + tag + " in " + target(detail));
	}

	private static void pick(SentenceDetail detail, String tag, int item, String word)
	{
		tapChangeWord(detail, tag);
		// Item indexes follow the candidates of the group: for sentence 30, pick(detail, "1", 1,
		// "شايا") clicks the second entry of group 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		assertTrue(TestSupport.waitFor(() -> target(detail).contains(word), 10000));
	}

	/** The clips of the pack by id, read from its index. */
	private static Map<String, byte[]> clips(File pack) throws IOException
	{
		Map<String, byte[]> clips = new HashMap<String, byte[]>();
		byte[] all = Files.readAllBytes(pack.toPath());
		DataInputStream in = new DataInputStream(new FileInputStream(pack));
		try
		{
			// Layout as read here: 8 skipped bytes, an int count, then count entries of a UTF id
			// with an int offset and an int length; the clip data follow that index.
			in.skipBytes(8);
			int count = in.readInt();
			Map<String, int[]> index = new HashMap<String, int[]>();
			for (int i = 0; i < count; i++)
				index.put(in.readUTF(), new int[] { in.readInt(), in.readInt() });
			// Bytes consumed so far equal the total minus what is left unread; for a 1000-byte
			// file with 900 left, data start at 100, and a clip at offset 0 with length 400 spans
			// bytes 100 to 499.
			int start = all.length - in.available();
			for (Map.Entry<String, int[]> e : index.entrySet())
				clips.put(e.getKey(), Arrays.copyOfRange(all, start + e.getValue()[0], start + e.getValue()[0] + e.getValue()[1]));
		}
		finally
		{
			in.close();
		}
		return clips;
	}

	/** What the speaker must write: a WAV header, the clips of ids, 300 ms of silence. */
	private void assertWav(String... ids) throws IOException
	{
		byte[] wav = Files.readAllBytes(new File(SentenceList.mVoiceFilePath).toPath());
		Map<String, byte[]> clips = clips(installedPack());
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		for (String id : ids)
			data.write(clips.get(id));
		// Two bytes per sample for 300 ms of zeros; at a rate of 16000 this would be 16000 * 2 *
		// 300 / 1000 = 9600 bytes.
		data.write(new byte[VoiceFile.SAMPLE_RATE * 2 * 300 / 1000]);
		assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
		assertEquals("WAVE", new String(wav, 8, 4, "US-ASCII"));
		// Everything after the 44-byte header must be the clips of ids in the given order followed
		// by the silence.
		assertArrayEquals(data.toByteArray(), Arrays.copyOfRange(wav, 44, wav.length));
	}

	private MediaPlayer lastPlayer()
	{
		return players.isEmpty() ? null : players.get(players.size() - 1);
	}

	@Test
	public void offerOkDownloadsPackAndReachesMainTabs() throws IOException
	{
		LocalService.writeSampleDownload(served, PACK, voiceIds());
		Activity start = Robolectric.buildActivity(SettingConfigue.class).setup().get();
		assertTrue(TestSupport.waitFor(() -> message(TestSupport.latestDialog()).contains(PACK), 10000));
		ok(TestSupport.latestDialog());
		// peekNextStartedActivity does not consume the intent, so getNextStartedActivity on the
		// next line still reads it.
		assertTrue(TestSupport.waitFor(() -> shadowOf(start).peekNextStartedActivity() != null, 10000));
		assertEquals(SentenceTabMain.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertEquals(49, new VoiceFile(installedPack().getPath()).getItemCount());
		String notice = TSDialogManager.DialogStringManager.getInstance(context).getMessage(1012);
		// Any shown dialog may carry the notice, since later dialogs can replace it as the latest.
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> message(d).equals(notice)));
	}

	@Test
	public void offerFailsWith1014StopsOnBackOrShowsTheNetworkNotice() throws IOException
	{
		// Back on the download dialog stops it before anything is reported or unpacked.
		LocalService.writeSampleDownload(served, PACK, voiceIds());
		Activity start = Robolectric.buildActivity(SettingConfigue.class).setup().get();
		assertTrue(TestSupport.waitFor(() -> message(TestSupport.latestDialog()).contains(PACK), 10000));
		ok(TestSupport.latestDialog());
		TestSupport.latestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Gives the download thread time, so a late report or unpack would show in the checks
		// below.
		TestSupport.settle(1000);
		assertTrue(start.isFinishing());
		assertFalse(installedPack().exists());
		assertNull(shadowOf(start).getNextStartedActivity());

		// Nothing is served: the download fails.
		new File(served, PACK + ".zip").delete();
		Robolectric.buildActivity(SettingConfigue.class).setup();
		assertTrue(TestSupport.waitFor(() -> message(TestSupport.latestDialog()).contains(PACK), 10000));
		ok(TestSupport.latestDialog());
		String failed = TSDialogManager.DialogStringManager.getInstance(context).getMessage(1014);
		assertTrue(TestSupport.waitFor(() -> message(TestSupport.latestDialog()).equals(failed), 10000));

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no mobile and no Wi-Fi info, OK on the offer leads to an alert whose message is
		// NETWORK_FAIL.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		Robolectric.buildActivity(SettingConfigue.class).setup();
		assertTrue(TestSupport.waitFor(() -> message(TestSupport.latestDialog()).contains(PACK), 10000));
		ok(TestSupport.latestDialog());
		assertEquals(AppStrings.NETWORK_FAIL, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void speakerWritesTheChosenClipsAndPlays() throws IOException
	{
		installPack();
		SentenceDetail detail = openDetail();
		pick(detail, "1", 1, "شايا");
		pick(detail, "2", 2, "ليمون");
		detail.findViewById(R.id.speaker).performClick();
		// From voice "a033 {1:a034|a035} a036 {2:a037|a038|a039}", the fixed ids stay and the
		// chosen شايا and ليمون give a035 and a039.
		assertWav("a033", "a035", "a036", "a039");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lastPlayer()).getState());
		// Advancing one second runs past the 500 ms clip length the provider reports, after which
		// the written WAV must be gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(new File(SentenceList.mVoiceFilePath).exists());
	}

	@Test
	public void speakerWithoutPackOffersDownloadThenPlays() throws IOException
	{
		LocalService.writeSampleDownload(served, PACK, voiceIds());
		SentenceDetail detail = openDetail();
		detail.findViewById(R.id.speaker).performClick();
		assertTrue(message(TestSupport.latestDialog()).contains(PACK));
		ok(TestSupport.latestDialog());
		// A key other than Back leaves the download going.
		TestSupport.latestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(TestSupport.waitFor(() -> SentenceList.mVoiceFile != null, 10000));
		assertEquals(49, SentenceList.mVoiceFile.getItemCount());
		detail.findViewById(R.id.speaker).performClick();
		assertWav("a033", "a034", "a036", "a037");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lastPlayer()).getState());
	}

	@Test
	public void playAllDrawsEachCandidateInTurn() throws IOException
	{
		installPack();
		SentenceDetail detail = openDetail();
		detail.findViewById(R.id.speakerall).performClick();
		// Advances the looper clock in 100 ms steps and lets workers run, for at most 200 steps,
		// until five plays are recorded.
		for (int step = 0; step < 200 && played.size() < 5; step++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			TestSupport.settle(20);
		}
		// Each group's candidates in turn while the other group keeps its first: group 1 gives
		// قهوة and شايا, then group 2 gives حليب, سكر and ليمون, 2 + 3 = 5 plays.
		String[][] expected = { { "قهوة", "حليب" }, { "شايا", "حليب" }, { "قهوة", "حليب" }, { "قهوة", "سكر" }, { "قهوة", "ليمون" } };
		assertEquals(played.toString(), 5, played.size());
		for (int i = 0; i < 5; i++)
			for (String word : expected[i])
				assertTrue(i + ": " + played.get(i), played.get(i).contains(word));
	}

	@Test
	public void shakePlaysUnlessTurnedOff() throws IOException
	{
		installPack();
		SensorEvent shake = SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] { -12f, 6f, -9f }).build();
		// With onORoff_value "2" a shake creates no player; with "1" the same shake plays the
		// default choices.
		context.getSharedPreferences("sensorSettingsValue", 0).edit().putString("onORoff_value", "2").commit();
		openDetail().onSensorChanged(shake);
		assertTrue(players.isEmpty());

		context.getSharedPreferences("sensorSettingsValue", 0).edit().putString("onORoff_value", "1").commit();
		openDetail().onSensorChanged(shake);
		assertWav("a033", "a034", "a036", "a037");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lastPlayer()).getState());
	}

	@Test
	public void addedWordIsSpokenBySpeechEngine() throws IOException
	{
		installPack();
		DatabaseHelper db = new DatabaseHelper(context, 2, 11, false);
		db.openDataBase();
		// The added word shows as item 2 of group 1, after its two own candidates.
		db.insertUserAddWord("juice", "عصير", 30, 1);
		db.close();
		SentenceDetail detail = openDetail();
		pick(detail, "1", 2, "عصير");
		detail.findViewById(R.id.speaker).performClick();
		TextToSpeech tts = ReflectionHelpers.getField(TTSEngine.getInstance(context), "mTTS");
		// The shadow does not call onInit by itself, so success is delivered by hand before
		// reading the language and text.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("ar", shadowOf(tts).getCurrentLanguage().getLanguage());
		// Whitespace is collapsed so the check does not depend on how the spoken text is spaced.
		assertEquals("أريد عصير مع حليب .", shadowOf(tts).getLastSpokenText().trim().replaceAll("\\s+", " "));
		assertTrue(players.isEmpty());
	}
}
