package com.ralnelia.translator.l10.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.dialog.LanguageSelectDialog;
import com.ralnelia.translator.l10.main.util.SearchEngine;

/**
 * First screen of tab 1: the title, the search field with its results in place, and the
 * categories (AppStrings.CATEGORY_NAMES, category id = position + 1). A category opens CateList in
 * the same tab. Its menu (AppStrings.MAIN_MENU_STRINGS): languages, info.
 */
public class SentenceMain extends SearchBase implements AdapterView.OnItemClickListener
{
	/**
	 * Indexed by language code; code 0 gives 0, which clears a background.
	 */
	private static final int[] FLAG_RES_IDS = { 0,
			R.drawable.flag_kor, R.drawable.flag_eng, R.drawable.flag_jap, R.drawable.flag_chi,
			R.drawable.flag_fra, R.drawable.flag_deu, R.drawable.flag_esp, R.drawable.flag_tha,
			R.drawable.flag_vnm, R.drawable.flag_idn, R.drawable.flag_ara, R.drawable.flag_ita,
			R.drawable.flag_por, R.drawable.flag_rus };

	private TextView mTitle;
	private ListView mCategoryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sentence_main);
		mTitle = (TextView) findViewById(R.id.mainTitle);
		mCategoryList = (ListView) findViewById(R.id.categoryList);
		mCategoryList.setOnItemClickListener(this);
		initSearch();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTitle.setText(AppStrings.LEFT_TITLE);
		mCategoryList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, AppStrings.CATEGORY_NAMES));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CateList.class);
		intent.putExtra("category", position + 1);
		((TabHost_FirstTab) getParent()).startChildActivity("CateList", intent);
	}

	/**
	 * The results take the place of the categories.
	 */
	@Override
	protected void showResults(SearchEngine.SentenceAdapter adapter) {
		super.showResults(adapter);
		mCategoryList.setVisibility(View.GONE);
	}

	/**
	 * Back from the results shows the categories again.
	 */
	@Override
	public void onBackPressed() {
		if (mCategoryList.getVisibility() != View.VISIBLE) {
			hideResults();
			mCategoryList.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, R.id.main_languageSet_menu, 0, AppStrings.MAIN_MENU_STRINGS[0]);
		menu.add(0, R.id.main_infomation_menu, 1, AppStrings.MAIN_MENU_STRINGS[1]);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		showDialog(item.getItemId() == R.id.main_languageSet_menu ? 123 : 124);
		return true;
	}

	/**
	 * 123 the language picker, on this screen so that a change starts it again (in the tab, see
	 * TabHost_FirstTab); 124 the information dialog, as the detail builds it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == 124) {
			return new LanguageSelectDialog(getParent()).showInformationDialog();
		}
		return new LanguageSelectDialog(this).onCreateShowDialog();
	}

	/**
	 * Shows the speech button only where a speech recogniser exists, with listener as its click
	 * listener.
	 */
	public static void isEnabledSpeechInput(ImageButton speechButton, Context context,
			View.OnClickListener listener) {
		boolean enabled = !context.getPackageManager()
				.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
		speechButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
		speechButton.setOnClickListener(listener);
	}

	/**
	 * The flag drawable of a language code 1 to 14.
	 */
	public static int getFlagResId(int lang) {
		return FLAG_RES_IDS[lang];
	}
}
