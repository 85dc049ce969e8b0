package com.ralnelia.translator.l10.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * Main screen after start-up: tab 1 the sentences (TabHost_FirstTab), tab 2 the search
 * (TabHost_SecondTab). The widget's go_detail action is passed on to tab 1.
 */
public class SentenceTabMain extends TabScreen
{
	public static final String GO_DETAIL_WIDGET = "com.ralnelia.rightnow.ara.main.go_detail";

	/**
	 * Kept so setValues can relabel the tabs after a language change.
	 */
	private static TabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opened from the widget, the saved language pair may not be loaded yet.
		if (DTO.getUser_lang() == 0) {
			SettingConfigue.initailizeLangs(this);
		}
		AppStrings.getInstance(this);
		SentenceList.prepareVoiceFile(this, null);

		Intent first = new Intent(this, TabHost_FirstTab.class);
		if (GO_DETAIL_WIDGET.equals(getIntent().getAction())) {
			first.setAction(GO_DETAIL_WIDGET);
		}
		mTabHost = getTabHost();
		mTabHost.addTab(mTabHost.newTabSpec("sentence").setIndicator(AppStrings.LEFT_TITLE)
				.setContent(first));
		mTabHost.addTab(mTabHost.newTabSpec("search").setIndicator(AppStrings.DETAIL_MENU_STRINGS[2])
				.setContent(new Intent(this, TabHost_SecondTab.class)));
	}

	/**
	 * Relabels the tabs from AppStrings, which the caller has reloaded for the new language.
	 */
	public static void setValues() {
		if (mTabHost == null) {
			return;
		}
		setTabLabel(0, AppStrings.LEFT_TITLE);
		setTabLabel(1, AppStrings.DETAIL_MENU_STRINGS[2]);
	}

	private static void setTabLabel(int index, String label) {
		TextView title = (TextView) mTabHost.getTabWidget().getChildTabViewAt(index)
				.findViewById(android.R.id.title);
		title.setText(label);
	}
}
