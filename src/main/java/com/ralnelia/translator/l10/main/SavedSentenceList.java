package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.util.TSToast;
import com.ralnelia.translator.l10.main.vo.Sentence;

import java.util.ArrayList;

/**
 * The list screen shared by RecentList and BookMarkList: RecenInterAdapter rows, reloaded on resume
 * when DTO says the stored list changed, and a delete mode. Menu item 0 ("delete") first switches
 * the rows to checkboxes, then deletes the checked rows after a confirmation; item 1 deletes all
 * rows after a confirmation; item 2 opens the language picker of RecentAndBookMark.
 */
public abstract class SavedSentenceList extends Activity implements RecenInterAdapter.OnDeleteItemCheckedListener
{
	private static final int MENU_DELETE = 0;
	private static final int MENU_DELETE_ALL = 1;
	private static final int MENU_LANGUAGE = 2;

	private ListView mListView;
	private ArrayList<Sentence> mItems;
	private boolean isDeleteMode = false;
	/**
	 * Ids of the checked rows in delete mode.
	 */
	private ArrayList<Integer> mCheckedIds = new ArrayList<Integer>();

	/**
	 * The stored sentences, in the order shown.
	 */
	protected abstract ArrayList<Sentence> loadItems();

	/**
	 * Removes the given sentences from the store.
	 */
	protected abstract void deleteItems(ArrayList<Sentence> items);

	/**
	 * Whether DTO says the store changed since it was last shown; clears that flag.
	 */
	protected abstract boolean takeChanged();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saved_sentence_list);
		mListView = (ListView) findViewById(R.id.sentenceList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppStrings.getInstance(this);
		if (takeChanged() || mItems == null) {
			showItems();
		} else {
			// The other tab's list or a sentence list may have set DTO's list since.
			setIdList();
		}
	}

	/**
	 * Loads the rows again.
	 */
	private void showItems() {
		mItems = loadItems();
		setIdList();
		bindList();
	}

	/**
	 * The ids of the rows become the list the detail screen walks.
	 */
	private void setIdList() {
		int[] ids = new int[mItems.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = mItems.get(i).getId();
		}
		DTO.setIdList(ids);
	}

	private void bindList() {
		mCheckedIds.clear();
		// A normal row adapter registers itself as click listener; delete rows must not open the
		// detail.
		mListView.setOnItemClickListener(null);
		mListView.setAdapter(new RecenInterAdapter(this,
				isDeleteMode ? R.layout.recent_delete : R.layout.recentlist, mItems, this));
	}

	@Override
	public void onDeleteItemChecked(CompoundButton buttonView, boolean isChecked) {
		Integer id = Integer.valueOf(buttonView.getHint().toString());
		if (!isChecked) {
			mCheckedIds.remove(id);
		} else if (!mCheckedIds.contains(id)) {
			mCheckedIds.add(id);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_DELETE, 0, AppStrings.INTER_RECEN_MENU_STRINGS[0]);
		menu.add(0, MENU_DELETE_ALL, 1, AppStrings.INTER_RECEN_MENU_STRINGS[1]);
		menu.add(0, MENU_LANGUAGE, 2, AppStrings.INTER_RECEN_MENU_STRINGS[2]);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_DELETE:
			if (mItems.isEmpty()) {
				TSToast.showToast(TSToast.NO_DELETE_ITEM, this);
			} else if (!isDeleteMode) {
				isDeleteMode = true;
				bindList();
			} else if (mCheckedIds.isEmpty()) {
				TSToast.showToast(TSToast.NO_SELECTED_ITEM, this);
			} else {
				ArrayList<Sentence> checked = new ArrayList<Sentence>();
				for (Sentence s : mItems) {
					if (mCheckedIds.contains(s.getId())) {
						checked.add(s);
					}
				}
				confirmDelete(AppStrings.SELECT_DELETE_CONFIRM, checked);
			}
			return true;
		case MENU_DELETE_ALL:
			if (mItems.isEmpty()) {
				TSToast.showToast(TSToast.NO_DELETE_ITEM, this);
			} else {
				confirmDelete(AppStrings.ALL_DEL_CONFIRM, new ArrayList<Sentence>(mItems));
			}
			return true;
		case MENU_LANGUAGE:
			// Built again each time: it names the tab shown now as the one to show after a change.
			getParent().getParent().removeDialog(123);
			getParent().getParent().showDialog(123);
			return true;
		}
		return false;
	}

	/**
	 * Asks on the tab host (dialogs need the top window); OK deletes and leaves delete mode.
	 */
	private void confirmDelete(String message, final ArrayList<Sentence> items) {
		new AlertDialog.Builder(getParent())
				.setMessage(message)
				.setPositiveButton(AppStrings.OK_STRING, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteItems(items);
						isDeleteMode = false;
						showItems();
					}
				})
				.setNegativeButton(AppStrings.CANCEL_STRING, null)
				.create().show();
	}

	/**
	 * Back leaves delete mode first.
	 */
	@Override
	public void onBackPressed() {
		if (isDeleteMode) {
			isDeleteMode = false;
			bindList();
		} else {
			super.onBackPressed();
		}
	}
}
