package com.ralnelia.translator.l10.main;

import android.os.Bundle;

import com.ralnelia.rightnow.ara.main.R;

/**
 * Search screen of tab 2; a result opens its detail in the same tab.
 */
public class SearchMain extends SearchBase
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main);
		initSearch();
	}
}
