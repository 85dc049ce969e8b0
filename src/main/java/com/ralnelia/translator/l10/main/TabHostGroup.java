package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import java.util.ArrayList;

/**
 * Base of the four tab hosts: a stack of child screens shown one at a time inside a tab. Callers
 * often pass the same id ("some id") for different children, so each child is kept under its id
 * plus its stack depth; the screens below the top stay alive and come back when the top one
 * finishes.
 */
public abstract class TabHostGroup extends ActivityGroup
{
	private ArrayList<String> mIdList = new ArrayList<String>();
	private Handler mHandler = new Handler();
	/**
	 * Set while a menu call is handed to the child. A child without its own menu method hands the
	 * call back to its parent, which then answers instead of passing it down again.
	 */
	private boolean isInChild = false;

	/**
	 * Starts intent as a new child on top of the stack and shows its window in this tab.
	 */
	public void startChildActivity(String id, Intent intent) {
		String childId = id + "#" + mIdList.size();
		Window window = getLocalActivityManager().startActivity(childId, intent);
		if (window != null) {
			mIdList.add(childId);
			setContentView(window.getDecorView());
		}
	}

	/**
	 * Drops child (the top child when child is null) and shows the one below. A child dropped
	 * before is no longer ours: its finish (on a device a second finish() still reaches this
	 * method) drops nothing. When none is left the tab host finishes, unless a new child is started
	 * before the queued finish runs: the detail screen swaps itself for the next sentence that way.
	 */
	@Override
	public void finishFromChild(Activity child) {
		LocalActivityManager manager = getLocalActivityManager();
		int index = mIdList.size() - 1;
		while (child != null && index >= 0 && manager.getActivity(mIdList.get(index)) != child) {
			index--;
		}
		if (index < 0) {
			if (child == null) {
				finish();
			}
			return;
		}
		manager.destroyActivity(mIdList.remove(index), true);
		if (mIdList.isEmpty()) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mIdList.isEmpty()) {
						finish();
					}
				}
			});
		} else if (index == mIdList.size()) {
			// The same id and intent bring the existing child back to the front.
			String lastId = mIdList.get(index - 1);
			Window window = manager.startActivity(lastId, manager.getActivity(lastId).getIntent());
			setContentView(window.getDecorView());
		}
	}

	/**
	 * The child shown now, or null before the first one is started.
	 */
	private Activity getCurrentChild() {
		if (mIdList.isEmpty()) {
			return null;
		}
		return getLocalActivityManager().getActivity(mIdList.get(mIdList.size() - 1));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Activity child = getCurrentChild();
		if (isInChild || child == null) {
			return true;
		}
		isInChild = true;
		try {
			return child.onCreateOptionsMenu(menu);
		} finally {
			isInChild = false;
		}
	}

	/**
	 * The menu is built again from the current child each time, as the child may have changed
	 * since it was last shown.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		Activity child = getCurrentChild();
		if (isInChild || child == null) {
			return true;
		}
		isInChild = true;
		try {
			menu.clear();
			return child.onCreateOptionsMenu(menu) && child.onPrepareOptionsMenu(menu);
		} finally {
			isInChild = false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Activity child = getCurrentChild();
		if (isInChild || child == null) {
			return false;
		}
		isInChild = true;
		try {
			return child.onOptionsItemSelected(item);
		} finally {
			isInChild = false;
		}
	}

	@Override
	public void onBackPressed() {
		Activity child = getCurrentChild();
		if (child == null) {
			super.onBackPressed();
		} else {
			child.onBackPressed();
		}
	}
}
