package com.ralnelia.translator.l10.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.ralnelia.translator.l10.main.dialog.LanguageSelectDialog;

/**
 * Recent sentences (TabHost_fourthTab) and bookmarks (TabHost_thirdTab). Extra "request" 1 shows
 * the recent tab first, 2 the bookmarks.
 */
public class RecentAndBookMark extends TabScreen implements TabHost.OnTabChangeListener
{
	private static final String TAB_RECENT = "recent";
	private static final String TAB_BOOKMARK = "bookmark";

	/**
	 * Which tab shows now: the recent list or the bookmarks.
	 */
	public static boolean isRecent;
	public static boolean isInterest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppStrings.getInstance(this);
		TabHost host = getTabHost();
		host.addTab(host.newTabSpec(TAB_RECENT).setIndicator(AppStrings.RECENT_STRING)
				.setContent(new Intent(this, TabHost_fourthTab.class)));
		host.addTab(host.newTabSpec(TAB_BOOKMARK).setIndicator(AppStrings.BOOKMARK_STRING)
				.setContent(new Intent(this, TabHost_thirdTab.class)));
		host.setOnTabChangedListener(this);
		host.setCurrentTab(getIntent().getIntExtra("request", 1) == 2 ? 1 : 0);
		onTabChanged(host.getCurrentTabTag());
	}

	@Override
	public void onTabChanged(String tabId) {
		isRecent = TAB_RECENT.equals(tabId);
		isInterest = TAB_BOOKMARK.equals(tabId);
	}

	/**
	 * 123: the language picker of the lists' menu. After a change it starts this screen again on
	 * the tab shown now and finishes this one.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new LanguageSelectDialog(this).onCreateShowDialog();
	}
}
