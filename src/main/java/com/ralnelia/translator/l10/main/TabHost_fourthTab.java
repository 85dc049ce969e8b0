package com.ralnelia.translator.l10.main;

import android.content.Intent;
import android.os.Bundle;

/**
 * Tab host of the recent tab of RecentAndBookMark: RecentList, then SentenceDetail.
 */
public class TabHost_fourthTab extends TabHostGroup
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("RecentList", new Intent(this, RecentList.class));
	}
}
