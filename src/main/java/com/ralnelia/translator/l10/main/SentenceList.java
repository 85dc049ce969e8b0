package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.dialog.LanguageSelectDialog;
import com.ralnelia.translator.l10.main.voice.VoiceFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sentences of one sub-category (extras is_2step, s_id_name, s_id_name2, category, theme,
 * subcategory), each in the user and the target language. A tap opens SentenceDetail in tab 1 and
 * makes this list the one the detail's arrows and swipes walk. Its menu
 * (AppStrings.SEN_LIST_MENU_STRINGS): languages.
 */
public class SentenceList extends Activity implements AdapterView.OnItemClickListener
{
	/**
	 * The voice pack of the target language (null when missing or unreadable) and the temporary
	 * file the detail screen writes the joined voice into and plays.
	 */
	public static VoiceFile mVoiceFile;
	public static String mVoiceFilePath;

	private int[] mIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sentence_list);
		Intent intent = getIntent();
		// A two-level sub-category is named by its second level.
		int nameId = "1234".equals(intent.getStringExtra("is_2step"))
				? intent.getIntExtra("s_id_name2", 0) : intent.getIntExtra("s_id_name", 0);

		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		DatabaseHelper db = new DatabaseHelper(this, DTO.getUser_lang(), DTO.getOther_lang(), false);
		db.openDataBase();
		((TextView) findViewById(R.id.listTitle)).setText(db.getSubCategoryName(nameId));
		Cursor c = db.getSentencesTheme(intent.getStringExtra("theme"),
				intent.getIntExtra("category", 0), intent.getIntExtra("subcategory", 0));
		mIds = new int[c.getCount()];
		while (c.moveToNext()) {
			mIds[c.getPosition()] = c.getInt(0);
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("user", db.getSentence(c.getString(1), false));
			row.put("other", db.getSentence(c.getString(2), false));
			rows.add(row);
		}
		c.close();
		db.close();

		ListView list = (ListView) findViewById(R.id.sentenceList);
		list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "user", "other" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DTO.setIdList(mIds);
		DTO.setIdListPosition(position);
		Intent intent = new Intent(this, SentenceDetail.class);
		intent.putExtra(SentenceDetail.SEN_ID_INTENT_KEY, mIds[position]);
		((TabHost_FirstTab) getParent()).startChildActivity("SentenceDetail", intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, R.id.main_languageSet_menu, 0, AppStrings.SEN_LIST_MENU_STRINGS[0]);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		showDialog(123);
		return true;
	}

	/**
	 * 123: the language picker, which starts this screen again after a change.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new LanguageSelectDialog(this).onCreateShowDialog();
	}

	/**
	 * Opens the voice pack of the current target language and names the temporary voice file.
	 * The second argument is not used.
	 */
	public static void prepareVoiceFile(Context context, Object unused) {
		mVoiceFilePath = new File(context.getCacheDir(), "sentence_voice.wav").getPath();
		try {
			mVoiceFile = new VoiceFile(VoiceFile.getVoiceFilePath(context,
					SettingConfigue.mLangVoiceFiles[DTO.getOther_lang()]));
		} catch (Exception e) {
			mVoiceFile = null;
		}
	}
}
