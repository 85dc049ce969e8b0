package com.ralnelia.translator.l10.main;

import android.content.Intent;
import android.os.Bundle;

/**
 * Tab host of the search tab: SearchMain, then SentenceDetail.
 */
public class TabHost_SecondTab extends TabHostGroup
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startChildActivity("SearchMain", new Intent(this, SearchMain.class));
	}
}
