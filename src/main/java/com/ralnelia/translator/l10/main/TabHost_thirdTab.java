package com.ralnelia.translator.l10.main;

import android.content.Intent;
import android.os.Bundle;

/**
 * Tab host of the bookmark tab of RecentAndBookMark: BookMarkList, then SentenceDetail.
 */
public class TabHost_thirdTab extends TabHostGroup
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("BookMarkList", new Intent(this, BookMarkList.class));
	}
}
