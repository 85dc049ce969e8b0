/*
 * Lists the sub-categories of one category and opens the chosen one's sentences. onCreate reads
 * the category from the intent (default 1) and queries DatabaseHelper for its sub-categories in
 * the current language pair. It fills three parallel lists: ids and themes kept in fields, and
 * names given to the adapter, so one list position indexes all three. A tap sends the id and theme
 * to SentenceList through the parent tab's startChildActivity.
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.dialog.LanguageSelectDialog;

import java.util.ArrayList;

/**
 * The sub-categories of the category in extra "category" (1 to 4), named in the user language. A
 * sub-category opens its sentences in SentenceList in the same tab. Its menu
 * (AppStrings.CATE_MENU_STRINGS): search (the search tab), languages.
 */
public class CateList extends Activity implements AdapterView.OnItemClickListener
{
	private int mCategory;
	/**
	 * Kept in step with mThemes and the adapter's names, so index i of each belongs to row i.
	 */
	private ArrayList<Integer> mSubCategoryIds = new ArrayList<Integer>();
	private ArrayList<String> mThemes = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sentence_list);
		mCategory = getIntent().getIntExtra("category", 1);
		// Strings load before CATEGORY_NAMES is read; category 1 reads index 0, so a category
		// outside 1 to 4 is out of range.
		AppStrings.getInstance(this);
		((TextView) findViewById(R.id.listTitle)).setText(AppStrings.CATEGORY_NAMES[mCategory - 1]);

		ArrayList<String> names = new ArrayList<String>();
		DatabaseHelper db = new DatabaseHelper(this, DTO.getUser_lang(), DTO.getOther_lang(), false);
		db.openDataBase();
		Cursor c = db.getSubCategories(mCategory);
		while (c.moveToNext()) {
			mSubCategoryIds.add(c.getInt(c.getColumnIndexOrThrow("_id")));
			names.add(c.getString(c.getColumnIndexOrThrow("name")));
			mThemes.add(c.getString(c.getColumnIndexOrThrow("theme")));
		}
		// Cursor and database close once the rows are copied, so the screen holds no open
		// connection.
		c.close();
		db.close();

		ListView list = (ListView) findViewById(R.id.sentenceList);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
	}

	/**
	 * Sends the extras SentenceList reads, for a one-level sub-category.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int subCategory = mSubCategoryIds.get(position);
		Intent intent = new Intent(this, SentenceList.class);
		// Not "1234", so SentenceList titles the list by s_id_name, which here is the sub-category
		// itself.
		intent.putExtra("is_2step", "1111");
		intent.putExtra("s_id_name", subCategory);
		intent.putExtra("category", mCategory);
		intent.putExtra("theme", mThemes.get(position));
		intent.putExtra("subcategory", subCategory);
		((TabHost_FirstTab) getParent()).startChildActivity("SentenceList", intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, R.id.main_Search_menu, 0, AppStrings.CATE_MENU_STRINGS[0]);
		menu.add(0, R.id.main_languageSet_menu, 1, AppStrings.CATE_MENU_STRINGS[1]);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Search is tab index 1 of the tab activity two parents up: this screen sits in
		// TabHost_FirstTab, which sits in that activity.
		if (item.getItemId() == R.id.main_Search_menu) {
			((TabActivity) getParent().getParent()).getTabHost().setCurrentTab(1);
		} else {
			// Every other menu item is the language picker.
			showDialog(123);
		}
		return true;
	}

	/**
	 * 123: the language picker, which starts this screen again after a change.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new LanguageSelectDialog(this).onCreateShowDialog();
	}
}
