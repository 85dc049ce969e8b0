package com.ralnelia.translator.l10.main;

import android.app.TabActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the two tab screens. The menu key reaches the tab screen's window, so the options menu
 * is handed to the current tab's host, which hands it on to the screen it shows.
 */
public abstract class TabScreen extends TabActivity
{
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return getCurrentActivity().onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return getCurrentActivity().onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return getCurrentActivity().onOptionsItemSelected(item);
	}
}
