package com.ralnelia.translator.l10.main;

import android.content.Intent;
import android.os.Bundle;

/**
 * Tab host of the sentence tab: SentenceMain, then CateList, SentenceList and SentenceDetail.
 * Opened from the widget (action go_detail), it starts with the widget's sentence instead.
 */
public class TabHost_FirstTab extends TabHostGroup
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String action = getIntent().getAction();
		if (SentenceTabMain.GO_DETAIL_WIDGET.equals(action)) {
			Intent intent = new Intent(this, SentenceDetail.class);
			intent.setAction(action);
			intent.putExtra(SentenceDetail.SEN_ID_INTENT_KEY,
					getSharedPreferences("widget_prefs", MODE_PRIVATE).getInt("widget_sentence_id", 100));
			startChildActivity("SentenceDetail", intent);
		} else {
			startChildActivity("SentenceMain", new Intent(this, SentenceMain.class));
		}
	}
}
