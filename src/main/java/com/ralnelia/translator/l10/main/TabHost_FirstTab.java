package com.ralnelia.translator.l10.main;

import android.app.Activity;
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

	/**
	 * A screen that starts its own class (LanguageSelectDialog does after a language change, then
	 * finishes that screen) comes back in this tab with its extras, and the tabs are relabelled in
	 * the new language. Other screens start as usual.
	 */
	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode, Bundle options) {
		if (child.getComponentName().equals(intent.getComponent())) {
			AppStrings.getInstance(this);
			SentenceTabMain.setValues();
			startChildActivity(child.getClass().getSimpleName(), intent.putExtras(child.getIntent()));
		} else {
			super.startActivityFromChild(child, intent, requestCode, options);
		}
	}
}
