package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.util.SearchEngine;
import com.ralnelia.translator.l10.main.util.TSToast;

import java.util.ArrayList;

/**
 * The search part shared by SentenceMain and SearchMain: keyword field (keyboard or speech), search
 * button and the SearchEngine results shown in place. A result opens its detail in the tab of the
 * subclass (SearchEngine.SentenceAdapter does that).
 */
public abstract class SearchBase extends Activity implements SearchEngine.SearchCompleteListener,
		View.OnClickListener, TextView.OnEditorActionListener
{
	private static final int SPEECH_REQUEST = 1234;

	private TextView mSearchLabel;
	private EditText mKeywordEt;
	private ListView mResultList;
	private TextView mNoResults;
	private SearchEngine mEngine;

	/**
	 * Finds the search views in the layout the subclass has set and wires them.
	 */
	protected void initSearch() {
		mSearchLabel = (TextView) findViewById(R.id.searchlabel);
		mKeywordEt = (EditText) findViewById(R.id.MainSearch);
		mResultList = (ListView) findViewById(R.id.searchResults);
		mNoResults = (TextView) findViewById(R.id.emptyList);
		findViewById(R.id.searchButton).setOnClickListener(this);
		mKeywordEt.setOnEditorActionListener(this);
		SentenceMain.isEnabledSpeechInput((ImageButton) findViewById(R.id.speechInputBtn), this, this);
	}

	/**
	 * Texts are set again on every resume, so they follow a language change.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppStrings.getInstance(this);
		mSearchLabel.setText(AppStrings.SEARCH_LABEL);
		mNoResults.setText(AppStrings.NO_RESULT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.searchButton:
			searchAction();
			break;
		case R.id.speechInputBtn:
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT, AppStrings.APP_TITLE);
			startActivityForResult(intent, SPEECH_REQUEST);
			break;
		}
	}

	/**
	 * The keyboard's search action or Enter (on key down only) starts the search.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
			searchAction();
		}
		return true;
	}

	/**
	 * An empty keyword only shows a toast. A running search is interrupted, and its late result is
	 * dropped in onSearchCompleted.
	 */
	protected void searchAction() {
		if (mEngine != null) {
			mEngine.interrupt();
		}
		String keyword = mKeywordEt.getText().toString();
		if (keyword.length() == 0) {
			TSToast.showToast(TSToast.NO_SEARCH_KEYWORD, this);
			return;
		}
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(mKeywordEt.getWindowToken(), 0);
		mEngine = new SearchEngine(this, this, keyword);
		mEngine.start();
	}

	@Override
	public void onSearchCompleted(SearchEngine.SentenceAdapter adapter, int searchNum) {
		if (SearchEngine.mSearchNum == searchNum) {
			showResults(adapter);
		}
	}

	/**
	 * Shows the result list, or the no-result label when nothing was found.
	 */
	protected void showResults(SearchEngine.SentenceAdapter adapter) {
		boolean found = adapter != null && adapter.getCount() > 0;
		mResultList.setAdapter(found ? adapter : null);
		mResultList.setVisibility(found ? View.VISIBLE : View.GONE);
		mNoResults.setVisibility(found ? View.GONE : View.VISIBLE);
	}

	/**
	 * Hides the results and the no-result label again.
	 */
	protected void hideResults() {
		mResultList.setVisibility(View.GONE);
		mNoResults.setVisibility(View.GONE);
	}

	/**
	 * Each recognised phrase is offered; the chosen one fills the field and is searched.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SPEECH_REQUEST && resultCode == RESULT_OK) {
			final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			new AlertDialog.Builder(getParent())
					.setItems(matches.toArray(new String[matches.size()]), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mKeywordEt.setText(matches.get(which));
							mKeywordEt.setSelection(mKeywordEt.getText().length());
							searchAction();
						}
					}).create().show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
